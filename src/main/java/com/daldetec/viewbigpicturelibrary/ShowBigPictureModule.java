package com.daldetec.viewbigpicturelibrary;

import android.app.Activity;

import com.daldetec.viewbigpicturelibrary.core.ShowBigViewDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * The module registered as "tsPhotoBrows". No file names its JS methods; its one method opens the
 * big-picture viewer with what the viewer reads: the pictures, the one shown first and whether
 * pictures may be turned.
 */
public class ShowBigPictureModule extends WXModule {

    @JSMethod
    public void show(String[] urls, int index, boolean transferEnabled) {
        new ShowBigViewDialog((Activity) mWXSDKInstance.getContext(), urls, index, transferEnabled).show();
    }
}
