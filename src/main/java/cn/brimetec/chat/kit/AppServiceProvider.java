package cn.brimetec.chat.kit;

import java.util.Map;

import cn.brimetec.chat.kit.net.SimpleCallback;

/** What the kit asks of the app's server; the app sets its implementation on {@link WfcUIKit}. */
public interface AppServiceProvider {

    /** Files a complaint; the answer is the server's JSON text. */
    void submitComplaint(Map<String, Object> params, SimpleCallback<String> callback);
}
