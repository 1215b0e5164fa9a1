/*
 * Stand-in for the vivo push SDK (com.vivo.push), which no registry serves. Nothing arrives from the
 * push cloud here: turning push on makes the registration id once per install and keeps it, with the
 * aliases and topics; every operation answers state 0 (success) to its listener.
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.push.util.VivoPushException;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushClient {

    private final SharedPreferences store;

    private PushClient(Context context) {
        store = context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        // Each call makes a new client in this stub, all over the same preferences file; vivo's
        // getInstance hands back one shared client.
        return new PushClient(context);
    }

    /**
     * This stub always answers true, unlike vivo's client, which reports whether the device
     * supports vivo push.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize() throws VivoPushException {
        store.edit().putBoolean("initialized", true).commit();
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!store.getBoolean("initialized", false)) {
            listener.onStateChanged(1);
            return;
        }
        if (getRegId() == null) {
            store.edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        store.edit().putBoolean("on", true).commit();
        // The listener runs before this method returns in this stub; vivo's client answers later,
        // after its push service replies.
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        store.edit().putBoolean("on", false).commit();
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return store.getString("regId", null);
    }

    private void change(String set, String value, boolean add, IPushActionListener listener) {
        Set<String> values = new HashSet<>(store.getStringSet(set, new HashSet<>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        store.edit().putStringSet(set, values).commit();
        listener.onStateChanged(0);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        change("aliases", alias, true, listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        change("aliases", alias, false, listener);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        change("topics", topic, true, listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        change("topics", topic, false, listener);
    }
}
