package com.daldetec.essp.push;

/**
 * Receives the token after platform registration succeeds; pushType uses PushServiceType codes.
 */
public interface IRegisterCallback {
    /**
     * 注册成功回调
     *
     * @param token
     * @param pushType {@link com.daldetec.essp.push.TSPushManager.PushServiceType}
     */
    void onRegisterSuccess(String token, int pushType);
}
