package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bratetra.appBase.bean.CreateGroupBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.syrovio.lib_http.http.BaseCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

/** C19: from the group's info, the owner picks a member as the new owner (confirming with no one picked is refused) and becomes a member. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransferOwnerTest {
    private static final long ME = 92000000701L, F1 = 92000000702L;

    @Test
    public void ownerHandsTheGroupOver() throws Exception {
        Social.login(F1);
        Social.login(ME);
        Social.connect();
        LinkedBlockingQueue<Long> created = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().createGroup("Duo", Collections.singletonList(F1), new BaseCallBack<CreateGroupBean>() {
            protected void onSuccess(CreateGroupBean data) { created.add(data.getGroupId()); }
        });
        Long id = Social.await(created::poll);
        String groupId = String.valueOf(id);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", groupId).putExtra("groupName", "Duo");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, open).setup().get();
        String dismiss = info.getString(com.bratetra.app_base.R.string.解散群聊);
        Social.await(() -> dismiss.equals(info.mBind.btnExitGroup.getText().toString()));
        info.mBind.btnTransferOwner.performClick();

        TransferGroupOwnerActivity pick = Social.follow(TransferGroupOwnerActivity.class);
        RecyclerView members = pick.mBind.recyclerView;
        Social.await(() -> members.getAdapter().getItemCount() == 1);
        pick.mTitleTvRight.performClick();
        assertEquals(pick.getString(com.bratetra.app_base.R.string.please_select_new_owner), ShadowToast.getTextOfLatestToast());
        members.measure(0, 0);
        members.layout(0, 0, 720, 1280);
        members.getChildAt(0).performClick();
        pick.mTitleTvRight.performClick();
        Social.await(() -> "轉讓羣主成功".equals(ShadowToast.getTextOfLatestToast()));

        String quit = info.getString(com.bratetra.app_base.R.string.退出群聊);
        Social.await(() -> quit.equals(info.mBind.btnExitGroup.getText().toString()));
        com.bratetra.appBase.util.WebSocketManager.getInstance().disconnect();
    }
}
