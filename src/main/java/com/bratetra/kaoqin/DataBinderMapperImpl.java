/*
 * Maps this module's layout resource ids to their binding classes for the data binding library. A
 * static SparseIntArray turns a resource id into a small local constant. getDataBinder switches on
 * that constant and checks the root view's tag before building the matching binding. getLayoutId
 * runs the other way, from a tag string to a resource id through a HashMap, and
 * convertBrIdToString turns a property id into its name. collectDependencies returns the mappers
 * of other modules.
 */
package com.bratetra.kaoqin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.kaoqin.databinding.ActivityAddGroupBindingImpl;
import com.bratetra.kaoqin.databinding.ActivityAddUserBindingImpl;
import com.bratetra.kaoqin.databinding.ActivityAddressBookBindingImpl;
import com.bratetra.kaoqin.databinding.ActivityGroupDetailsBindingImpl;
import com.bratetra.kaoqin.databinding.ActivityUserDetailsBindingImpl;
import com.bratetra.kaoqin.databinding.DialogAddressBookSelectBindingImpl;
import com.bratetra.kaoqin.databinding.FAddressBookBindingImpl;
import com.bratetra.kaoqin.databinding.FGroupBindingImpl;
import com.bratetra.kaoqin.databinding.FPersonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, so 0, which SparseIntArray.get returns for a missing key, can mean
   * a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYADDGROUP = 1;

  private static final int LAYOUT_ACTIVITYADDUSER = 2;

  private static final int LAYOUT_ACTIVITYADDRESSBOOK = 3;

  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 4;

  private static final int LAYOUT_ACTIVITYUSERDETAILS = 5;

  private static final int LAYOUT_DIALOGADDRESSBOOKSELECT = 6;

  private static final int LAYOUT_FADDRESSBOOK = 7;

  private static final int LAYOUT_FGROUP = 8;

  private static final int LAYOUT_FPERSON = 9;

  /**
   * Keyed by resource id and valued by the local constants; capacity 9 matches the nine entries
   * put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.activity_add_group, LAYOUT_ACTIVITYADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.activity_add_user, LAYOUT_ACTIVITYADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.activity_address_book, LAYOUT_ACTIVITYADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.activity_user_details, LAYOUT_ACTIVITYUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.kaoqin.R.layout.dialog_address_book_select, LAYOUT_DIALOGADDRESSBOOKSELECT);
    // Unqualified R resolves to this package's own R class, so these three entries use the same
    // kind of resource ids as the qualified ones above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_address_book, LAYOUT_FADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_group, LAYOUT_FGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_person, LAYOUT_FPERSON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.f_group (2131493026) gives 8 (LAYOUT_FGROUP); an id not put above
    // gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before any case is chosen, so a view without one fails with a
      // RuntimeException rather than producing a null binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDGROUP: {
          // The tag must equal this exact string; a matching resource id with any other tag throws
          // IllegalArgumentException naming the tag received.
          if("layout/activity_add_group_0".equals(tag)) {
            return new ActivityAddGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDUSER: {
          if("layout/activity_add_user_0".equals(tag)) {
            return new ActivityAddUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSBOOK: {
          if("layout/activity_address_book_0".equals(tag)) {
            return new ActivityAddressBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAILS: {
          if("layout/activity_group_details_0".equals(tag)) {
            return new ActivityGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAILS: {
          if("layout/activity_user_details_0".equals(tag)) {
            return new ActivityUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSBOOKSELECT: {
          if("layout/dialog_address_book_select_0".equals(tag)) {
            return new DialogAddressBookSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_book_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FADDRESSBOOK: {
          if("layout/f_address_book_0".equals(tag)) {
            return new FAddressBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FGROUP: {
          if("layout/f_group_0".equals(tag)) {
            return new FGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FPERSON: {
          if("layout/f_person_0".equals(tag)) {
            return new FPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_person is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; null signals a layout this
    // mapper does not handle.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag throws as in the single-view
      // overload; after that check the method returns null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not in the map, so 0 means no known
    // layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/f_group_0" gives 2131493026, the resource id of f_group; the Integer is
    // unboxed only after the null check, so an unknown tag cannot cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, so callers can receive null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, one for each dependency mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.bratetra.app_base.DataBinderMapperImpl());
    result.add(new com.bratetra.ble.DataBinderMapperImpl());
    result.add(new com.bratetra.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 17 property names keyed by id; the map is filled on first use, because a nested class's
   * static block runs only when that class is first initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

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
      sKeys.put(10, "inputType");
      sKeys.put(11, "msg");
      sKeys.put(12, "name");
      sKeys.put(13, "need");
      sKeys.put(14, "picWH");
      sKeys.put(15, "vm");
      sKeys.put(16, "vmApp");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps to the resource id of its
   * layout, with capacity 9 for the nine layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_add_group_0", com.bratetra.kaoqin.R.layout.activity_add_group);
      sKeys.put("layout/activity_add_user_0", com.bratetra.kaoqin.R.layout.activity_add_user);
      sKeys.put("layout/activity_address_book_0", com.bratetra.kaoqin.R.layout.activity_address_book);
      sKeys.put("layout/activity_group_details_0", com.bratetra.kaoqin.R.layout.activity_group_details);
      sKeys.put("layout/activity_user_details_0", com.bratetra.kaoqin.R.layout.activity_user_details);
      sKeys.put("layout/dialog_address_book_select_0", com.bratetra.kaoqin.R.layout.dialog_address_book_select);
      sKeys.put("layout/f_address_book_0", R.layout.f_address_book);
      sKeys.put("layout/f_group_0", R.layout.f_group);
      sKeys.put("layout/f_person_0", R.layout.f_person);
    }
  }
}
