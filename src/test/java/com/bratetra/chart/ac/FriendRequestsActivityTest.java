package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.databinding.ItemFriendRequestBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.syrovio.lib_http.http.BaseCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** C11: a peer's request shows in the list; approve makes a local friend; approving it again is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendRequestsActivityTest {
    private static final long ME = 92000000201L, PEER = 92000000202L;

    @Test
    public void approveStoresTheFriendAndASecondApproveIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Social.login(ME);
        Social.login(PEER);
        java.util.concurrent.LinkedBlockingQueue<Boolean> applied = new java.util.concurrent.LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().applyFriend(ME, "hi", new BaseCallBack<String>() {
            protected void onSuccess(String data) { applied.add(true); }
        });
        Social.await(applied::poll);
        Social.login(ME);

        FriendRequestsActivity screen = Social.open("/chart/FriendRequestsActivity", FriendRequestsActivity.class);
        RecyclerView list = screen.mBind.recyclerView;
        Social.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        ItemFriendRequestBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals(String.valueOf(PEER), row.tvName.getText().toString());
        row.btnApprove.performClick();

        ChatDbManager db = ChatDbManager.getInstance(app);
        Social.await(() -> db.isFriendExistsSync(String.valueOf(PEER)));
        Social.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("已同意好友申請", ShadowToast.getTextOfLatestToast());

        // the same request approved again: the server no longer has it
        com.bratetra.chart.vm.FriendRequestsVM.FriendRequestItem stale = new com.bratetra.chart.vm.FriendRequestsVM.FriendRequestItem();
        stale.fromKeyId = PEER;
        screen.mBind.getVm().approve(stale);
        Social.await(() -> !"已同意好友申請".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不存在"));
    }
}
