/*
 * Calls the app shell's Weex modules by their registered names on a page bound to a plain
 * activity. The first test checks that each gated method answers nothing and leaves no stored
 * login, started activity or notification behind. The later tests reach the work each module does
 * past its check: they place a PageCallback in the module's mJSCallback field and invoke the
 * private worker methods by reflection. call() serves the ungated methods and returns their last
 * answer. setUp points SharedPreferencesUtils at the .essp file, so stored values are read from
 * where the modules write them.
 */
package com.daldetec.framework.extend.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.daldetec.baselibrary.utils.AndroidRootUtils;
import com.daldetec.framework.R;
import com.daldetec.framework.utils.DesUtil;
import com.daldetec.framework.utils.NotificationUtils;
import com.daldetec.framework.utils.PermissionSettingUtils;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import testsupport.PageCallback;

/** The app shell's modules, called by their registered names; the gated ones refused, and what they run behind the check. */
@RunWith(RobolectricTestRunner.class)
public class AppShellModulesTest {

    /**
     * A fresh activity and page are built for each test, and modules are looked up on this page so
     * their fields can be set before use.
     */
    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        page = new WXSDKInstance(activity);
        // Every test reads and writes the preferences file named .essp through this singleton.
        SharedPreferencesUtils.getInstance().setSharedPreferencesName(".essp", activity);
    }

    private Object call(String module, String method, String args) {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, module, method, args, callback);
        // Only the newest answer is returned. A method that never invokes its callback yields
        // null, which is what the refusal test asserts.
        return callback.answers.isEmpty() ? null : callback.answers.get(callback.answers.size() - 1);
    }

    /** The module's answers, set as the gated method sets its callback right after the check. */
    private PageCallback behindTheCheck(String module) {
        PageCallback callback = new PageCallback();
        ReflectionHelpers.setField(page.getModule(module), "mJSCallback", callback);
        return callback;
    }

    /**
     * Casts the newest answer to a map; this fails when the callback has not been answered yet.
     */
    private static Map<?, ?> last(PageCallback callback) {
        return (Map<?, ?>) callback.answers.get(callback.answers.size() - 1);
    }

    @Test
    public void everyGatedModuleIsRefusedWithoutALicence() {
        // Arguments are JSON arrays. Some methods take an object directly, others a JSON string
        // holding an object, hence the doubly escaped quotes.
        String[][] calls = {
                {"login_out", "setLoginResult", "[\"{\\\"isLogin\\\":\\\"true\\\"}\"]"},
                {"tsLocalNotification", "sendLocalNotification", "[{\"title\":\"打卡提醒\",\"content\":\"九点前打卡\"}]"},
                {"tsAuthorization", "locationAuthorizationStatus", "[{}]"},
                {"tsAuthorization", "requestLocationAuthorization", "[{}]"},
                {"tsAuthorization", "openSettings", "[{}]"},
                {"tsPlayVoice", "playVoice", "[{\"dutyType\":\"onDuty\"}]"},
                {"tsWebActionSheet", "showActionSheet", "[\"{\\\"url\\\":\\\"https://essp.example\\\"}\"]"},
                {"tsOpenURL", "openURL", "[\"{\\\"url\\\":\\\"https://essp.example\\\"}\"]"},
                {"tsPasteboard", "copy", "[{\"text\":\"ESSP\"}]"},
                {"tsSafeCheck", "isRunByPackage", "[\"{}\"]"},
                {"tsOpenMiniProgram", "openMiniProgram", "[\"{\\\"userName\\\":\\\"gh_1\\\",\\\"path\\\":\\\"pages/index\\\"}\"]"}};
        for (String[] call : calls) {
            assertNull(call[0] + "." + call[1], call(call[0], call[1], call[2]));
        }
        // After the loop, none of the effects a refused call could have had are visible: no
        // isLogin value is stored, no activity is started and no notification is posted.
        assertEquals("", SharedPreferencesUtils.getInstance().getString("isLogin", "", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void readsAndClearsTheCaches() throws Exception {
        // 3 KB in the internal cache plus 1 KB in a subfolder of the external cache make 4096
        // bytes, answered as "4.00KB", so nested files in both directories are counted.
        Files.write(new File(activity.getCacheDir(), "page.js").toPath(), new byte[3 * 1024]);
        File folder = new File(activity.getExternalCacheDir(), "images");
        folder.mkdirs();
        Files.write(new File(folder, "a.jpg").toPath(), new byte[1024]);

        Map<?, ?> size = (Map<?, ?>) call("tsCache", "getCacheSize", "[]");
        assertEquals("4.00KB", ((Map<?, ?>) size.get("data")).get("size"));
        // clearCache answers resultCode 1 and empties both directories, subfolder included, after
        // which the size reads "0B".
        assertEquals(1, ((Map<?, ?>) call("tsCache", "clearCache", "[]")).get("resultCode"));
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertEquals(0, activity.getExternalCacheDir().listFiles().length);
        assertEquals("0B", ((Map<?, ?>) ((Map<?, ?>) call("tsCache", "getCacheSize", "[]")).get("data")).get("size"));
    }

    @Test
    public void keepsLoginDataEncryptedByKeyUntilLogout() {
        // The stored token is DES-encoded under DesUtil.DES_KEY rather than kept as the plain
        // value. loginDataByKey decodes by key and answers "" for an empty key.
        call("login_out", "loginSuccess", "[{\"token\":\"t-8f2\",\"userName\":\"张三\"}]");
        String stored = SharedPreferencesUtils.getInstance().getString("token", "", activity);
        assertTrue(stored, !stored.isEmpty() && !stored.contains("t-8f2"));
        assertEquals("t-8f2", DesUtil.decode(stored, DesUtil.DES_KEY));
        assertEquals("张三", call("login_out", "loginDataByKey", "[\"userName\"]"));
        assertEquals("", call("login_out", "loginDataByKey", "[\"\"]"));

        // After outSuccess, lookups answer "" and keyStr stays stored as an empty string; if it
        // had been removed, the default "x" would come back.
        call("login_out", "outSuccess", "[]");
        assertEquals("", call("login_out", "loginDataByKey", "[\"token\"]"));
        assertEquals("", SharedPreferencesUtils.getInstance().getString("keyStr", "x", activity));
    }

    @Test
    public void postsNotificationsAndHandlesLocationPermission() {
        NotificationUtils.showNotification(activity, "打卡提醒", "请在九点前打卡");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("打卡提醒", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请在九点前打卡", posted.extras.getString(Notification.EXTRA_TEXT));

        PageCallback answers = behindTheCheck("tsAuthorization");
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        WXModule authorization = page.getModule("tsAuthorization");
        // For request code 9999, both location permissions granted answers resultCode 1, and a
        // single denial answers 0.
        authorization.onRequestPermissionsResult(9999, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, last(answers).get("resultCode"));
        authorization.onRequestPermissionsResult(9999, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, last(answers).get("resultCode"));
        // The settings screen opened is the app's own details page, addressed by a package: URI.
        PermissionSettingUtils.openSettingPage(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void playsTheDutySoundToItsEnd() throws Exception {
        // the device's player: the sound lasts 300 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // startPlayVoice is invoked directly with the onDuty type. Nothing is answered until
        // playback completes, which the 1 s idle reaches because the media lasts 300 ms.
        PageCallback answers = behindTheCheck("tsPlayVoice");
        ReflectionHelpers.callInstanceMethod(page.getModule("tsPlayVoice"), "startPlayVoice",
                ClassParameter.from(Context.class, activity), ClassParameter.from(String.class, "onDuty"));
        assertTrue(answers.answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("语音播放成功", last(answers).get("resultMsg"));
    }

    @Test
    public void theActionSheetCopiesOpensOrCloses() {
        // Each showMenu call opens a new popup, and each case clicks one button on the latest one:
        // copy puts the URL on the clipboard, open starts an activity with the URL as data, and
        // cancel dismisses the popup and answers with the close message.
        PageCallback answers = behindTheCheck("tsWebActionSheet");
        WXModule sheet = page.getModule("tsWebActionSheet");
        ReflectionHelpers.setField(sheet, "context", activity);
        ReflectionHelpers.callInstanceMethod(sheet, "showMenu", ClassParameter.from(String.class, "https://essp.example/notice/7"));
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.copyUrlBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://essp.example/notice/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容复制到剪贴板成功", last(answers).get("resultMsg"));

        ReflectionHelpers.callInstanceMethod(sheet, "showMenu", ClassParameter.from(String.class, "https://essp.example/notice/7"));
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.openUrlBtn).performClick();
        assertEquals("https://essp.example/notice/7", shadowOf(activity).getNextStartedActivity().getDataString());

        ReflectionHelpers.callInstanceMethod(sheet, "showMenu", ClassParameter.from(String.class, "https://essp.example/notice/7"));
        PopupWindow last = shadowOf(activity.getApplication()).getLatestPopupWindow();
        last.getContentView().findViewById(R.id.cancelBtn).performClick();
        assertTrue(!last.isShowing());
        assertEquals("用户关闭菜单", last(answers).get("resultMsg"));
    }

    @Test
    public void opensUrlsAndCopiesText() {
        WXModule openUrl = page.getModule("tsOpenURL");
        PageCallback opened = behindTheCheck("tsOpenURL");
        ReflectionHelpers.setField(openUrl, "context", activity);
        // openUrl starts a browsable VIEW intent and answers resultCode 1.
        ReflectionHelpers.callInstanceMethod(openUrl, "openUrl", ClassParameter.from(String.class, "https://essp.example/help"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(1, last(opened).get("resultCode"));

        PageCallback copied = behindTheCheck("tsPasteboard");
        // copyTextToClipboard takes its context as an argument, so only the callback has to be
        // installed beforehand.
        ReflectionHelpers.callInstanceMethod(page.getModule("tsPasteboard"), "copyTextToClipboard",
                ClassParameter.from(Context.class, activity), ClassParameter.from(String.class, "工号 00731"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("工号 00731", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, last(copied).get("resultCode"));
    }

    @Test
    public void safetyChecksAnswerOnceWithTheirFindings() {
        Map<?, ?> root = (Map<?, ?>) call("tsSafeCheck", "checkRoot", "[]");
        // this machine's own su decides
        assertEquals(AndroidRootUtils.checkRootExist() ? 0 : 1, root.get("resultCode"));

        // checkByPrivateFilePath answers once per call. When the app's own package is in the list,
        // it answers resultCode 1 with that package as virtualPackage; an unknown package answers
        // 0.
        SafeCheckModule check = (SafeCheckModule) page.getModule("tsSafeCheck");
        PageCallback answers = behindTheCheck("tsSafeCheck");
        String ownPackage = activity.getPackageName();
        check.checkByPrivateFilePath(activity, Arrays.asList(ownPackage));
        assertEquals(1, answers.answers.size());
        Map<?, ?> found = (Map<?, ?>) answers.answers.get(0);
        assertEquals(1, found.get("resultCode"));
        assertEquals(ownPackage, ((Map<?, ?>) found.get("data")).get("virtualPackage"));

        check.checkByPrivateFilePath(activity, Arrays.asList("com.example.cloner"));
        assertEquals(0, last(answers).get("resultCode"));
    }

    @Test
    public void answersTheDevice() {
        // getDeviceManufacturer answers Build.MANUFACTURER exactly, and the OS answer contains the
        // release version.
        assertEquals(Build.MANUFACTURER, call("deviceUtil", "getDeviceManufacturer", "[]"));
        assertTrue(String.valueOf(call("deviceUtil", "getDeviceOS", "[]")).contains(Build.VERSION.RELEASE));
    }
}
