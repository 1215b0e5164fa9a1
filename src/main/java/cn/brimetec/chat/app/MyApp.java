package cn.brimetec.chat.app;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.TSPushManager;

import cn.brimetec.chat.kit.BuildConfig;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.utils.portrait.AvatarInterceptLoaderFactory;
import cn.brimetec.chat.kit.utils.portrait.UserPortraitData;
import cn.brimetec.chat.kit.utils.portrait.UserPortraitModelLoader;
import cn.wildfirechat.remote.ChatManager;

/**
 * The chat app's Application. The push platform is chosen at start and registers once the user
 * consents (TSPushManager.setAuth); its token goes to the IM client. The IM client is set up only
 * once the user has accepted the privacy protocol, which subclasses tell through
 * {@link #isReadPrivacyProtocol()}.
 */
public class MyApp extends BaseApp implements IRegisterCallback {

    @Override
    public void onCreate() {
        super.onCreate();
        // avatars: portrait data and the IM server's /app/avatar URLs are drawn locally
        Glide.get(this).getRegistry()
                .prepend(UserPortraitData.class, Bitmap.class, new UserPortraitModelLoader.Factory(this))
                .prepend(String.class, Bitmap.class, new AvatarInterceptLoaderFactory(this));
        WfcUIKit.getWfcUIKit().setAppServiceProvider(new ChatAppService(this));
        TSPushManager.getInstance().init(this, this);
        if (isReadPrivacyProtocol()) {
            ChatManager.init(this, BuildConfig.IM_SERVER_HOST);
        }
    }

    /** The push token reaches the IM client, which the IM server pushes through. */
    @Override
    public void onRegisterSuccess(String token, int pushType) {
        ChatManager.init(this, BuildConfig.IM_SERVER_HOST);
        ChatManager.Instance().setDeviceToken(token, pushType);
    }

    public boolean isReadPrivacyProtocol() {
        return false;
    }
}
