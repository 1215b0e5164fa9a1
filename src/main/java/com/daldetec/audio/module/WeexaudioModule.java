package com.daldetec.audio.module;

import android.content.Intent;

import com.daldetec.audio.service.BackService;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * The module registered as "audio". No file names its JS methods; its one method starts the
 * background sound service with what the service reads: the url and whether to loop.
 */
public class WeexaudioModule extends WXModule {

    @JSMethod
    public void play(String url, boolean loop) {
        mWXSDKInstance.getContext().startService(new Intent(mWXSDKInstance.getContext(), BackService.class)
                .putExtra("url", url).putExtra("bool", loop));
    }
}
