/*
 * Wraps the chat database's DAOs behind one process-wide instance and converts between the UI
 * beans (ChatBean, MessageBean) and the stored conversation, message, group, group-member and
 * friend entities. Most public methods return RxJava streams subscribed on the io scheduler and
 * observed on computation, while the void methods subscribe themselves and only log the outcome.
 * Saving a message through saveMessageSync first rewrites a group message's conversation id, then
 * back-fills any missing group and conversation rows, then inserts the message and refreshes the
 * conversation's last-message preview, which posts a refresh event on LiveDataBus. Reading
 * conversations repairs single chats whose stored peer is empty or equals the current user, by
 * matching each friend's generated conversation id, and the current user id is read from the
 * default MMKV store under "userId".
 */
package com.bratetra.chart.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bratetra.appBase.bean.ChatBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.chart.db.dao.ConversationDao;
import com.bratetra.chart.db.dao.FriendDao;
import com.bratetra.chart.db.dao.GroupDao;
import com.bratetra.chart.db.dao.GroupMemberDao;
import com.bratetra.chart.db.dao.MessageDao;
import com.bratetra.chart.db.dao.MetaDao;
import com.bratetra.chart.db.entity.ConversationEntity;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.db.entity.MessageEntity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.LiveDataBus;
import com.tencent.mmkv.MMKV;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The DAO fields are captured once in the constructor and never reassigned, so only resetInstance
 * followed by getInstance builds a manager that fetches them again from ChatDatabase.
 */
public class ChatDbManager {
    private static final String TAG = "ChatDbManager";
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed manager rather than a partly initialised one.
     */
    private static volatile ChatDbManager instance;

    private ChatDatabase database;
    private MetaDao metaDao;
    private ConversationDao conversationDao;
    private MessageDao messageDao;
    private GroupDao groupDao;
    private GroupMemberDao groupMemberDao;
    private FriendDao friendDao;

    /**
     * Receives the application context from getInstance and pulls each DAO from the ChatDatabase
     * instance once; every later call on this manager reuses these references.
     */
    private ChatDbManager(Context context) {
        database = ChatDatabase.getInstance(context);
        metaDao = database.metaDao();
        conversationDao = database.conversationDao();
        messageDao = database.messageDao();
        groupDao = database.groupDao();
        groupMemberDao = database.groupMemberDao();
        friendDao = database.friendDao();
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps the common path lock-free, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * managers. The context is reduced to its application context before construction, and the
     * argument is ignored on every call after the first.
     */
    public static ChatDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatDbManager.class) {
                if (instance == null) {
                    instance = new ChatDbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 重置实例
     */
    public static void resetInstance() {
        // Clears the instance under the same lock getInstance uses, so the next getInstance call
        // constructs a new manager; references already handed out keep pointing at the old one.
        synchronized (ChatDbManager.class) {
            instance = null;
        }
    }

    // =========================
    // 会话相关操作
    // =========================

    /**
     * 保存会话（从ChatBean转换）
     */
    public Completable saveConversation(ChatBean chatBean) {
        // Deferred: nothing runs until the returned Completable is subscribed. The subscribing
        // thread then converts the bean and waits in blockingAwait while the insert runs on io,
        // and any insert error is rethrown into the returned Completable.
        return Completable.fromAction(() -> {
            ConversationEntity entity = chatBeanToEntity(chatBean);
            conversationDao.insert(entity)
                    .subscribeOn(Schedulers.io())
                    .blockingAwait();
        });
    }

    /**
     * 保存会话（同步方法，用于主线程调用）
     */
    public void saveConversationSync(ChatBean chatBean) {
        // Returns as soon as the insert is subscribed on io; success and failure only reach the
        // log, so the caller cannot tell when or whether the row was written.
        ConversationEntity entity = chatBeanToEntity(chatBean);
        conversationDao.insert(entity)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "保存會話成功: " + chatBean.conversationId),
                        e -> Log.e(TAG, "保存會話失敗: " + e.getMessage())
                );
    }

    /**
     * 获取所有会话（从数据库）- 使用Flowable自动监听变化
     */
    public Flowable<List<ChatBean>> getAllConversations() {
        // Each emitted list is converted by conversationEntitiesToBeans, which for single chats
        // can issue synchronous friend and message reads and start background repair inserts per
        // row, before delivery moves to the computation scheduler.
        return conversationDao.getAllConversations()
                .map(this::conversationEntitiesToBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 根据ID获取会话
     */
    public Single<ChatBean> getConversationById(String conversationId) {
        // Same per-row conversion as the list query, including the friend-based repair for single
        // chats; whatever the DAO's Single signals for a missing id passes through unchanged.
        return conversationDao.getConversationById(conversationId)
                .map(this::conversationEntityToBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 检查好友是否已存在（通过peerKeyId）
     */
    public boolean isFriendExists(String peerKeyId) {
        // Checks the conversation table by peer key, not the friend table, so a friend with no
        // conversation row reports false; any DAO exception also yields false. The query runs on
        // the caller's thread.
        try {
            ConversationEntity entity = conversationDao.getConversationByPeerKeyIdSync(peerKeyId);
            return entity != null;
        } catch (Exception e) {
            Log.e(TAG, "檢查好友是否存在失敗: " + e.getMessage());
            return false;
        }
    }

    /**
     * 删除会话
     */
    public Completable deleteConversation(String conversationId) {
        // andThen starts the message delete only after the conversation delete completes; if the
        // first step fails, the messages stay and the error is signalled to the subscriber.
        return conversationDao.deleteByConversationId(conversationId)
                .andThen(messageDao.deleteByConversationId(conversationId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 清空会话消息（保留会话，删除消息）
     */
    public Completable clearConversationMessages(String conversationId) {
        // Messages are deleted first. The conversation update is then started inside fromAction
        // with its own subscribe, so the returned Completable completes without waiting for the
        // preview reset and unread clear, whose failures are only logged.
        return messageDao.deleteByConversationId(conversationId)
                .andThen(Completable.fromAction(() -> {
                    // 清空后更新最后消息
                    long now = System.currentTimeMillis();
                    // Empty strings and a zero timestamp mark the conversation as having no last
                    // message; the unread count is cleared only after that update has completed.
                    conversationDao
                            .updateLastMessage(conversationId, "", "", "", 0L, now)
                            .andThen(conversationDao.clearUnreadCount(conversationId, now))
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    () -> Log.d(TAG, "清空會話消息成功: " + conversationId),
                                    e -> Log.e(TAG, "清空會話消息失敗: " + e.getMessage())
                            );
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新会话最后消息
     * @param lastMsgPreview 預覽文字，為空則不覆寫原本的預覽
     */
    public void updateConversationLastMessage(String conversationId, String lastMsgId,
                                             String lastMsgPreview, long lastTs) {
        // Fire-and-forget; both branches stamp updatedAt with the time taken here and, on success
        // only, post true to the conversation_list_refresh channel. An empty or null preview keeps
        // the stored text, e.g. a message with messageType 7 and msgType "LOCATION" maps to an
        // empty preview, so only lastMsgId and lastTs change.
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastMsgPreview)) {
            // 預覽為空：只更新 lastMsgId、lastTs，不更新預覽文字
            conversationDao.updateLastMessageExceptPreview(conversationId, lastMsgId, lastTs, now)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> {
                                Log.d(TAG, "更新會話最後消息成功(保留舊預覽): " + conversationId);
                                // ✅ 通知刷新
                                LiveDataBus.get().with("conversation_list_refresh")
                                        .postValue(true);
                            },
                            e -> Log.e(TAG, "更新會話最後消息失敗: " + e.getMessage())
                    );
        } else {
            // A non-empty preview overwrites the stored one, and the fourth column is written as
            // an empty string on every call through this branch.
            conversationDao.updateLastMessage(conversationId, lastMsgId, lastMsgPreview, "", lastTs, now)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> {
                                Log.d(TAG, "更新會話最後消息成功: " + conversationId);
                                // ✅ 通知刷新
                                LiveDataBus.get().with("conversation_list_refresh")
                                        .postValue(true);
                            },
                            e -> Log.e(TAG, "更新會話最後消息失敗: " + e.getMessage())
                    );
        }
    }

    /**
     * 统一规范会话ID（群聊优先使用 group_ 前缀）
     */
    private void normalizeConversationId(MessageBean message) {
        // Mutates the bean in place: a message with chatType exactly "GROUP" (case-sensitive) and
        // a non-null groupId always gets conversationId "group_" plus the groupId, e.g. groupId 42
        // becomes group_42, replacing whatever id it carried; other messages keep their id.
        if (message == null) return;
        if ("GROUP".equals(message.chatType) && message.groupId != null) {
            message.conversationId = "group_" + message.groupId;
        }
    }

    /**
     * 兜底：若会话不存在则自动创建，避免消息落库后会话列表不显示
     */
    private void ensureConversationExists(MessageBean message) {
        // Blocks the calling thread for the lookup and the insert. Errors are logged and
        // swallowed, so the caller's message save carries on even when no conversation row could
        // be created.
        if (message == null || TextUtils.isEmpty(message.conversationId)) return;

        try {
            ConversationEntity existing = conversationDao.getConversationByIdSync(message.conversationId);
            if (existing != null) return;

            ConversationEntity newConversation = buildConversationEntity(message);
            conversationDao.insert(newConversation).blockingAwait();
            Log.d(TAG, "兜底創建會話成功: " + newConversation.conversationId + ", type=" + newConversation.type);
        } catch (Exception e) {
            Log.e(TAG, "兜底創建會話失敗: " + e.getMessage());
        }
    }

    /**
     * Builds a first row from the message that created the conversation: type 1 for chatType
     * exactly "GROUP", otherwise 0. Groups are keyed by groupId and titled from the message;
     * single chats are keyed by the other party's key id, which also becomes the title.
     */
    private ConversationEntity buildConversationEntity(MessageBean message) {
        ConversationEntity conversation = new ConversationEntity();
        conversation.conversationId = message.conversationId;
        conversation.type = "GROUP".equals(message.chatType) ? 1 : 0;

        if (conversation.type == 1) {
            // Without a groupId the conversation id itself is used as the peer key.
            conversation.peerKeyId = message.groupId != null ? String.valueOf(message.groupId) : message.conversationId;
            conversation.title = resolveGroupName(message);
        } else {
            conversation.peerKeyId = resolveSinglePeerKeyId(message);
            // When no peer can be resolved, the title is the fixed text 新會話.
            conversation.title = !TextUtils.isEmpty(conversation.peerKeyId) ? conversation.peerKeyId : "新會話";
        }

        conversation.avatar = message.avatarUrl;
        conversation.pinned = 0;
        conversation.mute = 0;
        conversation.draft = null;
        conversation.unreadCount = 0;
        conversation.lastMsgId = message.clientMsgId;
        // lastMsgId is the client id and the preview follows the same rules as later updates, so
        // the new row already matches what the post-insert update in saveMessageSync writes.
        conversation.lastMsgPreview = getMessagePreview(message);
        conversation.lastMsgJson = null;
        // A null message timestamp is replaced by the current time; updatedAt is always the
        // current time.
        conversation.lastTs = message.ts != null ? message.ts : System.currentTimeMillis();
        conversation.updatedAt = System.currentTimeMillis();
        return conversation;
    }

    /**
     * Picks the side of the message that is not the current user, checking the sender first.
     * Example: user 100, message from 100 to 200 gives "200"; from 300 to 100 gives "300". If both
     * sides equal the user, or the stored id cannot be parsed, the fallback returns toKeyId before
     * fromKeyId, so 100 to 100 gives "100".
     */
    private String resolveSinglePeerKeyId(MessageBean message) {
        if (message == null) return null;

        Long myKeyId = null;
        try {
            // A non-numeric stored userId leaves myKeyId null, which skips the self-exclusion
            // checks entirely.
            myKeyId = Long.parseLong(MMKV.defaultMMKV().getString("userId", "0"));
        } catch (Exception ignored) {
        }

        if (myKeyId != null) {
            if (message.fromKeyId != null && !myKeyId.equals(message.fromKeyId)) {
                return String.valueOf(message.fromKeyId);
            }
            if (message.toKeyId != null && !myKeyId.equals(message.toKeyId)) {
                return String.valueOf(message.toKeyId);
            }
        }

        if (message.toKeyId != null) return String.valueOf(message.toKeyId);
        if (message.fromKeyId != null) return String.valueOf(message.fromKeyId);
        return null;
    }

    /**
     * Name priority: groupName inside the JSON body, then the message's plain content, then the
     * fixed label 羣聊.
     */
    private String resolveGroupName(MessageBean message) {
        if (message == null) return "羣聊";

        String nameFromBody = parseGroupNameFromBody(message.body);
        if (!TextUtils.isEmpty(nameFromBody)) return nameFromBody;

        if (!TextUtils.isEmpty(message.content)) return message.content;
        return "羣聊";
    }

    /**
     * Returns an empty string, never null, for a missing body, a body that is not a JSON object,
     * or a missing groupName. A found name is trimmed, so an all-space name also ends up empty and
     * the caller falls through to the next source.
     */
    private String parseGroupNameFromBody(String body) {
        if (TextUtils.isEmpty(body)) return "";
        try {
            JSONObject obj = new JSONObject(body);
            String groupName = obj.optString("groupName", "");
            return TextUtils.isEmpty(groupName) ? "" : groupName.trim();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * 兜底：若群组不存在，则根据群消息自动写入 im_group
     */
    private void ensureGroupEntityExists(MessageBean message) {
        // Unlike normalizeConversationId, the chatType check here ignores letter case; a null,
        // zero or negative groupId is skipped.
        if (message == null) return;
        if (!"GROUP".equalsIgnoreCase(message.chatType) || message.groupId == null || message.groupId <= 0) {
            return;
        }

        String groupId = String.valueOf(message.groupId);
        try {
            // Blocking lookup and insert on the caller's thread. An existing row is never touched,
            // so a better group name arriving later is not written here. updatedAt takes the
            // message time when present. Errors are logged only.
            GroupEntity existing = groupDao.getGroupByIdSync(groupId);
            if (existing != null) return;

            GroupEntity groupEntity = new GroupEntity();
            groupEntity.groupId = groupId;
            groupEntity.name = resolveGroupName(message);
            groupEntity.updatedAt = message.ts != null ? message.ts : System.currentTimeMillis();
            groupDao.insert(groupEntity).blockingAwait();
            Log.d(TAG, "羣組信息已同步: groupId=" + groupId + ", name=" + groupEntity.name);
        } catch (Exception e) {
            Log.e(TAG, "同步羣組信息失敗: " + e.getMessage());
        }
    }

    /**
     * 更新未读数
     */
    public void updateUnreadCount(String conversationId, int unreadCount) {
        // Sets an absolute count, not a delta; the update is subscribed immediately and its
        // outcome only logged.
        long now = System.currentTimeMillis();
        conversationDao.updateUnreadCount(conversationId, unreadCount, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "更新未讀數成功"),
                        e -> Log.e(TAG, "更新未讀數失敗: " + e.getMessage())
                );
    }

    /**
     * 异步更新未读数
     */
    public Completable updateUnreadCountAsync(String conversationId, int unreadCount) {
        // Same update as updateUnreadCount but returned unsubscribed, so the caller controls when
        // it runs and receives any error. The updatedAt value is captured when this method is
        // called, not when the Completable is subscribed.
        long now = System.currentTimeMillis();
        return conversationDao.updateUnreadCount(conversationId, unreadCount, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新未读数（增量）
     */
    public Completable incrementUnreadCountAsync(String conversationId) {
        // The increment is left to the DAO query rather than read and written here; updatedAt is
        // the time of this call.
        long now = System.currentTimeMillis();
        return conversationDao.incrementUnreadCount(conversationId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 标记已读（清空未读数）
     */
    public Completable clearUnreadCount(String conversationId) {
        // Issues the same DAO call as markAllAsRead.
        long now = System.currentTimeMillis();
        return conversationDao.clearUnreadCount(conversationId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 置顶会话
     */
    public Completable setTop(String conversationId, boolean isTop) {
        long now = System.currentTimeMillis();
        // The boolean becomes the pinned flag 1 or 0; conversationEntityToBean reads isTop back as
        // true only when pinned equals 1.
        return conversationDao.setTop(conversationId, isTop ? 1 : 0, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新备注名
     */
    public Completable updateRemarkName(String conversationId, String remarkName) {
        long now = System.currentTimeMillis();
        // The remark is written into the title column, the same field ChatBean.userName is read
        // from. For a single chat whose peer needs repair, conversationEntityToBean may still
        // replace it with the friend's nickname.
        return conversationDao.updateTitle(conversationId, remarkName, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新会话头像
     */
    public Completable updateConversationAvatar(String conversationId, String avatarUrl) {
        long now = System.currentTimeMillis();
        // Writes only the avatar and updatedAt through the DAO; no refresh event is posted.
        return conversationDao.updateAvatar(conversationId, avatarUrl, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    // =========================
    // 消息相关操作
    // =========================

    /**
     * 保存消息
     */
    public Completable saveMessage(MessageBean messageBean) {
        // Stores the bean as given: unlike saveMessageSync there is no group conversation-id
        // rewrite, no group or conversation back-fill, and no last-message update. Nothing runs
        // until the Completable is subscribed.
        return Completable.fromAction(() -> {
            MessageEntity entity = messageBeanToEntity(messageBean);
            messageDao.insert(entity)
                    .subscribeOn(Schedulers.io())
                    .blockingAwait();
        });
    }

    /**
     * 保存消息（同步方法，用于主线程调用）
     */
    public void saveMessageSync(MessageBean messageBean) {
        // Order matters: normalizing first makes the group back-fill, the conversation back-fill
        // and the stored row all use the group_ id. The two back-fill steps block the calling
        // thread, while the message insert itself is asynchronous and only logged.
        normalizeConversationId(messageBean);
        ensureGroupEntityExists(messageBean);
        android.util.Log.d("ChatDbManager", "Saving message: " + messageBean.clientMsgId + ", conversationId: " + messageBean.conversationId);

        // 確保會話存在
        ensureConversationExists(messageBean);

        MessageEntity entity = messageBeanToEntity(messageBean);
        messageDao.insert(entity)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                            android.util.Log.d("ChatDbManager", "✓ Message saved: " + messageBean.clientMsgId);
                            // 同步更新會話的最後消息
                            if (messageBean.conversationId != null) {
                                updateConversationLastMessage(
                                        messageBean.conversationId,
                                        messageBean.clientMsgId,
                                        getMessagePreview(messageBean),
                                        messageBean.ts != null ? messageBean.ts : System.currentTimeMillis()
                                );
                            }
                        },
                        e -> {
                            android.util.Log.e("ChatDbManager", "✗ Save message failed: " + e.getMessage());
                            e.printStackTrace();
                        }
                );
    }

    /**
     * 批量保存消息
     */
    public Completable saveMessages(List<MessageBean> messageBeans) {
        // All beans are converted first and then written in one insertAll call. A null list or
        // element throws inside fromAction and becomes the Completable's error. No conversation
        // rows are updated.
        return Completable.fromAction(() -> {
            List<MessageEntity> entities = new ArrayList<>();
            for (MessageBean bean : messageBeans) {
                entities.add(messageBeanToEntity(bean));
            }
            messageDao.insertAll(entities)
                    .subscribeOn(Schedulers.io())
                    .blockingAwait();
        });
    }

    /**
     * 获取会话的所有消息
     */
    public Flowable<List<MessageBean>> getMessagesByConversationId(String conversationId) {
        // Each emitted list is mapped row by row through messageEntityToBean, which reads the
        // current userId from MMKV for every row.
        return messageDao.getMessagesByConversationId(conversationId)
                .map(this::messageEntitiesToBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取会话的最后一条消息
     */
    public Single<MessageBean> getLastMessage(String conversationId) {
        // Maps one row with messageEntityToBean; the DAO's behaviour for a conversation without
        // messages passes through unchanged.
        return messageDao.getLastMessage(conversationId)
                .map(this::messageEntityToBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 根据ID获取消息
     */
    public Single<MessageBean> getMessageByClientMsgId(String clientMsgId) {
        // The key goes to the DAO's getMessageById unchanged; see messageBeanToEntity for which id
        // becomes a row's msgId.
        return messageDao.getMessageById(clientMsgId)
                .map(this::messageEntityToBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 删除消息
     */
    public Completable deleteMessage(String msgId) {
        // Deletes by the row id without touching the conversation's preview or unread count.
        return messageDao.deleteByMsgId(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 根据服务器消息ID删除消息
     */
    public Completable deleteMessageByServerMsgId(String serverMsgId) {
        // Plain delete by server id; silentRecallMessage additionally rebuilds the preview and the
        // unread count.
        return messageDao.deleteByServerMsgId(serverMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 撤回消息（靜默模式，不產生灰色提示方塊）
     * 直接刪除原訊息，並更新會話最後一條訊息
     */
    public Completable silentRecallMessage(String serverMsgId, String conversationId) {
        // Runs one blocking sequence on io: resolve the conversation from the argument or by
        // server-id lookup, delete the message, rebuild the last-message fields from the newest
        // remaining row, then decrement the unread count whether or not the removed message had
        // been counted. Completion is delivered on the Android main thread, unlike the other
        // methods here.
        return Completable.fromAction(() -> {
            String resolvedConversationId = conversationId;
            if (TextUtils.isEmpty(resolvedConversationId)) {
                resolvedConversationId = messageDao.getConversationIdByServerMsgIdSync(serverMsgId);
            }
            // With no resolvable conversation nothing is deleted, so a recall for a message that
            // is not stored completes without error.
            if (TextUtils.isEmpty(resolvedConversationId)) {
                Log.d(TAG, "Silent recall: conversationId is empty, skip");
                return;
            }

            // 1. 直接刪除原始訊息
            messageDao.deleteByServerMsgId(serverMsgId).blockingAwait();

            // 2. 找到會話中最新的一條訊息，更新 conversation 的最後訊息預覽
            MessageEntity lastMsg = messageDao.getLastMessageSync(resolvedConversationId);

            long now = System.currentTimeMillis();
            // The preview comes from the newest remaining message; an empty preview keeps the old
            // text, as in updateConversationLastMessage, and a null timestamp falls back to now.
            // With no messages left, the fields are cleared with empty strings and lastTs 0.
            if (lastMsg != null) {
                MessageBean lastMsgBean = messageEntityToBean(lastMsg);
                String preview = getMessagePreview(lastMsgBean);
                long ts = lastMsgBean.ts != null ? lastMsgBean.ts : now;

                if (TextUtils.isEmpty(preview)) {
                    conversationDao.updateLastMessageExceptPreview(
                            resolvedConversationId,
                            lastMsgBean.clientMsgId,
                            ts,
                            now
                    ).blockingAwait();
                } else {
                    conversationDao.updateLastMessage(
                            resolvedConversationId,
                            lastMsgBean.clientMsgId,
                            preview,
                            "",
                            ts,
                            now
                    ).blockingAwait();
                }
            } else {
                // 會話沒有剩餘訊息時才清空預覽
                conversationDao.updateLastMessage(resolvedConversationId, "", "", "", 0, now).blockingAwait();
            }

            // 3. 更新會話的未讀數量（減一）
            conversationDao.decrementUnreadCount(resolvedConversationId, now).blockingAwait();
            Log.d(TAG, "Silent recall done: serverMsgId=" + serverMsgId + ", conversationId=" + resolvedConversationId);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会话的最后一条消息（同步）
     */
    public com.bratetra.chart.db.entity.MessageEntity getLastMessageSync(String conversationId) {
        // 防守性編程：檢查 conversationId 是否為 null 或空
        if (conversationId == null || conversationId.isEmpty()) {
            return null;
        }
        // Null or empty ids return null without a query; DAO errors are logged and also return
        // null, so a caller sees the same result for "no messages" and for a failure.
        try {
            return messageDao.getLastMessageSync(conversationId);
        } catch (Exception e) {
            Log.e(TAG, "获取最后消息失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 减少未读数
     */
    public Completable decrementUnreadCount(String conversationId) {
        // Delegates the decrement to the DAO query; updatedAt is the time of this call.
        long now = System.currentTimeMillis();
        return conversationDao.decrementUnreadCount(conversationId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 撤回消息
     */
    public Completable recallMessage(String msgId) {
        // Keeps the row, unlike silentRecallMessage; any row whose recalled flag is 1 is read back
        // by messageEntityToBean as state 6 with the fixed recalled text.
        long now = System.currentTimeMillis();
        return messageDao.recallMessage(msgId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 根据服务器消息ID撤回消息
     */
    public Completable recallMessageByServerMsgId(String serverMsgId) {
        long now = System.currentTimeMillis();
        return messageDao.recallMessageByServerMsgId(serverMsgId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新消息状态
     */
    public void updateMessageState(String clientMsgId, int messageState) {
        // Fire-and-forget status update keyed by client id; the outcome is only logged.
        long now = System.currentTimeMillis();
        messageDao.updateMessageStatus(clientMsgId, messageState, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "更新消息狀態成功"),
                        e -> Log.e(TAG, "更新消息狀態失敗: " + e.getMessage())
                );
    }

    /**
     * 根据服务器消息ID更新消息状态
     */
    public void updateMessageStateByMsgId(String serverMsgId, int messageState) {
        long now = System.currentTimeMillis();
        // Same status update keyed by server id, subscribed immediately and only logged.
        messageDao.updateMessageStatusByServerMsgId(serverMsgId, messageState, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "✓ 更新消息狀態成功: serverMsgId=" + serverMsgId + ", state=" + messageState),
                        e -> Log.e(TAG, "✗ 更新消息狀態失敗: " + e.getMessage())
                );
    }

    /**
     * 替换消息ID（临时ID替换为真实ID）
     */
    public void updateServerMsgId(String clientMsgId, Long serverMsgId) {
        // Guards before any I/O: an empty client id or a null server id only logs a warning.
        if (TextUtils.isEmpty(clientMsgId) || serverMsgId == null) {
            Log.w(TAG, "updateServerMsgId skipped: clientMsgId or serverMsgId is invalid");
            return;
        }

        // The server id is stored as decimal text, e.g. 987654 becomes "987654".
        String serverMsgIdStr = String.valueOf(serverMsgId);
        long now = System.currentTimeMillis();
        messageDao.updateServerMsgId(clientMsgId, serverMsgIdStr, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "✓ 替換msg_id成功: clientMsgId=" + clientMsgId + " -> serverMsgId=" + serverMsgIdStr),
                        e -> Log.e(TAG, "✗ 替換msg_id失敗: " + e.getMessage())
                );
    }

    /**
     * 更新消息ID
     */
    public void updateMessageIds(String clientMsgId, String serverMsgId, String conversationId, int state) {
        // Two steps in sequence: the state update first, then, only if it succeeded and
        // serverMsgId parses as a long, updateServerMsgId, which is itself asynchronous. A
        // non-numeric serverMsgId such as "abc" leaves the state changed and the server id unset.
        long now = System.currentTimeMillis();
        messageDao.updateMessageStatus(clientMsgId, state, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                            Log.d(TAG, "更新消息ID成功");
                            // 另外更新服务器msg_id
                            if (!TextUtils.isEmpty(serverMsgId)) {
                                try {
                                    long parsedServerMsgId = Long.parseLong(serverMsgId);
                                    updateServerMsgId(clientMsgId, parsedServerMsgId);
                                } catch (NumberFormatException e) {
                                    Log.w(TAG, "updateMessageIds skipped invalid serverMsgId: " + serverMsgId);
                                }
                            }
                        },
                        e -> Log.e(TAG, "更新消息ID失敗: " + e.getMessage())
                );
    }

    /**
     * 更新本地路径
     */
    public void updateLocalPath(String msgId, String localPath) {
        long now = System.currentTimeMillis();
        // Fire-and-forget update of the local file path for one message row.
        messageDao.updateLocalPath(msgId, localPath, now)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "更新本地路徑成功"),
                        e -> Log.e(TAG, "更新本地路徑失敗: " + e.getMessage())
                );
    }

    /**
     * 按服务器消息ID查询会话ID（同步）
     */
    public String getConversationIdByServerMsgIdSync(String serverMsgId) {
        // Empty input returns null without a query; errors are logged and also return null.
        if (TextUtils.isEmpty(serverMsgId)) return null;
        try {
            return messageDao.getConversationIdByServerMsgIdSync(serverMsgId);
        } catch (Exception e) {
            Log.e(TAG, "按serverMsgId查詢會話ID失敗: " + e.getMessage());
            return null;
        }
    }

    /**
     * 标记已读
     */
    public Completable markAllAsRead(String conversationId) {
        // Same DAO call as clearUnreadCount.
        long now = System.currentTimeMillis();
        return conversationDao.clearUnreadCount(conversationId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 创建会话（默认创建单聊会话）
     */
    public void createDefaultConversation(Long keyId, String userName, String avatarUrl) {
        // Builds a SINGLE ChatBean whose id comes from generateConversationId, the same id
        // resolveSingleConversationDisplayInfo compares against, then saves it asynchronously, so
        // the success log is written before the insert finishes.
        ChatBean chatBean = new ChatBean();
        chatBean.conversationId = generateConversationId(keyId);
        chatBean.chatType = "SINGLE";
        chatBean.keyId = keyId;
        chatBean.userId = String.valueOf(keyId);
        chatBean.userName = userName;
        chatBean.avatarUrl = avatarUrl;
        chatBean.lastMessage = "";
        // lastTime is filled in, but chatBeanToEntity does not copy it; the stored lastTs is the
        // insert time.
        chatBean.lastTime = getCurrentTimeString();
        chatBean.unreadCount = 0;
        chatBean.isTop = false;

        saveConversationSync(chatBean);
        Log.d(TAG, "創建默認會話成功: " + userName + ", conversationId=" + chatBean.conversationId);
    }

    /**
     * 插入群组
     */
    public Completable insertGroup(GroupEntity group) {
        // Inserts the entity as given; unlike saveFriend, updatedAt is not stamped here.
        return groupDao.insert(group)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 根据群ID获取群组
     */
    public Single<GroupEntity> getGroupById(String groupId) {
        // Plain lookup with io/computation scheduling; missing ids surface however the DAO's
        // Single reports them.
        return groupDao.getGroupById(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新群名称
     */
    public Completable updateGroupName(String groupId, String groupName) {
        long now = System.currentTimeMillis();
        // Renames through the DAO; the conversation title for the group is a separate column and
        // is not changed here.
        return groupDao.updateGroupName(groupId, groupName, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 删除群组
     */
    public Completable deleteGroupById(String groupId) {
        // Deletes only the group row; conversations, messages and member rows are left to their
        // own methods.
        return groupDao.deleteByGroupId(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }
    
    /**
     * 标记群组状态
     */
    public Completable updateGroupStatus(String groupId, int status) {
        long now = System.currentTimeMillis();
        // The status value is passed through unchecked, with updatedAt set to the time of this
        // call.
        return groupDao.updateGroupStatus(groupId, status, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 插入会话
     */
    public Completable insertConversation(ConversationEntity conversation) {
        // Inserts a ready entity with no conversion and no refresh event, unlike saveConversation.
        return conversationDao.insert(conversation)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 批量插入群成员
     */
    public Completable insertGroupMembers(List<GroupMemberEntity> members) {
        // Issues the same insertAll call as addGroupMembers.
        return groupMemberDao.insertAll(members)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 添加群成員
     */
    public Completable addGroupMember(GroupMemberEntity member) {
        // Inserts a single member row; duplicate handling is left to the DAO.
        return groupMemberDao.insert(member)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 批量添加群成員
     */
    public Completable addGroupMembers(List<GroupMemberEntity> members) {
        // Issues the same insertAll call as insertGroupMembers.
        return groupMemberDao.insertAll(members)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取群成员列表
     */
    public Flowable<List<GroupMemberEntity>> getGroupMembers(String groupId) {
        // Stream of the group's members with io/computation scheduling.
        return groupMemberDao.getMembersByGroupId(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 同步获取群成员列表
     */
    public List<GroupMemberEntity> getGroupMembersSync(String groupId) {
        // Runs the query synchronously on the caller's thread.
        return groupMemberDao.getMembersByGroupIdSync(groupId);
    }

    /**
     * 获取群成员数量
     */
    public Single<Integer> getGroupMemberCount(String groupId) {
        // Count as a Single with io/computation scheduling.
        return groupMemberDao.getMemberCount(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 同步获取群成员数量
     */
    public int getGroupMemberCountSync(String groupId) {
        // Synchronous count on the caller's thread.
        return groupMemberDao.getMemberCountSync(groupId);
    }

    /**
     * 根据成员ID获取成员信息
     */
    public Single<GroupMemberEntity> getGroupMember(String groupId, String memberId) {
        // Single-member lookup by group and member id.
        return groupMemberDao.getMember(groupId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 检查成员是否在群中
     */
    public boolean isGroupMemberExists(String groupId, String memberId) {
        // Synchronous existence check on the caller's thread.
        return groupMemberDao.isMemberExists(groupId, memberId);
    }

    /**
     * 获取群主
     */
    public Single<GroupMemberEntity> getGroupOwner(String groupId) {
        // Owner lookup as a Single; which member counts as owner is decided by the DAO query.
        return groupMemberDao.getGroupOwner(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取群管理员列表
     */
    public Flowable<List<GroupMemberEntity>> getGroupAdmins(String groupId) {
        // Stream of the members the DAO query treats as admins.
        return groupMemberDao.getGroupAdmins(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新成员角色
     */
    public Completable updateMemberRole(String groupId, String memberId, int role) {
        long now = System.currentTimeMillis();
        // The role number is passed through unchecked, with updatedAt set to the time of this
        // call.
        return groupMemberDao.updateMemberRole(groupId, memberId, role, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 群主转让时：重置旧群主并确保新群主唯一
     */
    public Completable ensureSingleOwner(String groupId, String newOwnerId) {
        long now = System.currentTimeMillis();
        // Owner uniqueness is handled by the single DAO call ensureSingleOwner, so this layer does
        // no per-member updates of its own.
        return groupMemberDao.ensureSingleOwner(groupId, newOwnerId, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新成员昵称
     */
    public Completable updateMemberNickname(String groupId, String memberId, String nickname) {
        long now = System.currentTimeMillis();
        // Updates the nickname of one member in one group only;
        // updateGroupMemberProfileWithMemberId covers all groups.
        return groupMemberDao.updateMemberNickname(groupId, memberId, nickname, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 删除群成员
     */
    public Completable removeGroupMember(String groupId, String memberId) {
        // Removes one member row from one group.
        return groupMemberDao.deleteMember(groupId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 按 memberId 查询缓存的群成员 profile（同一用户可能在多个群）
     */
    public GroupMemberEntity fetchGroupMemberProfileWithMemberId(String memberId) {
        // An empty member id returns null without a query; otherwise the DAO call runs
        // synchronously on the caller's thread.
        if (TextUtils.isEmpty(memberId)) return null;
        return groupMemberDao.fetchGroupMemberProfileWithMemberId(memberId);
    }

    /**
     * 跨群将某 memberId 的昵称/头像都更新
     */
    public Completable updateGroupMemberProfileWithMemberId(String memberId, String nickname, String avatar) {
        long now = System.currentTimeMillis();
        // One DAO call updates nickname and avatar for this member in every group where the member
        // is cached.
        return groupMemberDao.updateGroupMemberProfileWithMemberId(memberId, nickname, avatar, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 删除群所有成员
     */
    public Completable removeAllGroupMembers(String groupId) {
        // Deletes all member rows of the group in one call.
        return groupMemberDao.deleteAllMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 搜索群成员
     */
    public Flowable<List<GroupMemberEntity>> searchGroupMembers(String groupId, String keyword) {
        // The keyword goes to the DAO unchanged; matching rules live in its query.
        return groupMemberDao.searchMembers(groupId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    // =========================
    // 数据转换方法
    // =========================

    /**
     * ChatBean转ConversationEntity
     */
    private ConversationEntity chatBeanToEntity(ChatBean chatBean) {
        // Maps the UI bean for insert: unknown chatType strings become single chats; mute, draft,
        // lastMsgId and lastMsgJson are reset; lastTs and updatedAt are set to now rather than
        // taken from the bean's lastTime text.
        ConversationEntity entity = new ConversationEntity();
        entity.conversationId = chatBean.conversationId;

        // 根据chatType设置type：单聊=0，群聊=1
        if ("SINGLE".equals(chatBean.chatType)) {
            entity.type = 0;  // 单聊
        } else if ("GROUP".equals(chatBean.chatType)) {
            entity.type = 1;  // 群聊
        } else {
            entity.type = 0;  // 默认单聊
        }

        // A null keyId leaves peerKeyId null, which conversationEntityToBean then treats as a
        // single-chat peer to repair from the friend table.
        entity.peerKeyId = chatBean.keyId != null ? String.valueOf(chatBean.keyId) : null;
        entity.title = chatBean.userName;
        entity.avatar = chatBean.avatarUrl;
        entity.pinned = chatBean.isTop ? 1 : 0;  // 根据isTop字段设置pinned
        entity.mute = 0;
        entity.draft = null;
        entity.unreadCount = chatBean.unreadCount;
        entity.lastMsgId = null;
        entity.lastMsgPreview = chatBean.lastMessage;
        entity.lastMsgJson = null;
        entity.lastTs = System.currentTimeMillis();
        entity.updatedAt = System.currentTimeMillis();
        return entity;
    }

    /**
     * ConversationEntity转ChatBean
     */
    private ChatBean conversationEntityToBean(ConversationEntity entity) {
        // Any type other than 1 is shown as SINGLE. Single chats first pass through the
        // friend-based repair, and an empty stored preview is recomputed from the newest message
        // row, so one conversion can issue several synchronous DAO reads.
        ChatBean chatBean = new ChatBean();
        chatBean.conversationId = entity.conversationId;

        // 根据type设置chatType：0=单聊，1=群聊
        if (entity.type == 0) {
            chatBean.chatType = "SINGLE";
        } else if (entity.type == 1) {
            chatBean.chatType = "GROUP";
        } else {
            chatBean.chatType = "SINGLE";  // 默认单聊
        }

        String resolvedPeerKeyId = entity.peerKeyId;
        String resolvedTitle = entity.title;
        String resolvedAvatar = entity.avatar;

        if (entity.type == 0) {
            SingleConversationDisplayInfo displayInfo = resolveSingleConversationDisplayInfo(entity);
            resolvedPeerKeyId = displayInfo.peerKeyId;
            resolvedTitle = displayInfo.title;
            resolvedAvatar = displayInfo.avatar;
        }

        // keyId is null unless the peer key parses to a positive long, while userId keeps the raw
        // text, e.g. "abc" gives keyId null and userId "abc". For type 1 rows the same parsed
        // value is copied to groupId.
        chatBean.keyId = parsePositiveLongSafely(resolvedPeerKeyId);
        chatBean.userId = resolvedPeerKeyId;
        chatBean.userName = resolvedTitle;
        chatBean.avatarUrl = resolvedAvatar;
        String dbLastMsgPreview = entity.lastMsgPreview;
        if (TextUtils.isEmpty(dbLastMsgPreview)) {
            dbLastMsgPreview = resolveLastMessagePreviewFromDb(entity.conversationId);
        }
        chatBean.lastMessage = dbLastMsgPreview;
        // lastTs 0, as written when a conversation's messages are cleared, falls outside today and
        // yesterday and so is shown with the full date pattern.
        chatBean.lastTime = formatTime(entity.lastTs);
        chatBean.unreadCount = entity.unreadCount;
        // 从数据库读取pinned字段
        chatBean.isTop = (entity.pinned == 1);
        // 对于单聊，groupId应该为null
        chatBean.groupId = (entity.type == 1) ? chatBean.keyId : null;
        return chatBean;
    }

    /**
     * Starts from the stored values and only searches friends when the stored peer is empty or
     * equals the current user; with no stored userId nothing is checked. The match is the friend
     * whose generated single-chat id equals this conversation's id, e.g. for user 100 a row whose
     * id equals generateConversationId(200) is repaired to peer "200".
     */
    private SingleConversationDisplayInfo resolveSingleConversationDisplayInfo(ConversationEntity entity) {
        SingleConversationDisplayInfo info = new SingleConversationDisplayInfo();
        if (entity == null) return info;

        info.peerKeyId = entity.peerKeyId;
        info.title = entity.title;
        info.avatar = entity.avatar;

        String currentUserId = MMKV.defaultMMKV().getString("userId", "");
        if (TextUtils.isEmpty(currentUserId)) return info;

        String conversationId = entity.conversationId;
        boolean brokenPeer = TextUtils.isEmpty(info.peerKeyId) || TextUtils.equals(info.peerKeyId, currentUserId);
        if (!brokenPeer) {
            return info;
        }

        try {
            List<FriendEntity> friends = friendDao.getAllFriendsSync();
            if (friends == null || friends.isEmpty()) return info;

            // A non-numeric or non-positive stored userId stops the search and returns the stored
            // values.
            Long currentUserLong = parsePositiveLongSafely(currentUserId);
            if (currentUserLong == null) return info;

            for (FriendEntity friend : friends) {
                if (friend == null || TextUtils.isEmpty(friend.keyId)) continue;
                Long friendKeyId = parsePositiveLongSafely(friend.keyId);
                if (friendKeyId == null) continue;

                String expectedConversationId = generateConversationId(friendKeyId);
                if (!TextUtils.equals(expectedConversationId, conversationId)) continue;

                info.peerKeyId = friend.keyId;
                // Title preference: the friend's nickname; otherwise keep the stored title unless
                // it is empty or the user's own id, in which case the friend's key id is used.
                if (!TextUtils.isEmpty(friend.nickname)) {
                    info.title = friend.nickname;
                } else if (TextUtils.isEmpty(info.title) || TextUtils.equals(info.title, currentUserId)) {
                    info.title = friend.keyId;
                }
                if (!TextUtils.isEmpty(friend.avatar)) {
                    info.avatar = friend.avatar;
                }

                // Writes the corrected values back so later reads pass the broken-peer check; the
                // loop stops at the first matching friend.
                repairConversationEntityIfNeeded(entity, info);
                break;
            }
        } catch (Exception e) {
            Log.e(TAG, "resolveSingleConversationDisplayInfo failed: " + e.getMessage());
        }

        return info;
    }

    /**
     * Writes only when peer, title or avatar actually differ, by re-inserting the whole entity
     * asynchronously. The caller's entity object is changed at once, before that write completes,
     * and failures are only logged.
     */
    private void repairConversationEntityIfNeeded(ConversationEntity entity, SingleConversationDisplayInfo info) {
        if (entity == null || info == null || TextUtils.isEmpty(info.peerKeyId)) return;

        boolean peerChanged = !TextUtils.equals(entity.peerKeyId, info.peerKeyId);
        boolean titleChanged = !TextUtils.equals(entity.title, info.title);
        boolean avatarChanged = !TextUtils.equals(entity.avatar, info.avatar);
        if (!peerChanged && !titleChanged && !avatarChanged) return;

        entity.peerKeyId = info.peerKeyId;
        entity.title = info.title;
        entity.avatar = info.avatar;
        entity.updatedAt = System.currentTimeMillis();
        conversationDao.insert(entity)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.d(TAG, "repaired single conversation peer: " + entity.conversationId + " -> " + info.peerKeyId),
                        e -> Log.e(TAG, "repair single conversation failed: " + e.getMessage())
                );
    }

    /**
     * ConversationEntity列表转ChatBean列表
     */
    private List<ChatBean> conversationEntitiesToBeans(List<ConversationEntity> entities) {
        // Keeps the DAO's row order; each row may trigger its own repair and preview lookup.
        List<ChatBean> list = new ArrayList<>();
        for (ConversationEntity entity : entities) {
            list.add(conversationEntityToBean(entity));
        }
        return list;
    }

    /**
     * Returns an empty string, never null, for an empty id, a conversation with no messages, an
     * empty preview, or any error.
     */
    private String resolveLastMessagePreviewFromDb(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) return "";
        try {
            com.bratetra.chart.db.entity.MessageEntity lastMessageEntity = messageDao.getLastMessageSync(conversationId);
            if (lastMessageEntity == null) return "";
            MessageBean lastMessage = messageEntityToBean(lastMessageEntity);
            String preview = getMessagePreview(lastMessage);
            return TextUtils.isEmpty(preview) ? "" : preview;
        } catch (Exception e) {
            Log.e(TAG, "resolveLastMessagePreviewFromDb failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * MessageBean转MessageEntity
     */
    private MessageEntity messageBeanToEntity(MessageBean messageBean) {
        // Row id priority: a positive server msgId, then clientMsgId, then messageId, then a
        // random UUID, so every row gets a non-empty id. Example: msgId 0 with clientMsgId "c1"
        // stores msgId "c1" and a null serverMsgId.
        MessageEntity entity = new MessageEntity();
        if (messageBean.msgId != null && messageBean.msgId > 0) {
            entity.msgId = String.valueOf(messageBean.msgId);
        } else if (!TextUtils.isEmpty(messageBean.clientMsgId)) {
            entity.msgId = messageBean.clientMsgId;
        } else if (!TextUtils.isEmpty(messageBean.messageId)) {
            entity.msgId = messageBean.messageId;
        } else {
            entity.msgId = UUID.randomUUID().toString();
        }
        // Null conversation and sender ids become empty strings; serverTs and serverSeq start at
        // 0.
        entity.conversationId = messageBean.conversationId != null ? messageBean.conversationId : "";
        entity.senderId = messageBean.fromKeyId != null ? String.valueOf(messageBean.fromKeyId) : "";
        entity.clientTs = messageBean.ts != null ? messageBean.ts : System.currentTimeMillis();
        entity.serverTs = 0;
        entity.serverSeq = 0;
        entity.serverMsgId = (messageBean.msgId != null && messageBean.msgId > 0) ? String.valueOf(messageBean.msgId) : null;
        entity.type = messageBean.messageType;
        entity.status = messageBean.messageState;
        entity.body = messageBean.content;
        entity.bodyJson = messageBean.body;
        entity.localPath = messageBean.localPath;
        entity.remoteUrl = messageBean.fileUrl;
        // The msgType text is kept in extraJson, and messageEntityToBean reads it back in
        // preference to the name derived from the numeric type.
        entity.extraJson = messageBean.msgType;
        entity.edited = 0;
        // State 6 is mirrored into the recalled flag; updatedAt copies clientTs.
        entity.recalled = messageBean.messageState == 6 ? 1 : 0;
        entity.updatedAt = entity.clientTs;
        return entity;
    }

    /**
     * MessageEntity转MessageBean
     */
    private MessageBean messageEntityToBean(MessageEntity entity) {
        // msgId is recovered in order: the row id if it parses as a long, then serverMsgId if
        // positive, then the msgId, messageId, serverMsgId or id keys of the JSON body. A row
        // whose id is a UUID therefore still gets a numeric msgId when any of these holds one.
        MessageBean messageBean = new MessageBean();
        try {
            messageBean.msgId = (entity.msgId != null && !entity.msgId.isEmpty())
                    ? Long.parseLong(entity.msgId) : null;
        } catch (Exception e) {
            messageBean.msgId = null;
        }
        if (messageBean.msgId == null && !TextUtils.isEmpty(entity.serverMsgId)) {
            messageBean.msgId = parsePositiveLongSafely(entity.serverMsgId);
        }
        // 兼容部分消息仅在 body_json 里存有服务端消息ID
        if (messageBean.msgId == null && !TextUtils.isEmpty(entity.bodyJson)) {
            try {
                JSONObject bodyObj = new JSONObject(entity.bodyJson);
                // A missing key gives opt null, String.valueOf turns it into the text "null",
                // which fails to parse, so the next key is tried.
                messageBean.msgId = parsePositiveLongSafely(String.valueOf(bodyObj.opt("msgId")));
                if (messageBean.msgId == null) {
                    messageBean.msgId = parsePositiveLongSafely(String.valueOf(bodyObj.opt("messageId")));
                }
                if (messageBean.msgId == null) {
                    messageBean.msgId = parsePositiveLongSafely(String.valueOf(bodyObj.opt("serverMsgId")));
                }
                if (messageBean.msgId == null) {
                    messageBean.msgId = parsePositiveLongSafely(String.valueOf(bodyObj.opt("id")));
                }
            } catch (Exception ignored) {
                // body_json 可能不是 JSON（纯文本等），忽略即可
            }
        }
        messageBean.clientMsgId = entity.msgId;
        messageBean.messageId = entity.msgId;
        messageBean.conversationId = entity.conversationId;

        // 默认按单聊处理
        messageBean.chatType = "SINGLE";
        // 单聊时toKeyId设为null，让UI层根据conversationId判断单聊
        messageBean.toKeyId = null;

        // senderId可能是"undefined"字符串或无效值，需要验证
        if (entity.senderId != null && !entity.senderId.isEmpty()) {
            try {
                messageBean.fromKeyId = Long.parseLong(entity.senderId);
            } catch (NumberFormatException e) {
                // senderId格式无效，记录日志并使用null
                Log.w("ChatDbManager", "Invalid senderId format, fallback to null: " + entity.senderId);
                messageBean.fromKeyId = null;
            }
        } else {
            messageBean.fromKeyId = null;
        }

        // 对于单聊，groupId应该为null
        messageBean.groupId = null;
        // msgType falls back to the name for the numeric type, but a non-empty extraJson replaces
        // it.
        messageBean.msgType = mapTypeToMsgType(entity.type);
        if (!TextUtils.isEmpty(entity.extraJson)) {
            messageBean.msgType = entity.extraJson;
        }
        messageBean.body = entity.bodyJson;
        messageBean.ts = entity.clientTs;
        messageBean.content = entity.body;
        messageBean.time = formatTime(entity.clientTs);
        messageBean.messageType = entity.type;
        messageBean.messageState = entity.status;
        // A recalled row is forced to state and type 6 with fixed text and no body, so
        // parseBodyJson is skipped for it.
        if (entity.recalled == 1) {
            messageBean.messageState = 6;
            messageBean.messageType = 6;
            messageBean.content = "消息已撤回";
            messageBean.body = null;
        }
        if (messageBean.body != null && !messageBean.body.isEmpty()) {
            messageBean.parseBodyJson(messageBean.body);
        }

        // 根据senderId判断是否是自己发送的消息
        String myKeyId = MMKV.defaultMMKV().getString("userId", "");
        // isSelf compares the stored sender text with the stored userId string exactly.
        messageBean.isSelf = entity.senderId != null && entity.senderId.equals(myKeyId);

        // 清空这两个字段，避免错误显示
        messageBean.avatarUrl = null;
        // avatarUrl and userName are always left null here.
        messageBean.userName = null;

        // A fileUrl already on the bean after body parsing takes precedence over the stored
        // remoteUrl.
        messageBean.fileUrl = (!TextUtils.isEmpty(messageBean.fileUrl)) ? messageBean.fileUrl : entity.remoteUrl;
        messageBean.localPath = entity.localPath;
        // isRead is derived from the status alone: 3 and above count as read.
        messageBean.isRead = entity.status >= 3; // 状态>=3表示已读
        return messageBean;
    }

    /**
     * MessageEntity列表转MessageBean列表
     */
    private List<MessageBean> messageEntitiesToBeans(List<MessageEntity> entities) {
        // Converts in order; each row reads the userId from MMKV again.
        List<MessageBean> list = new ArrayList<>();
        for (MessageEntity entity : entities) {
            list.add(messageEntityToBean(entity));
        }
        return list;
    }

    /**
     * 生成会话ID
     */
    private String generateConversationId(Long friendUserId) {
        // Parses the stored userId on every call; a non-numeric value throws NumberFormatException
        // out of this method into callers such as createDefaultConversation and
        // deleteConversationByUserId.
        return ConversationIdGenerator.generateSingleChatId(
                Long.parseLong(MMKV.defaultMMKV().getString("userId", "0")),
                friendUserId
        );
    }

    /**
     * Returns null for empty, non-numeric, zero or negative input, e.g. "42" gives 42 while "-1"
     * and "x" give null.
     */
    private Long parsePositiveLongSafely(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        try {
            long parsed = Long.parseLong(raw);
            return parsed > 0 ? parsed : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 获取消息预览
     */
    private String getMessagePreview(MessageBean message) {
        // State 6 wins over type. Otherwise the numeric type picks a label; type 3 becomes the
        // video label when msgType is VIDEO in any case; types 0 and 6 return their content or
        // empty for null; unknown types fall back to the msgType text.
        if (message.messageState == 6) {
            return "消息已撤回";
        }
        switch (message.messageType) {
            case 0:  // 文本
                return message.content != null ? message.content : "";
            case 1:  // 图片
                return "[圖片]";
            case 2:  // 语音
                return "[語音]";
            case 3:  // 文件
                return "VIDEO".equalsIgnoreCase(message.msgType) ? "[視頻]" : "[文件]";
            case 4:  // 视频
                return "[視頻]";
            case 5:  // 表情
                return "[表情]";
            case 6:  // 系统消息
                return message.content != null ? message.content : "";
            default:
                return getPreviewByMsgType(message.msgType);
        }
    }

    private String getPreviewByMsgType(String msgType) {
        // Matching ignores case; an unknown or empty msgType gives an empty preview, which the
        // update paths treat as "keep the old preview".
        if (TextUtils.isEmpty(msgType)) return "";
        switch (msgType.toUpperCase()) {
            case "IMAGE":
                return "[圖片]";
            case "VOICE":
                return "[語音]";
            case "FILE":
                return "[文件]";
            case "VIDEO":
                return "[視頻]";
            case "EMOJI":
                return "[表情]";
            default:
                return "";
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(long timestamp) {
        // Compares year and day-of-year in the default time zone: the same day gives 今天 HH:mm, the
        // previous day (also across a year boundary, via clone and add) gives 昨天 HH:mm, anything
        // else the full yyyy-MM-dd HH:mm. Example: a message at 23:10 yesterday shows 昨天 23:10.
        Calendar now = Calendar.getInstance();
        Calendar messageTime = Calendar.getInstance();
        messageTime.setTimeInMillis(timestamp);

        int nowYear = now.get(Calendar.YEAR);
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int msgYear = messageTime.get(Calendar.YEAR);
        int msgDay = messageTime.get(Calendar.DAY_OF_YEAR);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = sdf.format(new Date(timestamp));

        if (nowYear == msgYear && nowDay == msgDay) {
            return "今天 " + timeStr;
        } else {
            // 检查是否是昨天
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (yesterday.get(Calendar.YEAR) == msgYear &&
                yesterday.get(Calendar.DAY_OF_YEAR) == msgDay) {
                return "昨天 " + timeStr;
            } else {
                SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                return sdfFull.format(new Date(timestamp));
            }
        }
    }

    /**
     * 获取当前时间字符串
     */
    private String getCurrentTimeString() {
        // Always prefixed as today; called only by createDefaultConversation.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return "今天 " + sdf.format(new Date());
    }

    /**
     * 映射消息类型
     */
    private String mapTypeToMsgType(int type) {
        // Inverse of the numeric types used in getMessagePreview; any unknown number maps to TEXT.
        switch (type) {
            case 0: return "TEXT";
            case 1: return "IMAGE";
            case 2: return "VOICE";
            case 3: return "FILE";
            case 4: return "VIDEO";
            case 5: return "EMOJI";
            case 6: return "SYSTEM";
            default: return "TEXT";
        }
    }

    // =========================
    // 群组相关操作
    // =========================

    /**
     * 获取所有活跃群组列表
     */
    public Flowable<List<GroupEntity>> getAllGroups() {
        // Stream of groups as filtered by the DAO's getAllGroups query.
        return groupDao.getAllGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取所有群组（包括已解散的）
     */
    public Flowable<List<GroupEntity>> getAllGroupsIncludeInactive() {
        // Stream of all group rows without the filter applied by getAllGroups.
        return groupDao.getAllGroupsIncludeInactive()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    // =========================
    // 好友相关操作
    // =========================

    /**
     * 获取好友列表
     */
    public Flowable<List<FriendEntity>> getAllFriends() {
        // Stream of friend rows with io/computation scheduling.
        return friendDao.getAllFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取单个好友
     */
    public Single<FriendEntity> getFriendByKeyId(String keyId) {
        // Single lookup by the friend's key id text.
        return friendDao.getFriendByKeyId(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 保存或更新好友
     */
    public Completable saveFriend(FriendEntity friend) {
        // Mutates the caller's entity by stamping updatedAt at call time, before the insert is
        // subscribed.
        friend.updatedAt = System.currentTimeMillis();
        return friendDao.insert(friend)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 批量保存好友
     */
    public Completable saveFriends(List<FriendEntity> friends) {
        // One timestamp for the whole batch; a null list throws here at call time rather than as a
        // stream error.
        long now = System.currentTimeMillis();
        for (FriendEntity friend : friends) {
            friend.updatedAt = now;
        }
        return friendDao.insertAll(friends)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 同步检查好友是否存在
     */
    public boolean isFriendExistsSync(String keyId) {
        // Synchronous count query on the caller's thread; any count above zero means the friend
        // exists.
        int count = friendDao.checkFriendExists(keyId);
        return count > 0;
    }

    /**
     * 更新好友昵称
     */
    public Completable updateFriendNickname(String keyId, String nickname) {
        long now = System.currentTimeMillis();
        // Updates the friend row only; the conversation title is left as stored.
        return friendDao.updateNickname(keyId, nickname, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新好友头像
     */
    public Completable updateFriendAvatar(String keyId, String avatar) {
        long now = System.currentTimeMillis();
        // Updates the friend row only; the conversation avatar is left as stored.
        return friendDao.updateAvatar(keyId, avatar, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新好友备注
     */
    public Completable updateFriendRemark(String keyId, String remark) {
        long now = System.currentTimeMillis();
        // The remark goes to the friend table, whereas updateRemarkName writes the conversation
        // title.
        return friendDao.updateRemark(keyId, remark, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 更新好友黑名单状态
     */
    public Completable setFriendBlacklist(String keyId, boolean blacklist) {
        long now = System.currentTimeMillis();
        // The boolean becomes the flag 1 or 0 for the DAO.
        return friendDao.setBlacklist(keyId, blacklist ? 1 : 0, now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取黑名单列表
     */
    public Flowable<List<FriendEntity>> getBlacklistedFriends() {
        // Stream of friends as filtered by the DAO's blacklist query.
        return friendDao.getBlacklistedFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 删除好友
     */
    public Completable deleteFriend(String keyId) {
        // Deletes only the friend row; deleteConversationByUserId removes the conversation and its
        // messages.
        return friendDao.deleteByKeyId(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 搜索好友
     */
    public Flowable<List<FriendEntity>> searchFriends(String keyword) {
        // The keyword goes to the DAO unchanged.
        return friendDao.searchFriends(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取好友数量
     */
    public Single<Integer> getFriendCount() {
        // Count as a Single with io/computation scheduling.
        return friendDao.getFriendCount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 添加好友到im_friend表并创建会话
     */
    public void addFriendWithConversation(Long keyId, String nickname, String avatarUrl) {
        // 保存好友到im_friend表
        FriendEntity friend = new FriendEntity();
        // keyId is stored as text; a null keyId becomes the string "null".
        friend.keyId = String.valueOf(keyId);
        friend.nickname = nickname;
        friend.avatar = avatarUrl;
        friend.updatedAt = System.currentTimeMillis();

        // The friend insert and the conversation creation run independently with no ordering
        // between them, and a failed friend insert does not stop the conversation from being
        // created.
        saveFriend(friend)
                .subscribe(
                        () -> Log.d(TAG, "Friend added to im_friend: " + keyId),
                        e -> Log.e(TAG, "Failed to add friend: " + e.getMessage())
                );

        // 创建会话
        createDefaultConversation(keyId, nickname, avatarUrl);
    }

    public Completable deleteConversationByUserId(String userId) {
        // Messages are located through the generated single-chat id rather than the peer key, so
        // rows stored under a different conversation id for this user remain. A non-numeric userId
        // throws before any Completable is returned.
        Long userKeyId = Long.parseLong(userId);
        return conversationDao.deleteByPeerKeyId(userId)
                .andThen(messageDao.deleteByConversationId(generateConversationId(userKeyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * 获取总未读消息数
     */
    public Single<Integer> getTotalUnreadCount() {
        // A null total, as for an empty table, is mapped to 0.
        return conversationDao.getTotalUnreadCount()
                .map(count -> count == null ? 0 : count)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * Mutable holder for the three display fields resolved for a single chat; it starts as the
     * stored values and is filled from the matching friend when a repair applies.
     */
    private static class SingleConversationDisplayInfo {
        String peerKeyId;
        String title;
        String avatar;
    }
}
