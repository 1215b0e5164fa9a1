package com.daldetec.systemlibrary.file;

import com.taobao.weex.common.WXModule;

/**
 * The module TSApplication registers as "tsDocumentPicker" and "tsSystemDocumentPicker". No file in the project names its JS methods, so it
 * holds none.
 */
public class SystemFilePickerModule extends WXModule {
}
