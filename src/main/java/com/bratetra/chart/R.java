package com.bratetra.chart;

/**
 * 模块内部使用的R资源引用
 */
public final class R {

    private R() {
    }

    /**
     * 布局资源ID引用
     */
    public static final class layout {
        public static int activity_add_cloud_friend = 2131492893;
        public static int activity_chat_detail = 2131492901;
        public static int activity_blacklist = 2131492899;
        public static int item_blacklist = 2131493044;
        public static int item_chat = 2131493045;
        public static int item_contact_add_friend = 2131493050;
        public static int item_group_member = 2131493060;
        public static int item_message_time = 2131493069;
        public static int item_user_search = 2131493082;
        public static int fragment_chart_list = 2131493037;
        public static int dialog_input_remark = 2131492993;
        public static int layout_chat_more_panel = 2131493094;
        public static int activity_cloud_interaction_friend = 2131492902;
        public static int activity_file_folder_select = 2131492903;
        public static int activity_file_select_send = 2131492904;
        public static int activity_forward_select_friend = 2131492907;
        public static int activity_forward_select_group = 2131492908;
        public static int activity_friend_requests = 2131492909;
        public static int activity_group_info = 2131492911;
        public static int activity_group_list = 2131492912;
        public static int activity_group_member_list = 2131492913;
        public static int activity_group_member_manage = 2131492914;
        public static int activity_personal_setting = 2131492921;
        public static int activity_transfer_group_owner = 2131492929;
        public static int dialog_add_menu = 2131492957;
        public static int dialog_block_user = 2131492961;
        public static int dialog_clear_message = 2131492970;
        public static int dialog_message_action = 2131492998;
        public static int dialog_un_block_user = 2131493016;
        public static int dialog_update_group_name = 2131493017;
        public static int dialog_update_personal_name = 2131493018;
        public static int fragment_add_by_keyid = 2131493034;
        public static int fragment_add_from_contacts = 2131493035;
        public static int fragment_add_from_group = 2131493036;
        public static int fragment_file_select = 2131493039;
        public static int item_chat_swipe = 2131493046;
        public static int item_cloud_friend = 2131493048;
        public static int item_forward_friend = 2131493055;
        public static int item_forward_group = 2131493056;
        public static int item_friend_request = 2131493057;
        public static int item_group_list = 2131493059;
        public static int item_group_member_list = 2131493061;
        public static int item_group_member_manage = 2131493062;
        public static int item_message_file_left = 2131493064;
        public static int item_message_image_left = 2131493065;
        public static int item_message_image_right = 2131493066;
        public static int item_message_text_left = 2131493067;
        public static int item_message_text_right = 2131493068;
        public static int item_message_voice_left = 2131493070;
        public static int item_message_voice_right = 2131493071;
        public static int item_transfer_group_owner = 2131493081;
        public static int layout_chat_emoji_panel = 2131493093;

        private layout() {
        }
    }

    /**
     * 样式资源ID引用
     */
    public static final class style {
        public static int TransparentDialog = 2131821323;
        public static int dialog_top_right_anim = 2131821706;

        private style() {
        }
    }

    /**
     * 动画资源ID引用
     */
    public static final class anim {
        public static int dialog_top_right_in = 2130772000;
        public static int dialog_top_right_out = 2130772001;

        private anim() {
        }
    }

    /**
     * 可绘制资源ID引用（Drawable资源）
     */
    public static final class drawable {
        public static int bg_add_menu_dialog = 2131230842;
        public static int bg_badge_unread = 2131230843;
        public static int bg_btn_send = 2131230845;
        public static int bg_button_add_friend = 2131230846;
        public static int bg_button_confirm = 2131230847;
        public static int bg_circle_avatar = 2131230848;
        public static int bg_file_left_message = 2131230850;
        public static int bg_file_message = 2131230851;
        public static int bg_file_right_message = 2131230852;
        public static int bg_folder_details = 2131230853;
        public static int bg_friend_request_approve = 2131230854;
        public static int bg_friend_request_reject = 2131230855;
        public static int bg_input_box = 2131230856;
        public static int bg_input_box_pressed = 2131230857;
        public static int bg_input_keyid = 2131230858;
        public static int bg_item_user_search_add = 2131230859;
        public static int bg_member_action = 2131230860;
        public static int bg_message_action_dialog = 2131230861;
        public static int bg_message_left = 2131230862;
        public static int bg_message_right = 2131230863;
        public static int bg_press_to_speak = 2131230864;
        public static int bg_restore_friend_button = 2131230865;
        public static int bg_unread_badge = 2131230866;
        public static int bg_voice_record_overlay = 2131230867;
        public static int bg_voice_record_overlay_cancel = 2131230868;
        public static int divider_chat_list = 2131230891;
        public static int ic_add_member = 2131230893;
        public static int ic_default_avatar = 2131230903;
        public static int ic_message_delivered = 2131230911;
        public static int ic_message_failed = 2131230912;
        public static int ic_remove_member = 2131230917;
        public static int ic_voice_record_arrow = 2131230919;
        public static int ic_voice_record_cancel = 2131230920;
        public static int selector_transfer_owner_check = 2131231061;

        private drawable() {
        }
    }

    /**
     * 布局中的View ID引用
     */
    public static final class id {
        public static int badge_unread = 2131296357;
        public static int bottom_container = 2131296380;
        public static int bottom_input_bar = 2131296381;
        public static int btnConfirmSend = 2131296391;
        public static int btn_add = 2131296393;
        public static int btn_approve = 2131296394;
        public static int btn_confirm = 2131296395;
        public static int btn_delete = 2131296397;
        public static int btn_exit_group = 2131296398;
        public static int btn_press_to_speak = 2131296401;
        public static int btn_reject = 2131296402;
        public static int btn_restore = 2131296403;
        public static int btn_top = 2131296404;
        public static int btn_transfer_owner = 2131296405;
        public static int cl_block = 2131296432;
        public static int cl_clear_messages = 2131296433;
        public static int cl_delete = 2131296434;
        public static int cl_pin_top = 2131296435;
        public static int cl_remark = 2131296436;
        public static int divider1 = 2131296499;
        public static int divider2 = 2131296500;
        public static int divider3 = 2131296501;
        public static int divider4 = 2131296502;
        public static int ed_file_name = 2131296518;
        public static int emoji_panel = 2131296525;
        public static int et_input = 2131296533;
        public static int et_keyid = 2131296535;
        public static int et_search = 2131296542;
        public static int file_bubble = 2131296547;
        public static int fl_select_head = 2131296559;
        public static int index_bar = 2131296604;
        public static int iv_add = 2131296617;
        public static int iv_add_friend = 2131296618;
        public static int iv_arrow = 2131296619;
        public static int iv_arrow_backup = 2131296620;
        public static int iv_arrow_exit = 2131296621;
        public static int iv_arrow_friend = 2131296622;
        public static int iv_arrow_group = 2131296623;
        public static int iv_arrow_restore = 2131296624;
        public static int iv_avatar = 2131296625;
        public static int iv_back = 2131296626;
        public static int iv_backup = 2131296627;
        public static int iv_block_icon = 2131296628;
        public static int iv_clear_icon = 2131296631;
        public static int iv_create_group = 2131296632;
        public static int iv_delete_icon = 2131296634;
        public static int iv_emoji = 2131296635;
        public static int iv_exit_cloud = 2131296636;
        public static int iv_file_icon = 2131296638;
        public static int iv_friends = 2131296639;
        public static int iv_image = 2131296641;
        public static int iv_message_state = 2131296643;
        public static int iv_more = 2131296644;
        public static int iv_multi_delete = 2131296645;
        public static int iv_multi_forward = 2131296646;
        public static int iv_multi_select = 2131296647;
        public static int iv_pin_top_switch = 2131296648;
        public static int iv_record_icon = 2131296650;
        public static int iv_remark_arrow = 2131296652;
        public static int iv_remove = 2131296653;
        public static int iv_restore = 2131296654;
        public static int iv_select = 2131296655;
        public static int iv_video_play = 2131296660;
        public static int iv_voice = 2131296661;
        public static int iv_voice_icon = 2131296662;
        public static int layout_add_friend = 2131296669;
        public static int layout_backup = 2131296670;
        public static int layout_create_group = 2131296672;
        public static int layout_exit_cloud = 2131296673;
        public static int layout_restore = 2131296674;
        public static int ll_background = 2131296695;
        public static int ll_blacklist = 2131296696;
        public static int ll_bottom_buttons = 2131296698;
        public static int ll_clear_messages = 2131296699;
        public static int ll_content = 2131296700;
        public static int ll_copy = 2131296701;
        public static int ll_delete = 2131296702;
        public static int ll_foreground = 2131296704;
        public static int ll_forward = 2131296705;
        public static int ll_friend_requests = 2131296706;
        public static int ll_group = 2131296707;
        public static int ll_group_name = 2131296708;
        public static int ll_image = 2131296709;
        public static int ll_login = 2131296710;
        public static int ll_multi_select = 2131296711;
        public static int ll_pin_top = 2131296712;
        public static int ll_recall = 2131296713;
        public static int ll_request_friend_list = 2131296714;
        public static int ll_save = 2131296716;
        public static int ll_select_file = 2131296717;
        public static int ll_view_more_members = 2131296718;
        public static int more_panel = 2131296769;
        public static int multi_action_bar = 2131296794;
        public static int recyclerView = 2131296867;
        public static int recycler_view = 2131296870;
        public static int rv_emoji = 2131296891;
        public static int rv_group_members = 2131296893;
        public static int select_group_lin = 2131296920;
        public static int swipe_refresh = 2131296972;
        public static int tabLayout = 2131296973;
        public static int tab_layout = 2131296975;
        public static int top_bar = 2131297024;
        public static int tv_add_friend = 2131297044;
        public static int tv_backup = 2131297047;
        public static int tv_block = 2131297048;
        public static int tv_cancel = 2131297050;
        public static int tv_clear_messages = 2131297056;
        public static int tv_confirm = 2131297059;
        public static int tv_contact_name = 2131297060;
        public static int tv_content = 2131297061;
        public static int tv_create_group = 2131297064;
        public static int tv_delete = 2131297069;
        public static int tv_delivered = 2131297072;
        public static int tv_duration = 2131297074;
        public static int tv_emoji_empty = 2131297076;
        public static int tv_exit_cloud = 2131297078;
        public static int tv_file_date = 2131297082;
        public static int tv_file_info = 2131297083;
        public static int tv_file_name = 2131297084;
        public static int tv_file_size = 2131297086;
        public static int tv_group_name = 2131297090;
        public static int tv_id = 2131297092;
        public static int tv_key_id = 2131297094;
        public static int tv_label = 2131297095;
        public static int tv_last_message = 2131297096;
        public static int tv_login = 2131297099;
        public static int tv_member_count = 2131297100;
        public static int tv_member_name = 2131297101;
        public static int tv_message = 2131297102;
        public static int tv_message_tab = 2131297104;
        public static int tv_multi_cancel = 2131297106;
        public static int tv_multi_count = 2131297107;
        public static int tv_multi_select_all = 2131297108;
        public static int tv_name = 2131297109;
        public static int tv_path = 2131297113;
        public static int tv_pin_top_label = 2131297114;
        public static int tv_record_hint = 2131297116;
        public static int tv_record_status = 2131297117;
        public static int tv_remark_label = 2131297118;
        public static int tv_remark_value = 2131297119;
        public static int tv_restore = 2131297120;
        public static int tv_side_bar_hint = 2131297133;
        public static int tv_status = 2131297136;
        public static int tv_tag = 2131297138;
        public static int tv_time = 2131297140;
        public static int tv_title = 2131297141;
        public static int tv_user_name = 2131297145;
        public static int unread_dot = 2131297151;
        public static int user_info_container = 2131297155;
        public static int viewPager = 2131297164;
        public static int view_pager = 2131297166;
        public static int voice_bubble = 2131297174;
        public static int voice_record_overlay = 2131297175;

        private id() {
        }
    }
}
