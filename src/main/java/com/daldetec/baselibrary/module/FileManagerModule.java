/*
 * Bridges four file operations from Weex JavaScript (write, read, encrypt and decrypt) to
 * FileManagerUtils, and gates each one on external-storage permissions. Each public entry stores
 * its JSON parameters, its callback and an operation code in shared fields. It then either runs
 * the matching *ByParams method at once, or requests permissions and lets
 * onRequestPermissionsResult dispatch on the stored code. The *ByParams methods parse the JSON,
 * fill in defaults, validate, and start an AsyncTask that calls FileManagerUtils in the background
 * and reports through callbackResult in onPostExecute. Only one permission request may be
 * outstanding; calls that arrive meanwhile are refused on their own callback.
 */
package com.daldetec.baselibrary.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.FileManagerUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * <b>功能描述:<p>
 * 基础文件读写操作</p>
 */
public class FileManagerModule extends WXModule {

    /**
     * Both storage permissions are checked together. Missing either one triggers a request, and
     * the deferred operation runs only if hasAllPermissionsGranted accepts the returned results.
     */
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Callback of the most recent accepted call. The async tasks copy it when they are
     * constructed, so a later call that replaces it does not redirect a task that already exists.
     */
    private JSCallback mJSCallback;
    private PermissionUtils permissionUtils;

    /**
     * Raw JSON text of the most recent accepted call. It is parsed only when the operation
     * actually runs, which may be after the permission dialog returns.
     */
    private String mFileParams;

    /**
     * Reused for every callback and cleared first, so a "data" entry from an earlier success never
     * stays in a later failure result.
     */
    private HashMap<String, Object> resultMap = new HashMap<>();

    /**
     * Selects which *ByParams method onRequestPermissionsResult replays: 1 write, 2 read, 3
     * encrypt, 4 decrypt.
     */
    private int operationType;

    /**
     * Set while a permission request is in flight and cleared when the result for request code 0
     * arrives. While it is set, new calls are refused, so they cannot overwrite mFileParams and
     * operationType before the deferred operation runs.
     */
    private boolean mPermissionPending;

    /**
     * 写文件操作
     *
     * @param params 写入参数
     *               content 写入内容
     *               fileName 文件名称
     *               pathType 存储类型 1、内部存储  2、SD 存储
     *               isAppend 是否追加写入
     *               isEncrypt 是否加密
     * @param jsCallback 回调
     */
    @JSMethod
    public void writeToFile(String params, final JSCallback jsCallback) {
        // A null callback ends the call with no work done. A refused call has already been
        // answered by rejectIfPending.
        if (jsCallback == null || rejectIfPending(jsCallback)) {
            return;
        }
        mFileParams = params;
        mJSCallback = jsCallback;
        operationType = 1;
        // The instance context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            // The flag is set before the request, so any call made while the dialog is showing
            // gets refused instead of replacing the stored parameters.
            mPermissionPending = true;
            permissionUtils.requestPermissions();
        } else {
            writeToFileByParams();
        }
    }

    /**
     * 读文件操作
     *
     * @param params 读取参数
     *               fileName 文件名称
     *               pathType 文件类型 1、内部存储  2、SD 存储
     *               isDecrypt 是否解密文件
     * @param jsCallback call
     */
    @JSMethod
    public void readFromFile(String params, final JSCallback jsCallback) {
        if (jsCallback == null || rejectIfPending(jsCallback)) {
            return;
        }
        mFileParams = params;
        mJSCallback = jsCallback;
        operationType = 2;
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            mPermissionPending = true;
            permissionUtils.requestPermissions();
        } else {
            readFromFileByParams();
        }
    }

    /**
     * 加密文件
     *
     * @param params filePath 要加密文件路径
     *               fileName 加密后文件名称
     *               pathType 加密后文件类型
     * @param jsCallback call
     */
    @JSMethod
    public void encryptFile(String params, final JSCallback jsCallback) {
        if (jsCallback == null || rejectIfPending(jsCallback)) {
            return;
        }
        mFileParams = params;
        mJSCallback = jsCallback;
        operationType = 3;
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            mPermissionPending = true;
            permissionUtils.requestPermissions();
        } else {
            encryptFileByParams();
        }
    }

    /**
     * 解密文件
     *
     * @param params filePath 要解密文件路径
     *               fileName 解密后文件名称
     *               pathType 解密后文件存储类型
     *               encryptFileName 需要解密的文件名称
     *               encryptPathType 需要解密的文件类型
     * @param jsCallback call
     */
    @JSMethod
    public void decryptFile(String params, final JSCallback jsCallback) {
        if (jsCallback == null || rejectIfPending(jsCallback)) {
            return;
        }
        mFileParams = params;
        mJSCallback = jsCallback;
        operationType = 4;
        permissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        if (permissionUtils.isLackPermissions(PERMISSIONS)) {
            mPermissionPending = true;
            permissionUtils.requestPermissions();
        } else {
            decryptFileByParams();
        }
    }

    /**
     * 封装写入相关参数
     *
     */
    private void writeToFileByParams() {
        // Write defaults are empty content, fileName "<current millis>.ts", pathType 1, no append
        // and no encryption. Each default is replaced only when its key is present.
        JSONObject paramsJson = JSONObject.parseObject(mFileParams);
        String content;
        String fileName = System.currentTimeMillis() + ".ts";
        int pathType = 1;
        boolean isAppend = false;
        boolean isEncrypt = false;

        if (paramsJson.containsKey("content")) {
            content = paramsJson.getString("content");
        } else {
            content = "";
        }
        if (paramsJson.containsKey("fileName")) {
            fileName = paramsJson.getString("fileName");
        }
        if (paramsJson.containsKey("pathType")) {
            pathType = paramsJson.getIntValue("pathType");
        }
        if (paramsJson.containsKey("isAppend")) {
            isAppend = paramsJson.getBooleanValue("isAppend");
        }
        if (paramsJson.containsKey("isEncrypt")) {
            isEncrypt = paramsJson.getBooleanValue("isEncrypt");
        }
        LogUtils.d("传入参数，content：" + content
                + ",fileName:" + fileName
                + ",pathType:" + pathType
                + ",isAppend:" + isAppend
                + "，isEncrypt：" + isEncrypt);
        // Empty or missing content fails immediately without touching storage.
        if (TextUtils.isEmpty(content)) {
            callbackResult(0, "写入内容为空", null);
            return;
        }
        // The task reads these strings by position: 0 content, 1 pathType, 2 fileName, 3 isAppend,
        // 4 isEncrypt. Changing the order here requires matching changes in
        // WriteToFileAsyncTask.doInBackground.
        new WriteToFileAsyncTask(mWXSDKInstance.getContext())
                .execute(content, String.valueOf(pathType), fileName,
                        String.valueOf(isAppend), String.valueOf(isEncrypt));
    }

    /**
     * 封装读取文件相关参数
     *
     */
    private void readFromFileByParams() {
        JSONObject paramsJson = JSONObject.parseObject(mFileParams);
        // Reading has no default name or path type. An empty fileName and a pathType of 0 are
        // rejected below, so both keys are required.
        String fileName = "";
        int pathType = 0;
        boolean isDecrypt = false;
        if (paramsJson.containsKey("fileName")) {
            fileName = paramsJson.getString("fileName");
        }
        if (paramsJson.containsKey("pathType")) {
            pathType = paramsJson.getIntValue("pathType");
        }
        if (paramsJson.containsKey("isDecrypt")) {
            isDecrypt = paramsJson.getBooleanValue("isDecrypt");
        }
        LogUtils.d("传入参数,fileName:" + fileName +",pathType:" + pathType + ",isDecrypt:" + isDecrypt);
        if (TextUtils.isEmpty(fileName)) {
            callbackResult(0, "请传入文件名称", null);
            return;
        }
        if (pathType == 0) {
            callbackResult(0, "请传入文件路径类型", null);
            return;
        }
        // Positional arguments for ReadFromFileAsyncTask are 0 pathType, 1 fileName and 2
        // isDecrypt.
        new ReadFromFileAsyncTask(mWXSDKInstance.getContext())
                .execute(String.valueOf(pathType), fileName, String.valueOf(isDecrypt));
    }

    /**
     * 封装文件加密参数
     *
     */
    private void encryptFileByParams() {
        JSONObject paramsJson = JSONObject.parseObject(mFileParams);
        // Only filePath is required for encryption. The output name defaults to "<current
        // millis>.ts" and the output pathType defaults to 1.
        String filePath = "";
        String fileName = System.currentTimeMillis() + ".ts";
        int pathType = 1;
        if (paramsJson.containsKey("filePath")) {
            filePath = paramsJson.getString("filePath");
        }
        if (paramsJson.containsKey("fileName")) {
            fileName = paramsJson.getString("fileName");
        }
        if (paramsJson.containsKey("pathType")) {
            pathType = paramsJson.getIntValue("pathType");
        }
        LogUtils.d("传入参数，filePath：" + filePath + ",fileName:" + fileName + ",pathType:" + pathType);
        if (TextUtils.isEmpty(filePath)) {
            callbackResult(0, "要加密的文件路径为空", null);
            return;
        }
        // Type 1 selects encryption in CryptFileAsyncTask. The arguments are 0 output pathType, 1
        // output fileName and 2 source filePath.
        new CryptFileAsyncTask(mWXSDKInstance.getContext(), 1)
                .execute(String.valueOf(pathType), fileName, filePath);
    }

    /**
     * 封装文件解密参数
     *
     */
    private void decryptFileByParams() {
        JSONObject paramsJson = JSONObject.parseObject(mFileParams);
        String filePath = "";
        String encryptFileName = "";
        String fileName = System.currentTimeMillis() + ".ts";
        int encryptPathType = 0;
        int pathType = 1;
        if (paramsJson.containsKey("filePath")) {
            filePath = paramsJson.getString("filePath");
        }
        if (paramsJson.containsKey("encryptFileName")) {
            encryptFileName = paramsJson.getString("encryptFileName");
        }
        if (paramsJson.containsKey("encryptPathType")) {
            encryptPathType = paramsJson.getIntValue("encryptPathType");
        }
        if (paramsJson.containsKey("fileName")) {
            fileName = paramsJson.getString("fileName");
        }
        if (paramsJson.containsKey("pathType")) {
            pathType = paramsJson.getIntValue("pathType");
        }
        LogUtils.d("传入参数，filePath：" + filePath
                + ",fileName:" + fileName
                + ",pathType:" + pathType
                + ",encryptFileName:" + encryptFileName
                + "，encryptPathType：" + encryptPathType);
        // An explicit filePath wins; otherwise the encrypted file is located by encryptFileName
        // plus a positive encryptPathType. Example: {"encryptFileName":"a.ts","encryptPathType":2}
        // sends four arguments, and the task's length check routes them to the name-based
        // decryptFile overload.
        if (!TextUtils.isEmpty(filePath)) {
            new CryptFileAsyncTask(mWXSDKInstance.getContext(), 2)
                    .execute(String.valueOf(pathType), fileName, filePath);
        } else if (!TextUtils.isEmpty(encryptFileName) && encryptPathType > 0) {
            new CryptFileAsyncTask(mWXSDKInstance.getContext(), 2)
                    .execute(String.valueOf(pathType), fileName,
                            String.valueOf(encryptPathType), encryptFileName);
        } else {
            callbackResult(0, "要解密的文件路径不存在！", null);
        }
    }

    /**
     * 回调结果
     *
     * @param resultCode 回调码
     * @param msg 相关信息
     * @param data 成功时返回的数据
     */
    private void callbackResult(int resultCode, String msg, HashMap<String, Object> data) {
        callbackResult(mJSCallback, resultCode, msg, data);
    }

    /**
     * This variant takes the callback explicitly. rejectIfPending and the async tasks use it so
     * each result goes to the callback captured for that call, not to whatever mJSCallback holds
     * now.
     */
    private void callbackResult(JSCallback callback, int resultCode, String msg, HashMap<String, Object> data) {
        if (callback == null) {
            return;
        }
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", msg);
        // A resultCode of 1 means success, and "data" is attached only then; failure results carry
        // just resultCode and resultMsg.
        if (resultCode == 1) {
            resultMap.put("data", data);
        }
        callback.invoke(resultMap);
    }

    /**
     * When a permission request is already pending, this answers the given callback with a failure
     * and returns true. The new call's parameters are never stored.
     */
    private boolean rejectIfPending(JSCallback jsCallback) {
        if (!mPermissionPending) {
            return false;
        }
        callbackResult(jsCallback, 0, "文件操作权限申请中，请稍后重试", null);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; any other code leaves mPermissionPending set.
        if (requestCode == 0) {
            mPermissionPending = false;
            // On grant, the operation is replayed from the fields stored by the call that started
            // the request. On denial, that call's callback receives a failure.
            if (permissionUtils.hasAllPermissionsGranted(grantResults)) {
                if (operationType == 1) {
                    writeToFileByParams();
                } else if (operationType == 2) {
                    readFromFileByParams();
                } else if (operationType == 3) {
                    encryptFileByParams();
                } else if (operationType == 4) {
                    decryptFileByParams();
                }
            } else {
                callbackResult(0, "获取文件存取相关权限失败", null);
            }
        }
    }

    /**
     * 写入文件异步任务
     */
    private class WriteToFileAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;
        /**
         * This field initializer runs at construction, so it copies the callback that was current
         * when the *ByParams method created this task.
         */
        JSCallback mCallback = mJSCallback;

        WriteToFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String path;
            try {
                // When isEncrypt is true, the encrypting writer is used and the isAppend flag in
                // params[3] is not passed on.
                if (Boolean.valueOf(params[4])) {
                    path = FileManagerUtils.writeToFileByEncrypt(mWXSDKInstance.getContext(),
                            params[0],
                            Integer.valueOf(params[1]),
                            params[2]);
                } else {
                    path = FileManagerUtils.writeToFile(mWXSDKInstance.getContext(),
                            params[0],
                            Integer.valueOf(params[1]),
                            params[2],
                            Boolean.valueOf(params[3]));
                }
            } catch (Exception e) {
                // Any exception, including a NumberFormatException from parsing pathType, becomes
                // a null path, which onPostExecute reports as a failure.
                e.printStackTrace();
                LogUtils.e("写入文件异常：" + e.getMessage());
                path = null;
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // This runs on the main thread after the background step. A non-null path counts as
            // success and is returned to JavaScript under "filePath".
            if (path == null) {
                callbackResult(mCallback, 0, "写入文件异常", null);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("filePath", path);
                callbackResult(mCallback, 1, "写入文件成功", map);
            }
        }
    }

    /**
     * 读取文件异步任务
     */
    private class ReadFromFileAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;
        JSCallback mCallback = mJSCallback;

        ReadFromFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                if (Boolean.valueOf(params[2])) {
                    result = FileManagerUtils.readFromFileByDecrypt(mWXSDKInstance.getContext(),
                            Integer.valueOf(params[0]), params[1]);
                } else {
                    result = FileManagerUtils.readFromFile(mWXSDKInstance.getContext(),
                            Integer.valueOf(params[0]), params[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("读取文件异常：" + e.getMessage());
                // Failure is signalled by returning the error message itself as the result, and
                // onPostExecute recognises it by string equality.
                result = "读取文件异常";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any other value, including the file contents, counts as success and is returned
            // under "result".
            if ("读取文件异常".equals(result)) {
                callbackResult(mCallback, 0, "读取文件异常", null);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("result", result);
                callbackResult(mCallback, 1, "读取文件成功", map);
            }
        }
    }

    /**
     * 文件加密/解密异步任务
     */
    private class CryptFileAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;
        JSCallback mCallback = mJSCallback;
        /**
         * A value of 1 means encrypt; any other value means decrypt. cryptDes holds the matching
         * failure message, used both for logging and for the callback.
         */
        int cryptType;
        String cryptDes;

        CryptFileAsyncTask(Context context, int type) {
            mContext = context;
            cryptType = type;
            cryptDes = cryptType == 1 ? "文件加密异常" : "文件解密异常";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The result starts as null, so an exception leaves it null, and onPostExecute treats
            // that as a failure.
            String result = null;
            try {
                if (cryptType == 1) {
                    result = FileManagerUtils.encryptFile(mContext, params[2],
                            Integer.valueOf(params[0]), params[1]);
                } else {
                    // Four arguments mean the source was given by encryptPathType and
                    // encryptFileName (positions 2 and 3). Three arguments mean a direct source
                    // path at position 2.
                    if (params.length >= 4) {
                        result = FileManagerUtils.decryptFile(mContext, Integer.valueOf(params[2]),
                                params[3], Integer.valueOf(params[0]), params[1]);
                    } else {
                        result = FileManagerUtils.decryptFile(mContext, params[2],
                                Integer.valueOf(params[0]), params[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(cryptDes + ":" + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                callbackResult(mCallback, 0, cryptDes, null);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("filePath", result);
                callbackResult(mCallback, 1, "文件操作成功！", map);
            }
        }
    }
}
