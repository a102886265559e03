/*
 * Drives one received chat message end to end. The peer logs in with a token to the server whose
 * host StandInServer.start() returns, over a plain OkHttp WebSocket, while this user connects
 * through CloudSessionManager. The peer then sends an encrypted single-chat text. The test checks
 * that ChatDbManager stores it decrypted under the conversation id built from both key ids, counts
 * it unread, posts one notification and sends a RECEIVED frame back to the peer. A RECALL by
 * server msgId must then delete the row and bring the unread total back to 0.
 */
package com.bratetra.chart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.MessageEntity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.mmkv.MMKV;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** A peer's text, relayed by the stand-in server, lands decrypted in this user's database with an unread count and a banner; the peer's recall removes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiveManagerTest {
    /**
     * Key ids of this user and the peer; each becomes a string for its token request and a number
     * for the conversation id.
     */
    private static final long ME = 92000000011L, PEER = 92000000012L;

    /**
     * Polls until the supplier gives non-null, for at most 1000 rounds of 10 ms looper time plus
     * 10 ms real sleep, about ten seconds, then fails. Conditions are therefore written as
     * value-or-null, as in the unread checks below.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // CloudSessionManager polls with postDelayed
            // Real sleep as well, since socket and HTTP replies arrive on other threads and need
            // wall-clock time that advancing the looper does not give.
            Thread.sleep(10);
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("nothing arrived");
    }

    /**
     * Requests a token for a key id and blocks until the success callback queues it; only success
     * is handled here, so a failed request ends in await's timeout.
     */
    private static String token(long keyId) throws InterruptedException {
        LinkedBlockingQueue<String> q = new LinkedBlockingQueue<>();
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { q.add(data.getToken()); }
        });
        return await(q::poll);
    }

    @Test
    public void peerTextIsStoredUnreadAndBanneredThenRecallRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notification permission is granted so the incoming message can post the banner counted
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String host = StandInServer.start();
        MMKV.defaultMMKV().putString("userId", String.valueOf(ME));
        String peerToken = token(PEER);
        LinkedBlockingQueue<String> peerFrames = new LinkedBlockingQueue<>();
        // The peer authenticates with its token as a query parameter; every text frame it gets is
        // queued in arrival order for the two polls below.
        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + host + "/im/ws?token=" + peerToken).build(),
                new WebSocketListener() {
                    public void onMessage(WebSocket ws, String text) { peerFrames.add(text); }
                });
        LinkedBlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
        // The callback queues the connect result and returns null to satisfy its return type; the
        // assertion waits for true.
        CloudSessionManager.getInstance().ensureWsWithRealtimeToken(String.valueOf(ME), token(ME), ok -> { connected.add(ok); return null; });
        assertEquals(true, await(connected::poll));

        // Peer first, then this user; the same id encrypts the text and finds the stored row, so
        // both must come from this one call.
        String conversationId = ConversationIdGenerator.generateSingleChatId(PEER, ME);
        String cipher = ChatTextCipher.encryptText("hello from peer", conversationId);
        // A raw SEND frame addressed by toKeyId to this user, with only the cipher text in its
        // body.
        peer.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"p1\",\"msgType\":\"TEXT\",\"toKeyId\":" + ME
                + ",\"body\":{\"text\":\"" + cipher + "\"}}");
        // The first frame back to the peer is read as the send reply; its msgId is compared with
        // the stored row and reused for the recall.
        long msgId = JsonParser.parseString(peerFrames.poll(10, TimeUnit.SECONDS)).getAsJsonObject().get("msgId").getAsLong();

        ChatDbManager db = ChatDbManager.getInstance(app);
        MessageEntity stored = await(() -> db.getLastMessageSync(conversationId));
        assertEquals("hello from peer", stored.body);
        assertEquals(String.valueOf(msgId), stored.serverMsgId);
        // Waits until the unread total is exactly 1, since storing and counting need not finish
        // together.
        assertEquals(1, (int) await(() -> db.getTotalUnreadCount().blockingGet() == 1 ? 1 : null));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
        // The second frame to the peer is the delivery receipt for the stored message.
        JsonObject receipt = JsonParser.parseString(peerFrames.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("RECEIVED", receipt.get("msgType").getAsString());

        peer.send("{\"op\":\"RECALL\",\"msgId\":" + msgId + "}");
        await(() -> db.getLastMessageSync(conversationId) == null ? true : null);
        assertNull(db.getLastMessageSync(conversationId));
        assertEquals(0, (int) await(() -> db.getTotalUnreadCount().blockingGet() == 0 ? 0 : null));
        // Normal-closure code 1000 for the peer; this user's socket is dropped too, so no live
        // connection is left open.
        peer.close(1000, null);
        WebSocketManager.getInstance().disconnect();
    }
}
