/*
 * Stand-in for Weex's image loader adapter (see WXSDKEngine). The app hands one in at initialize;
 * the stand-in renders no image elements, so it asks nothing of it.
 */
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
