package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.util.WebSocketManager;
import com.google.gson.JsonObject;
import com.tool.mowner.dzone.NewUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** One message, then two chosen together, forwarded to a group; forwarding with nothing chosen opens no picker. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForwardTest {
    @After
    public void disconnect() {
        // Closes the app's socket after each test, so no connection carries into the next.
        WebSocketManager.getInstance().disconnect();
    }

    /** From the friend picker to the group picker, where the group's row is tapped. */
    private static void toGroup() throws Exception {
        ForwardSelectFriendActivity friends = Cloud.screen(ForwardSelectFriendActivity.class);
        Cloud.tap(friends, "选择群组");
        // The group made in this test.
        Cloud.tapRow(Cloud.screen(ForwardSelectGroupActivity.class), "Trio");
        // The friend picker is still open under the group picker and is closed here.
        friends.finish();
    }

    /** A message's action, tapped in the menu its long press shows. */
    private static void action(View message, String label) throws Exception {
        message.performLongClick();
        Cloud.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    @Test
    public void forwardsOneAndSeveralMessagesToAGroup() throws Exception {
        ChatJourney.Peer peer = new ChatJourney.Peer(92000000061L);
        ChatJourney.Peer other = new ChatJourney.Peer(92000000062L);
        ChartDetailActivity chat = ChatJourney.chatWith(peer);
        RecyclerView list = chat.mBind.recyclerView;
        // The peer makes the group with the user and other, so other receives what is sent to the
        // group.
        long groupId = peer.groupWith("Trio", ChatJourney.ME, other.keyId);
        other.next("TEXT");
        peer.say("second");
        Friends.await(() -> list.getAdapter().getItemCount() == 2);

        action(ChatJourney.row(list, 0), "转发");
        toGroup();
        JsonObject one = other.next("TEXT");
        // The forward reaches other as a group message of that group.
        assertEquals("GROUP", one.get("chatType").getAsString());
        assertEquals(groupId, one.get("groupId").getAsLong());

        // multi-select: the pressed row is chosen; tapping it again leaves nothing, and forward opens nothing
        action(ChatJourney.row(list, 0), "多选");
        ChatJourney.row(list, 0).performClick();
        chat.mBind.ivMultiForward.performClick();
        // With no message chosen, forward starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ChatJourney.row(list, 0).performClick();
        ChatJourney.row(list, 1).performClick();
        chat.mBind.ivMultiForward.performClick();
        toGroup();
        other.next("TEXT");
        // Two chosen messages arrive as two separate messages.
        other.next("TEXT");

        // the group's own chat, opened from the list, leads to the group's information
        chat.finish();
        ChartDetailActivity groupChat = ChatJourney.open(c -> Long.valueOf(groupId).equals(c.groupId));
        groupChat.mBind.ivMore.performClick();
        // follow returns the screen started last, which must be the group info.
        GroupInfoActivity info = (GroupInfoActivity) NewUser.follow(300);
        assertEquals(String.valueOf(groupId), info.getIntent().getStringExtra("groupId"));
        // 1000 is the WebSocket close code for a normal closure.
        peer.ws.close(1000, null);
        other.ws.close(1000, null);
    }
}
