/*
 * Keeps one process-wide OkHttp WebSocket to the "/im/ws" endpoint. It sends chat operations as
 * JSON objects keyed by "op" and turns incoming frames into callbacks on a registered listener.
 * connect builds the URL, replaces any earlier socket and registers a listener. That listener sets
 * isConnected, starts a 30 s PING heartbeat and, on failure, schedules a delayed reconnect from
 * the saved URL and token. Incoming text goes through handleMessage, which dispatches by op. PUSH
 * frames are further split by msgType into receipts, friend approvals or chat messages. Every
 * listener callback is posted to the main looper, and every outgoing method checks isConnected
 * before calling send.
 */
package com.bratetra.appBase.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.skeleton.util.LLLLLLLLLog;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket 管理器（单例）
 * 处理实时消息推送、消息确认、撤回等功能
 */
public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    private static WebSocketManager instance;
    private WebSocket webSocket;
    private OkHttpClient client;
    /**
     * Set by onOpen and cleared by onFailure, onClosed and disconnect; every outgoing method and
     * the heartbeat check it before writing.
     */
    private boolean isConnected = false;
    /**
     * Used to fill a missing fromKeyId on outgoing messages and to mark pushed messages as isSelf.
     */
    private Long currentUserId;
    /**
     * The token and wsUrl are kept so attemptReconnect can call connect again without the caller.
     */
    private String token;
    private OnMessageListener messageListener;
    private OnConnectionListener connectionListener;
    private Handler mainHandler;
    /**
     * Posts to the main looper like mainHandler, so pings and listener callbacks share the UI
     * thread.
     */
    private Handler heartbeatHandler;
    private Runnable heartbeatRunnable;
    private static final long HEARTBEAT_INTERVAL = 30000; // 30秒
    /**
     * Reset to 0 by onOpen and by disconnect; attemptReconnect stops scheduling once it reaches
     * MAX_RECONNECT_COUNT.
     */
    private int reconnectCount = 0;
    private static final int MAX_RECONNECT_COUNT = 5;
    private static final long RECONNECT_INTERVAL = 3000; // 3秒
    private String wsUrl;

    /**
     * WebSocket 消息监听器
     */
    public interface OnMessageListener {
        void onPush(MessageBean message);  // 收到新消息推送
        void onAck(String clientMsgId, Long msgId, String conversationId, boolean success, String message); // 消息发送确认
        void onRecall(Long msgId, String conversationId);  // 消息撤回通知
        void onFriendApproved(FriendApprovedEvent event);  // 收到好友通過通知
        void onReceived(Long msgId, String conversationId);  // 對方已接收(RECEIVED)
        void onDelivered(Long msgId, String conversationId);  // 消息已送達(DELIVERED)
        void onError(String error);  // 错误通知
        void onSendFailed(String clientMsgId, int errorCode, String errorMessage); // 发送失败通知
    }

    /**
     * 好友通過事件
     */
    public static class FriendApprovedEvent {
        /**
         * Filled by handleFriendApprovedPush; approverUserId stays null unless the parsed body has
         * that key.
         */
        public Long fromKeyId;
        public Long toKeyId;
        public String msgType;
        public String body;
        public JSONObject bodyJson;
        public Long approverUserId;
        public long ts;
    }

    /**
     * 连接状态监听器
     */
    public interface OnConnectionListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * 获取单例实例
     */
    public static synchronized WebSocketManager getInstance() {
        // Lazy creation is guarded by the synchronized method, so concurrent first calls still get
        // one instance and one OkHttpClient.
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private WebSocketManager() {
        // A single client with 30 s read, write and connect timeouts is reused by every connect
        // and reconnect.
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
        heartbeatHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 建立 WebSocket 連接
     */
    public void connect(String ip, int port, String token, Long currentUserId) {
        // An empty host or token returns at once and leaves any current socket and state
        // untouched.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(token)) {
            Log.e(TAG, "host or token is empty");
            return;
        }

        this.token = token;
        this.currentUserId = currentUserId;
        // The stored URL has the real token; attemptReconnect later parses host and port back out
        // of it.
        this.wsUrl = buildWsUrl(ip, port, token);

        // Closes any previous socket and resets the reconnect counter and heartbeat before the new
        // socket is assigned. The new socket is then the one the failure and close handlers
        // compare against.
        disconnect();
        // 日志中不输出真实 token
        String maskedUrl = buildWsUrl(ip, port, "***");
        // Runs a DNS lookup for the host on the calling thread before the socket is opened.
        logConnectProbe(ip, port, token, maskedUrl);
        LLLLLLLLLog.e("======" + maskedUrl);

        Request request = new Request.Builder()
                .url(wsUrl)
                .addHeader("Connection", "Upgrade")
                .addHeader("Upgrade", "websocket")
                .build();

        // OkHttp calls this listener on its own thread; state is updated there and UI-facing
        // callbacks are handed to mainHandler.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.d(TAG, "WebSocket connected");
                isConnected = true;
                reconnectCount = 0;
                // The heartbeat starts only after the handshake succeeds, so the first PING goes
                // out 30 s after open.
                startHeartbeat();

                mainHandler.post(() -> {
                    if (connectionListener != null) {
                        connectionListener.onConnected();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d(TAG, "Received: " + text);
                handleMessage(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Ignores callbacks from a socket that connect has already replaced. When the
                // field is null, as after disconnect, the event is still handled.
                if (WebSocketManager.this.webSocket != null && WebSocketManager.this.webSocket != webSocket) {
                    return;
                }
                StringBuilder errorDetail = new StringBuilder();
                errorDetail.append("WebSocket error: ").append(t == null ? "unknown" : t.getMessage());
                if (response != null) {
                    // The token query parameter is rewritten to *** so the logged URL does not
                    // carry it.
                    errorDetail.append(", httpCode=").append(response.code())
                            .append(", url=").append(response.request().url().newBuilder()
                                    .setQueryParameter("token", "***").build());
                    try {
                        if (response.body() != null) {
                            // peekBody reads at most 512 bytes without consuming the response
                            // body; read errors are swallowed so logging cannot stop the reconnect
                            // below.
                            String body = response.peekBody(512).string();
                            errorDetail.append(", body=").append(body);
                        }
                    } catch (Exception ignored) {
                        // ignore body read error
                    }
                }
                Log.e(TAG, errorDetail.toString());
                isConnected = false;
                stopHeartbeat();

                mainHandler.post(() -> {
                    if (connectionListener != null) {
                        connectionListener.onDisconnected();
                    }
                });

                // 尝试重连
                attemptReconnect();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (WebSocketManager.this.webSocket != null && WebSocketManager.this.webSocket != webSocket) {
                    return;
                }
                Log.d(TAG, "WebSocket closed: " + reason);
                isConnected = false;
                stopHeartbeat();

                mainHandler.post(() -> {
                    if (connectionListener != null) {
                        connectionListener.onDisconnected();
                    }
                });
            }
        });
    }

    /**
     * A null token is encoded as an empty value.
     */
    private String buildWsUrl(String ip, int port, String token) {
        String safeToken = token == null ? "" : token;
        try {
            // 统一使用 URLEncoder 编码，空格编码成 %20
            safeToken = URLEncoder.encode(safeToken, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            Log.e(TAG, "encode token failed: " + e.getMessage());
        }
        return "ws://" + ip + ":" + port + "/im/ws?token=" + safeToken;
    }

    private void logConnectProbe(String ip, int port, String token, String finalUrl) {
        // Tokens of 20 characters or fewer appear in full. Longer ones show the first 10 and last
        // 10 characters; for a 32-character token that is indices 0–9, "...", then 22–31.
        String tokenBrief = TextUtils.isEmpty(token) ? "empty" :
                (token.length() <= 20 ? token : token.substring(0, 10) + "..." + token.substring(token.length() - 10));
        String dns;
        try {
            // Resolves every address for the host and joins them with commas. A lookup exception
            // is recorded in the log line as dns_error instead of aborting connect.
            InetAddress[] addrs = InetAddress.getAllByName(ip);
            if (addrs != null && addrs.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addrs.length; i++) {
                    if (i > 0) sb.append(",");
                    sb.append(addrs[i].getHostAddress());
                }
                dns = sb.toString();
            } else {
                dns = "unknown";
            }
        } catch (Exception e) {
            dns = "dns_error:" + e.getMessage();
        }
        Log.i(TAG, "[WS_PROBE] host=" + ip + ", port=" + port + ", dns=" + dns
                + ", tokenLen=" + (token == null ? 0 : token.length())
                + ", tokenBrief=" + tokenBrief
                + ", finalUrl=" + finalUrl);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Nulling the field right away means a
            // later onClosed from this socket passes the stale-socket guard only if no new socket
            // has been assigned yet.
            webSocket.close(1000, "Client disconnect");
            webSocket = null;
        }
        isConnected = false;
        reconnectCount = 0;
        stopHeartbeat();
    }

    /**
     * 发送心跳（每30秒一次）
     * 服务端期望 op=PING，并用 pong 回复。
     */
    private void sendPing() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("op", "PING");
            send(obj.toString());
        } catch (Exception e) {
            Log.e(TAG, "Send ping error: " + e.getMessage());
        }
    }

    /**
     * 发送消息（SEND）
     */
    public void sendMessage(MessageBean message) {
        // If not connected, the failure is reported asynchronously. onSendFailed with code -1
        // fires only when clientMsgId is non-empty, while onError fires either way.
        if (!isConnected || webSocket == null) {
            Log.e(TAG, "WebSocket not connected");
            if (messageListener != null) {
                final String clientMsgId = message.clientMsgId;
                mainHandler.post(() -> {
                    if (messageListener != null && !TextUtils.isEmpty(clientMsgId)) {
                        messageListener.onSendFailed(clientMsgId, -1, "未連接到服務器");
                    }
                    messageListener.onError("未連接到服務器");
                });
            }
            return;
        }

        try {
            // The caller's MessageBean is mutated: missing fromKeyId and ts are filled in here,
            // and group sends also get conversationId set below.
            if (message.fromKeyId == null) {
                message.fromKeyId = currentUserId;
            }
            if (message.ts == null || message.ts == 0) {
                message.ts = System.currentTimeMillis();
            }

            JSONObject obj = new JSONObject();
            obj.put("op", "SEND");
            obj.put("chatType", message.chatType);
            // The numeric type mirrors chatType: 1 for "GROUP" and 0 for anything else, including
            // "SINGLE".
            obj.put("type", "GROUP".equals(message.chatType) ? 1 : 0);
            obj.put("clientMsgId", message.clientMsgId);
            obj.put("msgType", message.msgType);
            // An explicit body string wins; only an empty body falls back to buildBodyJson.
            String bodyText = !TextUtils.isEmpty(message.body) ? message.body : message.buildBodyJson();
            // A null result from the cipher is treated as failure and aborts with code -2; any
            // non-null result is sent as the body.
            String encryptedBody = ChatTextCipher.encryptBodyIfNeeded(message, bodyText);

            // 加密失敗：阻止發送
            if (encryptedBody == null) {
                Log.e(TAG, "Encryption failed for message, aborting send: clientMsgId=" + message.clientMsgId);
                final String clientMsgId = message.clientMsgId;
                if (messageListener != null) {
                    mainHandler.post(() -> messageListener.onSendFailed(clientMsgId, -2, "消息加密失敗"));
                }
                return;
            }

            // body 優先解析為 JSONObject 再放入，解析失敗時以字串放入
            try {
                // A body that parses as JSON is sent as a nested object; anything else, such as
                // ciphertext, is sent as a JSON string.
                JSONObject bodyObj = new JSONObject(encryptedBody);
                obj.put("body", bodyObj);  // JSONObject 的 put 會直接放入，不會加引號
            } catch (Exception e) {
                obj.put("body", encryptedBody);
            }

            // SINGLE needs toKeyId (error -3) and GROUP needs groupId (error -4). Other chat types
            // are sent with neither field.
            if ("SINGLE".equals(message.chatType)) {
                if (message.toKeyId == null) {
                    Log.e(TAG, "toKeyId is null for SINGLE chat");
                    final String clientMsgId = message.clientMsgId;
                    if (messageListener != null) {
                        mainHandler.post(() -> messageListener.onSendFailed(clientMsgId, -3, "接收者ID不能爲空"));
                    }
                    return;
                }
                obj.put("toKeyId", message.toKeyId);
            } else if ("GROUP".equals(message.chatType)) {
                if (message.groupId == null) {
                    Log.e(TAG, "groupId is null for GROUP chat");
                    final String clientMsgId = message.clientMsgId;
                    if (messageListener != null) {
                        mainHandler.post(() -> messageListener.onSendFailed(clientMsgId, -4, "羣組ID不能爲空"));
                    }
                    return;
                }
                // The group conversation id is always derived as "group_" plus groupId, matching
                // how handlePush and handleRecall normalize incoming group ids.
                message.conversationId = "group_" + message.groupId;
                obj.put("conversationId", message.conversationId);
                obj.put("groupId", message.groupId);
            }

            // A false result means OkHttp did not accept the frame, which is reported as code -5.
            boolean sendResult = send(obj.toString());
            if (!sendResult) {
                Log.e(TAG, "Failed to send message via WebSocket: clientMsgId=" + message.clientMsgId);
                final String clientMsgId = message.clientMsgId;
                if (messageListener != null) {
                    mainHandler.post(() -> messageListener.onSendFailed(clientMsgId, -5, "WebSocket發送失敗"));
                }
                return;
            }

            if ("FILE_DOWNLOAD_DONE".equals(message.msgType)) {
                Log.d(TAG, "[FILE_DONE][ws_send] " + obj.toString());
            } else {
                Log.d(TAG, "Send message: " + obj.toString());
            }
        } catch (Exception e) {
            Log.e(TAG, "Send message error: " + e.getMessage());
            final String clientMsgId = message.clientMsgId;
            if (messageListener != null) {
                // Exceptions thrown while building or sending report code -6 when clientMsgId is
                // present, and onError in every case.
                mainHandler.post(() -> {
                    if (!TextUtils.isEmpty(clientMsgId)) {
                        messageListener.onSendFailed(clientMsgId, -6, "發送消息異常: " + e.getMessage());
                    }
                    messageListener.onError("發送消息失敗: " + e.getMessage());
                });
            }
        }
    }

    /**
     * 确认已接收（RECEIVED）
     */
    public void sendReceived(Long msgId) {
        // Receipts are dropped silently when disconnected; nothing is queued for later.
        if (!isConnected || webSocket == null) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("op", "RECEIVED");
            obj.put("msgId", msgId);
            send(obj.toString());
            Log.d(TAG, "Send received: " + msgId);
        } catch (Exception e) {
            Log.e(TAG, "Send received error: " + e.getMessage());
        }
    }

    /**
     * 确认已送达/已读（DELIVERED）
     */
    public void sendDelivered(Long msgId) {
        if (!isConnected || webSocket == null) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            // Sent as DELIVERED, which the log and listener treat as the read receipt.
            obj.put("op", "DELIVERED");
            obj.put("msgId", msgId);
            send(obj.toString());
            Log.d(TAG, "Send delivered(read): " + msgId);
        } catch (Exception e) {
            Log.e(TAG, "Send delivered error: " + e.getMessage());
        }
    }

    /**
     * 撤回消息
     */
    public void recallMessage(Long msgId) {
        // Unlike the receipt methods, a recall while disconnected is logged as an error, but the
        // caller still gets no callback.
        if (!isConnected || webSocket == null) {
            Log.e(TAG, "WebSocket not connected");
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("op", "RECALL");
            obj.put("msgId", msgId);
            send(obj.toString());
            Log.d(TAG, "Recall message: " + msgId);
        } catch (Exception e) {
            Log.e(TAG, "Recall message error: " + e.getMessage());
        }
    }

    /**
     * 发送撤回 ACK
     */
    public void sendRecallAck(Long beforeMsgId, String conversationId) {
        if (!isConnected || webSocket == null) {
            return;
        }

        // A null message id skips the ACK. conversationId is added only when non-empty.
        if (beforeMsgId == null) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("op", "RECALL_ACK");
            obj.put("msgId", beforeMsgId);
            if (!TextUtils.isEmpty(conversationId)) {
                obj.put("conversationId", conversationId);
            }
            send(obj.toString());
            Log.d(TAG, "Send RECALL_ACK: msgId=" + beforeMsgId + ", conversationId=" + conversationId);
        } catch (Exception e) {
            Log.e(TAG, "Send RECALL_ACK error: " + e.getMessage());
        }
    }

    /**
     * 发送 WebSocket 消息
     */
    private boolean send(String message) {
        // The only place frames are written; all public senders go through it. It returns false
        // without touching the socket when disconnected.
        if (webSocket != null && isConnected) {
            boolean result = webSocket.send(message);
            if (!result) {
                Log.e(TAG, "webSocket.send() returned false, message may be too large or queue full");
            }
            return result;
        }
        Log.e(TAG, "send() called but webSocket is null or not connected");
        return false;
    }

    /**
     * 处理收到的消息
     */
    private void handleMessage(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            // optString yields "" for a missing op, so the string switch below never sees null.
            String op = obj.optString("op");

            int opCode = -1;
            // The op string is first mapped to an int code. Any op not listed keeps -1 and falls
            // to the warning in the second switch.
            switch (op) {
                case "PONG": opCode = 0; break;
                case "ACK": opCode = 1; break;
                case "PUSH": opCode = 2; break;
                case "RECALL": opCode = 3; break;
                case "ERROR": opCode = 4; break;
            }

            switch (opCode) {
                case 0: // PONG
                    // PONG frames are only logged; the heartbeat does not track whether replies
                    // arrive.
                    Log.d(TAG, "Received PONG: " + obj.optLong("ts"));
                    break;
                case 1: // ACK
                    handleAck(obj);
                    break;
                case 2: // PUSH
                    handlePush(obj);
                    break;
                case 3: // RECALL
                    handleRecall(obj);
                    break;
                case 4: // ERROR
                    handleError(obj);
                    break;
                default:
                    Log.w(TAG, "Unknown op: " + op);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle message error: " + e.getMessage());
        }
    }

    /**
     * 处理 ACK 确认
     */
    private void handleAck(JSONObject obj) {
        try {
            final String clientMsgId = obj.optString("clientMsgId");
            // optLong returns 0 when msgId is absent, so the listener gets 0 rather than null.
            final Long msgId = obj.optLong("msgId");
            final String conversationId = obj.optString("conversationId");
            final boolean success = obj.optBoolean("success");
            final int code = obj.optInt("code");
            final String message = obj.optString("message");
            final long ts = obj.optLong("ts");

            Log.d(TAG, String.format("ACK: clientMsgId=%s, msgId=%d, success=%b", clientMsgId, msgId, success));

            if (messageListener != null) {
                mainHandler.post(() -> {
                    messageListener.onAck(clientMsgId, msgId, conversationId, success, message);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle ACK error: " + e.getMessage());
        }
    }

    /**
     * 处理 PUSH 推送
     */
    private void handlePush(JSONObject obj) {
        try {
            String msgType = obj.optString("msgType");
            // Receipts and friend approvals travel as PUSH frames and are routed by msgType before
            // any MessageBean is built.
            if ("FRIEND_APPROVED".equals(msgType)) {
                handleFriendApprovedPush(obj);
                return;
            }
            // 處理 RECEIVED 和 DELIVERED 回執
            if ("RECEIVED".equals(msgType)) {
                handleReceivedReceipt(obj);
                return;
            }
            if ("DELIVERED".equals(msgType)) {
                handleDeliveredReceipt(obj);
                return;
            }

            MessageBean message = new MessageBean();
            message.msgId = obj.optLong("msgId");
            message.clientMsgId = obj.optString("clientMsgId");
            message.chatType = obj.optString("chatType");
            // Absent or JSON-null ids stay null here instead of becoming 0, as plain optLong would
            // make them.
            message.toKeyId = obj.has("toKeyId") && !obj.isNull("toKeyId") ? obj.optLong("toKeyId") : null;
            message.fromKeyId = obj.has("fromKeyId") && !obj.isNull("fromKeyId") ? obj.optLong("fromKeyId") : null;
            message.groupId = obj.has("groupId") && !obj.isNull("groupId") ? obj.optLong("groupId") : null;
            String rawConversationId = obj.optString("conversationId");
            // For group pushes with a positive groupId, the server conversationId is replaced by
            // "group_" plus groupId; for example, groupId 42 gives "group_42".
            if ("GROUP".equalsIgnoreCase(message.chatType) && message.groupId != null && message.groupId > 0) {
                message.conversationId = "group_" + message.groupId;
            } else {
                message.conversationId = rawConversationId;
            }
            message.msgType = msgType;
            Object bodyValue = obj.opt("body");
            // A nested JSON body is stored as its serialized string, so message.body is always
            // text before parseBodyJson runs.
            if (bodyValue instanceof JSONObject) {
                message.body = ((JSONObject) bodyValue).toString();
            } else {
                message.body = obj.optString("body");
            }
            message.ts = obj.optLong("ts");

            // 解析 bodyJson
            message.parseBodyJson(message.body);

            // 判断是否是自己发送的
            message.isSelf = (currentUserId != null && currentUserId.equals(message.fromKeyId));
            message.time = formatTime(message.ts);
            message.messageState = 3;

            Log.d(TAG, String.format("PUSH: msgId=%d, chatType=%s, msgType=%s",
                    message.msgId, message.chatType, message.msgType));

            // The RECEIVED acknowledgement is sent from the socket thread before the listener
            // callback is posted.
            sendReceived(message.msgId);

            // 主线程回调
            if (messageListener != null) {
                mainHandler.post(() -> {
                    messageListener.onPush(message);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle PUSH error: " + e.getMessage());
        }
    }

    private void handleFriendApprovedPush(JSONObject obj) {
        try {
            FriendApprovedEvent event = new FriendApprovedEvent();
            // Only has() is checked here, unlike handlePush, so a JSON null id is not turned into
            // null.
            event.fromKeyId = obj.has("fromKeyId") ? obj.optLong("fromKeyId") : null;
            event.toKeyId = obj.has("toKeyId") ? obj.optLong("toKeyId") : null;
            event.msgType = obj.optString("msgType");
            event.body = obj.optString("body");
            // A missing ts defaults to the local clock at the time of handling.
            event.ts = obj.optLong("ts", System.currentTimeMillis());

            try {
                // The body may come as a nested object or as a JSON string. A string that fails to
                // parse leaves bodyJson null and logs a warning; body keeps the raw text either
                // way.
                Object bodyObj = obj.opt("body");
                if (bodyObj instanceof JSONObject) {
                    event.bodyJson = (JSONObject) bodyObj;
                } else if (bodyObj instanceof String) {
                    String bodyText = ((String) bodyObj).trim();
                    if (!TextUtils.isEmpty(bodyText)) {
                        event.bodyJson = new JSONObject(bodyText);
                    }
                }
            } catch (JSONException parseEx) {
                Log.w(TAG, "FRIEND_APPROVED body parse failed: " + parseEx.getMessage());
                event.bodyJson = null;
            }

            if (event.bodyJson != null && event.bodyJson.has("approverUserId")) {
                event.approverUserId = event.bodyJson.optLong("approverUserId");
            }

            Log.d(TAG, String.format("FRIEND_APPROVED: from=%s, to=%s", event.fromKeyId, event.toKeyId));
            if (messageListener != null) {
                mainHandler.post(() -> messageListener.onFriendApproved(event));
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle FRIEND_APPROVED error: " + e.getMessage());
        }
    }

    /**
     * 处理 RECEIVED 回执 (对方已接收)
     */
    private void handleReceivedReceipt(JSONObject obj) {
        try {
            // Missing numeric fields come back as 0 from optLong. The from and to ids are read
            // only for the log line.
            final Long msgId = obj.optLong("msgId");
            final String conversationId = obj.optString("conversationId");
            final Long fromKeyId = obj.optLong("fromKeyId");
            final Long toKeyId = obj.optLong("toKeyId");

            Log.d(TAG, String.format("RECEIVED Receipt: msgId=%d, from=%d, to=%d", msgId, fromKeyId, toKeyId));

            if (messageListener != null) {
                mainHandler.post(() -> {
                    messageListener.onReceived(msgId, conversationId);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle RECEIVED receipt error: " + e.getMessage());
        }
    }

    /**
     * 处理 DELIVERED 回执 (消息已送達/已讀)
     */
    private void handleDeliveredReceipt(JSONObject obj) {
        try {
            final Long msgId = obj.optLong("msgId");
            final String conversationId = obj.optString("conversationId");
            final Long fromKeyId = obj.optLong("fromKeyId");
            final Long toKeyId = obj.optLong("toKeyId");

            Log.d(TAG, String.format("DELIVERED(read) Receipt: msgId=%d, from=%d, to=%d", msgId, fromKeyId, toKeyId));

            if (messageListener != null) {
                mainHandler.post(() -> {
                    messageListener.onDelivered(msgId, conversationId);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle DELIVERED receipt error: " + e.getMessage());
        }
    }

    /**
     * 处理 RECALL 撤回
     */
    private void handleRecall(JSONObject obj) {
        try {
            final Long msgId = obj.optLong("msgId");
            String safeConversationId = obj.optString("conversationId");
            String chatType = obj.optString("chatType");
            Long fromKeyId = obj.optLong("fromKeyId");
            Long toKeyId = obj.optLong("toKeyId");
            Long groupId = obj.has("groupId") ? obj.optLong("groupId") : null;
            long ts = obj.optLong("ts");

            // A positive groupId overrides the server conversationId; for example, groupId 42 with
            // conversationId "g42" becomes "group_42", so recalls match pushed group messages.
            if (groupId != null && groupId > 0) {
                String normalizedGroupConversationId = "group_" + groupId;
                if (!TextUtils.equals(normalizedGroupConversationId, safeConversationId)) {
                    Log.d(TAG, "Normalize RECALL conversationId: " + safeConversationId + " -> " + normalizedGroupConversationId);
                    safeConversationId = normalizedGroupConversationId;
                }
            }

            final String conversationId = safeConversationId;

            Log.d(TAG, String.format("RECALL: msgId=%d, conversationId=%s", msgId, conversationId));

            if (messageListener != null) {
                mainHandler.post(() -> {
                    messageListener.onRecall(msgId, conversationId);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle RECALL error: " + e.getMessage());
        }
    }

    /**
     * 处理 ERROR 错误
     */
    private void handleError(JSONObject obj) {
        try {
            final int code = obj.optInt("code");
            final String message = obj.optString("message");
            final String clientMsgId = obj.optString("clientMsgId");

            Log.e(TAG, String.format("ERROR: code=%d, clientMsgId=%s, message=%s", code, clientMsgId, message));

            if (messageListener != null) {
                mainHandler.post(() -> {
                    // Errors that carry a clientMsgId are also reported as a send failure with the
                    // server code; onError always fires.
                    if (!TextUtils.isEmpty(clientMsgId)) {
                        messageListener.onSendFailed(clientMsgId, code, message);
                    }
                    messageListener.onError(message);
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Handle ERROR error: " + e.getMessage());
        }
    }

    /**
     * 启动心跳
     */
    private void startHeartbeat() {
        // Clears any earlier runnable first so two ping chains never run at once after a
        // reconnect.
        stopHeartbeat();
        heartbeatRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reschedules itself only while connected, so the chain ends by
                // itself after a drop even if stopHeartbeat is not called.
                if (isConnected && webSocket != null) {
                    sendPing();
                    heartbeatHandler.postDelayed(this, HEARTBEAT_INTERVAL);
                }
            }
        };
        heartbeatHandler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
    }

    /**
     * 停止心跳
     */
    private void stopHeartbeat() {
        // Removes only the pending post; the runnable reference is kept and replaced by the next
        // startHeartbeat.
        if (heartbeatRunnable != null) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
        }
    }

    /**
     * 尝试重连
     */
    private void attemptReconnect() {
        if (reconnectCount >= MAX_RECONNECT_COUNT) {
            Log.e(TAG, "Max reconnect count reached");
            return;
        }

        reconnectCount++;
        Log.d(TAG, "Reconnecting... attempt " + reconnectCount);

        // The retry runs 3 s later on the main looper and is skipped if a connection opened in the
        // meantime.
        mainHandler.postDelayed(() -> {
            if (!isConnected && !TextUtils.isEmpty(wsUrl)) {
                String[] parts = wsUrl.split(":");
                if (parts.length >= 3) {
                    String ip = parts[1].replace("//", "");
                    int port = Integer.parseInt(parts[2].split("/")[0]);
                    connect(ip, port, token, currentUserId);
                }
            }
        }, RECONNECT_INTERVAL);
    }

    /**
     * 格式化时间
     */
    private String formatTime(long ts) {
        // A new formatter is made per call; the result is a 24-hour local time, so a timestamp at
        // 14:05 local gives "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date(ts));
    }

    /**
     * 设置当前用户 ID
     */
    public void setCurrentUserId(Long userId) {
        // Changes only how later pushes get isSelf and how later sends fill fromKeyId; the open
        // socket and its URL are not touched.
        this.currentUserId = userId;
    }

    /**
     * 获取当前用户 ID
     */
    public Long getCurrentUserId() {
        return currentUserId;
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 设置消息监听器
     */
    public void setOnMessageListener(OnMessageListener listener) {
        // Replacing or clearing the listener affects callbacks that run after the change,
        // including ones already posted to the main thread, since they read the field when they
        // run.
        this.messageListener = listener;
    }

    /**
     * 设置连接状态监听器
     */
    public void setOnConnectionListener(OnConnectionListener listener) {
        this.connectionListener = listener;
    }
}
