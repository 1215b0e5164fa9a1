package com.daldetec.systemlibrary.media;

import com.taobao.weex.common.WXModule;

/**
 * The module TSApplication registers as "tsSystemPicture". No file in the project names its JS methods, so it
 * holds none.
 */
public class SystemPictureModule extends WXModule {
}
