package com.tool.mowner.dzone;

public final class R {

    private R() {
    }

    public static final class style {

        private style() {
        }

        public static int Base_Theme_CarAmbientLight = 2131820646;
    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131755087;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_splash = 2131492928;
        public static int activity_user400 = 2131492931;
        public static int activity_user_priv = 2131492933;
    }

    public static final class id {

        private id() {
        }

        public static int lin_connect = 2131296682;
        public static int tv_message111 = 2131297103;
        public static int tv_slogan = 2131297135;
        public static int webview = 2131297181;
    }
}
