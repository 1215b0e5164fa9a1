/*
 * Draws a text watermark onto a local image file and saves the result as a new JPEG, then reports
 * its path to Weex JS. createWatermark stores the callback and params and checks the read and
 * write storage permissions. It then runs createWatermarkAction directly, or from
 * onRequestPermissionsResult after a grant. createWatermarkAction checks path, watermark, the
 * optional textColor and direction, decodes the image, draws the text through the DrawText2Bitmap
 * builder and saves with saveBitmap. Failures go through resultWeexFail with resultCode 0, and
 * success returns resultCode 1 with data.path.
 */
package com.daldetec.baselibrary.module;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.daldetec.baselibrary.utils.DrawText2Bitmap;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.daldetec.baselibrary.utils.TextAlgin;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class WatermarkModule extends WXModule {

    private JSCallback mJSCallback;

    private HashMap<String, Object> mParams;

    /**权限请求工具*/
    private PermissionUtils mPermissionUtils;

    private String mPath, mWatermark;

    /**
     * Only overwritten when a valid textColor arrives, so a later call without textColor on the
     * same instance reuses the last color rather than red.
     */
    private int mColorInt = Color.RED;

    @JSMethod
    public void createWatermark(HashMap<String, Object> params, JSCallback callback) {
        if (callback == null) {
            return;
        }
        mJSCallback = callback;
        // An empty or null map is rejected before any permission request.
        if (params == null || params.size() == 0) {
            resultWeexFail("参数异常");
            return;
        }
        mParams = params;
        //判断是否拥有读写存储权限
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        mPermissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (mPermissionUtils.isLackPermissions(permissions)) {
            mPermissionUtils.requestPermissions();
        } else {
            createWatermarkAction();
        }
    }

    private void createWatermarkAction() {
        HashMap<String, Object> result = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if (!mParams.containsKey("path")) {
            resultWeexFail("图片本地路径不存在");
            return;
        }
        // path must be a String, or the cast throws ClassCastException.
        mPath = (String) mParams.get("path");
        File file = new File(mPath);
        if (!file.exists()) {
            resultWeexFail("图片本地路径不存在");
            return;
        }
        if (!mParams.containsKey("watermark")) {
            resultWeexFail("水印内容不存在");
            return;
        }
        mWatermark = (String) mParams.get("watermark");
        if (mWatermark == null || mWatermark.equals("")) {
            resultWeexFail("水印内容不存在");
            return;
        }
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name. A bad
        // string stops the call with the 参数异常 failure, and an empty or null string keeps the
        // current color.
        if (mParams.containsKey("textColor")) {
            String textColor = (String) mParams.get("textColor");
            if (textColor != null && !textColor.equals("")) {
                try {
                    mColorInt = Color.parseColor(textColor);
                } catch (IllegalArgumentException e) {
                    resultWeexFail("参数异常");
                    return;
                }
            }
        }
        // LEFT_TOP is the default, and an unrecognised direction string also leaves it.
        TextAlgin algin = TextAlgin.LEFT_TOP;
        if (mParams.containsKey("direction")) {
            String positionType = (String) mParams.get("direction");
            switch (positionType) {
                case "LEFT_TOP":
                    algin = TextAlgin.LEFT_TOP;
                    break;
                case "RIGHT_TOP":
                    algin = TextAlgin.RIGHT_TOP;
                    break;
                case "LEFT_BOTTOM":
                    algin = TextAlgin.LEFT_BOTTOM;
                    break;
                case "RIGHT_BOTTOM":
                    algin = TextAlgin.RIGHT_BOTTOM;
                    break;
                case "CENTER":
                    algin = TextAlgin.CENTER;
                    break;
                default:
                    break;
            }
        }
        try {
            // The file was checked to exist, but opening it can still fail, for example when it is
            // unreadable. That reaches the FileNotFoundException catch below.
            FileInputStream inputStream = new FileInputStream(mPath);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            DrawText2Bitmap drawText2Bitmap = DrawText2Bitmap.newBuilder(mWXSDKInstance.getContext())
                    .bitmap(bitmap)
                    .text(mWatermark)
                    .color(mColorInt)
                    .algin(algin)
                    .build();
            Bitmap newBitmap = drawText2Bitmap.draw();
            // saveBitmap signals failure with an empty string instead of throwing.
            String filePath = saveBitmap(newBitmap);
            if (filePath.equals("")) {
                resultWeexFail("失败");
            } else {
                result.put("resultCode", 1);
                result.put("resultMsg", "成功");
                data.put("path", filePath);
                result.put("data", data);
                mJSCallback.invoke(result);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            resultWeexFail("失败");
        }
    }

    /**
     * 保存到SDCard上面
     */
    private String saveBitmap(Bitmap bitmap) {
        // Output goes to imgs/images/ in the external storage root, named with the current
        // milliseconds, as a quality-90 JPEG.
        String path = Environment.getExternalStorageDirectory() + "/imgs/images/";
        File file = new File(path);
        //如果不存在就新建目录
        if (!file.exists()) {
            file.mkdirs();
        }
        // 保存图片
        String filePath = path + System.currentTimeMillis() + ".jpg";
        file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial is reported straight back to JS as a failure, with no settings dialog.
        if (requestCode == 0) {
            if (mPermissionUtils.hasAllPermissionsGranted(grantResults)) {
                // 如果所有的权限都授予了, 则生成水印
                createWatermarkAction();
            } else {
                resultWeexFail("未获取权限");
            }
        }
    }

    /**
     * Failure results carry only resultCode and resultMsg, with no data key.
     */
    private void resultWeexFail(String message) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("resultCode", 0);
        result.put("resultMsg", message);
        mJSCallback.invoke(result);
    }
}
