/* Stand-in for Weex's JS callback (see WXSDKEngine): hands a module's answer back to the page that called it. */
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
