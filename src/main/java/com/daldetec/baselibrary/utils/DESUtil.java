/*
 * Encrypts strings to upper-case hex and decrypts such hex back to strings, using single DES or
 * triple DES in CBC mode. Both public methods take a Cipher mode. ENCRYPT_MODE encrypts the UTF-8
 * text and hex-encodes the result; any other mode hex-decodes the input, runs the cipher and
 * builds a string from the bytes. Errors are printed and turn into a null return.
 */
package com.daldetec.baselibrary.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {
    public static String des(String data, String key,int opmode){
        try {   //实例化安全随机数
             SecureRandom random = new SecureRandom();
            //生成Key
             DESKeySpec desKey = new DESKeySpec(key.getBytes());
             SecretKeyFactory factory = SecretKeyFactory
                     .getInstance("DES");
             SecretKey securekey = factory.generateSecret(desKey);

             // "DES" with no mode or padding uses the provider's defaults, so both sides need
             // providers with the same defaults.
             Cipher cipher = Cipher.getInstance("DES");
             //初始化Cipher
             cipher.init(opmode, securekey, random);
             if (opmode == Cipher.ENCRYPT_MODE){
                 byte[] res = cipher.doFinal(data.getBytes("utf-8"));
                 String strPublicKey = parseByte2HexStr(res);
                 return strPublicKey;
             }else {
                 byte[] res = parseHexStr2Byte(data);
                 byte[] bt = cipher.doFinal(res);
                 // The decrypted bytes are decoded with the platform default charset.
                 String strPublicKey = new String(bt);
                 return strPublicKey;
             }
        } catch (NoSuchAlgorithmException | BadPaddingException
                | IllegalBlockSizeException | UnsupportedEncodingException | InvalidKeyException
                | NoSuchPaddingException | InvalidKeySpecException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    //3des加解密
    public static String threeDes(String str,String key,String ivString,int opmode){
        try {
            String keyCode = key;				//长度要求最大24个字节，多的截去
            SecureRandom sr = new SecureRandom();
            // build3DesKey forces the key to 24 bytes. For example, a 10-byte key gets 14 zero
            // bytes appended.
            SecretKeySpec key1= new SecretKeySpec(build3DesKey(keyCode), "DESede");
            byte[] ivbyte = ivString.getBytes();
            // DESede in CBC mode needs an 8-byte IV. If the IV string's bytes are any other
            // length, init throws and the method returns null.
            IvParameterSpec iv = new IvParameterSpec(ivbyte);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(opmode, key1, iv);
            if (opmode == Cipher.ENCRYPT_MODE){
                byte b[] = cipher.doFinal(str.getBytes("UTF-8"));
                String result = parseByte2HexStr(b);
                return result;
            }else {
                byte[] res = parseHexStr2Byte(str);
                byte[] bt = cipher.doFinal(res);
                String strPublicKey = new String(bt);
                return strPublicKey;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies at most 24 UTF-8 bytes: longer keys are cut off and shorter ones leave trailing
     * zeros. For example, "abc" gives 3 bytes followed by 21 zeros.
     */
    private static byte[] build3DesKey(String keyStr) throws
            UnsupportedEncodingException {
        byte[] key = new byte[24];
        byte[] temp = keyStr.getBytes("UTF-8");
        if (key.length > temp.length) {
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }

    private static String parseByte2HexStr(byte buf[]) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps the signed byte to 0-255, so -1 gives "ff" rather than
            // "ffffffff". A single digit gets a leading zero, so every byte takes exactly two
            // characters.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    private static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input returns null. With an odd length, integer division ignores the last
        // character.
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length()/2];
        for (int i = 0;i< hexStr.length()/2; i++) {
            int high = Integer.parseInt(hexStr.substring(i*2, i*2+1), 16);
            int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2), 16);
            // Each pair of hex digits becomes one byte. For example, "A1" gives 10*16+1 = 161,
            // which is stored as -95 after the byte cast.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }


}
