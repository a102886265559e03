/*
 * Resolves which binding class to build for an inflated layout of this package, and converts
 * between layout ids, root view tags and property names. getDataBinder first turns an R.layout id
 * into a private number through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to
 * equal the expected "layout/<name>_0" string before it constructs the matching binding.
 * getLayoutId maps such a tag back to its R.layout id, convertBrIdToString maps a BR number back
 * to its name, and collectDependencies lists the mappers of other packages. The lookup tables are
 * static and are filled once during class initialisation.
 */
package com.bratetra.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.main.databinding.ActivityBleInformationBindingImpl;
import com.bratetra.main.databinding.ActivityFileStackBindingImpl;
import com.bratetra.main.databinding.ActivityFolderDetailsBindingImpl;
import com.bratetra.main.databinding.ActivityMainBindingImpl;
import com.bratetra.main.databinding.ActivityNewsDetailBindingImpl;
import com.bratetra.main.databinding.ActivityPictureDetailsBindingImpl;
import com.bratetra.main.databinding.ActivitySearchBindingImpl;
import com.bratetra.main.databinding.ActivityWebViewBindingImpl;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBindingImpl;
import com.bratetra.main.databinding.DialogPackgerListBindingImpl;
import com.bratetra.main.databinding.FChildHomeBindingImpl;
import com.bratetra.main.databinding.FHomeBindingImpl;
import com.bratetra.main.databinding.FLocalFileBindingImpl;
import com.bratetra.main.databinding.FSecurityZoneBindingImpl;
import com.bratetra.main.databinding.FragmentCloudSpaceBindingImpl;
import com.bratetra.main.databinding.ItemCommentBindingImpl;
import com.bratetra.main.databinding.ItemFChildHomeBindingImpl;
import com.bratetra.main.databinding.ItemPackgerListBindingImpl;
import com.bratetra.main.databinding.ViewTabWithBadgeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers run without gaps from 1 to 19. None of them is 0, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats 0 as "layout
   * not handled here".
   */
  private static final int LAYOUT_ACTIVITYBLEINFORMATION = 1;

  private static final int LAYOUT_ACTIVITYFILESTACK = 2;

  private static final int LAYOUT_ACTIVITYFOLDERDETAILS = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPICTUREDETAILS = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;

  private static final int LAYOUT_DIALOGADDRESSBOOKSELECTHOME = 9;

  private static final int LAYOUT_DIALOGPACKGERLIST = 10;

  private static final int LAYOUT_FCHILDHOME = 11;

  private static final int LAYOUT_FHOME = 12;

  private static final int LAYOUT_FLOCALFILE = 13;

  private static final int LAYOUT_FSECURITYZONE = 14;

  private static final int LAYOUT_FRAGMENTCLOUDSPACE = 15;

  private static final int LAYOUT_ITEMCOMMENT = 16;

  private static final int LAYOUT_ITEMFCHILDHOME = 17;

  private static final int LAYOUT_ITEMPACKGERLIST = 18;

  private static final int LAYOUT_VIEWTABWITHBADGE = 19;

  /**
   * The capacity of 19 matches the number of layouts. The keys are R.layout values and the values
   * are the private numbers declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout needs three matching pieces: an entry here, a case in the switch of
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. If any one of them is left out, that
    // layout resolves to null or to an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_information, LAYOUT_ACTIVITYBLEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_stack, LAYOUT_ACTIVITYFILESTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder_details, LAYOUT_ACTIVITYFOLDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_details, LAYOUT_ACTIVITYPICTUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_book_select_home, LAYOUT_DIALOGADDRESSBOOKSELECTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_packger_list, LAYOUT_DIALOGPACKGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_child_home, LAYOUT_FCHILDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_home, LAYOUT_FHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_local_file, LAYOUT_FLOCALFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_security_zone, LAYOUT_FSECURITYZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_space, LAYOUT_FRAGMENTCLOUDSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_f_child_home, LAYOUT_ITEMFCHILDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_packger_list, LAYOUT_ITEMPACKGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_with_badge, LAYOUT_VIEWTABWITHBADGE);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId of R.layout.f_home
   * (2131493027) looks up to 12. The view's tag must then be exactly "layout/f_home_0", and an
   * FHomeBindingImpl is returned. A layoutId missing from the table looks up to 0 and returns null
   * without ever reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. A known layout
      // whose root view has no tag fails here with a RuntimeException, before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLEINFORMATION: {
          // equals is called on the string literal, so the tag may be any object. A tag that is
          // not this exact string, for example one from another layout, throws the exception below
          // instead of producing a binding of the wrong type.
          if("layout/activity_ble_information_0".equals(tag)) {
            return new ActivityBleInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESTACK: {
          if("layout/activity_file_stack_0".equals(tag)) {
            return new ActivityFileStackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_stack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDERDETAILS: {
          if("layout/activity_folder_details_0".equals(tag)) {
            return new ActivityFolderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREDETAILS: {
          if("layout/activity_picture_details_0".equals(tag)) {
            return new ActivityPictureDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSBOOKSELECTHOME: {
          if("layout/dialog_address_book_select_home_0".equals(tag)) {
            return new DialogAddressBookSelectHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_book_select_home is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKGERLIST: {
          if("layout/dialog_packger_list_0".equals(tag)) {
            return new DialogPackgerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_packger_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FCHILDHOME: {
          if("layout/f_child_home_0".equals(tag)) {
            return new FChildHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_child_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FHOME: {
          if("layout/f_home_0".equals(tag)) {
            return new FHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOCALFILE: {
          if("layout/f_local_file_0".equals(tag)) {
            return new FLocalFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_local_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FSECURITYZONE: {
          if("layout/f_security_zone_0".equals(tag)) {
            return new FSecurityZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_security_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDSPACE: {
          if("layout/fragment_cloud_space_0".equals(tag)) {
            return new FragmentCloudSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFCHILDHOME: {
          if("layout/item_f_child_home_0".equals(tag)) {
            return new ItemFChildHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_f_child_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKGERLIST: {
          if("layout/item_packger_list_0".equals(tag)) {
            return new ItemPackgerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_packger_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABWITHBADGE: {
          if("layout/view_tab_with_badge_0".equals(tag)) {
            return new ViewTabWithBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_with_badge is invalid. Received: " + tag);
        }
      }
    }
    // Every path that reaches this line has a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP,
    // because each case inside the switch either returns or throws.
    return null;
  }

  /**
   * This overload handles a layout whose root is made of several views. A null or empty array
   * returns null. Otherwise only the first view's tag is checked. The switch holds no cases, so a
   * known layout with a non-null tag still ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root view tag back into its R.layout id. A null tag, or one not listed in
   * InnerLayoutIdLookup, gives 0. For example, "layout/item_comment_0" gives 2131493049. The
   * ternary unboxes the stored Integer only when the lookup is not null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for any id without an entry, so only 0 to 23 give a name. For
   * example, 22 gives "vm" and 24 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call creates a new list of ten new mapper instances, and the capacity of 10 matches that
   * count exactly. The list covers the shared data binding adapters and the sibling packages whose
   * layouts this mapper does not resolve itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.bratetra.app_base.DataBinderMapperImpl());
    result.add(new com.bratetra.ble.DataBinderMapperImpl());
    result.add(new com.bratetra.chart.DataBinderMapperImpl());
    result.add(new com.bratetra.common.DataBinderMapperImpl());
    result.add(new com.bratetra.kaoqin.DataBinderMapperImpl());
    result.add(new com.bratetra.mine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this map in a nested class means Java builds it on the first call to getLayoutId, not
   * when the outer class loads. Its keys are the same tag strings that getDataBinder compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_ble_information_0", R.layout.activity_ble_information);
      sKeys.put("layout/activity_file_stack_0", R.layout.activity_file_stack);
      sKeys.put("layout/activity_folder_details_0", R.layout.activity_folder_details);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_picture_details_0", R.layout.activity_picture_details);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_address_book_select_home_0", R.layout.dialog_address_book_select_home);
      sKeys.put("layout/dialog_packger_list_0", R.layout.dialog_packger_list);
      sKeys.put("layout/f_child_home_0", R.layout.f_child_home);
      sKeys.put("layout/f_home_0", R.layout.f_home);
      sKeys.put("layout/f_local_file_0", R.layout.f_local_file);
      sKeys.put("layout/f_security_zone_0", R.layout.f_security_zone);
      sKeys.put("layout/fragment_cloud_space_0", R.layout.fragment_cloud_space);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_f_child_home_0", R.layout.item_f_child_home);
      sKeys.put("layout/item_packger_list_0", R.layout.item_packger_list);
      sKeys.put("layout/view_tab_with_badge_0", R.layout.view_tab_with_badge);
    }
  }

  /**
   * Mirrors BR in reverse, holding 24 entries for ids 0 to 23. It must change in step with BR, or
   * convertBrIdToString will return null or the wrong name for the affected ids.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapter1");
      sKeys.put(3, "adapter2");
      sKeys.put(4, "arrowVisible");
      sKeys.put(5, "canSelected");
      sKeys.put(6, "data");
      sKeys.put(7, "desc");
      sKeys.put(8, "descHint");
      sKeys.put(9, "descPic");
      sKeys.put(10, "friend");
      sKeys.put(11, "group");
      sKeys.put(12, "inputType");
      sKeys.put(13, "item");
      sKeys.put(14, "member");
      sKeys.put(15, "msg");
      sKeys.put(16, "name");
      sKeys.put(17, "need");
      sKeys.put(18, "picWH");
      sKeys.put(19, "vbBadgeNum");
      sKeys.put(20, "vbDrawableTop");
      sKeys.put(21, "vbText");
      sKeys.put(22, "vm");
      sKeys.put(23, "vmApp");
    }
  }
}
