/*
 * Cryptographic helpers for the license check: an MD5 hex digest, MD5withRSA signing, RSA
 * encryption with a private key, decryption with a public key, and a converter from a date string
 * to milliseconds. Keys travel as Base64 strings, PKCS#8 for private keys and X.509 for public
 * keys, and are rebuilt through an RSA KeyFactory on each call. The encrypt and decrypt methods
 * are matching halves. Encryption splits plaintext into 117-byte pieces and Base64-encodes the
 * joined ciphertext; decryption splits the decoded data into 128-byte pieces.
 */
package com.daldetec.baselibrary.authority;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;

/**
 * 加解密-MD5
 */

public class EncryAndDecryUtils {
    /**
     * 签名算法
     */
    public static final String SIG_ALG_NAME = "MD5withRSA";
    public static final String SIGN_RSA = "RSA";
    /**
     * Base64 of an X.509-encoded RSA public key; AuthorityUtils uses it to decrypt the license.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCp1bp84zB11YMTR2brzkP9+b10"
            + "fhGC0HsgVYjHY2lPoEWAem/jzHod9oCD8dIm3sgmcpBr+AERk7CCGRfMXD05AQ8z"
            + "QDS0oE9tdIsrhF1h/AX37off1wmPigOjYaaVUTMgOX0LscS7TfK8yXq8CgMFSrH1"
            + "eDB5+tUy567PqYwgTwIDAQAB";

    /**
     * Empty or null text gives "" without hashing; otherwise this delegates with an empty key, so
     * the digest covers the text alone.
     */
    public static String md5(String text) {
        if (!TextUtils.isEmpty(text))
            return md5(text, "");
        else
            return "";
    }

    public static String md5(String text, String key) {
        if(TextUtils.isEmpty(text))
            return "";
        try {
            // key is appended to text before hashing, so md5("ab","c") equals md5("abc","");
            // getBytes uses the platform default charset.
            String textKey = text + key;
            byte[] bytes = MessageDigest.getInstance("MD5").digest(
                    textKey.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff lifts signed bytes into 0..255, so -1 becomes "ff"; single digits get a
                // leading zero, so 10 becomes "0a", which keeps the result at 32 lowercase hex
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 签名处理
     *
     * @param content
     *            ->待签名内容
     * @param privateKey
     *            ->私钥
     * @return String 以Base64编码的签名字符串
     */
    public static String sign(String content, String privateKey)
            throws Exception {
        try {
            // privateKey is Base64 of a PKCS#8 key. The content is signed as UTF-8, and the
            // signature is returned as Base64 with the line breaks Base64.DEFAULT inserts.
            byte[] keyByte = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(keyByte);
            KeyFactory keyf = KeyFactory.getInstance(SIGN_RSA);
            PrivateKey prikey = keyf.generatePrivate(priPKCS8);
            Signature signet = Signature.getInstance(SIG_ALG_NAME);
            signet.initSign(prikey);
            signet.update(content.getBytes(Charset.forName("utf-8")));
            byte[] signed = signet.sign();
            Date date = new Date();
            date.getTime();
            return Base64.encodeToString(signed,Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            // Checked crypto errors are rewrapped as a plain Exception with a message; other
            // failures, such as a bad key spec, propagate unwrapped.
            throw new Exception("不支持算法[" + SIG_ALG_NAME + "]", e);
        } catch (InvalidKeyException e) {
            throw new Exception("私钥无效[" + SIG_ALG_NAME + "]", e);
        } catch (SignatureException e) {
            throw new Exception("无法签名", e);
        }
    }
    /**
     * 私钥加密
     *
     * @param content
     *            content 普通内容或证书
     * @param privateKeyStr
     *            privateKeyStr 私钥串
     * @return 加密后的字符串
     * @throws Exception
     */
    public static String encryByRSAPrivate(String content, String privateKeyStr)
            throws Exception {
        byte[] data = content.getBytes("UTF-8");
        byte[] keyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT);

        KeyFactory keyFactory = getKeyFactory();
        PrivateKey privateKey = keyFactory
                .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // 117 is 128 minus 11 bytes kept for padding, sized for a 1024-bit key. For example, 300
        // input bytes are encrypted as pieces of 117, 117 and 66, and each piece is encrypted
        // separately.
        int MAX_ENCRYPT_BLOCK = 128 - 11;

        int length = data.length;
        int offSet = 0;
        int i = 0;
        byte[] cache;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        while (length - offSet > 0) {
            if (length - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, length - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the piece count rather than incremented, which gives 0,
            // 117 and 234 in the example above.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] endData = out.toByteArray();

        out.close();
        return Base64.encodeToString(endData,Base64.DEFAULT);
    }

    /**
     * 公钥解码
     *
     * @param content
     *            加密文字串
     * @param publicKeyStr
     *            公钥串
     * @return 解密后的文字串
     * @throws Exception
     */
    public static String decryByRSAPublic(String content, String publicKeyStr)
            throws Exception {
        byte[] data = Base64.decode(content,Base64.DEFAULT);
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);

        KeyFactory keyFactory = getKeyFactory();
        PublicKey publicKey = keyFactory
                .generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // Each 128-byte piece is one ciphertext block for a 1024-bit key and matches the output
        // size of each encryption piece; 384 decoded bytes split into three pieces.
        int MAX_DECRYPT_BLOCK = 128;
        int length = data.length;
        int offSet = 0;
        int i = 0;
        byte[] cache;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        while (length - offSet > 0) {
            if (length - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, length - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] endData = out.toByteArray();

        out.close();

        // The joined plaintext is read as UTF-8, the same charset encryByRSAPrivate encodes with.
        return new String(endData, "UTF-8");
    }

    private static KeyFactory getKeyFactory() throws NoSuchAlgorithmException,
            NoSuchProviderException {
        return KeyFactory.getInstance("RSA");
    }

    /**
     * Parses date_str with the SimpleDateFormat pattern in the default time zone and returns its
     * epoch milliseconds as a string, the numeric form checkDate reads; any parse error yields "".
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
