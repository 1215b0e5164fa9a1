package cn.brimetec.chat.kit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.essp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProdStandard";
  public static final String FLAVOR_env = "Prod";
  public static final String FLAVOR_channel = "standard";
  public static final String APP_SERVER_URL = "https://essp.corp.example";
  public static final String IMS_SERVER_URL = "https://im.corp.example/app";
  public static final String IM_SERVER_HOST = "im.corp.example";
  public static final String IM_SERVER_KEY = "im-app-prod";
  public static final String WECHAT_KEY = "WECHAT_APP_ID_PLACEHOLDER";
  public static final boolean VOICE_TRANSCRIBE_ENABLED = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.brimetec.chat.kit";
}
