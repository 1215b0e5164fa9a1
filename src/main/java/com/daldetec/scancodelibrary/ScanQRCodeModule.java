/*
 * Opens a full-screen scan activity on request from script and relays its result to the caller's
 * JSCallback. scanQRCode checks authority, stores the callback, then either asks for camera
 * permission or starts the activity; the permission answer resumes that path. onActivityResult
 * turns the returned extras into a resultCode/resultMsg map passed to callbackResult.
 */
package com.daldetec.scancodelibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.daldetec.scancodelibrary.view.ScanQRCodeActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class ScanQRCodeModule extends WXModule {
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private static final int ACTIVITY_REQUEST_CODE = 199;
    private PermissionUtils permissionUtils;
    private HashMap<String, Object> mParams;
    private JSCallback mJSCallback;
    /**
     * Shared between calls and cleared before each reply, so each invocation carries only the
     * current result.
     */
    private Map<String, Object> resultMap = new HashMap<>();


    @JSMethod
    public void scanQRCode(HashMap<String, Object> params, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        // Without a callback there is nowhere to report, so no permission request or activity is
        // started.
        if (jsCallback == null) {
            return;
        }
        mJSCallback = jsCallback;
        mParams = params;


        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            permissionUtils.requestPermissions();
        } else {
            gotoScanQRCodeActivity();
        }
    }


    //跳转二维码扫描页
    private void gotoScanQRCodeActivity() {
        Context context = mWXSDKInstance.getContext();
        Activity activity = (Activity) context;
        Intent cIntent = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivityForResult(cIntent, ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed activity result produces no callback at all.
        if (requestCode == ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int scanResultCode = data.getIntExtra("resultCode", 0);
                String btnCode = data.getStringExtra("data");
                // Any result code other than 1, or missing extras, is reported as code 0.
                if (scanResultCode == 1) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("result", btnCode);
                    callbackResult(1, "扫码成功", hashMap);
                    return;
                }
            }
            callbackResult(0, "扫码结果为空", null);
        }
    }

    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
        if (mJSCallback == null) {
            return;
        }
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        // The data map is attached only on success, so failure replies have no "data" key.
        if (resultCode == 1) {
            resultMap.put("data", data);
        }
        mJSCallback.invoke(resultMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled here; the dialog is shown when any permission is denied.
        if (requestCode == 0) {
            if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                gotoScanQRCodeActivity();
            } else {
                permissionUtils.showDialog();
            }
        }

    }
}
