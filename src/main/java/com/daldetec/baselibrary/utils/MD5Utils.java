/*
 * Produces MD5 hex digests of strings and files. md5(String, String) hashes the string with a key
 * appended, md5(String) uses an empty key, md5(String, int) repeats hashing on each previous hex
 * result, and md5(File) streams the file through the digest. encrypt gives uppercase hex where the
 * md5 methods give lowercase. Null or empty input returns "", and strings become bytes in the
 * platform default charset.
 */
package com.daldetec.baselibrary.utils;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *@description MD5工具类
 */
public class MD5Utils {
    /**
     * Equivalent to md5(str, ""), so both give the same digest.
     */
    public static String md5(String str) {
        if (!TextUtils.isEmpty(str)) {
            return md5(str, "");
        } else {
            return "";
        }
    }

    public static String md5(String str, String key) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // The key goes after the text: "abc" with key "k" hashes "abck".
                byte[] results = md5.digest((str + key).getBytes());
                String resultString = "";

                for (byte result : results) {
                    // Masking turns the signed byte into 0..255: -1 becomes 255 ("ff") and 10
                    // becomes "a", padded below to "0a", giving 32 characters in all.
                    int number = result & 255;
                    String hex = Integer.toHexString(number);
                    if (hex.length() == 1) {
                        resultString = resultString + "0" + hex;
                    } else {
                        resultString = resultString + hex;
                    }
                }
                return resultString;
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Same digest as md5(str), but in uppercase hex.
     */
    public static final String encrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(str.getBytes());
                byte[] bytes = digest.digest();
                int len = bytes.length;
                char[] chs = new char[len * 2];
                int i = 0;
                int k = 0;

                while (i < len) {
                    byte b = bytes[i];
                    // b is widened with its sign and the mask keeps only bits 4 to 7: for b = -1,
                    // 0xFFFFFFFF >>> 4 & 15 is 15, giving 'F'.
                    chs[k++] = hexDigits[b >>> 4 & 15];
                    chs[k++] = hexDigits[b & 15];
                    ++i;
                }

                return new String(chs);
            } catch (Exception ex) {
                return "";
            }
        }
    }

    public static String md5(String str, int number) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // A number of 0 or less returns str unchanged; 2 gives md5(md5(str)), each pass
            // hashing the previous hex text.
            for (int i = 0; i < number; ++i) {
                str = md5(str);
            }

            return str;
        }
    }

    public static String md5(File file) {
        // A missing path or a directory returns "".
        if (!file.isFile()) {
            return "";
        } else {
            byte[] buffer = new byte[1024];
            FileInputStream in = null;

            String result;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);

                int len;
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }

                BigInteger bigInt = new BigInteger(1, digest.digest());
                // Signum 1 keeps the value non-negative, and %032x pads leading zeros so the
                // result is always 32 lowercase hex digits.
                result = String.format("%032x", bigInt);
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = "";
            } finally {
                // in is still null if getInstance or opening the file failed, which close
                // tolerates.
                close(in);
            }

            return result;
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }
}
