/*
 * Stand-in for the Weex bridge (see WXSDKEngine): what a page's JavaScript would send. A call is
 * (module name or component ref, method name, JSON arguments, callbacks): the registered module of
 * the instance is found or created, the JSON arguments are converted to the parameter types of the
 * @JSMethod of that name, each JSCallback parameter takes the next callback given, and the method
 * runs on the main thread when its uiThread says so. Pages create components here too. A call that
 * fails is reported to the app's JS exception adapter, as a failing page script would be.
 */
package com.taobao.weex.bridge;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public class WXBridgeManager {

    /** Calls a module method; returns what it returns, or null when it runs later on the main thread. */
    public static Object callModuleMethod(WXSDKInstance instance, String moduleName, String methodName,
                                          String jsonArgs, JSCallback... callbacks) {
        WXModule module = instance.getModule(moduleName);
        if (module == null) {
            return report(instance, moduleName + "." + methodName, "no module registered as " + moduleName);
        }
        return call(instance, module, moduleName + "." + methodName, methodName, jsonArgs, callbacks);
    }

    /** Calls a @JSMethod of the component with this ref. */
    public static Object callComponentMethod(WXSDKInstance instance, String ref, String methodName,
                                             String jsonArgs, JSCallback... callbacks) {
        WXComponent component = instance.getComponent(ref);
        if (component == null) {
            return report(instance, ref + "." + methodName, "no component " + ref);
        }
        return call(instance, component, ref + "." + methodName, methodName, jsonArgs, callbacks);
    }

    /** Creates the component registered as this type under the page's root, with its attributes. */
    public static WXComponent createComponent(WXSDKInstance instance, String type, String ref, Map<String, Object> attrs) {
        WXVContainer root = (WXVContainer) instance.getRootComponent();
        Class<? extends WXComponent> componentClass = WXSDKEngine.getComponentClass(type);
        if (root == null || componentClass == null) {
            throw new IllegalStateException(root == null ? "page not rendered" : "no component registered as " + type);
        }
        BasicComponentData data = new BasicComponentData(ref, type, root.getRef());
        WXComponent component = construct(componentClass, instance, root, data);
        component.createView();
        root.addChild(component);
        component.updateProperties(attrs);
        return component;
    }

    private static WXComponent construct(Class<? extends WXComponent> type, WXSDKInstance instance,
                                         WXVContainer parent, BasicComponentData data) {
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 3) {
                    return (WXComponent) constructor.newInstance(instance, parent, data);
                }
            }
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 4 && params[2] == boolean.class) {
                    return (WXComponent) constructor.newInstance(instance, parent, false, data);
                }
                if (params.length == 4 && params[2] == int.class) {
                    return (WXComponent) constructor.newInstance(instance, parent, 0, data);
                }
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException(type.getName() + " has no component constructor");
    }

    private static Object call(WXSDKInstance instance, Object target, String function, String methodName,
                               String jsonArgs, JSCallback[] callbacks) {
        JSONArray args = jsonArgs == null || jsonArgs.isEmpty() ? new JSONArray() : JSON.parseArray(jsonArgs);
        Method method = find(target.getClass(), methodName, args.size(), callbacks.length);
        if (method == null) {
            return report(instance, function, "no @JSMethod " + methodName + " on " + target.getClass().getName());
        }
        Object[] values;
        try {
            values = parameters(method, args, callbacks);
        } catch (RuntimeException e) {
            return report(instance, function, "bad arguments " + jsonArgs + ": " + e);
        }
        Runnable run = () -> invoke(instance, target, method, function, values);
        if (method.getAnnotation(JSMethod.class).uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(run);
            return null;
        }
        return invoke(instance, target, method, function, values);
    }

    private static Object invoke(WXSDKInstance instance, Object target, Method method, String function, Object[] values) {
        try {
            return method.invoke(target, values);
        } catch (IllegalAccessException e) {
            return report(instance, function, e.toString());
        } catch (InvocationTargetException e) {
            return report(instance, function, String.valueOf(e.getCause()));
        }
    }

    /** The @JSMethod of that name; with several, the one whose data and callback counts fit the call. */
    private static Method find(Class<?> type, String name, int dataCount, int callbackCount) {
        Method byName = null;
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || method.getAnnotation(JSMethod.class) == null) {
                continue;
            }
            int callbacks = 0;
            for (Class<?> param : method.getParameterTypes()) {
                if (param == JSCallback.class) {
                    callbacks++;
                }
            }
            if (callbacks == callbackCount && method.getParameterTypes().length - callbacks == dataCount) {
                return method;
            }
            if (byName == null) {
                byName = method;
            }
        }
        return byName;
    }

    private static Object[] parameters(Method method, JSONArray args, JSCallback[] callbacks) {
        Type[] types = method.getGenericParameterTypes();
        Object[] values = new Object[types.length];
        int data = 0;
        int callback = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == JSCallback.class) {
                values[i] = callback < callbacks.length ? callbacks[callback++] : null;
            } else {
                values[i] = toParameter(data < args.size() ? args.get(data) : null, types[i]);
                data++;
            }
        }
        return values;
    }

    /** A JSON value as the parameter type: objects given to a String come as JSON text, and JSON text to a Map as its object. */
    public static Object toParameter(Object value, Type type) {
        Class<?> raw = TypeUtils.getClass(type);
        if (raw == String.class) {
            return value == null || value instanceof String ? value : JSON.toJSONString(value);
        }
        if (value == null) {
            return raw == boolean.class ? Boolean.FALSE : raw.isPrimitive() ? TypeUtils.cast(0, raw, ParserConfig.getGlobalInstance()) : null;
        }
        if (value instanceof String && (Map.class.isAssignableFrom(raw) || Iterable.class.isAssignableFrom(raw))) {
            value = JSON.parse((String) value);
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }

    private static Object report(WXSDKInstance instance, String function, String exception) {
        IWXJSExceptionAdapter adapter = WXSDKEngine.getIWXJSExceptionAdapter();
        if (adapter != null) {
            adapter.onJSException(new WXJSExceptionInfo(instance.getInstanceId(), instance.getBundleUrl(), function, exception));
        }
        return null;
    }
}
