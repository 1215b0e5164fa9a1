/*
 * Static numeric helpers: clamping for int, long and float values, and an int hash of a string
 * taken from its MD5 digest.
 */
package cn.brimetec.chat.kit.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

  public static int clamp(int value, int min, int max) {
    return Math.min(Math.max(value, min), max);
  }

  public static long clamp(long value, long min, long max) {
    return Math.min(Math.max(value, min), max);
  }

  public static float clamp(float value, float min, float max) {
    return Math.min(Math.max(value, min), max);
  }

  /**
   * Packs the first four digest bytes big-endian into an int, e.g. bytes 0x12, 0x34, 0x56, 0x78
   * give 0x12345678; without MD5 it falls back to String.hashCode.
   */
  public static int hash(String sequence) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(sequence.getBytes());
      byte[] digest = md.digest();
      int value = 0;
      for (int i = 0; i < 4; i++) {
        value <<= 8;
        value |= (digest[i] & 0xFF);
      }
      return value;
    } catch (NoSuchAlgorithmException ignored) {
    }
    return sequence.hashCode();
  }
}
