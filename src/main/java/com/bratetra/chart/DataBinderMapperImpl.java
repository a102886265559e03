/*
 * Resolves views inflated from this module's layouts to their binding classes, and answers the
 * reverse lookups the data binding library asks of a mapper. A layout resource id is first turned
 * into a local number from 1 to 49 through a sparse table. A switch on that number then checks the
 * root view's tag string and constructs the matching binding from the given component and view. A
 * second table maps those same tag strings back to layout resource ids, and a third maps
 * binding-variable ids to variable names. All three tables are static, filled once in static
 * initializers and only read afterward, while collectDependencies hands the library the mappers of
 * other modules to consult alongside this one.
 */
package com.bratetra.chart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.chart.databinding.ActivityAddCloudFriendBindingImpl;
import com.bratetra.chart.databinding.ActivityBlacklistBindingImpl;
import com.bratetra.chart.databinding.ActivityChatDetailBindingImpl;
import com.bratetra.chart.databinding.ActivityCloudInteractionFriendBindingImpl;
import com.bratetra.chart.databinding.ActivityFileFolderSelectBindingImpl;
import com.bratetra.chart.databinding.ActivityFileSelectSendBindingImpl;
import com.bratetra.chart.databinding.ActivityForwardSelectFriendBindingImpl;
import com.bratetra.chart.databinding.ActivityForwardSelectGroupBindingImpl;
import com.bratetra.chart.databinding.ActivityFriendRequestsBindingImpl;
import com.bratetra.chart.databinding.ActivityGroupInfoBindingImpl;
import com.bratetra.chart.databinding.ActivityGroupListBindingImpl;
import com.bratetra.chart.databinding.ActivityGroupMemberListBindingImpl;
import com.bratetra.chart.databinding.ActivityGroupMemberManageBindingImpl;
import com.bratetra.chart.databinding.ActivityPersonalSettingBindingImpl;
import com.bratetra.chart.databinding.ActivityTransferGroupOwnerBindingImpl;
import com.bratetra.chart.databinding.DialogAddMenuBindingImpl;
import com.bratetra.chart.databinding.DialogBlockUserBindingImpl;
import com.bratetra.chart.databinding.DialogClearMessageBindingImpl;
import com.bratetra.chart.databinding.DialogInputRemarkBindingImpl;
import com.bratetra.chart.databinding.DialogUnBlockUserBindingImpl;
import com.bratetra.chart.databinding.DialogUpdateGroupNameBindingImpl;
import com.bratetra.chart.databinding.DialogUpdatePersonalNameBindingImpl;
import com.bratetra.chart.databinding.FragmentAddByKeyidBindingImpl;
import com.bratetra.chart.databinding.FragmentAddFromContactsBindingImpl;
import com.bratetra.chart.databinding.FragmentAddFromGroupBindingImpl;
import com.bratetra.chart.databinding.FragmentChartListBindingImpl;
import com.bratetra.chart.databinding.FragmentFileSelectBindingImpl;
import com.bratetra.chart.databinding.ItemBlacklistBindingImpl;
import com.bratetra.chart.databinding.ItemChatBindingImpl;
import com.bratetra.chart.databinding.ItemChatSwipeBindingImpl;
import com.bratetra.chart.databinding.ItemCloudFriendBindingImpl;
import com.bratetra.chart.databinding.ItemContactAddFriendBindingImpl;
import com.bratetra.chart.databinding.ItemForwardFriendBindingImpl;
import com.bratetra.chart.databinding.ItemForwardGroupBindingImpl;
import com.bratetra.chart.databinding.ItemFriendRequestBindingImpl;
import com.bratetra.chart.databinding.ItemGroupListBindingImpl;
import com.bratetra.chart.databinding.ItemGroupMemberBindingImpl;
import com.bratetra.chart.databinding.ItemGroupMemberListBindingImpl;
import com.bratetra.chart.databinding.ItemGroupMemberManageBindingImpl;
import com.bratetra.chart.databinding.ItemMessageFileLeftBindingImpl;
import com.bratetra.chart.databinding.ItemMessageImageLeftBindingImpl;
import com.bratetra.chart.databinding.ItemMessageImageRightBindingImpl;
import com.bratetra.chart.databinding.ItemMessageTextLeftBindingImpl;
import com.bratetra.chart.databinding.ItemMessageTextRightBindingImpl;
import com.bratetra.chart.databinding.ItemMessageTimeBindingImpl;
import com.bratetra.chart.databinding.ItemMessageVoiceLeftBindingImpl;
import com.bratetra.chart.databinding.ItemMessageVoiceRightBindingImpl;
import com.bratetra.chart.databinding.ItemTransferGroupOwnerBindingImpl;
import com.bratetra.chart.databinding.ItemUserSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is known here under three keys that must stay in step: its resource id, a private
 * local number, and a tag string of the form layout/<name>_0. Adding a layout means a new
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag check, and a put into
 * InnerLayoutIdLookup. Leaving out the table entry or the case makes getDataBinder return null for
 * it, and leaving out the tag entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 49, one per layout. 0 is left unused because
   * SparseIntArray.get returns 0 for an absent key, so a 0 from the lookup means the layout has no
   * case here.
   */
  private static final int LAYOUT_ACTIVITYADDCLOUDFRIEND = 1;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 2;

  private static final int LAYOUT_ACTIVITYCHATDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCLOUDINTERACTIONFRIEND = 4;

  private static final int LAYOUT_ACTIVITYFILEFOLDERSELECT = 5;

  private static final int LAYOUT_ACTIVITYFILESELECTSEND = 6;

  private static final int LAYOUT_ACTIVITYFORWARDSELECTFRIEND = 7;

  private static final int LAYOUT_ACTIVITYFORWARDSELECTGROUP = 8;

  private static final int LAYOUT_ACTIVITYFRIENDREQUESTS = 9;

  private static final int LAYOUT_ACTIVITYGROUPINFO = 10;

  private static final int LAYOUT_ACTIVITYGROUPLIST = 11;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERLIST = 12;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERMANAGE = 13;

  private static final int LAYOUT_ACTIVITYPERSONALSETTING = 14;

  private static final int LAYOUT_ACTIVITYTRANSFERGROUPOWNER = 15;

  /**
   * Numbers 16 to 22 cover the dialog layouts. Each number must appear exactly once in the table
   * and once as a case label, since a repeated case label would not compile.
   */
  private static final int LAYOUT_DIALOGADDMENU = 16;

  private static final int LAYOUT_DIALOGBLOCKUSER = 17;

  private static final int LAYOUT_DIALOGCLEARMESSAGE = 18;

  private static final int LAYOUT_DIALOGINPUTREMARK = 19;

  private static final int LAYOUT_DIALOGUNBLOCKUSER = 20;

  private static final int LAYOUT_DIALOGUPDATEGROUPNAME = 21;

  private static final int LAYOUT_DIALOGUPDATEPERSONALNAME = 22;

  /**
   * Fragment layouts take 23 to 27.
   */
  private static final int LAYOUT_FRAGMENTADDBYKEYID = 23;

  private static final int LAYOUT_FRAGMENTADDFROMCONTACTS = 24;

  private static final int LAYOUT_FRAGMENTADDFROMGROUP = 25;

  private static final int LAYOUT_FRAGMENTCHARTLIST = 26;

  private static final int LAYOUT_FRAGMENTFILESELECT = 27;

  /**
   * List item layouts take 28 onward, including the message-row layouts 40 to 47, which come in
   * left and right variants.
   */
  private static final int LAYOUT_ITEMBLACKLIST = 28;

  private static final int LAYOUT_ITEMCHAT = 29;

  private static final int LAYOUT_ITEMCHATSWIPE = 30;

  private static final int LAYOUT_ITEMCLOUDFRIEND = 31;

  private static final int LAYOUT_ITEMCONTACTADDFRIEND = 32;

  private static final int LAYOUT_ITEMFORWARDFRIEND = 33;

  private static final int LAYOUT_ITEMFORWARDGROUP = 34;

  private static final int LAYOUT_ITEMFRIENDREQUEST = 35;

  private static final int LAYOUT_ITEMGROUPLIST = 36;

  private static final int LAYOUT_ITEMGROUPMEMBER = 37;

  private static final int LAYOUT_ITEMGROUPMEMBERLIST = 38;

  private static final int LAYOUT_ITEMGROUPMEMBERMANAGE = 39;

  private static final int LAYOUT_ITEMMESSAGEFILELEFT = 40;

  private static final int LAYOUT_ITEMMESSAGEIMAGELEFT = 41;

  private static final int LAYOUT_ITEMMESSAGEIMAGERIGHT = 42;

  private static final int LAYOUT_ITEMMESSAGETEXTLEFT = 43;

  private static final int LAYOUT_ITEMMESSAGETEXTRIGHT = 44;

  private static final int LAYOUT_ITEMMESSAGETIME = 45;

  private static final int LAYOUT_ITEMMESSAGEVOICELEFT = 46;

  private static final int LAYOUT_ITEMMESSAGEVOICERIGHT = 47;

  private static final int LAYOUT_ITEMTRANSFERGROUPOWNER = 48;

  /**
   * 49 is the highest local number and also the count of layouts, which is the initial capacity
   * given to both layout tables.
   */
  private static final int LAYOUT_ITEMUSERSEARCH = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; an int-keyed sparse
   * array avoids boxing either side. It is filled once in the static block and read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one layout resource with its local number, and a repeated resource id would
    // overwrite the earlier pair.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_cloud_friend, LAYOUT_ACTIVITYADDCLOUDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blacklist, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_detail, LAYOUT_ACTIVITYCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_interaction_friend, LAYOUT_ACTIVITYCLOUDINTERACTIONFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_folder_select, LAYOUT_ACTIVITYFILEFOLDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_select_send, LAYOUT_ACTIVITYFILESELECTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward_select_friend, LAYOUT_ACTIVITYFORWARDSELECTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward_select_group, LAYOUT_ACTIVITYFORWARDSELECTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_requests, LAYOUT_ACTIVITYFRIENDREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info, LAYOUT_ACTIVITYGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_list, LAYOUT_ACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member_list, LAYOUT_ACTIVITYGROUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member_manage, LAYOUT_ACTIVITYGROUPMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_setting, LAYOUT_ACTIVITYPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_group_owner, LAYOUT_ACTIVITYTRANSFERGROUPOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_menu, LAYOUT_DIALOGADDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_block_user, LAYOUT_DIALOGBLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_message, LAYOUT_DIALOGCLEARMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_remark, LAYOUT_DIALOGINPUTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_un_block_user, LAYOUT_DIALOGUNBLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_group_name, LAYOUT_DIALOGUPDATEGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_personal_name, LAYOUT_DIALOGUPDATEPERSONALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_by_keyid, LAYOUT_FRAGMENTADDBYKEYID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_from_contacts, LAYOUT_FRAGMENTADDFROMCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_from_group, LAYOUT_FRAGMENTADDFROMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart_list, LAYOUT_FRAGMENTCHARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_select, LAYOUT_FRAGMENTFILESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blacklist, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_swipe, LAYOUT_ITEMCHATSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_friend, LAYOUT_ITEMCLOUDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_add_friend, LAYOUT_ITEMCONTACTADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_friend, LAYOUT_ITEMFORWARDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_group, LAYOUT_ITEMFORWARDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request, LAYOUT_ITEMFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_list, LAYOUT_ITEMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member, LAYOUT_ITEMGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_list, LAYOUT_ITEMGROUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_manage, LAYOUT_ITEMGROUPMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_file_left, LAYOUT_ITEMMESSAGEFILELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_image_left, LAYOUT_ITEMMESSAGEIMAGELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_image_right, LAYOUT_ITEMMESSAGEIMAGERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_text_left, LAYOUT_ITEMMESSAGETEXTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_text_right, LAYOUT_ITEMMESSAGETEXTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_time, LAYOUT_ITEMMESSAGETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_voice_left, LAYOUT_ITEMMESSAGEVOICELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_voice_right, LAYOUT_ITEMMESSAGEVOICERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_group_owner, LAYOUT_ITEMTRANSFERGROUPOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_search, LAYOUT_ITEMUSERSEARCH);
  }

  /**
   * Builds the binding for a single root view. Example: for R.layout.item_chat the table gives 29
   * and the switch reaches the LAYOUT_ITEMCHAT case. If the view's tag is exactly
   * layout/item_chat_0, an ItemChatBindingImpl is constructed over that view and returned. A
   * layout not in the table yields 0, and the method returns null without reading the view,
   * leaving the caller to look elsewhere. A known layout with a missing or mismatched tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are local; 0 is the absent-key result, so unknown layouts skip the tag
    // read entirely.
    if(localizedLayoutId > 0) {
      // The tag is read from the view exactly as passed, and for a known layout it must be
      // present. Its absence is reported as a plain RuntimeException, not the
      // IllegalArgumentException used below for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern. It calls equals on the string literal, so a
      // non-String tag never matches. It then either constructs the binding or throws with the
      // received tag in the message.
      switch(localizedLayoutId) {
        // Case labels use the named constants, so a local number changed in its declaration moves
        // with both the table entry and the case.
        case  LAYOUT_ACTIVITYADDCLOUDFRIEND: {
          // The _0 suffix is part of the expected string, so a tag for the same layout with any
          // other suffix fails this exact comparison.
          if ("layout/activity_add_cloud_friend_0".equals(tag)) {
            return new ActivityAddCloudFriendBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, stops a caller from silently getting no
          // binding for a layout this mapper owns. The message carries the received tag for
          // diagnosis.
          throw new IllegalArgumentException("The tag for activity_add_cloud_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKLIST: {
          if ("layout/activity_blacklist_0".equals(tag)) {
            return new ActivityBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATDETAIL: {
          if ("layout/activity_chat_detail_0".equals(tag)) {
            return new ActivityChatDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDINTERACTIONFRIEND: {
          if ("layout/activity_cloud_interaction_friend_0".equals(tag)) {
            return new ActivityCloudInteractionFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_interaction_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEFOLDERSELECT: {
          if ("layout/activity_file_folder_select_0".equals(tag)) {
            return new ActivityFileFolderSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_folder_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESELECTSEND: {
          if ("layout/activity_file_select_send_0".equals(tag)) {
            return new ActivityFileSelectSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_select_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWARDSELECTFRIEND: {
          if ("layout/activity_forward_select_friend_0".equals(tag)) {
            return new ActivityForwardSelectFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forward_select_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWARDSELECTGROUP: {
          if ("layout/activity_forward_select_group_0".equals(tag)) {
            return new ActivityForwardSelectGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forward_select_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDREQUESTS: {
          if ("layout/activity_friend_requests_0".equals(tag)) {
            return new ActivityFriendRequestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_requests is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINFO: {
          if ("layout/activity_group_info_0".equals(tag)) {
            return new ActivityGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPLIST: {
          if ("layout/activity_group_list_0".equals(tag)) {
            return new ActivityGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBERLIST: {
          if ("layout/activity_group_member_list_0".equals(tag)) {
            return new ActivityGroupMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMEMBERMANAGE: {
          if ("layout/activity_group_member_manage_0".equals(tag)) {
            return new ActivityGroupMemberManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_member_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALSETTING: {
          if ("layout/activity_personal_setting_0".equals(tag)) {
            return new ActivityPersonalSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERGROUPOWNER: {
          if ("layout/activity_transfer_group_owner_0".equals(tag)) {
            return new ActivityTransferGroupOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_group_owner is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same tag rule as activities, and each binding gets the
        // component argument exactly as the caller passed it.
        case  LAYOUT_DIALOGADDMENU: {
          if ("layout/dialog_add_menu_0".equals(tag)) {
            return new DialogAddMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLOCKUSER: {
          if ("layout/dialog_block_user_0".equals(tag)) {
            return new DialogBlockUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_block_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARMESSAGE: {
          if ("layout/dialog_clear_message_0".equals(tag)) {
            return new DialogClearMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTREMARK: {
          if ("layout/dialog_input_remark_0".equals(tag)) {
            return new DialogInputRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNBLOCKUSER: {
          if ("layout/dialog_un_block_user_0".equals(tag)) {
            return new DialogUnBlockUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_un_block_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEGROUPNAME: {
          if ("layout/dialog_update_group_name_0".equals(tag)) {
            return new DialogUpdateGroupNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_group_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEPERSONALNAME: {
          if ("layout/dialog_update_personal_name_0".equals(tag)) {
            return new DialogUpdatePersonalNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_personal_name is invalid. Received: " + tag);
        }
        // The keyid spelling in the layout name is carried unchanged into the tag, so the literal
        // must match the resource name exactly, case included.
        case  LAYOUT_FRAGMENTADDBYKEYID: {
          if ("layout/fragment_add_by_keyid_0".equals(tag)) {
            return new FragmentAddByKeyidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_by_keyid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDFROMCONTACTS: {
          if ("layout/fragment_add_from_contacts_0".equals(tag)) {
            return new FragmentAddFromContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_from_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDFROMGROUP: {
          if ("layout/fragment_add_from_group_0".equals(tag)) {
            return new FragmentAddFromGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_from_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTLIST: {
          if ("layout/fragment_chart_list_0".equals(tag)) {
            return new FragmentChartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILESELECT: {
          if ("layout/fragment_file_select_0".equals(tag)) {
            return new FragmentFileSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_select is invalid. Received: " + tag);
        }
        // Item layouts from here on are checked the same way. Each call constructs a new binding
        // object for the given view, so two calls for one view yield two separate bindings.
        case  LAYOUT_ITEMBLACKLIST: {
          if ("layout/item_blacklist_0".equals(tag)) {
            return new ItemBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT: {
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSWIPE: {
          if ("layout/item_chat_swipe_0".equals(tag)) {
            return new ItemChatSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDFRIEND: {
          if ("layout/item_cloud_friend_0".equals(tag)) {
            return new ItemCloudFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTADDFRIEND: {
          if ("layout/item_contact_add_friend_0".equals(tag)) {
            return new ItemContactAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORWARDFRIEND: {
          if ("layout/item_forward_friend_0".equals(tag)) {
            return new ItemForwardFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forward_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORWARDGROUP: {
          if ("layout/item_forward_group_0".equals(tag)) {
            return new ItemForwardGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forward_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDREQUEST: {
          if ("layout/item_friend_request_0".equals(tag)) {
            return new ItemFriendRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLIST: {
          if ("layout/item_group_list_0".equals(tag)) {
            return new ItemGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMEMBER: {
          if ("layout/item_group_member_0".equals(tag)) {
            return new ItemGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMEMBERLIST: {
          if ("layout/item_group_member_list_0".equals(tag)) {
            return new ItemGroupMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMEMBERMANAGE: {
          if ("layout/item_group_member_manage_0".equals(tag)) {
            return new ItemGroupMemberManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_member_manage is invalid. Received: " + tag);
        }
        // The message layouts come in left and right variants with distinct tags. A view inflated
        // from one variant passed with the other variant's layout id fails the tag check and
        // throws.
        case  LAYOUT_ITEMMESSAGEFILELEFT: {
          if ("layout/item_message_file_left_0".equals(tag)) {
            return new ItemMessageFileLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_file_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEIMAGELEFT: {
          if ("layout/item_message_image_left_0".equals(tag)) {
            return new ItemMessageImageLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_image_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEIMAGERIGHT: {
          if ("layout/item_message_image_right_0".equals(tag)) {
            return new ItemMessageImageRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_image_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETEXTLEFT: {
          if ("layout/item_message_text_left_0".equals(tag)) {
            return new ItemMessageTextLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_text_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETEXTRIGHT: {
          if ("layout/item_message_text_right_0".equals(tag)) {
            return new ItemMessageTextRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_text_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETIME: {
          if ("layout/item_message_time_0".equals(tag)) {
            return new ItemMessageTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEVOICELEFT: {
          if ("layout/item_message_voice_left_0".equals(tag)) {
            return new ItemMessageVoiceLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_voice_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEVOICERIGHT: {
          if ("layout/item_message_voice_right_0".equals(tag)) {
            return new ItemMessageVoiceRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_voice_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERGROUPOWNER: {
          if ("layout/item_transfer_group_owner_0".equals(tag)) {
            return new ItemTransferGroupOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_group_owner is invalid. Received: " + tag);
        }
        // Last case. A positive local number with no case label, such as one added to the table
        // but not here, leaves the switch and reaches the final null.
        case  LAYOUT_ITEMUSERSEARCH: {
          if ("layout/item_user_search_0".equals(tag)) {
            return new ItemUserSearchBindingImpl(component, view);
          }
          // Same failure path as every other case: a tag that is present but not this layout's
          // string ends in an exception naming the received tag.
          throw new IllegalArgumentException("The tag for item_user_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the lookup table, or for a positive local number that
    // matches no case label.
    return null;
  }

  /**
   * Array form, for a layout whose views are given as several roots. A null or empty array returns
   * null. For a known layout the first view must carry a tag or it throws. After that check it
   * returns null for every layout id, since it contains no switch that constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; unknown layouts skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every layout id, known or not, once the tag check has passed or been skipped.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id, the inverse of the check in getDataBinder.
   * Example: layout/item_chat_0 gives R.layout.item_chat. Null, or any string not in the table,
   * gives 0, the same not-found value SparseIntArray uses above.
   */
  @Override
  public int getLayoutId(String tag) {
    // Gives a null tag 0 directly. The map holds no null key, so the lookup would also have
    // produced no value for it.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here first initializes its nested class and fills its table.
    // The cost is therefore paid on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. The null test comes first, so a missing key yields 0 instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name, for example 17 to vm and 0 to _all. An id not in
   * the table gives null, as SparseArray.get does for absent keys, and no default name is
   * substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access initializes InnerBrLookup, the same lazy pattern as getLayoutId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules and libraries this one depends on, seven in all, each
   * constructed anew on every call. Nothing here caches the list, so a caller that keeps it holds
   * its own instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the number of adds below; one more add would only make the list grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Mapper for the binding adapters that come with the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    // The last three mappers come from modules under the same package root as this class.
    result.add(new com.bratetra.app_base.DataBinderMapperImpl());
    result.add(new com.bratetra.ble.DataBinderMapperImpl());
    result.add(new com.bratetra.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the binding-variable names by id in a nested class, so its table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 18 without gaps, nineteen entries, matching the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is reserved for _all rather than a named variable. The rest are listed in
      // alphabetical order, with ids counting up by one.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "arrowVisible");
      sKeys.put(3, "canSelected");
      sKeys.put(4, "data");
      sKeys.put(5, "desc");
      sKeys.put(6, "descHint");
      sKeys.put(7, "descPic");
      sKeys.put(8, "friend");
      sKeys.put(9, "group");
      sKeys.put(10, "inputType");
      sKeys.put(11, "item");
      sKeys.put(12, "member");
      sKeys.put(13, "msg");
      sKeys.put(14, "name");
      sKeys.put(15, "need");
      sKeys.put(16, "picWH");
      sKeys.put(17, "vm");
      // Highest id; any variable id above 18, or below 0, has no name here and converts to null.
      sKeys.put(18, "vmApp");
    }
  }

  /**
   * Keeps the tag-to-layout table in its own nested class, so it is filled on the first
   * getLayoutId call rather than together with the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same layout/<name>_0 strings the switch in getDataBinder compares against.
     * Values are the R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys, so together the two
     * tables trace a tag to a local number and back.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each string must match the literal in the corresponding switch case character for
      // character. Any drift between them makes getLayoutId and getDataBinder disagree about the
      // same view.
      sKeys.put("layout/activity_add_cloud_friend_0", R.layout.activity_add_cloud_friend);
      sKeys.put("layout/activity_blacklist_0", R.layout.activity_blacklist);
      sKeys.put("layout/activity_chat_detail_0", R.layout.activity_chat_detail);
      sKeys.put("layout/activity_cloud_interaction_friend_0", R.layout.activity_cloud_interaction_friend);
      sKeys.put("layout/activity_file_folder_select_0", R.layout.activity_file_folder_select);
      sKeys.put("layout/activity_file_select_send_0", R.layout.activity_file_select_send);
      sKeys.put("layout/activity_forward_select_friend_0", R.layout.activity_forward_select_friend);
      sKeys.put("layout/activity_forward_select_group_0", R.layout.activity_forward_select_group);
      sKeys.put("layout/activity_friend_requests_0", R.layout.activity_friend_requests);
      sKeys.put("layout/activity_group_info_0", R.layout.activity_group_info);
      sKeys.put("layout/activity_group_list_0", R.layout.activity_group_list);
      sKeys.put("layout/activity_group_member_list_0", R.layout.activity_group_member_list);
      sKeys.put("layout/activity_group_member_manage_0", R.layout.activity_group_member_manage);
      sKeys.put("layout/activity_personal_setting_0", R.layout.activity_personal_setting);
      sKeys.put("layout/activity_transfer_group_owner_0", R.layout.activity_transfer_group_owner);
      sKeys.put("layout/dialog_add_menu_0", R.layout.dialog_add_menu);
      sKeys.put("layout/dialog_block_user_0", R.layout.dialog_block_user);
      sKeys.put("layout/dialog_clear_message_0", R.layout.dialog_clear_message);
      sKeys.put("layout/dialog_input_remark_0", R.layout.dialog_input_remark);
      sKeys.put("layout/dialog_un_block_user_0", R.layout.dialog_un_block_user);
      sKeys.put("layout/dialog_update_group_name_0", R.layout.dialog_update_group_name);
      sKeys.put("layout/dialog_update_personal_name_0", R.layout.dialog_update_personal_name);
      sKeys.put("layout/fragment_add_by_keyid_0", R.layout.fragment_add_by_keyid);
      sKeys.put("layout/fragment_add_from_contacts_0", R.layout.fragment_add_from_contacts);
      sKeys.put("layout/fragment_add_from_group_0", R.layout.fragment_add_from_group);
      sKeys.put("layout/fragment_chart_list_0", R.layout.fragment_chart_list);
      sKeys.put("layout/fragment_file_select_0", R.layout.fragment_file_select);
      sKeys.put("layout/item_blacklist_0", R.layout.item_blacklist);
      sKeys.put("layout/item_chat_0", R.layout.item_chat);
      sKeys.put("layout/item_chat_swipe_0", R.layout.item_chat_swipe);
      sKeys.put("layout/item_cloud_friend_0", R.layout.item_cloud_friend);
      sKeys.put("layout/item_contact_add_friend_0", R.layout.item_contact_add_friend);
      sKeys.put("layout/item_forward_friend_0", R.layout.item_forward_friend);
      sKeys.put("layout/item_forward_group_0", R.layout.item_forward_group);
      sKeys.put("layout/item_friend_request_0", R.layout.item_friend_request);
      sKeys.put("layout/item_group_list_0", R.layout.item_group_list);
      sKeys.put("layout/item_group_member_0", R.layout.item_group_member);
      sKeys.put("layout/item_group_member_list_0", R.layout.item_group_member_list);
      sKeys.put("layout/item_group_member_manage_0", R.layout.item_group_member_manage);
      sKeys.put("layout/item_message_file_left_0", R.layout.item_message_file_left);
      sKeys.put("layout/item_message_image_left_0", R.layout.item_message_image_left);
      sKeys.put("layout/item_message_image_right_0", R.layout.item_message_image_right);
      sKeys.put("layout/item_message_text_left_0", R.layout.item_message_text_left);
      sKeys.put("layout/item_message_text_right_0", R.layout.item_message_text_right);
      sKeys.put("layout/item_message_time_0", R.layout.item_message_time);
      sKeys.put("layout/item_message_voice_left_0", R.layout.item_message_voice_left);
      sKeys.put("layout/item_message_voice_right_0", R.layout.item_message_voice_right);
      sKeys.put("layout/item_transfer_group_owner_0", R.layout.item_transfer_group_owner);
      // Last of the 49 entries, one for every case in the single-view getDataBinder.
      sKeys.put("layout/item_user_search_0", R.layout.item_user_search);
    }
  }
}
