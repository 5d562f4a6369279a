package com.jalnetor.zxc;

/**
 * View ID constants, all sharing the prefix 0x7f0c. Each is a compile-time constant, so it can
 * serve as a switch case label, and its value is copied into every class that reads it. After a
 * value changes, those classes must be recompiled too. Fields are listed by name, not by value.
 */
public final class R$id {
    /**
     * action_settings has the highest entry here, 0x245. R$string also has an action_settings,
     * 0x7f080040; the two are different resources and not interchangeable.
     */
    public static final int action_settings=0x7f0c0245;
    public static final int add_billing_amount=0x7f0c000a;
    public static final int add_billing_caculator=0x7f0c000b;
    public static final int add_billing_cancel=0x7f0c0002;
    public static final int add_billing_date=0x7f0c0015;
    public static final int add_billing_date_icon=0x7f0c0016;
    public static final int add_billing_description=0x7f0c0017;
    public static final int add_billing_money_type=0x7f0c000f;
    public static final int add_billing_money_type_tag=0x7f0c0010;
    public static final int add_billing_ok=0x7f0c0001;
    public static final int add_billing_owner=0x7f0c0004;
    public static final int add_billing_phase_select=0x7f0c000d;
    public static final int add_billing_phase_select_tag=0x7f0c000e;
    public static final int add_billing_radio_group=0x7f0c0006;
    public static final int add_billing_radio_in=0x7f0c0008;
    public static final int add_billing_radio_out=0x7f0c0007;
    public static final int add_billing_time=0x7f0c0012;
    public static final int add_billing_time_icon=0x7f0c0013;
    public static final int add_budget_add_number=0x7f0c001f;
    public static final int add_budget_cancel=0x7f0c0019;
    public static final int add_budget_name=0x7f0c001a;
    public static final int add_budget_number=0x7f0c001e;
    public static final int add_budget_ok=0x7f0c0018;
    public static final int add_budget_price=0x7f0c001b;
    public static final int add_budget_reduce_number=0x7f0c001d;
    public static final int add_budget_total_price=0x7f0c0020;
    public static final int add_budget_type=0x7f0c001c;
    public static final int add_diary_calendar=0x7f0c0029;
    public static final int add_diary_camera=0x7f0c002a;
    public static final int add_diary_cancel=0x7f0c0022;
    public static final int add_diary_content=0x7f0c0028;
    public static final int add_diary_date_time=0x7f0c0024;
    public static final int add_diary_name=0x7f0c0023;
    public static final int add_diary_ok=0x7f0c0021;
    public static final int add_diary_setting=0x7f0c002b;
    public static final int add_diary_user_name=0x7f0c0025;
    public static final int add_progress_cancel=0x7f0c002d;
    public static final int add_progress_content=0x7f0c0030;
    public static final int add_progress_ok=0x7f0c002c;
    public static final int add_progress_phase_select=0x7f0c002f;
    public static final int add_progress_phase_text=0x7f0c002e;
    public static final int add_room_icon=0x7f0c01a5;
    public static final int add_shopping_add_number=0x7f0c0037;
    public static final int add_shopping_add_to_budget=0x7f0c0042;
    public static final int add_shopping_add_to_budget_img=0x7f0c0043;
    public static final int add_shopping_add_to_progress=0x7f0c003e;
    public static final int add_shopping_add_to_progress_img=0x7f0c003f;
    public static final int add_shopping_camera=0x7f0c0039;
    public static final int add_shopping_cancel=0x7f0c0032;
    public static final int add_shopping_description=0x7f0c003b;
    public static final int add_shopping_name=0x7f0c0033;
    public static final int add_shopping_number=0x7f0c0036;
    public static final int add_shopping_ok=0x7f0c0031;
    public static final int add_shopping_owner=0x7f0c0041;
    public static final int add_shopping_owner_img=0x7f0c0040;
    public static final int add_shopping_price=0x7f0c0034;
    public static final int add_shopping_reduce_number=0x7f0c0035;
    public static final int add_shopping_reminder=0x7f0c003d;
    public static final int add_shopping_reminder_img=0x7f0c003c;
    public static final int add_shopping_total_price=0x7f0c0038;
    public static final int add_todo_cancel=0x7f0c0045;
    public static final int add_todo_ok=0x7f0c0044;
    public static final int add_todo_progress_text=0x7f0c004a;
    public static final int add_user_account=0x7f0c004e;
    public static final int add_user_ok=0x7f0c004f;
    public static final int add_viewer_thumbnail_gallery=0x7f0c00df;
    public static final int attach_list_attch_name=0x7f0c0053;
    public static final int attachement_01=0x7f0c0050;
    public static final int attachment_gallery=0x7f0c0027;
    public static final int auto_city_check=0x7f0c017e;
    public static final int auto_location=0x7f0c017c;
    public static final int beforelogin_logo_icon=0x7f0c0054;
    public static final int billing_add=0x7f0c006f;
    public static final int billing_count=0x7f0c012e;
    /**
     * billing_detail is also a layout, 0x7f03000a. Here it is the view ID 0x7f0c005c.
     */
    public static final int billing_detail=0x7f0c005c;
    public static final int billing_detail_head_back=0x7f0c005d;
    public static final int billing_detail_incoming=0x7f0c0060;
    public static final int billing_detail_list_amount=0x7f0c0064;
    public static final int billing_detail_list_budget_item=0x7f0c0066;
    public static final int billing_detail_list_date=0x7f0c0068;
    public static final int billing_detail_list_duration_name=0x7f0c0065;
    public static final int billing_detail_list_subject=0x7f0c0067;
    public static final int billing_detail_list_time=0x7f0c0069;
    public static final int billing_detail_list_type=0x7f0c0063;
    public static final int billing_detail_listview=0x7f0c0062;
    public static final int billing_detail_spend=0x7f0c0061;
    public static final int billing_detail_subject=0x7f0c005e;
    public static final int billing_detail_yue=0x7f0c005f;
    public static final int billing_duration_listview=0x7f0c00e8;
    public static final int billing_duration_logo=0x7f0c006c;
    public static final int billing_head_back=0x7f0c006a;
    public static final int billing_head_cursor=0x7f0c006d;
    public static final int billing_hint_text=0x7f0c005b;
    public static final int billing_item_listview=0x7f0c0111;
    public static final int billing_item_logo=0x7f0c006e;
    public static final int billing_list_incoming_value=0x7f0c0072;
    public static final int billing_list_item_subject=0x7f0c0070;
    public static final int billing_list_spend_value=0x7f0c0073;
    public static final int billing_list_yue_value=0x7f0c0071;
    public static final int billing_month_listview=0x7f0c016b;
    public static final int billing_month_logo=0x7f0c006b;
    public static final int billing_scrolllayout=0x7f0c005a;
    public static final int budget_add_icon=0x7f0c007c;
    public static final int budget_detail_cailiao=0x7f0c0081;
    public static final int budget_detail_cailiao_area=0x7f0c0080;
    public static final int budget_detail_cl_area=0x7f0c008a;
    public static final int budget_detail_head_back=0x7f0c007a;
    public static final int budget_detail_hint_text=0x7f0c0092;
    public static final int budget_detail_jd_area=0x7f0c008e;
    public static final int budget_detail_jiadian=0x7f0c0085;
    public static final int budget_detail_jiadian_area=0x7f0c0084;
    public static final int budget_detail_jiaju=0x7f0c0083;
    public static final int budget_detail_jiaju_area=0x7f0c0082;
    public static final int budget_detail_jj_area=0x7f0c008c;
    public static final int budget_detail_page=0x7f0c0079;
    public static final int budget_detail_qita=0x7f0c0087;
    public static final int budget_detail_qita_area=0x7f0c0086;
    public static final int budget_detail_qt_area=0x7f0c0090;
    public static final int budget_detail_rengong=0x7f0c007f;
    public static final int budget_detail_rengong_area=0x7f0c007e;
    public static final int budget_detail_rg_area=0x7f0c0088;
    public static final int budget_detail_title=0x7f0c007b;
    public static final int budget_detail_total=0x7f0c007d;
    public static final int budget_duration_logo=0x7f0c0094;
    public static final int budget_head_back=0x7f0c0093;
    public static final int budget_item_logo=0x7f0c0096;
    public static final int budget_other_listview=0x7f0c0091;
    public static final int budget_scrolllayout=0x7f0c0078;
    public static final int cailiao_listview=0x7f0c008b;
    public static final int change_nickname_3rd_close=0x7f0c00ab;
    public static final int change_nickname_3rd_finish=0x7f0c00aa;
    public static final int change_nickname_3rd_header_close=0x7f0c00a7;
    public static final int change_nickname_3rd_input=0x7f0c00a9;
    public static final int change_nickname_3rd_reminder=0x7f0c00a8;
    public static final int change_password_new=0x7f0c00ad;
    public static final int change_password_new_confirm=0x7f0c00ae;
    public static final int change_password_ok=0x7f0c00af;
    public static final int change_password_old=0x7f0c00ac;
    public static final int copyright_head_back=0x7f0c00b0;
    public static final int custom_address=0x7f0c0180;
    public static final int dbilling_incoming=0x7f0c00e6;
    public static final int dbilling_spend=0x7f0c00e7;
    public static final int dbilling_yue=0x7f0c00e5;
    public static final int decorate_style_before=0x7f0c00b6;
    public static final int decorate_style_before_img=0x7f0c00b7;
    public static final int decorate_style_before_text=0x7f0c00b8;
    public static final int decorate_style_next=0x7f0c00b9;
    public static final int decorate_style_project_style=0x7f0c00b5;
    public static final int decorate_style_text1=0x7f0c00b2;
    public static final int decorate_style_text2=0x7f0c00b4;
    public static final int decorate_style_title=0x7f0c00b1;
    public static final int decorate_type=0x7f0c00b3;
    public static final int diary_billing_listview=0x7f0c00bc;
    public static final int diary_billing_logo=0x7f0c00bf;
    public static final int diary_count=0x7f0c0130;
    public static final int diary_head_back=0x7f0c00bd;
    public static final int diary_head_cursor=0x7f0c00c0;
    public static final int diary_info_listview=0x7f0c00c2;
    public static final int diary_info_logo=0x7f0c00be;
    public static final int diary_list_content=0x7f0c00d0;
    public static final int diary_list_date_string=0x7f0c00c9;
    public static final int diary_list_header=0x7f0c00c4;
    public static final int diary_list_image=0x7f0c00d3;
    public static final int diary_list_item_area=0x7f0c00cb;
    public static final int diary_list_item_count=0x7f0c00ca;
    public static final int diary_list_item_date_head=0x7f0c00c7;
    public static final int diary_list_listview=0x7f0c00c6;
    public static final int diary_list_media_area=0x7f0c00cc;
    public static final int diary_list_media_area_attachment=0x7f0c00d1;
    public static final int diary_list_media_area_pic=0x7f0c00d2;
    public static final int diary_list_page=0x7f0c00c3;
    public static final int diary_list_setting=0x7f0c00c5;
    public static final int diary_list_subject=0x7f0c00cd;
    public static final int diary_list_time_string=0x7f0c00cf;
    public static final int diary_list_username=0x7f0c00ce;
    public static final int diary_list_week_day=0x7f0c00c8;
    public static final int diary_menu_delete=0x7f0c00e4;
    public static final int diary_menu_edit=0x7f0c00e2;
    public static final int diary_menu_share=0x7f0c00e3;
    public static final int diary_page=0x7f0c00ba;
    public static final int diary_reminder_logo=0x7f0c00c1;
    public static final int diary_reminder_shopping_area=0x7f0c00d6;
    public static final int diary_reminder_todo_area=0x7f0c00d4;
    public static final int diary_scrolllayout=0x7f0c00bb;
    public static final int diary_setting_popup_add=0x7f0c00d8;
    public static final int diary_setting_popup_search=0x7f0c00d9;
    public static final int diary_shopping_listview=0x7f0c00d7;
    public static final int diary_todo_listview=0x7f0c00d5;
    public static final int diary_viewer_content=0x7f0c00e1;
    public static final int diary_viewer_date_time=0x7f0c00dd;
    public static final int diary_viewer_head_back=0x7f0c00db;
    public static final int diary_viewer_listview=0x7f0c00e0;
    public static final int diary_viewer_subject=0x7f0c00dc;
    public static final int diary_viewer_user_name=0x7f0c00de;
    /**
     * diray_viewer_page is looked up by exactly this name. Its ID, 0x7f0c00da, is one below
     * diary_viewer_head_back at 0x7f0c00db.
     */
    public static final int diray_viewer_page=0x7f0c00da;
    /**
     * Field names keep the case they were declared with. duration_budget_list_ProgressBar,
     * expander_ProgressBar and other_login_LOGO must be written with those capitals, because Java
     * names are case-sensitive.
     */
    public static final int duration_budget_list_ProgressBar=0x7f0c00f0;
    public static final int duration_budget_list_item_budget_text=0x7f0c00ee;
    public static final int duration_budget_list_item_budget_value=0x7f0c00ef;
    public static final int duration_budget_list_item_subject=0x7f0c00ed;
    public static final int duration_budget_list_left_value=0x7f0c00f2;
    public static final int duration_budget_list_spend_value=0x7f0c00f1;
    public static final int duration_budget_listview=0x7f0c00ec;
    public static final int duration_budget_remain=0x7f0c00eb;
    public static final int duration_budget_spend=0x7f0c00ea;
    public static final int duration_budget_total=0x7f0c00e9;
    public static final int duration_head_cursor=0x7f0c0095;
    public static final int expander_ProgressBar=0x7f0c0158;
    public static final int expander_item_checkbox=0x7f0c0150;
    public static final int expander_item_subject=0x7f0c0151;
    public static final int expander_normal_icon=0x7f0c0154;
    public static final int expander_open_icon=0x7f0c0155;
    public static final int expander_percenter=0x7f0c0157;
    public static final int expander_phase_name=0x7f0c0156;
    public static final int expander_shopping_icon=0x7f0c0153;
    public static final int expander_todo_icon=0x7f0c0152;
    public static final int fdLinearLayoutCreate=0x7f0c00f6;
    public static final int fdLinearLayoutList=0x7f0c00f4;
    public static final int fdLinearLayoutSelect=0x7f0c00f5;
    public static final int fdrowimage=0x7f0c00f9;
    public static final int fdrowtext=0x7f0c00fa;
    public static final int finance_list_color=0x7f0c00fb;
    public static final int finance_list_percent=0x7f0c00fe;
    public static final int finance_list_spend=0x7f0c00fd;
    public static final int finance_list_subject=0x7f0c00fc;
    public static final int finance_listview=0x7f0c0141;
    public static final int finance_scrollview=0x7f0c013f;
    public static final int find_password_close=0x7f0c0106;
    public static final int find_password_email=0x7f0c0101;
    public static final int find_password_finish=0x7f0c0105;
    public static final int find_password_header_close=0x7f0c00ff;
    public static final int find_password_reminder=0x7f0c0100;
    public static final int find_password_reminder_logo=0x7f0c0103;
    public static final int find_password_reminder_text=0x7f0c0104;
    public static final int full_image_attach_area=0x7f0c0051;
    public static final int full_image_attch_name=0x7f0c0052;
    public static final int full_image_image=0x7f0c0107;
    public static final int grdButtons=0x7f0c00a3;
    public static final int gridview_item_text=0x7f0c0109;
    public static final int gridview_item_view=0x7f0c0108;
    public static final int hot_city_check=0x7f0c010b;
    public static final int hot_city_listview=0x7f0c017f;
    public static final int hot_city_name=0x7f0c010a;
    public static final int ibilling_incoming=0x7f0c010f;
    public static final int ibilling_spend=0x7f0c0110;
    public static final int ibilling_yue=0x7f0c010e;
    public static final int id_tv_loadingmsg=0x7f0c011a;
    /**
     * image, text, title and path are shared names. image is 0x7f0c016c, title 0x7f0c016d and text
     * 0x7f0c016e in every layout that declares them, so findViewById returns whichever match it
     * reaches first. Search from the parent that holds the intended view.
     */
    public static final int image=0x7f0c016c;
    public static final int imageView1=0x7f0c0137;
    public static final int image_view_pager=0x7f0c010d;
    /**
     * image_viewer, other_login and tencent_webview also name layouts. For example, image_viewer
     * is 0x7f0c010c as a view ID and 0x7f03002c as a layout; only the type byte tells them apart.
     */
    public static final int image_viewer=0x7f0c010c;
    public static final int item_budget_listview=0x7f0c0115;
    public static final int item_budget_remain=0x7f0c0114;
    public static final int item_budget_spend=0x7f0c0113;
    public static final int item_budget_total=0x7f0c0112;
    public static final int item_subject=0x7f0c0097;
    public static final int jiadian_listview=0x7f0c008f;
    public static final int jiaju_listview=0x7f0c008d;
    public static final int loadingImageView=0x7f0c0119;
    public static final int location_city=0x7f0c017d;
    public static final int login_back=0x7f0c0120;
    /**
     * login_exist_account, login_more, login_ok, login_back and register_user also exist in
     * R$drawable. login_exist_account is 0x7f0c0055 here but 0x7f020074 as a drawable, so passing
     * a view ID to an image API, or the reverse, picks the wrong resource type.
     */
    public static final int login_exist_account=0x7f0c0055;
    public static final int login_forgot_password=0x7f0c011f;
    public static final int login_logo_icon=0x7f0c0123;
    public static final int login_more=0x7f0c0121;
    public static final int login_ok=0x7f0c0122;
    public static final int login_page=0x7f0c011b;
    public static final int login_part2=0x7f0c011e;
    public static final int login_password=0x7f0c011d;
    public static final int login_userName=0x7f0c011c;
    public static final int main_active_add_billing=0x7f0c0131;
    public static final int main_active_add_diary=0x7f0c0134;
    public static final int main_active_add_shopping=0x7f0c0133;
    public static final int main_active_add_todo=0x7f0c0132;
    public static final int main_active_billing=0x7f0c012d;
    public static final int main_active_budget=0x7f0c0136;
    public static final int main_active_camera=0x7f0c0135;
    public static final int main_active_diary_list=0x7f0c012f;
    public static final int main_active_jindu=0x7f0c0128;
    public static final int main_active_logo=0x7f0c0146;
    public static final int main_active_setting=0x7f0c013b;
    public static final int main_active_shopping_list=0x7f0c012b;
    public static final int main_active_todo=0x7f0c0129;
    public static final int main_active_yue=0x7f0c0127;
    public static final int main_finance_accounting=0x7f0c0144;
    public static final int main_finance_add_image=0x7f0c0143;
    public static final int main_finance_budget=0x7f0c0142;
    public static final int main_finance_hint_text=0x7f0c013c;
    public static final int main_finance_logo=0x7f0c0148;
    public static final int main_finance_pie_chart=0x7f0c0140;
    public static final int main_footer_sync=0x7f0c0139;
    public static final int main_footer_sync_area=0x7f0c0138;
    public static final int main_footer_sync_time=0x7f0c013a;
    public static final int main_head_app_logo=0x7f0c0145;
    public static final int main_head_cursor=0x7f0c0147;
    public static final int main_head_logo=0x7f0c015a;
    public static final int main_head_title=0x7f0c0126;
    public static final int main_info_listview=0x7f0c014a;
    public static final int main_page=0x7f0c0124;
    public static final int main_progress_add_area=0x7f0c014e;
    public static final int main_progress_add_image=0x7f0c014f;
    public static final int main_progress_expand=0x7f0c014d;
    public static final int main_progress_hint=0x7f0c014b;
    public static final int main_progress_hint_percent=0x7f0c014c;
    public static final int main_progress_logo=0x7f0c0149;
    /**
     * main_relativelayout_header is entry 0, yet its ID 0x7f0c0000 is not zero, because the
     * package byte 0x7f fills the top of every ID. The same byte keeps every value positive as an
     * int, since 0x7f leaves the sign bit clear.
     */
    public static final int main_relativelayout_header=0x7f0c0000;
    public static final int main_scrolllayout=0x7f0c0125;
    public static final int main_setting_page=0x7f0c0159;
    public static final int material_amount=0x7f0c009d;
    public static final int material_number=0x7f0c0099;
    public static final int material_price=0x7f0c009b;
    public static final int mbilling_incoming=0x7f0c0169;
    public static final int mbilling_spend=0x7f0c016a;
    public static final int mbilling_yue=0x7f0c0168;
    /**
     * menu_delete and menu_edit also name drawables: menu_delete is 0x7f0c0244 here and 0x7f020090
     * there, and menu_edit is 0x7f0c0243 here and 0x7f020091 there.
     */
    public static final int menu_delete=0x7f0c0244;
    public static final int menu_edit=0x7f0c0243;
    public static final int menu_save=0x7f0c01af;
    public static final int menu_share=0x7f0c01b0;
    public static final int missed_reminder_header=0x7f0c0220;
    public static final int missed_reminder_header_close=0x7f0c0223;
    public static final int missed_reminder_header_logo=0x7f0c0221;
    public static final int missed_reminder_headr_title=0x7f0c0222;
    public static final int missed_reminder_icon=0x7f0c021b;
    public static final int missed_reminder_listview=0x7f0c0224;
    public static final int missed_reminder_ok=0x7f0c0225;
    public static final int missed_reminder_shopping_icon=0x7f0c021d;
    public static final int missed_reminder_subject=0x7f0c021e;
    public static final int missed_reminder_time=0x7f0c021f;
    public static final int missed_reminder_todo_icon=0x7f0c021c;
    public static final int more_icon=0x7f0c0058;
    public static final int more_text=0x7f0c0059;
    public static final int other_login=0x7f0c0057;
    public static final int other_login_LOGO=0x7f0c0170;
    public static final int other_login_back=0x7f0c0177;
    public static final int other_login_back_logo=0x7f0c0178;
    public static final int other_login_back_text=0x7f0c0179;
    public static final int other_login_page=0x7f0c016f;
    public static final int other_login_qq=0x7f0c0171;
    public static final int other_login_qq_logo=0x7f0c0172;
    public static final int other_login_qq_text=0x7f0c0173;
    public static final int other_login_sina=0x7f0c0174;
    public static final int other_login_sina_logo=0x7f0c0175;
    public static final int other_login_sina_text=0x7f0c0176;
    public static final int path=0x7f0c00f8;
    public static final int progress_popup_content=0x7f0c017a;
    public static final int project_address_before=0x7f0c0181;
    public static final int project_address_before_img=0x7f0c0182;
    public static final int project_address_before_text=0x7f0c0183;
    public static final int project_address_cancel=0x7f0c018d;
    public static final int project_address_next=0x7f0c0184;
    public static final int project_address_title=0x7f0c017b;
    /**
     * project_budget and project_name are also layouts, 0x7f030041 and 0x7f030043. Here they are
     * the view IDs 0x7f0c0189 and 0x7f0c018c.
     */
    public static final int project_budget=0x7f0c0189;
    public static final int project_budget_before=0x7f0c018a;
    public static final int project_budget_hint_image=0x7f0c0187;
    public static final int project_budget_hint_text=0x7f0c0118;
    public static final int project_budget_next=0x7f0c018b;
    public static final int project_budget_text1=0x7f0c0116;
    public static final int project_budget_title=0x7f0c0185;
    public static final int project_budget_working_type=0x7f0c0186;
    public static final int project_invite_code=0x7f0c0117;
    public static final int project_name=0x7f0c018c;
    public static final int qujian_mianji=0x7f0c01a2;
    public static final int register_account=0x7f0c0193;
    public static final int register_back=0x7f0c0197;
    public static final int register_more=0x7f0c0198;
    public static final int register_nick_name=0x7f0c0196;
    public static final int register_ok=0x7f0c0199;
    public static final int register_password=0x7f0c0194;
    public static final int register_repeat_password=0x7f0c0195;
    public static final int register_user=0x7f0c0056;
    public static final int relativeLayout01=0x7f0c00f3;
    public static final int reminder_cancel=0x7f0c019b;
    public static final int reminder_date=0x7f0c019c;
    public static final int reminder_delete=0x7f0c019e;
    public static final int reminder_ok=0x7f0c019a;
    public static final int reminder_time=0x7f0c019d;
    public static final int rengong_listview=0x7f0c0089;
    public static final int room_info_before=0x7f0c01a7;
    public static final int room_info_next=0x7f0c01a8;
    public static final int room_info_title=0x7f0c019f;
    public static final int room_info_total_text=0x7f0c01a0;
    public static final int room_info_zmj=0x7f0c01a1;
    public static final int room_list_item_delete=0x7f0c01ab;
    public static final int room_list_item_name=0x7f0c01a9;
    public static final int room_list_item_number=0x7f0c01aa;
    public static final int room_listview=0x7f0c01a6;
    public static final int room_size=0x7f0c01a4;
    public static final int room_type=0x7f0c01a3;
    public static final int setting_add_project_user=0x7f0c0161;
    public static final int setting_auto_billing_type=0x7f0c0164;
    public static final int setting_change_password=0x7f0c015e;
    public static final int setting_contact_us=0x7f0c0165;
    public static final int setting_copy_right=0x7f0c0167;
    public static final int setting_logout=0x7f0c015f;
    public static final int setting_new_project=0x7f0c0162;
    public static final int setting_nickname=0x7f0c015d;
    public static final int setting_popup_add_user=0x7f0c01ad;
    public static final int setting_popup_exit=0x7f0c004d;
    public static final int setting_popup_logout=0x7f0c01ae;
    public static final int setting_popup_setting=0x7f0c01ac;
    public static final int setting_projectname=0x7f0c0160;
    public static final int setting_sync_type=0x7f0c0163;
    public static final int setting_update=0x7f0c0166;
    public static final int setting_username=0x7f0c015c;
    public static final int setting_username_area=0x7f0c015b;
    public static final int shopping_count=0x7f0c012c;
    public static final int shopping_dialog_cancel=0x7f0c01b5;
    public static final int shopping_dialog_checkbox=0x7f0c01b3;
    public static final int shopping_dialog_close=0x7f0c01b1;
    public static final int shopping_dialog_message=0x7f0c01b2;
    public static final int shopping_dialog_ok=0x7f0c01b4;
    public static final int shopping_finish_list_area=0x7f0c01bd;
    public static final int shopping_finish_listview=0x7f0c01be;
    public static final int shopping_icon_disabled=0x7f0c009f;
    /**
     * shopping_icon_enabled (0x7f0c009e) and shopping_icon_disabled (0x7f0c009f) are view IDs. The
     * drawables with the same names are 0x7f0200c5 and 0x7f0200c4, in the opposite order.
     */
    public static final int shopping_icon_enabled=0x7f0c009e;
    public static final int shopping_list_add=0x7f0c01b8;
    public static final int shopping_list_amount=0x7f0c01c8;
    public static final int shopping_list_amount_region=0x7f0c009c;
    public static final int shopping_list_area=0x7f0c01bb;
    public static final int shopping_list_hint_text=0x7f0c01b9;
    public static final int shopping_list_item_budget_icon=0x7f0c01c3;
    public static final int shopping_list_item_checkbox=0x7f0c01bf;
    public static final int shopping_list_item_owner_icon=0x7f0c01c2;
    public static final int shopping_list_item_progress_icon=0x7f0c01c4;
    public static final int shopping_list_item_reminder_icon=0x7f0c01c1;
    public static final int shopping_list_item_subject=0x7f0c01c0;
    public static final int shopping_list_logo_back=0x7f0c01b7;
    public static final int shopping_list_number=0x7f0c01c7;
    public static final int shopping_list_number_region=0x7f0c0098;
    public static final int shopping_list_page=0x7f0c01b6;
    public static final int shopping_list_popup_amount=0x7f0c01de;
    public static final int shopping_list_popup_create_time=0x7f0c01d8;
    public static final int shopping_list_popup_create_time_area=0x7f0c01d7;
    public static final int shopping_list_popup_finish_time=0x7f0c01da;
    public static final int shopping_list_popup_finish_time_area=0x7f0c01d9;
    public static final int shopping_list_popup_number=0x7f0c01dd;
    public static final int shopping_list_popup_price=0x7f0c01dc;
    public static final int shopping_list_price=0x7f0c01c6;
    public static final int shopping_list_price_region=0x7f0c009a;
    public static final int shopping_list_time=0x7f0c01c5;
    public static final int shopping_list_total_amount=0x7f0c01ba;
    public static final int shopping_listview=0x7f0c01bc;
    public static final int shopping_popup_budget=0x7f0c01d0;
    public static final int shopping_popup_budget_delete=0x7f0c01d2;
    public static final int shopping_popup_budget_line=0x7f0c01cf;
    public static final int shopping_popup_budget_text=0x7f0c01d1;
    public static final int shopping_popup_content=0x7f0c0077;
    public static final int shopping_popup_listview=0x7f0c01df;
    /**
     * shopping_popup_owner, shopping_popup_owner_text and shopping_popup_content sit at 0x075 to
     * 0x077, far from the other shopping_popup_* IDs at 0x1c9 to 0x1df. Do not infer a screen or
     * group from an ID's value.
     */
    public static final int shopping_popup_owner=0x7f0c0075;
    public static final int shopping_popup_owner_delete=0x7f0c01ce;
    public static final int shopping_popup_owner_line=0x7f0c01cd;
    public static final int shopping_popup_owner_text=0x7f0c0076;
    public static final int shopping_popup_progress=0x7f0c01d4;
    public static final int shopping_popup_progress_delete=0x7f0c01d6;
    public static final int shopping_popup_progress_line=0x7f0c01d3;
    public static final int shopping_popup_progress_text=0x7f0c01d5;
    public static final int shopping_popup_reminder=0x7f0c01ca;
    public static final int shopping_popup_reminder_delete=0x7f0c01cc;
    public static final int shopping_popup_reminder_line=0x7f0c01c9;
    public static final int shopping_popup_reminder_text=0x7f0c01cb;
    public static final int shopping_popup_subject=0x7f0c01db;
    public static final int shopping_reminder_all_number=0x7f0c01f0;
    public static final int shopping_reminder_all_text=0x7f0c01ef;
    public static final int shopping_reminder_amount_number=0x7f0c01ee;
    public static final int shopping_reminder_amount_text=0x7f0c01ed;
    public static final int shopping_reminder_close=0x7f0c01f3;
    public static final int shopping_reminder_desciption=0x7f0c01f1;
    public static final int shopping_reminder_header=0x7f0c01e1;
    public static final int shopping_reminder_header_close=0x7f0c01e5;
    public static final int shopping_reminder_header_date=0x7f0c01e4;
    public static final int shopping_reminder_header_logo=0x7f0c01e2;
    public static final int shopping_reminder_headr_title=0x7f0c01e3;
    public static final int shopping_reminder_name=0x7f0c01e6;
    public static final int shopping_reminder_owner=0x7f0c01e7;
    public static final int shopping_reminder_owner_name=0x7f0c01e9;
    public static final int shopping_reminder_owner_photo=0x7f0c01e8;
    public static final int shopping_reminder_page=0x7f0c01e0;
    public static final int shopping_reminder_price=0x7f0c01ea;
    public static final int shopping_reminder_price_number=0x7f0c01ec;
    public static final int shopping_reminder_price_text=0x7f0c01eb;
    public static final int shopping_reminder_tag_finished=0x7f0c01f2;
    public static final int shopping_thumbnail_gallery=0x7f0c003a;
    public static final int spend_percent=0x7f0c013e;
    public static final int suggest_begin=0x7f0c0192;
    public static final int suggest_money=0x7f0c018f;
    public static final int suggest_month=0x7f0c018e;
    public static final int suggest_pie_chart=0x7f0c0191;
    public static final int suggest_scrollview=0x7f0c0190;
    public static final int tencent_webview=0x7f0c01f4;
    public static final int text=0x7f0c016e;
    /**
     * textView1, textView2, textView4, textView5, textView7 and textView8 take entries 0x003 to
     * 0x014, between the add_billing_* IDs. A name like these is the same constant in every layout
     * that uses it.
     */
    public static final int textView1=0x7f0c0003;
    public static final int textView2=0x7f0c0005;
    public static final int textView4=0x7f0c0009;
    public static final int textView5=0x7f0c000c;
    public static final int textView7=0x7f0c0011;
    public static final int textView8=0x7f0c0014;
    public static final int textViewFilename=0x7f0c00f7;
    public static final int textview_popup_text=0x7f0c01f5;
    public static final int thumbnail_gallery=0x7f0c0026;
    public static final int title=0x7f0c016d;
    public static final int to_do_list_logo_back=0x7f0c01f7;
    public static final int todo_add_content=0x7f0c0046;
    public static final int todo_add_reminder=0x7f0c0047;
    public static final int todo_add_reminder_icon=0x7f0c0048;
    public static final int todo_add_to_progress=0x7f0c0049;
    public static final int todo_count=0x7f0c012a;
    public static final int todo_finish_listview=0x7f0c01fd;
    public static final int todo_list_add_icon=0x7f0c01f8;
    public static final int todo_list_area=0x7f0c01fa;
    public static final int todo_list_finish_area=0x7f0c01fc;
    public static final int todo_list_hint_text=0x7f0c01f9;
    public static final int todo_list_item_checkbox=0x7f0c01fe;
    public static final int todo_list_item_owner_icon=0x7f0c0201;
    public static final int todo_list_item_progress_icon=0x7f0c0202;
    public static final int todo_list_item_reminder_icon=0x7f0c0200;
    public static final int todo_list_item_subject=0x7f0c01ff;
    public static final int todo_list_page=0x7f0c01f6;
    public static final int todo_list_popup_create_time=0x7f0c0210;
    public static final int todo_list_popup_create_time_area=0x7f0c020f;
    public static final int todo_list_popup_finish_time=0x7f0c0212;
    public static final int todo_list_popup_finish_time_area=0x7f0c0211;
    public static final int todo_list_time=0x7f0c0203;
    public static final int todo_listview=0x7f0c01fb;
    public static final int todo_owner_icon=0x7f0c004b;
    public static final int todo_owner_spinner=0x7f0c004c;
    public static final int todo_popup_content=0x7f0c0213;
    public static final int todo_popup_owner=0x7f0c0208;
    public static final int todo_popup_owner_delete=0x7f0c020a;
    public static final int todo_popup_owner_line=0x7f0c0074;
    public static final int todo_popup_owner_text=0x7f0c0209;
    public static final int todo_popup_progress=0x7f0c020c;
    public static final int todo_popup_progress_delete=0x7f0c020e;
    public static final int todo_popup_progress_line=0x7f0c020b;
    public static final int todo_popup_progress_text=0x7f0c020d;
    public static final int todo_popup_reminder=0x7f0c0205;
    public static final int todo_popup_reminder_delete=0x7f0c0207;
    public static final int todo_popup_reminder_line=0x7f0c0204;
    public static final int todo_popup_reminder_text=0x7f0c0206;
    public static final int todo_reminder_close=0x7f0c021a;
    public static final int todo_reminder_content=0x7f0c0218;
    public static final int todo_reminder_header=0x7f0c00a4;
    public static final int todo_reminder_header_close=0x7f0c0215;
    public static final int todo_reminder_header_date=0x7f0c0214;
    public static final int todo_reminder_header_logo=0x7f0c00a5;
    public static final int todo_reminder_headr_title=0x7f0c00a6;
    public static final int todo_reminder_owner=0x7f0c0102;
    public static final int todo_reminder_owner_name=0x7f0c0217;
    public static final int todo_reminder_owner_photo=0x7f0c0216;
    public static final int todo_reminder_tag_finished=0x7f0c0219;
    public static final int total_budget=0x7f0c013d;
    public static final int txtInput=0x7f0c00a1;
    public static final int txtMemory=0x7f0c00a2;
    public static final int txtStack=0x7f0c00a0;
    /**
     * The umeng_common_*, umeng_fb_* and umeng_update_* IDs, 0x226 to 0x242, share this ID space
     * with the app's own views. A view declared with one of these names gets the same constant.
     */
    public static final int umeng_common_app=0x7f0c0226;
    public static final int umeng_common_appIcon=0x7f0c0227;
    public static final int umeng_common_description=0x7f0c022e;
    public static final int umeng_common_notification=0x7f0c022c;
    public static final int umeng_common_notification_controller=0x7f0c0229;
    public static final int umeng_common_progress_bar=0x7f0c022f;
    public static final int umeng_common_progress_text=0x7f0c0228;
    public static final int umeng_common_rich_notification_cancel=0x7f0c022b;
    public static final int umeng_common_rich_notification_continue=0x7f0c022a;
    public static final int umeng_common_title=0x7f0c022d;
    public static final int umeng_fb_back=0x7f0c0231;
    public static final int umeng_fb_contact_header=0x7f0c0230;
    public static final int umeng_fb_contact_info=0x7f0c0233;
    public static final int umeng_fb_contact_update_at=0x7f0c0234;
    public static final int umeng_fb_conversation_contact_entry=0x7f0c0236;
    public static final int umeng_fb_conversation_header=0x7f0c0235;
    public static final int umeng_fb_conversation_list_wrapper=0x7f0c0237;
    public static final int umeng_fb_conversation_umeng_logo=0x7f0c023c;
    public static final int umeng_fb_list_reply_header=0x7f0c023d;
    public static final int umeng_fb_reply_content=0x7f0c023b;
    public static final int umeng_fb_reply_content_wrapper=0x7f0c0239;
    public static final int umeng_fb_reply_date=0x7f0c023e;
    public static final int umeng_fb_reply_list=0x7f0c0238;
    public static final int umeng_fb_save=0x7f0c0232;
    public static final int umeng_fb_send=0x7f0c023a;
    public static final int umeng_update_content=0x7f0c0240;
    public static final int umeng_update_id_cancel=0x7f0c0242;
    public static final int umeng_update_id_ok=0x7f0c0241;
    public static final int umeng_update_wifi_indicator=0x7f0c023f;
    public static final int working_type_text2=0x7f0c0188;
}
