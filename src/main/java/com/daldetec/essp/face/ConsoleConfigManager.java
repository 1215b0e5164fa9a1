package com.daldetec.essp.face;

import android.content.Context;

import com.baidu.idl.face.api.model.ConsoleConfig;

/** The face collection settings (quality thresholds, liveness kind and actions) the app uses: the SDK's defaults. */
public class ConsoleConfigManager {

    private static ConsoleConfigManager instance;
    private final ConsoleConfig config = new ConsoleConfig();

    private ConsoleConfigManager() {
    }

    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager();
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
