package cn.brimetec.chat;

public final class R {
  private R() {}
  public static final class color {
    private color() {}
    public static int black_01 = 0x7f06003c;
    public static int bottom_nav_color = 0x7f060042;
    public static int colorAccent = 0x7f060053;
    public static int colorPrimary = 0x7f060055;
    public static int colorPrimaryDark = 0x7f060056;
    public static int hover_mask = 0x7f06010c;
  }
  public static final class drawable {
    private drawable() {}
    public static int bg_login = 0x7f0800f6;
    public static int bottom_border = 0x7f08010e;
    public static int bottom_contact_menu_selector = 0x7f08010f;
    public static int bottom_conversation_menu_selector = 0x7f080110;
    public static int bottom_discovery_menu_selector = 0x7f080111;
    public static int bottom_home_menu_selector = 0x7f080112;
    public static int bottom_me_menu_selector = 0x7f080113;
    public static int bottom_work_menu_selector = 0x7f080114;
    public static int ic_android_black_24dp = 0x7f08017a;
    public static int icon_check_code = 0x7f0801b7;
    public static int icon_login_close = 0x7f0801bb;
    public static int icon_login_pwd = 0x7f0801bc;
    public static int icon_login_user = 0x7f0801bd;
    public static int icon_menu_contact = 0x7f0801bf;
    public static int icon_menu_conversation = 0x7f0801c0;
    public static int icon_menu_home = 0x7f0801c1;
    public static int icon_menu_my = 0x7f0801c2;
    public static int icon_menu_workspace = 0x7f0801c3;
    public static int login_button_bg = 0x7f0801e6;
  }
  public static final class id {
    private id() {}
    public static int aboutOptionItemView = 0x7f090012;
    public static int accountOptionItemView = 0x7f090039;
    public static int accountTextView = 0x7f09003a;
    public static int add_contact = 0x7f09005a;
    public static int agreementOptionItemView = 0x7f09005e;
    public static int authCodeEditText = 0x7f090081;
    public static int authCodeFrameLayout = 0x7f090082;
    public static int authCodeLoginTextView = 0x7f090083;
    public static int batteryOptionItemView = 0x7f090099;
    public static int bottomNavigationView = 0x7f0900a2;
    public static int cancelButton = 0x7f0900cc;
    public static int changePasswordOptionItemView = 0x7f0900e7;
    public static int channelOptionItemView = 0x7f0900ef;
    public static int chat = 0x7f0900f1;
    public static int chatRoomOptionItemView = 0x7f0900f4;
    public static int conferenceOptionItemView = 0x7f09011c;
    public static int configInfoTextView = 0x7f09011f;
    public static int confirmButton = 0x7f090122;
    public static int confirmPasswordEditText = 0x7f090123;
    public static int contact = 0x7f09012a;
    public static int contentLayout = 0x7f090139;
    public static int contentViewPager = 0x7f09013e;
    public static int conversationOptionItemView = 0x7f090148;
    public static int conversation_list = 0x7f090149;
    public static int cookbookOptionItemView = 0x7f09014a;
    public static int create = 0x7f090156;
    public static int descTextView = 0x7f09016c;
    public static int diagnoseOptionItemView = 0x7f09017e;
    public static int dividerLine = 0x7f09018c;
    public static int exitOptionItemView = 0x7f0901c1;
    public static int favOptionItemView = 0x7f0901d2;
    public static int fileRecordOptionItemView = 0x7f0901df;
    public static int home = 0x7f090238;
    public static int hostPortraitImageView = 0x7f09023e;
    public static int hoverMask = 0x7f090242;
    public static int imageView3 = 0x7f090258;
    public static int infoTextView = 0x7f090278;
    public static int introOptionItemView = 0x7f090280;
    public static int invite = 0x7f090283;
    public static int line = 0x7f0902be;
    public static int loginButton = 0x7f0902e9;
    public static int me = 0x7f090320;
    public static int meLinearLayout = 0x7f090321;
    public static int momentOptionItemView = 0x7f09033f;
    public static int more = 0x7f090348;
    public static int nameTextView = 0x7f090372;
    public static int newPasswordEditText = 0x7f090380;
    public static int notificationOptionItemView = 0x7f090387;
    public static int oldPasswordEditText = 0x7f09038e;
    public static int passwordEditText = 0x7f0903b8;
    public static int passwordLoginTextView = 0x7f0903b9;
    public static int phoneNumberEditText = 0x7f0903c7;
    public static int portraitImageView = 0x7f0903da;
    public static int privacyOptionItemView = 0x7f0903e2;
    public static int privacySettingOptionItemView = 0x7f0903e3;
    public static int registerTextView = 0x7f090436;
    public static int requestAuthCodeButton = 0x7f090444;
    public static int resultTextView = 0x7f090446;
    public static int robotOptionItemView = 0x7f090458;
    public static int scan_qrcode = 0x7f09046f;
    public static int search = 0x7f090479;
    public static int secretChat = 0x7f09048e;
    public static int settingOptionItemView = 0x7f09049c;
    public static int startDiagnoseButton = 0x7f0904cf;
    public static int startingTextView = 0x7f0904d4;
    public static int themeOptionItemView = 0x7f09052c;
    public static int titleTextView = 0x7f09053c;
    public static int uploadLogOptionItemView = 0x7f09059d;
    public static int workspace = 0x7f0905d7;
  }
  public static final class layout {
    private layout() {}
    public static int account_activity = 0x7f0c001c;
    public static int activity_about = 0x7f0c001d;
    public static int activity_diagnose = 0x7f0c0024;
    public static int activity_splash = 0x7f0c0038;
    public static int change_password_activity = 0x7f0c0072;
    public static int conversation_item_ptt_invite_receive = 0x7f0c00b2;
    public static int conversation_item_ptt_invite_send = 0x7f0c00b3;
    public static int login_activity_password = 0x7f0c0139;
    public static int login_activity_sms = 0x7f0c013a;
    public static int main_activity = 0x7f0c0140;
    public static int main_fragment_discovery = 0x7f0c0141;
    public static int main_fragment_me = 0x7f0c0142;
    public static int pc_login_activity = 0x7f0c019a;
    public static int reset_password_activity = 0x7f0c01ca;
    public static int setting_activity = 0x7f0c01dd;
  }
  public static final class menu {
    private menu() {}
    public static int main = 0x7f0e0010;
    public static int main_bottom_navigation = 0x7f0e0011;
    public static int ptt = 0x7f0e0015;
    public static int ptt_list = 0x7f0e0016;
  }
  public static final class mipmap {
    private mipmap() {}
    public static int contacts_normal = 0x7f0f0011;
    public static int contacts_press = 0x7f0f0012;
    public static int discovery_normal = 0x7f0f0016;
    public static int discovery_press = 0x7f0f0017;
    public static int ic_chatroom = 0x7f0f002a;
    public static int ic_conference = 0x7f0f002b;
    public static int ic_launcher = 0x7f0f0054;
    public static int ic_robot = 0x7f0f0067;
    public static int icon_logo = 0x7f0f0091;
    public static int me_normal = 0x7f0f00ac;
    public static int me_press = 0x7f0f00ad;
    public static int message_normal = 0x7f0f00ae;
    public static int message_press = 0x7f0f00af;
    public static int splash = 0x7f0f00b8;
    public static int tab_home = 0x7f0f00b9;
    public static int tab_home_active = 0x7f0f00ba;
    public static int tab_my = 0x7f0f00bb;
    public static int tab_my_active = 0x7f0f00bc;
    public static int tab_work_bench = 0x7f0f00bd;
    public static int tab_work_bench_active = 0x7f0f00be;
    public static int work = 0x7f0f00c1;
    public static int work_press = 0x7f0f00c2;
  }
  public static final class string {
    private string() {}
    public static int app_name_in_about = 0x7f12009b;
    public static int check_update = 0x7f1200b8;
    public static int complaint = 0x7f1200c6;
    public static int exit = 0x7f1200de;
    public static int function_introduction = 0x7f120109;
    public static int my_chat_account = 0x7f1201d7;
    public static int name = 0x7f1201d9;
    public static int new_message_remind = 0x7f1201db;
    public static int setting = 0x7f120231;
    public static int slogan = 0x7f120242;
    public static int tab_contact = 0x7f120249;
    public static int tab_conversation_list = 0x7f12024a;
    public static int tab_home = 0x7f12024b;
    public static int tab_my = 0x7f12024c;
    public static int tab_workspace = 0x7f12024d;
    public static int terms_of_use_and_privacy_policy = 0x7f12024e;
  }
}
