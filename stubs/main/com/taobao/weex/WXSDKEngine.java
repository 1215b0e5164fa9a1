/*
 * Stand-in for the Weex engine (com.taobao.weex), which no registry serves: a JavaScript engine and
 * renderer that is not rebuilt here. It keeps what the app's jobs run through: the registries of
 * modules and components by name, the custom options, a storage adapter that stores, and the
 * adapters the app hands in. Written from the project's own callers.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.SharedPreferencesStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, String> CUSTOM_OPTIONS = new ConcurrentHashMap<>();
    private static volatile Application application;
    private static volatile boolean initialized;
    private static IActivityNavBarSetter activityNavBarSetter;
    private static IWXJSExceptionAdapter jsExceptionAdapter;
    private static IWXStorageAdapter storageAdapter;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void initialize(Application app, InitConfig config) {
        application = app;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        registerModule(name, moduleClass, false);
    }

    /** A later registration of a name replaces the earlier one. */
    public static void registerModule(String name, Class<? extends WXModule> moduleClass, boolean global) throws WXException {
        if (name == null || name.isEmpty() || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        MODULES.put(name, moduleClass);
    }

    /** A later registration of a name replaces the earlier one. */
    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || type.isEmpty() || componentClass == null) {
            throw new WXException("component type and class are required");
        }
        COMPONENTS.put(type, componentClass);
    }

    public static Class<? extends WXModule> getModuleClass(String name) {
        return MODULES.get(name);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return COMPONENTS.get(type);
    }

    /** Options the pages read as their environment (WXEnvironment.getCustomOptions). */
    public static void addCustomOptions(String key, String value) {
        CUSTOM_OPTIONS.put(key, value == null ? "" : value);
    }

    static Map<String, String> getCustomOptions() {
        return new HashMap<>(CUSTOM_OPTIONS);
    }

    public static synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null) {
            if (application == null) {
                throw new IllegalStateException("WXSDKEngine.setApplication has not been called");
            }
            storageAdapter = new SharedPreferencesStorageAdapter(application);
        }
        return storageAdapter;
    }

    public static void setActivityNavBarSetter(IActivityNavBarSetter setter) {
        activityNavBarSetter = setter;
    }

    public static IActivityNavBarSetter getActivityNavBarSetter() {
        return activityNavBarSetter;
    }

    /** The project's spelling of the setter. */
    public static void setJSExcetptionAdapter(IWXJSExceptionAdapter adapter) {
        jsExceptionAdapter = adapter;
    }

    public static IWXJSExceptionAdapter getIWXJSExceptionAdapter() {
        return jsExceptionAdapter;
    }
}
