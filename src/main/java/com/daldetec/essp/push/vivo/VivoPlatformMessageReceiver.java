/*
 * Extends the JPush plugin receiver for vivo. Its notification-click override only calls the
 * superclass, so click handling is inherited unchanged.
 */
package com.daldetec.essp.push.vivo;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPlatformMessageReceiver extends PluginVivoMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
    }
}
