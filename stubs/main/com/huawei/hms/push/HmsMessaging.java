/* Stand-in for Huawei's topic messaging (see hms.aaid.HmsInstanceId): the topics are kept per install. */
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import java.util.HashSet;
import java.util.Set;

/**
 * Subscribing and unsubscribing only rewrite a topic set in the app's local preferences, and the
 * returned task is already complete. Huawei's HmsMessaging instead subscribes through its push
 * server and completes the task later.
 */
public class HmsMessaging {

    private final SharedPreferences store;

    private HmsMessaging(Context context) {
        store = context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> subscribe(String topic) {
        return change(topic, true);
    }

    public Task<Void> unsubscribe(String topic) {
        return change(topic, false);
    }

    private Task<Void> change(String topic, boolean add) {
        if (topic == null || topic.isEmpty()) {
            return new Task<>(new IllegalArgumentException("topic is empty"));
        }
        Set<String> topics = new HashSet<>(store.getStringSet("topics", new HashSet<>()));
        if (add) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        store.edit().putStringSet("topics", topics).commit();
        return new Task<>(null);
    }
}
