package cn.brimetec.chat.app;

import cn.brimetec.chat.kit.BuildConfig;
import cn.wildfirechat.remote.ChatManager;

/**
 * The chat app's Application: the IM client is set up only once the user has accepted the privacy
 * protocol, which subclasses tell through {@link #isReadPrivacyProtocol()}.
 */
public class MyApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        if (isReadPrivacyProtocol()) {
            ChatManager.init(this, BuildConfig.IM_SERVER_HOST);
        }
    }

    public boolean isReadPrivacyProtocol() {
        return false;
    }
}
