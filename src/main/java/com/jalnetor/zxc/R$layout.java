package com.jalnetor.zxc;

/**
 * Layout resource IDs, prefix 0x7f03. Fields are in name order, and entries rise by one from
 * add_billing at 0x00 to zxc_menu at 0x64, 101 IDs in all. Each is the ID to pass when inflating a
 * layout or setting content, never a view ID.
 */
public final class R$layout {
    public static final int add_billing=0x7f030000;
    public static final int add_budget=0x7f030001;
    public static final int add_diary=0x7f030002;
    /**
     * add_progress is also a drawable, 0x7f020002. As a layout it is 0x7f030003.
     */
    public static final int add_progress=0x7f030003;
    /**
     * add_shopping has entry 4 both here (0x7f030004) and in R$drawable (0x7f020004). Only the
     * type byte differs, so the two cannot be swapped.
     */
    public static final int add_shopping=0x7f030004;
    /**
     * add_to_do is also a string, 0x7f08000a. As a layout it is 0x7f030005.
     */
    public static final int add_to_do=0x7f030005;
    public static final int add_user_popup=0x7f030006;
    /**
 * 附件列表项布局文件 
 */
        public static final int attachment_list_item=0x7f030007; 
        public static final int before_login=0x7f030008;
        public static final int billing=0x7f030009;
        public static final int billing_detail=0x7f03000a;
        public static final int billing_detail_list_item=0x7f03000b;
        public static final int billing_header=0x7f03000c;
        public static final int billing_list_item=0x7f03000d;
        public static final int billing_list_popup=0x7f03000e;
        public static final int budget=0x7f03000f;
        public static final int budget_detail=0x7f030010;
        public static final int budget_header=0x7f030011;
        public static final int budget_hr_list_item=0x7f030012;
        public static final int budget_material_list_item=0x7f030013;
        public static final int caculator=0x7f030014;
        public static final int change_nickname_3rd=0x7f030015;
        public static final int change_password=0x7f030016;
        public static final int copy_right=0x7f030017;
        /**
 * /** Xml file for decorate style activity
 * 装修形式
 */
        
        public static final int decorate_style=0x7f030018;
        public static final int diary=0x7f030019;
        public static final int diary_billing=0x7f03001a;
        public static final int diary_header=0x7f03001b;
        public static final int diary_info=0x7f03001c;
        public static final int diary_list=0x7f03001d;
        public static final int diary_list_item=0x7f03001e;
        public static final int diary_reminder=0x7f03001f;
        /**
 *日志弹出窗口 
 */
        public static final int diary_setting_popup=0x7f030020; 
        public static final int diary_viewer=0x7f030021;
        public static final int duration_billing=0x7f030022;
        public static final int duration_budget=0x7f030023;
        public static final int duration_budget_list_item=0x7f030024;
        public static final int file_dialog_main=0x7f030025;
        public static final int file_dialog_row=0x7f030026;
        public static final int finance_chart_list_item=0x7f030027;
        public static final int find_password=0x7f030028;
        public static final int full_image_list_item=0x7f030029;
        public static final int gridview_list_item=0x7f03002a;
        public static final int hot_city_list_item=0x7f03002b;
        public static final int image_viewer=0x7f03002c;
        public static final int item_billing=0x7f03002d;
        public static final int item_budget=0x7f03002e;
        public static final int join_project=0x7f03002f;
        public static final int loading_dialog=0x7f030030;
        public static final int login=0x7f030031;
        public static final int login_header=0x7f030032;
        public static final int main=0x7f030033;
        public static final int main_active=0x7f030034;
        public static final int main_finance=0x7f030035;
        public static final int main_header=0x7f030036;
        public static final int main_info=0x7f030037;
        public static final int main_progress=0x7f030038;
        public static final int main_progress_expander_item=0x7f030039;
        public static final int main_progress_expander_phase=0x7f03003a;
        public static final int main_setting=0x7f03003b;
        public static final int monthly_billing=0x7f03003c;
         public static final int notification=0x7f03003d; 
         public static final int other_login=0x7f03003e;
         public static final int progress_popup=0x7f03003f;
         public static final int project_address=0x7f030040;
         public static final int project_budget=0x7f030041;
         public static final int project_chart_list_item=0x7f030042;
         public static final int project_name=0x7f030043;
         public static final int project_suggestion=0x7f030044;
         public static final int register=0x7f030045;
         /**
          * reminder is also a drawable, 0x7f0200b3. As a layout it is 0x7f030046.
          */
         public static final int reminder=0x7f030046;
         public static final int room_info=0x7f030047;
         public static final int room_list_item=0x7f030048;
         /**
 * 设置按钮弹出菜单 
 */
         public static final int setting_popup=0x7f030049;
         /**
          * 主界面分享按钮popup的layout
          */
            
         public static final int share_menu=0x7f03004a;
         public static final int shopping_dialog=0x7f03004b;
         /**
          * shopping_list is also a string, 0x7f08000b. As a layout it is 0x7f03004c.
          */
         public static final int shopping_list=0x7f03004c;
         public static final int shopping_list_finished_item=0x7f03004d;
         public static final int shopping_list_item=0x7f03004e;
         public static final int shopping_list_popup=0x7f03004f;
         public static final int shopping_reminder=0x7f030050;
         public static final int start=0x7f030051;
         public static final int tencent_webview=0x7f030052;
         public static final int textview_popup=0x7f030053;
         public static final int to_do_list=0x7f030054;
         public static final int todo_list_finished_item=0x7f030055;
         public static final int todo_list_item=0x7f030056;
         public static final int todo_list_popup=0x7f030057;
         public static final int todo_reminder=0x7f030058;
         public static final int todo_shopping_missed_reminder_item=0x7f030059;
         public static final int todo_shopping_missed_reminder_list=0x7f03005a;
         /**
          * The umeng_* layouts take entries 0x5b to 0x61 in the same numbering as the app's own
          * layouts.
          */
         public static final int umeng_common_download_notification=0x7f03005b;
         public static final int umeng_fb_activity_contact=0x7f03005c;
         public static final int umeng_fb_activity_conversation=0x7f03005d;
         public static final int umeng_fb_list_header=0x7f03005e;
         public static final int umeng_fb_list_item=0x7f03005f;
         public static final int umeng_fb_new_reply_alert_dialog=0x7f030060;
         public static final int umeng_update_dialog=0x7f030061;
         public static final int zxc_center_spinner_text_item=0x7f030062;
         public static final int zxc_center_spinner_text_item_white=0x7f030063;
         public static final int zxc_menu=0x7f030064;
}
