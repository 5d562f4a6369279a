package com.jalnetor.zxc;

/**
 * Drawable resource IDs, prefix 0x7f02. Fields are in name order, and entries rise by one from
 * accounting_16 at 0x000 to zxc_radio at 0x10c, 269 IDs in all. Each is a compile-time constant,
 * so its value is copied into every class that reads it, and those classes must be recompiled
 * after a change.
 */
public final class R$drawable {
    /**
     * accounting_16 is entry 0, yet its ID 0x7f020000 is not zero, because the package byte 0x7f
     * sits at the top of every ID.
     */
    public static final int accounting_16=0x7f020000;
    public static final int add_item_plus=0x7f020001;
    public static final int add_progress=0x7f020002;
    public static final int add_room=0x7f020003;
    public static final int add_shopping=0x7f020004;
    public static final int add_to_progress=0x7f020005;
    public static final int add_todo=0x7f020006;
    public static final int add_user_edit_text=0x7f020007;
    public static final int add_user_edit_text_selector=0x7f020008;
    public static final int all_city_16=0x7f020009;
    public static final int appvertical1=0x7f02000a;
    public static final int attachment_32=0x7f02000b;
    public static final int attachment_32_gray=0x7f02000c;
    public static final int auto_billing=0x7f02000d;
    public static final int background_selector=0x7f02000e;
    public static final int before_32=0x7f02000f;
    public static final int beforelogin_logo=0x7f020010;
    public static final int billing_24=0x7f020011;
    public static final int blue_background=0x7f020012;
    public static final int blue_background_line=0x7f020013;
    public static final int blue_plus_24=0x7f020014;
    public static final int blue_popup_background=0x7f020015;
    public static final int blue_progressbar=0x7f020016;
    public static final int blue_setting_24=0x7f020017;
    /**
     * booking is also a string, 0x7f08000f. This drawable is 0x7f020018, and the two are not
     * interchangeable.
     */
    public static final int booking=0x7f020018;
    public static final int btn_dropdown_normal=0x7f020019;
    public static final int btn_dropdown_pressed=0x7f02001a;
    public static final int btn_dropdown_selected=0x7f02001b;
    public static final int budget=0x7f02001c;
    public static final int budget_16=0x7f02001d;
    public static final int budget_16_disable=0x7f02001e;
    public static final int budget_32=0x7f02001f;
    public static final int budget_popup=0x7f020020;
    public static final int buttondropdown=0x7f020021;
    /**
     * caculator is also a layout, 0x7f030014. As a drawable it is 0x7f020022.
     */
    public static final int caculator=0x7f020022;
    public static final int calendar_24=0x7f020023;
    public static final int calendar_32=0x7f020024;
    public static final int camera=0x7f020025;
    public static final int camera_32=0x7f020026;
    public static final int camera_small=0x7f020027;
    public static final int cancel_32=0x7f020028;
    public static final int cancel_cha=0x7f020029;
    public static final int checkbox_checked=0x7f02002a;
    public static final int checkbox_confirm=0x7f02002b;
    public static final int checkbox_confirm_checked=0x7f02002c;
    public static final int checkbox_normal=0x7f02002d;
    public static final int checkbox_pressed=0x7f02002e;
    public static final int checkbox_zxc=0x7f02002f;
    public static final int clock_24=0x7f020030;
    public static final int contact_us_16=0x7f020031;
    public static final int create_project_join=0x7f020032;
    public static final int create_project_plus=0x7f020033;
    public static final int date_24=0x7f020034;
    public static final int default_image=0x7f020035;
    public static final int delete=0x7f020036;
    public static final int delete_room=0x7f020037;
    public static final int diary_24=0x7f020038;
    public static final int dirary=0x7f020039;
    public static final int dropdown_icon=0x7f02003a;
    public static final int dropdown_icon_pressed=0x7f02003b;
    public static final int dropdown_selector=0x7f02003c;
    public static final int duration_logo=0x7f02003d;
    public static final int easy_icon_file_not_exit=0x7f02003e;
    public static final int edit_dropdown_selector=0x7f02003f;
    public static final int edit_text_focus=0x7f020040;
    public static final int edit_text_normal=0x7f020041;
    public static final int edit_text_selector=0x7f020042;
    public static final int eidt_text_input=0x7f020043;
    public static final int expander_list_header_normal=0x7f020044;
    public static final int expander_list_header_open=0x7f020045;
    public static final int expander_progressbar=0x7f020046;
    public static final int expander_shopping=0x7f020047;
    public static final int expander_todo=0x7f020048;
    public static final int file=0x7f020049;
    public static final int finance_billing=0x7f02004a;
    public static final int finance_booking=0x7f02004b;
    public static final int finance_icon=0x7f02004c;
    public static final int find_password_reminder=0x7f02004d;
    public static final int find_pasword_title=0x7f02004e;
    public static final int folder=0x7f02004f;
    public static final int frame_logo_news=0x7f020050;
    public static final int google_login=0x7f020051;
    public static final int gps=0x7f020052;
    public static final int gray_selector=0x7f020053;
    public static final int gridview_item_selector=0x7f020054;
    public static final int hint=0x7f020055;
    public static final int home_16=0x7f020056;
    public static final int hot_city=0x7f020057;
    public static final int ic_action_search=0x7f020058;
    public static final int ic_launcher=0x7f020059;
    public static final int inputview1=0x7f02005a;
    public static final int item_logo=0x7f02005b;
    public static final int keypad1=0x7f02005c;
    public static final int keypadclear1=0x7f02005d;
    public static final int keypadmembuffer1=0x7f02005e;
    public static final int keypadop1=0x7f02005f;
    public static final int keypadother1=0x7f020060;
    public static final int keypadresult1=0x7f020061;
    public static final int left_arrow=0x7f020062;
    public static final int linearlayout_bg=0x7f020063;
    public static final int list_owner_disable_icon=0x7f020064;
    public static final int list_owner_icon=0x7f020065;
    public static final int list_progress_disable_icon=0x7f020066;
    public static final int list_progress_icon=0x7f020067;
    public static final int list_reminder_disable_icon=0x7f020068;
    public static final int list_reminder_icon=0x7f020069;
    /**
     * The eight loading frames are consecutive: loading_N is 0x7f02006a + N, so loading_7 is
     * 0x7f020071. Any code that reaches a frame by adding to loading_0 depends on this order.
     */
    public static final int loading_0=0x7f02006a;
    public static final int loading_1=0x7f02006b;
    public static final int loading_2=0x7f02006c;
    public static final int loading_3=0x7f02006d;
    public static final int loading_4=0x7f02006e;
    public static final int loading_5=0x7f02006f;
    public static final int loading_6=0x7f020070;
    public static final int loading_7=0x7f020071;
    /**
     * login_back is also a view ID in R$id, 0x7f0c0120. The drawable is 0x7f020072, and passing
     * one where the other is expected picks the wrong resource type.
     */
    public static final int login_back=0x7f020072;
    public static final int login_edit_text_selector=0x7f020073;
    public static final int login_exist_account=0x7f020074;
    public static final int login_exist_account_pressed=0x7f020075;
    public static final int login_input=0x7f020076;
    public static final int login_input_pressed=0x7f020077;
    public static final int login_logo=0x7f020078;
    public static final int login_logo_text=0x7f020079;
    public static final int login_more=0x7f02007a;
    public static final int login_ok=0x7f02007b;
    public static final int login_selector=0x7f02007c;
    /**
     * logining0 to logining7 are consecutive, 0x7f02007d to 0x7f020084. R$anim.logining,
     * 0x7f040003, is a separate resource with its own ID.
     */
    public static final int logining0=0x7f02007d;
    public static final int logining1=0x7f02007e;
    public static final int logining2=0x7f02007f;
    public static final int logining3=0x7f020080;
    public static final int logining4=0x7f020081;
    public static final int logining5=0x7f020082;
    public static final int logining6=0x7f020083;
    public static final int logining7=0x7f020084;
    public static final int logo_48=0x7f020085;
    public static final int logo_64=0x7f020086;
    public static final int logo_back_32=0x7f020087;
    public static final int logo_blue_80=0x7f020088;
    public static final int m2logo_60_notification=0x7f020089;
    public static final int m2logo_76_notification=0x7f02008a;
    public static final int main_active_logo=0x7f02008b;
    public static final int main_finance_logo=0x7f02008c;
    public static final int main_menu_logo=0x7f02008d;
    public static final int main_page_selector=0x7f02008e;
    public static final int main_progress_logo=0x7f02008f;
    /**
     * menu_delete and menu_edit also name view IDs, 0x7f0c0244 and 0x7f0c0243. As drawables they
     * are 0x7f020090 and 0x7f020091.
     */
    public static final int menu_delete=0x7f020090;
    public static final int menu_edit=0x7f020091;
    public static final int message_24=0x7f020092;
    public static final int missed_reminder=0x7f020093;
    public static final int missed_reminder_shopping=0x7f020094;
    public static final int missed_reminder_todo=0x7f020095;
    public static final int month_billing_icon=0x7f020096;
    public static final int next_32=0x7f020097;
    public static final int normal_edit_text_selector=0x7f020098;
    public static final int ok_gou=0x7f020099;
    public static final int other_login_alipay=0x7f02009a;
    public static final int other_login_google=0x7f02009b;
    public static final int other_login_googleplus=0x7f02009c;
    public static final int other_login_logo=0x7f02009d;
    public static final int other_login_qq=0x7f02009e;
    public static final int other_login_sina=0x7f02009f;
    public static final int owner_icon=0x7f0200a0;
    public static final int picked_16=0x7f0200a1;
    public static final int plus_24=0x7f0200a2;
    public static final int point=0x7f0200a3;
    public static final int popup_background=0x7f0200a4;
    public static final int popup_bg=0x7f0200a5;
    public static final int popup_budget=0x7f0200a6;
    public static final int popup_delete=0x7f0200a7;
    public static final int popup_owner=0x7f0200a8;
    public static final int popup_progress=0x7f0200a9;
    public static final int popup_reminder=0x7f0200aa;
    public static final int progress=0x7f0200ab;
    public static final int progress_group_indicator=0x7f0200ac;
    public static final int question=0x7f0200ad;
    public static final int radio_normal=0x7f0200ae;
    public static final int radio_picked=0x7f0200af;
    public static final int register_selector=0x7f0200b0;
    public static final int register_user=0x7f0200b1;
    public static final int register_user_pressed=0x7f0200b2;
    public static final int reminder=0x7f0200b3;
    public static final int reminder_24=0x7f0200b4;
    public static final int reminder_logo=0x7f0200b5;
    public static final int reminder_navigation_cancel=0x7f0200b6;
    public static final int reminder_owner=0x7f0200b7;
    public static final int reminder_red_16=0x7f0200b8;
    public static final int right_arrow=0x7f0200b9;
    public static final int save_24=0x7f0200ba;
    public static final int search_user_normal=0x7f0200bb;
    public static final int search_user_pressed=0x7f0200bc;
    public static final int search_user_selector=0x7f0200bd;
    public static final int setting=0x7f0200be;
    public static final int setting_line_32=0x7f0200bf;
    public static final int shafa2=0x7f0200c0;
    public static final int share_24=0x7f0200c1;
    public static final int shopping_24=0x7f0200c2;
    /**
     * shopping_icon_disabled (0x7f0200c4) and shopping_icon_enabled (0x7f0200c5) are drawables.
     * The view IDs with the same names run in the opposite order, enabled 0x7f0c009e and then
     * disabled 0x7f0c009f.
     */
    public static final int shopping_icon=0x7f0200c3;
    public static final int shopping_icon_disabled=0x7f0200c4;
    public static final int shopping_icon_enabled=0x7f0200c5;
    public static final int shopping_list=0x7f0200c6;
    public static final int stackview1=0x7f0200c7;
    /**
     * sync1 to sync6 run from 0x7f0200c8 to 0x7f0200cd. sync_16 follows directly at 0x7f0200ce, so
     * a loop over these frames must stop at sync6.
     */
    public static final int sync1=0x7f0200c8;
    public static final int sync2=0x7f0200c9;
    public static final int sync3=0x7f0200ca;
    public static final int sync4=0x7f0200cb;
    public static final int sync5=0x7f0200cc;
    public static final int sync6=0x7f0200cd;
    public static final int sync_16=0x7f0200ce;
    public static final int tag=0x7f0200cf;
    /**
     * to_do_list is also a layout, 0x7f030054. As a drawable it is 0x7f0200d0.
     */
    public static final int to_do_list=0x7f0200d0;
    public static final int todo_icon=0x7f0200d1;
    /**
     * The umeng_ drawables, 0x7f0200d2 through 0x7f020100, share this class and its ID space with
     * the app's own images. A new drawable must use a name that none of them already has.
     */
    public static final int umeng_common_gradient_green=0x7f0200d2;
    public static final int umeng_common_gradient_orange=0x7f0200d3;
    public static final int umeng_common_gradient_red=0x7f0200d4;
    public static final int umeng_fb_arrow_right=0x7f0200d5;
    public static final int umeng_fb_back_normal=0x7f0200d6;
    public static final int umeng_fb_back_selected=0x7f0200d7;
    public static final int umeng_fb_back_selector=0x7f0200d8;
    public static final int umeng_fb_bar_bg=0x7f0200d9;
    public static final int umeng_fb_btn_bg_selector=0x7f0200da;
    public static final int umeng_fb_conversation_bg=0x7f0200db;
    public static final int umeng_fb_gradient_green=0x7f0200dc;
    public static final int umeng_fb_gradient_orange=0x7f0200dd;
    public static final int umeng_fb_gray_frame=0x7f0200de;
    public static final int umeng_fb_list_item=0x7f0200df;
    public static final int umeng_fb_list_item_pressed=0x7f0200e0;
    public static final int umeng_fb_list_item_selector=0x7f0200e1;
    public static final int umeng_fb_logo=0x7f0200e2;
    public static final int umeng_fb_point_new=0x7f0200e3;
    public static final int umeng_fb_point_normal=0x7f0200e4;
    public static final int umeng_fb_reply_left_bg=0x7f0200e5;
    public static final int umeng_fb_reply_right_bg=0x7f0200e6;
    public static final int umeng_fb_see_list_normal=0x7f0200e7;
    public static final int umeng_fb_see_list_pressed=0x7f0200e8;
    public static final int umeng_fb_see_list_selector=0x7f0200e9;
    public static final int umeng_fb_statusbar_icon=0x7f0200ea;
    public static final int umeng_fb_submit_selector=0x7f0200eb;
    public static final int umeng_fb_tick_normal=0x7f0200ec;
    public static final int umeng_fb_tick_selected=0x7f0200ed;
    public static final int umeng_fb_tick_selector=0x7f0200ee;
    public static final int umeng_fb_top_banner=0x7f0200ef;
    public static final int umeng_fb_user_bubble=0x7f0200f0;
    public static final int umeng_fb_write_normal=0x7f0200f1;
    public static final int umeng_fb_write_pressed=0x7f0200f2;
    public static final int umeng_fb_write_selector=0x7f0200f3;
    public static final int umeng_update_button_cancel_normal=0x7f0200f4;
    public static final int umeng_update_button_cancel_selector=0x7f0200f5;
    public static final int umeng_update_button_cancel_tap=0x7f0200f6;
    public static final int umeng_update_button_cancle_normal=0x7f0200f7;
    public static final int umeng_update_button_cancle_tap=0x7f0200f8;
    public static final int umeng_update_button_ok_normal=0x7f0200f9;
    public static final int umeng_update_button_ok_selector=0x7f0200fa;
    public static final int umeng_update_button_ok_tap=0x7f0200fb;
    public static final int umeng_update_cancle_selector=0x7f0200fc;
    public static final int umeng_update_dialog_bg=0x7f0200fd;
    public static final int umeng_update_ok_selector=0x7f0200fe;
    public static final int umeng_update_title_bg=0x7f0200ff;
    public static final int umeng_update_wifi_disable=0x7f020100;
    public static final int white_back=0x7f020101;
    public static final int white_dropdown_icon=0x7f020102;
    public static final int white_dropdown_icon_pressed=0x7f020103;
    public static final int white_dropdown_selector=0x7f020104;
    public static final int white_next=0x7f020105;
    public static final int white_plus_24=0x7f020106;
    public static final int white_selector=0x7f020107;
    public static final int white_setting_24=0x7f020108;
    public static final int white_text_underline=0x7f020109;
    public static final int white_up=0x7f02010a;
    public static final int widget_head_bg=0x7f02010b;
    public static final int zxc_radio=0x7f02010c;
}
