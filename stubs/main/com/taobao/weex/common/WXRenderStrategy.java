/* Stand-in for Weex's render strategies (see WXSDKEngine): the stand-in renders every page the same way. */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
