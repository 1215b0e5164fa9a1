/*
 * Embeds a camera scanner in a Weex page and reports decoded codes to the script side.
 * initComponentHostView inflates the layout, wires the flashlight toggle and starts the camera, or
 * asks for camera permission first and starts it later from onRequestPermissionsResult. Style
 * props are parsed from strings and passed to the ZXingView. Live scans come back through the
 * Delegate callbacks as "scanResult" events, while sanNativeQRCode decodes an image file on a
 * background task and answers through its own JSCallback.
 */
package com.daldetec.scancodelibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.scancodelibrary.view.ZXingView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import permission.CameraPermissionUtils;

import scanner.CameraFlashSwitcher;
import scanner.CameraManager;
import scanner.OpenFlashlightRunnable;
import scanner.QRCodeViewBase;

import telvetro.BarcodeDecoder;

public class ScanQRCodeComponent extends WXComponent<View> implements QRCodeViewBase.Delegate {
    private Activity activity;
    private static final int PERMISSION_REQUEST_CODE = 188;
    /**
     * Event payload reused by every fired event; only its "tsResult" key is written, so each event
     * replaces the previous result.
     */
    private HashMap<String, Object> param = new HashMap<>();
    private ZXingView mZXingView;
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private static JSCallback mJsCallback;
    private TextView tvLight;
    private CameraPermissionUtils permissionUtils;

    public ScanQRCodeComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public ScanQRCodeComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    public View initComponentHostView(Context context) {
        // If the authority check fails, no host view is built and none of the fields below are
        // set.
        if (!AuthorityManager.getInstance().init(context)) {
            return null;
        }
        activity = (Activity) context;
        View view = View.inflate(context, R.layout.scan_code_view, null);
        tvLight = view.findViewById(R.id.tv_light);
        ToggleButton tbLight = view.findViewById(R.id.tb_light);
        mZXingView = view.findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        tbLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvLight.setText("关灯");
                // wait for the preview to start before switching the flashlight on
                ZXingView zxingView = mZXingView;
                // The torch is switched on at once when the preview is already running, otherwise
                // after 500 ms so the camera has time to open.
                zxingView.postDelayed(new OpenFlashlightRunnable(zxingView), zxingView.cameraManager.isPreviewing() ? 0L : 500L);
            } else {
                tvLight.setText("开灯");
                CameraManager cameraManager = mZXingView.cameraManager;
                // Turning the torch off is skipped when the camera reports no flashlight.
                if (cameraManager.isFlashlightAvailable()) {
                    CameraFlashSwitcher.setTorch(false, cameraManager.camera);
                }
            }
        });
        permissionUtils = new CameraPermissionUtils(activity);
        // The camera is started here only if permission is already held; otherwise
        // onRequestPermissionsResult starts it once the user grants it.
        if (permissionUtils.lacksPermissions(PERMISSIONS)) {
            permissionUtils.requestPermissions(PERMISSION_REQUEST_CODE);
        } else {
            mZXingView.startCamera();
            mZXingView.startSpot();
        }
        return view;
    }

    @Override
    public void onActivityDestroy() {
        mZXingView.onDestroy();
        super.onActivityDestroy();
    }

    @Override
    public void onActivityPause() {
        mZXingView.onPause();
        super.onActivityPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made by this component is handled. An empty grantResults array counts
        // as not granted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Example: grantResults {GRANTED} starts the camera; {} or {GRANTED, DENIED} shows the
            // permission dialog instead.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                mZXingView.startCamera();
                mZXingView.startSpot();
            } else {
                permissionUtils.permissionDialog.prepare();
                permissionUtils.permissionDialog.show();
            }
        }
    }

    @WXComponentProp(name = "cornerWidthSize")
    public void setCornerWidthSize(String cornerWidth) {
        // Integer.valueOf throws NumberFormatException on a non-numeric or empty prop value; the
        // same holds for the other numeric props.
        int size = Integer.valueOf(cornerWidth);
        mZXingView.setCornerWidthSize(size);
    }

    @WXComponentProp(name = "cornerHeightSize")
    public void setCornerHeightSize(String cornerHeight) {
        int size = Integer.valueOf(cornerHeight);
        mZXingView.setCornerHeightSize(size);
    }

    @WXComponentProp(name = "borderLineColor")
    public void setBorderColor(String borderColor) {
        LogUtils.d("边框线颜色值：" + borderColor);
        mZXingView.setBorderColor(borderColor);
    }

    @WXComponentProp(name = "borderSize")
    public void setBorderSize(String borderSize) {
        int size = Integer.valueOf(borderSize);
        mZXingView.setBorderSize(size);
    }

    @WXComponentProp(name = "scanLineColor")
    public void setScanLineColor(String scanLineColor) {
        LogUtils.d("扫描线颜色值：" + scanLineColor);
        mZXingView.setScanLineColor(scanLineColor);
    }

    @WXComponentProp(name = "widthRatio")
    public void setReactWidth(String width) {
        LogUtils.d("扫描框占屏幕宽度比例：" + width);
        // Parsed as a float, so a fraction such as "0.7" is accepted.
        float wr = Float.valueOf(width);
        mZXingView.setReactWidth(wr);
    }

    @WXComponentProp(name = "cornerColor")
    public void setCornerColor(String cornerColor) {
        LogUtils.d("边角线颜色值：" + cornerColor);
        mZXingView.setCornerColor(cornerColor);
    }

    @WXComponentProp(name = "scanLineImg")
    public void setScanLineImg(String imageUrl) {
        mZXingView.setScanLineImg(imageUrl);
    }

    @WXComponentProp(name = "marginTopSize")
    public void setMarginTopSize(String marginTopSizeString) {
        LogUtils.d("距离顶部距离：" + marginTopSizeString);
        int marginTopSize = Integer.valueOf(marginTopSizeString);
        mZXingView.setMarginTop(marginTopSize);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d("扫码结果:" + result);
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        resultMap.put("resultCode", 1);
        resultMap.put("resultMsg", "扫码成功");
        data.put("result", result);
        resultMap.put("data", data);
        param.put("tsResult", resultMap);
        fireEvent("scanResult", param);
        vibrate();
        // Scanning is restarted after each result, so the same code can be reported again while it
        // stays in view.
        mZXingView.startScan();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The hint starts with a newline so it appears on its own line under the current tip.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Appended only once: repeated dark callbacks leave the tip unchanged.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the first occurrence of the hint. Example: "Scan code\n<hint>"
                // becomes "Scan code".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("打开相机出错……………………");
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        resultMap.put("resultCode", -1);
        resultMap.put("resultMsg", "相机出错");
        resultMap.put("data", data);
        param.put("tsResult", resultMap);
        // Errors use the same "scanResult" event as successes, with resultCode -1 and an empty
        // data map.
        fireEvent("scanResult", param);
    }

    @JSMethod
    public void setFlashlightState(String flashlightState) {
        //1打开，0关闭
        boolean state = false;
        // Only the exact string "1" turns the light on; null, empty or any other value turns it
        // off.
        if (!TextUtils.isEmpty(flashlightState) && "1".equals(flashlightState)) {
            state = true;
        } else {
            state = false;
        }
        if (state) {
            ZXingView zxingView = mZXingView;
            zxingView.postDelayed(new OpenFlashlightRunnable(zxingView), zxingView.cameraManager.isPreviewing() ? 0L : 500L);
        } else {
            CameraManager cameraManager = mZXingView.cameraManager;
            if (cameraManager.isFlashlightAvailable()) {
                CameraFlashSwitcher.setTorch(false, cameraManager.camera);
            }
        }
    }

    @JSMethod
    public void startRunning() {
        mZXingView.startScan();
        // The scan line animation is resumed along with decoding so the box looks active again.
        mZXingView.scanBoxView.setStopMoveScanLine(false);
    }

    @JSMethod
    public void stopRunning() {
        mZXingView.stopScan();
        // Freezes the scan line so the view shows that decoding is paused.
        mZXingView.scanBoxView.setStopMoveScanLine(true);
    }

    @JSMethod
    public void sanNativeQRCode(String imagePath, JSCallback cb) {
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // An empty path is answered at once with resultCode 0 and no background task is started.
        if (TextUtils.isEmpty(imagePath)) {
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "图片路径为空");
            resultMap.put("data", data);
            cb.invoke(resultMap);
        } else {
            // The callback is kept in a static field so the static task can reach it. Each task
            // copies it when created, so overlapping calls each get their own result.
            mJsCallback = cb;
            DecodeImageTask task = new DecodeImageTask();
            task.execute(imagePath);
        }
    }

    /**
     * Decodes one image file off the main thread and reports through the callback captured when
     * the task was built.
     */
    public static final class DecodeImageTask extends AsyncTask<String, String, String> {
        private final JSCallback callback = mJsCallback;

        @Override
        public final String doInBackground(String... params) {
            String imagePath = params[0];
            Bitmap deBitmap = null;
            EnumMap<?, ?> defaultHints = BarcodeDecoder.defaultHints;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first decode reads only the bounds, so the size is known without loading
                // pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, opts);
                int outHeight = opts.outHeight;
                // Downsamples by the image height over 400. Example: 1200 px high gives
                // inSampleSize 3; anything under 400 px, or a non-positive height, gives 0 or less
                // and falls back to 1.
                int sampleSize = outHeight / 400;
                opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
                opts.inJustDecodeBounds = false;
                deBitmap = BitmapFactory.decodeFile(imagePath, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed decode leaves deBitmap null, which is still passed to the decoder.
            String result = BarcodeDecoder.decodeBitmap(deBitmap);
            return result;
        }

        @Override
        public final void onPostExecute(String s) {
            String result = s;
            Map<String, Object> resultMap = new HashMap<>();
            Map<String, Object> data = new HashMap<>();
            // A null or empty result from the decoder is reported as resultCode 0 with an empty
            // data map.
            if (TextUtils.isEmpty(result)) {
                resultMap.put("resultCode", 0);
                resultMap.put("resultMsg", "二维码无法识别");
            } else {
                resultMap.put("resultCode", 1);
                resultMap.put("resultMsg", "识别成功");
                data.put("result", result);
            }
            resultMap.put("data", data);
            callback.invoke(resultMap);
        }
    }


}
