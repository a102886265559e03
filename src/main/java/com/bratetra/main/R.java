package com.bratetra.main;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bg_cloud_unread_badge = 2131230849;

    public static int select_tab_color = 2131231049;

    public static int selector_underline = 2131231062;

    private drawable() {
    }
  }

  public static final class id {
    public static int et_search = 2131296542;

    public static int imageView = 2131296592;

    public static int item_packager_end_time = 2131296611;

    public static int item_packager_name = 2131296612;

    public static int item_packager_start_time = 2131296613;

    public static int iv = 2131296615;

    public static int jzvdStd = 2131296665;

    public static int lin = 2131296680;

    public static int lin_cloud_file = 2131296681;

    public static int lin_local_file = 2131296686;

    public static int lin_security_zone = 2131296688;

    public static int ll_bottom = 2131296697;

    public static int ll_empty = 2131296703;

    public static int ll_web_parent = 2131296719;

    public static int recyclerView = 2131296867;

    public static int recyclerView_group = 2131296868;

    public static int recyclerView_person = 2131296869;

    public static int rv_data = 2131296890;

    public static int seekBar = 2131296918;

    public static int tb_1 = 2131296989;

    public static int textView = 2131296997;

    public static int textView1 = 2131296998;

    public static int textView2 = 2131296999;

    public static int textView3 = 2131297000;

    public static int textView4 = 2131297001;

    public static int title_bar = 2131297018;

    public static int tv = 2131297038;

    public static int tv_all = 2131297045;

    public static int tv_back = 2131297046;

    public static int tv_cancel = 2131297050;

    public static int tv_cloud_file = 2131297057;

    public static int tv_cloud_space = 2131297058;

    public static int tv_create = 2131297063;

    public static int tv_date = 2131297068;

    public static int tv_delete = 2131297069;

    public static int tv_empty = 2131297077;

    public static int tv_export = 2131297079;

    public static int tv_file_date = 2131297082;

    public static int tv_file_size = 2131297086;

    public static int tv_local_file = 2131297098;

    public static int tv_more = 2131297105;

    public static int tv_out = 2131297112;

    public static int tv_path = 2131297113;

    public static int tv_search = 2131297124;

    public static int tv_security_zone = 2131297125;

    public static int tv_select_all = 2131297127;

    public static int tv_share = 2131297128;

    public static int tv_share_btn = 2131297129;

    public static int tv_share_cancel = 2131297130;

    public static int tv_share_submit = 2131297132;

    public static int tv_size = 2131297134;

    public static int tv_subsequent = 2131297137;

    public static int tv_total = 2131297142;

    public static int tv_used = 2131297144;

    public static int v_line = 2131297156;

    public static int viewPager = 2131297164;

    public static int vp_view = 2131297178;

    public static int webView = 2131297179;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_ble_information = 2131492900;

    public static int activity_file_stack = 2131492905;

    public static int activity_folder_details = 2131492906;

    public static int activity_main = 2131492917;

    public static int activity_news_detail = 2131492918;

    public static int activity_picture_details = 2131492922;

    public static int activity_search = 2131492924;

    public static int activity_web_view = 2131492935;

    public static int dialog_address_book_select_home = 2131492959;

    public static int dialog_packger_list = 2131493003;

    public static int f_child_home = 2131493025;

    public static int f_home = 2131493027;

    public static int f_local_file = 2131493028;

    public static int f_security_zone = 2131493032;

    public static int fragment_cloud_space = 2131493038;

    public static int item_comment = 2131493049;

    public static int item_f_child_home = 2131493053;

    public static int item_packger_list = 2131493072;

    public static int view_tab_with_badge = 2131493181;

    private layout() {
    }
  }

  public static final class string {
    public static int confirm_logout = 2131755132;

    public static int hello_blank_fragment = 2131755170;

    private string() {
    }
  }

  public static final class style {
    public static int home_tab = 2131821707;

    private style() {
    }
  }
}
