/* Stand-in for Weex's JS exception report (see WXSDKEngine): a page's call that failed in the bridge. */
package com.taobao.weex.common;

public class WXJSExceptionInfo {

    private final String instanceId;
    private final String bundleUrl;
    private final String function;
    private final String exception;

    public WXJSExceptionInfo(String instanceId, String bundleUrl, String function, String exception) {
        this.instanceId = instanceId;
        this.bundleUrl = bundleUrl;
        this.function = function;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "WXJSExceptionInfo{instanceId=" + instanceId + ", bundleUrl=" + bundleUrl
                + ", function=" + function + ", exception=" + exception + "}";
    }
}
