package cn.brimetec.chat.app.login;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import cn.brimetec.chat.kit.BuildConfig;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.utils.KeyStoreUtil;
import kotlin.jvm.functions.Function2;

/**
 * Signs the user in to the IM server: the IM app server turns the account and the IM secret that
 * the gateway issued into an IM user id and token, which are kept and used to connect the client.
 */
public class ImLogin {

    /** The IM app server; public so that a run can point the app at another server. */
    public static String IM_APP_SERVER_ADDRESS = BuildConfig.IMS_SERVER_URL;

    private static final String KEY_USER_ID = "wf_userId";
    private static final String KEY_TOKEN = "wf_token";

    /** Answers callback(true, "") once connected, or callback(false, the reason). */
    public static void LoginToImServer(Context context, String account, String secret,
                                       Function2<Boolean, String, Integer> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", account);
        params.put("code", secret);
        params.put("platform", 2);
        try {
            params.put("clientId", ChatManagerHolder.gChatManager.getClientId());
        } catch (RuntimeException e) {
            callback.invoke(false, "获取clientId失败");
            return;
        }
        OKHttpHelper.post(IM_APP_SERVER_ADDRESS + "/login", params, new SimpleCallback<String>() {
            @Override
            public void onUiSuccess(String body) {
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                if (answer.get("code").getAsInt() != 0 || !answer.has("result")) {
                    callback.invoke(false, answer.has("message") ? answer.get("message").getAsString() : "IM登录失败");
                    return;
                }
                JsonObject result = answer.getAsJsonObject("result");
                String userId = result.get("userId").getAsString();
                String token = result.get("token").getAsString();
                KeyStoreUtil.saveData(context, KEY_USER_ID, userId);
                KeyStoreUtil.saveData(context, KEY_TOKEN, token);
                ChatManagerHolder.gChatManager.connect(userId, token);
                callback.invoke(true, "");
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.invoke(false, msg == null ? "IM登录失败" : msg);
            }
        });
    }

    /** Disconnects the IM client and forgets the IM user id and token. */
    public static void exitImServer(Context context) {
        ChatManager.Instance().disconnect(true, true);
        KeyStoreUtil.saveData(context, KEY_USER_ID, "");
        KeyStoreUtil.saveData(context, KEY_TOKEN, "");
    }
}
