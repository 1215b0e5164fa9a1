package com.daldetec.filepreviewlibrary;

import android.content.Intent;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * The module registered as "tsFilepreview". No file names its JS methods; its one method opens the
 * PDF preview screen with the parameter that screen hands to its page.
 */
public class FilePreviewModule extends WXModule {

    @JSMethod
    public void preview(String param) {
        mWXSDKInstance.getContext().startActivity(new Intent(mWXSDKInstance.getContext(), PreviewPDFActivity.class)
                .putExtra("pdf_param", param));
    }
}
