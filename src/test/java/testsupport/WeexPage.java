/*
 * Renders the bundled index.js in a Weex instance bound to the given activity and sets the
 * rendered view as the activity's content. It then runs the main looper once so the queued render
 * work has run before the page is returned.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/** A page hosted the way the app's page activities host one: an instance on the activity, its view as the content. */
public final class WeexPage {

    private WeexPage() {
    }

    public static WXSDKInstance open(Activity activity) {
        WXSDKInstance page = new WXSDKInstance(activity);
        page.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                // Without this the activity would show nothing of the page.
                activity.setContentView(view);
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
                // A render error fails the test instead of passing unnoticed.
                throw new AssertionError(errCode + " " + msg);
            }
        });
        // The script path points into the assets; the looper idle below lets the queued render
        // work run before the page is returned.
        page.renderByUrl("index", "file://assets/dist/index.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
