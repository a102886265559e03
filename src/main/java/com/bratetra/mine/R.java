package com.bratetra.mine;

public final class R {

    public static final class id {
        public static int cb_pin_confirm = 2131296413;
        public static int cb_pin_confirmed = 2131296414;
        public static int cb_pin_originally = 2131296415;
        public static int editText = 2131296521;
        public static int et_pin_confirm = 2131296538;
        public static int et_pin_confirmed = 2131296539;
        public static int et_pin_originally = 2131296540;
        public static int imageListView = 2131296591;
        public static int img_english = 2131296597;
        public static int img_traditional_chinese = 2131296600;
        public static int lin = 2131296680;
        public static int lin_local_file = 2131296686;
        public static int lin_security_zone = 2131296688;
        public static int recyclerView = 2131296867;
        public static int refreshView = 2131296871;
        public static int rvFiles = 2131296889;
        public static int rv_files = 2131296892;
        public static int shapeableImageView = 2131296923;
        public static int textView = 2131296997;
        public static int title_bar = 2131297018;
        public static int tvMessage = 2131297040;
        public static int tvSb = 2131297041;
        public static int tvTitle = 2131297042;
        public static int tv_add = 2131297043;
        public static int tv_check_update = 2131297054;
        public static int tv_current_language = 2131297067;
        public static int tv_date = 2131297068;
        public static int tv_delete = 2131297069;
        public static int tv_edit = 2131297075;
        public static int tv_file_date = 2131297082;
        public static int tv_file_size = 2131297086;
        public static int tv_id = 2131297092;
        public static int tv_local_file = 2131297098;
        public static int tv_save = 2131297122;
        public static int tv_save_ble = 2131297123;
        public static int tv_security_zone = 2131297125;
        public static int tv_size = 2131297134;
        public static int tv_version = 2131297146;
        public static int vp_view = 2131297178;
        public static int webview_about_me = 2131297182;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about_me = 2131492892;
        public static int activity_adding_record = 2131492896;
        public static int activity_language = 2131492915;
        public static int activity_notepad_details = 2131492919;
        public static int activity_personal_organizers = 2131492920;
        public static int activity_precautions = 2131492923;
        public static int activity_security_center = 2131492925;
        public static int activity_setting = 2131492926;
        public static int activity_share_archive_records = 2131492927;
        public static int activity_update_pin = 2131492930;
        public static int activity_version = 2131492934;
        public static int f_mine = 2131493029;
        public static int f_received_shared_files = 2131493031;
        public static int f_shared_files = 2131493033;

        private layout() {
        }
    }

    private R() {
    }
}
