/*
 * Turns update outcomes into UI and JS effects for one HotUpdateModule. Success posts handler
 * message 1 (close the dialog and send the broadcast) and reports code 1. Failure posts message 2
 * (close the dialog) and reports code 0 with the message.
 */
package com.daldetec.hotupdatelibrary;

import com.daldetec.baselibrary.utils.LogUtils;

public final class UpdateResultCallback implements UpdateUtils.UpdateCallback {
    public final HotUpdateModule module;

    public UpdateResultCallback(HotUpdateModule module) {
        this.module = module;
    }

    public final void onSuccess() {
        LogUtils.d("热更新…………………………………成功……………………………");
        // The dialog close is queued to the main thread, while the JS callback runs at once on the
        // current thread, so JS may see the result before the dialog disappears.
        HotUpdateModule.getHandler(module).obtainMessage(1).sendToTarget();
        //回调js
        HotUpdateModule.invokeCallback(module, 1, "成功");
    }

    public final void onFailure(String msg) {
        LogUtils.d("热更新……………………………失败………………" + msg);
        HotUpdateModule.getHandler(module).obtainMessage(2).sendToTarget();
        //回调js
        HotUpdateModule.invokeCallback(module,0, msg);
    }
}
