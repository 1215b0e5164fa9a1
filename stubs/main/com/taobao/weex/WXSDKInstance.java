/*
 * Stand-in for Weex's page instance (see WXSDKEngine). Rendering is the plain part: the bundle is
 * loaded from its URL (file://assets/..., a file path, or http(s) through OkHttp) but its
 * JavaScript is not run; a plain container takes its place and the render listener is told. Pages
 * reach the instance through WXBridgeManager; events the app fires are kept as the page side.
 */
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXDiv;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXSDKInstance {

    /** The width in Weex units that a page is laid out in. */
    private static final int VIEWPORT_WIDTH = 750;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static OkHttpClient httpClient;

    private final Context context;
    private final String instanceId = String.valueOf(NEXT_ID.getAndIncrement());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> modules = new LinkedHashMap<>();
    private final List<PageEvent> pageEvents = Collections.synchronizedList(new ArrayList<>());
    private IWXRenderListener renderListener;
    private WXDiv rootComponent;
    private String bundleUrl;
    private boolean destroyed;

    /** An event the app fired to the page: ref is null for a global event. */
    public static class PageEvent {
        public final String ref;
        public final String type;
        public final Map<String, Object> data;

        PageEvent(String ref, String type, Map<String, Object> data) {
            this.ref = ref;
            this.type = type;
            this.data = data;
        }
    }

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /** Component tracking feeds the engine's own analysis, which the stand-in has none of. */
    public void setTrackComponent(boolean trackComponent) {
    }

    /**
     * Always 750 here; in Weex an instance's width can be changed with setInstanceViewPortWidth.
     */
    public int getInstanceViewPortWidth() {
        return VIEWPORT_WIDTH;
    }

    public WXComponent getRootComponent() {
        return rootComponent;
    }

    /**
     * The page name, options, init data and strategy are ignored here; Weex passes the options and
     * init data on to the page's JavaScript.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy strategy) {
        bundleUrl = url;
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if (scheme.equals("http") || scheme.equals("https")) {
            client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> fail("wx_network_error", e.toString()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean ok = response.isSuccessful();
                    String message = ok ? response.body().string() : "HTTP " + response.code();
                    response.close();
                    mainHandler.post(() -> {
                        if (ok) {
                            renderBundle(message);
                        } else {
                            fail("wx_network_error", message);
                        }
                    });
                }
            });
            return;
        }
        mainHandler.post(() -> {
            try {
                renderBundle(read(uri, scheme));
            } catch (IOException | RuntimeException e) {
                fail("wx_bundle_not_found", url + ": " + e);
            }
        });
    }

    private String read(Uri uri, String scheme) throws IOException {
        InputStream in;
        if (scheme.equals("file") && "assets".equals(uri.getHost())) {
            in = context.getAssets().open(uri.getPath().substring(1));
        } else if (scheme.equals("file") || scheme.isEmpty()) {
            in = new FileInputStream(new File(uri.getPath()));
        } else {
            throw new IOException("unsupported bundle URL scheme: " + scheme);
        }
        try (InputStream stream = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The bundle's JavaScript is not run: a plain container and an empty root stand for the page. */
    private void renderBundle(String bundle) {
        if (destroyed) {
            return;
        }
        RenderContainer container = new RenderContainer(context);
        rootComponent = new WXDiv(this, null, new BasicComponentData("_root", "div", null));
        rootComponent.createView();
        container.addView(rootComponent.getHostView());
        if (renderListener != null) {
            renderListener.onViewCreated(this, container);
            // The new container has not been laid out yet, so width and height come out as 0 here,
            // where Weex reports the size of the rendered page.
            renderListener.onRenderSuccess(this, container.getWidth(), container.getHeight());
        }
    }

    private void fail(String errCode, String msg) {
        if (!destroyed && renderListener != null) {
            renderListener.onException(this, errCode, msg);
        }
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /** The module registered under this name, created once for this instance. */
    public synchronized WXModule getModule(String name) {
        WXModule module = modules.get(name);
        if (module == null) {
            Class<? extends WXModule> moduleClass = WXSDKEngine.getModuleClass(name);
            if (moduleClass == null) {
                return null;
            }
            try {
                module = moduleClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + name, e);
            }
            module.mWXSDKInstance = this;
            modules.put(name, module);
        }
        return module;
    }

    /** The component with this ref in the rendered page, or null. */
    public WXComponent getComponent(String ref) {
        for (WXComponent component : components()) {
            if (ref.equals(component.getRef())) {
                return component;
            }
        }
        return null;
    }

    private List<WXComponent> components() {
        List<WXComponent> all = new ArrayList<>();
        collect(rootComponent, all);
        return all;
    }

    private static void collect(WXComponent component, List<WXComponent> all) {
        if (component == null) {
            return;
        }
        all.add(component);
        if (component instanceof WXVContainer) {
            WXVContainer<?> container = (WXVContainer<?>) component;
            for (int i = 0; i < container.getChildCount(); i++) {
                collect(container.getChild(i), all);
            }
        }
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        pageEvents.add(new PageEvent(ref, type, data));
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        pageEvents.add(new PageEvent(null, eventName, params));
    }

    /** What reached the page side, oldest first. */
    public List<PageEvent> getPageEvents() {
        synchronized (pageEvents) {
            return new ArrayList<>(pageEvents);
        }
    }

    /**
     * Empty here, unlike Weex, which passes create, start and stop on to the instance's modules
     * and components as it does resume and pause.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void onActivityResume() {
        forward(WXModule::onActivityResume, WXComponent::onActivityResume);
    }

    public void onActivityPause() {
        forward(WXModule::onActivityPause, WXComponent::onActivityPause);
    }

    public void onActivityDestroy() {
        forward(WXModule::onActivityDestroy, WXComponent::onActivityDestroy);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        forward(module -> module.onActivityResult(requestCode, resultCode, data),
                component -> component.onActivityResult(requestCode, resultCode, data));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        forward(module -> module.onRequestPermissionsResult(requestCode, permissions, grantResults),
                component -> component.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    /** The host's lifecycle reaches every module the page has used and every component it holds. */
    private void forward(Consumer<WXModule> toModule, Consumer<WXComponent> toComponent) {
        List<WXModule> created;
        synchronized (this) {
            created = new ArrayList<>(modules.values());
        }
        for (WXModule module : created) {
            toModule.accept(module);
        }
        for (WXComponent component : components()) {
            toComponent.accept(component);
        }
    }

    public void destroy() {
        destroyed = true;
        synchronized (this) {
            modules.clear();
        }
        for (WXComponent component : components()) {
            component.destroy();
        }
        rootComponent = null;
        renderListener = null;
    }
}
