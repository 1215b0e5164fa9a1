package com.daldetec.framework;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldetec.app.essp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProdStandard";
  public static final int VERSION_CODE = 261;
  public static final String VERSION_NAME = "2.6.1";
  public static final String PACK_TYPE = "release";
  public static final String APP_SERVER_URL = "https://essp.vendor.example";
  public static final boolean ANALYZER_OPEN = false;
  public static final boolean CRASHLOG_OPEN = true;
  public static final boolean VOICE_TRANSCRIBE_ENABLED = false;
  public static final String WECHAT_KEY = "YOUR_WECHAT_APP_ID";
  public static final String WEIXIN_KEY = "YOUR_WECHAT_APP_ID";
  public static final String FLAVOR_env = "Prod";
  public static final String FLAVOR_channel = "standard";
  public static final String IMS_SERVER_URL = "https://im.vendor.example/app";
  public static final String IM_SERVER_HOST = "im.vendor.example";
  public static final String IM_SERVER_KEY = "YOUR_IM_SERVER_KEY";
  public static final boolean LAUNCH_LOCALLY = true;
  public static final String LAUNCH_URL = "http://192.168.191.1:8081";
  public static final String LOCAL_URL = "file://assets";
  public static final boolean WATERMARK_PAGE_OPEN = false;
}
