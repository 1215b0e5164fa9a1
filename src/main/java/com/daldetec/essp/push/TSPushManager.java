/*
 * Singleton that picks a push platform from the device manufacturer and wraps it in a proxy that
 * logs every call. init must run before setAuth or getPushInterface, since getPushInterface throws
 * while no platform is set. Registration happens once: in init if auth is already true, otherwise
 * in the first setAuth(true). The static helpers pass incoming pushes on to PushMessageHandler.
 */
package com.daldetec.essp.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.push.huawei.HuaWeiPlatform;
import com.daldetec.essp.push.jiguang.JiGuangPlatform;
import com.daldetec.essp.push.oppo.OppoPushPlatform;
import com.daldetec.essp.push.vivo.ViVoPushPlatform;
import com.daldetec.essp.push.xiaomi.MIPushPlatform;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TSPushManager {
    private static final String TAG = "TSPushManager";

    /**
     * Created on first use by getInstance.
     */
    private static TSPushManager instance;

    /**
     * 是否触发过授权
     */
    private boolean auth = false;

    /**
     * 是否注册过
     */
    private boolean register = false;

    /**
     * 推送注册监听
     */
    private IRegisterCallback listener;


    /**
     * Holds the logging proxy rather than the platform itself; it is static, so a second init
     * replaces it for every caller.
     */
    private static TPushInterface pushInterface;


    public void init(Application application, IRegisterCallback listener) {
        this.listener = listener;
        // Upper-casing makes matching case-insensitive, so "Xiaomi" or "xiaomi" both match
        // "XIAOMI".
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        TPushInterface tPushInterface;
        if ("XIAOMI".equals(manufacturer) || "REDMI".equals(manufacturer)) {
            tPushInterface = new MIPushPlatform(application);
        } else if ("HUAWEI".equals(manufacturer)) {
                tPushInterface = new HuaWeiPlatform(application);
        } else if ("HONOR".equals(manufacturer)) {
            // Honor devices and any unmatched manufacturer use the JiGuang platform.
            tPushInterface = new JiGuangPlatform();
        } else if ("VIVO".equals(manufacturer)) {
                tPushInterface = new ViVoPushPlatform(application);
        } else if ("OPPO".equals(manufacturer)
                || "ONEPLUS".equals(manufacturer)
                || "REALME".equals(manufacturer)
        ) {
            tPushInterface = new OppoPushPlatform(application);
        } else {
            tPushInterface = new JiGuangPlatform();
        }
        // 使用动态代理代理pushInterface，打印方法调用
        pushInterface = (TPushInterface) Proxy.newProxyInstance(
                tPushInterface.getClass().getClassLoader(),
                new Class[]{TPushInterface.class},
                new InvocationHandler() {
                    // Logs the platform class and method name, then forwards the same arguments to
                    // the platform and returns its result.
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // 打印方法名
                        LogUtils.d(TAG, tPushInterface.getClass().getName() + ",call " + method.getName());
                        // 继续执行方法
                        return method.invoke(tPushInterface, args);
                    }
                }
        );
        // The register flag set here stops a later setAuth(true) from registering a second time.
        if (auth) {
            pushInterface.registerPush(application, this.listener);
            register = true;
        }
    }

    public void setAuth(Context context, boolean auth) {
        this.auth = auth;
        // Registers at most once; setting auth back to false does not unregister.
        if (auth && !register) {
            register = true;
            getPushInterface().registerPush(context, listener);
        }
    }

    public static TSPushManager getInstance() {
        if (instance == null) {
            synchronized (TSPushManager.class) {
                if (instance == null) {
                    instance = new TSPushManager();
                }
            }
        }
        return instance;
    }

    public TPushInterface getPushInterface() {
        if (pushInterface == null) {
            // Thrown for as long as init has not run.
            throw new IllegalArgumentException("need init");
        }
        return pushInterface;
    }





    /**
     * Codes reported as pushType to IRegisterCallback.onRegisterSuccess.
     */
    public interface PushServiceType {
        int Unknown = 0;
        int Xiaomi = 1;
        int HMS = 2;
        int MeiZu = 3;
        int VIVO = 4;
        int OPPO = 5;
        int Google = 6;
        int GeTui = 7;
    }

    public static void showMainActivity(Context context) {
        // Starts the main screen by implicit action; FLAG_ACTIVITY_NEW_TASK lets this work from
        // non-activity contexts.
        Intent mIntent = new Intent("com.daldetec.app.essp.main");
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    public static void didReceiveIMPushMessage(Context context, AndroidPushMessage message, int extra) {
        // Passes the message straight to PushMessageHandler's static dispatch.
        PushMessageHandler.didReceiveIMPushMessage(context, message, extra);
    }

    public static void didReceivePushMessageData(Context context, String pushData) {
        PushMessageHandler.didReceivePushMessageData(context, pushData);
    }
}
