/*
 * Shows the dialog_loading layout in the TransparentLoadingDialog style; neither the back key nor
 * a touch outside dismisses it, so it stays until code dismisses it.
 */
package com.daldetec.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.daldetec.framework.R;

/** The app-wide loading spinner (GlobalLoadingManager shows one over the foreground activity). */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.TransparentLoadingDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
