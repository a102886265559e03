package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetra.app_base.databinding.DialogDismissGroupBinding;
import com.bratetra.app_base.databinding.DialogInputGroupNameBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * C14: two friends picked, an empty name refused, then the group made on the server and stored; C15: the group list
 * shows it; C16: its info screen (opened without a group id it refuses to act) knows the owner and dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupsTest {
    private static final long ME = 92000000501L, F1 = 92000000502L, F2 = 92000000503L;

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void createGroupThenListIt() throws Exception {
        Social.login(F1);
        Social.login(F2);
        Social.login(ME);
        Social.connect();
        ChatDbManager db = ChatDbManager.getInstance(RuntimeEnvironment.getApplication());
        for (long id : new long[]{F1, F2}) {
            FriendEntity f = new FriendEntity();
            f.keyId = String.valueOf(id);
            f.nickname = "F" + id;
            db.saveFriend(f).blockingAwait();
        }

        com.bratetra.appBase.util.Navi.path("/chart/TransferGroupOwnerActivity").withString("type", "CREATE_GROUP").navigation();
        TransferGroupOwnerActivity pick = Social.follow(TransferGroupOwnerActivity.class);
        RecyclerView members = pick.mBind.recyclerView;
        Social.await(() -> members.getAdapter().getItemCount() >= 2);
        Social.<com.bratetra.appBase.bean.GroupMemberBean>tap(members, m -> m.name.equals("F" + F1));
        Social.<com.bratetra.appBase.bean.GroupMemberBean>tap(members, m -> m.name.equals("F" + F2));
        pick.mTitleTvRight.performClick();

        DialogInputGroupNameBinding name = Social.dialog(DialogInputGroupNameBinding.class);
        name.tvConfirm.performClick();
        assertEquals(pick.getString(com.bratetra.app_base.R.string.请输入群名称), ShadowToast.getTextOfLatestToast());
        name.etGroupName.setText("Team");
        name.tvConfirm.performClick();

        Social.await(() -> "創建羣聊成功".equals(ShadowToast.getTextOfLatestToast()));
        GroupEntity team = db.getAllGroups().blockingFirst().stream().filter(g -> "Team".equals(g.name)).findFirst().orElse(null);
        assertTrue(team != null);

        GroupListActivity list = Social.open("/chart/GroupListActivity", GroupListActivity.class);
        RecyclerView rows = list.mBind.recyclerView;
        Social.await(() -> rows.getAdapter().getItemCount() >= 1);
        Social.<GroupEntity>tap(rows, g -> "Team".equals(g.name));

        GroupInfoActivity nothing = Robolectric.buildActivity(GroupInfoActivity.class).setup().get();
        nothing.mBind.btnExitGroup.performClick();
        assertEquals(nothing.getString(com.bratetra.app_base.R.string.群信息异常请稍后重试), ShadowToast.getTextOfLatestToast());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", team.groupId).putExtra("groupName", "Team");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, open).setup().get();
        String dismiss = info.getString(com.bratetra.app_base.R.string.解散群聊);
        Social.await(() -> dismiss.equals(info.mBind.btnExitGroup.getText().toString()));
        info.mBind.btnExitGroup.performClick();
        DialogDismissGroupBinding confirm = Social.dialog(DialogDismissGroupBinding.class);
        confirm.tvConfirm.performClick();
        Social.await(() -> info.mBind.llBottomButtons.getVisibility() == View.GONE);
        assertTrue(db.getAllGroups().blockingFirst().stream().noneMatch(g -> g.groupId.equals(team.groupId)));
        com.bratetra.appBase.util.WebSocketManager.getInstance().disconnect();
    }
}
