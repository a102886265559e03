package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import android.view.View;
import android.widget.TextView;

import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.chart.R;
import com.tool.mowner.dzone.NewUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups, each from the program's start: the chat tab, the cloud-interaction log in, friends who asked, then the app's own taps. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupsTest {

    private static long[] peers(long first, int n) {
        long[] p = new long[n];
        // Consecutive ids: peers(92000001401L, 10) gives 92000001401 to 92000001410.
        for (int i = 0; i < n; i++) p[i] = first + i;
        return p;
    }

    @After
    public void leave() {
        CloudSessionManager.getInstance().logoutAndDisconnect(); // the process ends: no cloud login or connect wait is left for the next test
    }

    /** Nine friends picked (a tenth is refused), a name given, the group made on the server and its chat opened. */
    @Test
    public void createGroupFromTheAddMenu() throws Exception {
        View chat = Cloud.chatTab();
        // Each test takes its own id range on the server, so one test's friends and groups do not
        // show up in another.
        long[] friends = peers(92000001401L, 10);
        Cloud.befriend(chat, friends);
        TransferGroupOwnerActivity pick = Cloud.openCreateGroup(chat);
        // Nine friends plus the user make ten members.
        for (int i = 0; i < 9; i++) Cloud.tapRow(pick, String.valueOf(friends[i]));
        // A tenth friend would make eleven, so the pick is refused with a toast.
        Cloud.tapRow(pick, String.valueOf(friends[9]));
        assertEquals("一個羣最多10人", ShadowToast.getTextOfLatestToast());

        pick.mTitleTvRight.performClick();
        Dialog name = Cloud.await(ShadowDialog::getLatestDialog);
        ((TextView) name.findViewById(com.bratetra.app_base.R.id.et_group_name)).setText("Team");
        name.findViewById(com.bratetra.app_base.R.id.tv_confirm).performClick();
        ChartDetailActivity group = Cloud.screen(ChartDetailActivity.class);
        assertEquals("Team", ((TextView) group.findViewById(R.id.tv_contact_name)).getText().toString());
        // The chat shows the creation notice once the server has made the group.
        assertNotNull(Cloud.await(() -> Cloud.layout(group.mBind.recyclerView) ? NewUser.withText(group.mBind.recyclerView, "Team已創建成功") : null));
    }

    /** The friends screen's groups entry lists the group; a tap opens its chat. */
    @Test
    public void groupListOpensTheGroupChat() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001501L, 1);
        Cloud.befriend(chat, friends);
        // The first chat is finished so that the group list opens a new one; assertNotSame checks
        // it is a different instance.
        ChartDetailActivity made = Cloud.createGroup(chat, "Pair", friends);
        made.finish();
        chat.findViewById(R.id.iv_friends).performClick();
        Cloud.tap(Cloud.screen(CloudInteractionFriendActivity.class), "群组");
        Cloud.tapRow(Cloud.screen(GroupListActivity.class), "Pair");
        ChartDetailActivity group = Cloud.screen(ChartDetailActivity.class);
        assertNotSame(made, group);
        assertEquals("Pair", ((TextView) group.findViewById(R.id.tv_contact_name)).getText().toString());
    }

    /** For a member: a group a friend made shows its name in the chat list, the group list and its chat. */
    @Test
    public void aMemberSeesTheGroupsName() throws Exception {
        View chat = Cloud.chatTab();
        ChatJourney.Peer peer = new ChatJourney.Peer(92000001511L);
        // The peer is no friend; only the group brings its name into the chat list.
        peer.groupWith("Harbor Crew", ChatJourney.ME);
        Cloud.shown(chat, "Harbor Crew");
        chat.findViewById(R.id.iv_friends).performClick();
        Cloud.tap(Cloud.screen(CloudInteractionFriendActivity.class), "群组");
        Cloud.tapRow(Cloud.screen(GroupListActivity.class), "Harbor Crew");
        ChartDetailActivity group = Cloud.screen(ChartDetailActivity.class);
        assertEquals("Harbor Crew", ((TextView) group.findViewById(R.id.tv_contact_name)).getText().toString());
        // the maker is a member but no friend: the settings offer none of a friend's actions
        Cloud.tapRow(Cloud.info(group), "920...511"); // the member's id, shortened
        // For a non-friend, the settings hide the delete section.
        assertEquals(View.GONE, Cloud.screen(PersonalSettingActivity.class).mBind.clDelete.getVisibility());
        peer.ws.close(1000, null);
    }

    /** The owner's group info: a blank new name is not taken, a name is; pin; clear the history; dismiss the group. */
    @Test
    public void groupInfoRenamesPinsClearsAndDismisses() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001601L, 2);
        Cloud.befriend(chat, friends);
        GroupInfoActivity info = Cloud.info(Cloud.createGroup(chat, "Club", friends));
        Cloud.tap(info, "群聊名称");
        Dialog rename = Cloud.await(ShadowDialog::getLatestDialog);
        EditText name = rename.findViewById(R.id.ed_file_name);
        // A name of spaces only is refused, and the dialog stays open.
        name.setText("  ");
        Cloud.confirm();
        assertTrue(rename.isShowing());
        name.setText("Crew");
        Cloud.confirm();
        Cloud.shown(info.getWindow().getDecorView(), "Crew");

        Cloud.tap(info, "设为置顶");
        // The pin switch becomes selected once pinning is taken.
        Cloud.await(() -> info.mBind.ivPinTopSwitch.isSelected());
        Cloud.tap(info, "清空聊天记录");
        Cloud.confirm();
        Cloud.await(() -> info.getString(com.bratetra.app_base.R.string.聊天记录已清空).equals(ShadowToast.getTextOfLatestToast()));
        Cloud.tap(info, "解散群聊"); // the owner's button
        Cloud.confirm();
        // After dismissal the bottom buttons are hidden.
        Cloud.await(() -> info.mBind.llBottomButtons.getVisibility() == View.GONE);
    }

    /** More members in the group info lists every member. */
    @Test
    public void allMembersAreListed() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001701L, 2);
        Cloud.befriend(chat, friends);
        GroupInfoActivity info = Cloud.info(Cloud.createGroup(chat, "Trio", friends));
        Cloud.tap(info, "查看更多群成员");
        GroupMemberListActivity all = Cloud.screen(GroupMemberListActivity.class);
        for (long f : friends) Cloud.row(all, String.valueOf(f));
        // The owner is listed among the members too.
        Cloud.row(all, NewUser.USER_ID);
    }

    /** The owner adds members up to ten (one more is refused), then removes one. */
    @Test
    public void addUpToTenThenRemoveOne() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001801L, 10);
        Cloud.befriend(chat, friends);
        // Eight friends plus the user make nine members.
        GroupInfoActivity info = Cloud.info(Cloud.createGroup(chat, "Nine", java.util.Arrays.copyOf(friends, 8)));
        String add = info.getString(com.bratetra.app_base.R.string.添加);
        Cloud.tapRow(info, add);
        GroupMemberManageActivity manage = Cloud.screen(GroupMemberManageActivity.class);
        // friends[8] brings the group to ten.
        Cloud.tapRow(manage, String.valueOf(friends[8]));
        // friends[9] would make eleven.
        Cloud.tapRow(manage, String.valueOf(friends[9]));
        assertEquals(info.getString(com.bratetra.app_base.R.string.一个群最多10人), ShadowToast.getTextOfLatestToast());
        manage.mTitleTvRight.performClick();
        Cloud.await(manage::isFinishing);
        // At ten members, the add entry leaves the member grid.
        Cloud.await(() -> Cloud.layout(info.mBind.rvGroupMembers) && NewUser.withText(info.mBind.rvGroupMembers, add) == null);

        Cloud.tapRow(info, "移除");
        GroupMemberManageActivity remove = Cloud.screen(GroupMemberManageActivity.class);
        Cloud.tapRow(remove, String.valueOf(friends[0]));
        remove.mTitleTvRight.performClick();
        Cloud.await(remove::isFinishing);
        // With one member removed there are nine, so the add entry is back.
        Cloud.tapRow(info, add);
    }

    /** The owner hands the group to a member (confirming with no one picked is refused), then, a member now, quits it. */
    @Test
    public void ownerHandsTheGroupOverThenQuits() throws Exception {
        View chat = Cloud.chatTab();
        long[] friends = peers(92000001901L, 1);
        Cloud.befriend(chat, friends);
        GroupInfoActivity info = Cloud.info(Cloud.createGroup(chat, "Duo", friends));
        Cloud.tap(info, "转让群主");
        TransferGroupOwnerActivity pick = Cloud.screen(TransferGroupOwnerActivity.class);
        // The only candidate is the one friend; the owner is not listed.
        Cloud.await(() -> pick.mBind.recyclerView.getAdapter().getItemCount() == 1);
        Cloud.tap(pick, "确定");
        // Confirming before anyone is picked only shows this toast.
        assertEquals(pick.getString(com.bratetra.app_base.R.string.please_select_new_owner), ShadowToast.getTextOfLatestToast());
        Cloud.tapRow(pick, String.valueOf(friends[0]));
        Cloud.tap(pick, "确定");
        Cloud.tap(info, "退出群聊"); // a member now
        Cloud.confirm();
        // After quitting, the bottom buttons are hidden.
        Cloud.await(() -> info.mBind.llBottomButtons.getVisibility() == View.GONE);
    }
}
