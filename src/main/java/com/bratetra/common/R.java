package com.bratetra.common;

public final class R {
    private R() {}

    public static final class anim {
        public static int dialog_in_anim = 2130771996;
        public static int dialog_out_anim = 2130771998;
        public static int slide_in_from_bottom = 2130772024;
        public static int slide_out_to_bottom = 2130772025;
        private anim() {}
    }

    public static final class attr {
        public static int banner_auto_loop = 2130968681;
        public static int banner_indicator_gravity = 2130968682;
        public static int banner_indicator_height = 2130968683;
        public static int banner_indicator_margin = 2130968684;
        public static int banner_indicator_marginBottom = 2130968685;
        public static int banner_indicator_marginLeft = 2130968686;
        public static int banner_indicator_marginRight = 2130968687;
        public static int banner_indicator_marginTop = 2130968688;
        public static int banner_indicator_normal_color = 2130968689;
        public static int banner_indicator_normal_width = 2130968690;
        public static int banner_indicator_radius = 2130968691;
        public static int banner_indicator_selected_color = 2130968692;
        public static int banner_indicator_selected_width = 2130968693;
        public static int banner_indicator_space = 2130968694;
        public static int banner_infinite_loop = 2130968695;
        public static int banner_loop_time = 2130968696;
        public static int banner_orientation = 2130968697;
        public static int banner_radius = 2130968698;
        public static int banner_round_bottom_left = 2130968699;
        public static int banner_round_bottom_right = 2130968700;
        public static int banner_round_top_left = 2130968701;
        public static int banner_round_top_right = 2130968702;
        public static int drawableBottom = 2130969022;
        public static int drawableHeight = 2130969025;
        public static int drawableLeft = 2130969026;
        public static int drawableRight = 2130969028;
        public static int drawableTop = 2130969034;
        public static int drawableWidth = 2130969036;
        public static int et_bg_item_color = 2130969075;
        public static int et_cipher = 2130969076;
        public static int et_cipher_text = 2130969077;
        public static int et_number = 2130969078;
        public static int et_text_color = 2130969079;
        public static int et_text_size = 2130969080;
        public static int gradientTextviewColorsArray = 2130969168;
        public static int headViewBorderBgRes = 2130969172;
        public static int headViewBorderBgUrl = 2130969173;
        public static int headViewSrcHeightAndWidth = 2130969174;
        public static int headViewSrcMarginTop = 2130969175;
        public static int headViewSrcRes = 2130969176;
        public static int headViewSrcUrl = 2130969177;
        public static int luckyWheelViewBg = 2130969368;
        public static int luckyWheelViewCount = 2130969369;
        public static int normal_drawable = 2130969503;
        public static int riv_border_color = 2130969580;
        public static int riv_border_width = 2130969581;
        public static int riv_corner_radius = 2130969582;
        public static int riv_corner_radius_bottom_left = 2130969583;
        public static int riv_corner_radius_bottom_right = 2130969584;
        public static int riv_corner_radius_top_left = 2130969585;
        public static int riv_corner_radius_top_right = 2130969586;
        public static int riv_mutate_background = 2130969587;
        public static int riv_oval = 2130969588;
        public static int riv_tile_mode = 2130969589;
        public static int riv_tile_mode_x = 2130969590;
        public static int riv_tile_mode_y = 2130969591;
        public static int roundedLayoutLBRadius = 2130969596;
        public static int roundedLayoutLTRadius = 2130969597;
        public static int roundedLayoutRBRadius = 2130969598;
        public static int roundedLayoutRTRadius = 2130969599;
        public static int roundedLayoutRadius = 2130969600;
        public static int selected_drawable = 2130969613;
        public static int yp_et_cipher = 2130970001;
        public static int yp_et_cipher_text = 2130970002;
        public static int yp_et_height = 2130970003;
        public static int yp_et_number = 2130970004;
        public static int yp_et_show_cursor = 2130970005;
        public static int yp_et_text_color = 2130970006;
        public static int yp_et_text_size = 2130970007;
        public static int yp_et_width = 2130970008;
        private attr() {}
    }

    public static final class color {
        public static int app_red = 2131099678;
        public static int app_red_press = 2131099679;
        public static int black = 2131099686;
        public static int black_hint = 2131099687;
        public static int cl_767676 = 2131099702;
        public static int color_0DFFFFFF = 2131099705;
        public static int color_1C151D = 2131099707;
        public static int color_2B2525 = 2131099708;
        public static int color_333333 = 2131099709;
        public static int color_66FFFFFF = 2131099710;
        public static int color_6A6A6A = 2131099711;
        public static int color_80F6D59F = 2131099712;
        public static int color_999999 = 2131099713;
        public static int color_99FFFFFF = 2131099714;
        public static int color_9F5F00 = 2131099715;
        public static int color_AAAAAA = 2131099716;
        public static int color_F6D59F = 2131099720;
        public static int color_FFFA5151 = 2131099721;
        public static int color_ff666666 = 2131099722;
        public static int red = 2131100416;
        public static int text_b = 2131100430;
        public static int text_b_1 = 2131100431;
        public static int text_b_2 = 2131100432;
        public static int white = 2131100436;
        private color() {}
    }

    public static final class dimen {
        public static int app_padding = 2131165265;
        public static int app_title_height = 2131165266;
        public static int dialog_title_padding = 2131165328;
        public static int home_tab_height = 2131165341;
        public static int home_tab_pic_height = 2131165342;
        public static int sp_10 = 2131165985;
        public static int sp_12 = 2131165986;
        public static int sp_14 = 2131165987;
        public static int sp_16 = 2131165988;
        public static int sp_18 = 2131165989;
        public static int sp_20 = 2131165990;
        public static int sp_22 = 2131165991;
        public static int sp_24 = 2131165992;
        public static int sp_25 = 2131165993;
        public static int sp_8 = 2131165994;
        private dimen() {}
    }

    public static final class drawable {
        public static int bg_white_corner_10 = 2131230869;
        public static int bg_white_corner_top_10 = 2131230870;
        public static int com_arrow_back_24 = 2131230879;
        public static int com_arrow_back_24_white = 2131230880;
        public static int com_bg_four_blue2_100_10dp = 2131230881;
        public static int com_bg_toast = 2131230882;
        public static int com_ic_title_bar_more = 2131230883;
        public static int com_rotate_loding = 2131230884;
        public static int ic_launcher_background = 2131230905;
        public static int ic_launcher_foreground = 2131230906;
        public static int selector_check = 2131231051;
        public static int shape_666666_bg_transparent_20dp = 2131231063;
        public static int shape_bg_bottom_ai_title = 2131231065;
        public static int shape_bg_btn_ok = 2131231066;
        public static int shape_white_update_bottom_10bg = 2131231069;
        public static int shape_white_update_top_10bg = 2131231070;
        private drawable() {}
    }

    public static final class id {
        public static int banner_data_key = 2131296360;
        public static int banner_pos_key = 2131296361;
        public static int base_iv_left = 2131296363;
        public static int base_iv_right = 2131296364;
        public static int base_iv_right_2 = 2131296365;
        public static int base_title_mid_container = 2131296366;
        public static int base_tv_left = 2131296367;
        public static int base_tv_right = 2131296368;
        public static int base_tv_title = 2131296369;
        public static int center = 2131296418;
        public static int cl_app_bg = 2131296430;
        public static int cl_app_content = 2131296431;
        public static int clamp = 2131296437;
        public static int contact_indexBar = 2131296448;
        public static int contact_member_list = 2131296449;
        public static int contact_tvSideBarHint = 2131296450;
        public static int dialog_tips_left_and_right_split_line = 2131296483;
        public static int dialog_tips_left_bt = 2131296484;
        public static int dialog_tips_mesage_tv = 2131296485;
        public static int dialog_tips_par_lin = 2131296486;
        public static int dialog_tips_progressBar = 2131296487;
        public static int dialog_tips_right_bt = 2131296488;
        public static int dialog_tips_title_tv = 2131296489;
        public static int dialog_tips_tv = 2131296490;
        public static int horizontal = 2131296582;
        public static int iv_border_bg = 2131296629;
        public static int iv_delete = 2131296633;
        public static int iv_head_pic = 2131296640;
        public static int iv_img = 2131296642;
        public static int iv_play = 2131296649;
        public static int iv_select_pic = 2131296657;
        public static int iv_show = 2131296658;
        public static int iv_top = 2131296659;
        public static int left = 2131296676;
        public static int lin_img = 2131296683;
        public static int ll_app_root = 2131296694;
        public static int ll_rv_no_data = 2131296715;
        public static int message = 2131296757;
        public static int mirror = 2131296761;
        public static int pb = 2131296850;
        public static int progress = 2131296860;
        public static int repeat = 2131296873;
        public static int right = 2131296881;
        public static int rl_back = 2131296886;
        public static int rv_data = 2131296890;
        public static int ry_data = 2131296895;
        public static int sp_title = 2131296939;
        public static int top_status_bar = 2131297025;
        public static int tvTitle = 2131297042;
        public static int tv_cancel = 2131297050;
        public static int tv_desc = 2131297073;
        public static int tv_ok = 2131297110;
        public static int tv_title = 2131297141;
        public static int vertical = 2131297157;
        private id() {}
    }

    public static final class layout {
        public static int activity_base_app = 2131492898;
        public static int adapter_select_image_grid_item = 2131492936;
        public static int dialog_choose = 2131492966;
        public static int dialog_loading = 2131492996;
        public static int dialog_tips = 2131493014;
        public static int dialog_top_permission = 2131493015;
        public static int fragment_update_app = 2131493040;
        public static int head_view = 2131493041;
        public static int index_recycleview = 2131493043;
        public static int item_choose = 2131493047;
        public static int item_dynamic_pic = 2131493052;
        public static int item_index_item = 2131493063;
        public static int remote_notification_view = 2131493166;
        public static int title_aiai = 2131493174;
        public static int toast_layout = 2131493175;
        public static int view_app_titlebar = 2131493176;
        public static int view_refresh_child = 2131493178;
        public static int view_select_image = 2131493179;
        public static int view_single_select_image = 2131493180;
        private layout() {}
    }

    public static final class mipmap {
        public static int appupdate_bg_app_top = 2131623936;
        public static int b_left = 2131623937;
        public static int b_right = 2131623938;
        public static int ic_deleteimg = 2131623973;
        public static int ic_holder = 2131623990;
        public static int ic_home_dot = 2131623991;
        public static int ic_home_title_bottom_bg = 2131623992;
        public static int ic_v_checked = 2131624002;
        public static int ic_video_play = 2131624003;
        public static int icon_return = 2131624040;
        public static int icon_view_add_img = 2131624052;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131755087;
        public static int banner_adapter_null_error = 2131755090;
        public static int cancel = 2131755118;
        public static int confirm = 2131755131;
        public static int friday = 2131755165;
        public static int hour = 2131755172;
        public static int loading = 2131755182;
        public static int login_success = 2131755185;
        public static int monday = 2131755231;
        public static int need_open_blooth = 2131755296;
        public static int no_data = 2131755298;
        public static int not_install_wx = 2131755300;
        public static int not_suport_ble = 2131755301;
        public static int open_blooth = 2131755303;
        public static int pay_success = 2131755311;
        public static int permission_desc = 2131755313;
        public static int permission_desc_blooth = 2131755314;
        public static int permission_file = 2131755315;
        public static int please_open_blooth = 2131755335;
        public static int saturday = 2131755350;
        public static int sunday = 2131755407;
        public static int thursday = 2131755411;
        public static int tuesday = 2131755421;
        public static int update_content_info = 2131755428;
        public static int update_info = 2131755429;
        public static int update_next = 2131755430;
        public static int update_title_info = 2131755434;
        public static int wednesday = 2131755447;
        private string() {}
    }

    public static final class style {
        public static int ActivityTranslucent = 2131820544;
        public static int App_et_12_style = 2131820560;
        public static int App_title_tv_style = 2131820561;
        public static int App_tv_10_style = 2131820562;
        public static int App_tv_12_style = 2131820563;
        public static int App_tv_14_style = 2131820564;
        public static int App_tv_16_style = 2131820565;
        public static int App_tv_16_style_lin_2 = 2131820566;
        public static int App_tv_18_style = 2131820567;
        public static int BottomDialog = 2131820846;
        public static int BottomDialog_AnimationStyle = 2131820847;
        public static int CenterDialog = 2131820852;
        public static int CenterDialogAnimationStyle = 2131820853;
        public static int DialogTheme = 2131820857;
        public static int DialogThemeSafe = 2131820859;
        public static int SplitLine = 2131820975;
        public static int SplitLineGrey = 2131820976;
        public static int SplitLine_dark = 2131820977;
        public static int SplitLine_m20 = 2131820978;
        public static int SplitLine_m20_dark = 2131820979;
        public static int Theme_Light_Dialog = 2131821133;
        public static int app_margin_normal_style = 2131821701;
        public static int circleImageStyle = 2131821702;
        public static int dialog_bottom_anim = 2131821704;
        public static int round10ImageStyle = 2131821714;
        public static int round15ImageStyle = 2131821715;
        public static int round2ImageStyle = 2131821716;
        public static int round3ImageStyle = 2131821717;
        public static int round5ImageStyle = 2131821718;
        public static int roundTop8ImageStyle = 2131821719;
        public static int weight_1 = 2131821723;
        public static int weight_2 = 2131821724;
        private style() {}
    }

    public static final class styleable {
        public static int[] Banner = new int[] { 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702 };
        public static int Banner_banner_auto_loop = 0;
        public static int Banner_banner_indicator_gravity = 1;
        public static int Banner_banner_indicator_height = 2;
        public static int Banner_banner_indicator_margin = 3;
        public static int Banner_banner_indicator_marginBottom = 4;
        public static int Banner_banner_indicator_marginLeft = 5;
        public static int Banner_banner_indicator_marginRight = 6;
        public static int Banner_banner_indicator_marginTop = 7;
        public static int Banner_banner_indicator_normal_color = 8;
        public static int Banner_banner_indicator_normal_width = 9;
        public static int Banner_banner_indicator_radius = 10;
        public static int Banner_banner_indicator_selected_color = 11;
        public static int Banner_banner_indicator_selected_width = 12;
        public static int Banner_banner_indicator_space = 13;
        public static int Banner_banner_infinite_loop = 14;
        public static int Banner_banner_loop_time = 15;
        public static int Banner_banner_orientation = 16;
        public static int Banner_banner_radius = 17;
        public static int Banner_banner_round_bottom_left = 18;
        public static int Banner_banner_round_bottom_right = 19;
        public static int Banner_banner_round_top_left = 20;
        public static int Banner_banner_round_top_right = 21;
        public static int[] CustomPasswordEditText = new int[] { 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080 };
        public static int CustomPasswordEditText_et_bg_item_color = 0;
        public static int CustomPasswordEditText_et_cipher = 1;
        public static int CustomPasswordEditText_et_cipher_text = 2;
        public static int CustomPasswordEditText_et_number = 3;
        public static int CustomPasswordEditText_et_text_color = 4;
        public static int CustomPasswordEditText_et_text_size = 5;
        public static int[] DrawableIndicator = new int[] { 2130969503, 2130969613 };
        public static int DrawableIndicator_normal_drawable = 0;
        public static int DrawableIndicator_selected_drawable = 1;
        public static int[] DrawableTextView = new int[] { 2130969022, 2130969025, 2130969026, 2130969028, 2130969034, 2130969036 };
        public static int DrawableTextView_drawableBottom = 0;
        public static int DrawableTextView_drawableHeight = 1;
        public static int DrawableTextView_drawableLeft = 2;
        public static int DrawableTextView_drawableRight = 3;
        public static int DrawableTextView_drawableTop = 4;
        public static int DrawableTextView_drawableWidth = 5;
        public static int[] GradientTextView = new int[] { 2130969168 };
        public static int GradientTextView_gradientTextviewColorsArray = 0;
        public static int[] HeadView = new int[] { 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177 };
        public static int HeadView_headViewBorderBgRes = 0;
        public static int HeadView_headViewBorderBgUrl = 1;
        public static int HeadView_headViewSrcHeightAndWidth = 2;
        public static int HeadView_headViewSrcMarginTop = 3;
        public static int HeadView_headViewSrcRes = 4;
        public static int HeadView_headViewSrcUrl = 5;
        public static int[] LuckyWheelView = new int[] { 2130969368, 2130969369 };
        public static int LuckyWheelView_luckyWheelViewBg = 0;
        public static int LuckyWheelView_luckyWheelViewCount = 1;
        public static int[] RoundedImageView = new int[] { 16843037, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591 };
        public static int RoundedImageView_android_scaleType = 0;
        public static int RoundedImageView_riv_border_color = 1;
        public static int RoundedImageView_riv_border_width = 2;
        public static int RoundedImageView_riv_corner_radius = 3;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static int RoundedImageView_riv_corner_radius_top_left = 6;
        public static int RoundedImageView_riv_corner_radius_top_right = 7;
        public static int RoundedImageView_riv_mutate_background = 8;
        public static int RoundedImageView_riv_oval = 9;
        public static int RoundedImageView_riv_tile_mode = 10;
        public static int RoundedImageView_riv_tile_mode_x = 11;
        public static int RoundedImageView_riv_tile_mode_y = 12;
        public static int[] RoundedLayout = new int[] { 2130969596, 2130969597, 2130969598, 2130969599, 2130969600 };
        public static int RoundedLayout_roundedLayoutLBRadius = 0;
        public static int RoundedLayout_roundedLayoutLTRadius = 1;
        public static int RoundedLayout_roundedLayoutRBRadius = 2;
        public static int RoundedLayout_roundedLayoutRTRadius = 3;
        public static int RoundedLayout_roundedLayoutRadius = 4;
        public static int[] YouthPwdEditText = new int[] { 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008 };
        public static int YouthPwdEditText_yp_et_cipher = 0;
        public static int YouthPwdEditText_yp_et_cipher_text = 1;
        public static int YouthPwdEditText_yp_et_height = 2;
        public static int YouthPwdEditText_yp_et_number = 3;
        public static int YouthPwdEditText_yp_et_show_cursor = 4;
        public static int YouthPwdEditText_yp_et_text_color = 5;
        public static int YouthPwdEditText_yp_et_text_size = 6;
        public static int YouthPwdEditText_yp_et_width = 7;
        private styleable() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int file_paths = 2131951618;
        public static int network_security_config = 2131951620;
        private xml() {}
    }
}
