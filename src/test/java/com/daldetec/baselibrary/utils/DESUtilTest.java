package com.daldetec.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import javax.crypto.Cipher;

/** The DES that tsFileManager's encrypted files rest on: text under one key does not open under another. */
public class DESUtilTest {

    @Test
    public void refusesCipherTextUnderAnotherKey() {
        String cipherText = DESUtil.des("hello", "des_secret_key", Cipher.ENCRYPT_MODE);
        assertEquals("hello", DESUtil.des(cipherText, "des_secret_key", Cipher.DECRYPT_MODE));
        assertNull(DESUtil.des(cipherText, "another_key", Cipher.DECRYPT_MODE));
    }
}
