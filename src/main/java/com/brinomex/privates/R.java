package com.brinomex.privates;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int jpush_btn_blue_bg = 0x7f0800ca;
        public static int jpush_btn_grey_bg = 0x7f0800cb;
        public static int jpush_cancel_btn_bg = 0x7f0800cc;
        public static int jpush_close = 0x7f0800cd;
        public static int jpush_interstitial_bg = 0x7f0800ce;

        private drawable() {
        }
    }

    public static final class id {
        public static int banner = 0x7f090066;
        public static int banner_content = 0x7f090067;
        public static int bg_view = 0x7f090078;
        public static int btn_countdown = 0x7f09008c;
        public static int btn_one = 0x7f09008f;
        public static int btn_parent_view = 0x7f090090;
        public static int btn_two = 0x7f090096;
        public static int container = 0x7f0900c3;
        public static int content_view = 0x7f0900c7;
        public static int countdown_container = 0x7f0900cc;
        public static int frame = 0x7f090134;
        public static int image = 0x7f09014e;
        public static int image_close = 0x7f090151;
        public static int image_only = 0x7f090152;
        public static int image_small = 0x7f090153;
        public static int img_bottom_close = 0x7f090154;
        public static int img_top_close = 0x7f090157;
        public static int margeview = 0x7f0901da;
        public static int parent = 0x7f09024b;
        public static int text_content = 0x7f0902eb;
        public static int text_title = 0x7f0902ef;
        public static int view1 = 0x7f09038a;
        public static int view2 = 0x7f09038b;

        private id() {
        }
    }

    public static final class layout {
        public static int jpush_banner = 0x7f0c00db;
        public static int jpush_full = 0x7f0c00dc;
        public static int jpush_interstitial = 0x7f0c00dd;

        private layout() {
        }
    }

    public static final class string {
        public static int BRINOMEX_PRIVATES_CHANNEL_high = 0x7f100002;
        public static int BRINOMEX_PRIVATES_CHANNEL_low = 0x7f100003;
        public static int BRINOMEX_PRIVATES_CHANNEL_normal = 0x7f100004;
        public static int BRINOMEX_PRIVATES_CHANNEL_silence = 0x7f100005;

        private string() {
        }
    }
}
