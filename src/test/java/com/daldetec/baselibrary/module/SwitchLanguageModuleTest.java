/*
 * Checks that tsSwitchLanguage setLanguage stores a language that screens built afterwards use.
 * After each call a fresh agreement screen is built, and its configuration's first locale is
 * compared. A supported value answers resultCode 1 and changes that locale, while an empty
 * languageType answers 0 and leaves the earlier choice in force. The calls share one test because
 * each check depends on what the call before it stored.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.daldetec.framework.AgreementActivity;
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

/** tsSwitchLanguage: the stored language is the one the app's next screens are made in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLanguageModuleTest {

    private static Map<?, ?> setLanguage(WXSDKInstance page, String params) {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "tsSwitchLanguage", "setLanguage", "[" + params + "]", callback);
        // A new callback is made for each call, so its first answer is this call's own.
        return (Map<?, ?>) callback.answers.get(0);
    }

    /** A screen opened now (the agreement page), and the language its texts come in. */
    private static Locale localeOfANewContext() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("type", 1);
        // setup() takes the screen through create, start and resume, so its resources reflect the
        // language stored at the moment it is built.
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        return screen.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void storesTheLanguageThatNewContextsTake() throws Exception {
        WXSDKInstance page = new WXSDKInstance(Robolectric.setupActivity(Activity.class));

        assertEquals(1, setLanguage(page, "{\"languageType\":\"zh_TW\"}").get("resultCode"));
        assertEquals(Locale.TRADITIONAL_CHINESE, localeOfANewContext());

        // An empty languageType is refused with 0, and the next check shows that the Traditional
        // Chinese stored before survives the refusal.
        assertEquals(0, setLanguage(page, "{\"languageType\":\"\"}").get("resultCode"));
        assertEquals(Locale.TRADITIONAL_CHINESE, localeOfANewContext());

        // Switching on to Japanese shows that a second stored value replaces the first.
        assertEquals(1, setLanguage(page, "{\"languageType\":\"ja\"}").get("resultCode"));
        assertEquals(Locale.JAPANESE, localeOfANewContext());
    }
}
