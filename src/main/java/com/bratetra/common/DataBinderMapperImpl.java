/*
 * Creates the generated binding for one of this module's layouts from its inflated root view,
 * after checking the root's tag. It also answers the reverse lookups data binding needs: tag to
 * layout id, and variable id to name. A layout resource id is first turned into a small private
 * index through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that index picks the Impl class.
 * InnerBrLookup and InnerLayoutIdLookup are static holder classes, so their tables are filled only
 * when first used.
 */
package com.bratetra.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.common.databinding.ActivityBaseAppBindingImpl;
import com.bratetra.common.databinding.DialogChooseBindingImpl;
import com.bratetra.common.databinding.DialogLoadingBindingImpl;
import com.bratetra.common.databinding.DialogTipsBindingImpl;
import com.bratetra.common.databinding.DialogTopPermissionBindingImpl;
import com.bratetra.common.databinding.ItemIndexItemBindingImpl;
import com.bratetra.common.databinding.ViewAppTitlebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their Impl classes; layouts of other modules fall through
 * (null or 0) to the mappers that collectDependencies lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0
   * checks read 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYBASEAPP = 1;

  private static final int LAYOUT_DIALOGCHOOSE = 2;

  private static final int LAYOUT_DIALOGLOADING = 3;

  private static final int LAYOUT_DIALOGTIPS = 4;

  private static final int LAYOUT_DIALOGTOPPERMISSION = 5;

  private static final int LAYOUT_ITEMINDEXITEM = 6;

  private static final int LAYOUT_VIEWAPPTITLEBAR = 7;

  /**
   * Capacity 7 matches the seven layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.activity_base_app, LAYOUT_ACTIVITYBASEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.dialog_choose, LAYOUT_DIALOGCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.dialog_top_permission, LAYOUT_DIALOGTOPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.item_index_item, LAYOUT_ITEMINDEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.common.R.layout.view_app_titlebar, LAYOUT_VIEWAPPTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // dialog_tips' resource id maps to 4 and reaches that case; a resource id from another module
    // maps to 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout folder and root index; only the default folder exists here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEAPP: {
          // The tag must be exactly the "_0" name. Any other tag throws instead of falling through
          // to null, so a mismatched layout fails loudly.
          if ("layout/activity_base_app_0".equals(tag)) {
            return new ActivityBaseAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSE: {
          if ("layout/dialog_choose_0".equals(tag)) {
            return new DialogChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if ("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPPERMISSION: {
          if ("layout/dialog_top_permission_0".equals(tag)) {
            return new DialogTopPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_top_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXITEM: {
          if ("layout/item_index_item_0".equals(tag)) {
            return new ItemIndexItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPTITLEBAR: {
          if ("layout/view_app_titlebar_0".equals(tag)) {
            return new ViewAppTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_titlebar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a merge root, so there is no multi-view binding to build.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same answer as an unknown tag.
      return 0;
    }
    // For example, "layout/dialog_loading_0" gives the dialog_loading resource id; an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from the table yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Same ids and names as BR, which matches the other modules' BR classes.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 24 covers ids 0 through 23.
     */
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

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same seven layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by their root tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_base_app_0", com.bratetra.common.R.layout.activity_base_app);
      sKeys.put("layout/dialog_choose_0", com.bratetra.common.R.layout.dialog_choose);
      sKeys.put("layout/dialog_loading_0", com.bratetra.common.R.layout.dialog_loading);
      sKeys.put("layout/dialog_tips_0", com.bratetra.common.R.layout.dialog_tips);
      sKeys.put("layout/dialog_top_permission_0", com.bratetra.common.R.layout.dialog_top_permission);
      sKeys.put("layout/item_index_item_0", com.bratetra.common.R.layout.item_index_item);
      sKeys.put("layout/view_app_titlebar_0", com.bratetra.common.R.layout.view_app_titlebar);
    }
  }
}
