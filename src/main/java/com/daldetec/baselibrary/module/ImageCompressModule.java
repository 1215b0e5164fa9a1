/*
 * Compresses an image file for Weex JavaScript and returns the path of a JPEG copy written under
 * external storage. compressImage stores the arguments and callback, then either calls
 * realCompress directly or waits for the permission result, which replays realCompress with the
 * stored arguments. realCompress checks the extension and that the file exists, measures its size
 * in kilobytes, and may return the original when it is below minCompressSize. Otherwise it hands
 * copies of its state to a background thread that decodes, compresses and writes the file, and
 * invokes the callback from that thread. Results carry resultCode, resultMsg and, on success,
 * data.path.
 */
package com.daldetec.baselibrary.module;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <b>功能描述:<p>
 * 图片压缩<p>
 */
public class ImageCompressModule extends WXModule {

    private JSCallback mJSCallback;
    private HashMap<String, Object> data;
    private HashMap<String, Object> params;
    private HashMap<String, Object> result;
    private static final String JPG = "jpg";
    private static final String JPEG = "jpeg";
    private static final String PNG = "png";
    private static final String WEBP = "webp";
    private static final String GIF = "gif";
    private static final String BMP = "bmp";
    /**
     * Lower-case extensions accepted by isImage, filled once by the static block.
     */
    private static List<String> format = new ArrayList<>();
    private String path;
    /**
     * File size in whole kilobytes from integer division; for example, 1500 bytes gives 1.
     */
    private int fileSize;
    /**
     * quality and minCompressSize are fields, so a call that omits the key keeps the value set by
     * an earlier call. quality starts at 100.
     */
    private int quality = 100;
    private int minCompressSize = 100;
    private PermissionUtils permissionUtils;
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static {
        format.add(JPG);
        format.add(JPEG);
        format.add(PNG);
        format.add(WEBP);
        format.add(GIF);
        format.add(BMP);
    }

    @JSMethod
    public void compressImage(HashMap<String, Object> arg1, final JSCallback jsCallback) {

        if (jsCallback == null) {
            return;
        }
        // Each call gets fresh maps, so a map already captured by a running compression thread is
        // not reused by this call.
        result = new HashMap<>();
        data = new HashMap<>();
        params = arg1;
        mJSCallback = jsCallback;
        //申请权限
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            permissionUtils.requestPermissions();
        } else {
            realCompress(arg1);
        }
    }

    private void realCompress(HashMap<String, Object> arg1) {
        if (arg1.containsKey("path")) {
            // A call without "path" keeps the path from the previous call, and isImage then checks
            // that path.
            path = (String) arg1.get("path");
        }
        if (!isImage(path)) {
            result.put("resultCode", 0);
            result.put("resultMsg", "图片路径错误");
            mJSCallback.invoke(result);
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            result.put("resultCode", 0);
            result.put("resultMsg", "图片不存在");
            mJSCallback.invoke(result);
            return;
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            // The byte count from available() is converted to KB. It drives both the
            // minCompressSize shortcut and the choice of compression method.
            fileSize = inputStream.available() / 1024;
            Log.i("available", String.valueOf(inputStream.available()));
            Log.i("fileSize", String.valueOf(fileSize));
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            result.put("resultCode", 0);
            result.put("resultMsg", e.getMessage());
            mJSCallback.invoke(result);
            return;
        }
        if (arg1.containsKey("quality")) {
            // The cast requires the value to be an Integer.
            quality = (int) arg1.get("quality");
        }
        //如果设置了最小压缩大小且大于文件大小，就不压缩，直接返回文件本身路径
        if (arg1.containsKey("minCompressSize")) {
            minCompressSize = (int) arg1.get("minCompressSize");
            // Example: with minCompressSize 200 and a 150 KB file, the original path is returned
            // with resultCode 1 and no new file is written.
            if (minCompressSize > fileSize) {
                data.put("path", file.getAbsolutePath());
                result.put("data", data);
                result.put("resultCode", 1);
                result.put("resultMsg", "不需要压缩了");
                mJSCallback.invoke(result);
                return;
            }
        }

        // The thread works on these snapshots because a later compressImage call replaces the
        // fields, including with new result and data maps. This run must keep its own inputs and
        // report to its own callback.
        final HashMap<String, Object> curResult = result;
        final HashMap<String, Object> curData = data;
        final JSCallback curCallback = mJSCallback;
        final String curPath = path;
        final int curFileSize = fileSize;
        final int curQuality = quality;
        //压缩图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(curPath);
                if (bitmap == null) {
                    curResult.put("resultCode", 0);
                    curResult.put("resultMsg", "图片解析失败");
                    curCallback.invoke(curResult);
                    return;
                }
                ByteArrayOutputStream baos;
                // Files larger than 1024 KB are also scaled down; smaller ones are only
                // re-encoded.
                if (curFileSize > 1024) {
                    baos = sizeAndQualityCompress(bitmap, curQuality);
                } else {
                    baos = qualityCompress(bitmap, curQuality);
                }
                createFile();
                // The output is named with the current millis plus ".jpg" under imgs/images, and
                // it is always JPEG whatever the input format was.
                File file = new File(Environment.getExternalStorageDirectory() + "/imgs/images/" + System.currentTimeMillis() + ".jpg");
                try {
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        outputStream.write(baos.toByteArray());
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    curData.put("path", file.getAbsolutePath());
                    curResult.put("data", curData);
                    curResult.put("resultCode", 1);
                    curResult.put("resultMsg", "成功");
                    curCallback.invoke(curResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    curResult.put("resultCode", 0);
                    curResult.put("resultMsg", e.getMessage());
                    curCallback.invoke(curResult);
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 如果没有获取权限，那么可以提示用户去设置界面--->应用权限开启权限
        if (requestCode == 0) {
            // On denial, the failure is reported first and then PermissionUtils.showDialog is
            // called.
            if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                realCompress(params);
            } else {
                result.put("resultCode", 0);
                result.put("resultMsg", "没有相关权限");
                mJSCallback.invoke(result);
                permissionUtils.showDialog();
            }
        }
    }


    /**
     * 通过调整画质进行压缩
     */
    private ByteArrayOutputStream qualityCompress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Any quality other than 100 is divided by 5: 80 gives 16 and 50 gives 10, while exactly
        // 100 stays 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality != 100 ? quality / 5 : quality, baos);
        return baos;
    }

    /**
     * 通过调整画质及尺寸进行压缩
     */
    private ByteArrayOutputStream sizeAndQualityCompress(Bitmap bitmap, int quality) {
        // Both sides are scaled by quality as a percentage, with a minimum of 1 pixel. For
        // example, 2000×1000 at quality 50 becomes 1000×500 encoded at JPEG quality 50, and
        // quality 0 gives 1×1.
        int kuanDu = Math.max(1, bitmap.getWidth() * quality / 100);
        int gaoDu = Math.max(1, bitmap.getHeight() * quality / 100);
        Bitmap thub = Bitmap.createBitmap(kuanDu, gaoDu, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thub);
        Rect rect = new Rect(0, 0, kuanDu, gaoDu);
        // A null source rectangle draws the whole bitmap, stretched into the destination
        // rectangle.
        canvas.drawBitmap(bitmap, null, rect, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thub.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos;
    }

    /**
     * 判断文件是否是图片类型
     */
    private boolean isImage(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and the
        // whole path is compared; "a/b.PNG" yields "png" and is accepted.
        String str = path.substring(path.lastIndexOf(".") + 1, path.length());
        return format.contains(str.toLowerCase());
    }

    private void createFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/imgs/images/");
        // The directory and its parents are created before writing, since FileOutputStream does
        // not create missing directories.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
    }
}
