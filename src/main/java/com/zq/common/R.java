package com.zq.common;

/** 自动生成的文件。请勿修改 */
public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040006;
        public static final int push_left_out=0x7f040007;
        public static final int push_right_in=0x7f040008;
        public static final int push_right_out=0x7f040009;
    }
    public static final class color {
        public static final int button_bg_blue=0x7f060013;
        public static final int button_pressed_bg_blue=0x7f060022;
        public static final int ccc=0x7f060011;
        public static final int preferential_blue=0x7f060027;
        public static final int preferential_gray=0x7f06002c;
        public static final int preferential_green=0x7f060029;
        public static final int preferential_orange=0x7f060028;
        public static final int preferential_pink=0x7f06002a;
        public static final int preferential_purple=0x7f06002b;
        public static final int white=0x7f060016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f09000f;
        public static final int activity_vertical_margin=0x7f090010;
    }
    public static final class drawable {
        public static final int btn_circle_style=0x7f02000f;
        public static final int btn_circle_wht_stytle=0x7f020010;
        public static final int button_circle=0x7f020014;
        public static final int button_circle_pressed=0x7f020015;
        public static final int button_circle_white=0x7f020016;
        public static final int common_dialog_circle_bg=0x7f020021;
        public static final int common_dialog_circle_bg2=0x7f020022;
        public static final int common_dialog_style=0x7f020024;
        public static final int corner_layout=0x7f020027;
        public static final int icon_yes=0x7f020085;
        public static final int right=0x7f0200c9;
        public static final int text_style=0x7f020140;
    }
    public static final class id {
        public static final int btnCancel=0x7f0a00c9;
        public static final int btnOK=0x7f0a0092;
        public static final int buttonLayout=0x7f0a006e;
        public static final int item_img=0x7f0a0073;
        public static final int item_layout=0x7f0a0072;
        public static final int item_right=0x7f0a008c;
        public static final int item_tv_info=0x7f0a008b;
        public static final int item_tv_line=0x7f0a008d;
        public static final int item_tv_name=0x7f0a0074;
        public static final int layout_content=0x7f0a0047;
        public static final int layout_dialog=0x7f0a008a;
        public static final int layout_img=0x7f0a006a;
        public static final int layout_img_msg=0x7f0a0069;
        public static final int layout_img_title=0x7f0a006b;
        public static final int layout_scrollview=0x7f0a008e;
        public static final int layout_tv_title=0x7f0a0040;
        public static final int layout_tv_toolip=0x7f0a013d;
        public static final int layout_webView=0x7f0a013e;
        public static final int message=0x7f0a006c;
        public static final int title=0x7f0a0068;
        public static final int update_progress=0x7f0a006d;
    }
    public static final class layout {
        public static final int alertdialog=0x7f03000e;
        public static final int bottom_menu_item=0x7f030010;
        public static final int common_dialog_item=0x7f03001d;
        public static final int common_dialog_layout=0x7f03001e;
        public static final int update_layout=0x7f030058;
    }
    public static final class string {
        public static final int action_settings=0x7f0800ab;
        public static final int app_name=0x7f0800a9;
        public static final int dialog_title_system_msg=0x7f0800ac;
        public static final int hello_world=0x7f0800aa;
    }
}
