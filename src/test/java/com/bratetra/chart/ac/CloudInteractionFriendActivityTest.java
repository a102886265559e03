package com.bratetra.chart.ac;

import android.widget.TextView;

import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.syrovio.lib_http.http.BaseCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.LinkedBlockingQueue;

/** C8: the local friends, the pending-request count from the server, and the local search (a name nobody has finds no one). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudInteractionFriendActivityTest {
    private static final long ME = 92000000301L, PEER = 92000000302L;

    private static FriendEntity friend(String keyId, String nickname) {
        FriendEntity f = new FriendEntity();
        f.keyId = keyId;
        f.nickname = nickname;
        return f;
    }

    @Test
    public void listsFriendsCountsRequestsAndSearches() throws Exception {
        Social.login(ME);
        Social.login(PEER);
        LinkedBlockingQueue<Boolean> applied = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().applyFriend(ME, "hi", new BaseCallBack<String>() {
            protected void onSuccess(String data) { applied.add(true); }
        });
        Social.await(applied::poll);
        Social.login(ME);
        ChatDbManager db = ChatDbManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveFriend(friend("92000000303", "Alice303")).blockingAwait();
        db.saveFriend(friend("92000000304", "Bob304")).blockingAwait();

        CloudInteractionFriendActivity screen = Robolectric.buildActivity(CloudInteractionFriendActivity.class).setup().get();
        RecyclerView list = screen.mBind.recyclerView;
        Social.await(() -> list.getAdapter().getItemCount() >= 2);
        TextView requests = (TextView) screen.mBind.llRequestFriendList.getChildAt(1);
        Social.await(() -> "待處理（1）".equals(requests.getText().toString()));

        screen.mBind.etSearch.setText("alice3");
        Social.await(() -> list.getAdapter().getItemCount() == 1);
        screen.mBind.etSearch.setText("nobody");
        Social.await(() -> list.getAdapter().getItemCount() == 0);
        screen.mBind.etSearch.setText("");
        Social.await(() -> list.getAdapter().getItemCount() >= 2);
    }
}
