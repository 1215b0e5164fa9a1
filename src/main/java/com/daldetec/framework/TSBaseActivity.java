/*
 * Hosts one Weex page inside an Android activity: onCreate applies language, insets, orientation
 * and keyboard mode, creates the WXSDKInstance with its analyzer delegate, handles privacy consent
 * and permissions, and shows a spinning progress view. A subclass sets mUri and fills mConfigMap,
 * then calls loadWXUrl. loadWXUrl may copy bundled assets into app storage and prefer those
 * copies, then renders. If the Weex engine is not ready yet, a handler retries every 200 ms. The
 * render callbacks put the page view into the container and hide the progress view, and each
 * lifecycle callback is forwarded to both the instance and the delegate.
 */
package com.daldetec.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.mobstat.StatService;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.baselibrary.utils.LanguageSwitchUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.WatermarkUtils;
import com.daldetec.essp.push.TSPushManager;
import com.daldetec.framework.extend.adapter.NavigatorAdapter;
import com.daldetec.framework.utils.ApkUtils;
import com.daldetec.framework.utils.AppConfig;
import com.daldetec.framework.utils.CopyAssetsFileUtils;
import com.daldetec.framework.utils.NotchSizeUtils;
import com.daldetec.framework.utils.ScreenSizeUtils;
import com.daldetec.framework.utils.StatusBarUtils;
import com.daldetec.framework.view.PrivacyProtocolDialog;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.WXComponent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 结合weex兼容基础activity
 */
public abstract class TSBaseActivity extends AppCompatActivity implements IWXRenderListener {
    private static final String TAG = "TSBaseActivity";
    private static final String COPY_ASSETS_VERSION = "copy_assets_version";
    /**
     * Preference key holding the app version code of the last successful asset copy; a read
     * default of 0 means no copy has been recorded.
     */
    private static final String COPY_ASSETS_VERSION_CODE = "copy_assets_version_code";
    /**
     * 是否已同意隐私协议的记录值
     */
    public static final String READ_PRIVACY_PROTOCOL = "read_privacy_protocol";
    /**
     * Options passed to renderByUrl; subclasses add entries before loadWXUrl, and loadWXUrl adds
     * the notch flag and resource path.
     */
    public HashMap mConfigMap = new HashMap();
    /**
     * Kept so the deferred render in InnerHandler can reuse the same URL after the engine finishes
     * initialising.
     */
    public String renderUrl;
    public WXSDKInstance mInstance;
    /**
     * Must be set by the subclass before loadWXUrl, which reads it without a null check.
     */
    public Uri mUri;
    /**
     * Permissions from AppConfig.PERMISSION that were not yet granted; requested once consent is
     * known, with request code 1.
     */
    private List<String> permissionList = new ArrayList<>();
    private String orientation;
    private String inputMode;
    private ViewGroup mContainer;
    private LinearLayout llProgress;
    private ImageView imgProgress;
    private String canBack;
    /**
     * Non-null only while a deferred render is pending; handleMessage sets it back to null once it
     * renders.
     */
    private InnerHandler mInnerHandler = null;
    private static final int DELAY_RENDER_WEEX_WHAT = 1;
    /**
     * Retry delay in milliseconds between checks of whether the Weex engine is initialised.
     */
    private static final int DELAY_RENDER_WEEX_TIME = 200;
    /**
     * Ensures the watermark layout is built only once per activity, while onStart shows it on
     * every start.
     */
    private boolean isWatermarked;
    private FrameLayout watermarkLayout;

    protected TSAnalyzerDelegate mTSAnalyzerDelegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        // every page takes the language stored by tsSwitchLanguage
        super.attachBaseContext(LanguageSwitchUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarStyle(this);

        View content = getWindow().getDecorView();
        // Pads the decor view by the bottom system-bar inset so content stays above the navigation
        // bar, then consumes the insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            content.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        DeviceInfoUtils.setActivityOrientation(this);

        // Accepted values are portrait, portraitDown, landscapeLeft and landscapeRight; any other
        // value leaves portrait as the request.
        orientation = getIntent().getStringExtra("orientation");
        // 初始化首页设置屏幕方向
        setOrientation();

        inputMode = getIntent().getStringExtra("inputMode");
        LogUtils.d("软键盘模式值：" + inputMode);
        // Only adjustResize and adjustPan change the window; a missing or other value keeps the
        // mode already set for the window.
        if (!TextUtils.isEmpty(inputMode)) {
            if ("adjustResize".equals(inputMode)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else if ("adjustPan".equals(inputMode)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        // The instance must exist before the delegate, which is given it, and before
        // checkPermission, because permission results are forwarded to it.
        createWeexInstance();
        mInstance.onActivityCreate();
        mTSAnalyzerDelegate = new TSAnalyzerDelegate(this, mInstance);
        mTSAnalyzerDelegate.onCreate();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        checkPermission();
        NavigatorAdapter.addActivity(this);
        canBack = getIntent().getStringExtra("canBack");
        // Views are looked up in initView, so the layout has to be set first.
        setContentView(R.layout.activity_wxpage);
        initView();
    }

    private void initView() {
        mContainer = (ViewGroup) findViewById(R.id.container);
        llProgress = findViewById(R.id.ll_progress);
        imgProgress = findViewById(R.id.img_progress);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bg_progress);
        LinearInterpolator linearInterpolator = new LinearInterpolator();  // 匀速
        animation.setInterpolator(linearInterpolator);
        imgProgress.setAnimation(animation);

        // The progress view stays visible until loadResult hides it on render success, refresh or
        // exception.
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runtime grants are checked only on API 23 and above; on older versions the list stays
        // empty and nothing is requested.
        if (AppConfig.PERMISSION != null && AppConfig.PERMISSION.length != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String per : AppConfig.PERMISSION) {
                    if (PermissionChecker.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(per);
                    }
                }
            }
        }
        // Once consent is stored, statistics are authorised and missing permissions are requested
        // right away; otherwise the consent dialog runs and does the same when accepted.
        if (SharedPreferencesUtils.getInstance().getBoolean(READ_PRIVACY_PROTOCOL, false, getApplicationContext())) {
            StatService.setAuthorizedState(this, true);
            if (permissionList.size() > 0) {
                ActivityCompat.requestPermissions(TSBaseActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
            }
        } else {
            showPrivacyProtocolDialog();
        }
    }

    /**
     * 展示是否同意隐私协议的弹窗
     */
    public void showPrivacyProtocolDialog() {
        // Declining closes the activity, so the page is never used without consent.
        new PrivacyProtocolDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不接受应用程序将无法使用！
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On accept, push is authorised and the consent flag is stored before permissions
                // are requested, so later pages skip the dialog.
                TSPushManager.getInstance().setAuth(v.getContext().getApplicationContext(), true);
                SharedPreferencesUtils.getInstance().putBoolean(READ_PRIVACY_PROTOCOL, true, getApplicationContext());
                // true将不会继续弹窗
                if (permissionList.size() > 0) {
                    ActivityCompat.requestPermissions(TSBaseActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                }
                StatService.setAuthorizedState(TSBaseActivity.this, true);
            }
        })
                .show();
    }

    public void createWeexInstance() {
        // Destroying any previous instance first leaves only one instance holding this activity as
        // its render listener.
        destoryWeexInstance();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
    }

    /**
     * 清理weex的Instance
     */
    protected void destoryWeexInstance() {
        if (mInstance != null) {
            // The listener is cleared before destroy so no callback reaches this activity from the
            // old instance.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The delegate may return a wrapper around the Weex view; when it returns null, the Weex
        // view is added unchanged.
        View delegateView = null;
        if (mTSAnalyzerDelegate != null) {
            delegateView = mTSAnalyzerDelegate.onWeexViewCreated(view);
        }
        View exportView = delegateView != null ? delegateView : view;
        if (mContainer != null) {
            // Replaces whatever the container held, so a refresh does not stack views.
            mContainer.removeAllViews();
            mContainer.addView(exportView);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onWeexRenderSuccess();
        }
        loadResult();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        loadResult();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onException(errCode, msg);
        }
        loadResult();
    }

    /**
     * Shared ending for success, refresh and exception, so the spinner is hidden whatever the
     * outcome.
     */
    private void loadResult() {
        mContainer.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
    }

    public void loadWXUrl() {
        // 检查权限
        if (!AuthorityManager.getInstance().init(this)) {
            return;
        }
        String url;
        try {
            // Decodes percent-escapes in the URI; if decoding fails, the raw string is used.
            url = URLDecoder.decode(mUri.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = mUri.toString();
        }

        // Hot update applies only to file URIs: assets are copied to internal storage and the copy
        // is preferred over the bundled file.
        if (TextUtils.equals("file", mUri.getScheme()) && AppConfig.getHotUpdate()) {
            // 获取已经拷贝的文件版本
            int code = SharedPreferencesUtils.getInstance().getInt(COPY_ASSETS_VERSION_CODE, 0, this);
            // 获取gradle的versionCode
            int versionCode = ApkUtils.getVersionCode(this);
            LogUtils.d("热更新当前App版本：" + versionCode + "," + "复制资源版本：" + code);
            boolean copyFailed = false;
            if (isDoCopy(versionCode, code)) {
                try {
                    doCopy();
                    // The version is stored only after both directories copied without error, so a
                    // failed copy is tried again on the next load.
                    SharedPreferencesUtils.getInstance().putInt(COPY_ASSETS_VERSION_CODE, versionCode, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    copyFailed = true;
                }
            }
            String filePath;
            if ("file".equals(mUri.getScheme())) {
                filePath = assembleFilePath(mUri);
            } else {
                filePath = mUri.toString();
            }
            // 复制到项目files/assets下的bundles文件路径
            String destFilePath = getFilesDir() + "/assets/" + filePath;
            File destFile = new File(destFilePath);
            // Falls back to the decoded original URL when the copy failed or the copied file is
            // missing.
            if (!copyFailed && destFile.exists()) {
                url = "file://" + destFilePath;
            }
        }
        LogUtils.d("页面加载地址：" + url);
        mInstance.setTrackComponent(true);
        // 是否为全面屏手机
        mConfigMap.put("haveNotch", String.valueOf(NotchSizeUtils.hasNotch(this)));
        mConfigMap.put("resourcesPath", getImagePath());
        renderUrl = url;
        // If the engine is not ready, the render is deferred to InnerHandler, which keeps polling
        // until it is.
        if (WXSDKEngine.isInitialized()) {
            mInstance.renderByUrl(TAG, url, mConfigMap, null, WXRenderStrategy.APPEND_ASYNC);
        } else {
            LogUtils.d("TSBaseActivity" , "weex sdk not init");
            mInnerHandler = new InnerHandler(this);
            mInnerHandler.sendEmptyMessageDelayed(DELAY_RENDER_WEEX_WHAT, DELAY_RENDER_WEEX_TIME);
        }
    }

    private boolean checkExistResourceFile(String urlStr) {
        boolean result = false;
        try {
            String file = Uri.parse(urlStr).getPath();
            int index = file.lastIndexOf("/");
            String dirFile = file.substring(0, index);
            if (dirFile.startsWith("/")) {
                dirFile = dirFile.substring(1);
            }
            String fileName = file.substring(index + 1);
            String[] tempFiles = getAssets().list(dirFile);
            for (String name : tempFiles) {
                if (name.equals(fileName)) {
                    result = true;
                    break;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Copies when either code is 0, including first use with no stored value; otherwise only on
     * upgrade: current 5 and stored 3 copies, 5 and 5 does not.
     */
    private Boolean isDoCopy(int versionCode, int code) {
        if (versionCode != 0 && code != 0) {
            return versionCode > code;
        } else {
            return true;
        }
    }

    /**
     * Points at the images folder that doCopy fills when hot update is on; otherwise images are
     * read from bundled assets.
     */
    private String getImagePath() {
        if (AppConfig.getHotUpdate()) {
            return getFilesDir() + File.separator + "assets" + File.separator + "images" + File.separator;
        } else {
            return "assets:";
        }
    }

    private String assembleFilePath(Uri mUri) {
        if (mUri != null && mUri.getPath() != null) {
            return mUri.getPath().replaceFirst("/", "");
        }
        return "";
    }

    // 根据传入的orientation参数设置横屏/竖屏
    private void setOrientation() {
        // 默认竖屏
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Maps the current configuration onto ActivityInfo constants: landscape becomes
        // SCREEN_ORIENTATION_LANDSCAPE (0), while portrait already equals
        // SCREEN_ORIENTATION_PORTRAIT (1), so the two are comparable.
        int orientNumber = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : getResources().getConfiguration().orientation;
        String label = "竖屏";
        if (!TextUtils.isEmpty(orientation)) {
            switch (orientation) {
                case "portrait":
                    // 竖屏
                    label = "竖屏";
                    break;
                case "portraitDown":
                    // 反向竖屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    label = "反向竖屏";
                    break;
                case "landscapeLeft":
                    // 反向横屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    label = "反向横屏";
                    break;
                case "landscapeRight":
                    // 横屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    label = "横屏";
                    break;
            }
            // Skips the request when the screen already matches; for example, portrait requested
            // on a portrait screen gives 1 == 1, and nothing changes.
            if (orientNumber != requestedOrientation) {
                LogUtils.d("改变横竖屏设置，设置为：" + label);
                setRequestedOrientation(requestedOrientation);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate can consume the key; otherwise normal handling applies.
        if (mTSAnalyzerDelegate != null && mTSAnalyzerDelegate.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so Weex modules that asked for permissions receive them.
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onStart();
        }
        // Restarts a deferred render that onStop cancelled; hasMessages prevents a second queued
        // retry.
        if (mInnerHandler != null && !mInnerHandler.hasMessages(DELAY_RENDER_WEEX_WHAT)) {
            mInnerHandler.sendEmptyMessageDelayed(DELAY_RENDER_WEEX_WHAT, DELAY_RENDER_WEEX_TIME);
        }
        // 水印展示
        if (!isWatermarked) {
            // 显示水印
            watermarkLayout = WatermarkUtils.getInstance().init(this);
            isWatermarked = true;
        }
        WatermarkUtils.getInstance().show(watermarkLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onStop();
        }
        // Pending retries are dropped while stopped; onStart posts them again if the render has
        // not yet happened.
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this page from the NavigatorAdapter list that onCreate added it to.
        NavigatorAdapter.removeActivity(this);
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        if (mTSAnalyzerDelegate != null) {
            mTSAnalyzerDelegate.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the canBack extra contains false, the back key is sent to the page as a global back
        // event and the activity stays open.
        if (!TextUtils.isEmpty(canBack) && canBack.contains("false")) {
            mInstance.fireGlobalEventCallback("back", null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 重置weex dom结构大小，重新布局
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation or resize, the root component receives a layoutSubviews event whose tsResult
        // holds the new viewport size.
        WXComponent component = mInstance.getRootComponent();
        if (component != null) {
            // 固定回调的参数写死
            HashMap otherResult = new HashMap();
            otherResult.put("tsResult", getCurrentViewPortSize());
            mInstance.fireEvent(component.getRef(), "layoutSubviews", otherResult);
        }
    }

    /**
     * 复制assets下文件到files/assets下
     */
    private void doCopy() throws IOException {
        // Copies the dist and images asset folders into files/assets, creating each target
        // directory first; an IOException from either copy stops the rest.
        String filesPath = getFilesDir() + File.separator + "assets";
        String distPath = filesPath + File.separator + "dist";
        File distFile = new File(distPath);
        if (!distFile.exists()) {
            distFile.mkdirs();
        }
        CopyAssetsFileUtils.doCopy(this, "dist", distPath);

        String imagesPath = filesPath + File.separator + "images";
        File imagesFile = new File(imagesPath);
        if (!imagesFile.exists()) {
            imagesFile.mkdirs();
        }
        CopyAssetsFileUtils.doCopy(this, "images", imagesPath);
    }

    /**
     * 分发屏幕大小的自定义事件
     */
    private void fireScreenSizeEvent() {
        mInstance.fireGlobalEventCallback("screenSize", getCurrentViewPortSize());
    }

    /**
     * 获取当前屏幕中的宽高，并根据横竖屏判断分别设置宽高的值
     */
    private HashMap<String, Object> getCurrentViewPortSize() {
        // Scales the screen size to the Weex viewport width with integer division and keeps the
        // aspect ratio.
        int screenWidth = ScreenSizeUtils.getScreenWidth(this);
        int screenHeight = ScreenSizeUtils.getScreenHeight(this);
        int pixel = mInstance.getInstanceViewPortWidth();

        HashMap<String, Object> othersMap = new HashMap<String, Object>();
        // true 表示是横屏
        if (ScreenSizeUtils.isScreenLandscape(this)) {
            // Landscape, 2340x1080 screen, viewport 750: width 2340*750/1080 = 1625, height 750.
            int tempWidth = screenWidth * pixel / screenHeight ;
            othersMap.put("width", tempWidth);
            othersMap.put("height", pixel);
            LogUtils.d("横屏时传值，width" + tempWidth + ",height:" + pixel);
        } else {
            othersMap.put("width", pixel);
            // Portrait, 1080x2340 screen, viewport 750: width 750, height 2340*750/1080 = 1625.
            int tempHeight = screenHeight * pixel / screenWidth;
            othersMap.put("height", tempHeight);
            LogUtils.d("竖屏时传值，width" + pixel + ",height:" + tempHeight);
        }
        return othersMap;
    }

    private void setDevtoolDebug() {
    }

    /**
     * 防止内存泄漏
     */
    private static class InnerHandler extends Handler {
        WeakReference<TSBaseActivity> weakReference = null;

        InnerHandler(TSBaseActivity activity) {
            weakReference = new WeakReference<TSBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // While the engine is still not ready, the message is posted again every 200 ms; once
            // it is ready, the pending flag is cleared and the stored URL and options are
            // rendered.
            if (msg.what == DELAY_RENDER_WEEX_WHAT) {
                if (WXSDKEngine.isInitialized()) {
                    TSBaseActivity activity = weakReference.get();
                    if (activity != null) {
                        activity.mInnerHandler = null;
                        activity.mInstance.renderByUrl(TAG, activity.renderUrl, activity.mConfigMap, null, WXRenderStrategy.APPEND_ASYNC);
                    }
                } else {
                    sendEmptyMessageDelayed(DELAY_RENDER_WEEX_WHAT, DELAY_RENDER_WEEX_TIME);
                }
            }
            super.handleMessage(msg);
        }
    }
}
