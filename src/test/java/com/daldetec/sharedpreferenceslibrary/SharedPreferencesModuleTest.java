/*
 * Checks the shared-preferences library: bridge calls to its module are refused and store nothing,
 * while the SharedPreferencesUtils singleton, used directly, reads back what it wrote in the store
 * its current name selects. The store name is state the singleton keeps across calls and tests, so
 * each test sets it before any read or write, and switching names switches the store every later
 * call uses.
 */
package com.daldetec.sharedpreferenceslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.PageCallback;

/** tsFileSandbox: refused by the licence; behind it, SharedPreferencesUtils keeps typed values and JSON text per store name. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same instance serves every test, so the store name one test sets is still set when the
     * next one starts.
     */
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        WXSDKInstance page = new WXSDKInstance(context);
        PageCallback callback = new PageCallback();
        // The name is set first so the reads below look in the store the refused calls would have
        // written to.
        prefs.setSharedPreferencesName(".essp", context);

        WXBridgeManager.callModuleMethod(page, "tsFileSandbox", "putString", "[\"draft\",\"请假单\"]", callback);
        WXBridgeManager.callModuleMethod(page, "tsFileSandbox", "saveDictionaryWithParams",
                "[{\"fileName\":\"form\",\"data\":{\"days\":2}}]", callback);

        assertTrue(callback.answers.isEmpty());
        // Both keys read back as the empty default, so neither refused call wrote anything.
        assertEquals("", prefs.getString("draft", "", context));
        assertEquals("", prefs.getString("form", "", context));
    }

    @Test
    public void keepsEachTypeAndJsonTextUnderTheStoreName() {
        prefs.setSharedPreferencesName(".essp", context);
        assertTrue(prefs.putString("user", "张三", context));
        assertTrue(prefs.putInt("unread", 7, context));
        assertTrue(prefs.putBoolean("isLogin", true, context));
        // 1,781,600,000,000 is far above the int maximum of 2,147,483,647, so reading it back
        // unchanged shows it is stored as a long.
        assertTrue(prefs.putLong("loginAt", 1_781_600_000_000L, context));
        // JSON objects and arrays are stored as their text and parsed again after reading.
        String form = JSON.toJSONString(JSON.parseObject("{\"days\":2,\"reason\":\"事假\"}"));
        String list = JSON.toJSONString(JSON.parseArray("[\"a\",\"b\"]"));
        assertTrue(prefs.putString("form", form, context));
        assertTrue(prefs.putString("list", list, context));

        assertEquals("张三", prefs.getString("user", "", context));
        assertEquals(7, prefs.getInt("unread", 0, context));
        assertTrue(prefs.getBoolean("isLogin", false, context));
        assertEquals(1_781_600_000_000L, prefs.getLong("loginAt", 0L, context));
        assertEquals(2, JSON.parseObject(prefs.getString("form", "", context)).getIntValue("days"));
        assertEquals("b", JSON.parseArray(prefs.getString("list", "", context)).getString(1));
        assertEquals(".essp", prefs.getSharedPreferencesName());

        // Under another name the same keys are absent, so each get returns the default passed to
        // it.
        prefs.setSharedPreferencesName(".other", context);
        assertEquals("none", prefs.getString("user", "none", context));
        assertEquals(-1, prefs.getInt("unread", -1, context));

        prefs.setSharedPreferencesName(".essp", context);
        // removeByKey deletes one key, after which the null default comes back; clearing drops the
        // rest, so isLogin reads as its false default.
        assertTrue(prefs.removeByKey("user", context));
        assertNull(prefs.getString("user", null, context));
        assertTrue(prefs.clearSharedPreferencesData(context));
        assertFalse(prefs.getBoolean("isLogin", false, context));
    }
}
