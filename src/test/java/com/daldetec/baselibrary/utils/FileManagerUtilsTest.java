package com.daldetec.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;

/** The encrypted write and read that tsFileManager rests on (pathType 2: filesDir/TSFileCache). */
@RunWith(RobolectricTestRunner.class)
public class FileManagerUtilsTest {

    @Test
    public void storesCipherTextUnderFilesDirAndReadsThePlainTextBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = FileManagerUtils.writeToFileByEncrypt(context, "{\"amount\":\"12.50\",\"name\":\"张三\"}", 2, "order.ts");

        File file = new File(path);
        assertEquals(new File(context.getFilesDir(), "TSFileCache/order.ts").getCanonicalPath(), file.getCanonicalPath());
        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.matches("[0-9A-F]+"));
        assertEquals("{\"amount\":\"12.50\",\"name\":\"张三\"}", FileManagerUtils.readFromFileByDecrypt(context, 2, "order.ts"));
    }

    @Test
    public void refusesCipherTextUnderAnotherKey() {
        String cipherText = DESUtil.des("hello", "des_secret_key", Cipher.ENCRYPT_MODE);
        assertEquals("hello", DESUtil.des(cipherText, "des_secret_key", Cipher.DECRYPT_MODE));
        assertNull(DESUtil.des(cipherText, "another_key", Cipher.DECRYPT_MODE));
    }
}
