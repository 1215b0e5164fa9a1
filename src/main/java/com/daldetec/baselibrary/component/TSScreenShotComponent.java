/*
 * Captures the component's host view as a JPEG when JavaScript calls screenShot, and reports the
 * saved path through the stored JSCallback. If the storage write permission is missing it is
 * requested first; onRequestPermissionsResult resumes the capture when request code 0 returns with
 * all permissions granted, and otherwise shows the PermissionUtils dialog. The callback and the
 * PermissionUtils instance stay in fields between those two calls.
 */
package com.daldetec.baselibrary.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXDiv;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * TS视图截屏组件
 */
@Component(lazyload = false)
public class TSScreenShotComponent extends WXDiv {

    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private PermissionUtils permissionUtils;
    private Context context;

    /**
     * Kept across calls: a later screenShot with a null callback reports to the previous one.
     */
    private JSCallback mJSCallback;

    public TSScreenShotComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        super(instance, parent, data);
        context = instance.getContext();
    }

    @JSMethod
    public void screenShot(JSCallback jsCallback) {
        if (jsCallback != null) {
            mJSCallback = jsCallback;
        }
        // The cast requires the Weex instance context to be an Activity.
        permissionUtils = new PermissionUtils((Activity) context);
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            permissionUtils.requestPermissions();
        } else {
            getViewShot();
        }
    }

    private void getViewShot() {
        View v = getHostView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The bitmap is read 100 ms after the cache is built, on the view's thread, and the cache
        // is destroyed once the file is saved.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = v.getDrawingCache();
                String filePath = savePicture(bitmap, "screenshot_" + System.currentTimeMillis() + ".jpg");
                v.destroyDrawingCache();
                if (mJSCallback != null) {
                    Map<String, Object> result = new HashMap<>();
                    Map<String, Object> data = new HashMap<>();
                    // resultCode 1 with the absolute path on success; 0 with an empty filePath
                    // when the bitmap was null or saving failed.
                    if (TextUtils.isEmpty(filePath)) {
                        result.put("resultCode", 0);
                        result.put("resultMsg", "截取视图失败！");
                    } else {
                        result.put("resultCode", 1);
                        result.put("resultMsg", "截取视图成功！");
                    }
                    data.put("filePath", filePath);
                    result.put("data", data);
                    mJSCallback.invoke(result);
                }
            }
        }, 100);
    }

    public String savePicture(Bitmap bitmap, String pictureName) {
        if (bitmap == null) {
            return "";
        }
        // Files go into a screenshot folder at the external storage root; the timestamped name
        // keeps captures apart, and an existing file with the same name is overwritten.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenshot";
        File file = new File(path);
        // 如果指定文件夹不存在，则创建该文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
        File pictureFile = new File(file, pictureName);
        try {
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
            try {
                // JPEG at quality 90; the stream is closed even if compression throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // The media scanner broadcast lets gallery apps index the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(pictureFile));
            context.sendBroadcast(intent);
            return pictureFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 0 is handled, and nothing happens without a PermissionUtils
            // created by an earlier screenShot call.
            case 0:
                if (permissionUtils == null) {
                    break;
                }
                if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                    getViewShot();
                } else {
                    permissionUtils.showDialog();
                }
                break;
        }

    }

}
