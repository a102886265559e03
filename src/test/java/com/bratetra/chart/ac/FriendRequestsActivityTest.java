/*
 * Two peers apply to the user, and the requests list is reached through the friends screen.
 * Approving Ann stores her as a local friend and leaves one request. Rejecting Ben empties the
 * list and stores no friend. A new application from Ben then succeeds on the server, which shows
 * his rejected request is no longer held there.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chart.databinding.ItemFriendRequestBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.fm.ChartFragment;
import com.bratetra.chart.vm.FriendRequestsVM.FriendRequestItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Two peers' requests listed from the friends screen; approve makes a local friend, reject drops the request on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendRequestsActivityTest {
    private static final String ME = "92000000201";
    private static final long ANN = 92000000202L, BEN = 92000000203L;

    @Test
    public void approveAndReject() throws Exception {
        ChartFragment chats = Friends.cloud(ME);
        Friends.applies(ANN, ME);
        // Ben's token is kept for the second application at the end.
        String ben = Friends.applies(BEN, ME);
        CloudInteractionFriendActivity friends = Friends.open(chats.mBind.ivFriends, CloudInteractionFriendActivity.class);
        FriendRequestsActivity inbox = Friends.open(friends.mBind.llRequestFriendList, FriendRequestsActivity.class);
        RecyclerView list = inbox.mBind.recyclerView;

        // Rows are found by the requesting key id, and their item binding is read from the row's
        // root view.
        ItemFriendRequestBinding ann = DataBindingUtil.getBinding(Friends.row(list, (FriendRequestItem r) -> r.fromKeyId == ANN));
        ann.btnApprove.performClick();
        ChatDbManager db = ChatDbManager.getInstance(inbox);
        // The wait needs both the friend row in the database and the list shrunk to one request,
        // so neither is read too early.
        Friends.await(() -> db.isFriendExistsSync(String.valueOf(ANN)) && list.getAdapter().getItemCount() == 1);

        ItemFriendRequestBinding ben1 = DataBindingUtil.getBinding(Friends.row(list, (FriendRequestItem r) -> r.fromKeyId == BEN));
        ben1.btnReject.performClick();
        Friends.await(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(db.isFriendExistsSync(String.valueOf(BEN)));
        // A second application from Ben that gets code 200 is taken as proof that the server
        // dropped the rejected one.
        assertTrue(Friends.call(ben, "POST", "/api/im/friend/apply", "{\"userId\":" + ME + "}").contains("\"code\":200"));
    }
}
