/*
 * Gives feedback when a Weex page records a duty event: it vibrates the device once, then plays
 * one of three bundled sounds chosen by "dutyType". The MediaPlayer is kept in a single field. A
 * new request releases the previous player, the completion listener releases the player when
 * playback ends, and onActivityDestroy releases it when the host activity goes away. The success
 * reply is sent from the completion listener, so the page hears back only after the sound has
 * finished. A bad type is reported at once.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.framework.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 语音播放
 */
public class PlayVoiceModule extends WXModule {
    private JSCallback mJSCallback;
    private MediaPlayer mediaPlayer;

    private Map<String, Object> resultMap = new HashMap<>();

    @JSMethod
    public void playVoice(HashMap<String, String> params, JSCallback jsCallback){
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // A null callback or a failed authority init stops here, before any vibration.
        if (jsCallback == null || !AuthorityManager.getInstance().init(activity)) {
            return;
        }
        this.mJSCallback = jsCallback;
        // The vibration runs before any parameter check, so it happens even when "dutyType" is
        // missing or sound is off.
        setVibrator(activity);
        // A missing key defaults to true. parseBoolean returns true only for "true" in any letter
        // case, so a value such as "yes" or "1" turns sound off. With sound off no reply is sent
        // at all, only the vibration.
        boolean isOpenVoice = params.containsKey("isOpenVoice") ? Boolean.parseBoolean(params.get("isOpenVoice")) : true;
        if (isOpenVoice) {
            if (params.containsKey("dutyType")) {
                startPlayVoice(activity, params.get("dutyType"));
            } else {
                callbackResult(0, "请传入上下班类型", new HashMap<>());
            }
        }
    }

    /**
     * 设置震动
     */
    private void setVibrator(Context context) {
        // The pattern below runs 0 + 180 + 80 + 120 = 380 ms in all and is played once.
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        //震动 单位ms (pattern[0],pattern[2]:停止震动时长   pattern[1],pattern[3]:启动震动时长)
        long[] pattern = {0, 180, 80, 120};
        //仅震动一次，值为-1为不重复，值为n即从pattern[n]位置开始重复
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 开启播音
     * @param context
     */
    private void startPlayVoice(Context context, String type) {
        // The previous player is released here, then the field is reassigned to a newly created
        // player below.
        if (mediaPlayer != null) {
            //播放前释放之前的MediaPlayer播放器
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A type other than these three leaves mediaPlayer null, and no playback starts.
        if ("onDuty".equals(type)) {
            //上班
            mediaPlayer = MediaPlayer.create(context, R.raw.on_duty);
        } else if ("offDuty".equals(type)) {
            //下班
            mediaPlayer = MediaPlayer.create(context,R.raw.off_duty);
        } else if ("onSignIn".equals(type)) {
            //考勤
            mediaPlayer = MediaPlayer.create(context, R.raw.on_sign);
        }
        // MediaPlayer.create also returns null when it cannot create a player. Both that case and
        // an unknown type send the same code-0 message.
        if (mediaPlayer == null) {
            callbackResult(0, "请传入上下班类型", new HashMap<>());
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the field after release keeps a later playVoice or onActivityDestroy
                // from releasing the same player again.
                if (mediaPlayer != null) {
                    //播放完成之后释放播放器
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // This is the only place a success reply is sent, and it uses the callback stored
                // by the latest playVoice call.
                callbackResult(1, "语音播放成功", new HashMap<>());
            }
        });
        //开始播放操作
        mediaPlayer.start();
    }

    /**
     * Releases the player, then defers to super.
     */
    @Override
    public void onActivityDestroy() {
        // Releasing here frees the player if the page is destroyed while a sound is still playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onActivityDestroy();
    }

    /**
     * 回调结果
     * @param resultCode resultCode
     * @param resultMsg msg
     * @param dataMap map
     */
    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> dataMap){
        if (mJSCallback == null) {
            return;
        }
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        // Callers pass an empty map, so a success reply carries "data" as an empty map.
        if (resultCode == 1) {
            resultMap.put("data", dataMap);
        }
        mJSCallback.invoke(resultMap);
    }
}
