/* Stand-in for Weex's page container view (see WXSDKEngine): each layer of the page is a WXFrameLayout child. */
package com.taobao.weex;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {

    public RenderContainer(Context context) {
        super(context);
    }
}
