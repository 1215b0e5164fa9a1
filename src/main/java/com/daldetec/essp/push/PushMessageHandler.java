package com.daldetec.essp.push;

import android.content.Context;

/**
 * Handles what the push platforms deliver: IM pushes and plain push data. The default handler is
 * DefaultPushMessageHandler.
 */
public abstract class PushMessageHandler {

    private static final PushMessageHandler HANDLER = new DefaultPushMessageHandler();

    public static void didReceiveIMPushMessage(Context context, AndroidPushMessage message, int extra) {
        HANDLER.handleIMPushMessage(context, message, extra);
    }

    public static void didReceivePushMessageData(Context context, String pushData) {
        HANDLER.handlePushMessageData(context, pushData);
    }

    public abstract void handleIMPushMessage(Context context, AndroidPushMessage message, int extra);

    public abstract void handlePushMessageData(Context context, String data);
}
