/* Stand-in for Weex's text input base (see WXSDKEngine): a WXEditText with the type and maxLength attributes. */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.text.InputFilter;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXEditText;
import com.taobao.weex.utils.WXUtils;

public abstract class AbstractEditComponent extends WXComponent<WXEditText> {

    private String type = "text";

    public AbstractEditComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData data) {
        super(instance, parent, isLazy, data);
    }

    @Override
    protected WXEditText initComponentHostView(Context context) {
        return new WXEditText(context);
    }

    @Override
    protected void onHostViewInitialized(WXEditText host) {
        appleStyleAfterCreated(host);
    }

    /** Called once the host exists, before any attribute is applied. */
    protected void appleStyleAfterCreated(WXEditText host) {
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        switch (key) {
            case "type":
                setType(WXUtils.getString(param, type));
                return true;
            case "maxLength":
            case "maxlength":
                setMaxLength(Integer.parseInt(WXUtils.getString(param, "0")));
                return true;
            default:
                return super.setProperty(key, param);
        }
    }

    public void setType(String type) {
        // This stub only stores the value, while Weex also sets the host's input type from it, for
        // example for password or number fields.
        this.type = type;
    }

    public void setMaxLength(int maxLength) {
        if (getHostView() != null) {
            getHostView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
