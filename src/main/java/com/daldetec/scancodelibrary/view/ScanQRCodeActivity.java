/*
 * Shows a full-screen camera view that scans a code and hands the decoded text back to the
 * activity that started it. onCreate wires the light toggle and back button to their listeners and
 * makes itself the ZXingView delegate. It then either starts the camera and scanning at once or
 * asks for the camera permission with request code 189. The permission callback starts scanning
 * when every result is granted and otherwise shows the helper's permission dialog. The lifecycle
 * methods stop the camera in onStop, restart it in onRestart when permission is held, and release
 * it in onDestroy.
 */
package com.daldetec.scancodelibrary.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.scancodelibrary.R;

import permission.CameraPermissionUtils;

import scanner.QRCodeViewBase;

import scancontrol.ScanCloseListener;
import scancontrol.ScanToggleListener;

public class ScanQRCodeActivity extends Activity implements QRCodeViewBase.Delegate{
    /**
     * Created in onCreate and reused by onRequestPermissionsResult and onRestart, both of which
     * run only after onCreate.
     */
    public CameraPermissionUtils permissionHelper;
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    public ZXingView zxingView;
    public TextView lightText;
    public LinearLayout backButton;
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_qr_code);

        lightText = findViewById(R.id.tv_light);
        backButton = findViewById(R.id.back_btn);
        ToggleButton tb_light = findViewById(R.id.tb_light);
        zxingView = findViewById(R.id.zxingview);
        // Routes the view's decode, brightness and camera-error callbacks to the methods below.
        zxingView.setDelegate(this);
        tb_light.setOnCheckedChangeListener(new ScanToggleListener(this));
        backButton.setOnClickListener(new ScanCloseListener(this));
        // 先检查是否获取到照相机权限
        permissionHelper = new CameraPermissionUtils(this);
        if(permissionHelper.lacksPermissions(CAMERA_PERMISSIONS)){
            //没有权限，在亲求权限
            permissionHelper.requestPermissions(189);
        }else{
            /* 打开摄像头进行扫描 */
            zxingView.startCamera();
            // The camera is opened before scanning starts; the same pair is repeated in the
            // permission callback and in onRestart.
            zxingView.startSpot();
        }
    }
    /**
     * 申请权限的回掉函数
     */
    @Override
    public final void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if(permsRequestCode == 189){
            // 所有权限都已授予才算获取到权限
            // An empty grantResults array (an interrupted request) counts as not granted.
            boolean hasPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermission = false;
                    break;
                }
            }
            if(hasPermission){
                //已获取到权限
                zxingView.startCamera();
                zxingView.startSpot();
            }else {
                // On denial the camera stays off and only the dialog is shown.
                permissionHelper.permissionDialog.prepare();
                permissionHelper.permissionDialog.show();
            }
        }
    }

    /**
     * 扫码回调
     * @param result
     */
    @Override
    public final void onScanQRCodeSuccess(String result) {
        LogUtils.d("扫码结果:" + result);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback before the activity closes.
        vibrator.vibrate(200);
        Intent intent = new Intent();
        intent.putExtra("resultCode",1);
        intent.putExtra("data",result);
        // The caller reads the text from the "data" extra; "resultCode" is always 1 here.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 环境亮度提示
     * @param isDark
     */
    @Override
    public final void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // Adds the dark-scene hint once and strips it when light returns; the contains checks stop
        // repeated dark callbacks from stacking it. Example: tip "A" becomes "A" plus the hint,
        // and the next bright callback restores "A".
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts from the hint's index to the end, so any text appended after the hint is
                // dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 打开摄像头出错
     */
    @Override
    public final void onScanQRCodeOpenCameraError() {
        // Only logs; the activity stays open with no camera running.
        LogUtils.e("打开相机出错……………………");
    }

    @Override
    public final void onDestroy() {
        // Frees the camera before the activity is torn down.
        zxingView.releaseCamera();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Paired with onRestart, since onCreate does not run again when the activity comes back
        // from being stopped.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Rechecks the permission because it may have changed while stopped; without it the camera
        // stays off.
        if(!permissionHelper.lacksPermissions(CAMERA_PERMISSIONS)){
            zxingView.startCamera();
            zxingView.startSpot();
        }
    }


}
