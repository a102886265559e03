/*
 * Resolves data binding objects for this module's layouts. A layout resource id is first mapped to
 * a small local id, and then the root view's tag picks the concrete binding class. getLayoutId
 * does the reverse, from tag to resource id, and convertBrIdToString turns a BR property id back
 * into its name. Layouts this mapper does not know yield null, and collectDependencies lists the
 * mappers of the other modules.
 */
package com.tool.mowner.dzone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.mowner.dzone.databinding.ActivitySplashBindingImpl;
import com.tool.mowner.dzone.databinding.ActivitySplashBindingSw600dpImpl;
import com.tool.mowner.dzone.databinding.ActivityUserPrivBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means an
   * unknown layout.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_ACTIVITYUSERPRIV = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tool.mowner.dzone.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tool.mowner.dzone.R.layout.activity_user_priv, LAYOUT_ACTIVITYUSERPRIV);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 and fall through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant inflated the view, and the variant cannot be chosen
      // without it, so a missing tag on a known layout throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          // Two variants share activity_splash: a view tagged "layout-sw600dp/activity_splash_0"
          // gets the sw600dp binding, one tagged "layout/activity_splash_0" gets the default, and
          // any other tag throws.
          if ("layout-sw600dp/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPRIV: {
          if ("layout/activity_user_priv_0".equals(tag)) {
            return new ActivityUserPrivBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_priv is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root overload, and a null or empty array yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has several roots, so the switch has no cases and even a known layout with
      // a tagged first view returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "not found" value used above, and both splash tags resolve
    // to one resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id outside 0 to 23, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.bratetra.app_base.DataBinderMapperImpl());
    result.add(new com.bratetra.ble.DataBinderMapperImpl());
    result.add(new com.bratetra.chart.DataBinderMapperImpl());
    result.add(new com.bratetra.common.DataBinderMapperImpl());
    result.add(new com.bratetra.kaoqin.DataBinderMapperImpl());
    result.add(new com.bratetra.login.DataBinderMapperImpl());
    result.add(new com.bratetra.main.DataBinderMapperImpl());
    result.add(new com.bratetra.mine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class so the table is filled on first use, when the class initializes;
   * its entries mirror the BR constants one for one.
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

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings tested in getDataBinder, so any tag accepted there resolves
     * here to its layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout-sw600dp/activity_splash_0", com.tool.mowner.dzone.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_0", com.tool.mowner.dzone.R.layout.activity_splash);
      sKeys.put("layout/activity_user_priv_0", com.tool.mowner.dzone.R.layout.activity_user_priv);
    }
  }
}
