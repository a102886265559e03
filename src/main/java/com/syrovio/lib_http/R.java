package com.syrovio.lib_http;

public final class R {

    private R() {}

    public static final class mipmap {
        public static int ic_launcher = 2131623994;
        public static int ic_launcher_round = 2131623995;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131755087;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_Order_food = 2131820678;
        public static int Theme_Order_food = 2131821208;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
}
