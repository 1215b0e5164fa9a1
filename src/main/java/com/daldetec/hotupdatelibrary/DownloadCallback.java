/*
 * Handles the HTTP result of a hot-update archive download. On a 200 it saves the body to
 * savePath, checks its MD5 against expectedMd5 and, if they match, starts unpacking. Every other
 * outcome reports a failure message through the UpdateResultCallback. The callback field has the
 * empty UpdateCallback type, so it is cast back to reach onFailure.
 */
package com.daldetec.hotupdatelibrary;

import android.app.Activity;

import c.t.obf.hotupdate.DownloadHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
    public final UpdateUtils.UpdateCallback callback;
    public final String savePath;
    public final String expectedMd5;
    public final Activity activity;

    public DownloadCallback(Activity activity, UpdateResultCallback callback, String savePath, String expectedMd5) {
        this.callback = callback;
        this.savePath = savePath;
        this.expectedMd5 = expectedMd5;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ((UpdateResultCallback)callback).onFailure("网络异常");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Only exactly 200 counts; any other status, including other 2xx codes, is reported as a
        // download failure.
        if(response.code() == 200){
            DownloadHelper.saveResponse(response, savePath);
            boolean pass = UpdateUtils.verifyMd5(savePath, expectedMd5);
            if(pass){
                // unzip receives the activity, not savePath, and rebuilds the same
                // files/assets/assets.zip path itself.
                UpdateUtils.unzip(activity, callback);
            }else{
                ((UpdateResultCallback)callback).onFailure("安全校验失败，文件被篡改");
            }
        }else{
            ((UpdateResultCallback)callback).onFailure("文件下载失败");
        }
    }
}
