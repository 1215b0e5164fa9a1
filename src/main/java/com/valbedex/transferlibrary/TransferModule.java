/*
 * Exposes file download and upload to Weex JavaScript as two JS methods, each reporting back
 * through a JS callback with a resultCode/resultMsg/data map. Each call stores its params, its
 * callback and a request type (1 upload, 2 download). On Android 13 and later, an upload first
 * checks media read permissions; if any are missing it requests them with code 1861, and
 * onRequestPermissionsResult later resumes startUpload or startDownload from the stored fields.
 * Downloads are saved by HttpHelper into a folder under the public Downloads directory, and their
 * network callbacks post messages to a main-looper handler that updates the progress dialog and
 * reports the result. Upload callbacks report their result directly from the HTTP callback.
 */
package com.valbedex.transferlibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.location.DataUrl;
import app.location.HttpHelper;
import app.location.ProgressListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TransferModule extends WXModule {
    /**
     * One dialog at a time: showDownloadDialog dismisses any earlier one before replacing it, and
     * handler messages 1 and 2 dismiss it when a download ends.
     */
    private Dialog progressDialog;
    /**
     * Whole percent from 0 to 100, written by downloadListener and read by the handler when it
     * gets message 3.
     */
    private int progress;
    private TextView progressText;
    private String uploadParams;
    private String downloadParams;
    /**
     * Callback of the latest JS call; startDownload and startUpload copy it into a final local so
     * each request's result goes to the callback it was started with.
     */
    private JSCallback callback;
    private String savePath;
    /**
     * Read by onRequestPermissionsResult to pick which start method to resume after the permission
     * prompt: 1 resumes upload and any other value resumes download.
     */
    private int requestType;
    /**
     * Overwritten only when the download params contain show_progress, so without that key it
     * keeps the value from the previous download, starting as true.
     */
    private boolean showProgress = true;
    private boolean saveToDcim = false; //是否保存到本地相册
    /**
     * Shared result map that invokeCallback clears and refills on every call.
     */
    private HashMap<String, Object> resultMap = new HashMap<>();
    /**
     * Bound to the main looper so the dialog and progress text are only touched on the UI thread,
     * while the OkHttp callbacks post to it from their own thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 is success with the callback and saved path in obj, 2 is failure with
            // the callback and a message in obj, and 3 is a progress tick that reads the progress field.
            switch (msg.what) {
                //下载成功
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // obj is Object[]{callback, savedPath}, and the callback is the one captured
                    // when this download started.
                    Object[] downloadResult = (Object[]) msg.obj;
                    String downloadFilePath = (String) downloadResult[1];
                    LogUtils.d("返回值", "下载成功----》" + downloadFilePath);
                    HashMap<String, Object> downSuccMap = new HashMap<>();
                    downSuccMap.put("filePath", downloadFilePath);
                    downSuccMap.put("fileName", downloadFilePath);
                    downSuccMap.put("pathType", 0);
                    invokeCallback((JSCallback) downloadResult[0], 1, "下载成功", downSuccMap);
                    // Gallery copy runs after JS has been told the path, so when the insert
                    // succeeds the file at that path is deleted afterwards.
                    if (saveToDcim) {
                        //用于将照片保存到相册
                        saveImageToGallery(mWXSDKInstance.getContext(), downloadFilePath);
                    }
                    break;
                case 2:
                    //下载失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Object[] failResult = (Object[]) msg.obj;
                    invokeCallback((JSCallback) failResult[0], 0, (String) failResult[1], null);
                    break;
                case 3:
                    //更新进度
                    if (progressText != null) {
                        // For example, progress 37 shows "37/100".
                        progressText.setText(String.format("%d/100", progress));
                    }
                    break;
            }
        }
    };

    /**
     * Uses the callback field, for errors found synchronously before any request is sent.
     */
    private void invokeCallback(int resultCode, String resultMsg, HashMap<String, Object> data) {
        invokeCallback(callback, resultCode, resultMsg, data);
    }

    /**
     * A null target silently drops the result. For example, (cb, 0, "url错误", null) sends
     * {resultCode:0, resultMsg:"url错误"}; data is attached only when resultCode is 1.
     */
    private void invokeCallback(JSCallback target, int resultCode, String resultMsg, HashMap<String, Object> data) {
        if (target == null) {
            return;
        }
        // Clearing removes a "data" key left by an earlier success, so a later failure carries
        // only code and message.
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        if (resultCode == 1) {
            //返回数据
            resultMap.put("data", data);
        }
        target.invoke(resultMap);
    }

    private PermissionUtils permissionUtils;

    /**
     * @param params 下载请求参数
     * @function 文件下载
     */
    @JSMethod
    public void download(String params, JSCallback callback) {
        LogUtils.d("params:" + params);
        // When AuthorityManager init fails, the call returns without invoking the callback.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        this.downloadParams = params;
        this.callback = callback;
        requestType = 2;
        // Assumes the Weex context is an Activity. A false result means permissions were requested
        // and the download resumes in onRequestPermissionsResult.
        if (!checkPermissions((Activity) mWXSDKInstance.getContext(), downloadParams, requestType)) {
            return;
        }
        startDownload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1861 is the code passed to requestPermissions in checkPermissions; results for other
        // codes are ignored.
        if (requestCode == 1861) {
            // Set only by checkPermissions when it found permissions to check.
            if (permissionUtils == null) {
                return;
            }
            if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                if (requestType == 1) {
                    startUpload();
                } else {
                    startDownload();
                }
            } else {
                // On denial only the PermissionUtils dialog is shown; the JS callback is not
                // invoked on this path.
                permissionUtils.showDialog();
            }
        }
    }

    /**
     * @param params       上传请求参数
     * @param mJSCallback: 回调函数
     * @function 文件上传
     */
    @JSMethod
    public void upload(String params, JSCallback mJSCallback) {
        LogUtils.d("文件上传请求参数：" + params);
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        // Upload rejects a null callback before storing any state, unlike download.
        if (mJSCallback == null) {
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        this.uploadParams = params;
        this.callback = mJSCallback;
        requestType = 1;
        if (!checkPermissions(activity, params, 1)) {
            return;
        }
        startUpload();
    }

    /**
     * 进度
     */
    private void showDownloadDialog(Context context) {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(context).inflate(R.layout.downloading_layout, null);
        Animation animRotate = AnimationUtils.loadAnimation(context, R.anim.util_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        animRotate.setInterpolator(interpolator);
        ImageView imgDownload = view.findViewById(R.id.img_download);
        imgDownload.setAnimation(animRotate);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new AlertDialog.Builder(context)
                .setTitle("")
                .setView(view)
                .create();
        // Transparent window background so only the layout's own background is visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable by back or outside touch, so it closes only through handler messages 1 or
        // 2 or when a new dialog replaces it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressText = view.findViewById(R.id.tv_progress);
        // Opens showing the current value of the progress field.
        progressText.setText(String.format("%d/100", progress));
        progressDialog.show();
    }


    private void saveImageToGallery(Context context, String filePath) {
        try {
            File file = new File(filePath);
            // insertImage copies the file into MediaStore and returns a content URI string, or
            // null on failure. The source file is deleted only for a non-empty URI, so after a
            // failed insert the file stays in Downloads.
            String imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, file.getName(), "gallery");
            if (!TextUtils.isEmpty(imageUrl)) {
                file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void addPermissionForFile(Set<String> permissions, String filePath) {
        // Lower-cased so suffix checks match, for example "IMG.JPG" counts as ".jpg".
        String fileName = filePath.toLowerCase();
        final String permission;
        if (isImageFile(fileName)) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else if (isVideoFile(fileName)) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (isAudioFile(fileName)) {
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            // Files with other extensions, such as "doc.pdf", add no permission.
            return;
        }
        // The set drops duplicates: three .jpg files add READ_MEDIA_IMAGES only once.
        permissions.add(permission);
    }

    private boolean isImageFile(String fileName) {
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") ||
                fileName.endsWith(".gif") || fileName.endsWith(".webp") || fileName.endsWith(".bmp") ||
                fileName.endsWith(".heic") || fileName.endsWith(".heif");
    }

    private boolean isVideoFile(String fileName) {
        return fileName.endsWith(".mp4") || fileName.endsWith(".mov") || fileName.endsWith(".avi") ||
                fileName.endsWith(".mkv") || fileName.endsWith(".3gp") || fileName.endsWith(".webm") ||
                fileName.endsWith(".m4v");
    }

    private boolean isAudioFile(String fileName) {
        return fileName.endsWith(".mp3") || fileName.endsWith(".wav") || fileName.endsWith(".aac") ||
                fileName.endsWith(".flac") || fileName.endsWith(".ogg") || fileName.endsWith(".m4a") ||
                fileName.endsWith(".amr");
    }

    /**
     * @param activity    上下文
     * @param params      请求参数
     * @param requestType 请求类型，1为上传，2为下载
     * @return 是否已具备所需权限
     */
    private boolean checkPermissions(Activity activity, String params, int requestType) {
        // Empty for downloads and for uploads below Android 13, so those go ahead at once.
        String[] permissions = getRequiredPermissions(params, requestType);
        if (permissions.length == 0) {
            return true;
        }
        // A new instance per check, so onRequestPermissionsResult uses the one that made the
        // latest request.
        permissionUtils = new PermissionUtils(activity);
        // Returns false after requesting, so the caller defers the start to
        // onRequestPermissionsResult.
        if (permissionUtils.isLackPermissions(permissions)) {
            permissionUtils.requestPermissions(1861);
            return false;
        }
        return true;
    }

    private String[] noPermissions() {
        return new String[0];
    }

    /**
     * 从上传参数中提取需要申请权限的媒体类型
     */
    private String[] parsePermissions(String params) {
        Set<String> permissions = new LinkedHashSet<>();
        try {
            // Bad JSON or a missing object throws and is caught below; the result is then whatever
            // was collected before the exception, possibly nothing, and the upload is not blocked.
            JSONObject mJSONObject = JSON.parseObject(params);
            JSONArray mJSONArray = mJSONObject.getJSONArray("datas");
            if (mJSONArray == null) {
                return new String[0];
            }
            for (int i = 0; i < mJSONArray.size(); i++) {
                String localPath = mJSONArray.getString(i);
                if (TextUtils.isEmpty(localPath)) {
                    continue;
                }
                // Data URLs are skipped because they are not file paths and so add no media
                // permission.
                if (DataUrl.isDataUrl(localPath)) {
                    continue;
                }
                addPermissionForFile(permissions, localPath);
            }
        } catch (Exception e) {
            LogUtils.e("解析上传权限参数失败：" + e.getMessage());
        }
        return permissions.toArray(new String[0]);
    }

    private String[] getRequiredPermissions(String params, int requestType) {
        // Downloads ask for no runtime permission here.
        if (requestType == 2) {
            return noPermissions();
        }
        return getPermissionsForSdk(params);
    }

    private void startDownload() {
        // Reads URLString, fileDir, saveToDCIM, params, heads, method and show_progress from the
        // download params.
        JSONObject mJSONObject = JSON.parseObject(downloadParams);
        String URLString = mJSONObject.getString("URLString");
        if (URLString == null || URLString.equals("") || (!URLString.startsWith("http://") && !URLString.startsWith("https://"))) {
            //url错误
            invokeCallback(0, "url错误", null);
            return;
        }
        String fileDirName = mJSONObject.getString("fileDir");
        if (fileDirName == null || fileDirName.equals("")) {
            //fileDirName参数错误
            invokeCallback(0, "fileDirName参数错误", null);
            return;
        }
        saveToDcim = mJSONObject.getBooleanValue("saveToDCIM");
        JSONObject params = mJSONObject.getJSONObject("params");
        JSONObject headers = mJSONObject.getJSONObject("heads");
        String method = mJSONObject.getString("method");
        // Anything other than the exact string "POST", including null or "post", becomes GET.
        if (!"POST".equals(method)) {
            method = "GET";
        }
        Context context = mWXSDKInstance.getContext();
        //本地路径
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // fileDir is joined as given, so it may contain ".." or nested folders; the next check
        // decides.
        File savePathFile = new File(downloadsDir + File.separator + fileDirName);
        // For example, fileDir "a/b" stays inside Downloads and is accepted, while "../Pictures"
        // resolves outside and is rejected.
        if (!isInsideDirectory(downloadsDir, savePathFile)) {
            //fileDirName参数错误
            invokeCallback(0, "fileDirName参数错误", null);
            return;
        }
        if (!savePathFile.exists()) {
            //不存在指定目录则新建
            savePathFile.mkdirs();
        }
        // Built with a trailing separator and passed to executeRequest as the save location.
        savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileDirName + File.separator;
        //判断是否显示进度条
        if (mJSONObject.containsKey("show_progress")) {
            showProgress = mJSONObject.getBooleanValue("show_progress");
        }
        if (showProgress) {
            //显示加载dialog
            showDownloadDialog(mWXSDKInstance.getContext());
        }
        final JSCallback downloadCallback = callback;
        // downloadListener drives progress messages, and the Callback turns the response into
        // handler message 1 or 2.
        HttpHelper.executeRequest(URLString, params, savePath, downloadListener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("下载请求出错：" + e.toString());
                // Failure goes through the handler so the dialog is dismissed on the UI thread.
                handler.obtainMessage(2, new Object[]{downloadCallback, "请求出错！"}).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtils.d("下载请求成功：" + response.code() + "," + "内容：" + response.toString());
                Message msg;
                if (response.code() == 200) {
                    // The file is written here, on the callback thread, before the handler is
                    // told; a null path is reported as a save failure.
                    String path = HttpHelper.saveResponseToDownloads(context, response, fileDirName);
                    if (path != null) {
                        LogUtils.d("下载请求成功，文件保存成功……………………", path);
                        msg = handler.obtainMessage(1, new Object[]{downloadCallback, path});
                    } else {
                        LogUtils.d("下载请求成功，文件保存失败……………………");
                        msg = handler.obtainMessage(2, new Object[]{downloadCallback, "保存文件失败"});
                    }
                } else {
                    // A non-200 response is closed because its body is never read.
                    response.close();
                    msg = handler.obtainMessage(2, new Object[]{downloadCallback, "下载失败"});
                }
                msg.sendToTarget();
            }
        }, method, headers);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator suffix stops
     * a sibling from matching by prefix: "/d/DownloadX" starts with "/d/Download" but not with
     * "/d/Download/".
     */
    private boolean isInsideDirectory(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    private String[] getPermissionsForSdk(String params) {
        // READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and READ_MEDIA_AUDIO exist from API 33 (TIRAMISU);
        // below that no permissions are requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return parsePermissions(params);
        }
        return new String[0];
    }

    private void startUpload() {
        HashMap<String, Object> resultMap = new HashMap<>();
        JSONObject mJSONObject = JSON.parseObject(uploadParams);
        String URL_STRING = mJSONObject.getString("URLString");
        if (URL_STRING == null || URL_STRING.equals("") || (!URL_STRING.startsWith("http://") && !URL_STRING.startsWith("https://"))) {
            //url错误
            invokeCallback(0, "url错误", null);
            return;
        }
        //params
        JSONObject params = null;
        if (mJSONObject.containsKey("params")) {
            params = mJSONObject.getJSONObject("params");
        }
        //headers
        JSONObject headers = null;
        if (mJSONObject.containsKey("heads")) {
            headers = mJSONObject.getJSONObject("heads");
        }
        // The params object is re-parsed into a String-to-String map, the form
        // HttpHelper.uploadFile takes.
        HashMap<String, String> paramsMap = null;
        if (params != null) {
            paramsMap = JSONObject.parseObject(params.toJSONString(), new TypeReference<HashMap<String, String>>() {
            });
        }
        // A missing datas array fails with code 0 before any request is sent.
        JSONArray jsonDatas = mJSONObject.getJSONArray("datas");
        if (jsonDatas == null) {
            invokeCallback(0, "参数错误,没有待上传的文件", null);
            return;
        }
        //准备上传的文件数组
        String[] datas = new String[jsonDatas.size()];
        // Each entry is read as a string; entries may be file paths or data URLs, matching how
        // parsePermissions reads them.
        for (int i = 0; i < jsonDatas.size(); i++) {
            datas[i] = jsonDatas.getString(i);
        }
        // An empty datas array is rejected the same way as a missing one.
        if (datas.length == 0 || datas.equals("")) {
            invokeCallback(0, "参数错误,没有待上传的文件", null);
            return;
        }
        final JSCallback uploadCallback = callback;
        HttpHelper.uploadFile(URL_STRING, paramsMap, Arrays.asList(datas), headers, uploadListener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("上传请求失败：" + e.getMessage());
                // Upload results call invokeCallback directly from the OkHttp callback, not
                // through the handler.
                invokeCallback(uploadCallback, 0, "网络请求异常", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.d("上传请求成功:" + response.code() + "，内容：");
                HashMap<String, Object> resultMap = new HashMap<>();
                String dataStr = "";
                if (response.body() != null) {
                    // Reads the whole body as text, which is returned to JS as dataStr on success.
                    dataStr = response.body().string();
                }
                int httpCode = response.code();
                resultMap.put("dataStr", dataStr);
                // Only status 200 counts as success; for example, 201 is reported as 上传失败.
                if (httpCode == 200) {
                    invokeCallback(uploadCallback, 1, "上传成功", resultMap);
                } else {
                    invokeCallback(uploadCallback, 0, "上传失败", null);
                }
            }
        });
    }

    /**
     * Upload progress is only logged; no dialog is shown for uploads.
     */
    private final ProgressListener uploadListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            LogUtils.e("上传文件大小：" + bytesRead + ",文件总大小：" + contentLength);
        }
    };

    private final ProgressListener downloadListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            LogUtils.d("下载文件大小" + bytesRead + ",文件总大小：" + contentLength);
            Message msg;
            // A zero length would divide by zero, so no progress tick is sent.
            if (contentLength == 0) {
                return;
            } else {
                // Multiplies in long before dividing, so large files do not overflow int; for
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                progress = (int) (bytesRead * 100 / contentLength);
                LogUtils.d("下载进度：" + progress);
                // Message 3 carries no payload; the handler reads the progress field instead.
                msg = handler.obtainMessage(3);
            }
            msg.sendToTarget();
        }
    };
}
