package com.jalnetor.zxc;

/**
 * String IDs, prefix 0x7f08, with entries 0x00 through 0x66 and no gaps, 103 in all. Pass a value
 * to getString to get text. Concatenating the int itself shows a number; for example, app_name
 * prints as 2131230720, which is 0x7f080000.
 */
public final class R$string {
    /**
     * The UM* fields come first because uppercase names sort before lowercase. Their entries, 0x5b
     * to 0x66, are the highest in this class.
     */
    public static final int UMAppUpdate=0x7f080063;
    public static final int UMBreak_Network=0x7f08005b;
    public static final int UMDialog_InstallAPK=0x7f080066;
    public static final int UMGprsCondition=0x7f080061;
    public static final int UMNewVersion=0x7f08005d;
    public static final int UMNotNow=0x7f080064;
    public static final int UMTargetSize=0x7f080060;
    public static final int UMToast_IsUpdating=0x7f080065;
    public static final int UMUpdateContent=0x7f08005e;
    public static final int UMUpdateNow=0x7f080062;
    public static final int UMUpdateSize=0x7f08005f;
    public static final int UMUpdateTitle=0x7f08005c;
    public static final int action_settings=0x7f080040;
    /**
     * add_to_do (0x7f08000a) and title_activity_add_to_do (0x7f080021) are separate strings.
     * Editing the text of one leaves the other unchanged.
     */
    public static final int add_to_do=0x7f08000a;
    public static final int app_name=0x7f080000;
    public static final int ask_question=0x7f08000c;
    /**
     * booking, decorate_style and shopping_list also name resources of other types: a drawable, a
     * layout and a layout. Here they are the string IDs 0x7f08000f, 0x7f080015 and 0x7f08000b.
     */
    public static final int booking=0x7f08000f;
    public static final int camera_record=0x7f08000e;
    public static final int cancel=0x7f08003b;
    public static final int cancel_confirm=0x7f080009;
    public static final int cant_read_folder=0x7f080037;
    public static final int create=0x7f08003c;
    public static final int create_project_button_string=0x7f080011;
    public static final int custom_title_left=0x7f080005;
    public static final int decorate_diary=0x7f08000d;
    public static final int decorate_style=0x7f080015;
    public static final int decorate_style_hint_string=0x7f08001b;
    public static final int decorate_type=0x7f080014;
    public static final int delete_confirm=0x7f080008;
    public static final int err=0x7f08003e;
    public static final int file_name=0x7f08003a;
    public static final int hello_world=0x7f080001;
    public static final int location=0x7f080036;
    public static final int menu_settings=0x7f080002;
    public static final int next_step=0x7f080016;
    public static final int nnew=0x7f080038;
    public static final int no_data=0x7f08003d;
    public static final int open_helper_classname=0x7f080007;
    public static final int project_budget_hint_string=0x7f08001c;
    public static final int project_invite_hint_string=0x7f08001d;
    public static final int select=0x7f080039;
    public static final int shopping_list=0x7f08000b;
    public static final int title_activity_add_booking=0x7f080023;
    public static final int title_activity_add_diary=0x7f080031;
    public static final int title_activity_add_progress=0x7f080028;
    public static final int title_activity_add_shopping=0x7f080024;
    public static final int title_activity_add_to_do=0x7f080021;
    public static final int title_activity_before_login=0x7f080017;
    public static final int title_activity_billing=0x7f080030;
    public static final int title_activity_billing_detail=0x7f08002d;
    public static final int title_activity_booking_list=0x7f080022;
    public static final int title_activity_budget_detail=0x7f08002f;
    public static final int title_activity_caculator=0x7f080035;
    public static final int title_activity_change_password=0x7f080042;
    public static final int title_activity_copy_right=0x7f080044;
    public static final int title_activity_create_project=0x7f080010;
    public static final int title_activity_decorate_style=0x7f08001a;
    public static final int title_activity_diary=0x7f080033;
    public static final int title_activity_diary_list=0x7f080032;
    public static final int title_activity_diary_viewer=0x7f080041;
    public static final int title_activity_duration_billing=0x7f08002c;
    public static final int title_activity_duration_budget=0x7f080027;
    public static final int title_activity_image_viewer=0x7f08003f;
    public static final int title_activity_item_billing=0x7f08002b;
    public static final int title_activity_item_budget=0x7f080026;
    public static final int title_activity_join_project=0x7f08001f;
    public static final int title_activity_login=0x7f080004;
    public static final int title_activity_main=0x7f080003;
    public static final int title_activity_monthly_billing=0x7f08002a;
    public static final int title_activity_my_account=0x7f080029;
    public static final int title_activity_project_address=0x7f080019;
    public static final int title_activity_project_budget=0x7f08001e;
    public static final int title_activity_project_info=0x7f080012;
    public static final int title_activity_project_name=0x7f080034;
    public static final int title_activity_project_suggestion=0x7f080043;
    public static final int title_activity_register=0x7f080018;
    public static final int title_activity_reminder=0x7f08002e;
    public static final int title_activity_room_info=0x7f080013;
    public static final int title_activity_shopping_list=0x7f080025;
    public static final int title_activity_start=0x7f080006;
    public static final int title_activity_to_do_list=0x7f080020;
    /**
     * The umeng_common_* strings take entries 0x45 to 0x4c, and the umeng_fb_* strings take 0x4d
     * to 0x5a, directly below the UM* entries.
     */
    public static final int umeng_common_action_cancel=0x7f080049;
    public static final int umeng_common_action_continue=0x7f080048;
    public static final int umeng_common_action_info_exist=0x7f080045;
    public static final int umeng_common_action_pause=0x7f080047;
    public static final int umeng_common_download_failed=0x7f08004c;
    public static final int umeng_common_download_notification_prefix=0x7f08004a;
    public static final int umeng_common_info_interrupt=0x7f080046;
    public static final int umeng_common_network_break_alert=0x7f08004b;
    public static final int umeng_fb_back=0x7f08004f;
    public static final int umeng_fb_contact_info=0x7f080052;
    public static final int umeng_fb_contact_info_hint=0x7f08004d;
    public static final int umeng_fb_contact_title=0x7f080051;
    public static final int umeng_fb_contact_update_at=0x7f08004e;
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f08005a;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f080059;
    public static final int umeng_fb_notification_ticker_text=0x7f080058;
    public static final int umeng_fb_powered_by=0x7f080057;
    public static final int umeng_fb_reply_content_default=0x7f080055;
    public static final int umeng_fb_reply_content_hint=0x7f080053;
    public static final int umeng_fb_reply_date_default=0x7f080056;
    public static final int umeng_fb_send=0x7f080054;
    public static final int umeng_fb_title=0x7f080050;
}
