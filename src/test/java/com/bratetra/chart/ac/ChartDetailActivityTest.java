/*
 * Walks a chat with a peer built by ChatJourney. The chat starts with one row, a blank entry adds
 * nothing, and a typed text clears the input and reaches the peer encrypted with the conversation
 * id. An emoji adds a row that shows its picture. The peer then sends the same emoji, which shows,
 * and an IMAGE with that file URL and a .moopg name, which shows no picture. Finally the more
 * button opens settings for the peer's key id.
 */
package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.google.gson.JsonObject;
import com.tool.mowner.dzone.NewUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start, a text and an emoji typed in the chat reach the peer through the server; a blank line is not sent; a received picture the chat does not open shows none; the more button opens the peer's settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChartDetailActivityTest {
    /**
     * Disconnects the shared WebSocketManager after each test so its connection does not carry
     * into the next test.
     */
    @After
    public void disconnect() {
        WebSocketManager.getInstance().disconnect();
    }

    @Test
    public void textAndEmojiReachThePeerAndABlankLineIsNotSent() throws Exception {
        ChatJourney.Peer peer = new ChatJourney.Peer(92000000032L);
        ChartDetailActivity chat = ChatJourney.chatWith(peer);
        RecyclerView messages = chat.mBind.recyclerView;
        // The chat opens with one row already present, so each later count is one more than the
        // messages sent.
        Friends.await(() -> messages.getAdapter().getItemCount() == 1);

        EditText input = ChatJourney.input(chat);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Idling the paused looper first lets any send the blank line might trigger run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getItemCount());

        input.setText("hello peer");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The input is cleared right away, before the peer's frame is awaited.
        assertEquals("", input.getText().toString());
        JsonObject text = peer.next("TEXT");
        // The peer's frame holds ciphertext, decrypted here with the same conversation id the chat
        // uses.
        assertEquals("hello peer", ChatTextCipher.decryptText(text.getAsJsonObject("body").get("text").getAsString(),
                ConversationIdGenerator.generateSingleChatId(ChatJourney.ME, peer.keyId)));
        assertEquals(2, messages.getAdapter().getItemCount());

        chat.mBind.ivEmoji.performClick();
        RecyclerView emojis = chat.mBind.emojiPanel.findViewById(com.bratetra.chart.R.id.rv_emoji);
        Friends.await(() -> emojis.getAdapter() != null && emojis.getAdapter().getItemCount() > 0);
        ChatJourney.row(emojis, 0).performClick();
        JsonObject emoji = peer.next("EMOJI").getAsJsonObject("body");
        assertEquals(3, messages.getAdapter().getItemCount());
        android.widget.ImageView picture = ChatJourney.row(messages, 2).findViewById(com.bratetra.chart.R.id.iv_image);
        Friends.await(() -> picture.getDrawable() != null); // the emoji's picture, not its file name

        // the peer's emoji, then its share-encrypted picture, which the chat does not open: that row shows no picture, not the emoji's
        peer.ws.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"e1\",\"msgType\":\"EMOJI\",\"toKeyId\":" + ChatJourney.ME + ",\"body\":" + emoji + "}");
        Friends.await(() -> messages.getAdapter().getItemCount() == 4);
        android.widget.ImageView peerEmoji = ChatJourney.row(messages, 3).findViewById(com.bratetra.chart.R.id.iv_image);
        Friends.await(() -> peerEmoji.getDrawable() != null);
        peer.ws.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"i1\",\"msgType\":\"IMAGE\",\"toKeyId\":" + ChatJourney.ME
                + ",\"body\":{\"fileUrl\":\"" + emoji.get("fileUrl").getAsString() + "\",\"fileName\":\"photo.moopg\"}}");
        Friends.await(() -> messages.getAdapter().getItemCount() == 5);
        // Row 3 is checked again after row 4 arrives, so adding the IMAGE row must not clear the
        // earlier picture.
        assertNull(((android.widget.ImageView) ChatJourney.row(messages, 4).findViewById(com.bratetra.chart.R.id.iv_image)).getDrawable());
        assertNotNull(((android.widget.ImageView) ChatJourney.row(messages, 3).findViewById(com.bratetra.chart.R.id.iv_image)).getDrawable());

        // the top bar's more button leads to the peer's settings
        chat.mBind.ivMore.performClick();
        // NewUser.follow(300) yields the activity started by the click, cast to
        // PersonalSettingActivity.
        PersonalSettingActivity settings = (PersonalSettingActivity) NewUser.follow(300);
        // The peer's key id reaches settings as the userId extra.
        assertEquals(String.valueOf(peer.keyId), settings.getIntent().getStringExtra("userId"));
        peer.ws.close(1000, null);
    }
}
