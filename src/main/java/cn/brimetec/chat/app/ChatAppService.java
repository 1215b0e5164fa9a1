package cn.brimetec.chat.app;

import android.content.Context;

import com.daldetec.app.essp.TSAppService;

import java.util.HashMap;
import java.util.Map;

import cn.brimetec.chat.kit.AppServiceProvider;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.wildfirechat.utils.KeyStoreUtil;

/** The app's server as the chat kit uses it: complaints go to the gateway's staffvoice feedback, as the signed-in user. */
public class ChatAppService implements AppServiceProvider {

    private final Context context;

    public ChatAppService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void submitComplaint(Map<String, Object> params, SimpleCallback<String> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", KeyStoreUtil.getData(context, "app_token"));
        OKHttpHelper.post(TSAppService.APP_SERVER_ADDRESS + TSAppService.GATEWAY + "/staffvoice/feedback", params, headers, callback);
    }
}
