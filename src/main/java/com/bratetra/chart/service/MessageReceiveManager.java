/*
 * Receives WebSocket callbacks as a process-wide singleton and turns them into database writes and
 * LiveDataBus events. A pushed message is decrypted if needed and saved synchronously. If it is
 * from someone else and its chat is not on top, it is counted as unread and shown as a banner; it
 * is then posted as "message_push". Acks, receipts, read notices, recalls and send failures update
 * stored messages by client id or server id, and all except send failures post typed events for
 * the chat screens.
 */
package com.bratetra.chart.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.ChatTextCipher;
import com.bratetra.appBase.util.LocalNotificationBannerUtil;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.AppUtils;
import com.bratetra.common.utils.LiveDataBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息接收管理（单例）
 * WebSocket 推送的消息落库、未读数、通知横幅，并把 ACK/回执/撤回转成 LiveDataBus 事件
 */
public class MessageReceiveManager implements WebSocketManager.OnMessageListener {
    private static final String TAG = "MessageReceiveManager";
    /**
     * volatile, together with the second null check inside the lock in getInstance, ensures that
     * only one instance is created and that other threads see it fully built.
     */
    private static volatile MessageReceiveManager instance;

    /**
     * Posted on "message_ack" for every ack, whether or not a client id came with it.
     */
    public static class MessageAckEvent {
        public String clientMsgId;
        public Long msgId;
        public String conversationId;
        public boolean success;
    }

    public static class MessageDeliveredEvent {
        public Long msgId;
        public String conversationId;
    }

    /**
     * onRecall always sets silent to true.
     */
    public static class MessageRecallEvent {
        public Long msgId;
        public String conversationId;
        public boolean silent;
    }

    public static MessageReceiveManager getInstance() {
        if (instance == null) {
            synchronized (MessageReceiveManager.class) {
                if (instance == null) {
                    instance = new MessageReceiveManager();
                }
            }
        }
        return instance;
    }

    private MessageReceiveManager() {
    }

    private Context context() {
        // The application context is used, so the singleton never holds an Activity.
        return AppUtils.getAPPContext();
    }

    // 聊天记录还原后 ChatDbManager 会被重建，因此每次取当前实例
    private ChatDbManager db() {
        return ChatDbManager.getInstance(context());
    }

    /**
     * 清空未读数
     */
    public void clearUnreadCount(String conversationId) {
        // A null or empty id is ignored. On success the id is posted on
        // "conversation_unread_updated" so list badges refresh; a failure is only logged.
        if (TextUtils.isEmpty(conversationId)) return;
        db().clearUnreadCount(conversationId).subscribe(
                () -> LiveDataBus.get().with("conversation_unread_updated", String.class).postValue(conversationId),
                e -> Log.e(TAG, "clearUnreadCount failed: " + e.getMessage()));
    }

    @Override
    public void onPush(MessageBean message) {
        // 下载完成通知只给服务端/发送方，不作为聊天消息
        if ("FILE_DOWNLOAD_DONE".equals(message.msgType)) return;
        // Decryption comes before the save and the post, and both of those use this same message
        // object.
        ChatTextCipher.decryptMessageIfNeeded(message);
        // Saved synchronously before the event is posted, so observers that read the database
        // already find the message.
        db().saveMessageSync(message);
        // Your own messages, and messages for the chat that is currently open, neither raise the
        // unread count nor show a banner.
        if (!message.isSelf && !isConversationOpen(message)) {
            db().incrementUnreadCountAsync(message.conversationId).subscribe(
                    () -> LiveDataBus.get().with("conversation_unread_updated", String.class).postValue(message.conversationId),
                    e -> Log.e(TAG, "incrementUnreadCount failed: " + e.getMessage()));
            LocalNotificationBannerUtil.showMessageBanner(context(), message);
        }
        // Posted for every saved message, including your own.
        LiveDataBus.get().with("message_push", MessageBean.class).postValue(message);
    }

    /**
     * The chat page is the top activity and its extras name this message's peer (the sender, or
     * the group for a group message).
     */
    private boolean isConversationOpen(MessageBean message) {
        Activity top = ActicityUtils.getAppManager().currentActivity();
        Intent intent = top == null ? null : top.getIntent();
        // If there is no top activity or it has no intent, the conversation counts as not open.
        if (intent == null) return false;
        boolean group = "GROUP".equals(message.chatType);
        // A group message with groupId 42 matches a top page whose extras are userId "42" and
        // conversationType "GROUP". A single-chat page with userId "42" does not match, because
        // the group flags must agree.
        String peer = String.valueOf(group ? message.groupId : message.fromKeyId);
        return peer.equals(intent.getStringExtra("userId"))
                && group == "GROUP".equals(intent.getStringExtra("conversationType"));
    }

    @Override
    public void onAck(String clientMsgId, Long msgId, String conversationId, boolean success, String message) {
        // The database update needs a client id, but the event below is posted regardless.
        if (!TextUtils.isEmpty(clientMsgId)) {
            db().updateMessageIds(clientMsgId, String.valueOf(msgId), conversationId, success ? MessageBean.STATE_SENT : MessageBean.STATE_FAILED);
        }
        MessageAckEvent event = new MessageAckEvent();
        event.clientMsgId = clientMsgId;
        event.msgId = msgId;
        event.conversationId = conversationId;
        event.success = success;
        LiveDataBus.get().with("message_ack", MessageAckEvent.class).postValue(event);
    }

    @Override
    public void onRecall(Long msgId, String conversationId) {
        // 对方撤回：静默删除本地消息，再通知界面移除
        db().silentRecallMessage(String.valueOf(msgId), conversationId).subscribe(() -> {
            // Runs only after the local delete completes, so a failed delete posts no events and
            // sends no recall ack.
            MessageRecallEvent event = new MessageRecallEvent();
            event.msgId = msgId;
            event.conversationId = conversationId;
            event.silent = true;
            LiveDataBus.get().with("message_recall", MessageRecallEvent.class).postValue(event);
            LiveDataBus.get().with("conversation_unread_updated", String.class).postValue(conversationId);
            WebSocketManager.getInstance().sendRecallAck(msgId, conversationId);
        }, e -> Log.e(TAG, "recall failed: " + e.getMessage()));
    }

    @Override
    public void onFriendApproved(WebSocketManager.FriendApprovedEvent event) {
        // Prefers approverUserId and falls back to fromKeyId.
        Long keyId = event.approverUserId != null ? event.approverUserId : event.fromKeyId;
        Completable.fromAction(() -> {
            // Inserts only when the friend is missing, so a repeated approval adds no duplicate. A
            // null key skips the database work, but both events are still posted.
            if (keyId != null && !db().isFriendExistsSync(String.valueOf(keyId))) {
                db().addFriendWithConversation(keyId, String.valueOf(keyId), "");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Posted after the io-thread work finishes, from the main thread.
            LiveDataBus.get().with("friend_approved_event", WebSocketManager.FriendApprovedEvent.class).postValue(event);
            LiveDataBus.get().with("friend_request_list_refresh", Boolean.class).postValue(true);
        }, e -> Log.e(TAG, "friend approved save failed: " + e.getMessage()));
    }

    @Override
    public void onReceived(Long msgId, String conversationId) {
        // A receipt marks the message DELIVERED, while onDelivered below marks it READ.
        db().updateMessageStateByMsgId(String.valueOf(msgId), MessageBean.STATE_DELIVERED);
        LiveDataBus.get().with("message_received", MessageDeliveredEvent.class).postValue(deliveredEvent(msgId, conversationId));
    }

    @Override
    public void onDelivered(Long msgId, String conversationId) {
        db().updateMessageStateByMsgId(String.valueOf(msgId), MessageBean.STATE_READ);
        LiveDataBus.get().with("message_delivered", MessageDeliveredEvent.class).postValue(deliveredEvent(msgId, conversationId));
    }

    private MessageDeliveredEvent deliveredEvent(Long msgId, String conversationId) {
        MessageDeliveredEvent event = new MessageDeliveredEvent();
        event.msgId = msgId;
        event.conversationId = conversationId;
        return event;
    }

    @Override
    public void onError(String error) {
        LiveDataBus.get().with("message_error", String.class).postValue(error);
    }

    @Override
    public void onSendFailed(String clientMsgId, int errorCode, String errorMessage) {
        // Marks the message failed by its client id; no bus event is posted.
        db().updateMessageState(clientMsgId, MessageBean.STATE_FAILED);
    }
}
