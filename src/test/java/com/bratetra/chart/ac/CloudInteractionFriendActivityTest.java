/*
 * Logs a user in, has two peers apply for friendship, and checks that the friends screen counts
 * two pending requests. Alice is then approved, and the local search is checked with a miss and a
 * match. Tapping the match opens a chat for her.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.fm.ChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The chat tab's friends entry: a friend made by approving a request, the pending-request count, the local search, a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudInteractionFriendActivityTest {
    private static final String ME = "92000000801";
    private static final long ALICE = 92000000802L, BOB = 92000000803L;

    @Test
    public void countsFriendsSearchAndChat() throws Exception {
        ChartFragment chats = Friends.cloud(ME);
        Friends.applies(ALICE, ME);
        Friends.applies(BOB, ME);
        CloudInteractionFriendActivity friends = Friends.open(chats.mBind.ivFriends, CloudInteractionFriendActivity.class);
        // The second child of the requests entry is the label that shows the pending count.
        TextView requests = (TextView) friends.mBind.llRequestFriendList.getChildAt(1);
        Friends.await(() -> "待處理（2）".contentEquals(requests.getText()));
        Friends.approve(friends, ALICE);

        RecyclerView list = friends.mBind.recyclerView;
        friends.mBind.etSearch.setText("nobody");
        Friends.await(() -> list.getAdapter().getItemCount() == 0);
        // "0802" is part of Alice's id 92000000802, so the filtered list holds her row, and the
        // first row is taken.
        friends.mBind.etSearch.setText("0802");
        ChartDetailActivity chat = Friends.open(Friends.row(list, (FriendBean f) -> true), ChartDetailActivity.class);
        // The chat is opened with the friend's key id as its "userId" extra.
        assertEquals(String.valueOf(ALICE), chat.getIntent().getStringExtra("userId"));
    }
}
