package com.daldetec.videoplayerlibrary;

public final class R {
    private R() {}

    public static final class attr {
        public static int enableAudioFocus = 2130969012;

        public static int looping = 2130969354;

        public static int playerBackgroundColor = 2130969593;

        public static int screenScaleType = 2130969694;

        private attr() {}
    }

    public static final class color {
        public static int dkplayer_background_color = 2131099793;

        public static int dkplayer_theme_color = 2131099794;

        public static int dkplayer_theme_color_translucent = 2131099795;

        private color() {}
    }

    public static final class dimen {

        public static int dkplayer_controller_height = 2131165345;

        public static int dkplayer_controller_icon_padding = 2131165346;

        public static int dkplayer_controller_seekbar_max_size = 2131165347;

        public static int dkplayer_controller_seekbar_size_n = 2131165348;

        public static int dkplayer_controller_seekbar_size_s = 2131165349;

        public static int dkplayer_controller_text_size = 2131165350;

        public static int dkplayer_controller_time_text_size = 2131165351;

        public static int dkplayer_default_spacing = 2131165352;

        public static int dkplayer_play_btn_size = 2131165353;

        private dimen() {}
    }

    public static final class drawable {
        public static int dkplayer_battery_level = 2131231056;

        public static int dkplayer_ic_action_arrow_back = 2131231057;

        public static int dkplayer_ic_action_autorenew = 2131231058;

        public static int dkplayer_ic_action_battery = 2131231059;

        public static int dkplayer_ic_action_battery_10 = 2131231060;

        public static int dkplayer_ic_action_battery_20 = 2131231061;

        public static int dkplayer_ic_action_battery_30 = 2131231062;

        public static int dkplayer_ic_action_battery_40 = 2131231063;

        public static int dkplayer_ic_action_battery_50 = 2131231064;

        public static int dkplayer_ic_action_battery_60 = 2131231065;

        public static int dkplayer_ic_action_battery_70 = 2131231066;

        public static int dkplayer_ic_action_battery_80 = 2131231067;

        public static int dkplayer_ic_action_battery_90 = 2131231068;

        public static int dkplayer_ic_action_brightness = 2131231069;

        public static int dkplayer_ic_action_close = 2131231070;

        public static int dkplayer_ic_action_fast_forward = 2131231071;

        public static int dkplayer_ic_action_fast_rewind = 2131231072;

        public static int dkplayer_ic_action_fullscreen = 2131231073;

        public static int dkplayer_ic_action_fullscreen_exit = 2131231074;

        public static int dkplayer_ic_action_lock_close = 2131231075;

        public static int dkplayer_ic_action_lock_open = 2131231076;

        public static int dkplayer_ic_action_pause = 2131231077;

        public static int dkplayer_ic_action_play_arrow = 2131231078;

        public static int dkplayer_ic_action_replay = 2131231079;

        public static int dkplayer_ic_action_volume_off = 2131231080;

        public static int dkplayer_ic_action_volume_up = 2131231081;

        public static int dkplayer_layer_progress_bar = 2131231082;

        public static int dkplayer_progress_loading = 2131231083;

        public static int dkplayer_seekbar_thumb = 2131231084;

        public static int dkplayer_seekbar_thumb_normal = 2131231085;

        public static int dkplayer_seekbar_thumb_pressed = 2131231086;

        public static int dkplayer_selector_full_screen_button = 2131231087;

        public static int dkplayer_selector_lock_button = 2131231088;

        public static int dkplayer_selector_play_button = 2131231089;

        public static int dkplayer_shape_back_bg = 2131231090;

        public static int dkplayer_shape_play_bg = 2131231091;

        public static int dkplayer_shape_standard_controller_top_bg = 2131231092;

        public static int dkplayer_shape_stardard_controller_bottom_bg = 2131231093;

        public static int dkplayer_shape_status_view_btn = 2131231094;

        private drawable() {}
    }

    public static final class id {
        public static int back = 2131296394;

        public static int bottom_container = 2131296421;

        public static int bottom_progress = 2131296422;

        public static int center_container = 2131296482;

        public static int complete_container = 2131296530;

        public static int curr_time = 2131296600;

        public static int fullscreen = 2131296776;

        public static int iv_battery = 2131296916;

        public static int iv_icon = 2131296921;

        public static int iv_play = 2131296924;

        public static int iv_refresh = 2131296925;

        public static int iv_replay = 2131296926;

        public static int loading = 2131296992;

        public static int lock = 2131296998;

        public static int message = 2131297067;

        public static int net_warning_layout = 2131297149;

        public static int pro_percent = 2131297253;

        public static int seekBar = 2131297424;

        public static int speed = 2131297470;

        public static int start_play = 2131297491;

        public static int status_btn = 2131297501;

        public static int stop_fullscreen = 2131297507;

        public static int sys_time = 2131297527;

        public static int text = 2131297546;

        public static int thumb = 2131297584;

        public static int title = 2131297591;

        public static int title_container = 2131297606;

        public static int total_time = 2131297620;

        public static int tv_percent = 2131297662;

        public static int type_16_9 = 2131297672;

        public static int type_4_3 = 2131297673;

        public static int type_center_crop = 2131297674;

        public static int type_default = 2131297675;

        public static int type_match_parent = 2131297676;

        public static int type_original = 2131297677;

        private id() {}
    }

    public static final class layout {
        public static int dkplayer_audio_layout_vod_control_view = 2131493095;

        public static int dkplayer_layout_complete_view = 2131493096;

        public static int dkplayer_layout_error_view = 2131493097;

        public static int dkplayer_layout_gesture_control_view = 2131493098;

        public static int dkplayer_layout_live_control_view = 2131493099;

        public static int dkplayer_layout_prepare_view = 2131493100;

        public static int dkplayer_layout_standard_controller = 2131493101;

        public static int dkplayer_layout_title_view = 2131493102;

        public static int dkplayer_layout_vod_control_view = 2131493103;

        public static int simple_text_layout = 2131493342;

        private layout() {}
    }

    public static final class string {
        public static int dkplayer_continue_play = 2131886291;

        public static int dkplayer_error_message = 2131886292;

        public static int dkplayer_lock_tip = 2131886293;

        public static int dkplayer_locked = 2131886294;

        public static int dkplayer_replay = 2131886295;

        public static int dkplayer_retry = 2131886296;

        public static int dkplayer_unlocked = 2131886297;

        public static int dkplayer_wifi_tip = 2131886298;

        private string() {}
    }

    public static final class styleable {
        public static int[] VideoView = {2130969012, 2130969354, 2130969593, 2130969694};

        public static int VideoView_enableAudioFocus = 0;

        public static int VideoView_looping = 1;

        public static int VideoView_playerBackgroundColor = 2;

        public static int VideoView_screenScaleType = 3;

        private styleable() {}
    }
}
