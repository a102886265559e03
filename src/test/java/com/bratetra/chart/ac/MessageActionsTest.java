/*
 * Tests the action sheet that a long press opens on a chat message. The test drives a chat screen
 * against a peer that has its own socket. A forever-observer on the view model's message list lets
 * it wait on message data, and the adapter's item count lets it wait on what is shown. The steps
 * run in order: copy the peer's message, recall an own message, then delete one message and
 * several. Later steps depend on the rows the earlier steps leave behind. After each test the
 * shared socket manager is disconnected.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A long press on a message offers copy, recall (own messages only), delete and multi-select. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageActionsTest {
    /**
     * WebSocketManager is a singleton, so without this a connection opened here would still be
     * live when the next test class starts.
     */
    @After
    public void disconnect() {
        WebSocketManager.getInstance().disconnect();
    }

    /**
     * Long-clicks the row at the given adapter position and returns the latest dialog, which must
     * be the action sheet that this press opened.
     */
    private static Dialog longPress(RecyclerView list, int position) {
        ChatJourney.row(list, position).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void copyRecallDeleteAndMultiSelect() throws Exception {
        ChatJourney.Peer peer = new ChatJourney.Peer(92000000051L);
        ChartDetailActivity chat = ChatJourney.chatWith(peer);
        RecyclerView list = chat.mBind.recyclerView;
        // A one-element array gives the observer lambda somewhere to store each new list, since a
        // lambda may only capture effectively final locals.
        List<MessageBean>[] shown = new List[1];
        // observeForever needs no lifecycle owner, so every update of messageList reaches shown[0]
        // while the screen is driven from the test.
        chat.getViewModel().messageList.observeForever(l -> shown[0] = l);
        // Only the message the chat opens with is listed at this point; the copy check below
        // expects its text to be "hello".
        Friends.await(() -> list.getAdapter().getItemCount() == 1);

        // the peer's message: copied; no recall offered, only its sender may recall it
        Dialog actions = longPress(list, 0);
        assertEquals(View.GONE, actions.findViewById(R.id.ll_recall).getVisibility());
        actions.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = chat.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // an own message recalled: the peer is told, the row shows the notice
        ChatJourney.send(chat, "oops");
        // The peer side takes the TEXT frame of "oops" before the wait below.
        peer.next("TEXT");
        // Recall is tried only after the own row, index 1, carries a msgId.
        Friends.await(() -> shown[0].size() == 2 && shown[0].get(1).msgId != null);
        longPress(list, 1).findViewById(R.id.ll_recall).performClick();
        peer.next("RECALL", null);
        // A recalled message stays in the list as a system row, so the count stays at two.
        Friends.await(() -> shown[0].get(1).messageType == MessageBean.TYPE_SYSTEM);
        assertEquals("消息已撤回", ((TextView) ChatJourney.row(list, 1).findViewById(R.id.tv_time)).getText().toString());

        // delete one; then two chosen in multi-select mode and deleted together
        ChatJourney.send(chat, "a");
        ChatJourney.send(chat, "b");
        ChatJourney.send(chat, "c");
        // Five rows: the peer's "hello", the recall notice, then "a", "b" and "c".
        Friends.await(() -> list.getAdapter().getItemCount() == 5);
        // Deleting position 2 removes "a" and leaves four rows, with "b" now at 2 and "c" at 3.
        longPress(list, 2).findViewById(R.id.ll_delete).performClick();
        Friends.await(() -> list.getAdapter().getItemCount() == 4);
        // Entering multi-select from row 2 marks "b"; a tap on row 3 adds "c", which makes the
        // count "2".
        longPress(list, 2).findViewById(R.id.ll_multi_select).performClick();
        assertEquals(View.VISIBLE, chat.mBind.multiActionBar.getVisibility());
        ChatJourney.row(list, 3).performClick();
        assertEquals("2", chat.mBind.tvMultiCount.getText().toString());
        chat.mBind.ivMultiDelete.performClick();
        // Deleting both leaves two rows, "hello" and the recall notice, and leaving multi-select
        // hides the action bar.
        Friends.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, chat.mBind.multiActionBar.getVisibility());
        // Code 1000 is the WebSocket normal-closure status.
        peer.ws.close(1000, null);
    }
}
