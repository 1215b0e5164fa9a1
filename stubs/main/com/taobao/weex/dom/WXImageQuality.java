/* Stand-in for Weex's image quality setting (see WXSDKEngine). */
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
