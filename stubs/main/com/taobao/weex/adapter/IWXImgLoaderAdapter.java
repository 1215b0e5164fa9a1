/*
 * Stand-in for Weex's image loader adapter (see WXSDKEngine). The app hands one in at initialize;
 * the engine asks it to load a page image's URL into the image's view.
 */
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
