/*
 * Maps this module's layout resource ids to their binding classes for the data-binding runtime. A
 * layout id first becomes a small local number through a table filled when the class loads. The
 * root view's tag, which must read exactly "layout/<name>_0", then picks the binding class. A
 * wrong or missing tag throws, and a layout of another module gives null. Reverse lookups turn a
 * tag string back into a layout id and a variable number into its name, each from its own static
 * table. The mapper also returns the mappers of the libraries and modules it depends on.
 */
package com.bratetra.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.mine.databinding.ActivityAboutMeBindingImpl;
import com.bratetra.mine.databinding.ActivityAddingRecordBindingImpl;
import com.bratetra.mine.databinding.ActivityLanguageBindingImpl;
import com.bratetra.mine.databinding.ActivityNotepadDetailsBindingImpl;
import com.bratetra.mine.databinding.ActivityPersonalOrganizersBindingImpl;
import com.bratetra.mine.databinding.ActivityPrecautionsBindingImpl;
import com.bratetra.mine.databinding.ActivitySecurityCenterBindingImpl;
import com.bratetra.mine.databinding.ActivitySettingBindingImpl;
import com.bratetra.mine.databinding.ActivityShareArchiveRecordsBindingImpl;
import com.bratetra.mine.databinding.ActivityUpdatePinBindingImpl;
import com.bratetra.mine.databinding.ActivityVersionBindingImpl;
import com.bratetra.mine.databinding.FMineBindingImpl;
import com.bratetra.mine.databinding.FReceivedSharedFilesBindingImpl;
import com.bratetra.mine.databinding.FSharedFilesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances resolve the same mappings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYADDINGRECORD = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 3;

  private static final int LAYOUT_ACTIVITYNOTEPADDETAILS = 4;

  private static final int LAYOUT_ACTIVITYPERSONALORGANIZERS = 5;

  private static final int LAYOUT_ACTIVITYPRECAUTIONS = 6;

  private static final int LAYOUT_ACTIVITYSECURITYCENTER = 7;

  private static final int LAYOUT_ACTIVITYSETTING = 8;

  private static final int LAYOUT_ACTIVITYSHAREARCHIVERECORDS = 9;

  private static final int LAYOUT_ACTIVITYUPDATEPIN = 10;

  private static final int LAYOUT_ACTIVITYVERSION = 11;

  private static final int LAYOUT_FMINE = 12;

  private static final int LAYOUT_FRECEIVEDSHAREDFILES = 13;

  private static final int LAYOUT_FSHAREDFILES = 14;

  /**
   * Keyed by R.layout id and valued by local number; the capacity of 14 matches the fourteen puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adding_record, LAYOUT_ACTIVITYADDINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notepad_details, LAYOUT_ACTIVITYNOTEPADDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_organizers, LAYOUT_ACTIVITYPERSONALORGANIZERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_precautions, LAYOUT_ACTIVITYPRECAUTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_center, LAYOUT_ACTIVITYSECURITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_archive_records, LAYOUT_ACTIVITYSHAREARCHIVERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_pin, LAYOUT_ACTIVITYUPDATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version, LAYOUT_ACTIVITYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_mine, LAYOUT_FMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_received_shared_files, LAYOUT_FRECEIVEDSHAREDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_shared_files, LAYOUT_FSHAREDFILES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.f_mine, 2131493029, looks up to 12 (LAYOUT_FMINE), while a layout id from
    // another module looks up to 0 and skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a view with no tag throws even when its layout is
      // known.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only its exact "_0" tag string; any other string, or a tag that is not
      // a String, fails equals and throws IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDINGRECORD: {
          if ("layout/activity_adding_record_0".equals(tag)) {
            return new ActivityAddingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adding_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEPADDETAILS: {
          if ("layout/activity_notepad_details_0".equals(tag)) {
            return new ActivityNotepadDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notepad_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALORGANIZERS: {
          if ("layout/activity_personal_organizers_0".equals(tag)) {
            return new ActivityPersonalOrganizersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_organizers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRECAUTIONS: {
          if ("layout/activity_precautions_0".equals(tag)) {
            return new ActivityPrecautionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_precautions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYCENTER: {
          if ("layout/activity_security_center_0".equals(tag)) {
            return new ActivitySecurityCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREARCHIVERECORDS: {
          if ("layout/activity_share_archive_records_0".equals(tag)) {
            return new ActivityShareArchiveRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_archive_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPIN: {
          if ("layout/activity_update_pin_0".equals(tag)) {
            return new ActivityUpdatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSION: {
          if ("layout/activity_version_0".equals(tag)) {
            return new ActivityVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FMINE: {
          // Example: layout 12 with tag "layout/f_mine_0" yields an FMineBindingImpl built on this
          // view.
          if ("layout/f_mine_0".equals(tag)) {
            return new FMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRECEIVEDSHAREDFILES: {
          if ("layout/f_received_shared_files_0".equals(tag)) {
            return new FReceivedSharedFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_received_shared_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FSHAREDFILES: {
          if ("layout/f_shared_files_0".equals(tag)) {
            return new FSharedFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for f_shared_files is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the fourteen
    // cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws just as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts has a case here, so a known layout whose first view is
      // tagged still falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the R.layout id for a tag, or 0 when the tag is null or is not one of the fourteen
   * strings; for example, "layout/activity_version_0" gives 2131492934.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids unboxing a missing entry, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for an id in InnerBrLookup, or null for any id outside 0 to
   * 14, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on each call, so the caller can consult those
   * mappers for layouts and ids not listed here. The capacity of 7 equals the seven entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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
   * Keeping the table in a nested class means it is built only when convertBrIdToString first
   * touches it, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Keys 0 to 14 follow the alphabetical order of the names, with _all at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "arrowVisible");
      sKeys.put(3, "canSelected");
      sKeys.put(4, "data");
      sKeys.put(5, "desc");
      sKeys.put(6, "descHint");
      sKeys.put(7, "descPic");
      sKeys.put(8, "inputType");
      sKeys.put(9, "msg");
      sKeys.put(10, "name");
      sKeys.put(11, "need");
      sKeys.put(12, "picWH");
      sKeys.put(13, "vm");
      sKeys.put(14, "vmApp");
    }
  }

  /**
   * Inverse of the tag strings checked in getDataBinder: each "layout/<name>_0" tag maps to its
   * R.layout id. Like InnerBrLookup, the table is built only on the first getLayoutId call that
   * reaches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
      sKeys.put("layout/activity_adding_record_0", R.layout.activity_adding_record);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_notepad_details_0", R.layout.activity_notepad_details);
      sKeys.put("layout/activity_personal_organizers_0", R.layout.activity_personal_organizers);
      sKeys.put("layout/activity_precautions_0", R.layout.activity_precautions);
      sKeys.put("layout/activity_security_center_0", R.layout.activity_security_center);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_archive_records_0", R.layout.activity_share_archive_records);
      sKeys.put("layout/activity_update_pin_0", R.layout.activity_update_pin);
      sKeys.put("layout/activity_version_0", R.layout.activity_version);
      sKeys.put("layout/f_mine_0", R.layout.f_mine);
      sKeys.put("layout/f_received_shared_files_0", R.layout.f_received_shared_files);
      sKeys.put("layout/f_shared_files_0", R.layout.f_shared_files);
    }
  }
}
