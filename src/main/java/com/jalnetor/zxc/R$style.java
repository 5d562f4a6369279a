package com.jalnetor.zxc;

/**
 * Style IDs, prefix 0x7f0a, with entries 0x00 through 0x71 and no gaps, 114 in all. Fields are in
 * name order with uppercase names first, but their values follow another order, so neighbours in
 * this list are not neighbours by value.
 */
public final class R$style {
    public static final int AppTheme=0x7f0a0000;
    /**
     * CustomDialog and CustomProgressDialog are style IDs, 0x7f0a0008 and 0x7f0a0009. A
     * constructor that takes a theme, such as Dialog(Context, int), expects values from this
     * class; an ID from another class is read as the wrong type.
     */
    public static final int CustomDialog=0x7f0a0008;
    public static final int CustomProgressDialog=0x7f0a0009;
    /**
     * CustomWindowTitleBackground and activityTitlebar hold the two highest entries, 0x70 and
     * 0x71.
     */
    public static final int CustomWindowTitleBackground=0x7f0a0070;
    public static final int NotificationText=0x7f0a0002;
    public static final int NotificationTitle=0x7f0a0003;
    public static final int Theme_Dialog=0x7f0a0001;
    public static final int Theme_NoTitleBar=0x7f0a0004;
    public static final int activityTitlebar=0x7f0a0071;
    public static final int billing_detail_subject_text=0x7f0a0044;
    public static final int billing_shouru_number_text=0x7f0a0042;
    public static final int billing_shouzhi_cn_text=0x7f0a0041;
    public static final int billing_yue_cn_text=0x7f0a003f;
    public static final int billing_yue_number_text=0x7f0a0040;
    public static final int billing_zhichu_number_text=0x7f0a0043;
    public static final int budget_detail_large_black=0x7f0a003b;
    public static final int budget_detail_large_number=0x7f0a003c;
    public static final int budget_detail_small_number=0x7f0a003e;
    public static final int budget_detail_small_text=0x7f0a003d;
    public static final int budget_item_blue_text=0x7f0a002c;
    public static final int budget_total_cn_text=0x7f0a002a;
    public static final int budget_total_no_text=0x7f0a002b;
    public static final int decorate_style_hint=0x7f0a0028;
    public static final int diary_date_text=0x7f0a0046;
    public static final int diary_list_content_text=0x7f0a004b;
    public static final int diary_list_count_text=0x7f0a0048;
    public static final int diary_list_date_text=0x7f0a0047;
    public static final int diary_list_time_text=0x7f0a0049;
    public static final int diary_list_user_text=0x7f0a004a;
    public static final int diary_user_name_text=0x7f0a0045;
    public static final int edit_style=0x7f0a0069;
    public static final int head_ok_cancel_text=0x7f0a002d;
    /**
     * layout_full, layout_wrap, layout_horizontal and layout_vertical are styles, 0x7f0a000a to
     * 0x7f0a000d, not R$layout IDs.
     */
    public static final int layout_full=0x7f0a000a;
    public static final int layout_horizontal=0x7f0a000c;
    public static final int layout_vertical=0x7f0a000d;
    public static final int layout_wrap=0x7f0a000b;
    public static final int loading_small=0x7f0a001a;
    public static final int login_checkbox=0x7f0a001d;
    public static final int login_hint_info=0x7f0a001e;
    public static final int main_active_fuhao=0x7f0a004d;
    public static final int main_active_text=0x7f0a0018;
    public static final int main_active_total_text=0x7f0a004e;
    public static final int main_head_blue_title=0x7f0a0013;
    public static final int main_head_title=0x7f0a000e;
    public static final int main_head_white_title=0x7f0a0012;
    public static final int main_icon_title=0x7f0a0014;
    public static final int main_number_icon_title=0x7f0a0015;
    public static final int main_number_updated_icon_title=0x7f0a0016;
    public static final int main_progress_hint_percent_text=0x7f0a0037;
    public static final int main_progress_hint_text=0x7f0a0036;
    public static final int main_progress_phase_percent=0x7f0a003a;
    public static final int main_progress_phase_percent_c=0x7f0a0039;
    public static final int main_progress_phase_text=0x7f0a0038;
    public static final int main_sync_time=0x7f0a0019;
    public static final int main_updated_icon_title=0x7f0a0017;
    public static final int normal_spinner_style=0x7f0a0026;
    public static final int other_login_back=0x7f0a0020;
    public static final int other_login_info=0x7f0a001f;
    /**
     * popup_in_out is a style ID, 0x7f0a006a, not an R$anim ID. APIs that take a style resource
     * accept it; APIs that take an animation resource need an R$anim value, prefix 0x7f04.
     */
    public static final int popup_in_out=0x7f0a006a;
    public static final int project_address_hint=0x7f0a004c;
    public static final int project_address_label=0x7f0a0023;
    public static final int project_address_label_small=0x7f0a0024;
    public static final int project_menu_title=0x7f0a0022;
    public static final int project_next_text=0x7f0a0025;
    public static final int project_title=0x7f0a0021;
    public static final int setting_head_title=0x7f0a001b;
    public static final int shopping_list_item_detail_number=0x7f0a0031;
    public static final int shopping_list_item_detail_text=0x7f0a0030;
    public static final int shopping_reminder_name=0x7f0a006d;
    public static final int shopping_reminder_number=0x7f0a006f;
    public static final int shopping_reminder_owner=0x7f0a006e;
    public static final int shopping_reminder_title_text=0x7f0a006b;
    public static final int shopping_reminder_title_time=0x7f0a006c;
    public static final int spinnerbtndropdown=0x7f0a0027;
    /**
     * The text_s* names are only keys, and their values do not follow the numbers in the names.
     * For example, text_s14_c0 is 0x7f0a0059 and text_s15_c0 is 0x7f0a0054.
     */
    public static final int text_s13_c000000=0x7f0a0010;
    public static final int text_s14_c0=0x7f0a0059;
    public static final int text_s14_c0099cc=0x7f0a005d;
    public static final int text_s14_c009f3c=0x7f0a005c;
    public static final int text_s14_c818181=0x7f0a000f;
    public static final int text_s14_cb6d374=0x7f0a0061;
    public static final int text_s14_cff0000=0x7f0a005e;
    public static final int text_s15_c0=0x7f0a0054;
    public static final int text_s15_c000000=0x7f0a0011;
    public static final int text_s15_c0099cc=0x7f0a0056;
    public static final int text_s15_c009f3c=0x7f0a0055;
    public static final int text_s15_c818181=0x7f0a0058;
    public static final int text_s15_cb6d374=0x7f0a0057;
    public static final int text_s15_cff0000=0x7f0a005a;
    public static final int text_s16_c0099cc=0x7f0a0067;
    public static final int text_s17_c009f3c=0x7f0a0064;
    public static final int text_s17_ca7a7a7=0x7f0a0062;
    public static final int text_s17_cff0000=0x7f0a0063;
    public static final int text_s18_c0099cc=0x7f0a0068;
    public static final int text_s18_c818181=0x7f0a0053;
    public static final int text_s18_cffffff=0x7f0a001c;
    public static final int text_s21_c0099cc=0x7f0a0065;
    public static final int text_s22_c0099cc=0x7f0a0066;
    public static final int text_s23_c0099cc=0x7f0a005f;
    public static final int text_s27_c0099cc=0x7f0a0050;
    public static final int text_s27_c009f3c=0x7f0a004f;
    public static final int text_s27_cb6d374=0x7f0a0052;
    public static final int text_s27_cff0000=0x7f0a0051;
    public static final int text_s30_c0099cc=0x7f0a0060;
    public static final int text_s32_c0=0x7f0a005b;
    public static final int todo_function_title=0x7f0a0029;
    public static final int todo_list_hint_title=0x7f0a0032;
    public static final int todo_list_item_disabled_text=0x7f0a002f;
    public static final int todo_list_item_enabled_text=0x7f0a002e;
    public static final int todo_popup_content_text=0x7f0a0034;
    public static final int todo_popup_item_text=0x7f0a0033;
    public static final int todo_popup_time_text=0x7f0a0035;
    public static final int zxc_checkbox=0x7f0a0005;
    public static final int zxc_checkbox_confirm=0x7f0a0006;
    public static final int zxc_radio_style=0x7f0a0007;
}
