/*
 * Drives tsNetWorkState's getNetWorkState through the bridge, changing the shadow
 * ConnectivityManager's per-type network info between calls. askNetworkType reads the callback
 * straight away, with no looper idling, so the answer must arrive synchronously. It asserts a
 * single answer with resultCode 1 and returns data.netWorkType. The test steps from Wi-Fi plus
 * mobile, to mobile only, to a disconnected mobile entry.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import testsupport.PageCallback;

/** tsNetWorkState, called by a page through the bridge: 1 on Wi-Fi, 0 on mobile data, -1 with no network. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkStateModuleTest {

    private static NetworkInfo connected(int type) {
        // Builds a connected, available NetworkInfo of the given type with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    private static Object askNetworkType(WXSDKInstance page) {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "tsNetWorkState", "getNetWorkState", "[]", callback);
        assertEquals(1, callback.answers.size());
        Map<?, ?> answer = (Map<?, ?>) callback.answers.get(0);
        assertEquals(1, answer.get("resultCode"));
        return ((Map<?, ?>) answer.get("data")).get("netWorkType");
    }

    @Test
    public void answersWifiMobileOrNoNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        WXSDKInstance page = new WXSDKInstance(context);

        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected(ConnectivityManager.TYPE_WIFI));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, connected(ConnectivityManager.TYPE_MOBILE));
        // With both Wi-Fi and mobile connected, Wi-Fi takes precedence and the answer is 1.
        assertEquals(1, askNetworkType(page));

        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Removing the Wi-Fi entry leaves only mobile connected, giving 0.
        assertEquals(0, askNetworkType(page));

        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // A mobile entry that exists and is marked available but is DISCONNECTED counts as no
        // network, giving -1.
        assertEquals(-1, askNetworkType(page));
    }
}
