package com.daldetec.app.essp.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int jpush_btn_bg_green_playable = 2131231192;
        public static int jpush_ic_action_cancle = 2131231193;
        public static int jpush_ic_action_close = 2131231194;
        public static int jpush_ic_action_close2 = 2131231195;
        public static int jpush_ic_richpush_actionbar_back = 2131231196;
        public static int jpush_ic_richpush_actionbar_divider = 2131231197;
        public static int jpush_richpush_btn_selector = 2131231198;
        public static int jpush_richpush_progressbar = 2131231199;
        public static int push_pure_close = 2131231311;
        public static int stat_sys_third_app_notify = 2131231366;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionbarLayoutId = 2131296338;
        public static int banner_body = 2131296400;
        public static int banner_content_root = 2131296401;
        public static int banner_image = 2131296402;
        public static int banner_image_only = 2131296403;
        public static int banner_root = 2131296404;
        public static int banner_text_container = 2131296405;
        public static int banner_title = 2131296406;
        public static int download_success_size = 2131296658;
        public static int fullWebView = 2131296775;
        public static int imgRichpushBtnBack = 2131296872;
        public static int imgView = 2131296873;
        public static int jad_action = 2131296928;
        public static int jad_desc = 2131296929;
        public static int jad_download_size = 2131296930;
        public static int jad_download_status = 2131296931;
        public static int jad_download_success = 2131296932;
        public static int jad_download_success_status = 2131296933;
        public static int jad_download_text = 2131296934;
        public static int jad_icon = 2131296935;
        public static int jad_root_view = 2131296936;
        public static int layout_version_2 = 2131296952;
        public static int popLayoutId = 2131297241;
        public static int pushPrograssBar = 2131297260;
        public static int push_big_bigtext_defaultView = 2131297261;
        public static int push_big_bigview_defaultView = 2131297262;
        public static int push_big_defaultView = 2131297263;
        public static int push_big_notification = 2131297264;
        public static int push_big_notification_content = 2131297265;
        public static int push_big_notification_date = 2131297266;
        public static int push_big_notification_icon = 2131297267;
        public static int push_big_notification_icon2 = 2131297268;
        public static int push_big_notification_title = 2131297269;
        public static int push_big_pic_default_Content = 2131297270;
        public static int push_big_text_notification_area = 2131297271;
        public static int push_notification_banner_icon = 2131297272;
        public static int push_notification_banner_img = 2131297273;
        public static int push_notification_banner_layout = 2131297274;
        public static int push_notification_big_icon = 2131297275;
        public static int push_notification_content = 2131297276;
        public static int push_notification_content_one_line = 2131297277;
        public static int push_notification_date = 2131297278;
        public static int push_notification_dot = 2131297279;
        public static int push_notification_fb_content = 2131297280;
        public static int push_notification_fb_content_no_like1 = 2131297281;
        public static int push_notification_fb_content_no_like2 = 2131297282;
        public static int push_notification_fb_content_no_like3 = 2131297283;
        public static int push_notification_fb_content_no_like4 = 2131297284;
        public static int push_notification_for_bottom_margin = 2131297285;
        public static int push_notification_header_expand = 2131297286;
        public static int push_notification_header_neg_fb = 2131297287;
        public static int push_notification_layout_lefttop = 2131297288;
        public static int push_notification_layout_time = 2131297289;
        public static int push_notification_main_layout = 2131297290;
        public static int push_notification_null = 2131297291;
        public static int push_notification_small_icon = 2131297292;
        public static int push_notification_style_1 = 2131297293;
        public static int push_notification_style_1_banner_icon = 2131297294;
        public static int push_notification_style_1_big_icon = 2131297295;
        public static int push_notification_style_1_content = 2131297296;
        public static int push_notification_style_1_date = 2131297297;
        public static int push_notification_style_1_main_layout = 2131297298;
        public static int push_notification_style_1_title = 2131297299;
        public static int push_notification_style_default = 2131297300;
        public static int push_notification_sub_title = 2131297301;
        public static int push_notification_title = 2131297302;
        public static int push_pure_bigview_banner = 2131297303;
        public static int push_pure_bigview_expanded = 2131297304;
        public static int push_pure_close = 2131297305;
        public static int push_root_view = 2131297306;
        public static int rlRichpushTitleBar = 2131297363;
        public static int tvRichpushTitle = 2131297638;
        public static int v21 = 2131297703;
        public static int wvPopwin = 2131297761;

        private id() {
        }
    }

    public static final class layout {
        public static int jpush_inapp_banner = 2131493162;
        public static int jpush_popwin_layout = 2131493163;
        public static int jpush_webview_layout = 2131493164;
        public static int push_download_notification_layout = 2131493310;
        public static int push_expandable_big_image_notification = 2131493311;
        public static int push_expandable_big_text_notification = 2131493312;
        public static int push_notification = 2131493313;
        public static int push_notification_large = 2131493314;
        public static int push_notification_middle = 2131493315;
        public static int push_pure_pic_notification_f6 = 2131493316;
        public static int push_pure_pic_notification_f7 = 2131493317;
        public static int push_pure_pic_notification_f8 = 2131493318;
        public static int push_pure_pic_notification_f9 = 2131493319;
        public static int push_pure_pic_notification_f9_275 = 2131493320;

        private layout() {
        }
    }

    public static final class string {
        public static int jg_channel_name_p_default = 2131886414;
        public static int jg_channel_name_p_high = 2131886415;
        public static int jg_channel_name_p_low = 2131886416;
        public static int jg_channel_name_p_min = 2131886417;

        private string() {
        }
    }

    public static final class style {
        public static int JPushTheme = 2131951933;
        public static int MyDialogStyle = 2131951962;

        private style() {
        }
    }

    public static final class xml {
        public static int jpush_file_paths = 2132082693;

        private xml() {
        }
    }

}
