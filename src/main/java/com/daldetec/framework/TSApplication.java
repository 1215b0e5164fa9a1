/*
 * Bootstraps the app process: on creation it forces light theme, listens for hot-update
 * broadcasts, passes device values to Weex pages, starts the Weex engine with a Fresco image
 * adapter and registers the native modules and components that pages call by name. It then sets up
 * crash reporting, the statistics service and the lifecycle tracker according to flags kept in
 * shared preferences. The hot-update receiver, registered first, turns a success broadcast into
 * either a refresh dialog or a reload of MainActivity, with a one-second debounce held in an
 * instance field. Static fields give other classes the application context and the
 * background-to-foreground flag once onCreate has run.
 */
package com.daldetec.framework;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;

import cn.brimetec.chat.app.MyApp;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.baidu.mobstat.StatService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.daldetec.apkupdatelibrary.ApkUpdateModule;
import com.daldetec.app.essp.ui.activity.HotUpdateDialogActivity;
import com.daldetec.app.essp.ui.activity.MainActivity;
import com.daldetec.audio.module.WeexaudioModule;
import com.daldetec.baselibrary.BaseInitRegister;
import com.daldetec.baselibrary.component.TSInputComponent;
import com.daldetec.baselibrary.module.CallPhoneModule;
import com.daldetec.baselibrary.module.CheckRootPermissionModule;
import com.daldetec.baselibrary.module.DevInfoModule;
import com.daldetec.baselibrary.module.ImageCompressModule;
import com.daldetec.baselibrary.module.NetWorkStateModule;
import com.daldetec.baselibrary.module.ScreenShotModule;
import com.daldetec.baselibrary.module.WatermarkModule;
import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.baselibrary.utils.LanguageSwitchUtils;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.datepickerlibrary.DatePickerModule;
import com.daldetec.essp.common.core.DeviceUtil;
import com.daldetec.filepreviewlibrary.FilePreviewComponent;
import com.daldetec.filepreviewlibrary.FilePreviewModule;
import com.daldetec.framework.extend.adapter.NavigatorAdapter;
import com.daldetec.framework.extend.adapter.image.FrescoImageAdapter;
import com.daldetec.framework.extend.module.AuthorizationModule;
import com.daldetec.framework.extend.module.BaiduMobStatWeexModule;
import com.daldetec.framework.extend.module.BuglyModule;
import com.daldetec.framework.extend.module.CacheManageModule;
import com.daldetec.framework.extend.module.DeviceModule;
import com.daldetec.framework.extend.module.FaceWXModule;
import com.daldetec.framework.extend.module.JPushModule;
import com.daldetec.framework.extend.module.LaunchMiniProgramModule;
import com.daldetec.framework.extend.module.LoginOutModule;
import com.daldetec.framework.extend.module.NotificationModule;
import com.daldetec.framework.extend.module.OpenUrlModule;
import com.daldetec.framework.extend.module.PasteboardModule;
import com.daldetec.framework.extend.module.PlayVoiceModule;
import com.daldetec.framework.extend.module.RefreshRenderModule;
import com.daldetec.framework.extend.module.SafeCheckModule;
import com.daldetec.framework.extend.module.TSHtmlTextComponent;
import com.daldetec.framework.extend.module.TSWebViewComponent;
import com.daldetec.framework.extend.module.WebActionMenuModule;
import com.daldetec.framework.utils.ApkUtils;
import com.daldetec.framework.utils.AppConfig;
import com.daldetec.framework.utils.ApplicationLifeCycle;
import com.daldetec.framework.utils.ScreenSizeUtils;
import com.daldetec.hotupdatelibrary.HotUpdateModule;
import com.daldetec.locationlibrary.LocationModule;
import com.daldetec.maplibrary.component.WXMapCircleComponent;
import com.daldetec.maplibrary.component.WXMapInfoWindowComponent;
import com.daldetec.maplibrary.component.WXMapMarkerComponent;
import com.daldetec.maplibrary.component.WXMapPolyLineComponent;
import com.daldetec.maplibrary.component.WXMapPolygonComponent;
import com.daldetec.maplibrary.component.WXMapViewComponent;
import com.daldetec.maplibrary.module.AdjustLocationModule;
import com.daldetec.maplibrary.module.GroupLocationModule;
import com.daldetec.maplibrary.module.MapModule;
import com.daldetec.maplibrary.module.PunchRangeModule;
import com.daldetec.maplibrary.module.SignInDetailsModule;
import com.daldetec.navigationlibrary.MapNavigationModule;
import com.daldetec.pictureselectorlibrary.PictureSelectModule;
import com.daldetec.scancodelibrary.ScanQRCodeComponent;
import com.daldetec.scancodelibrary.ScanQRCodeModule;
import com.daldetec.sharedpreferenceslibrary.SharedPreferencesModule;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.daldetec.systemlibrary.file.SystemFilePickerModule;
import com.daldetec.systemlibrary.media.SystemAudioModule;
import com.daldetec.systemlibrary.media.SystemPictureModule;
import com.daldetec.systemlibrary.media.SystemVideoModule;
import com.daldetec.videoplayerlibrary.VideoPlayerComponent;
import com.daldetec.viewbigpicturelibrary.ShowBigPictureModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.valbedex.transferlibrary.TransferModule;
import com.tencent.bugly.crashreport.CrashReport;

public class TSApplication extends MyApp {

  /**
   * Action the receiver filters on; broadcasts with any other action are ignored even if
   * delivered.
   */
  private static final String ACTION_HOT_UPDATE_SUCCESS = "com.daldetec.hotupdatelibrary.ACTION_HOT_UPDATE_SUCCESS";
  /**
   * Extra keys read from the broadcast and copied onto the dialog intent, so sender and dialog
   * must use these same names.
   */
  private static final String EXTRA_AUTO_REFRESH = "autoRefresh";
  private static final String EXTRA_SHOW_REFRESH_DIALOG = "showRefreshDialog";
  /**
   * Window in elapsed-realtime milliseconds within which a second success broadcast is dropped.
   */
  private static final long HOT_UPDATE_DEBOUNCE_MS = 1000;
  /**
   * Preference key holding whether the user accepted the privacy protocol; read in onCreate and in
   * isReadPrivacyProtocol.
   */
  private static final String READ_PRIVACY_PROTOCOL = "read_privacy_protocol";

  /**
   * Set in onCreate, so getApp returns null to anything that calls it earlier.
   */
  private static Application app;
  /**
   * Stays null unless the privacy protocol was accepted at startup, which makes isBackToFront
   * report false in that case.
   */
  private static ApplicationLifeCycle applicationLifeCycle;
  private BroadcastReceiver hotUpdateReceiver;
  /**
   * Elapsed-realtime time of the last handled broadcast; updated only when a broadcast passes the
   * debounce.
   */
  private long lastHotUpdateHandledAt = 0;


  @Override
  public void onCreate() {
    super.onCreate();
    // 禁用夜间模式
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    app = this;
    // Registered before Weex starts so a success broadcast during the rest of startup is still
    // caught; the null check inside makes a second call a no-op.
    registerHotUpdateReceiver();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Replaces the VM policy with one that enables no detections, so no VM-level StrictMode
      // checks run on N and later.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
    // 在调用 Weex SDK 的任何前初始化工作之前先指定 application
    WXSDKEngine.setApplication(this);

    /**设置强制竖屏显示*/
    WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN = true;
    /*****传递自定义的设备参数到weex页面，在weex页面通过configs[key]获得对应的属性值 如果没有对应key的则会没有属性值*/
    WXSDKEngine.addCustomOptions("isCanWhiteGround",
      String.valueOf(ScreenSizeUtils.isCanWhiteGround(getApplicationContext())));
    // Each value is sent as a string, so pages receive "true" or a number in text form rather than
    // typed values.
    WXSDKEngine.addCustomOptions("statusBarHeight",
      String.valueOf(ScreenSizeUtils.getReservedHeight(getApplicationContext())));
    WXSDKEngine.addCustomOptions("androidVersionCode",
      String.valueOf(ApkUtils.getVersionCode(this)));
    WXSDKEngine.addCustomOptions("androidVersionName",
      ApkUtils.getVersionName(this));
    WXSDKEngine.addCustomOptions("deviceId",
      DeviceInfoUtils.getFingerprintID());
    WXSDKEngine.addCustomOptions("packageName",
      getPackageName());
    // 使用默认配置初始化 Weex
    //图片适配器需在initialize时注入，否则会采用weex内置的图片下载器进行图片的加载
    WXSDKEngine.initialize(this,
      new InitConfig.Builder().setImgAdapter(new FrescoImageAdapter(getApplicationContext())).build()
    );
    /*****设置导航栏适配器**/
    WXSDKEngine.setActivityNavBarSetter(new NavigatorAdapter(getApplicationContext()));

    // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so a decoded 1080x1920 image takes
    // about 4.1 MB instead of 8.3 MB, at the cost of the alpha channel.
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(getApplicationContext())
      .setDownsampleEnabled(true)
      .setResizeAndRotateEnabledForNetwork(true)
      .setBitmapsConfig(Bitmap.Config.RGB_565)//RGB_565比ARGB_8888省内存
      .build());
    // One try covers every registration, so a WXException from any call skips all registrations
    // after it in this block and is only printed; startup continues at AppConfig.init.
    try {
      /*****注册模块*****/
      /*****设置填写login_out模块******/
      WXSDKEngine.registerModule("login_out", LoginOutModule.class);
      /*****注册清除缓存的模块******/
      WXSDKEngine.registerModule("tsCache", CacheManageModule.class);
      /*****刷新当前页面的模块******/
      WXSDKEngine.registerModule("tsRefreshRender", RefreshRenderModule.class);
      /****加载高德地图*****/
      WXSDKEngine.registerModule("tsGaoDeMap", MapModule.class);
      //微调位置
      WXSDKEngine.registerModule("tsAdjustLocation", AdjustLocationModule.class);
      //签到详情信息
      WXSDKEngine.registerModule("tsSignDetail", SignInDetailsModule.class);
      //打开具体的通知
      WXSDKEngine.registerModule("tsLocalNotification", NotificationModule.class);
      //权限授权
      WXSDKEngine.registerModule("tsAuthorization", AuthorizationModule.class);
      //播放音频
      WXSDKEngine.registerModule("tsPlayVoice", PlayVoiceModule.class);
      //注册一个带超链接的text模块
      WXSDKEngine.registerComponent("tsHtmlText", TSHtmlTextComponent.class);
      //相册
      WXSDKEngine.registerModule("tsAlbum", PictureSelectModule.class);
      //webview添加从底部弹出的菜单
      WXSDKEngine.registerModule("tsWebActionSheet", WebActionMenuModule.class);
      //openURL的方法
      WXSDKEngine.registerModule("tsOpenURL", OpenUrlModule.class);
      //注册日期选择模块
      WXSDKEngine.registerModule("tsDatePicker", DatePickerModule.class);
      //预览也面组件
      WXSDKEngine.registerModule("tsFilepreview", FilePreviewModule.class);
      WXSDKEngine.registerComponent("tsFilepreviewComponent", FilePreviewComponent.class);
      //查看大图
      WXSDKEngine.registerModule("tsPhotoBrows", ShowBigPictureModule.class);
      //粘贴板
      WXSDKEngine.registerModule("tsPasteboard", PasteboardModule.class);
      //选择文件
      WXSDKEngine.registerModule("tsDocumentPicker", SystemFilePickerModule.class);
      //百度统计
      WXSDKEngine.registerModule("baiduMobStat", BaiduMobStatWeexModule.class);
      //选择打卡范围
      WXSDKEngine.registerModule("tsPunchRange", PunchRangeModule.class);
      //安全检测
      WXSDKEngine.registerModule("tsSafeCheck", SafeCheckModule.class);
      //群定位
      WXSDKEngine.registerModule("tsGroupLocation", GroupLocationModule.class);
      //打开小程序
      WXSDKEngine.registerModule("tsOpenMiniProgram", LaunchMiniProgramModule.class);
      //JPush
      WXSDKEngine.registerModule("tsJPush", JPushModule.class);
      //设备模块
      WXSDKEngine.registerModule("deviceUtil", DeviceModule.class);
      //音频模块
      WXSDKEngine.registerModule("audio", WeexaudioModule.class);
      //bugly模块
      WXSDKEngine.registerModule("buglyEx", BuglyModule.class);
      //人脸识别模块
      WXSDKEngine.registerModule("face", FaceWXModule.class);

      //binding注册
      BindingX.register();

      //register lib
      BaseInitRegister.register();

      //注册webview组件
      WXSDKEngine.registerComponent("tsWebView", TSWebViewComponent.class);

    } catch (WXException e) {
      e.printStackTrace();
    }
    AppConfig.init(this);
    // The store name is the package name from its last dot on, dot included: for
    // com.daldetec.framework it is ".framework". It must be set before the getBoolean reads below.
    SharedPreferencesUtils.getInstance().setSharedPreferencesName(getPackageName().substring(getPackageName().lastIndexOf(".")), this);
    // Read once here and reused for the lifecycle tracker; later changes to the flag take effect
    // only on the next process start.
    boolean readPrivacyProtocol = SharedPreferencesUtils.getInstance().getBoolean(READ_PRIVACY_PROTOCOL, false, this);
    //初始化bugly
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
    strategy.setDeviceID(DeviceInfoUtils.getFingerprintID());
    strategy.setDeviceModel(DeviceUtil.getDeviceOS());
    // Crash reporting is started regardless of the privacy flag, with the device fingerprint and
    // OS string attached to reports.
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    //动态加载组件
    insertDynamicInit();
    //百度统计
    //隐私合规：同意之前不允许调用该接口，关闭自动采集权限
    StatService.setAuthorizedState(this, false);
    // The statistics service is started only when this stored flag is true; with the flag absent
    // it defaults to false and the service stays off.
    boolean baiduStatus = SharedPreferencesUtils.getInstance().getBoolean("open_baidu_service_check", false, this);
    if (baiduStatus) {
      StatService.start(this);
    }

    // The lifecycle tracker exists only after consent; until then isBackToFront always returns
    // false.
    if (readPrivacyProtocol) {
      applicationLifeCycle = ApplicationLifeCycle.init(this);
    }
    //JS异常回调
    WXSDKEngine.setJSExcetptionAdapter((wxJSExceptionInfo) -> {
      // JS exceptions raised in Weex pages are only logged here, not rethrown or reported.
      LogUtils.d("JS异常：" + wxJSExceptionInfo.toString());
    });
  }

  /**
   * Builds and registers one receiver for the process lifetime; the receiver reads and writes
   * lastHotUpdateHandledAt on this instance.
   */
  private void registerHotUpdateReceiver() {
    if (hotUpdateReceiver != null) {
      return;
    }
    hotUpdateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Guards against a null intent and against actions other than the hot-update success
        // action.
        if (intent == null || !ACTION_HOT_UPDATE_SUCCESS.equals(intent.getAction())) {
          return;
        }
        boolean autoRefresh = intent.getBooleanExtra(EXTRA_AUTO_REFRESH, false);
        boolean showRefreshDialog = intent.getBooleanExtra(EXTRA_SHOW_REFRESH_DIALOG, false);
        long now = SystemClock.elapsedRealtime();
        // Example: broadcasts at 5000 ms and 5600 ms give 600 < 1000, so the second is dropped;
        // one at 6100 ms is handled because 6100 minus 5000 is 1100.
        if (now - lastHotUpdateHandledAt < HOT_UPDATE_DEBOUNCE_MS) {
          return;
        }
        lastHotUpdateHandledAt = now;
        LogUtils.d("Hot update success, autoRefresh=" + autoRefresh + ", showRefreshDialog=" + showRefreshDialog);
        // The dialog takes precedence over autoRefresh; when both are false the broadcast is only
        // logged.
        if (showRefreshDialog) {
          // Avoids stacking a second dialog while one is already visible; the debounce timestamp
          // has already been updated at this point.
          if (HotUpdateDialogActivity.isShowing()) {
            return;
          }
          Intent dialogIntent = new Intent(context, HotUpdateDialogActivity.class);
          // NEW_TASK is needed because the receiver's context is not an Activity; SINGLE_TOP
          // reuses the dialog if it is already on top.
          dialogIntent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK
          );
          // autoRefresh is forwarded so the dialog can decide what to do after the user responds.
          dialogIntent.putExtra(EXTRA_AUTO_REFRESH, autoRefresh);
          dialogIntent.putExtra(EXTRA_SHOW_REFRESH_DIALOG, true);
          context.startActivity(dialogIntent);
        } else if (autoRefresh) {
          Intent mainIntent = new Intent(context, MainActivity.class);
          // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and
          // delivers this intent to that instance instead of creating a new one.
          mainIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_SINGLE_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK
          );
          // MainActivity has to read this extra to perform the reload.
          mainIntent.putExtra("extra_hot_update_reload", true);
          context.startActivity(mainIntent);
        }
      }
    };
    IntentFilter filter = new IntentFilter(ACTION_HOT_UPDATE_SUCCESS);
    // On Android 13 and later the receiver is registered as not exported, so broadcasts from other
    // apps are not delivered to it; older versions use the two-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(hotUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(hotUpdateReceiver, filter);
    }
  }

  public static Context getApp(){
    return app;
  }

  /**
   * Returns the tracker's flag, or false when the tracker was never created because consent was
   * missing at startup.
   */
  public static boolean isBackToFront(){
    if(applicationLifeCycle != null){
      return applicationLifeCycle.isBackToFront;
    }
    return false;
  }

  /**
   * 动态加载组件
   */
  private void insertDynamicInit(){
    // Has its own try, so a failure in onCreate's registration block does not stop these; a
    // failure here skips only the registrations after it in this method.
    try {
      //安卓升级
      WXSDKEngine.registerModule("tsApkUpdate", ApkUpdateModule.class);

      //输入控件
      WXSDKEngine.registerComponent("input",TSInputComponent.class);
      //拨打电话
      WXSDKEngine.registerModule("tsMakeCall", CallPhoneModule.class);
      //Root安全检测
      WXSDKEngine.registerModule("tsCheckSafe", CheckRootPermissionModule.class);
      //获取设备信息
      WXSDKEngine.registerModule("tsDevinfo", DevInfoModule.class);
      //图片压缩功能
      WXSDKEngine.registerModule("tsImageCompress", ImageCompressModule.class);
      //获取当前网络状态
      WXSDKEngine.registerModule("tsNetWorkState", NetWorkStateModule.class);
      //截图功能
      WXSDKEngine.registerModule("tsScreenShot", ScreenShotModule.class);
      //水印功能
      WXSDKEngine.registerModule("tsWatermark", WatermarkModule.class);
      //定位
      WXSDKEngine.registerModule("tsLocation", LocationModule.class);
      WXSDKEngine.registerComponent("tsWeexAmapCircle", WXMapCircleComponent.class);
      WXSDKEngine.registerComponent("地图提示框", WXMapInfoWindowComponent.class);
      WXSDKEngine.registerComponent("tsWeexAmapMarker", WXMapMarkerComponent.class);
      WXSDKEngine.registerComponent("tsWeexAmappPolyline", WXMapPolyLineComponent.class);
      WXSDKEngine.registerComponent("tsWeexAmapPolygon", WXMapPolygonComponent.class);
      WXSDKEngine.registerComponent("tsWeexAmap", WXMapViewComponent.class);
      //注册全局地图模块
      WXSDKEngine.registerModule("tsGaoDeMap", MapModule.class);
      //导航模块
      WXSDKEngine.registerModule("tsMapNav", MapNavigationModule.class);
      //关于文件管理的模块
      //文件沙箱管理
      WXSDKEngine.registerModule("tsFileSandbox", SharedPreferencesModule.class);
      //文件选择器
      WXSDKEngine.registerModule("tsDocumentPicker", SystemFilePickerModule.class);
      // One file picker class serves two module names, and SystemVideoModule likewise serves
      // tsSystemVideo and tsVideo, so pages can use either name.
      WXSDKEngine.registerModule("tsSystemDocumentPicker", SystemFilePickerModule.class);
      //音频
      WXSDKEngine.registerModule("tsAudio", SystemAudioModule.class);
      //图片与视频
      WXSDKEngine.registerModule("tsSystemPicture", SystemPictureModule.class);
      WXSDKEngine.registerModule("tsSystemVideo", SystemVideoModule.class);
      WXSDKEngine.registerModule("tsVideo", SystemVideoModule.class);
      //文件下载
      WXSDKEngine.registerModule("tsHttpLoad", TransferModule.class);
      //热更新功能
      WXSDKEngine.registerModule("tsHotUpdate", HotUpdateModule.class);

      // 前端控件
      //注册视频播放
      WXSDKEngine.registerComponent("video", VideoPlayerComponent.class);
      //扫码
      WXSDKEngine.registerModule("tsScanQRCode", ScanQRCodeModule.class);
      // the live scanner on a page; modules and components keep separate names, as with tsScreenShot
      WXSDKEngine.registerComponent("tsScanQRCode", ScanQRCodeComponent.class);
    } catch (WXException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean isReadPrivacyProtocol() {
    // Sets the store name itself, so the read does not depend on onCreate having already done so.
    SharedPreferencesUtils.getInstance().setSharedPreferencesName(getPackageName().substring(getPackageName().lastIndexOf(".")), this);
    return SharedPreferencesUtils.getInstance().getBoolean(READ_PRIVACY_PROTOCOL, false, this);
  }
  @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; the context returned by LanguageSwitchUtils becomes the
        // application's base context, so its resources follow the language that utility selects.
        super.attachBaseContext(LanguageSwitchUtils.attachBaseContext(base));
    }
}
