/*
 * Connects JavaScript to the device's picture and video pickers through three pick calls and a
 * preview call on a Weex module. Each pick call stores its callback, raw params and a type code in
 * fields. Without the camera option it first tries the system document picker. Otherwise it checks
 * the camera permission and runs the picker library's camera or gallery screen. Answers come back
 * through onActivityResult, keyed by request code 188 (library) or 1102 (document picker), and
 * through onRequestPermissionsResult, which re-dispatches on the stored type. The result maps and
 * the callback field are shared by all calls, so a new pick replaces the callback that the next
 * answer goes to.
 */
package com.daldetec.pictureselectorlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields hold the state a pick call leaves for its later answer, which arrives in onActivityResult
 * or onRequestPermissionsResult; the option fields are overwritten by each realPick method.
 */
public class PictureSelectModule extends WXModule {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; it is separate from
     * the 188 code the picker library returns results under.
     */
    private static final int PICTURE_SELECT_REQUEST_CODE = 1101;

    /**
     * Callback of the most recent pick call; onActivityResult and a permission denial answer
     * through it.
     */
    private JSCallback callback;
    /**
     * Raw JSON of the most recent pick, kept so it can be parsed again once a permission request
     * is granted.
     */
    private String params;

    /**
     * Created by a pick call only on the permission path; onRequestPermissionsResult reads it, so
     * that path must have run first.
     */
    private PermissionUtils permissionUtils;

    //支持多选
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Reused reply map: onActivityResult clears it before each answer, and the list of chosen
     * files goes in under "data".
     */
    private HashMap<String,Object> result = new HashMap<>();
    /**
     * Nested payload placed under result's "data" key, with keys "paths", "fileNames" and
     * "pathType".
     */
    private HashMap<String,Object> data = new HashMap<>();
    /**
     * Chooses which realPick method runs after permission is granted; the starting value 0 matches
     * none of the TYPE_ constants.
     */
    private int type = 0;

    private boolean openCamera = false; //是否开启相机
    private boolean showCamera = false;//是否显示相机选项
    private boolean isCompress = false;//是否开启压缩
    private boolean isShowNumber = false;//是否显示选择序号
    /**
     * Maximum selection count, defaulting to 15 when params omit "limit".
     */
    private int limit = 15;
    private int compressQuality = 100;//压缩质量
    private boolean isCrop = false;
    private int aspectRatioX = 0;
    private int aspectRatioY = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    /**
     * The three pick kinds stored in type and checked in onRequestPermissionsResult.
     */
    private static final int TYPE_PICK_IMAGE = 1;
    private static final int TYPE_PICK_VIDEO = 2;
    private static final int TYPE_PICK_ALL = 3;
    /**
     * Request code for the ACTION_OPEN_DOCUMENT intent, checked in onActivityResult next to the
     * library's 188.
     */
    private static final int SYSTEM_DOCUMENT_PICKER_REQUEST_CODE = 1102;

    @JSMethod
    public void pick(String params,JSCallback callback) {
        // If the authority check fails, the call returns without invoking the callback.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        try {
            // Stored before anything is launched, because the answer arrives later through
            // onActivityResult or the permission callback.
            this.callback = callback;
            this.params = params;
            this.type = TYPE_PICK_IMAGE;
            // parseParams gives an empty object for null or malformed input, so the containsKey
            // checks below need no null test.
            JSONObject json = parseParams(params);
            this.openCamera = json.containsKey("openCamera") && json.getBooleanValue("openCamera");
            // The limit is clamped to at least 1: "limit":0 or -3 gives 1, a missing key gives 15,
            // and only a value above 1 lets the document picker allow several files.
            int typeLimit = json.containsKey("limit") ? Math.max(1, json.getIntValue("limit")) : 15;
            this.limit = typeLimit;
            // When the camera isn't requested, the system document picker is tried first. The code
            // falls through to the permission and library path only when that picker can't be
            // launched. The system picker is told only single or multiple, not the exact limit.
            if (!openCamera && launchDocumentPicker(new String[]{"image/*"}, typeLimit > 1)) {
                return;
            }
            // 请求权限
            permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
            // Only the camera permission is listed; for the gallery the array is empty.
            String[] permissions = getImagePermissions(openCamera);
            // When a listed permission is missing, the request is made and the answer comes back
            // to onRequestPermissionsResult under PICTURE_SELECT_REQUEST_CODE.
            if (permissionUtils.isLackPermissions(permissions)) {
                //如果没有权限
                //前去请求权限
                permissionUtils.requestPermissions(PICTURE_SELECT_REQUEST_CODE);
            } else {
                //有权限，直接执行
                //拍照，拿图片
                realPickImage(params);
            }
        } catch (Exception e) {
            // Any exception on this path is logged and reported as resultCode 0 with the exception
            // message appended.
            android.util.Log.e("PictureSelectModule", "pick error", e);
            result.clear();
            result.put("resultCode", 0);
            result.put("resultMsg", "打开相册失败:" + e.getMessage());
            if (callback != null) {
                callback.invoke(result);
            }
        }
    }

    /*
    真正实现选择相片，当权限已经允许
     */
    private void realPickImage(String params) {
        //接收参数
        JSONObject json = parseParams(params);
        //接收是否打开相机，即是否开启拍照
        if (json.containsKey("openCamera")) {
            // Each option below is reset to its default when its key is missing, so settings from
            // an earlier call don't carry over; unlike pick, limit is used as given, without the
            // minimum of 1.
            openCamera = json.getBoolean("openCamera");
        } else {
            openCamera = false;
        }

        //接收是否显示拍照,是否在选择列表里面添加一个拍照选项
        if (json.containsKey("showCamera")) {
            showCamera = json.getBoolean("showCamera");
        } else {
            showCamera = false;
        }
        //接收最多图片数量
        if (json.containsKey("limit")) {
            limit = json.getInteger("limit");
        } else {
            limit = 15;
        }

        //接收是否压缩
        if (json.containsKey("isCompress")) {
            isCompress = json.getBoolean("isCompress");
        } else {
            isCompress = false;
        }

        //接受压缩质量
        if (json.containsKey("compressQuality")) {
            compressQuality = json.getInteger("compressQuality");
        } else {
            compressQuality = 100;
        }

        //是否显示选择序号
        if (json.containsKey("showSelectedIndex")) {
            isShowNumber = json.getBoolean("showSelectedIndex");
        } else {
            isShowNumber = false;
        }

        //是否开启裁剪
        if (json.containsKey("allowsEditing")) {
            isCrop = json.getBoolean("allowsEditing");
        } else {
            isCrop = false;
        }

        // The four crop fields are read only when allowsEditing is true; otherwise they keep
        // whatever an earlier call set, and they are still passed to the builder below.
        if (isCrop) {
            if (json.containsKey("aspectRatioX")) {
                aspectRatioX = json.getInteger("aspectRatioX");
            } else {
                aspectRatioX = 0;
            }

            if (json.containsKey("aspectRatioY")) {
                aspectRatioY = json.getInteger("aspectRatioY");
            } else {
                aspectRatioY = 0;
            }

            if(json.containsKey("cropWidth")){
                cropWidth = json.getInteger("cropWidth");
            }else{
                cropWidth = 0;
            }
            if(json.containsKey("cropHeight")){
                cropHeight = json.getInteger("cropHeight");
            }else{
                cropHeight = 0;
            }
        }

        // The camera and gallery branches build the same configuration and differ only in
        // openCamera versus openGallery; both return under request code 188, which
        // onActivityResult handles.
        if (openCamera) {
            //调用拍照
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openCamera(PictureMimeType.ofImage())// 图片
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .imageFormat(".jpg")
                    .compress(isCompress)// 是否压缩
                    .enableCrop(isCrop)                // 是否裁剪
                    .withAspectRatio(aspectRatioX, aspectRatioY)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .cropWH(cropWidth, cropHeight)           // 裁剪输出大小 如100*100
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .cropCompressQuality(compressQuality)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        } else {
            //调用相册
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openGallery(PictureMimeType.ofImage())// 图片
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .imageFormat(".jpg")
                    .compress(isCompress)// 是否压缩
                    .enableCrop(isCrop)                // 是否裁剪
                    .withAspectRatio(aspectRatioX, aspectRatioY)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .cropWH(cropWidth, cropHeight)           // 裁剪输出大小 如100*100
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .cropCompressQuality(compressQuality)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    //解析参数，兼容不合法的空参数
    private JSONObject parseParams(String params) {
        // A null parse result or any parse exception yields a new empty JSONObject, so callers
        // never receive null.
        try {
            JSONObject json = JSON.parseObject(params);
            if (json == null) {
                return new JSONObject();
            }
            return json;
        } catch (Exception e) {
            android.util.Log.e("PictureSelectModule", "parse params error: " + e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * The image, video and all-media helpers return the same thing: the camera permission when the
     * camera is requested, otherwise an empty array.
     */
    private String[] getImagePermissions(boolean openCamera) {
        return openCamera ? new String[]{Manifest.permission.CAMERA} : new String[0];
    }

    private String[] getVideoPermissions(boolean openCamera) {
        return openCamera ? new String[]{Manifest.permission.CAMERA} : new String[0];
    }

    private String[] getAllMediaPermissions(boolean openCamera) {
        return openCamera ? new String[]{Manifest.permission.CAMERA} : new String[0];
    }

    /**
     * 使用Android系统文档选择器（Storage Access Framework，无需存储权限）
     * @param mimeTypes 支持的mime类型数组
     * @param allowMultiple 是否允许多选
     * @return 是否成功启动
     */
    private boolean launchDocumentPicker(String[] mimeTypes, boolean allowMultiple) {
        // Every failure path returns false instead of throwing, so the pick methods can fall back
        // to the library picker.
        try {
            if (!(mWXSDKInstance.getContext() instanceof Activity)) {
                android.util.Log.e("PictureSelectModule", "launchDocumentPicker context is not Activity");
                return false;
            }
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeTypes.length == 1) {
                intent.setType(mimeTypes[0]);
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (allowMultiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            // resolveActivity returning null means no installed app handles the intent; false is
            // then returned and the caller takes the permission path.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, SYSTEM_DOCUMENT_PICKER_REQUEST_CODE);
                return true;
            }
            android.util.Log.e("PictureSelectModule", "document picker not available");
            return false;
        } catch (Exception e) {
            android.util.Log.e("PictureSelectModule", "launchDocumentPicker error", e);
            return false;
        }
    }

    /**
     * Gathers the single URI from getData and every ClipData item, copies each one into app
     * storage and returns the paths of the copies that worked. The list is empty for a null intent
     * or when every copy fails.
     */
    private List<String> getPhotoPickerPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }

        // Single-choice results arrive in getData; multiple-choice results arrive in ClipData,
        // which is walked below.
        Uri uri = data.getData();
        if (uri != null) {
            String path = copyUriToFile(uri);
            if (path != null) {
                paths.add(path);
            }
        }

        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri contentUri = clipData.getItemAt(i).getUri();
                String path = copyUriToFile(contentUri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * 从ContentResolver读取Uri数据，复制到应用私有目录，返回文件绝对路径
     */
    private String copyUriToFile(Uri contentUri) {
        // Copies one content URI into the app's own files directory and returns the copy's
        // absolute path, or null on any failure.
        try {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            ContentResolver resolver = activity.getContentResolver();

            // 尝试获取原始文件名
            String fileName = getFileNameFromUri(resolver, contentUri);
            if (fileName != null) {
                // getName drops any directory part of the display name, e.g. "a/b/c.jpg" becomes
                // "c.jpg".
                fileName = new File(fileName).getName();
            }
            // An unusable name is replaced with "image_" plus the current milliseconds and ".jpg";
            // the same suffix is used for videos from pickVideo and pickAll.
            if (fileName == null || fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
                fileName = "image_" + System.currentTimeMillis() + ".jpg";
            }

            // 保存到应用私有目录
            File cacheDir = activity.getExternalFilesDir("images");
            if (cacheDir == null) {
                cacheDir = activity.getFilesDir();
            }
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return null;
                }
            }
            // A second file with the same display name overwrites the earlier copy, because
            // FileOutputStream truncates an existing file.
            File destFile = new File(cacheDir, fileName);
            // The canonical-path check accepts only a destination directly inside cacheDir; any
            // name that resolves elsewhere makes the method return null without writing.
            if (!destFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                return null;
            }
            // try-with-resources closes both streams, including on the early return when
            // openInputStream gives null.
            try (InputStream inputStream = resolver.openInputStream(contentUri);
                 FileOutputStream outputStream = new FileOutputStream(destFile)) {
                if (inputStream == null) {
                    return null;
                }
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            android.util.Log.e("PictureSelectModule", "copyUriToFile error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the query; returns null when there is no row, no
     * such column or an error, and always closes the cursor in finally.
     */
    private String getFileNameFromUri(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    return cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            android.util.Log.e("PictureSelectModule", "getFileNameFromUri error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Follows the same path as pick, but for video; this method has no try/catch, so an exception
     * leaves the callback uninvoked.
     */
    @JSMethod
    public void pickVideo(String params,JSCallback callback){
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        this.callback = callback;
        this.params = params;
        this.type = TYPE_PICK_VIDEO;
        JSONObject json = parseParams(params);
        this.openCamera = json.containsKey("openCamera") && json.getBooleanValue("openCamera");
        int typeLimit = json.containsKey("limit") ? Math.max(1, json.getIntValue("limit")) : 15;
        this.limit = typeLimit;
        if (!openCamera && launchDocumentPicker(new String[]{"video/*"}, typeLimit > 1)) {
            return;
        }
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        String[] permissions = getVideoPermissions(openCamera);
        if (permissionUtils.isLackPermissions(permissions)) {
            permissionUtils.requestPermissions(PICTURE_SELECT_REQUEST_CODE);
        } else {
            realPickVideo(params);
        }
    }

    /**
     * Reads only openCamera, showCamera and limit; a missing key keeps the value from an earlier
     * call, and the theme still depends on isShowNumber as last set.
     */
    private void realPickVideo(String params) {
        JSONObject json = JSON.parseObject(params);

        if (json.containsKey("openCamera")) {
            openCamera = json.getBoolean("openCamera");
        }
        if (json.containsKey("showCamera")) {
            showCamera = json.getBoolean("showCamera");
        }
        if (json.containsKey("limit")) {
            limit = json.getInteger("limit");
        }
        if (openCamera) {
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openCamera(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewVideo(true)// 是否可预览视频
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .forResult(188);//结果回调onActivityResult code
        } else {
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewVideo(true)// 是否可预览视频
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .glideOverride(160, 160)
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    /**
     * Same flow as pick for images and videos together; the document picker receives both types
     * through EXTRA_MIME_TYPES.
     */
    @JSMethod
    public void pickAll(String params,JSCallback callback){
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        this.callback = callback;
        this.params = params;
        this.type = TYPE_PICK_ALL;
        JSONObject json = parseParams(params);
        this.openCamera = json.containsKey("openCamera") && json.getBooleanValue("openCamera");
        int typeLimit = json.containsKey("limit") ? Math.max(1, json.getIntValue("limit")) : 15;
        this.limit = typeLimit;
        if (!openCamera && launchDocumentPicker(new String[]{"image/*", "video/*"}, typeLimit > 1)) {
            return;
        }
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        String[] permissions = getAllMediaPermissions(openCamera);
        if (permissionUtils.isLackPermissions(permissions)) {
            permissionUtils.requestPermissions(PICTURE_SELECT_REQUEST_CODE);
        } else {
            realPickAll(params);
        }
    }

    /**
     * Reads the compression and selection-index options but no crop options; as in realPickVideo,
     * a missing key keeps the field's earlier value.
     */
    private void realPickAll(String params) {
        JSONObject json = JSON.parseObject(params);

        if (json.containsKey("openCamera")) {
            openCamera = json.getBoolean("openCamera");
        }
        if (json.containsKey("showCamera")) {
            showCamera = json.getBoolean("showCamera");
        }
        if (json.containsKey("limit")) {
            limit = json.getInteger("limit");
        }

        //接收是否压缩
        if (json.containsKey("isCompress")) {
            isCompress = json.getBoolean("isCompress");
        }

        //接受压缩质量
        if (json.containsKey("compressQuality")) {
            compressQuality = json.getInteger("compressQuality");
        }

        //是否显示选择序号
        if (json.containsKey("showSelectedIndex")) {
            isShowNumber = json.getBoolean("showSelectedIndex");
        }

        if (openCamera) {
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openCamera(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .imageFormat(".jpg")
                    .compress(isCompress)// 是否压缩
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .cropCompressQuality(compressQuality)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        } else {
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(isShowNumber ? R.style.picture_QQ_style : R.style.picture_default_style)
                    .maxSelectNum(limit)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .isCamera(showCamera)
                    .isZoomAnim(true)
                    .imageFormat(".jpg")
                    .compress(isCompress)// 是否压缩
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .cropCompressQuality(compressQuality)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    /**
     * Builds the reply for whichever picker returned and sends it through the stored callback,
     * synchronously for code 188 and from a worker thread for the document picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {//接收处理数据
        super.onActivityResult(requestCode, resultCode, intent);
        // results of other requests (other modules' codes) are not this pick's answer
        if (requestCode != 188 && requestCode != SYSTEM_DOCUMENT_PICKER_REQUEST_CODE) {
            return;
        }
        // Both maps are cleared so that nothing from an earlier answer leaks into this one.
        result.clear();
        data.clear();
        if (resultCode == Activity.RESULT_OK) {
            //选择返回码
            switch (requestCode) {
                case 188:
                    // Replaces selectList with the library's chosen items.
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    List<String> arr = new ArrayList<String>();
                    for (LocalMedia local : selectList) {
                        Log.i("路径----》", local.getPath());
                        // Path priority: the compressed path when compression is on and the item
                        // was compressed; otherwise the cut path when crop is on and the item was
                        // cut; otherwise the original path. With both options on and the item
                        // compressed, the compressed path wins.
                        if (isCompress && local.isCompressed()) {

                            Log.i("路径----》", local.getCompressPath());
                            arr.add(local.getCompressPath());
                        } else if (isCrop && local.isCut()) {
                            arr.add(local.getCutPath());
                        } else {
                            arr.add(local.getPath());
                        }
                    }
                    data.put("paths", arr);
                    // "fileNames" holds the same list as "paths", not bare names.
                    data.put("fileNames", arr);
                    data.put("pathType", 0);
                    result.put("resultCode",1);
                    result.put("resultMsg","成功");
                    result.put("data",data);
                    break;
                case SYSTEM_DOCUMENT_PICKER_REQUEST_CODE:
                    // Copying large files would hold up the UI thread, so the copies are made on a
                    // worker thread, which answers the pick when they are done.
                    final JSCallback curCallback = callback;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The copies run here and not on the calling thread; the callback is
                            // then invoked from this worker thread.
                            List<String> documentPaths = getPhotoPickerPaths(intent);
                            // An empty list, from a null intent or from every copy failing, is
                            // reported as resultCode 0.
                            if (documentPaths.isEmpty()) {
                                result.put("resultCode",0);
                                result.put("resultMsg","获取图片失败");
                            } else {
                                data.put("paths", documentPaths);
                                data.put("fileNames", documentPaths);
                                data.put("pathType", 0);
                                result.put("resultCode",1);
                                result.put("resultMsg","成功");
                                result.put("data",data);
                            }
                            curCallback.invoke(result);
                        }
                    }).start();
                    // Returning here skips the synchronous callback at the end; the worker thread
                    // answers instead.
                    return;
                // Never reached, because the early return admits only 188 and
                // SYSTEM_DOCUMENT_PICKER_REQUEST_CODE, and both have their own cases.
                default:
                    result.put("resultCode",0);
                    result.put("resultMsg","失败");
                    break;
            }
        } else {
            // Any result other than RESULT_OK, including a user cancel, is reported as a failure.
            result.put("resultCode",0);
            result.put("resultMsg","失败");
        }
        // Every outcome of this pick, cancel included, reaches the stored callback with resultCode
        // 0 or 1.
        callback.invoke(result);
    }

    /**
     * Opens the library's full-screen preview over a list of file paths; no permission check runs
     * here.
     */
    @JSMethod
    public void preview(String params,JSCallback callback){
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        LogUtils.d("参数："+params);
        JSONObject json = JSON.parseObject(params);
        // The start index defaults to 0 when "currentIndex" is absent.
        int preToIndex = json.containsKey("currentIndex") ? json.getInteger("currentIndex") : 0;
        List<String> stringList = null;
        if (json.containsKey("files")) {
            JSONArray files = json.getJSONArray("files");
            // The JSON array is serialized and parsed again to obtain a List<String> of the paths.
            stringList = new ArrayList<String>(JSONArray.parseArray(files.toJSONString(), String.class));
        }
        HashMap<String,Object> map = new HashMap<>();
        if (stringList != null && stringList.size() > 0) {
            // An out-of-range index still succeeds with code 1 and a warning message, and the
            // preview starts at 0; for example, 3 files with currentIndex 5 start at index 0.
            if (preToIndex < stringList.size() && preToIndex >= 0) {
                map.put("resultCode", 1);
                map.put("resultMsg", "预览成功");
            } else {
                map.put("resultCode", 1);
                map.put("resultMsg", "预览开始位置不正确，默认从第一张开始");
                preToIndex = 0;
            }
            List<LocalMedia> selectList = new ArrayList<>();
            // Each path is wrapped in a LocalMedia carrying its list position, which is the form
            // openExternalPreview takes.
            for (int i = 0; i < stringList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(stringList.get(i));
                localMedia.setPosition(i);
                selectList.add(localMedia);
            }
            //主题根据项目实际情况设置
            PictureSelector.create((Activity) mWXSDKInstance.getContext())
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(preToIndex, selectList);
            // The callback is invoked right after the preview is launched, not when it is closed.
            if (null != callback) {
                callback.invoke(map);
            }

        } else {
            // A missing "files" key or an empty list gives resultCode 0 and no preview.
            map.put("resultCode", 0);
            map.put("resultMsg", "请传入需要预览的图片");
            callback.invoke(map);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//权限通过后在此处处理逻辑
        switch (requestCode) {
            case PICTURE_SELECT_REQUEST_CODE:
                // When everything is granted, the stored type picks the realPick method, which
                // parses the params stored by the pick call again.
                if (permissionUtils.hasAllPermissionsGranted(grantResults)){//如果所有的权限都授予了
                    // 选择图片
                    if (type == TYPE_PICK_IMAGE) {
                        realPickImage(params);
                    } else if (type == TYPE_PICK_VIDEO) {
                        realPickVideo(params);
                    } else if (type == TYPE_PICK_ALL) {
                        realPickAll(params);
                    }
                } else {
                    // On denial, the stored callback receives resultCode 0 and the library's
                    // permission dialog is shown after it.
                    result.put("resultCode",0);
                    result.put("resultMsg","没有相关权限");
                    callback.invoke(result);
                    permissionUtils.showDialog();
                    // Permission Denied
                }
                break;
        }
    }
}
