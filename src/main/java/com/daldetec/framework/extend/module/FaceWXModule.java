/*
 * Exposes face capture and face recognition to Weex scripts, each answering through the script
 * callback with a map of resultCode, resultMsg and, on success, data. Both public entry points
 * store their params and callback in fields before checking camera permission. If permission is
 * missing, a request is raised with a code for that operation, and onRequestPermissionsResult
 * later replays the same entry point from the stored fields. Capture returns the first image of
 * the response's data.imageData array. Recognition matches that first image against userId and
 * groupId from the params and passes if any returned user scores above 80.0.
 */
package com.daldetec.framework.extend.module;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.daldetec.essp.face.FaceModule;
import com.daldetec.essp.face.model.MatchResult;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceWXModule extends WXModule {
    private String userId = "";
    /**
     * Raw JSON parameters of the latest call, kept so the permission callback and
     * startFaceRecognize() can read them later.
     */
    private String params = "";
    /**
     * Callback of the latest call. Each call replaces it, so an asynchronous result is delivered
     * to whichever callback is stored when the result arrives.
     */
    private JSCallback mJSCallback;
    /**
     * Set by checkCameraPermission and read in onRequestPermissionsResult, so a check must have
     * run before a permission result is handled.
     */
    private PermissionUtils mPermissionUtils;

    /**
     * 人脸检测
     */
    private static final int CAMERA_COLLECT_REQUEST_CODE = 102;
    /**
     * The two codes let onRequestPermissionsResult tell which operation to resume, so they must
     * stay distinct.
     */
    private static final int CAMERA_RECOGNIZE_REQUEST_CODE = 101;

    /**
     * 人脸采集
     *
     * @param params      参数
     * @param mJSCallback 回调结果
     */
    @JSMethod
    public void faceCollect(String params, JSCallback mJSCallback) {
        // Stored before the permission check so that onRequestPermissionsResult can replay this
        // exact call.
        this.mJSCallback = mJSCallback;
        this.params = params;
        // Without permission this only raises the request and returns, and the script hears
        // nothing until the permission result arrives.
        if (!checkCameraPermission(CAMERA_COLLECT_REQUEST_CODE)) {
            return;
        }

        // 执行采集
        FaceModule.faceCollect(mWXSDKInstance.getContext(), response -> {
            // A response without a data object counts as a failure, and its msg, if present,
            // becomes the error message.
            JSONObject data = (JSONObject) response.get("data");
            if (data != null) {
                JSONArray imageDataList = data.optJSONArray("imageData");
                if (imageDataList != null && imageDataList.length() > 0) {
                    // Only the first image is kept: data {imageData:["a1","b2"]} gives the script
                    // data {imageData:"a1"}, and an empty string counts as failure.
                    String imageData = imageDataList.optString(0);
                    if (!TextUtils.isEmpty(imageData)) {
                        HashMap<String, Object> resultData = new HashMap<>();
                        resultData.put("imageData", imageData);
                        callbackResult(1, "success", resultData);
                    } else {
                        callbackResult(0, "采集失败", null);
                    }
                } else {
                    callbackResult(0, "采集失败", null);
                }
            } else {
                String errorMsg = "采集失败";
                Object msg = response.get("msg");
                if (msg != null) {
                    errorMsg = msg.toString();
                }
                // callbackResult attaches data only when resultCode is 1, so this response map is
                // not forwarded to the script.
                callbackResult(0, errorMsg, (HashMap) response);
            }
        });
    }

    /**
     * 开启人脸识别
     *
     * @param params      参数
     * @param mJSCallback 回调结果
     */
    @JSMethod
    public void startFaceRecognize(String params, JSCallback mJSCallback) {
        this.mJSCallback = mJSCallback;
        this.params = params;
        if (!checkCameraPermission(CAMERA_RECOGNIZE_REQUEST_CODE)) {
            return;
        }

        // With permission already granted, recognition starts at once from the stored params.
        startFaceRecognize();
    }

    /**
     * 对摄像头权限进行检测
     * true : 有权限，false:没有权限
     */
    private boolean checkCameraPermission(int requestCode) {
        // The Weex instance context is cast to Activity, so this throws if the context is not an
        // Activity.
        String[] permissions = {
                Manifest.permission.CAMERA
        };
        //判断是否拥有camera权限
        mPermissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        // isLackPermissions is true when the camera permission is missing. In that case the
        // request is raised with the given code, and false tells the caller to stop and wait for
        // the result.
        boolean cameraRet = mPermissionUtils.isLackPermissions(permissions);
        if (cameraRet) {
            mPermissionUtils.requestPermissions(requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads userId and groupId from the stored params, which must hold a JSON object, so params
     * has to be set before this is called. A missing key gives null for that id.
     */
    public void startFaceRecognize() {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
        String userId = jsonObject.getString("userId");
        String groupId = jsonObject.getString("groupId");

        FaceModule.startFaceRecognize(mWXSDKInstance.getContext(), response -> {
            JSONObject data = (JSONObject) response.get("data");
            if (data != null) {
                JSONArray imageDataList = data.optJSONArray("imageData");
                if (imageDataList != null && imageDataList.length() > 0) {
                    String imageData = imageDataList.optString(0);
                    if (!TextUtils.isEmpty(imageData)) {
                        // Matching is a second asynchronous step nested inside the recognition
                        // callback. For a usable image, the script's answer comes only from this
                        // inner callback.
                        FaceModule.faceMatch(imageData, groupId, userId, result -> {
                            if (result != null) {
                                List<MatchResult.User> userList = result.getUsers();
                                if (userList.size() > 0) {
                                    // 任一结果分值大于置信度即通过
                                    boolean isPass = false;
                                    for (MatchResult.User user : userList) {
                                        // Strictly above 80.0 passes: scores 75.2 and 81.0 pass on
                                        // the 81.0, while a lone 80.0 fails. An empty user list
                                        // fails before this loop.
                                        if (user.getScore() > 80.0) {
                                            isPass = true;
                                            break;
                                        }
                                    }
                                    if (isPass) {
                                        callbackResult(1, "success", null);
                                    } else {
                                        String errorMsg = "匹配失败";
                                        callbackResult(0, errorMsg, null);
                                    }
                                } else {
                                    String errorMsg = "匹配失败";
                                    callbackResult(0, errorMsg, null);
                                }
                            } else {
                                String errorMsg = "匹配失败";
                                callbackResult(0, errorMsg, null);
                            }
                        });
                    } else {
                        String errorMsg = "匹配失败";
                        callbackResult(0, errorMsg, null);
                    }
                } else {
                    String errorMsg = "匹配失败";
                    callbackResult(0, errorMsg, null);
                }
            } else {
                // Every recognition failure branch reports the same message with no data.
                String errorMsg = "匹配失败";
                callbackResult(0, errorMsg, null);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the two codes raised by this module are handled, and any other request code is left
        // alone.
        if (requestCode == CAMERA_COLLECT_REQUEST_CODE || requestCode == CAMERA_RECOGNIZE_REQUEST_CODE) {
            // 这里判断本次请求的权限是否同意
            boolean isAllowCameraStorage = mPermissionUtils.hasAllPermissionsGranted(grantResults);
            if (isAllowCameraStorage) {
                // Granting replays the original public call with the stored params and callback,
                // and that call checks permission again before proceeding.
                if (requestCode == CAMERA_COLLECT_REQUEST_CODE) {
                    // 采集
                    faceCollect(params, mJSCallback);
                } else {
                    // 识别
                    startFaceRecognize(params, mJSCallback);
                }
            } else {
                // A denial is reported to the stored callback, and no capture or recognition is
                // started.
                callbackResult(0, "检查失败，没有camera 权限", null);
            }
        }
    }

    /**
     * 统一返回结果
     */
    private void callbackResult(int resultCode, String resultMsg, HashMap<String, Object> data) {
        // A new map is built per call. Code 1 adds the data key, even when data is null, and any
        // other code omits it.
        Map resultMap = new HashMap();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        if (resultCode == 1) {
            resultMap.put("data", data);
        }

        // With no stored callback the result is dropped without notice.
        if (mJSCallback != null) {
            mJSCallback.invoke(resultMap);
        }
    }
}
