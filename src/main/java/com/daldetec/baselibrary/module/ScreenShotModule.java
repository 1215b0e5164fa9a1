/*
 * Captures the current window as a bitmap, crops it to a rectangle sent from Weex JS, writes it as
 * a JPEG on external storage and reports the result through a JS callback. screenShotWithParams
 * stores the params and callback in fields, then either requests the storage permission or reads
 * x, y, width and height and calls shotScreen. After a grant, onRequestPermissionsResult replays
 * screenShotWithParams with those stored fields. shotScreen clamps the rectangle, saves through
 * saveFile and answers the stored callback with resultCode 1 and the file path, or resultCode 0.
 */
package com.daldetec.baselibrary.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScreenShotModule extends WXModule {

    /**
     * Kept so that onRequestPermissionsResult can replay the same request after the permission
     * dialog, because the original call has already returned by then.
     */
    private HashMap<String, Object> mParams;

    private JSCallback mJSCallback;

    private PermissionUtils permissionUtils;
    //需要的权限

    private static final String[] PERMISSIONS = new String[]{
            //读写权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Runs on the UI thread, where the decor view's drawing cache is built.
     */
    @JSMethod(uiThread = true)
    public void screenShotWithParams(HashMap<String, Object> params, JSCallback callback) {
        if (callback == null) {
            return;
        }
        mJSCallback = callback;
        mParams = params;

        // The instance context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        permissionUtils = new PermissionUtils(activity);
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            permissionUtils.requestPermissions();
        } else {
            int x = 0;
            int y = 0;
            int width = 0;
            int height = 0;
            if (params != null) {
                // Each value is turned into its string form and parsed as an int, so both 50 and
                // "50" give 50. A missing key or null params leaves 0, which shotScreen reads as
                // full width or height.
                x = (params.containsKey("x") ? Integer.valueOf(String.valueOf(params.get("x"))) : 0);
                y = (params.containsKey("y") ? Integer.valueOf(String.valueOf(params.get("y"))) : 0);
                width = (params.containsKey("width") ? Integer.valueOf(String.valueOf(params.get("width"))) : 0);
                height = (params.containsKey("height") ? Integer.valueOf(String.valueOf(params.get("height"))) : 0);
            }
            Log.e("ScreenShotModule", "传入参数,x:" + x + ",y:" + y + ",width:" + width + ",height:" + height);
            shotScreen(x, y, width, height);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-entering screenShotWithParams checks the permissions again before shooting.
        if (requestCode == 0) {
            if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                // 如果所有的权限都授予了, 则执行截屏
                screenShotWithParams(mParams, mJSCallback);
            } else {
                // 如果没有授予权限，设置权限跳转弹窗
                permissionUtils.showDialog();
            }
        }
    }

    private void shotScreen(int x, int y, int width, int height) {
        Map<String, Object> results = new HashMap<>();
        //获取window的decorview
        Activity activity = (Activity) mWXSDKInstance.getContext();
        View dView = activity.getWindow().getDecorView();
        // The whole decor view is rendered into its drawing cache. getDrawingCache can return
        // null, and that case is reported below as a failure.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap shotBitmap = dView.getDrawingCache();
        // (1)获取Bitmap对象：通过DrawingCache，生成Bitmap对象，便于后期操作
        int bmpW = shotBitmap == null ? 0 : shotBitmap.getWidth();
        int bmpH = shotBitmap == null ? 0 : shotBitmap.getHeight();
        // Negative origins are clamped to 0. Width and height of 0 mean the full bitmap, and both
        // are cut to fit inside the bitmap. For example, with a 1080x1920 bitmap, x=100 and
        // width=0 gives width 1080, which is then cut to 980.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        // 默认为全屏
        if (width == 0) {
            width = bmpW;
        }
        if (width > bmpW - x) {
            width = bmpW - x;
        }

        if (height == 0) {
            height = bmpH;
        }
        if (height > bmpH - y) {
            height = bmpH - y;
        }
        Map<String, Object> datas = new HashMap<>();
        Log.e("ScreenShotModule", "实际参数,x:" + x + ",y:" + y + ",width:" + width + ",height:" + height);
        if (null != shotBitmap) {
            File file;
            try {
                // createBitmap throws IllegalArgumentException when the clamped width or height is
                // not positive, for example when x is larger than the bitmap width. The catch
                // below reports that as resultCode 0.
                Bitmap bitmap = Bitmap.createBitmap(shotBitmap, x, y, width, height, null, false);
                file = saveFile(bitmap);
                datas.put("filePath", file.getAbsolutePath());
                Uri uri = Uri.fromFile(file);
                // The media-scanner broadcast makes the new file show up in gallery apps.
                mWXSDKInstance.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                results.put("resultCode", 1);
                results.put("resultMsg", "截屏成功！");
                results.put("data", datas);
                //保存成功
                Log.e("ScreenShotModule", "截屏成功，并保存到相册！");
            } catch (Exception e) {
                //保存异常
                Log.e("ScreenShotModule", "截屏保存失败！");
                results.put("resultCode", 0);
                results.put("resultMsg", "截屏失败！");
                results.put("data", datas);
            }
        } else {
            //截屏图片为空
            Log.e("ScreenShotModule", "截屏图片为空！");
            results.put("resultCode", 0);
            results.put("resultMsg", "截屏失败！");
            results.put("data", datas);
        }
        mJSCallback.invoke(results);
    }

    /**
     * 保存文件，以时间戳命名，在sd卡相应目录下生成文件
     *
     * @param bm
     */
    private static File saveFile(Bitmap bm) {
        // Writes the bitmap as a quality-100 JPEG under screenshot/ in the external storage root,
        // named with the current milliseconds. If compression fails or there is an IOException,
        // the partial file is deleted and the error is rethrown as RuntimeException, which
        // shotScreen's catch turns into resultCode 0.
        File file;
        String path = getSDPath() + "/screenshot/";
        File dirs = new File(path);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        file = new File(path + "screenshot" + System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                    throw new IOException("compress failed");
                }
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            throw new RuntimeException(e);
        }
        return file;
    }

    /**
     * 获取sd卡路径
     */
    private static String getSDPath() {
        // When storage is not mounted, sdDir stays null and the toString call throws
        // NullPointerException. Inside shotScreen that ends in the catch and gives resultCode 0.
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
}
