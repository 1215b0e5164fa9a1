/*
 * Forwards a user id and key-value pairs from Weex JavaScript to Bugly's CrashReport, so that
 * later crash reports carry them; putUserData uses the Weex instance context.
 */
package com.daldetec.framework.extend.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyModule extends WXModule {
    @JSMethod
    public void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    @JSMethod
    public void putUserData(String key, String value) {
        CrashReport.putUserData(mWXSDKInstance.getContext(), key, value);
    }
}
