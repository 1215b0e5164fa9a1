package com.daldetec.framework.extend.module;

import com.taobao.weex.common.WXModule;

/**
 * The module registered as "baiduMobStat". No file in the project names its JS methods, so it
 * holds none.
 */
public class BaiduMobStatWeexModule extends WXModule {
}
