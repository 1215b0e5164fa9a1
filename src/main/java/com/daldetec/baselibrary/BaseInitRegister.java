/*
 * Registers the library's native modules and UI components with WXSDKEngine under the string names
 * that page scripts use to reach them. register runs the module pass, then the component pass. If
 * the engine rejects a registration, WXException is thrown and the remaining registrations are
 * skipped. It has to run before pages look up any of these names.
 */
package com.daldetec.baselibrary;

import com.daldetec.baselibrary.component.TSInputComponent;
import com.daldetec.baselibrary.component.TSScreenShotComponent;
import com.daldetec.baselibrary.component.TSWebViewComponent;
import com.daldetec.baselibrary.module.Base64ConvertModule;
import com.daldetec.baselibrary.module.CallPhoneModule;
import com.daldetec.baselibrary.module.CheckRootPermissionModule;
import com.daldetec.baselibrary.module.DevInfoModule;
import com.daldetec.baselibrary.module.FileManagerModule;
import com.daldetec.baselibrary.module.ImageCompressModule;
import com.daldetec.baselibrary.module.NetWorkStateModule;
import com.daldetec.baselibrary.module.ScreenShotModule;
import com.daldetec.baselibrary.module.SwitchLanguageModule;
import com.daldetec.baselibrary.module.SystemContactsModule;
import com.daldetec.baselibrary.module.WatermarkModule;
import com.daldetec.baselibrary.module.WatermarkPageModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class BaseInitRegister {

    public static void register() throws WXException {
        registerModule();
        registerComponent();
    }

    /**
     * Scripts call the name, not the class, so renaming a key such as "tsDevinfo" breaks every
     * caller that still uses the old key.
     */
    private static void registerModule() throws WXException {
        WXSDKEngine.registerModule("tsDevinfo", DevInfoModule.class);
        WXSDKEngine.registerModule("tsMakeCall", CallPhoneModule.class);
        WXSDKEngine.registerModule("tsCheckRoot", CheckRootPermissionModule.class);
        WXSDKEngine.registerModule("tsScreenShot", ScreenShotModule.class);
        WXSDKEngine.registerModule("tsContacts", SystemContactsModule.class);
        WXSDKEngine.registerModule("tsWatermark", WatermarkModule.class);
        WXSDKEngine.registerModule("tsImageCompress", ImageCompressModule.class);
        WXSDKEngine.registerModule("tsBase64Convert", Base64ConvertModule.class);
        WXSDKEngine.registerModule("tsSwitchLanguage", SwitchLanguageModule.class);
        WXSDKEngine.registerModule("tsFileManager", FileManagerModule.class);
        WXSDKEngine.registerModule("tsNetWorkState", NetWorkStateModule.class);
        WXSDKEngine.registerModule("tsPageWatermark", WatermarkPageModule.class);
    }

    private static void registerComponent() throws WXException {
        // Unlike the other keys, "input" has no ts prefix, so pages that use the plain input tag
        // get TSInputComponent.
        WXSDKEngine.registerComponent("input", TSInputComponent.class);
        WXSDKEngine.registerComponent("tsWebView", TSWebViewComponent.class);
        // "tsScreenShot" is also a module key above; modules and components are registered through
        // separate calls, so the two can share the string.
        WXSDKEngine.registerComponent("tsScreenShot", TSScreenShotComponent.class);
    }
}
