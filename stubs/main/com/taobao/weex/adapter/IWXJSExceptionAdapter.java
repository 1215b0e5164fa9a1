/* Stand-in for Weex's JS exception adapter (see WXSDKEngine), as the app sets it. */
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

public interface IWXJSExceptionAdapter {

    void onJSException(WXJSExceptionInfo exception);
}
