/* Stand-in for Weex's container view (see WXSDKEngine): knows the component it hosts. */
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.component.WXComponent;

public class WXFrameLayout extends FrameLayout {

    private WXComponent component;

    public WXFrameLayout(Context context) {
        super(context);
    }

    public void holdComponent(WXComponent component) {
        this.component = component;
    }

    public WXComponent getComponent() {
        return component;
    }
}
