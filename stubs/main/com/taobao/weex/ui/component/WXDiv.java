/* Stand-in for Weex's div (see WXSDKEngine): a plain container on a WXFrameLayout. */
package com.taobao.weex.ui.component;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXFrameLayout;

public class WXDiv extends WXVContainer<WXFrameLayout> {

    public WXDiv(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        super(instance, parent, data);
    }

    @Override
    protected WXFrameLayout initComponentHostView(Context context) {
        WXFrameLayout layout = new WXFrameLayout(context);
        layout.holdComponent(this);
        return layout;
    }
}
