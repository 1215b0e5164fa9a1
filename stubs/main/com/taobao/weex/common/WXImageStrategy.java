/* Stand-in for Weex's image loading options (see WXSDKEngine): the placeholder shown until the image arrives. */
package com.taobao.weex.common;

public class WXImageStrategy {
    public String placeHolder;
}
