package cn.brimetec.chat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.portal";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProdStandard";
  public static final String LIBRARY_PACKAGE_NAME = "cn.brimetec.chat";
  public static final String IM_SERVER_HOST = "";
  public static final String APP_SERVER_URL = "https://app.example";
  public static final String IMS_SERVER_URL = "https://im.example/app";
  public static final String IM_SERVER_KEY = "im-app-prod";
  public static final String WECHAT_KEY = "";
  public static final boolean VOICE_TRANSCRIBE_ENABLED = false;
  // Fields from product flavor: Standard
  public static final String FLAVOR_channel = "standard";
  // Fields from product flavor: Prod
  public static final String FLAVOR_env = "Prod";
}
