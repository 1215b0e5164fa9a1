package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.daldetec.baselibrary.utils.LanguageSwitchUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

import testsupport.PageCallback;

/** tsSwitchLanguage: the stored language is the one the app's next contexts are made in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLanguageModuleTest {

    private static Map<?, ?> setLanguage(WXSDKInstance page, String params) {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "tsSwitchLanguage", "setLanguage", "[" + params + "]", callback);
        return (Map<?, ?>) callback.answers.get(0);
    }

    private static Locale localeOfANewContext() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        return LanguageSwitchUtils.attachBaseContext(base).getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void storesTheLanguageThatNewContextsTake() throws Exception {
        WXSDKEngine.registerModule("tsSwitchLanguage", SwitchLanguageModule.class);
        WXSDKInstance page = new WXSDKInstance(Robolectric.setupActivity(Activity.class));

        assertEquals(1, setLanguage(page, "{\"languageType\":\"zh_TW\"}").get("resultCode"));
        assertEquals(Locale.TRADITIONAL_CHINESE, localeOfANewContext());

        assertEquals(0, setLanguage(page, "{\"languageType\":\"\"}").get("resultCode"));
        assertEquals(Locale.TRADITIONAL_CHINESE, localeOfANewContext());

        assertEquals(1, setLanguage(page, "{\"languageType\":\"ja\"}").get("resultCode"));
        assertEquals(Locale.JAPANESE, localeOfANewContext());
    }
}
