/*
 * Calls the tsFileManager module through the Weex bridge with JSON parameters and checks both its
 * answers and the files it leaves behind. call() wraps the parameters in a JSON array, idles the
 * main looper until the callback fires, insists on exactly one answer and returns a copy of it.
 * data() asserts resultCode 1 and pulls one field from the answer's data map. As the asserted
 * paths show, pathType 2 writes under the files directory and pathType 3 under the cache
 * directory, each inside a TSFileCache folder.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsFileManager: files under TSFileCache, written and read plain or DES-encrypted, and whole files encrypted and decrypted. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerModuleTest {

    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void openPage() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = new WXSDKInstance(activity);
    }

    /** The page's answer, copied: the module hands the same map to every answer. */
    private Map<String, Object> call(String method, String params) throws InterruptedException {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "tsFileManager", method, "[" + params + "]", callback);
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        // A second answer here would mean the module called back twice for one request.
        assertEquals(1, callback.answers.size());
        // Copying at once keeps this result from changing when a later call refills the shared
        // map.
        return new HashMap<>((Map<String, Object>) callback.answers.get(0));
    }

    private static Object data(Map<String, Object> answer, String key) {
        // The whole answer is the assertion message, so a refusal shows its resultCode and
        // message.
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        return ((Map<?, ?>) answer.get("data")).get(key);
    }

    @Test
    public void writesAndReadsPlainAndEncrypted() throws Exception {
        // longer than one 1024-byte read, so characters straddle the reads
        StringBuilder duty = new StringBuilder();
        // Each line has ten three-byte characters plus a number and a newline, about 32 bytes, so
        // the 60 lines come to roughly 1,950 bytes.
        for (int line = 1; line <= 60; line++) {
            duty.append("第").append(line).append("行：今日出勤正常。\n");
        }
        String plainPath = (String) data(call("writeToFile",
                JSON.toJSONString(Map.of("content", duty.toString(), "fileName", "duty.ts", "pathType", 2))), "filePath");
        // Canonical paths are compared, so different spellings of the same location still match.
        assertEquals(new File(activity.getFilesDir(), "TSFileCache/duty.ts").getCanonicalPath(), new File(plainPath).getCanonicalPath());
        assertEquals(duty.toString(), data(call("readFromFile", "{\"fileName\":\"duty.ts\",\"pathType\":2}"), "result"));

        // The content is itself JSON, so it is escaped twice: once inside the parameter object and
        // once for the Java literal.
        String secretPath = (String) data(call("writeToFile",
                "{\"content\":\"{\\\"card\\\":\\\"6222\\\"}\",\"fileName\":\"card.ts\",\"pathType\":3,\"isEncrypt\":true}"), "filePath");
        String stored = new String(Files.readAllBytes(new File(secretPath).toPath()), StandardCharsets.UTF_8);
        // The stored file holds uppercase hex text, not the plain JSON.
        assertTrue(stored, stored.matches("[0-9A-F]+"));
        assertEquals("{\"card\":\"6222\"}", data(call("readFromFile", "{\"fileName\":\"card.ts\",\"pathType\":3,\"isDecrypt\":true}"), "result"));
    }

    @Test
    public void encryptsAFileAndDecryptsItBack() throws Exception {
        File original = new File(activity.getCacheDir(), "photo.bin");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xFF};
        Files.write(original.toPath(), bytes);

        String encrypted = (String) data(call("encryptFile",
                "{\"filePath\":\"" + original + "\",\"fileName\":\"photo.enc\",\"pathType\":2}"), "filePath");
        // The output must be longer than the eight input bytes, so a plain copy of the file fails
        // this check.
        assertTrue(new File(encrypted).length() > bytes.length);

        // The source is found by encryptFileName and encryptPathType, and the output goes to
        // fileName and pathType, here from the files folder to the cache folder.
        String byName = (String) data(call("decryptFile",
                "{\"encryptFileName\":\"photo.enc\",\"encryptPathType\":2,\"fileName\":\"photo.png\",\"pathType\":3}"), "filePath");
        assertEquals(new File(activity.getCacheDir(), "TSFileCache/photo.png").getCanonicalPath(), new File(byName).getCanonicalPath());
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(new File(byName).toPath())));
    }

    @Test
    public void refusesEmptyContentMissingFilesAndNoPath() throws Exception {
        // Each refusal answers with resultCode 0: empty content, a missing pathType, a file never
        // written, a missing source file, and a decrypt call that gives neither source nor path
        // type.
        assertEquals(0, call("writeToFile", "{\"content\":\"\",\"pathType\":2}").get("resultCode"));
        assertEquals(0, call("readFromFile", "{\"fileName\":\"duty.ts\"}").get("resultCode"));
        // A file that was never written gets this specific message, not just a bare resultCode.
        assertEquals("读取文件异常", call("readFromFile", "{\"fileName\":\"never-written.ts\",\"pathType\":2}").get("resultMsg"));
        assertEquals(0, call("encryptFile", "{\"filePath\":\"" + activity.getCacheDir() + "/none.bin\",\"pathType\":2}").get("resultCode"));
        assertEquals(0, call("decryptFile", "{\"fileName\":\"photo.png\"}").get("resultCode"));
    }
}
