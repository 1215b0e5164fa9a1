/*
 * Adds nothing to WXAutonaviMapComponent: both constructors pass their arguments straight to the
 * matching superclass constructors, so all map behaviour comes from that class.
 */
package com.daldetec.maplibrary.component;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

/** The map registered as "tsWeexAmap": the AMap map component, WXAutonaviMapComponent. */
public class WXMapViewComponent extends WXAutonaviMapComponent {

    public WXMapViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXMapViewComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }
}
