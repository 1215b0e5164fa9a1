/*
 * Handles Xiaomi push SDK events through the JPush Xiaomi plugin receiver. Pass-through messages
 * are parsed and handed to TSPushManager, and notification clicks open the main activity. A
 * successful register command finishes the registration started in MIPushPlatform. Every
 * overridden callback except onCommandResult also runs the superclass handler.
 */
package com.daldetec.essp.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.push.AndroidPushMessage;
import com.daldetec.essp.push.TSPushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import org.json.JSONException;

public class XiaoMiPlatformReceiver extends PluginXiaomiPlatformsReceiver {
    private static final String TAG = "XiaoMiPlatformReceiver";
    private String mTopic;
    private String mAlias;
    private String mUserAccount;


    @Override
    public void onReceivePassThroughMessage(final Context context, MiPushMessage miPushMessage) {
        String content = miPushMessage.getContent();
        // Empty or null content skips both parsing and the field updates, but the message still
        // reaches the superclass.
        if (!TextUtils.isEmpty(content)) {
            try {
                AndroidPushMessage androidPushMessage = AndroidPushMessage.messageFromJson(content);
                LogUtils.d(TAG, "didReceiveIMPushMessage");
                TSPushManager.didReceiveIMPushMessage(context, androidPushMessage, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each message stores only its first non-empty value, checked in the order topic,
            // alias, user account. The other two fields keep their earlier values.
            if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
                mTopic = miPushMessage.getTopic();
            } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
                mAlias = miPushMessage.getAlias();
            } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
                mUserAccount = miPushMessage.getUserAccount();
            }
        }
        super.onReceivePassThroughMessage(context, miPushMessage);
    }


    @Override
    public void onNotificationMessageClicked(final Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        LogUtils.d(TAG, "onNotificationMessageClicked" + miPushMessage.toString());
        /**
         * 调用推送管理器进行处理
         */
        TSPushManager.showMainActivity(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.d(TAG, "onNotificationMessageArrived");
        super.onNotificationMessageArrived(context, miPushMessage);
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();

        // Result code 0 means success. Failed registrations and all other commands are ignored, so
        // a pending callback keeps waiting. The first command argument is taken as the
        // registration id.
        if ("register".equals(command) && miPushCommandMessage.getResultCode() == 0L) {
            LogUtils.d(TAG, "registerId:" + arguments.get(0));
            MIPushPlatform.onRegistered(arguments.get(0));
        }

    }

}
