/*
 * Stand-in for Weex's component base class (see WXSDKEngine): a native view that a page element
 * stands for. Attributes reach setProperty and the @WXComponentProp setters, events go to the
 * instance, and the host's lifecycle is forwarded by the instance.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance instance;
    private final WXVContainer parent;
    private final BasicComponentData data;
    private T host;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        this.instance = instance;
        this.parent = parent;
        this.data = data;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        // The type argument is ignored in this stub, so every component is built as an ordinary
        // one; Weex uses it to tell common from virtual components.
        this(instance, parent, data);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData data) {
        // The isLazy flag is ignored in this stub, while Weex records it on the component.
        this(instance, parent, data);
    }

    protected abstract T initComponentHostView(Context context);

    /** Builds the host view; a component may build none. */
    public void createView() {
        host = initComponentHostView(getContext());
        if (host != null) {
            onHostViewInitialized(host);
        }
    }

    protected void onHostViewInitialized(T host) {
    }

    public T getHostView() {
        return host;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public WXVContainer getParent() {
        return parent;
    }

    public String getRef() {
        return data.getRef();
    }

    public Map<String, Object> getAttrs() {
        return data.getAttrs();
    }

    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            getAttrs().put(entry.getKey(), entry.getValue());
            setProperty(entry.getKey(), entry.getValue());
        }
    }

    /** Hands the attribute to the @WXComponentProp setter of that name; false when there is none. */
    protected boolean setProperty(String key, Object param) {
        for (Class<?> type = getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
                if (prop != null && prop.name().equals(key) && method.getParameterTypes().length == 1) {
                    try {
                        method.setAccessible(true);
                        method.invoke(this, WXBridgeManager.toParameter(param, method.getGenericParameterTypes()[0]));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // A failing setter's exception is rethrown in this stub; Weex logs it and
                        // goes on with the other attributes.
                        throw new RuntimeException(e.getCause());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(getRef(), type, params);
    }

    protected MeasureOutput measure(int width, int height) {
        MeasureOutput output = new MeasureOutput();
        output.width = width;
        output.height = height;
        return output;
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    /** Called once when the page holding the component is destroyed. */
    public void destroy() {
    }

    public boolean onActivityBack() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static class MeasureOutput {
        public int width;
        public int height;
    }
}
