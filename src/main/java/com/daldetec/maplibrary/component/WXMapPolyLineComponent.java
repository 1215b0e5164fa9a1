package com.daldetec.maplibrary.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * The component registered as "tsWeexAmappPolyline". No file in the project names its properties or methods, so
 * it holds none and shows no view of its own.
 */
public class WXMapPolyLineComponent extends WXComponent<View> {

    public WXMapPolyLineComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXMapPolyLineComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        return null;
    }
}
