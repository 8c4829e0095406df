package androidx.core;

public final class R {
    private R() {}

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        public static final int[] ColorStateListItem = {
                android.R.attr.color, android.R.attr.alpha, androidx.core.R.attr.alpha
        };

        public static final int[] FontFamily = {
                androidx.core.R.attr.fontProviderAuthority, androidx.core.R.attr.fontProviderCerts,
                androidx.core.R.attr.fontProviderFetchStrategy, androidx.core.R.attr.fontProviderFetchTimeout,
                androidx.core.R.attr.fontProviderPackage, androidx.core.R.attr.fontProviderQuery
        };

        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, androidx.core.R.attr.font,
                androidx.core.R.attr.fontStyle, androidx.core.R.attr.fontVariationSettings,
                androidx.core.R.attr.fontWeight, androidx.core.R.attr.ttcIndex
        };

        public static final int[] GradientColor = {
                android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
                android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
                android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX,
                android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
        };

        public static final int[] GradientColorItem = {
                android.R.attr.color, android.R.attr.offset
        };

        private styleable() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624214;
        public static final int TextAppearance_Compat_Notification_Info = 2131624215;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624216;
        public static final int TextAppearance_Compat_Notification_Time = 2131624217;
        public static final int TextAppearance_Compat_Notification_Title = 2131624218;
        public static final int Widget_Compat_NotificationActionContainer = 2131624384;
        public static final int Widget_Compat_NotificationActionText = 2131624385;

        private style() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131558457;
        }

        private string() {}
    }

    public static final class layout {
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131427390;
        public static final int notification_template_part_chronometer = 2131427391;
        public static final int notification_template_part_time = 2131427392;

        static {
            notification_action = 2131427387;
            notification_action_tombstone = 2131427388;
            notification_template_custom_big = 2131427389;
        }

        private layout() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131296270;
        }

        private integer() {}
    }

    public static final class id {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131230752;
        public static final int blocking = 2131230758;
        public static final int chronometer;
        public static final int forever = 2131230817;
        public static final int icon;
        public static final int icon_group = 2131230828;
        public static final int info;
        public static final int italic = 2131230835;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131230857;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            action_container = 2131230736;

            action_divider = 2131230738;
            action_image = 2131230739;
            action_text = 2131230745;
            actions = 2131230746;

            chronometer = 2131230772;
            icon = 2131230827;
            info = 2131230832;
            line1 = 2131230840;
            line3 = 2131230841;
            notification_background = 2131230858;

            notification_main_column = 2131230859;
            notification_main_column_container = 2131230860;
            right_icon = 2131230875;
            right_side = 2131230876;

            tag_transition_group = 2131230927;
            tag_unhandled_key_event_manager = 2131230928;
            tag_unhandled_key_listeners = 2131230929;
            text = 2131230930;
            text2 = 2131230931;

            time = 2131230939;
            title = 2131230940;
        }

        private id() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165307;
        public static final int notification_bg;

        public static final int notification_bg_low = 2131165309;
        public static final int notification_bg_low_normal = 2131165310;
        public static final int notification_bg_low_pressed = 2131165311;
        public static final int notification_bg_normal = 2131165312;
        public static final int notification_bg_normal_pressed = 2131165313;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2131165317;
        public static final int notify_panel_notification_icon_bg = 2131165318;

        static {
            notification_bg = 2131165308;

            notification_icon_background = 2131165314;
            notification_template_icon_bg = 2131165315;
            notification_template_icon_low_bg = 2131165316;
        }

        private drawable() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int compat_notification_large_icon_max_height;

        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2131099840;
        public static final int notification_action_text_size = 2131099841;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2131099843;
        public static final int notification_large_icon_height = 2131099844;
        public static final int notification_large_icon_width;

        public static final int notification_main_column_padding_top = 2131099846;
        public static final int notification_media_narrow_margin = 2131099847;
        public static final int notification_right_icon_size;

        public static final int notification_right_side_padding_top = 2131099849;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            compat_notification_large_icon_max_height = 2131099731;
            compat_notification_large_icon_max_width = 2131099732;
            notification_big_circle_margin = 2131099842;

            notification_large_icon_width = 2131099845;
            notification_right_icon_size = 2131099848;

            notification_small_icon_background_padding = 2131099850;
            notification_small_icon_size_as_large = 2131099851;

            notification_subtext_size = 2131099852;

            notification_top_pad = 2131099853;
            notification_top_pad_large_text = 2131099854;
        }

        private dimen() {}
    }

    public static final class color {
        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color = 2131034232;
        public static final int ripple_material_light = 2131034242;
        public static final int secondary_text_default_material_light = 2131034244;

        static {
            notification_action_color_filter = 2131034231;
        }

        private color() {}
    }

    public static final class attr {
        public static final int alpha;

        public static final int font = 2130903255;
        public static final int fontProviderAuthority = 2130903257;
        public static final int fontProviderCerts = 2130903258;
        public static final int fontProviderFetchStrategy = 2130903259;
        public static final int fontProviderFetchTimeout = 2130903260;
        public static final int fontProviderPackage = 2130903261;
        public static final int fontProviderQuery = 2130903262;
        public static final int fontStyle = 2130903263;
        public static final int fontVariationSettings = 2130903264;
        public static final int fontWeight = 2130903265;
        public static final int ttcIndex = 2130903560;

        static {
            alpha = 2130903079;
        }

        private attr() {}
    }
}
