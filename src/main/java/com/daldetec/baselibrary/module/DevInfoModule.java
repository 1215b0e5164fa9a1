package com.daldetec.baselibrary.module;

import com.taobao.weex.common.WXModule;

/**
 * The module registered as "tsDevinfo". No file in the project names its JS methods, so it holds none.
 */
public class DevInfoModule extends WXModule {
}
