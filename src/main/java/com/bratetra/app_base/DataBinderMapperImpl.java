/*
 * Maps this module's data-bound layouts to their binding classes and back. A caller passes an
 * R.layout id to getDataBinder, which turns it into a dense local number from 1 to 67 through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then routes the number
 * to one of two switch methods, which accept the view only if its tag equals the expected string
 * and then build the matching BindingImpl. getLayoutId works the other way, from such a tag string
 * to the R.layout id; convertBrIdToString turns a binding variable id into its name;
 * collectDependencies hands back the mappers of six other modules. All lookup tables are static,
 * filled once when their class is first used, and only read afterwards.
 */
package com.bratetra.app_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.app_base.databinding.DialogAddFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogAppUploadBindingImpl;
import com.bratetra.app_base.databinding.DialogCateBindingImpl;
import com.bratetra.app_base.databinding.DialogChangePinBindingImpl;
import com.bratetra.app_base.databinding.DialogCheckLanguagerBindingImpl;
import com.bratetra.app_base.databinding.DialogCheckPinBindingImpl;
import com.bratetra.app_base.databinding.DialogClaimSuccessBindingImpl;
import com.bratetra.app_base.databinding.DialogClaimVipBindingImpl;
import com.bratetra.app_base.databinding.DialogClearCacheBindingImpl;
import com.bratetra.app_base.databinding.DialogCloudBackupBindingImpl;
import com.bratetra.app_base.databinding.DialogCreateBindingImpl;
import com.bratetra.app_base.databinding.DialogCreateFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogCreateFolderBottomBindingImpl;
import com.bratetra.app_base.databinding.DialogDeleteAllBindingImpl;
import com.bratetra.app_base.databinding.DialogDeleteEquipmentBindingImpl;
import com.bratetra.app_base.databinding.DialogDeleteFileBindingImpl;
import com.bratetra.app_base.databinding.DialogDeleteFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogDeleteFriendBindingImpl;
import com.bratetra.app_base.databinding.DialogDetailMoreBindingImpl;
import com.bratetra.app_base.databinding.DialogDisbandGroupBindingImpl;
import com.bratetra.app_base.databinding.DialogDismissGroupBindingImpl;
import com.bratetra.app_base.databinding.DialogDownAllFileBindingImpl;
import com.bratetra.app_base.databinding.DialogDownOkBindingImpl;
import com.bratetra.app_base.databinding.DialogEditBindingImpl;
import com.bratetra.app_base.databinding.DialogExportAddressBookBindingImpl;
import com.bratetra.app_base.databinding.DialogExportBindingImpl;
import com.bratetra.app_base.databinding.DialogExportFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogFileMoreBindingImpl;
import com.bratetra.app_base.databinding.DialogImportDataAddressBossCheckBindingImpl;
import com.bratetra.app_base.databinding.DialogInputErrBindingImpl;
import com.bratetra.app_base.databinding.DialogInputGroupNameBindingImpl;
import com.bratetra.app_base.databinding.DialogIsSaveEquipmentBindingImpl;
import com.bratetra.app_base.databinding.DialogLightBindingImpl;
import com.bratetra.app_base.databinding.DialogLoginClocdSpaceBindingImpl;
import com.bratetra.app_base.databinding.DialogMoveBindingImpl;
import com.bratetra.app_base.databinding.DialogMoveTipBindingImpl;
import com.bratetra.app_base.databinding.DialogOneClickRestoreBindingImpl;
import com.bratetra.app_base.databinding.DialogOutBindingImpl;
import com.bratetra.app_base.databinding.DialogPersonalNotepadFileBindingImpl;
import com.bratetra.app_base.databinding.DialogPinErrorTipBindingImpl;
import com.bratetra.app_base.databinding.DialogResetFileNameBindingImpl;
import com.bratetra.app_base.databinding.DialogResetFolderNameBindingImpl;
import com.bratetra.app_base.databinding.DialogRestFileNameBindingImpl;
import com.bratetra.app_base.databinding.DialogSaveBindingImpl;
import com.bratetra.app_base.databinding.DialogSelectFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogSelectSaveLogBindingImpl;
import com.bratetra.app_base.databinding.DialogShareFolderBindingImpl;
import com.bratetra.app_base.databinding.DialogTextTipBindingImpl;
import com.bratetra.app_base.databinding.DialogUploadClocdOneKeyBindingImpl;
import com.bratetra.app_base.databinding.DialogVipExpiredBindingImpl;
import com.bratetra.app_base.databinding.DialogVipReminderBindingImpl;
import com.bratetra.app_base.databinding.DialogYsAndUserBindingImpl;
import com.bratetra.app_base.databinding.DropdownItemGroupBindingImpl;
import com.bratetra.app_base.databinding.ItemDialogCateBindingImpl;
import com.bratetra.app_base.databinding.ItemFileBindingImpl;
import com.bratetra.app_base.databinding.ItemGroupBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalDetailImgBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalInputBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalNDHANBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalNDHBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalOrganizersBindingImpl;
import com.bratetra.app_base.databinding.ItemPersonalPicBindingImpl;
import com.bratetra.app_base.databinding.ItemSelectFolderBindingImpl;
import com.bratetra.app_base.databinding.LoginBleItemBindingImpl;
import com.bratetra.app_base.databinding.TestBindingImpl;
import com.bratetra.app_base.databinding.ViewNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the abstract lookups of DataBinderMapper. Instances hold no fields of their own, so
 * every instance reads the same static tables and creating more of them costs nothing beyond the
 * object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 67 with no gaps, in the same alphabetical order as the
   * layout names. 0 is never used, because SparseIntArray.get returns 0 for a key it lacks and
   * getDataBinder treats 0 as a layout that does not belong here. A new layout needs four things:
   * the next free number, an entry in the static block, a case in the switch method its bucket
   * selects, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DIALOGADDFOLDER = 1;

  private static final int LAYOUT_DIALOGAPPUPLOAD = 2;

  private static final int LAYOUT_DIALOGCATE = 3;

  private static final int LAYOUT_DIALOGCHANGEPIN = 4;

  private static final int LAYOUT_DIALOGCHECKLANGUAGER = 5;

  private static final int LAYOUT_DIALOGCHECKPIN = 6;

  private static final int LAYOUT_DIALOGCLAIMSUCCESS = 7;

  private static final int LAYOUT_DIALOGCLAIMVIP = 8;

  private static final int LAYOUT_DIALOGCLEARCACHE = 9;

  /**
   * Number 10, (10 - 1) / 50 = 0, so this layout is built in internalGetViewDataBinding0 like
   * every number up to 50.
   */
  private static final int LAYOUT_DIALOGCLOUDBACKUP = 10;

  private static final int LAYOUT_DIALOGCREATE = 11;

  private static final int LAYOUT_DIALOGCREATEFOLDER = 12;

  private static final int LAYOUT_DIALOGCREATEFOLDERBOTTOM = 13;

  private static final int LAYOUT_DIALOGDELETEALL = 14;

  private static final int LAYOUT_DIALOGDELETEEQUIPMENT = 15;

  private static final int LAYOUT_DIALOGDELETEFILE = 16;

  private static final int LAYOUT_DIALOGDELETEFOLDER = 17;

  private static final int LAYOUT_DIALOGDELETEFRIEND = 18;

  private static final int LAYOUT_DIALOGDETAILMORE = 19;

  private static final int LAYOUT_DIALOGDISBANDGROUP = 20;

  private static final int LAYOUT_DIALOGDISMISSGROUP = 21;

  private static final int LAYOUT_DIALOGDOWNALLFILE = 22;

  private static final int LAYOUT_DIALOGDOWNOK = 23;

  private static final int LAYOUT_DIALOGEDIT = 24;

  private static final int LAYOUT_DIALOGEXPORT = 25;

  private static final int LAYOUT_DIALOGEXPORTADDRESSBOOK = 26;

  private static final int LAYOUT_DIALOGEXPORTFOLDER = 27;

  private static final int LAYOUT_DIALOGFILEMORE = 28;

  /**
   * Numbers are assigned by position in the sorted list, not by meaning, so inserting a layout
   * alphabetically before this one would shift every later number and the bucket boundary.
   */
  private static final int LAYOUT_DIALOGIMPORTDATAADDRESSBOSSCHECK = 29;

  private static final int LAYOUT_DIALOGINPUTERR = 30;

  private static final int LAYOUT_DIALOGINPUTGROUPNAME = 31;

  private static final int LAYOUT_DIALOGISSAVEEQUIPMENT = 32;

  private static final int LAYOUT_DIALOGLIGHT = 33;

  private static final int LAYOUT_DIALOGLOGINCLOCDSPACE = 34;

  private static final int LAYOUT_DIALOGMOVE = 35;

  private static final int LAYOUT_DIALOGMOVETIP = 36;

  private static final int LAYOUT_DIALOGONECLICKRESTORE = 37;

  private static final int LAYOUT_DIALOGOUT = 38;

  private static final int LAYOUT_DIALOGPERSONALNOTEPADFILE = 39;

  private static final int LAYOUT_DIALOGPINERRORTIP = 40;

  private static final int LAYOUT_DIALOGRESETFILENAME = 41;

  private static final int LAYOUT_DIALOGRESETFOLDERNAME = 42;

  /**
   * dialog_rest_file_name is a separate layout from dialog_reset_file_name at 41. Each has its own
   * number, tag and binding class, and the tables below keep them apart.
   */
  private static final int LAYOUT_DIALOGRESTFILENAME = 43;

  private static final int LAYOUT_DIALOGSAVE = 44;

  private static final int LAYOUT_DIALOGSELECTFOLDER = 45;

  private static final int LAYOUT_DIALOGSELECTSAVELOG = 46;

  private static final int LAYOUT_DIALOGSHAREFOLDER = 47;

  private static final int LAYOUT_DIALOGTEXTTIP = 48;

  private static final int LAYOUT_DIALOGUPLOADCLOCDONEKEY = 49;

  /**
   * Last number of the first bucket: (50 - 1) / 50 = 0, so dialog_vip_expired is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGVIPEXPIRED = 50;

  /**
   * First number of the second bucket: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
   * Renumbering a layout across this boundary means moving its case to the other method.
   */
  private static final int LAYOUT_DIALOGVIPREMINDER = 51;

  private static final int LAYOUT_DIALOGYSANDUSER = 52;

  private static final int LAYOUT_DROPDOWNITEMGROUP = 53;

  private static final int LAYOUT_ITEMDIALOGCATE = 54;

  private static final int LAYOUT_ITEMFILE = 55;

  private static final int LAYOUT_ITEMGROUP = 56;

  private static final int LAYOUT_ITEMPERSON = 57;

  private static final int LAYOUT_ITEMPERSONALDETAILIMG = 58;

  private static final int LAYOUT_ITEMPERSONALINPUT = 59;

  /**
   * item_personal_n_d_h and item_personal_n_d_h_a_n at 61 are distinct layouts. Their tags are
   * compared whole, so one never matches the other even though one name starts with the other.
   */
  private static final int LAYOUT_ITEMPERSONALNDH = 60;

  private static final int LAYOUT_ITEMPERSONALNDHAN = 61;

  private static final int LAYOUT_ITEMPERSONALORGANIZERS = 62;

  private static final int LAYOUT_ITEMPERSONALPIC = 63;

  private static final int LAYOUT_ITEMSELECTFOLDER = 64;

  private static final int LAYOUT_LOGINBLEITEM = 65;

  private static final int LAYOUT_TEST = 66;

  /**
   * Highest local number; 67 is also the entry count that the lookup tables are sized for.
   */
  private static final int LAYOUT_VIEWNODATA = 67;

  /**
   * Keyed by the R.layout id, which can be any resource integer, and valued by the local number
   * above. The initial capacity of 67 fits all entries, so the static block never makes it grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // This block runs after the field initializer above because static initializers execute in
    // text order; if it came first, put would be called on a null field. A layout without an entry
    // here makes getDataBinder return null for it even when a case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_folder, LAYOUT_DIALOGADDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_upload, LAYOUT_DIALOGAPPUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cate, LAYOUT_DIALOGCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_pin, LAYOUT_DIALOGCHANGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_languager, LAYOUT_DIALOGCHECKLANGUAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_pin, LAYOUT_DIALOGCHECKPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_claim_success, LAYOUT_DIALOGCLAIMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_claim_vip, LAYOUT_DIALOGCLAIMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_cache, LAYOUT_DIALOGCLEARCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_backup, LAYOUT_DIALOGCLOUDBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create, LAYOUT_DIALOGCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_folder, LAYOUT_DIALOGCREATEFOLDER);
    // dialog_create_folder_bottom has its own number, 13, apart from dialog_create_folder at 12
    // and dialog_create at 11.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_folder_bottom, LAYOUT_DIALOGCREATEFOLDERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_all, LAYOUT_DIALOGDELETEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_equipment, LAYOUT_DIALOGDELETEEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_file, LAYOUT_DIALOGDELETEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_folder, LAYOUT_DIALOGDELETEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_friend, LAYOUT_DIALOGDELETEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_more, LAYOUT_DIALOGDETAILMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disband_group, LAYOUT_DIALOGDISBANDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dismiss_group, LAYOUT_DIALOGDISMISSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_all_file, LAYOUT_DIALOGDOWNALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_ok, LAYOUT_DIALOGDOWNOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export, LAYOUT_DIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_address_book, LAYOUT_DIALOGEXPORTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_folder, LAYOUT_DIALOGEXPORTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_more, LAYOUT_DIALOGFILEMORE);
    // Each put maps one R.layout id to one local number. SparseIntArray.put replaces on a repeated
    // key, so two layouts sharing an id would leave only the later mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_import_data_address_boss_check, LAYOUT_DIALOGIMPORTDATAADDRESSBOSSCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_err, LAYOUT_DIALOGINPUTERR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_group_name, LAYOUT_DIALOGINPUTGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_is_save_equipment, LAYOUT_DIALOGISSAVEEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_light, LAYOUT_DIALOGLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_clocd_space, LAYOUT_DIALOGLOGINCLOCDSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move, LAYOUT_DIALOGMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move_tip, LAYOUT_DIALOGMOVETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_click_restore, LAYOUT_DIALOGONECLICKRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_out, LAYOUT_DIALOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_personal_notepad_file, LAYOUT_DIALOGPERSONALNOTEPADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin_error_tip, LAYOUT_DIALOGPINERRORTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reset_file_name, LAYOUT_DIALOGRESETFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reset_folder_name, LAYOUT_DIALOGRESETFOLDERNAME);
    // Kept next to the dialog_reset_file_name entry but bound to its own constant, 43.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rest_file_name, LAYOUT_DIALOGRESTFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save, LAYOUT_DIALOGSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_folder, LAYOUT_DIALOGSELECTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_save_log, LAYOUT_DIALOGSELECTSAVELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_folder, LAYOUT_DIALOGSHAREFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_tip, LAYOUT_DIALOGTEXTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_clocd_one_key, LAYOUT_DIALOGUPLOADCLOCDONEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_expired, LAYOUT_DIALOGVIPEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_reminder, LAYOUT_DIALOGVIPREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ys_and_user, LAYOUT_DIALOGYSANDUSER);
    // First entry whose number, 53, falls in the second bucket among the non-dialog layouts; the
    // rest of this block continues with item and view layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_item_group, LAYOUT_DROPDOWNITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_cate, LAYOUT_ITEMDIALOGCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person, LAYOUT_ITEMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_detail_img, LAYOUT_ITEMPERSONALDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_input, LAYOUT_ITEMPERSONALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_n_d_h, LAYOUT_ITEMPERSONALNDH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_n_d_h_a_n, LAYOUT_ITEMPERSONALNDHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_organizers, LAYOUT_ITEMPERSONALORGANIZERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_pic, LAYOUT_ITEMPERSONALPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_folder, LAYOUT_ITEMSELECTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_ble_item, LAYOUT_LOGINBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test, LAYOUT_TEST);
    // Last of the 67 entries; after this block the table is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_data, LAYOUT_VIEWNODATA);
  }

  /**
   * Handles local numbers 1 to 50. In each case the view's tag must equal exactly "layout/<layout
   * name>_0". Because equals compares whole strings, any tag of another form, or a tag that is not
   * a String, throws IllegalArgumentException naming the layout and echoing the tag received.
   * Example: number 3 with tag "layout/dialog_cate_0" returns a new DialogCateBindingImpl; number
   * 3 with tag "layout/dialog_cate_1" throws with "Received: layout/dialog_cate_1".
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switching on the dense local number keeps the case labels to the constants declared above.
    switch(internalId) {
      case  LAYOUT_DIALOGADDFOLDER: {
        // The literal comes first so equals is always called on a non-null string. A null tag
        // would simply fail the test, though getDataBinder already rejects null before calling
        // here.
        if ("layout/dialog_add_folder_0".equals(tag)) {
          return new DialogAddFolderBindingImpl(component, view);
        }
        // Throwing here, instead of falling through to the null at the end, separates a recognised
        // layout whose view carries the wrong tag from a layout this method does not handle.
        throw new IllegalArgumentException("The tag for dialog_add_folder is invalid. Received: " + tag);
      }
      // Number 2; the tag must be the app_upload string and nothing longer, so a tag with extra
      // text before or after it throws.
      case  LAYOUT_DIALOGAPPUPLOAD: {
        if ("layout/dialog_app_upload_0".equals(tag)) {
          return new DialogAppUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCATE: {
        if ("layout/dialog_cate_0".equals(tag)) {
          return new DialogCateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEPIN: {
        if ("layout/dialog_change_pin_0".equals(tag)) {
          return new DialogChangePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKLANGUAGER: {
        if ("layout/dialog_check_languager_0".equals(tag)) {
          return new DialogCheckLanguagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_languager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKPIN: {
        if ("layout/dialog_check_pin_0".equals(tag)) {
          return new DialogCheckPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_pin is invalid. Received: " + tag);
      }
      // Number 7. The message built on failure concatenates the tag, so a non-String tag is shown
      // through its toString.
      case  LAYOUT_DIALOGCLAIMSUCCESS: {
        if ("layout/dialog_claim_success_0".equals(tag)) {
          return new DialogClaimSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_claim_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLAIMVIP: {
        if ("layout/dialog_claim_vip_0".equals(tag)) {
          return new DialogClaimVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_claim_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEARCACHE: {
        if ("layout/dialog_clear_cache_0".equals(tag)) {
          return new DialogClearCacheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clear_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOUDBACKUP: {
        if ("layout/dialog_cloud_backup_0".equals(tag)) {
          return new DialogCloudBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cloud_backup is invalid. Received: " + tag);
      }
      // Exact comparison keeps dialog_create apart from dialog_create_folder:
      // "layout/dialog_create_folder_0" never satisfies this case, only the one for number 12.
      case  LAYOUT_DIALOGCREATE: {
        if ("layout/dialog_create_0".equals(tag)) {
          return new DialogCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEFOLDER: {
        if ("layout/dialog_create_folder_0".equals(tag)) {
          return new DialogCreateFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEFOLDERBOTTOM: {
        if ("layout/dialog_create_folder_bottom_0".equals(tag)) {
          return new DialogCreateFolderBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_folder_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEALL: {
        if ("layout/dialog_delete_all_0".equals(tag)) {
          return new DialogDeleteAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_all is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEEQUIPMENT: {
        if ("layout/dialog_delete_equipment_0".equals(tag)) {
          return new DialogDeleteEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_equipment is invalid. Received: " + tag);
      }
      // Number 16, (16 - 1) / 50 = 0. A matching tag always yields a fresh binding object; nothing
      // is cached between calls.
      case  LAYOUT_DIALOGDELETEFILE: {
        if ("layout/dialog_delete_file_0".equals(tag)) {
          return new DialogDeleteFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEFOLDER: {
        if ("layout/dialog_delete_folder_0".equals(tag)) {
          return new DialogDeleteFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEFRIEND: {
        if ("layout/dialog_delete_friend_0".equals(tag)) {
          return new DialogDeleteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILMORE: {
        if ("layout/dialog_detail_more_0".equals(tag)) {
          return new DialogDetailMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISBANDGROUP: {
        if ("layout/dialog_disband_group_0".equals(tag)) {
          return new DialogDisbandGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_disband_group is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISMISSGROUP: {
        if ("layout/dialog_dismiss_group_0".equals(tag)) {
          return new DialogDismissGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dismiss_group is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNALLFILE: {
        if ("layout/dialog_down_all_file_0".equals(tag)) {
          return new DialogDownAllFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_all_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNOK: {
        if ("layout/dialog_down_ok_0".equals(tag)) {
          return new DialogDownOkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_ok is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDIT: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new DialogEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      // dialog_export is tested against its own tag only; dialog_export_address_book and
      // dialog_export_folder have cases of their own at 26 and 27.
      case  LAYOUT_DIALOGEXPORT: {
        if ("layout/dialog_export_0".equals(tag)) {
          return new DialogExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_export is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPORTADDRESSBOOK: {
        if ("layout/dialog_export_address_book_0".equals(tag)) {
          return new DialogExportAddressBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_export_address_book is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPORTFOLDER: {
        if ("layout/dialog_export_folder_0".equals(tag)) {
          return new DialogExportFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_export_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILEMORE: {
        if ("layout/dialog_file_more_0".equals(tag)) {
          return new DialogFileMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_more is invalid. Received: " + tag);
      }
      // Number 29; the long tag string must match the entry in InnerLayoutIdLookup character for
      // character, or this case throws.
      case  LAYOUT_DIALOGIMPORTDATAADDRESSBOSSCHECK: {
        if ("layout/dialog_import_data_address_boss_check_0".equals(tag)) {
          return new DialogImportDataAddressBossCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_import_data_address_boss_check is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTERR: {
        if ("layout/dialog_input_err_0".equals(tag)) {
          return new DialogInputErrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_err is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTGROUPNAME: {
        if ("layout/dialog_input_group_name_0".equals(tag)) {
          return new DialogInputGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_group_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGISSAVEEQUIPMENT: {
        if ("layout/dialog_is_save_equipment_0".equals(tag)) {
          return new DialogIsSaveEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_is_save_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIGHT: {
        if ("layout/dialog_light_0".equals(tag)) {
          return new DialogLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_light is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINCLOCDSPACE: {
        if ("layout/dialog_login_clocd_space_0".equals(tag)) {
          return new DialogLoginClocdSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_clocd_space is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOVE: {
        if ("layout/dialog_move_0".equals(tag)) {
          return new DialogMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOVETIP: {
        if ("layout/dialog_move_tip_0".equals(tag)) {
          return new DialogMoveTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGONECLICKRESTORE: {
        if ("layout/dialog_one_click_restore_0".equals(tag)) {
          return new DialogOneClickRestoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_click_restore is invalid. Received: " + tag);
      }
      // Number 38. The case block's return and throw mean control never falls into the next case.
      case  LAYOUT_DIALOGOUT: {
        if ("layout/dialog_out_0".equals(tag)) {
          return new DialogOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERSONALNOTEPADFILE: {
        if ("layout/dialog_personal_notepad_file_0".equals(tag)) {
          return new DialogPersonalNotepadFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_personal_notepad_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPINERRORTIP: {
        if ("layout/dialog_pin_error_tip_0".equals(tag)) {
          return new DialogPinErrorTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pin_error_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESETFILENAME: {
        if ("layout/dialog_reset_file_name_0".equals(tag)) {
          return new DialogResetFileNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reset_file_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESETFOLDERNAME: {
        if ("layout/dialog_reset_folder_name_0".equals(tag)) {
          return new DialogResetFolderNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reset_folder_name is invalid. Received: " + tag);
      }
      // Case for number 43, dialog_rest_file_name; it checks "layout/dialog_rest_file_name_0", not
      // the reset tag tested for 41.
      case  LAYOUT_DIALOGRESTFILENAME: {
        if ("layout/dialog_rest_file_name_0".equals(tag)) {
          return new DialogRestFileNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rest_file_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVE: {
        if ("layout/dialog_save_0".equals(tag)) {
          return new DialogSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTFOLDER: {
        if ("layout/dialog_select_folder_0".equals(tag)) {
          return new DialogSelectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTSAVELOG: {
        if ("layout/dialog_select_save_log_0".equals(tag)) {
          return new DialogSelectSaveLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_save_log is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREFOLDER: {
        if ("layout/dialog_share_folder_0".equals(tag)) {
          return new DialogShareFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTTIP: {
        if ("layout/dialog_text_tip_0".equals(tag)) {
          return new DialogTextTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADCLOCDONEKEY: {
        if ("layout/dialog_upload_clocd_one_key_0".equals(tag)) {
          return new DialogUploadClocdOneKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_clocd_one_key is invalid. Received: " + tag);
      }
      // Last case of this method; 50 is the highest number that index 0 in getDataBinder sends
      // here.
      case  LAYOUT_DIALOGVIPEXPIRED: {
        if ("layout/dialog_vip_expired_0".equals(tag)) {
          return new DialogVipExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_expired is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, such as 0 or 51 to 67. getDataBinder never
    // passes those, because its bucket split sends 51 to 67 to internalGetViewDataBinding1 and
    // stops 0 earlier.
    return null;
  }

  /**
   * Handles local numbers 51 to 67 with the same exact-tag rule as internalGetViewDataBinding0: a
   * matching tag builds the binding, any other tag throws IllegalArgumentException. Example:
   * number 55 with tag "layout/item_file_0" returns a new ItemFileBindingImpl.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first one routed here: (51 - 1) / 50 = 1.
      case  LAYOUT_DIALOGVIPREMINDER: {
        if ("layout/dialog_vip_reminder_0".equals(tag)) {
          return new DialogVipReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_reminder is invalid. Received: " + tag);
      }
      // Number 52. The name ys_and_user is used as it stands in both the tag and the message.
      case  LAYOUT_DIALOGYSANDUSER: {
        if ("layout/dialog_ys_and_user_0".equals(tag)) {
          return new DialogYsAndUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ys_and_user is invalid. Received: " + tag);
      }
      // Number 53, (53 - 1) / 50 = 1. The tag must be "layout/dropdown_item_group_0";
      // "layout/item_group_0" belongs to number 56 instead.
      case  LAYOUT_DROPDOWNITEMGROUP: {
        if ("layout/dropdown_item_group_0".equals(tag)) {
          return new DropdownItemGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_item_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGCATE: {
        if ("layout/item_dialog_cate_0".equals(tag)) {
          return new ItemDialogCateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_cate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILE: {
        if ("layout/item_file_0".equals(tag)) {
          return new ItemFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUP: {
        if ("layout/item_group_0".equals(tag)) {
          return new ItemGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
      }
      // Number 57. item_person is matched whole, so tags of the longer item_personal layouts never
      // reach this binding.
      case  LAYOUT_ITEMPERSON: {
        if ("layout/item_person_0".equals(tag)) {
          return new ItemPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALDETAILIMG: {
        if ("layout/item_personal_detail_img_0".equals(tag)) {
          return new ItemPersonalDetailImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_detail_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALINPUT: {
        if ("layout/item_personal_input_0".equals(tag)) {
          return new ItemPersonalInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_input is invalid. Received: " + tag);
      }
      // Number 60. The whole-string test keeps "layout/item_personal_n_d_h_a_n_0" from matching
      // here; that tag is handled by the next case.
      case  LAYOUT_ITEMPERSONALNDH: {
        if ("layout/item_personal_n_d_h_0".equals(tag)) {
          return new ItemPersonalNDHBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_n_d_h is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALNDHAN: {
        if ("layout/item_personal_n_d_h_a_n_0".equals(tag)) {
          return new ItemPersonalNDHANBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_n_d_h_a_n is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALORGANIZERS: {
        if ("layout/item_personal_organizers_0".equals(tag)) {
          return new ItemPersonalOrganizersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_organizers is invalid. Received: " + tag);
      }
      // Number 63. Like every case, it either returns a new binding or throws, never null.
      case  LAYOUT_ITEMPERSONALPIC: {
        if ("layout/item_personal_pic_0".equals(tag)) {
          return new ItemPersonalPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTFOLDER: {
        if ("layout/item_select_folder_0".equals(tag)) {
          return new ItemSelectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_folder is invalid. Received: " + tag);
      }
      // Number 65, (65 - 1) / 50 = 1; the tag must be "layout/login_ble_item_0".
      case  LAYOUT_LOGINBLEITEM: {
        if ("layout/login_ble_item_0".equals(tag)) {
          return new LoginBleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_ble_item is invalid. Received: " + tag);
      }
      // Number 66, the layout named test, handled like any other layout.
      case  LAYOUT_TEST: {
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      // Last case overall, number 67, (67 - 1) / 50 = 1.
      case  LAYOUT_VIEWNODATA: {
        if ("layout/view_no_data_0".equals(tag)) {
          return new ViewNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_data is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case here, such as 1 to 50, which getDataBinder sends to
    // the other method instead.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null for a layout id this
   * mapper does not know, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag text does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id missing from the table, so a layout from another
    // module, or any id not registered in the static block, yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this module. For 0 the method skips every check and returns
    // null at the end without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch methods compare the same object this
      // null check saw.
      final Object tag = view.getTag();
      // A missing tag fails here with a plain RuntimeException before any binding is built; a
      // non-null tag with the wrong text gets the more specific IllegalArgumentException later.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 1-based number into buckets of 50: (n - 1) / 50 gives 0 for 1 to 50 and 1 for
      // 51 to 67, e.g. 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1 first keeps 50
      // in the first bucket; without it, 50 / 50 = 1 would send dialog_vip_expired to the method
      // that has no case for it and null would come back.
      int index = (localizedLayoutId - 1) / 50;
      // Only indexes 0 and 1 have a case. With 67 numbers the highest index is (67 - 1) / 50 = 1,
      // so both buckets cover them all; a local number above 100 would give index 2, which has no
      // case, and fall through to null.
      switch(index) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layout ids this mapper does not know.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. Every path ends in null or an
   * exception, so none of this module's 67 layouts is bound through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, which also guarantees that views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout of this module, the first view must still carry a tag, or RuntimeException is
    // thrown; views after the first are not examined.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Turns a tag string such as "layout/item_file_0" into R.layout.item_file, or returns 0 when the
   * tag is null or not listed. The first read of InnerLayoutIdLookup.sKeys makes the JVM
   * initialise that holder class, so its map is filled on first use rather than when this class
   * loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered up front with 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, e.g. "layout/dialog_cate_1".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; unboxing a null Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Example: 12 gives "vm" and 3
   * gives "data"; SparseArray.get returns null for any id outside 0 to 13, and that null is
   * returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding a new mapper for each of six modules: the data
   * binding library's base adapters, three mappers under one other package root, and two under
   * this module's own package root. The capacity of 6 matches the six adds, and the list keeps the
   * order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.bratetra.ble.DataBinderMapperImpl());
    result.add(new com.bratetra.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table of binding variables. As a nested static class it is
   * initialised only when convertBrIdToString first reads sKeys. Keys run without gaps from 0 to
   * 13, and the capacity of 14 equals the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 holds "_all", and ids 1 to 13 follow the names in alphabetical order, e.g. 1 is
      // "arrowVisible" and 13 is "vmApp".
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowVisible");
      sKeys.put(2, "canSelected");
      sKeys.put(3, "data");
      sKeys.put(4, "desc");
      sKeys.put(5, "descHint");
      sKeys.put(6, "descPic");
      sKeys.put(7, "inputType");
      sKeys.put(8, "msg");
      sKeys.put(9, "name");
      sKeys.put(10, "need");
      sKeys.put(11, "picWH");
      sKeys.put(12, "vm");
      sKeys.put(13, "vmApp");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId reads. It has 67 keys, one per layout, each
   * the exact tag string the switch methods test. HashMap rounds the initial capacity of 67 up to
   * 128, whose resize threshold of 96 at the default load factor exceeds 67, so filling the map
   * never rehashes.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key is identical to the literal in the matching case, so a tag that getLayoutId
      // resolves to a layout is the same text the switch methods accept for that layout.
      sKeys.put("layout/dialog_add_folder_0", R.layout.dialog_add_folder);
      sKeys.put("layout/dialog_app_upload_0", R.layout.dialog_app_upload);
      sKeys.put("layout/dialog_cate_0", R.layout.dialog_cate);
      sKeys.put("layout/dialog_change_pin_0", R.layout.dialog_change_pin);
      sKeys.put("layout/dialog_check_languager_0", R.layout.dialog_check_languager);
      sKeys.put("layout/dialog_check_pin_0", R.layout.dialog_check_pin);
      sKeys.put("layout/dialog_claim_success_0", R.layout.dialog_claim_success);
      sKeys.put("layout/dialog_claim_vip_0", R.layout.dialog_claim_vip);
      sKeys.put("layout/dialog_clear_cache_0", R.layout.dialog_clear_cache);
      sKeys.put("layout/dialog_cloud_backup_0", R.layout.dialog_cloud_backup);
      sKeys.put("layout/dialog_create_0", R.layout.dialog_create);
      sKeys.put("layout/dialog_create_folder_0", R.layout.dialog_create_folder);
      sKeys.put("layout/dialog_create_folder_bottom_0", R.layout.dialog_create_folder_bottom);
      sKeys.put("layout/dialog_delete_all_0", R.layout.dialog_delete_all);
      sKeys.put("layout/dialog_delete_equipment_0", R.layout.dialog_delete_equipment);
      sKeys.put("layout/dialog_delete_file_0", R.layout.dialog_delete_file);
      sKeys.put("layout/dialog_delete_folder_0", R.layout.dialog_delete_folder);
      sKeys.put("layout/dialog_delete_friend_0", R.layout.dialog_delete_friend);
      sKeys.put("layout/dialog_detail_more_0", R.layout.dialog_detail_more);
      sKeys.put("layout/dialog_disband_group_0", R.layout.dialog_disband_group);
      sKeys.put("layout/dialog_dismiss_group_0", R.layout.dialog_dismiss_group);
      sKeys.put("layout/dialog_down_all_file_0", R.layout.dialog_down_all_file);
      sKeys.put("layout/dialog_down_ok_0", R.layout.dialog_down_ok);
      sKeys.put("layout/dialog_edit_0", R.layout.dialog_edit);
      sKeys.put("layout/dialog_export_0", R.layout.dialog_export);
      sKeys.put("layout/dialog_export_address_book_0", R.layout.dialog_export_address_book);
      sKeys.put("layout/dialog_export_folder_0", R.layout.dialog_export_folder);
      sKeys.put("layout/dialog_file_more_0", R.layout.dialog_file_more);
      // The key keeps the full layout name before the "_0" suffix; getLayoutId finds nothing for a
      // shortened or differently cased tag, because HashMap keys match exactly.
      sKeys.put("layout/dialog_import_data_address_boss_check_0", R.layout.dialog_import_data_address_boss_check);
      sKeys.put("layout/dialog_input_err_0", R.layout.dialog_input_err);
      sKeys.put("layout/dialog_input_group_name_0", R.layout.dialog_input_group_name);
      sKeys.put("layout/dialog_is_save_equipment_0", R.layout.dialog_is_save_equipment);
      sKeys.put("layout/dialog_light_0", R.layout.dialog_light);
      sKeys.put("layout/dialog_login_clocd_space_0", R.layout.dialog_login_clocd_space);
      sKeys.put("layout/dialog_move_0", R.layout.dialog_move);
      sKeys.put("layout/dialog_move_tip_0", R.layout.dialog_move_tip);
      sKeys.put("layout/dialog_one_click_restore_0", R.layout.dialog_one_click_restore);
      sKeys.put("layout/dialog_out_0", R.layout.dialog_out);
      sKeys.put("layout/dialog_personal_notepad_file_0", R.layout.dialog_personal_notepad_file);
      sKeys.put("layout/dialog_pin_error_tip_0", R.layout.dialog_pin_error_tip);
      sKeys.put("layout/dialog_reset_file_name_0", R.layout.dialog_reset_file_name);
      sKeys.put("layout/dialog_reset_folder_name_0", R.layout.dialog_reset_folder_name);
      // The rest_file_name key maps to its own R.layout id, separate from the reset_file_name key
      // two entries above.
      sKeys.put("layout/dialog_rest_file_name_0", R.layout.dialog_rest_file_name);
      sKeys.put("layout/dialog_save_0", R.layout.dialog_save);
      sKeys.put("layout/dialog_select_folder_0", R.layout.dialog_select_folder);
      sKeys.put("layout/dialog_select_save_log_0", R.layout.dialog_select_save_log);
      sKeys.put("layout/dialog_share_folder_0", R.layout.dialog_share_folder);
      sKeys.put("layout/dialog_text_tip_0", R.layout.dialog_text_tip);
      sKeys.put("layout/dialog_upload_clocd_one_key_0", R.layout.dialog_upload_clocd_one_key);
      sKeys.put("layout/dialog_vip_expired_0", R.layout.dialog_vip_expired);
      sKeys.put("layout/dialog_vip_reminder_0", R.layout.dialog_vip_reminder);
      sKeys.put("layout/dialog_ys_and_user_0", R.layout.dialog_ys_and_user);
      sKeys.put("layout/dropdown_item_group_0", R.layout.dropdown_item_group);
      sKeys.put("layout/item_dialog_cate_0", R.layout.item_dialog_cate);
      sKeys.put("layout/item_file_0", R.layout.item_file);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_person_0", R.layout.item_person);
      sKeys.put("layout/item_personal_detail_img_0", R.layout.item_personal_detail_img);
      sKeys.put("layout/item_personal_input_0", R.layout.item_personal_input);
      // Both n_d_h keys are stored in full, so a lookup of one never returns the other's layout
      // id.
      sKeys.put("layout/item_personal_n_d_h_0", R.layout.item_personal_n_d_h);
      sKeys.put("layout/item_personal_n_d_h_a_n_0", R.layout.item_personal_n_d_h_a_n);
      sKeys.put("layout/item_personal_organizers_0", R.layout.item_personal_organizers);
      sKeys.put("layout/item_personal_pic_0", R.layout.item_personal_pic);
      sKeys.put("layout/item_select_folder_0", R.layout.item_select_folder);
      sKeys.put("layout/login_ble_item_0", R.layout.login_ble_item);
      sKeys.put("layout/test_0", R.layout.test);
      // Last of the 67 keys; after this block the map is only read.
      sKeys.put("layout/view_no_data_0", R.layout.view_no_data);
    }
  }
}
