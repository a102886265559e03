/*
 * Runs one message through a local server started by StandInServer. Tokens for both ids are
 * fetched over HTTP, the peer connects with a raw OkHttp WebSocket, and this side connects through
 * CloudSessionManager and WebSocketManager. The message is then followed as ACK, PUSH, RECEIVED
 * receipt and an inbound SEND. Every callback puts its result into the shared events queue, and
 * next() drains that queue while advancing the paused main looper.
 */
package com.bratetra.appBase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.bean.TokenBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** A message sent through WebSocketManager reaches another user over the stand-in's /im/ws, with ACK and RECEIVED. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketRelayTest {
    private static final long ME = 92000000001L, PEER = 92000000002L;
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();

    /**
     * Tries up to 1000 times: each pass advances the main looper 10 ms of fake time, then waits up
     * to 10 ms of real time for an event. That gives about ten seconds of waiting before the test
     * fails.
     */
    private Object next() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // CloudSessionManager polls with postDelayed
            Object e = events.poll(10, TimeUnit.MILLISECONDS);
            if (e != null) return e;
        }
        throw new AssertionError("nothing arrived");
    }

    /**
     * On failure the Integer code lands in the queue instead, and the cast to String then fails
     * the test.
     */
    private String token(long keyId) throws InterruptedException {
        JGroupResponseHttp.instance().getToken(String.valueOf(keyId), new BaseCallBack<TokenBean>() {
            protected void onSuccess(TokenBean data) { events.add(data.getToken()); }
            protected void onFailed(int code, String msg) { events.add(code); }
        });
        return (String) next();
    }

    @Test
    public void sendIsAckedPushedToThePeerAndReceiptComesBack() throws Exception {
        String host = StandInServer.start();
        String myToken = token(ME);
        String peerToken = token(PEER);
        // the peer: another device on the same server
        LinkedBlockingQueue<String> peerFrames = new LinkedBlockingQueue<>();
        // The peer connects to /im/ws with its token as a query parameter and records every text
        // frame for later polling.
        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + host + "/im/ws?token=" + peerToken).build(),
                new WebSocketListener() {
                    public void onMessage(WebSocket ws, String text) { peerFrames.add(text); }
                });

        // The callback reports whether the connection came up; the lambda returns null because the
        // callback type must return a value.
        CloudSessionManager.getInstance().ensureWsWithRealtimeToken(String.valueOf(ME), myToken, ok -> { events.add(ok); return null; });
        assertEquals(true, next());
        WebSocketManager ws = WebSocketManager.getInstance();
        ws.setOnMessageListener(new WebSocketManager.OnMessageListener() {
            public void onPush(MessageBean m) { events.add(m); }
            // A successful ACK queues the server's msgId and a failed one queues its message text,
            // so the next event tells the two apart by type.
            public void onAck(String clientMsgId, Long msgId, String conversationId, boolean success, String message) { events.add(success ? msgId : (Object) message); }
            public void onRecall(Long msgId, String conversationId) { }
            public void onFriendApproved(WebSocketManager.FriendApprovedEvent event) { }
            public void onReceived(Long msgId, String conversationId) { events.add("received " + msgId); }
            public void onDelivered(Long msgId, String conversationId) { }
            public void onError(String error) { events.add(error); }
            public void onSendFailed(String clientMsgId, int errorCode, String errorMessage) { }
        });

        MessageBean hello = MessageBean.createTextMessage("hello", PEER, true);
        // The conversation id is built from both key ids so it matches the conversationId that the
        // peer's PUSH carries.
        hello.conversationId = ConversationIdGenerator.generateSingleChatId(ME, PEER);
        ws.sendMessage(hello);
        Object msgId = next();
        assertTrue(String.valueOf(msgId), msgId instanceof Long);

        JsonObject push = JsonParser.parseString(peerFrames.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("PUSH", push.get("op").getAsString());
        assertEquals(ME, push.get("fromKeyId").getAsLong());
        assertEquals(hello.conversationId, push.get("conversationId").getAsString());
        // The peer confirms receipt with the msgId from the ACK, which should come back here
        // through onReceived.
        peer.send("{\"op\":\"RECEIVED\",\"msgId\":" + msgId + "}");
        assertEquals("received " + msgId, next());

        // A raw SEND from the peer must arrive here as a push whose fromKeyId is PEER.
        peer.send("{\"op\":\"SEND\",\"chatType\":\"SINGLE\",\"clientMsgId\":\"c1\",\"msgType\":\"TEXT\",\"toKeyId\":" + ME + ",\"body\":{\"text\":\"x\"}}");
        MessageBean in = (MessageBean) next();
        assertEquals(Long.valueOf(PEER), in.fromKeyId);
        peer.close(1000, null);
        ws.disconnect();
    }
}
