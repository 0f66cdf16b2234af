package com.zenleren.woshare;

public final class R {
    public static final class color {
        public static final int GSbackground = 2131099648;
        public static final int GSccc = 2131099654;
        public static final int GScor1 = 2131099655;
        public static final int GScor2 = 2131099656;
        public static final int GSdarkgray = 2131099652;
        public static final int GSgray = 2131099657;
        public static final int GSgreen_button = 2131099651;
        public static final int GSgreen_title = 2131099650;
        public static final int GStran = 2131099649;
        public static final int GSwhite = 2131099653;
    }
    public static final class drawable {
        public static final int corner_layout = 2130837543;
        public static final int gs_btn_gray_style = 2130837552;
        public static final int gs_btn_green_style = 2130837553;
        public static final int gs_button_gray_press = 2130837554;
        public static final int gs_button_gray_unpress = 2130837555;
        public static final int gs_button_green_press = 2130837556;
        public static final int gs_button_green_unpress = 2130837557;
        public static final int gs_icon48x48_goback = 2130837558;
        public static final int gs_icon48x48_goback2 = 2130837559;
        public static final int gs_icon48x48_ref = 2130837560;
        public static final int gs_icon48x48_ref2 = 2130837561;
        public static final int gs_icon_close = 2130837562;
        public static final int gs_loading_black_01 = 2130837563;
        public static final int gs_loading_woshare = 2130837564;
        public static final int gs_select_btn_goback = 2130837565;
        public static final int gs_select_btn_refresh = 2130837566;
    }
    public static final class id {
        public static final int GSBottomBar = 2131361942;
        public static final int GSBtnGoback = 2131361944;
        public static final int GSBtnRefresh = 2131361945;
        public static final int GSProgressBar = 2131361943;
        public static final int GSWebView = 2131361941;
        public static final int btn_login = 2131361951;
        public static final int btn_register = 2131361950;
        public static final int ibtn_close = 2131361952;
        public static final int layout_line = 2131361946;
        public static final int linearLayout1 = 2131361947;
        public static final int tv_content1 = 2131361949;
        public static final int tv_title = 2131361948;
    }
    public static final class layout {
        public static final int gs_layout_webview = 2130903077;
        public static final int gs_tip_dialog = 2130903078;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
