/* Stand-in for Weex's environment settings (see WXSDKEngine): what the app sets and pages read. */
package com.taobao.weex;

import java.util.Map;

public class WXEnvironment {

    public static boolean SETTING_FORCE_VERTICAL_SCREEN = false;

    public static Map<String, String> getCustomOptions() {
        return WXSDKEngine.getCustomOptions();
    }
}
