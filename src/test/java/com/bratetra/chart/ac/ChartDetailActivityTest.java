package com.bratetra.chart.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** C2: a text and an emoji typed in the chat screen reach the peer through the server; a blank line is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ChartDetailActivityTest {
    private static final long ME = 92000000031L, PEER = 92000000032L;

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("nothing arrived");
    }

    private static String token(long keyId) throws InterruptedException {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        return await(q::poll);
    }

    private static JsonObject push(LinkedBlockingQueue<String> frames) throws InterruptedException {
        return await(() -> {
            String f = frames.poll();
            return f == null ? null : JsonParser.parseString(f).getAsJsonObject();
        });
    }

    @Test
    public void textAndEmojiReachThePeerAndABlankLineIsNotSent() throws Exception {
        String host = StandInServer.start();
        MMKV.defaultMMKV().putString("userId", String.valueOf(ME));
        LinkedBlockingQueue<String> peerFrames = new LinkedBlockingQueue<>();
        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + host + "/im/ws?token=" + token(PEER)).build(),
                new WebSocketListener() {
                    public void onMessage(WebSocket ws, String text) { peerFrames.add(text); }
                });
        LinkedBlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
        CloudSessionManager.getInstance().ensureWsWithRealtimeToken(String.valueOf(ME), token(ME), ok -> { connected.add(ok); return null; });
        assertEquals(true, await(connected::poll));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra("contactName", "Peer").putExtra("userId", String.valueOf(PEER));
        ChartDetailActivity chat = Robolectric.buildActivity(ChartDetailActivity.class, open).setup().get();
        assertEquals("Peer", chat.mBind.tvContactName.getText().toString());

        chat.mBind.etInput.setText("   ");
        chat.mBind.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.mBind.recyclerView.getAdapter().getItemCount());

        chat.mBind.etInput.setText("hello peer");
        chat.mBind.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", chat.mBind.etInput.getText().toString());
        JsonObject text = push(peerFrames);
        String conversationId = ConversationIdGenerator.generateSingleChatId(ME, PEER);
        assertEquals("TEXT", text.get("msgType").getAsString());
        assertEquals("hello peer", ChatTextCipher.decryptText(text.getAsJsonObject("body").get("text").getAsString(), conversationId));
        assertEquals(1, chat.mBind.recyclerView.getAdapter().getItemCount());

        chat.mBind.ivEmoji.performClick();
        androidx.recyclerview.widget.RecyclerView emojis = chat.mBind.emojiPanel.findViewById(com.bratetra.chart.R.id.rv_emoji);
        await(() -> emojis.getChildCount() > 0 ? true : null).booleanValue();
        emojis.getChildAt(0).performClick();
        JsonObject emoji = push(peerFrames);
        assertEquals("EMOJI", emoji.get("msgType").getAsString());
        assertEquals(2, chat.mBind.recyclerView.getAdapter().getItemCount());
        peer.close(1000, null);
        WebSocketManager.getInstance().disconnect();
    }
}
