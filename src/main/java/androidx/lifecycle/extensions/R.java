package androidx.lifecycle.extensions;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2132148263;

        private anim() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968626;

        public static int font = 2130969124;
        public static int fontProviderAuthority = 2130969126;
        public static int fontProviderCerts = 2130969127;
        public static int fontProviderFetchStrategy = 2130969128;
        public static int fontProviderFetchTimeout = 2130969129;
        public static int fontProviderPackage = 2130969130;
        public static int fontProviderQuery = 2130969131;
        public static int fontStyle = 2130969133;
        public static int fontVariationSettings = 2130969134;
        public static int fontWeight = 2130969135;
        public static int ttcIndex = 2130969963;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100570;
        public static int notification_icon_bg_color = 2131100571;
        public static int ripple_material_light = 2131100610;
        public static int secondary_text_default_material_light = 2131100612;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165284;
        public static int compat_button_inset_vertical_material = 2131165285;
        public static int compat_button_padding_horizontal_material = 2131165286;
        public static int compat_button_padding_vertical_material = 2131165287;
        public static int compat_control_corner_material = 2131165288;
        public static int compat_notification_large_icon_max_height = 2131165289;
        public static int compat_notification_large_icon_max_width = 2131165290;
        public static int notification_action_icon_size = 2131166037;
        public static int notification_action_text_size = 2131166038;
        public static int notification_big_circle_margin = 2131166039;
        public static int notification_content_margin_start = 2131166040;
        public static int notification_large_icon_height = 2131166041;
        public static int notification_large_icon_width = 2131166042;
        public static int notification_main_column_padding_top = 2131166043;
        public static int notification_media_narrow_margin = 2131166044;
        public static int notification_right_icon_size = 2131166045;
        public static int notification_right_side_padding_top = 2131166046;
        public static int notification_small_icon_background_padding = 2131166047;
        public static int notification_small_icon_size_as_large = 2131166048;
        public static int notification_subtext_size = 2131166049;
        public static int notification_top_pad = 2131166050;
        public static int notification_top_pad_large_text = 2131166051;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231282;
        public static int notification_bg = 2131231283;
        public static int notification_bg_low = 2131231284;
        public static int notification_bg_low_normal = 2131231285;
        public static int notification_bg_low_pressed = 2131231286;
        public static int notification_bg_normal = 2131231287;
        public static int notification_bg_normal_pressed = 2131231288;
        public static int notification_icon_background = 2131231289;
        public static int notification_template_icon_bg = 2131231291;
        public static int notification_template_icon_low_bg = 2131231292;
        public static int notification_tile_bg = 2131231293;
        public static int notify_panel_notification_icon_bg = 2131231294;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131296280;
        public static int accessibility_custom_action_0 = 2131296281;
        public static int accessibility_custom_action_1 = 2131296282;
        public static int accessibility_custom_action_10 = 2131296283;
        public static int accessibility_custom_action_11 = 2131296284;
        public static int accessibility_custom_action_12 = 2131296285;
        public static int accessibility_custom_action_13 = 2131296286;
        public static int accessibility_custom_action_14 = 2131296287;
        public static int accessibility_custom_action_15 = 2131296288;
        public static int accessibility_custom_action_16 = 2131296289;
        public static int accessibility_custom_action_17 = 2131296290;
        public static int accessibility_custom_action_18 = 2131296291;
        public static int accessibility_custom_action_19 = 2131296292;
        public static int accessibility_custom_action_2 = 2131296293;
        public static int accessibility_custom_action_20 = 2131296294;
        public static int accessibility_custom_action_21 = 2131296295;
        public static int accessibility_custom_action_22 = 2131296296;
        public static int accessibility_custom_action_23 = 2131296297;
        public static int accessibility_custom_action_24 = 2131296298;
        public static int accessibility_custom_action_25 = 2131296299;
        public static int accessibility_custom_action_26 = 2131296300;
        public static int accessibility_custom_action_27 = 2131296301;
        public static int accessibility_custom_action_28 = 2131296302;
        public static int accessibility_custom_action_29 = 2131296303;
        public static int accessibility_custom_action_3 = 2131296304;
        public static int accessibility_custom_action_30 = 2131296305;
        public static int accessibility_custom_action_31 = 2131296306;
        public static int accessibility_custom_action_4 = 2131296307;
        public static int accessibility_custom_action_5 = 2131296308;
        public static int accessibility_custom_action_6 = 2131296309;
        public static int accessibility_custom_action_7 = 2131296310;
        public static int accessibility_custom_action_8 = 2131296311;
        public static int accessibility_custom_action_9 = 2131296312;

        public static int action_container = 2131296326;
        public static int action_divider = 2131296328;
        public static int action_image = 2131296330;
        public static int action_text = 2131296337;
        public static int actions = 2131296339;
        public static int async = 2131296375;
        public static int blocking = 2131296416;
        public static int chronometer = 2131296508;
        public static int dialog_button = 2131296639;
        public static int forever = 2131296766;

        public static int fragment_container_view_tag = 2131296771;
        public static int icon = 2131296836;
        public static int icon_group = 2131296845;

        public static int info = 2131296887;
        public static int italic = 2131296907;
        public static int line1 = 2131296959;
        public static int line3 = 2131296960;
        public static int normal = 2131297157;

        public static int notification_background = 2131297161;
        public static int notification_main_column = 2131297162;
        public static int notification_main_column_container = 2131297163;
        public static int right_icon = 2131297358;
        public static int right_side = 2131297359;
        public static int tag_accessibility_actions = 2131297530;
        public static int tag_accessibility_clickable_spans = 2131297531;
        public static int tag_accessibility_heading = 2131297532;
        public static int tag_accessibility_pane_title = 2131297533;
        public static int tag_screen_reader_focusable = 2131297537;
        public static int tag_transition_group = 2131297539;
        public static int tag_unhandled_key_event_manager = 2131297540;
        public static int tag_unhandled_key_listeners = 2131297541;
        public static int text = 2131297546;
        public static int text2 = 2131297547;
        public static int time = 2131297586;
        public static int title = 2131297591;
        public static int visible_removing_fragment_view_tag = 2131297732;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361860;
        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131493068;
        public static int notification_action = 2131493253;
        public static int notification_action_tombstone = 2131493254;
        public static int notification_template_custom_big = 2131493261;
        public static int notification_template_icon_group = 2131493262;
        public static int notification_template_part_chronometer = 2131493266;
        public static int notification_template_part_time = 2131493267;

        private layout() {
        }
    }

    public static final class string {
        private string() {
        }

        public static int status_bar_notification_info_overflow = 2131886660;
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952111;
        public static int TextAppearance_Compat_Notification_Info = 2131952112;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952114;
        public static int TextAppearance_Compat_Notification_Time = 2131952117;
        public static int TextAppearance_Compat_Notification_Title = 2131952119;
        public static int Widget_Compat_NotificationActionContainer = 2131952488;
        public static int Widget_Compat_NotificationActionText = 2131952489;
        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;

        public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, R.attr.alpha, 2130969231 };
        public static int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery,
                2130969132,
        };
        public static int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                R.attr.font,
                R.attr.fontStyle,
                R.attr.fontVariationSettings,
                R.attr.fontWeight,
                R.attr.ttcIndex,
        };

        public static int[] Fragment = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
        public static int[] FragmentContainerView = { android.R.attr.name, android.R.attr.tag };
        public static int[] GradientColor = {
                android.R.attr.startColor,
                android.R.attr.endColor,
                android.R.attr.type,
                android.R.attr.centerX,
                android.R.attr.centerY,
                android.R.attr.gradientRadius,
                android.R.attr.tileMode,
                android.R.attr.centerColor,
                android.R.attr.startX,
                android.R.attr.startY,
                android.R.attr.endX,
                android.R.attr.endY,
        };

        public static int[] GradientColorItem = { android.R.attr.color, android.R.attr.offset };
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
