/*
 * Exposes a Weex method that JavaScript calls to download and install a newer APK. startUpdateApp
 * runs the authorisation check and validates url and versionName. It then either requests storage
 * permissions or goes straight to apkDownloadAction, and onRequestPermissionsResult resumes that
 * path once the user answers. apkDownloadAction builds the versioned target path and hands off to
 * DownloadTask, whose ApkDownloadCallback later copies the file there and reports through
 * resultCallBack. Codes sent to JavaScript are 1 for success, 0 for bad arguments and -1 for
 * denied permissions.
 */
package com.daldetec.apkupdatelibrary;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.daldetec.apkupdatelibrary.bean.ApkInfo;
import com.daldetec.apkupdatelibrary.download.DownloadTask;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.EmptyUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApkUpdateModule extends WXModule {

    /**
     * Replaced on each startUpdateApp call, so results go to the most recent caller.
     */
    private JSCallback mJSCallback;
    private String mPathDir;
    private PermissionUtils mPermissionUtils;
    private ApkInfo mApkBean;
    /**
     * Package-private so ApkDownloadCallback can copy the downloaded file here; recomputed on
     * every download.
     */
    String mApkSavePath;

    private void apkDownloadAction() {
        // Example: versionName 1.2.0 gives <external storage>/<package
        // name>/downloadApk/v_1.2.0.apk.
        mApkSavePath = Environment.getExternalStorageDirectory() + File.separator +
                mWXSDKInstance.getContext().getPackageName() + File.separator + "downloadApk" + File.separator + "v_" + mApkBean.getVersionName() + ".apk";
        LogUtils.d("安装包存储路径：" + mApkSavePath);
        File file = new File(mApkSavePath);
        // A leftover file for the same version is removed before the new download starts.
        if (file.exists()) {
            LogUtils.d("安装包已存在\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026删除");
            file.delete();
        }
        LogUtils.d("下载安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        new DownloadTask(mApkBean, (Activity) mWXSDKInstance.getContext(),new ApkDownloadCallback(this,file)).startDownload();
    }

    /**
     * Does nothing when no callback has been stored yet.
     */
    final void resultCallBack(int code, String msg) {
        if (mJSCallback != null) {
            Map<String, Object> obj = new HashMap<>();
            obj.put("resultCode", code);
            obj.put("resultMsg", msg);
            mJSCallback.invoke(obj);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; results for any other request are ignored.
        if (requestCode == 0) {
            if (mPermissionUtils.hasAllPermissionsGranted(grantResults)) {
                //权限已开启，开始下载安装包
                apkDownloadAction();
            } else {
                //回调未获取权限结果
                resultCallBack(-1, "未获取权限");
            }
        }

    }

    /**
     * 下载APK
     *
     * @param options
     * @param jsCallback
     */
    @JSMethod
    public void startUpdateApp(HashMap<String, Object> options, JSCallback jsCallback) {

        //先检查软件授权信息
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            // jsCallback is not stored yet, so a failed authorisation check gives JavaScript no
            // result at all.
            return;
        }

        // Stored before validation so that bad arguments can still be reported.
        this.mJSCallback = jsCallback;
        Activity activity = (Activity) mWXSDKInstance.getContext();

        String url = (String) options.get("url");
        String versionName = (String) options.get("versionName");
        LogUtils.d("传入参数信息,url:" + url + ",versionName:" + versionName);

        // A missing or empty url or versionName is reported with code 0 and stops the update.
        if (EmptyUtils.isStringEmpty(url) || EmptyUtils.isStringEmpty(versionName)) {
            resultCallBack(0, "参数异常");
            return;
        }

        mApkBean = new ApkInfo(versionName, url);

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mPermissionUtils = new PermissionUtils(activity);
        // If either storage permission is missing, the download waits for
        // onRequestPermissionsResult.
        if (mPermissionUtils.isLackPermissions(permissions)) {
            mPermissionUtils.requestPermissions();
        } else {
            apkDownloadAction();
        }

    }
}
