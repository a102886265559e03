package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetra.app_base.databinding.DialogInputGroupNameBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** C14: two friends picked, an empty name refused, then the group made on the server and stored; C15: the group list shows it. */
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
        ChatDbManager db = ChatDbManager.getInstance(RuntimeEnvironment.getApplication());
        for (long id : new long[]{F1, F2}) {
            FriendEntity f = new FriendEntity();
            f.keyId = String.valueOf(id);
            f.nickname = "F" + id % 10;
            db.saveFriend(f).blockingAwait();
        }

        com.bratetra.appBase.util.Navi.path("/chart/TransferGroupOwnerActivity").withString("type", "CREATE_GROUP").navigation();
        TransferGroupOwnerActivity pick = Social.follow(TransferGroupOwnerActivity.class);
        RecyclerView members = pick.mBind.recyclerView;
        Social.await(() -> members.getAdapter().getItemCount() == 2);
        layout(members);
        members.getChildAt(0).performClick();
        layout(members);
        members.getChildAt(1).performClick();
        pick.mTitleTvRight.performClick();

        Dialog d = ShadowDialog.getLatestDialog();
        DialogInputGroupNameBinding name = DataBindingUtil.getBinding(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
        name.tvConfirm.performClick();
        assertEquals(pick.getString(com.bratetra.app_base.R.string.请输入群名称), ShadowToast.getTextOfLatestToast());
        name.etGroupName.setText("Team");
        name.tvConfirm.performClick();

        Social.await(() -> "創建羣聊成功".equals(ShadowToast.getTextOfLatestToast()));
        List<GroupEntity> groups = db.getAllGroups().blockingFirst();
        assertEquals(1, groups.size());
        assertEquals("Team", groups.get(0).name);

        GroupListActivity list = Social.open("/chart/GroupListActivity", GroupListActivity.class);
        RecyclerView rows = list.mBind.recyclerView;
        Social.await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("Team", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
