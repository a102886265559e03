package com.bratetra.kaoqin;

public final class R {
    private R() {
    }

    public static final class id {
        public static int et_id = 2131296532;
        public static int et_name = 2131296536;
        public static int et_search = 2131296542;
        public static int iv_select_group = 2131296656;
        public static int lin = 2131296680;
        public static int lin_local_file = 2131296686;
        public static int lin_security_zone = 2131296688;
        public static int recyclerView = 2131296867;
        public static int recyclerView_group = 2131296868;
        public static int recyclerView_person = 2131296869;
        public static int title_bar = 2131297018;
        public static int tv_delete = 2131297069;
        public static int tv_export = 2131297079;
        public static int tv_group = 2131297089;
        public static int tv_group_name = 2131297090;
        public static int tv_id = 2131297092;
        public static int tv_input = 2131297093;
        public static int tv_local_file = 2131297098;
        public static int tv_save = 2131297122;
        public static int tv_security_zone = 2131297125;
        public static int tv_share = 2131297128;
        public static int tv_share_cancel = 2131297130;
        public static int tv_share_submit = 2131297132;
        public static int tv_update = 2131297143;
        public static int vp_view = 2131297178;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_group = 2131492894;
        public static int activity_add_user = 2131492895;
        public static int activity_address_book = 2131492897;
        public static int activity_group_details = 2131492910;
        public static int activity_user_details = 2131492932;
        public static int dialog_address_book_select = 2131492958;
        public static int f_address_book = 2131493024;
        public static int f_group = 2131493026;
        public static int f_person = 2131493030;

        private layout() {
        }
    }
}
