/*
 * Wraps the app's HTTP calls to the server: captcha, password and SMS login, fetching a
 * third-party app token, password reset and change, and sending verification codes. Each method
 * builds a URL from the static address fields plus a path, fills a parameter map, and sends a
 * POST. The POST goes either through the generic post helper or straight through
 * OKHttpHelper.post. The post helper receives the raw body as a string and uses Gson to turn it
 * into the type argument that the caller's callback declares, checking TSResponse status codes on
 * the way. Results reach callers through the small callback interfaces declared here.
 */
package com.daldetec.app.essp;

import android.text.TextUtils;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.net.base.StatusResult;

import com.google.gson.Gson;
import com.daldetec.app.essp.core.TSResponse;
import com.daldetec.app.essp.domain.entites.CaptchaResult;
import com.daldetec.app.essp.domain.entites.LoginResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TSAppService {

    /**
     * Created eagerly at class load; the private constructor leaves Instance() as the only way to
     * get an instance.
     */
    private static final TSAppService Instance = new TSAppService();
    /**
     * These address parts are public and non-final and are read on each request, so reassigning
     * one changes every later call; getCaptcha, for example, appends
     * /gateway/essp-service/esspCaptcha/getCaptcha to the server address.
     */
    public static String APP_SERVER_ADDRESS = "https://server.example";
    public static String GATEWAY = "/gateway";
    public static String ESSP_SERVER = "/essp-service";
    public static String APPROVAL = "/approval";

    private TSAppService() {
    }

    public static TSAppService Instance() {
        return Instance;
    }

    public interface CaptchaCallback{
        void onSuccess(CaptchaResult result);
        void onFailure(int code, String message);
    }

    public void getCaptcha(CaptchaCallback callback){
        String url = APP_SERVER_ADDRESS + GATEWAY + ESSP_SERVER + "/esspCaptcha/getCaptcha";
        // The anonymous subclass fixes the type argument to TSResponse<CaptchaResult>, which post
        // reads by reflection, so a non-200 status already arrives at onUiFailure.
        post(url,null,null,new SimpleCallback<TSResponse<CaptchaResult>>(){

            @Override
            public void onUiSuccess(TSResponse<CaptchaResult> response) {
                // A 200 response without data is still reported as failure -1.
                if (response.getData()!=null){
                    callback.onSuccess(response.getData());
                }else{
                    callback.onFailure(-1,"获取验证码失败");
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onFailure(code,msg);
            }
        });

    }

    public interface LoginCallback{
        void onUiSuccess(LoginResponse response);
        void onUiFailure(int errCode, String message);
    }

    public void passwordLogin(String username, String password, LoginCallback callback) {
        this.passwordLogin(username, password, "", "", callback);
    }

    public void passwordLogin(String username, String password, String verCode, String key, LoginCallback callback) {
        String url = APP_SERVER_ADDRESS + GATEWAY + ESSP_SERVER + "/auth/createToken2";
        Map<String,Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The code and key are sent only when non-empty, so the two-argument overload, which
        // passes empty strings, omits both fields.
        if (verCode != null && !verCode.isEmpty()) {
            params.put("verCode", verCode);
        }
        if (key != null && !key.isEmpty()){
            params.put("key",key);
        }

        // extraData goes in as a nested map, not as flattened fields.
        Map<String, String> extraData = new HashMap<>();
        extraData.put("fromType", "mobile");
        params.put("extraData",extraData);
        // LoginResponse is not a TSResponse, so post fills it straight from the body and the
        // status check below decides the outcome; a body with status 401 becomes onUiFailure(401,
        // description).
        post(url, params,null, new SimpleCallback<LoginResponse>() {
            @Override
            public void onUiSuccess(LoginResponse response) {
                if (response.getStatus() == 200){
                    callback.onUiSuccess(response);
                }else{
                    callback.onUiFailure(response.getStatus(),response.getDescription());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code,msg);
            }
        });
    }

    /**
     * The app key travels in both the query string and the body, and the token in a header. The
     * callback goes to post unchanged, so its class must name a concrete type argument, or post
     * reports failure -1.
     */
    public void getImSecret(String appkey, String token, SimpleCallback<TSResponse<String>> callback){
        String url = APP_SERVER_ADDRESS + GATEWAY + APPROVAL + "/app/service/getThirdSysAppToken?appKey=" + appkey;
        Map<String,Object> params = new HashMap<>();
        params.put("appKey", appkey);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        post(url,params,headers,callback);
    }

    /**
     * 手机号验证码登录
     */
    public void smsLogin(String mobile, String code, LoginCallback callback) {
        String url = APP_SERVER_ADDRESS + "/login";

        Map params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("platform", new Integer(2));

        // The client id is read before any request; if reading it throws, the caller gets failure
        // -1 and nothing is sent.
        try {
            String cid = ChatManagerHolder.gChatManager.getClientId();
            params.put("clientId", cid);
        } catch (Exception e){
            e.printStackTrace();
            callback.onUiFailure(-1,"获取clientId失败");
            return;
        }

        // Calls OKHttpHelper.post directly, so the reflective TSResponse handling in post is
        // skipped.
        OKHttpHelper.post(url, params, new SimpleCallback<LoginResponse>() {
            @Override
            public void onUiSuccess(LoginResponse loginResponse) {
                callback.onUiSuccess(loginResponse);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    public void resetPassword(String mobile, String code, String newPasswd, SimpleCallback<StatusResult> callback) {
        String url = APP_SERVER_ADDRESS + "/reset_pwd";
        Map params = new HashMap<>();
        // mobile is left out when it is null or empty.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("resetCode", code);
        params.put("newPassword", newPasswd);
        OKHttpHelper.post(url, params, callback);
    }

    public void changePassword(String oldPassword, String newPassword, SimpleCallback<StatusResult> callback) {
        String url = APP_SERVER_ADDRESS + "/change_pwd";
        Map params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        OKHttpHelper.post(url, params, callback);
    }

    public interface SendCodeCallback{
        void onUiSuccess();
        void onUiFailure(int errCode, String message);
    }

    public void requestAuthCode(String mobile, SendCodeCallback callback) {
        String url = APP_SERVER_ADDRESS + "/send_code";
        Map params = new HashMap<>();
        params.put("mobile", mobile);
        OKHttpHelper.post(url, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onUiSuccess(StatusResult statusResult) {
                // Only code 0 counts as sent; any other code is passed on with an empty message.
                if (statusResult.getCode() == 0) {
                    callback.onUiSuccess();
                } else {
                    callback.onUiFailure(statusResult.getCode(),"");
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    public void requestResetAuthCode(String mobile, SendCodeCallback callback) {
        String url = APP_SERVER_ADDRESS + "/send_reset_code";
        Map params = new HashMap<>();
        // mobile is left out when it is null or empty, as in resetPassword.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        OKHttpHelper.post(url, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onUiSuccess(StatusResult statusResult) {
                if (statusResult.getCode() == 0) {
                    callback.onUiSuccess();
                } else {
                    callback.onUiFailure(statusResult.getCode(),"");
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    /**
     * 封装统一的post方法
     *
     * @param apiMethod api
     * @param requestMap 参数
     * @param callBack           回调
     */
    public static <T> void post(String apiMethod, Map<String,Object> requestMap,Map<String, String> headers , SimpleCallback<T> callBack) {

        // A new Gson is made on each call; the body is requested as a String so that the target
        // type can be chosen here.
        final Gson gson = new Gson();
        OKHttpHelper.post(apiMethod, requestMap,headers,new SimpleCallback<String>() {
            @Override
            public void onUiSuccess(String result) {
                JSONObject retObj = null;
                try {
                    retObj = new JSONObject(result);
                    //检查返回的结果是否是TSResponse
                    Type parentType = callBack.getClass().getGenericSuperclass();
                    // getGenericSuperclass yields a ParameterizedType only when callBack's class
                    // is a subclass that names T, such as new SimpleCallback<LoginResponse>(){}.
                    // Otherwise the cast throws and the catch reports failure -1. Index 0 is T
                    // itself.
                    Type childrenType = ((ParameterizedType) parentType).getActualTypeArguments()[0];
                    // When T is TSResponse<X>, status 200 passes the whole wrapper on as success;
                    // any other status becomes a failure carrying the wrapper's message.
                    if(childrenType instanceof ParameterizedType && ((ParameterizedType)childrenType).getRawType().equals(TSResponse.class)){
                        //解析TSResponse
                        Type realType = ((ParameterizedType) parentType).getActualTypeArguments()[0];
                        TSResponse tsResponse = gson.fromJson(result,realType);
                        if( tsResponse.getStatus() == 200)
                            callBack.onUiSuccess((T) tsResponse);
                        else
                            callBack.onUiFailure(tsResponse.getStatus(),tsResponse.getMessage());
                    } else {
                        // Any other T is filled straight from the body, with no status check.
                        callBack.onUiSuccess(gson.fromJson(result,childrenType));
                    }
                } catch (Exception e) {
                    // retObj is null when the body was not valid JSON. Otherwise a description
                    // field in the body, if present, replaces the default message, as when valid
                    // JSON cannot be mapped into T.
                    String err = retObj != null ? retObj.optString("description", "数据错误") : "数据错误";
                    callBack.onUiFailure(-1,err);
                }
            }

            @Override
            public void onUiFailure(int i, String s) {
                // Transport failures pass through with their own code and message.
                callBack.onUiFailure(i, s);
            }
        });
    }
}
