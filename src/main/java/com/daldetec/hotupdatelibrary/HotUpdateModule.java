/*
 * Exposes hotUpgrade to Weex JavaScript. It reads url, fileMd5 and flags from the call, optionally
 * shows a spinning progress dialog, and starts UpdateUtils.downloadUpdate with an
 * UpdateResultCallback that wraps this module. Later stages reach back into the module's public
 * fields: progress and progressText are refreshed through the main-looper handler as message 3.
 * Messages 1 and 2 close the dialog, and 1 also sends the success broadcast. The JS callback gets
 * resultCode 1 for success, 0 for failure or -1 for missing parameters.
 */
package com.daldetec.hotupdatelibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * 热更新插件 进行热更新处理
 */

public class HotUpdateModule extends WXModule {
    /**
     * Holds the JS callback from the latest hotUpgrade call; an earlier download that is still
     * running reports to whichever callback is stored here at that time.
     */
    public JSCallback callback;
    public String url;
    public String fileMd5;
    public AlertDialog progressDialog;

    public int progress = 0;
    public TextView progressText;
    public boolean showProgress = false;
    public Activity activity;

    public boolean autoRefresh = false; // 是否自动刷新
    public boolean showRefreshDialog = false; // 是否显示刷新弹窗

    /**
     * Broadcast action sent only after success; the intent carries autoRefresh and
     * showRefreshDialog for the receiver.
     */
    public static final String ACTION_HOT_UPDATE_SUCCESS = "com.daldetec.hotupdatelibrary.ACTION_HOT_UPDATE_SUCCESS";

    @JSMethod
    public void hotUpgrade(HashMap<String,Object> params, JSCallback callback){
        //先判断是否启动App权限
        if(!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())){
            // If the permission check fails, the call returns without invoking the JS callback at
            // all.
            return;
        }
        // Without a callback there is nowhere to report, so nothing is started.
        if(callback == null){
            return;
        }
        this.callback = callback;
        // url and fileMd5 are fields, so keys missing from params leave the values set by an
        // earlier call in place.
        if(params != null && params.containsKey("url")){
            url = (String) params.get("url");
        }
        if(params != null && params.containsKey("fileMd5")){
            fileMd5 = (String) params.get("fileMd5");
        }
        if(params != null){
            Object autoRefreshObj = params.get("autoRefresh");
            // An absent key means false; a present value must be a Boolean or the cast throws.
            autoRefresh = autoRefreshObj != null && (Boolean) autoRefreshObj;

            Object showRefreshObj = params.get("showRefreshDialog");
            showRefreshDialog = showRefreshObj != null && (Boolean) showRefreshObj;
        }
        // Both values are required because the MD5 is later compared against the downloaded file.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(fileMd5)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("resultCode",-1);
            map.put("resultMsg", "参数异常");
            if(this.callback != null) this.callback.invoke(map);
            return;
        }
        LogUtils.d("热更新参数…………url:" + url + ",fileMd5:" + fileMd5);
        // isShowProgress likewise keeps its earlier value when absent and must be a Boolean when
        // present.
        if(params.containsKey("isShowProgress")){
            showProgress = (Boolean) params.get("isShowProgress");
        }
        // The Weex context is cast to Activity; it later supplies file paths and the destroyed
        // check.
        activity = (Activity) mWXSDKInstance.getContext();
        LogUtils.d("热更新…………………………………开始下载……………………………");
        if(showProgress) {//显示进度条
            //初始化自定义进度控制
            final Context context = mWXSDKInstance.getContext();
            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.layout_hotupdate_progress, null);
            // The LinearInterpolator set below makes the spinner turn at a constant speed.
            final Animation rotate = AnimationUtils.loadAnimation(context, R.anim.img_rotate);//获取动画
            LinearInterpolator lir = new LinearInterpolator();//获取一个匀速旋转的Interpolator参数
            rotate.setInterpolator(lir);
            ImageView img_hotUpdate = contentView.findViewById(R.id.img_hotUpdate);
            img_hotUpdate.setAnimation(rotate);//给进度条组件img添加动画

            progressDialog = new AlertDialog.Builder(context)
                    .setTitle("")
                    .setView(contentView)
                    .create();
            Window window = progressDialog.getWindow();
             // A transparent window background lets the custom layout's own background show
             // instead of the default dialog frame.
             window.setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setCancelable(false);//设置对话框周围不可用
            progressDialog.setCanceledOnTouchOutside(false);//设置点击四周不会消失
            progressText = (TextView) contentView.findViewById(R.id.tv_hotUpdateProgress);
            // Shows the current progress field as "N/100"; later updates arrive through handler
            // message 3.
            progressText.setText(String.format("%d/100", progress));

            progressDialog.show();
        }

        // The download starts after the dialog is shown, and all outcomes return through
        // UpdateResultCallback.
        UpdateUtils.downloadUpdate(activity, new UpdateResultCallback(this), url, fileMd5);
    }

    /**
     * 发送热更新成功广播
     */
    public static void sendUpdateSuccessBroadcast(HotUpdateModule module) {
        // Falls back to the stored activity when the Weex instance is gone; if both are null, no
        // broadcast is sent.
        Context context = module.mWXSDKInstance != null ? module.mWXSDKInstance.getContext() : module.activity;
        if (context != null) {
            Intent intent = new Intent(ACTION_HOT_UPDATE_SUCCESS);
            intent.putExtra("autoRefresh", module.autoRefresh);
            intent.putExtra("showRefreshDialog", module.showRefreshDialog);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Bound to the main looper, so dialog and text changes run on the UI thread whatever thread
     * the progress and result callbacks use.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://关闭进度条
                    // Dismissing is skipped when the activity is destroyed, but the success
                    // broadcast is still sent.
                    if(progressDialog != null && !isActivityDestroyed(HotUpdateModule.this)) {
                        progressDialog.dismiss();//关闭
                    }
                    //发送热更新成功广播
                    sendUpdateSuccessBroadcast(HotUpdateModule.this);
                    break;
                case 2://失败：只关闭进度条
                    if(progressDialog != null && !isActivityDestroyed(HotUpdateModule.this)) {
                        progressDialog.dismiss();
                    }
                    break;
                case 3://更新进度
                    if(progressText != null){
                        progressText.setText(String.format("%d/100", progress));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the resultCode/resultMsg map shared by every outcome; a null callback drops the
     * result silently.
     */
    public static void invokeCallback(HotUpdateModule module, int code,
                                       String message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resultCode", code);
        map.put("resultMsg", message);
        if(module.callback != null) module.callback.invoke(map);
    }

    /**
     * Activity是否已经销毁
     */
    public static boolean isActivityDestroyed(HotUpdateModule module) {
        Activity activity = module.activity;
        // A null activity counts as not destroyed, so the dismiss is still attempted.
        return activity != null && activity.isDestroyed();
    }

    public static Handler getHandler(HotUpdateModule module){
        return module.handler;
    }
}
