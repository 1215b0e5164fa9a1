/*
 * Adapts the vivo PushClient to the app's push interface. registerPush checks support and
 * initializes the client. It then schedules turnOnPush for 1000 ms later through the main-thread
 * executor. When that listener sees state 0, the callback receives getRegId's value with push type
 * 4. Alias, topic, pause, resume and enable each call PushClient with a listener that only logs
 * the state. getRegId catches any Throwable and returns null in that case.
 */
package com.daldetec.essp.push.vivo;

import android.content.Context;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.common.core.Executor;
import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TPushInterface;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public class ViVoPushPlatform implements TPushInterface {
    private static final String TAG = "ViVoPushPlatform";

    /**
     * Channel code passed to onRegisterSuccess for this platform.
     */
    private static final int PUSH_TYPE = 4;

    /**
     * The context is ignored; the client is looked up per call through PushClient.getInstance.
     */
    public ViVoPushPlatform(Context context){

    }

    @Override
    public boolean support(Context context) {
        // Support is decided by the vivo SDK for the current device.
        return PushClient.getInstance(context).isSupport();
    }

    @Override
    public void debug(boolean enable) {

    }

    @Override
    public void setAuth(Context context, boolean enable) {

    }

    @Override
    public void unregisterPush(Context context) {

    }

    @Override
    public void registerPush(Context context, IRegisterCallback callback) {
        // 初始化push
        if (!support(context)){
            // On an unsupported device the method returns without calling the callback.
            LogUtils.w(TAG,"not support vivo push");
            return;
        }
        try {
            // If initialize throws VivoPushException, nothing is scheduled and the callback is
            // never called.
            PushClient.getInstance(context).initialize();
            // turnOnPush runs one second later in a separate task, so exceptions thrown there are
            // outside this try block.
            Executor.runMainDelay(new Runnable() {
                @Override
                public void run() {
                    PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                            // Called on every state change; only state 0 (success) is reported.
                            if (callback != null && state == 0){
                                // The ID comes from getRegId, so it can be null if the client
                                // throws.
                                callback.onRegisterSuccess(getRegId(context),PUSH_TYPE);
                            }
                            LogUtils.d(" ViVoPush onStateChanged  change"+ state);
                        }
                    });
                }
            },1000L);

        } catch (VivoPushException e) {
            // The failure is only logged.
            LogUtils.e("ViVoPushException" + e.getMessage());
        }
    }

    @Override
    public void setAlias(Context context, String alias, String regId) {
        // regId is unused, and the bind result is only logged.
        PushClient.getInstance(context).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush setAlias state change"+ state);
            }
        });
    }

    @Override
    public void resetAlias(Context context, String alias, String regId) {
        // Unbinds the given alias, and the outcome is only logged.
        PushClient.getInstance(context).unBindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush resetAlias state change"+ state);
            }
        });
    }

    @Override
    public void subscribe(Context context, String topic, String regId) {
        // Topic calls use setTopic and delTopic, and their results are only logged.
        PushClient.getInstance(context).setTopic(topic, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush setTopic state  change"+ state);
            }
        });
    }

    @Override
    public void unsubscribe(Context context, String topic, String regId) {
        PushClient.getInstance(context).delTopic(topic, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush delTopic state  change"+ state);
            }
        });
    }

    @Override
    public void pausePush(Context context, String regId) {
        // Pause maps to turnOffPush, and its state change is only logged.
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush turnOffPush state  change"+ state);
            }
        });
    }

    @Override
    public void resumePush(Context context, String regId) {
        // resumePush and enablePush both call turnOnPush. They differ only in the log call.
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(" ViVoPush turnOnPush state  change"+ state);
            }
        });
    }

    @Override
    public void enablePush(Context context) {
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtils.d(TAG, " ViVoPush turnOnPush state  change"+ state);
            }
        });
    }

    @Override
    public String getRegId(Context context) {
        // Stays null when getRegId throws, because any Throwable is caught and logged.
        String regId = null;
        try{
            regId = PushClient.getInstance(context).getRegId();
        }catch (Throwable tr){
            LogUtils.w(TAG,"get regId error#"+tr);
        }
        return regId;
    }

    @Override
    public PushEnum pushType() {
        return PushEnum.VIVO_PUSH;
    }
}
