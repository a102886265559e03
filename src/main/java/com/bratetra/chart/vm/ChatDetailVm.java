/*
 * Backs one chat screen. It keeps the visible message list in LiveData, fed by a database query
 * for the current conversation. Outgoing text, emoji and file messages are saved and added to that
 * list before they go over the WebSocket. onCreate must run first, because it sets wsManager and
 * registers the event-bus observers; setConversationInfo then fixes the conversation and starts
 * loading. Outgoing messages wait in pendingMessages, keyed by clientMsgId, until an ACK event, a
 * WebSocket error or a 30-minute timer settles them as sent (state 2) or failed (state 5).
 * Receipt, recall, avatar and restore events patch the list, and while the page is visible peer
 * messages get DELIVERED receipts; an emoji catalogue is synced over HTTP with a cursor kept in
 * MMKV.
 */
package com.bratetra.chart.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.EmojiBean;
import com.bratetra.appBase.bean.EmojiSyncRespBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.service.MessageReceiveManager;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every list change copies messageList into a new ArrayList and calls setValue, so observers
 * always receive a new list instance. The MessageBean objects inside are shared between copies,
 * and several methods change their fields in place.
 */
public class ChatDetailVm extends BaseAiVm {
    private static final String TAG = "ChatDetailVm";
    /**
     * MMKV key holding the emoji sync cursor; an empty value sends syncEmojiFromServer down the
     * full-download branch.
     */
    private static final String KEY_EMOJI_SYNC_TIME = "emoji_sync_time";
    
    /**
     * Starts as an empty list, and every setValue in this class passes a non-null list. The many
     * new ArrayList<>(messageList.getValue()) copies depend on that, since copying a null value
     * would throw.
     */
    public MutableLiveData<List<MessageBean>> messageList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Holds the subscription to the conversation's message query. loadMessagesFromDb clears it
     * before subscribing again, so a reload never leaves two queries writing to messageList;
     * onCleared clears it for good.
     */
    private final CompositeDisposable messageDbDisposables = new CompositeDisposable();
    /**
     * Emoji catalogue sorted by num, rebuilt by applyEmojiDelta from the whole content of
     * emojiMap.
     */
    public MutableLiveData<List<EmojiBean>> emojiList = new MutableLiveData<>(new ArrayList<>());
    
    private JNIBridge jniLib;
    /**
     * Assigned in onCreate; any send, receipt or recall path that runs before onCreate would
     * dereference a null wsManager.
     */
    private WebSocketManager wsManager;
    
    // 由外部设置的会话信息
    private String conversationId;
    /**
     * Only the exact value "GROUP" selects group routing in the builders; any other value,
     * including null, is handled as a single chat.
     */
    private String chatType = "SINGLE";
    /**
     * Single-chat target; when it is null, each send method falls back to a fixed literal id
     * instead.
     */
    private Long toKeyId;
    /**
     * Copied onto every outgoing message, in single chats too, and required by the
     * FILE_DOWNLOAD_DONE receipt when chatType is "GROUP".
     */
    private Long groupId;
    private String groupName;
    
    // 发送中的消息，等待确认
    private Map<String, MessageBean> pendingMessages = new java.util.HashMap<>();
    
    // 发送超时时间（毫秒）- 30分钟
    private static final long SEND_TIMEOUT_MS = 30 * 60 * 1000;
    
    // 发送超时检查任务
    private final Map<String, Runnable> sendTimeoutRunnables = new java.util.HashMap<>();
    
    // 蓝牙接收的消息
    public MutableLiveData<String> bleResultData = new MutableLiveData<>();
    
    /**
     * Obtained lazily through ChatDbManager.getInstance with the current activity, and may stay
     * null if that throws, so most writes check for null first. It is replaced by refreshDbManager
     * and after a database restore event.
     */
    private ChatDbManager dbManager;

    // 是否处于当前聊天界面可见状态。仅在可见状态下将未读数清零并回执 DELIVERED。
    private boolean isConversationVisible = false;
    // 记录本页已经回过 DELIVERED 的 msgId，避免重复发送
    private final java.util.Set<Long> deliveredReceiptSentMsgIds = new java.util.HashSet<>();
    /**
     * Bound to the main looper, so the delayed DELIVERED retry and the send-timeout tasks run on
     * the main thread, where LiveData.setValue is allowed.
     */
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * 单聊时对方头像（来自 Conversation），用于补全对方消息缺失的 avatarUrl。
     */
    private String singleChatPeerAvatarUrl = "";
    
    /**
     * Observers are registered once here, against owner. They read conversationId when each event
     * arrives, so they follow whichever conversation setConversationInfo set last.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // 初始化 WebSocket 和 JNI
        wsManager = WebSocketManager.getInstance();
        jniLib = new JNIBridge();

        setupMessageEventListeners(owner);
    }
    /**
     * 设置会话信息
     */
    public void setConversationInfo(String conversationId, String chatType, Long toKeyId, Long groupId, String groupName) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        this.toKeyId = toKeyId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.singleChatPeerAvatarUrl = "";
        this.deliveredReceiptSentMsgIds.clear();

        // 初始化数据库管理器
        if (dbManager == null) {
            try {
                dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
            } catch (Exception e) {
                android.util.Log.e(TAG, "Failed to initialize dbManager: " + e.getMessage());
                // Returning here also skips the emoji sync, even though that sync does not use the
                // database, and messageList keeps whatever it held before.
                return;
            }
        }

        // 单聊：预加载对方头像，避免首帧消息缺 avatarUrl
        preloadSingleChatPeerAvatar();

        // 从数据库加载历史消息
        loadMessagesFromDb();

        // 从服务端同步表情列表
        syncEmojiFromServer();
    }
    
    /**
     * 从数据库加载消息
     */
    private void loadMessagesFromDb() {
        // Without a conversationId there is nothing to query, so messageList is left unchanged.
        if (conversationId == null) {
            android.util.Log.w(TAG, "conversationId is null, skip loading messages");
            return;
        }

        // 先清理之前的数据库订阅，避免重复的 Observable
        messageDbDisposables.clear();
        
        // Only the first load, while the list is still empty, writes the verbose diagnostic lines;
        // reloads stay quiet.
        boolean firstLoad = messageList.getValue() == null || messageList.getValue().isEmpty();
        if (firstLoad) {
            android.util.Log.d(TAG, "========== Loading messages START ==========");
            android.util.Log.d(TAG, "conversationId: " + conversationId);
            android.util.Log.d(TAG, "chatType: " + chatType);
            android.util.Log.d(TAG, "toKeyId: " + toKeyId);
            android.util.Log.d(TAG, "groupId: " + groupId);
            android.util.Log.d(TAG, "groupName: " + groupName);
        }
        
        // Second chance to get the manager. On failure an empty list is published, so the UI
        // leaves its loading state instead of waiting forever.
        if (dbManager == null) {
            android.util.Log.e(TAG, "dbManager is null, initializing...");
            try {
                dbManager = ChatDbManager.getInstance(
                    ActicityUtils.getAppManager().currentActivity()
                );
            } catch (Exception e) {
                android.util.Log.e(TAG, "Failed to initialize dbManager: " + e.getMessage());
                // 即使初始化失败也要设置空列表，避免一直显示加载状态
                messageList.setValue(new ArrayList<>());
                return;
            }
        }
        
        try {
            // Each emission replaces the whole list with the rows returned, after missing peer
            // avatars are filled in. Results are observed on the main thread because
            // LiveData.setValue must be called there.
            io.reactivex.disposables.Disposable disposable = dbManager.getMessagesByConversationId(conversationId)
                    .observeOn(AndroidSchedulers.mainThread())  // 回到主线程更新 UI
                    .subscribe(
                    messages -> {
                        // A null or empty result takes the else branch, which still publishes an
                        // empty list.
                        if (messages != null && !messages.isEmpty()) {
                            applySingleChatPeerAvatarIfNeeded(messages);
                            messageList.setValue(messages);
                            // 如果页面可见，标记所有消息为已读
                            if (isConversationVisible) {
                                // Rows are marked read only while the page is visible, and the
                                // result is ignored. The same visibility gate guards the DELIVERED
                                // receipts and the unread reset below.
                                dbManager.markAllAsRead(conversationId)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }
                            // 对当前可见页面补发 DELIVERED 回执
                            sendDeliveredReceiptsIfVisible(messages);
                            // Runs after setValue, so the unread badge is cleared for the list
                            // just shown; it does nothing while the page is hidden.
                            clearUnreadCountIfVisible();
                        } else {
                            if (firstLoad) {
                                android.util.Log.w(TAG, "No messages found in database");
                            }
                            // 即使没有消息也要设置空列表，避免一直显示加载状态
                            messageList.setValue(new ArrayList<>());
                            clearUnreadCountIfVisible();
                        }
                    },
                    error -> {
                        android.util.Log.e(TAG, "========== Loading messages FAILED ==========");
                        android.util.Log.e(TAG, "加載消息失敗: " + error.getMessage());
                        error.printStackTrace();
                        // 加载失败时也要设置空列表，避免一直显示加载状态
                        messageList.setValue(new ArrayList<>());
                    }
            );
            // Tracked so that the next reload or onCleared can dispose this subscription.
            messageDbDisposables.add(disposable);
        } catch (Exception e) {
            // A synchronous exception while building the query is treated as a stale manager. A
            // fresh instance is fetched and the same subscription is built once more, and an empty
            // list is published if that also fails.
            android.util.Log.e(TAG, "loadMessagesFromDb DB error, attempting refresh: " + e.getMessage());
            try {
                dbManager = ChatDbManager.getInstance(
                        ActicityUtils.getAppManager().currentActivity());
                io.reactivex.disposables.Disposable retryDisposable =
                        dbManager.getMessagesByConversationId(conversationId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        messages -> {
                                            if (messages != null && !messages.isEmpty()) {
                                                applySingleChatPeerAvatarIfNeeded(messages);
                                                messageList.setValue(messages);
                                                if (isConversationVisible) {
                                                    dbManager.markAllAsRead(conversationId)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe();
                                                }
                                                sendDeliveredReceiptsIfVisible(messages);
                                                clearUnreadCountIfVisible();
                                            } else {
                                                messageList.setValue(new ArrayList<>());
                                                clearUnreadCountIfVisible();
                                            }
                                        },
                                        error -> {
                                            android.util.Log.e(TAG, "loadMessagesFromDb retry FAILED: " + error.getMessage());
                                            messageList.setValue(new ArrayList<>());
                                        }
                                );
                messageDbDisposables.add(retryDisposable);
            } catch (Exception e2) {
                android.util.Log.e(TAG, "loadMessagesFromDb retry also failed: " + e2.getMessage());
                messageList.setValue(new ArrayList<>());
            }
        }
    }

    /**
     * Unread counts are cleared only while the chat is on screen, so messages arriving while it is
     * hidden keep counting.
     */
    private void clearUnreadCountIfVisible() {
        if (!isConversationVisible) {
            return;
        }
        if (conversationId != null) {
            MessageReceiveManager.getInstance().clearUnreadCount(conversationId);
        }
    }
    
    /**
     * 更新群聊名称
     */
    public void updateGroupName(String groupName) {
        // Ignored unless the chat is a group, so a single chat's name cannot be overwritten.
        if ("GROUP".equals(chatType)) {
            this.groupName = groupName;
        }
    }

    /**
     * Called as the screen shows or hides. Becoming visible resets the unread count and sends
     * DELIVERED receipts for what is already listed.
     */
    public void setConversationVisible(boolean visible) {
        this.isConversationVisible = visible;
        if (visible) {
            clearUnreadCountIfVisible();
            List<MessageBean> currentList = messageList.getValue();
            // Receipts go out now for the current list and again 250 ms later, because messages
            // may reach the list after this call. deliveredReceiptSentMsgIds stops the second pass
            // from sending a receipt twice for the same msgId.
            sendDeliveredReceiptsIfVisible(currentList);
            // LiveData 可能晚于 visible 回调到达，补发一次兜底（短延迟避免重复发送由 set 去重）
            mainHandler.postDelayed(() -> sendDeliveredReceiptsIfVisible(messageList.getValue()), 250);
        } else {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sends a DELIVERED receipt for each peer message shown while the page is visible, then marks
     * that message state 4 in memory and in the database. Own messages, entries without a
     * resolvable msgId and ids already in deliveredReceiptSentMsgIds are skipped. Example: a list
     * with peer msgIds 10 and 11, where 10 was sent earlier, sends only 11.
     */
    private void sendDeliveredReceiptsIfVisible(List<MessageBean> messages) {
        if (!isConversationVisible || messages == null || messages.isEmpty()) return;
        for (MessageBean msg : messages) {
            if (msg == null || msg.isSelf) continue;
            Long msgId = resolveMsgIdForDelivered(msg);
            if (msgId == null) {
                android.util.Log.w(TAG, "[DELIVERED][skip] msgId unresolved, conversationId=" + conversationId
                        + ", clientMsgId=" + msg.clientMsgId
                        + ", messageId=" + msg.messageId
                        + ", msgType=" + msg.msgType);
                continue;
            }
            if (deliveredReceiptSentMsgIds.contains(msgId)) continue;
            android.util.Log.d(TAG, "[DELIVERED][send] conversationId=" + conversationId + ", msgId=" + msgId
                    + ", chatType=" + chatType + ", clientMsgId=" + msg.clientMsgId);
            // The id is recorded right after sending, so later list emissions and the delayed
            // retry skip it until setConversationInfo clears the set.
            wsManager.sendDelivered(msgId);
            deliveredReceiptSentMsgIds.add(msgId);
            // The state changes on the in-memory object without a new setValue. The database
            // update is keyed by clientMsgId, so a row without one keeps its old state.
            msg.messageState = 4;
            if (dbManager != null && !TextUtils.isEmpty(msg.clientMsgId)) {
                dbManager.updateMessageState(msg.clientMsgId, 4);
            }
        }
    }

    /**
     * Finds a server id in a fixed order: msgId if positive, then a numeric field inside the JSON
     * body, then clientMsgId and then messageId parsed as numbers. A value found by a fallback is
     * written back to msg.msgId, so later lookups take the first branch. Example: msgId null with
     * body {"msgId":123} gives 123; a UUID clientMsgId fails to parse and is skipped.
     */
    private Long resolveMsgIdForDelivered(MessageBean msg) {
        if (msg == null) return null;
        if (msg.msgId != null && msg.msgId > 0) {
            return msg.msgId;
        }
        // 尝试从 body 中兜底提取
        Long fromBody = parseMsgIdFromBody(msg.body);
        if (fromBody != null) {
            msg.msgId = fromBody;
            return fromBody;
        }
        // 尝试使用 clientMsgId / messageId 兜底（字符串里可能直接就是数字）
        Long fromClient = parsePositiveLong(msg.clientMsgId);
        if (fromClient != null) {
            msg.msgId = fromClient;
            return fromClient;
        }
        Long fromMessageId = parsePositiveLong(msg.messageId);
        if (fromMessageId != null) {
            msg.msgId = fromMessageId;
            return fromMessageId;
        }
        return null;
    }

    /**
     * Tries the keys msgId, messageId, serverMsgId and id in that order and returns the first that
     * holds a positive whole number. A missing key yields the text "null" from String.valueOf,
     * which parsePositiveLong rejects, and a body that is not a JSON object throws and ends in
     * null. Example: {"id":7,"msgId":0} skips msgId because 0 is not positive, and returns 7.
     */
    private Long parseMsgIdFromBody(String body) {
        if (TextUtils.isEmpty(body)) return null;
        try {
            org.json.JSONObject json = new org.json.JSONObject(body);
            Long direct = parsePositiveLong(String.valueOf(json.opt("msgId")));
            if (direct != null) return direct;
            // 兼容其他字段命名
            direct = parsePositiveLong(String.valueOf(json.opt("messageId")));
            if (direct != null) return direct;
            direct = parsePositiveLong(String.valueOf(json.opt("serverMsgId")));
            if (direct != null) return direct;
            direct = parsePositiveLong(String.valueOf(json.opt("id")));
            if (direct != null) return direct;
        } catch (Exception ignored) {
            // body 可能是纯文本，忽略
        }
        return null;
    }

    /**
     * Returns null for empty text, for anything Long.parseLong rejects, and for values of zero or
     * below. Examples: "42" gives 42; "0", "-3", "4.2" and "abc" all give null.
     */
    private Long parsePositiveLong(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        try {
            long value = Long.parseLong(raw);
            return value > 0 ? value : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Only single chats that have a conversationId and a database manager look up the
     * conversation's avatar. Otherwise singleChatPeerAvatarUrl stays empty and no avatar filling
     * happens.
     */
    private void preloadSingleChatPeerAvatar() {
        if (!"SINGLE".equals(chatType) || TextUtils.isEmpty(conversationId) || dbManager == null) {
            return;
        }
        dbManager.getConversationById(conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversation -> {
                    // An empty string is stored when the conversation or its avatarUrl is missing;
                    // the early return below then leaves the list untouched.
                    singleChatPeerAvatarUrl = (conversation != null && !TextUtils.isEmpty(conversation.avatarUrl))
                            ? conversation.avatarUrl
                            : "";
                    if (TextUtils.isEmpty(singleChatPeerAvatarUrl)) {
                        return;
                    }
                    // The lookup can finish after the message list has loaded. In that case the
                    // loaded messages are patched and republished as a new list, so observers
                    // redraw them.
                    List<MessageBean> current = messageList.getValue();
                    if (current != null && !current.isEmpty()) {
                        applySingleChatPeerAvatarIfNeeded(current);
                        messageList.setValue(new ArrayList<>(current));
                    }
                }, error -> android.util.Log.w(TAG, "預加載單聊對端頭像失敗: " + error.getMessage()));
    }

    /**
     * 対端からのテキスト等で avatarUrl が空の場合、会話情報で補完する。
     */
    private void applySingleChatPeerAvatarIfNeeded(List<MessageBean> messages) {
        // Fills avatarUrl only on peer messages where it is empty and never replaces a non-empty
        // value. It works only in single chats, and only once the conversation avatar is known.
        if (!"SINGLE".equals(chatType) || TextUtils.isEmpty(singleChatPeerAvatarUrl)) {
            return;
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (MessageBean m : messages) {
            if (m == null || m.isSelf) {
                continue;
            }
            if (TextUtils.isEmpty(m.avatarUrl)) {
                m.avatarUrl = singleChatPeerAvatarUrl;
            }
        }
    }

    /**
     * 設置消息事件監聽器
     * 接收推送消息、ACK確認、接收/送達/撤回狀態回執
     */
    private void setupMessageEventListeners(LifecycleOwner owner) {
        // 監聽推送消息
        LiveDataBus.get().with("message_push", MessageBean.class)
            .observe(owner, message -> {
                // Push events that arrive before a conversation is set, or that belong to another
                // conversation, are ignored.
                if (message == null || conversationId == null) return;
                if (!conversationId.equals(message.conversationId)) return;
                
                android.util.Log.d(TAG, "Received PUSH event for current conversation, adding to UI");
                // 添加到UI列表
                addReceivedMessage(message);
            });
        
        // 監聽 ACK 確認事件
        LiveDataBus.get().with("message_ack", MessageReceiveManager.MessageAckEvent.class)
            .observe(owner, event -> {
                if (event == null) return;
                android.util.Log.d(TAG, "Received ACK event: clientMsgId=" + event.clientMsgId + ", msgId=" + event.msgId);
                
                // Only messages sent from this view model are in pendingMessages. An ACK for a
                // message already settled by a timeout or an error reaches the else branch and
                // changes nothing.
                MessageBean msg = pendingMessages.get(event.clientMsgId);
                if (msg != null) {
                    // The timer is cancelled before the state changes, so a late timeout cannot
                    // mark an acknowledged message as failed.
                    cancelSendTimeout(event.clientMsgId);
                    // 更新消息的 msgId
                    android.util.Log.d(TAG, "Updating message with msgId: " + event.msgId);
                    msg.msgId = event.msgId;
                    msg.conversationId = event.conversationId;
                    // A successful ACK moves the message to state 2 and an unsuccessful one to
                    // state 5. The server msgId stored here is what later RECEIVED, DELIVERED and
                    // recall events are matched against.
                    msg.messageState = event.success ? 2 : 5;
                    
                    // 更新UI中的消息
                    updateMessage(msg);
                    
                    // 更新数据库中的消息
                    if (dbManager != null) {
                        // Both database writes are keyed by clientMsgId, since the row was saved
                        // before the server id existed.
                        dbManager.updateMessageState(event.clientMsgId, msg.messageState);
                        dbManager.updateServerMsgId(event.clientMsgId, event.msgId);
                    }
                    
                    // Removed last, so markAllPendingMessagesAsFailed no longer sees this message.
                    pendingMessages.remove(event.clientMsgId);
                } else {
                    android.util.Log.w(TAG, "Message not found in pendingMessages for clientMsgId: " + event.clientMsgId);
                }
            });

        // 監聽 WebSocket 錯誤事件
        LiveDataBus.get().with("message_error", String.class)
            .observe(owner, errorMsg -> {
                // An empty error string is ignored. Any other error fails every pending message
                // still in state 1, whatever the error was.
                if (TextUtils.isEmpty(errorMsg)) return;
                android.util.Log.w(TAG, "WebSocket error received, marking pending messages as failed: " + errorMsg);
                markAllPendingMessagesAsFailed();
            });
        
        // 監聽消息 RECEIVED 事件（服务器已收到）
        LiveDataBus.get().with("message_received", MessageReceiveManager.MessageDeliveredEvent.class)
            .observe(owner, event -> {
                if (event == null || event.msgId == null) return;
                // An event is dropped only when both conversation ids are known, they differ, and
                // the msgId is not in the current list. An event without a conversationId, or one
                // whose msgId is listed here, still updates the list.
                if (conversationId != null && !TextUtils.isEmpty(event.conversationId) && !conversationId.equals(event.conversationId) && !containsMsgIdInCurrentList(event.msgId)) return;
                
                // RECEIVED moves the matching message to state 3.
                android.util.Log.d(TAG, "Received RECEIVED event for msgId: " + event.msgId + ", conversationId=" + event.conversationId + ", currentConversationId=" + conversationId);
                // 更新 UI 和数据库
                updateMessageStateByMsgId(event.msgId, 3);
            });
        
        // 監聽消息 DELIVERED 事件（对方已加载）
        LiveDataBus.get().with("message_delivered", MessageReceiveManager.MessageDeliveredEvent.class)
            .observe(owner, event -> {
                if (event == null || event.msgId == null) return;
                if (conversationId != null && !TextUtils.isEmpty(event.conversationId) && !conversationId.equals(event.conversationId) && !containsMsgIdInCurrentList(event.msgId)) return;
                
                // DELIVERED moves the matching message to state 4, which also makes recallMessage
                // refuse to recall it.
                android.util.Log.d(TAG, "Received DELIVERED event for msgId: " + event.msgId + ", conversationId=" + event.conversationId + ", currentConversationId=" + conversationId);
                // 更新 UI 和数据库
                updateMessageStateByMsgId(event.msgId, 4);
            });
        
        // 監聽消息撤回事件
        LiveDataBus.get().with("message_recall", MessageReceiveManager.MessageRecallEvent.class)
            .observe(owner, event -> {
                if (event == null || event.msgId == null) return;
                if (conversationId != null && !TextUtils.isEmpty(event.conversationId) && !conversationId.equals(event.conversationId) && !containsMsgIdInCurrentList(event.msgId)) return;

                // A silent recall only removes the message from the list. Otherwise the entry
                // becomes the recall placeholder, and the conversation's last-message text is set
                // to that same placeholder with no clientMsgId and the current time.
                if (event.silent) {
                    removeMessageByMsgId(event.msgId);
                } else {
                    markMessageAsRecalledByMsgId(event.msgId);
                    if (dbManager != null && conversationId != null) {
                        dbManager.updateConversationLastMessage(
                                conversationId,
                                null,
                                "\u6d88\u606f\u5df2\u64a4\u56de",
                                System.currentTimeMillis()
                        );
                    }
                }
            });

        // 頭像刷新事件：更新當前聊天記錄列表中的頭像
        LiveDataBus.get().with("chat_detail_avatar_refresh", Map.class)
            .observe(owner, event -> {
                if (event == null) return;
                // Missing keys become empty strings, which refreshMessageAvatarInCurrentList
                // treats as nothing to do. Values are turned into text with String.valueOf, so a
                // numeric keyId is compared by its decimal form.
                Object keyIdObj = event.get("keyId");
                Object avatarObj = event.get("avatarUrl");
                refreshMessageAvatarInCurrentList(
                    keyIdObj == null ? "" : String.valueOf(keyIdObj),
                    avatarObj == null ? "" : String.valueOf(avatarObj)
                );
            });

        // 監聽數據庫還原完成事件，重新初始化 dbManager 並重新加載消息
        LiveDataBus.get().with("chat_database_restored", Boolean.class)
            .observe(owner, isRestored -> {
                // Only a true value triggers the refresh; false or null is ignored.
                if (isRestored != null && isRestored) {
                    android.util.Log.d(TAG, "收到數據庫還原完成事件，刷新 dbManager 並重新加載消息");
                    // The manager is fetched again because the database file was replaced. If that
                    // fails, the list is not reloaded and keeps the old rows.
                    try {
                        // 重新初始化 dbManager（數據庫文件已被替換，需要重新獲取連接）
                        dbManager = ChatDbManager.getInstance(
                            ActicityUtils.getAppManager().currentActivity()
                        );
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "還原後刷新 dbManager 失敗: " + e.getMessage());
                        return;
                    }
                    // 重新加載消息列表
                    loadMessagesFromDb();
                }
            });
    }
    
    /**
     * 确保dbManager已初始化
     */
    private void ensureDbManagerInitialized() {
        // Used by the send, recall and delete paths. Failures are only logged, so callers still
        // check dbManager for null afterwards.
        if (dbManager == null) {
            try {
                dbManager = ChatDbManager.getInstance(
                    ActicityUtils.getAppManager().currentActivity()
                );
                android.util.Log.d(TAG, "dbManager initialized in ensureDbManagerInitialized");
            } catch (Exception e) {
                android.util.Log.e(TAG, "Failed to initialize dbManager: " + e.getMessage());
            }
        }
    }

    /**
     * 刷新数据库管理器连接
     */
    public void refreshDbManager(Context context) {
        // Unlike the other initialisers, this one always replaces the manager, and it uses the
        // given context instead of the current activity.
        if (context == null) {
            android.util.Log.e(TAG, "refreshDbManager: context is null");
            return;
        }
        dbManager = ChatDbManager.getInstance(context);
        android.util.Log.d(TAG, "dbManager 已刷新 (ChatDetailVm)");
    }

    /**
     * 从服务端增量/全量同步表情列表并更新内存 Map。
     * - 首次同步：拉全量，applyEmojiDelta(data, true)
     * - 后续同步：按增量更新
     */
    public void syncEmojiFromServer() {
        // The stored cursor decides the path: an empty cursor downloads the full list, and any
        // other value asks the server only for changes since that cursor.
        MMKV mmkv = MMKV.defaultMMKV();
        String syncTime = mmkv.getString(KEY_EMOJI_SYNC_TIME, "");

        if (TextUtils.isEmpty(syncTime)) {
            // The full-list path lets applyEmojiDelta clear the map and store a new cursor.
            JResponseHttp.instance().listEmoji(new BaseCallBack<List<EmojiBean>>() {
                @Override
                public void onSuccess(List<EmojiBean> data) {
                    applyEmojiDelta(data, true);
                }
            });
        } else {
            JResponseHttp.instance().syncEmoji(syncTime, new BaseCallBack<EmojiSyncRespBean>() {
                @Override
                public void onSuccess(EmojiSyncRespBean data) {
                    // A null response still goes through applyEmojiDelta, which then republishes
                    // the current map unchanged.
                    List<EmojiBean> items = data == null ? null : data.items;
                    applyEmojiDelta(items, false);
                    // The cursor moves only when the server returns a time, so a reply without
                    // serverTime repeats the same incremental request next time.
                    if (data != null && !TextUtils.isEmpty(data.serverTime)) {
                        mmkv.putString(KEY_EMOJI_SYNC_TIME, data.serverTime);
                    }
                }
            });
        }
    }

    /**
     * 将同步结果应用到内存 Map，最后 postValue(emojiList)。
     * @param remote 服务端返回的列表
     * @param isFullReplace true 表示全量覆盖（清空后写入）；false 表示增量（upsert/delete）
     */
    private void applyEmojiDelta(List<EmojiBean> remote, boolean isFullReplace) {
        // Merges a server list into emojiMap, keyed by num, and republishes the whole map as a
        // sorted list. A full replace empties the map first; otherwise entries flagged as deleted
        // are removed and all others inserted or overwritten. Example: map {a, b} with delta [b
        // deleted, c] leaves {a, c}, published as [a, c].
        if (isFullReplace) {
            emojiMap.clear();
        }
        if (remote != null) {
            for (EmojiBean emoji : remote) {
                // Entries without a num cannot be keyed and are skipped.
                if (emoji == null || TextUtils.isEmpty(emoji.num)) continue;
                if (emoji.isDeleted()) {
                    emojiMap.remove(emoji.num);
                } else {
                    emojiMap.put(emoji.num, emoji);
                }
            }
        }
        List<EmojiBean> list = new ArrayList<>(emojiMap.values());
        // Sorted by num as text, so "10" comes before "9". The null checks never trigger, because
        // only non-null entries with a num are put in the map.
        Collections.sort(list, (a, b) -> {
            String na = a == null ? "" : a.num;
            String nb = b == null ? "" : b.num;
            return na.compareTo(nb);
        });
        // postValue can be called from any thread, so the update is delivered to observers on the
        // main thread whatever thread the HTTP callback runs on.
        emojiList.postValue(list);

        if (isFullReplace) {
            MMKV mmkv = MMKV.defaultMMKV();
            // After a full load, the current device time in milliseconds becomes the cursor, so
            // the next sync takes the incremental branch.
            mmkv.putString(KEY_EMOJI_SYNC_TIME, String.valueOf(System.currentTimeMillis()));
        }
    }
    
    // 当前表情列表对应的内存 Map，用于增量应用
    private final Map<String, EmojiBean> emojiMap = new LinkedHashMap<>();

    /**
     * 发送文字消息
     */
    public void sendMessage(String content) {
        // The message is saved and shown with state 1 before any network work. It is then
        // registered in pendingMessages and only after that sent, so an ACK that arrives at once
        // can still find it.
        android.util.Log.d(TAG, "========== Sending message START ==========");
        android.util.Log.d(TAG, "content: " + content);
        android.util.Log.d(TAG, "conversationId: " + conversationId);
        
        ensureDbManagerInitialized();
        
        // When toKeyId is null, a fixed literal id is used as the single-chat target; group chats
        // route by groupId inside buildTextMessage.
        MessageBean msg = buildTextMessage(content, toKeyId != null ? toKeyId : 92508280010L);
        // time holds the local hour and minute for display, taken from getCurrentTime.
        msg.time = getCurrentTime();
        msg.messageState = 1; // SENDING
        
        android.util.Log.d(TAG, "Created message: clientMsgId=" + msg.clientMsgId + 
            ", conversationId=" + msg.conversationId + 
            ", toKeyId=" + msg.toKeyId + 
            ", isSelf=" + msg.isSelf);
        
        // 保存到本地数据库（使用同步方法确保立即保存）
        if (dbManager != null) {
            android.util.Log.d(TAG, "Saving message to database...");
            // saveMessageSync writes the row before the list update, so the row exists when the
            // ACK handler later updates it by clientMsgId.
            dbManager.saveMessageSync(msg);
        } else {
            android.util.Log.e(TAG, "dbManager is null, cannot save message!");
        }
        
        // 更新 messageList，确保UI更新
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);
        android.util.Log.d(TAG, "Message added to UI list, total: " + currentList.size());
        
        // 记录待确认消息
        pendingMessages.put(msg.clientMsgId, msg);
        // The timer starts only after the message has actually been handed to the socket. If
        // reconnecting fails, the message is failed at once and no timer is set.
        ensureWsAndSendMessage(msg, () -> {
            wsManager.sendMessage(msg);
            scheduleSendTimeout(msg);
        });
        
        android.util.Log.d(TAG, "========== Sending message END ==========");
    }
    
    /**
     * 发送表情消息
     */
    public void sendEmojiMessage(String emojiNum, String fileUrl, String fileName) {
        // Follows the same save, show, register and send order as sendMessage.
        ensureDbManagerInitialized();
        
        // The emoji number becomes the content, and the image URL and file name are also carried
        // in the JSON body.
        MessageBean msg = buildEmojiMessage(emojiNum, fileUrl, fileName, toKeyId != null ? toKeyId : 92508280010L);
        msg.time = getCurrentTime();
        msg.messageState = 1; // SENDING
        
        // 保存到本地数据库
        if (dbManager != null) {
            dbManager.saveMessageSync(msg);
        }
        
        // 更新 messageList，确保UI更新
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);
        
        // 记录待确认消息
        pendingMessages.put(msg.clientMsgId, msg);
        ensureWsAndSendMessage(msg, () -> {
            wsManager.sendMessage(msg);
            scheduleSendTimeout(msg);
        });
    }
    
    /**
     * 发送图片消息
     */
    public void sendImageMessage(String cosKey, String imageUrl, String localPath, long fileSize, String encryptedFileName) {
        ensureDbManagerInitialized();
        
        // buildFileMessage gives the image its routing and JSON body. fileName is set afterwards,
        // so the encrypted name replaces the local file name on the message but not inside the
        // body already built.
        MessageBean msg = buildFileMessage(
                MessageBean.createImageMessage(imageUrl, toKeyId != null ? toKeyId : 92508280010L, true),
                cosKey, localPath, fileSize);
        if (!TextUtils.isEmpty(encryptedFileName)) {
            msg.fileName = encryptedFileName;
        }
        msg.time = getCurrentTime();
        msg.messageState = 1;
        
        // 保存到本地数据库
        if (dbManager != null) {
            dbManager.saveMessageSync(msg);
        }
        
        // 更新 messageList，确保UI更新
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);
        
        // 记录待确认消息
        pendingMessages.put(msg.clientMsgId, msg);
        ensureWsAndSendMessage(msg, () -> {
            wsManager.sendMessage(msg);
            scheduleSendTimeout(msg);
        });
    }
    
    /**
     * 发送语音消息
     */
    public void sendVoiceMessage(String cosKey, String voiceUrl, String localPath, int duration, long fileSize) {
        ensureDbManagerInitialized();
        
        // fileUrl is set before buildFileMessage, so the JSON body can include it.
        MessageBean voiceMsg = MessageBean.createVoiceMessage(duration, toKeyId != null ? toKeyId : 92508280010L, true);
        voiceMsg.fileUrl = voiceUrl;
        MessageBean msg = buildFileMessage(voiceMsg, cosKey, localPath, fileSize);
        msg.time = getCurrentTime();
        msg.messageState = 1;
        
        // 保存到本地数据库
        if (dbManager != null) {
            dbManager.saveMessageSync(msg);
        }
        
        // 更新 messageList，确保UI更新
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);
        
        // 记录待确认消息
        pendingMessages.put(msg.clientMsgId, msg);
        ensureWsAndSendMessage(msg, () -> {
            wsManager.sendMessage(msg);
            scheduleSendTimeout(msg);
        });
    }
    
    /**
     * 发送文件消息
     */
    public void sendFileMessage(String cosKey, String fileName, String fileUrl, String localPath, long fileSize) {
        // Sends a FILE message with duration 0. The duration reaches the body only if the
        // message's messageType is 2 or 4.
        sendMediaFileMessage(cosKey, fileName, fileUrl, localPath, fileSize, "FILE", 0);
    }

    /**
     * 发送视频消息
     */
    public void sendVideoMessage(String cosKey, String fileName, String fileUrl, String localPath, long fileSize, int duration) {
        // Reuses the shared file path with msgType VIDEO, which makes the body carry the duration.
        sendMediaFileMessage(cosKey, fileName, fileUrl, localPath, fileSize, "VIDEO", duration);
    }

    /**
     * FILE and VIDEO share this path. msgType and duration are assigned before buildFileMessage
     * builds the body, so the body's duration field follows the type set here.
     */
    private void sendMediaFileMessage(String cosKey, String fileName, String fileUrl,
                                      String localPath, long fileSize, String msgType, int duration) {
        ensureDbManagerInitialized();

        // The message starts as a file message and is retyped before building, so FILE and VIDEO
        // share its fields and routing.
        MessageBean fileMsg = MessageBean.createFileMessage(fileName, fileUrl, toKeyId != null ? toKeyId : 92508280010L, true);
        fileMsg.msgType = msgType;
        fileMsg.voiceDuration = duration;
        MessageBean msg = buildFileMessage(fileMsg, cosKey, localPath, fileSize);
        msg.time = getCurrentTime();
        msg.messageState = 1;

        // 保存到本地数据库
        if (dbManager != null) {
            dbManager.saveMessageSync(msg);
        }

        // 更新 messageList，确保UI更新
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);

        // 记录待确认消息
        pendingMessages.put(msg.clientMsgId, msg);
        ensureWsAndSendMessage(msg, () -> {
            wsManager.sendMessage(msg);
            scheduleSendTimeout(msg);
        });
    }

    /**
     * 接收方下载完成后，向服务端发送 FILE_DOWNLOAD_DONE 通知。
     */
    public void sendFileDownloadDoneReceipt(MessageBean sourceMsg) {
        // Tells the sender that a file finished downloading by sending a FILE_DOWNLOAD_DONE
        // message over the socket. Nothing is sent without an object key or a route. The receipt
        // is not saved, shown or tracked for ACK or timeout.
        if (sourceMsg == null) return;
        String objectKey = extractObjectKeyForDownloadReceipt(sourceMsg);
        if (TextUtils.isEmpty(objectKey)) {
            android.util.Log.w(TAG, "[FILE_DONE][skip] objectKey empty, clientMsgId=" + sourceMsg.clientMsgId
                    + ", chatType=" + chatType + ", sourceMsgId=" + sourceMsg.msgId);
            return;
        }

        MessageBean receipt = new MessageBean();
        // Each receipt gets its own random clientMsgId, which is reused as messageId.
        receipt.clientMsgId = UUID.randomUUID().toString();
        receipt.messageId = receipt.clientMsgId;
        receipt.chatType = chatType;
        receipt.msgType = "FILE_DOWNLOAD_DONE";
        receipt.ts = System.currentTimeMillis();
        receipt.fromKeyId = wsManager.getCurrentUserId();
        receipt.conversationId = conversationId;

        // 回执消息路由：
        // - GROUP：写 groupId
        // - SINGLE：写 toKeyId（优先用当前会话；兜底源消息发送者）
        if ("GROUP".equals(chatType)) {
            // Group receipts route by the current groupId and are dropped when it is null.
            receipt.groupId = groupId;
            if (receipt.groupId == null) {
                android.util.Log.w(TAG, "[FILE_DONE][skip] groupId empty, clientMsgId="
                        + receipt.clientMsgId + ", objectKey=" + objectKey);
                return;
            }
        } else {
            // Single-chat receipts use the conversation's toKeyId first and fall back to the
            // source message's sender; with neither, nothing is sent.
            Long target = (toKeyId != null) ? toKeyId : sourceMsg.fromKeyId;
            receipt.toKeyId = target;
            if (receipt.toKeyId == null) {
                android.util.Log.w(TAG, "[FILE_DONE][skip] toKeyId empty, clientMsgId="
                        + receipt.clientMsgId + ", objectKey=" + objectKey);
                return;
            }
        }

        try {
            // The body names the source message by server id when it is positive and by
            // clientMsgId when present, so a message that never got a msgId can still be
            // identified. Example: msgId 0 with clientMsgId "c1" writes only sourceClientMsgId,
            // objectKey and any non-empty file fields.
            org.json.JSONObject body = new org.json.JSONObject();
            if (sourceMsg.msgId != null && sourceMsg.msgId > 0) {
                body.put("sourceMsgId", sourceMsg.msgId);
            }
            if (!TextUtils.isEmpty(sourceMsg.clientMsgId)) {
                body.put("sourceClientMsgId", sourceMsg.clientMsgId);
            }
            body.put("objectKey", objectKey);
            if (!TextUtils.isEmpty(sourceMsg.fileName)) {
                body.put("fileName", sourceMsg.fileName);
            }
            if (!TextUtils.isEmpty(sourceMsg.fileUrl)) {
                body.put("fileUrl", sourceMsg.fileUrl);
            }
            receipt.body = body.toString();
        } catch (Exception e) {
            android.util.Log.e(TAG, "build FILE_DOWNLOAD_DONE body failed: " + e.getMessage());
            // If the body cannot be built, the send is aborted rather than sending a receipt
            // without a body.
            return;
        }

        android.util.Log.d(TAG, "[FILE_DONE][send] clientMsgId=" + receipt.clientMsgId
                + ", chatType=" + receipt.chatType
                + ", conversationId=" + receipt.conversationId
                + ", toKeyId=" + receipt.toKeyId
                + ", groupId=" + receipt.groupId
                + ", fromKeyId=" + receipt.fromKeyId
                + ", objectKey=" + objectKey);
        wsManager.sendMessage(receipt);
    }

    /**
     * The object key comes from cosKey first, then from an objectKey field in the JSON body. An
     * empty string means neither exists, and a body that is not JSON counts as having no key.
     */
    private String extractObjectKeyForDownloadReceipt(MessageBean msg) {
        if (msg == null) return "";
        if (!TextUtils.isEmpty(msg.cosKey)) return msg.cosKey;
        if (!TextUtils.isEmpty(msg.body)) {
            try {
                org.json.JSONObject body = new org.json.JSONObject(msg.body);
                String k = body.optString("objectKey");
                if (!TextUtils.isEmpty(k)) return k;
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    // ==================== 构建消息方法 ====================
    
    /**
     * 构建文字消息
     */
    private MessageBean buildTextMessage(String content, Long targetUserId) {
        // Group text is built from groupId and single text from the target id; the fields below
        // are then overwritten in the same way for both.
        MessageBean msg;
        if ("GROUP".equals(chatType)) {
            msg = MessageBean.createGroupTextMessage(content, groupId, true);
        } else {
            msg = MessageBean.createTextMessage(content, targetUserId, true);
        }
        msg.chatType = chatType;
        // groupId is copied even in single chats, where it may be null.
        msg.groupId = groupId;
        msg.fromKeyId = wsManager.getCurrentUserId();
        msg.conversationId = conversationId;
        // Whatever body the factory set is replaced by a JSON object holding only the text.
        msg.body = buildTextBodyJson(content);
        return msg;
    }
    
    /**
     * 构建文字消息 JSON Body
     */
    private String buildTextBodyJson(String content) {
        // Group and single text share one body format.
        return buildSingleTextBodyJson(content);
    }

    private String buildSingleTextBodyJson(String content) {
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            // org.json drops the key when content is null, which gives an empty object. If
            // building fails, the null return leaves the message without a body.
            body.put("text", content);
            return body.toString();
        } catch (Exception e) {
            android.util.Log.e(TAG, "buildSingleTextBodyJson failed: " + e.getMessage());
            return null;
        }
    }
    
    /**
     * 构建表情消息
     */
    private MessageBean buildEmojiMessage(String emojiNum, String imageUrl, String fileName, Long targetUserId) {
        // Builds the emoji message field by field rather than through a MessageBean factory.
        // messageType 5 and msgType EMOJI are set together, and clientMsgId doubles as messageId.
        MessageBean msg = new MessageBean();
        msg.messageType = 5;
        msg.msgType = "EMOJI";
        msg.content = emojiNum;
        msg.fileUrl = imageUrl;
        msg.fileName = fileName;
        msg.isSelf = true;
        msg.clientMsgId = java.util.UUID.randomUUID().toString();
        msg.messageId = msg.clientMsgId;
        msg.ts = System.currentTimeMillis();
        msg.chatType = chatType;
        msg.groupId = groupId;
        msg.fromKeyId = wsManager.getCurrentUserId();
        msg.conversationId = conversationId;
        // Group messages route by groupId and others by toKeyId. groupId was already set above, so
        // the group branch repeats that assignment.
        if ("GROUP".equals(chatType)) {
            msg.groupId = groupId;
        } else {
            msg.toKeyId = targetUserId;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            // The number is written under both the emoji and num keys; fileUrl and fileName are
            // added only when non-empty.
            body.put("emoji", emojiNum);
            body.put("num", emojiNum);
            if (!TextUtils.isEmpty(imageUrl)) body.put("fileUrl", imageUrl);
            if (!TextUtils.isEmpty(fileName)) body.put("fileName", fileName);
            msg.body = body.toString();
        } catch (Exception e) {
            android.util.Log.e(TAG, "buildEmojiMessage failed: " + e.getMessage());
            // If the JSON build fails, the message's own buildBodyJson supplies the body.
            msg.body = msg.buildBodyJson();
        }
        return msg;
    }
    
    /**
     * 构建文件消息（图片/语音/文件）
     */
    private MessageBean buildFileMessage(MessageBean msg, String cosKey, String localPath, long size) {
        // Fills the routing, file and size fields shared by image, voice, file and video messages,
        // then builds the body with the group or single builder; both builders write the same
        // fields.
        msg.chatType = chatType;
        msg.groupId = groupId;
        msg.fromKeyId = wsManager.getCurrentUserId();
        msg.conversationId = conversationId;
        msg.cosKey = cosKey;
        msg.localPath = localPath;
        // A non-null localPath sets fileName to the last segment of the path and replaces any name
        // from the factory; a null path keeps the factory's name. Example: "/data/x/a.jpg" gives
        // "a.jpg".
        msg.fileName = localPath != null ? new File(localPath).getName() : msg.fileName;
        msg.fileSize = size;

        if ("GROUP".equals(chatType)) {
            msg.body = buildGroupFileBodyJson(msg, localPath);
        } else {
            msg.body = buildFileBodyJson(msg, localPath);
        }
        return msg;
    }

    /**
     * 构建群聊文件/图片/音频/视频 Body JSON。
     */
    private String buildGroupFileBodyJson(MessageBean msg, String localThumb) {
        // Produces the same JSON as buildFileBodyJson and falls back to it on failure.
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            String fileName = getBodyFileName(msg, localThumb);
            if (!TextUtils.isEmpty(fileName)) {
                body.put("fileName", fileName);
            }
            if (!TextUtils.isEmpty(msg.fileUrl)) {
                body.put("fileUrl", msg.fileUrl);
            }
            if (!TextUtils.isEmpty(msg.cosKey)) {
                body.put("objectKey", msg.cosKey);
            }
            String filePath = getBodyFilePath(msg, localThumb);
            if (!TextUtils.isEmpty(filePath)) {
                body.put("filePath", filePath);
            }
            // duration is written for messageType 2 or 4 and for VIDEO messages. Other files get
            // only the name, URL, key, path and size fields.
            if (2 == msg.messageType || 4 == msg.messageType || "VIDEO".equals(msg.msgType)) {
                body.put("duration", msg.voiceDuration);
            }
            body.put("size", msg.fileSize);
            return body.toString();
        } catch (Exception e) {
            android.util.Log.e(TAG, "buildGroupFileBodyJson failed: " + e.getMessage());
            return buildFileBodyJson(msg, localThumb);
        }
    }
    
    // ==================== 其他方法 ====================
    
    /**
     * 撤回消息
     */
    public void recallMessage(MessageBean msg) {
        // Recall is refused for a null message, for one without clientMsgId, and for one already
        // in state 4. Local changes in the database and the list come first, so the UI shows the
        // placeholder even when no server request can be sent.
        if (msg == null || msg.clientMsgId == null) return;
        // 已送达(DELIVERED)的消息不再撤回
        if (msg.messageState == 4) return;
        
        ensureDbManagerInitialized();
        
        // 更新本地消息状态为已撤回
        if (dbManager != null) {
            dbManager.recallMessage(msg.clientMsgId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        // Replaces the list entry with the recall placeholder through the same steps used for
        // incoming recall events.
        markMessageAsRecalledByClientMsgId(msg.clientMsgId);
        if (dbManager != null && conversationId != null) {
            // The conversation preview is updated with this message's clientMsgId and its original
            // ts, or the current time when ts is null.
            dbManager.updateConversationLastMessage(
                    conversationId,
                    msg.clientMsgId,
                    "\u6d88\u606f\u5df2\u64a4\u56de",
                    msg.ts != null ? msg.ts : System.currentTimeMillis()
            );
        }
        
        // 发送撤回协议给服务器
        if (msg.msgId != null) {
            // Only a message acknowledged with a server msgId is recalled on the server; an
            // unacknowledged one is recalled locally only.
            wsManager.recallMessage(msg.msgId);
        }
    }
    
    /**
     * 添加接收到的消息
     */
    private void addReceivedMessage(MessageBean msg) {
        // Appends at the end of the list without checking for a duplicate.
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        currentList.add(msg);
        messageList.setValue(currentList);

        // While the page is visible, a peer message that already carries msgId gets its DELIVERED
        // receipt at once.
        if (isConversationVisible && msg != null && !msg.isSelf && msg.msgId != null) {
            wsManager.sendDelivered(msg.msgId);
        }
    }
    
    /**
     * 更新消息
     */
    private void updateMessage(MessageBean msg) {
        // Replaces the first entry with the same clientMsgId by the given object. When no entry
        // matches, the list is republished unchanged.
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).clientMsgId.equals(msg.clientMsgId)) {
                currentList.set(i, msg);
                break;
            }
        }
        messageList.setValue(currentList);
        // 注意：不需要额外更新数据库，调用方已处理
    }

    /**
     * WebSocket 错误时，将当前会话里仍在发送中的消息统一标记为发送失败。
     */
    private void markAllPendingMessagesAsFailed() {
        // Called on a WebSocket error. Messages no longer pending, or pending but not in state 1,
        // are left alone.
        if (pendingMessages.isEmpty()) {
            return;
        }

        // The keys are copied first because markMessageAsFailed removes entries from
        // pendingMessages during the loop, which would break iteration over the live key set.
        Set<String> clientMsgIds = new HashSet<>(pendingMessages.keySet());
        for (String clientMsgId : clientMsgIds) {
            MessageBean msg = pendingMessages.get(clientMsgId);
            if (msg != null && msg.messageState == 1) {
                markMessageAsFailed(msg, clientMsgId);
            }
        }
    }

    /**
     * Settles one message as failed: the timer is cancelled, the state becomes 5, the message
     * leaves pendingMessages, the list is republished and the row is updated.
     */
    private void markMessageAsFailed(MessageBean msg, String clientMsgId) {
        if (msg == null || TextUtils.isEmpty(clientMsgId)) {
            return;
        }

        cancelSendTimeout(clientMsgId);
        msg.messageState = 5;
        pendingMessages.remove(clientMsgId);
        updateMessage(msg);
        if (dbManager != null) {
            dbManager.updateMessageState(clientMsgId, 5);
        }
        android.util.Log.w(TAG, "Message marked as FAILED: clientMsgId=" + clientMsgId);
    }

    /**
     * Runs sendAction at once when the socket is connected. Otherwise it asks CloudSessionManager
     * to restore the socket for the stored user, and sends only if that reports success and the
     * socket is then connected. Without a stored userId, or when reconnecting fails, the message
     * is failed immediately.
     */
    private void ensureWsAndSendMessage(MessageBean msg, Runnable sendAction) {
        if (wsManager.isConnected()) {
            sendAction.run();
            return;
        }

        android.util.Log.w(TAG, "WebSocket not connected, attempting to reconnect before sending: " + msg.clientMsgId);
        String userId = MMKV.defaultMMKV().getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
            android.util.Log.e(TAG, "userId is empty, cannot ensure WebSocket");
            markMessageAsFailed(msg, msg.clientMsgId);
            return;
        }

        CloudSessionManager.getInstance().ensureWsForLoggedInUser(userId, ok -> {
            if (Boolean.TRUE.equals(ok) && wsManager.isConnected()) {
                android.util.Log.d(TAG, "WebSocket reconnected, sending message: " + msg.clientMsgId);
                sendAction.run();
            } else {
                android.util.Log.w(TAG, "WebSocket reconnect failed, marking message as FAILED: " + msg.clientMsgId);
                markMessageAsFailed(msg, msg.clientMsgId);
            }
            // The callback has to return a value, and nothing reads it.
            return null;
        });
    }

    /**
     * Starts a one-shot timer of SEND_TIMEOUT_MS, which is 30 × 60 × 1000 = 1,800,000 ms and fits
     * in int arithmetic. When it fires, only a message still pending and still in state 1 is
     * failed. Either way the task removes itself from sendTimeoutRunnables.
     */
    private void scheduleSendTimeout(MessageBean msg) {
        if (msg == null || TextUtils.isEmpty(msg.clientMsgId)) {
            return;
        }

        // The id is captured in a local, so the task looks up the same key it was stored under.
        String clientMsgId = msg.clientMsgId;
        Runnable timeoutTask = () -> {
            MessageBean pendingMsg = pendingMessages.get(clientMsgId);
            if (pendingMsg != null && pendingMsg.messageState == 1) {
                android.util.Log.w(TAG, "Send timeout, marking as FAILED: clientMsgId=" + clientMsgId);
                markMessageAsFailed(pendingMsg, clientMsgId);
            }
            sendTimeoutRunnables.remove(clientMsgId);
        };

        // Stored by clientMsgId, so cancelSendTimeout can unpost exactly this task.
        sendTimeoutRunnables.put(clientMsgId, timeoutTask);
        mainHandler.postDelayed(timeoutTask, SEND_TIMEOUT_MS);
    }

    /**
     * Removes the task from both the map and the handler; an unknown or empty id does nothing.
     */
    private void cancelSendTimeout(String clientMsgId) {
        if (TextUtils.isEmpty(clientMsgId)) {
            return;
        }
        Runnable timeoutTask = sendTimeoutRunnables.remove(clientMsgId);
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
        }
    }
    
    /**
     * 删除单条消息（长按删除）
     */
    public void deleteMessage(MessageBean msg) {
        // Deletes the database row by clientMsgId and removes the first matching list entry. A
        // message without clientMsgId is not deleted from the database and matches no entry, yet
        // the list is still republished.
        if (msg == null) return;
        
        ensureDbManagerInitialized();
        
        if (dbManager != null && msg.clientMsgId != null) {
            dbManager.deleteMessage(msg.clientMsgId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        
        // 从UI列表中移除
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        for (int i = 0; i < currentList.size(); i++) {
            MessageBean m = currentList.get(i);
            if (m != null && msg.clientMsgId != null && msg.clientMsgId.equals(m.clientMsgId)) {
                currentList.remove(i);
                break;
            }
        }
        messageList.setValue(currentList);
    }
    
    /**
     * Turns the matching entry into a recall placeholder: state 6, messageType 6 and fixed
     * placeholder content. The list is republished even when no entry matched.
     */
    private void markMessageAsRecalledByClientMsgId(String clientMsgId) {
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        for (int i = 0; i < currentList.size(); i++) {
            MessageBean m = currentList.get(i);
            if (m != null && clientMsgId != null && clientMsgId.equals(m.clientMsgId)) {
                m.messageState = 6;
                m.messageType = 6;
                m.content = "\u6d88\u606f\u5df2\u64a4\u56de";
                // body 置空后用 content 显示占位文本，避免原内容残留
                m.body = null;
                break;
            }
        }
        messageList.setValue(currentList);
    }
    
    /**
     * Used for silent recalls. It drops the first entry with this msgId and publishes only if an
     * entry was found.
     */
    private void removeMessageByMsgId(Long msgId) {
        if (msgId == null) return;
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        for (int i = 0; i < currentList.size(); i++) {
            MessageBean m = currentList.get(i);
            if (m != null && m.msgId != null && msgId.equals(m.msgId)) {
                currentList.remove(i);
                messageList.setValue(currentList);
                break;
            }
        }
    }
    
    /**
     * Makes the same placeholder change as markMessageAsRecalledByClientMsgId, but matches by
     * server msgId, because recall events carry only that id.
     */
    private void markMessageAsRecalledByMsgId(Long msgId) {
        if (msgId == null) return;
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        for (int i = 0; i < currentList.size(); i++) {
            MessageBean m = currentList.get(i);
            if (m != null && m.msgId != null && msgId.equals(m.msgId)) {
                m.messageState = 6;
                m.messageType = 6;
                m.content = "\u6d88\u606f\u5df2\u64a4\u56de";
                // body 置空后用 content 显示占位文本，避免原内容残留
                m.body = null;
                break;
            }
        }
        messageList.setValue(currentList);
    }

    /**
     * Read-only check used by the event filters. A null msgId or an empty list counts as absent.
     */
    private boolean containsMsgIdInCurrentList(Long msgId) {
        if (msgId == null) return false;
        List<MessageBean> currentList = messageList.getValue();
        if (currentList == null || currentList.isEmpty()) return false;
        for (MessageBean m : currentList) {
            if (m != null && msgId.equals(m.msgId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 根据msgId更新消息状态（用于收到 RECEIVED/DELIVERED 回执时）
     */
    private void updateMessageStateByMsgId(Long msgId, int newState) {
        // Sets the state of the first entry whose msgId matches, republishes the list and saves
        // the state by clientMsgId. When no entry matches, neither the UI nor the database
        // changes. Example: RECEIVED for msgId 88 sets that entry to 3, and a later DELIVERED for
        // 88 sets it to 4.
        List<MessageBean> currentList = new ArrayList<>(messageList.getValue());
        String foundClientMsgId = null;
        boolean found = false;
        
        android.util.Log.d(TAG, "Attempting to update message state: msgId=" + msgId + ", newState=" + newState);
        android.util.Log.d(TAG, "Current message list size: " + currentList.size());
        
        // 通过 msgId 匹配
        for (int i = 0; i < currentList.size(); i++) {
            MessageBean m = currentList.get(i);
            android.util.Log.d(TAG, "Message[" + i + "]: msgId=" + m.msgId + ", clientMsgId=" + m.clientMsgId + ", state=" + m.messageState);
            if (msgId.equals(m.msgId)) {
                android.util.Log.d(TAG, "Found message by msgId, updating state from " + m.messageState + " to " + newState);
                // 只更新消息状态，不修改其他内容
                m.messageState = newState;
                foundClientMsgId = m.clientMsgId;
                found = true;
                break;
            }
        }
        
        if (found) {
            messageList.setValue(currentList);
            android.util.Log.d(TAG, "✓ UI updated: message " + msgId + " state changed to " + newState);
            
            // 更新数据库中的消息状态，确保退出后重新进入也能看到最新状态
            if (dbManager != null && foundClientMsgId != null) {
                dbManager.updateMessageState(foundClientMsgId, newState);
                android.util.Log.d(TAG, "✓ Database update triggered for clientMsgId: " + foundClientMsgId);
            }
        } else {
            android.util.Log.w(TAG, "✗ Message not found in list for msgId: " + msgId);
        }
    }

    /**
     * 刷新当前会话内消息头像（基于对端 keyId）
     */
    private void refreshMessageAvatarInCurrentList(String targetKeyId, String avatarUrl) {
        // Changes the avatar only on peer messages whose fromKeyId, as text, equals targetKeyId.
        // Empty inputs or an empty list do nothing.
        if (TextUtils.isEmpty(targetKeyId) || TextUtils.isEmpty(avatarUrl)) return;
        List<MessageBean> currentList = messageList.getValue();
        if (currentList == null || currentList.isEmpty()) return;

        // The copy is a new list but holds the same MessageBean objects, so the avatar change is
        // also visible through the old list.
        List<MessageBean> newList = new ArrayList<>(currentList);
        boolean changed = false;
        for (MessageBean message : newList) {
            if (message == null || message.isSelf || message.fromKeyId == null) continue;
            String fromKeyId = String.valueOf(message.fromKeyId);
            if (targetKeyId.equals(fromKeyId)) {
                message.avatarUrl = avatarUrl;
                changed = true;
            }
        }
        if (changed) {
            // The new avatar also becomes the fallback that applySingleChatPeerAvatarIfNeeded uses
            // for later peer messages without one.
            singleChatPeerAvatarUrl = avatarUrl;
            messageList.setValue(newList);
            android.util.Log.d(TAG, "聊天記錄頁頭像已刷新: keyId=" + targetKeyId);
        }
    }
    
    /**
     * Builds the single-chat file body. Fields are added only when non-empty, except size, which
     * is always written; on a JSON failure the message's own buildBodyJson is used.
     */
    private String buildFileBodyJson(MessageBean msg, String localThumb) {
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            String fileName = getBodyFileName(msg, localThumb);
            if (!TextUtils.isEmpty(fileName)) {
                body.put("fileName", fileName);
            }
            if (!TextUtils.isEmpty(msg.fileUrl)) {
                body.put("fileUrl", msg.fileUrl);
            }
            if (!TextUtils.isEmpty(msg.cosKey)) {
                body.put("objectKey", msg.cosKey);
            }
            String filePath = getBodyFilePath(msg, localThumb);
            if (!TextUtils.isEmpty(filePath)) {
                body.put("filePath", filePath);
            }
            if (2 == msg.messageType || 4 == msg.messageType || "VIDEO".equals(msg.msgType)) {
                body.put("duration", msg.voiceDuration);
            }
            body.put("size", msg.fileSize);
            return body.toString();
        } catch (Exception e) {
            android.util.Log.e(TAG, "buildFileBodyJson failed: " + e.getMessage());
            return msg.buildBodyJson();
        }
    }

    /**
     * Picks msg.fileName, else the last segment of localThumb, else an empty string, and appends
     * the suffix .moopg unless it is already there. Examples: "a.jpg" gives "a.jpg.moopg",
     * "a.moopg" stays as it is, and no name at all gives "".
     */
    private String getBodyFileName(MessageBean msg, String localThumb) {
        String fileName;
        if (!TextUtils.isEmpty(msg.fileName)) {
            fileName = msg.fileName;
        } else if (!TextUtils.isEmpty(localThumb)) {
            fileName = new File(localThumb).getName();
        } else {
            fileName = "";
        }
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        return fileName.endsWith(".moopg") ? fileName : fileName + ".moopg";
    }

    /**
     * The body's filePath is the same suffixed name, not a directory path.
     */
    private String getBodyFilePath(MessageBean msg, String localThumb) {
        String fileName = getBodyFileName(msg, localThumb);
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }
    
    /**
     * Returns the local date and time as 14 digits, from year down to seconds, with no separators.
     */
    public String getEnCurrentTime() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // 获取当前日期和时间并格式化
        LocalDateTime now = LocalDateTime.now();
        String formattedDateTime = now.format(formatter);
        return formattedDateTime;
    }
    
    /**
     * A new SimpleDateFormat is made on each call because that class is not thread-safe. The
     * result is the 24-hour hour and minute, for example 21:05.
     */
    private String getCurrentTime() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        return sdf.format(new java.util.Date());
    }
    
    /**
     * 刷新消息列表
     */
    public void refreshMessages() {
        // Public entry that reruns the database load for the current conversation; it does nothing
        // while conversationId is null.
        android.util.Log.d(TAG, "Refreshing messages...");
        // 重新从数据库加载消息
        loadMessagesFromDb();
    }
    
    /**
     * Ends the database subscription and unposts every send timer, so none fires after the view
     * model is gone. Pending messages are dropped from memory, and their rows keep whatever state
     * they last had.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        messageDbDisposables.clear();
        for (Runnable task : sendTimeoutRunnables.values()) {
            mainHandler.removeCallbacks(task);
        }
        sendTimeoutRunnables.clear();
        pendingMessages.clear();
    }

    /**
     * 開啟接收藍牙消息的回調
     */
    public void initLis() {
        // Turns on notifications and installs a listener that publishes received text on
        // bleResultData. postValue is used because it can be called from any thread.
        BluetoothUtils.openNotify();
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onReciveMsg(String msg) {
                // 处理接收到的消息
                msg = msg.replace(" ", "");
                // Spaces are stripped, then the first four characters are dropped. Example: "AB CD
                // EF" becomes "ABCDEF" and then "EF".
                msg = msg.substring(4);
                bleResultData.postValue(msg);
            }

            @Override
            public void onConnectedChange(int status) {
                // 连接状态回调
            }
        });
    }
}
