/*
 * Encrypts and decrypts strings with DES in CBC mode, PKCS5 padding and Base64 text. The public
 * encode turns the text into bytes in the platform charset, encrypts them with a key built from
 * the key string and a fixed IV, and returns Base64. The public decode reverses these steps. Both
 * public methods print any exception and return an empty string.
 */
package com.daldetec.framework.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 本类适用于相同的DES加密。
 */
public class DesUtil {

    public static final String DES_KEY = "YOUR_DES_KEY";
    private static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 加密
     * @param src
     * @param key
     * @return
     */
    public static String encode(String src,String key){
        String value = "";
        try {
            // The argument order flips here: the private overload takes the key first. getBytes
            // uses the platform default charset.
            value = encode(key,src.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 利用java原生的类实现DES加密。
     *
     * @param sKey
     *            加密工具字符串。
     * @param content
     *            输入字符串数据。
     * @return 加密后的字符串。
     * @throws Exception
     */
    private static String encode(String sKey, byte[] content)
            throws Exception {
        try {
            // DESKeySpec uses the first 8 bytes of the key string and throws InvalidKeyException
            // if it has fewer than 8.
            DESKeySpec desKeySpec = new DESKeySpec(sKey.getBytes());
            SecretKey deskey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // decode builds the identical IV, which both sides must share for decryption to
            // recover the text.
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
            byte[] decryptedData = cipher.doFinal(content);
            // PKCS5 padding rounds up to the next multiple of 8 bytes, so 10 bytes of text become
            // 16 bytes of ciphertext, or 24 Base64 characters. DEFAULT also wraps lines and adds a
            // trailing newline.
            return Base64.encodeToString(decryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            // Any cryptographic failure is rethrown as a plain Exception, which the public methods
            // catch.
            throw new Exception(e);
        }
    }

    /**
     * 对内容进行DES解密。
     *
     * @param sKey
     *            加密工具字符串。
     * @param content
     *            输入字符数组。
     * @return 解密过的字符串。
     * @throws Exception
     */
    private static byte[] decode(String sKey, byte[] content)
            throws Exception {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(sKey.getBytes());
            SecretKey deskey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
            // With a wrong key or altered input, doFinal usually fails the padding check, and the
            // exception reaches the public decode.
            byte[] decryptedData = cipher.doFinal(content);
            return decryptedData;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * 对字符串进行解密
     * @param value
     * @return
     */
    public static String decode(String value, String key) {
        // Any failure, including invalid Base64, leaves the result as an empty string.
        String msg = "";
        try {
            // 两个分支的处理相同
            byte[] decrypted = System.getProperty("os.name") != null && (System.getProperty("os.name")
                    .equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))
                    ? DesUtil.decode(key, android.util.Base64.decode(value, android.util.Base64.DEFAULT))
                    : DesUtil.decode(key, android.util.Base64.decode(value, android.util.Base64.DEFAULT));
            // Builds the String in the platform charset, mirroring getBytes in encode.
            msg = new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
