/*
 * Backs a screen for picking friends to forward chat messages to. It loads friends from the local
 * chat database into friendList and tracks the picked friend keyIds as strings. On submit it
 * builds a new single-chat copy of each source message for each picked friend, saves it locally
 * when a database manager exists, sends it over the WebSocket, and reports the outcome through
 * actionMessage and actionSuccess. onCreate must run before loading or submitting, because it
 * obtains the WebSocket and database managers that both depend on.
 */
package com.bratetra.chart.vm;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ForwardSelectFriendVm extends BaseAiVm {
    private static final String TAG = "ForwardSelectFriendVm";

    /**
     * Starts as an empty list, so observers never see null before the first load finishes.
     */
    public MutableLiveData<List<FriendEntity>> friendList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Set after actionMessage in every branch of submitForward, so an observer of this flag can
     * read the matching message.
     */
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();
    public MutableLiveData<String> actionMessage = new MutableLiveData<>();

    /**
     * Holds keyIds exactly as passed to toggleSelect, so the set cannot hold duplicates. The
     * HashSet leaves the recipient order in submitForward unspecified.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Cleared and rebuilt from the full list on each successful load, so friends no longer in the
     * database do not linger.
     */
    private final Map<String, FriendEntity> friendMap = new HashMap<>();

    private WebSocketManager wsManager;
    /**
     * Remains null if no activity is current when it is requested. loadFriends and submitForward
     * both check for null before using it.
     */
    private ChatDbManager dbManager;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        wsManager = WebSocketManager.getInstance();
        ensureDbManagerInitialized();
        loadFriends();
    }

    /**
     * Idempotent: once a manager is obtained, later calls return at once. If no activity is
     * current, it retries on the next call.
     */
    private void ensureDbManagerInitialized() {
        if (dbManager != null) {
            return;
        }
        if (ActicityUtils.getAppManager().currentActivity() != null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
    }

    private void loadFriends() {
        ensureDbManagerInitialized();
        // Publishes an empty list so observers get a defined result instead of waiting forever.
        if (dbManager == null) {
            Log.e(TAG, "loadFriends: dbManager is null");
            friendList.setValue(new ArrayList<>());
            return;
        }

        // The query runs on the IO scheduler, and results come back on the main thread because
        // LiveData.setValue must be called there.
        dbManager.getAllFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    friendMap.clear();
                    for (FriendEntity friend : list) {
                        friendMap.put(friend.keyId, friend);
                    }
                    friendList.setValue(list);
                }, throwable -> {
                    Log.e(TAG, "loadFriends failed: " + throwable.getMessage());
                    friendList.setValue(new ArrayList<>());
                });
    }

    public boolean isSelected(String keyId) {
        return selectedIds.contains(keyId);
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    /**
     * Null or empty ids are ignored. Calling this twice with the same id selects and then
     * deselects it.
     */
    public void toggleSelect(String keyId) {
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        if (selectedIds.contains(keyId)) {
            selectedIds.remove(keyId);
        } else {
            selectedIds.add(keyId);
        }
    }

    /**
     * Checks selection before messages. Each recipient gets every message, so two friends and
     * three messages produce six saved-and-sent copies and a sentCount of 6.
     */
    public void submitForward(List<MessageBean> sourceMessages) {
        if (selectedIds.isEmpty()) {
            actionMessage.setValue("請選擇好友");
            actionSuccess.setValue(false);
            return;
        }
        if (sourceMessages == null || sourceMessages.isEmpty()) {
            actionMessage.setValue("轉發消息爲空");
            actionSuccess.setValue(false);
            return;
        }

        int sentCount = 0;
        // Ids that do not parse as a long are skipped. If every id is skipped, sentCount stays 0
        // and failure is reported.
        for (String idStr : selectedIds) {
            Long toKeyId = parseKeyId(idStr);
            if (toKeyId == null) {
                continue;
            }
            for (MessageBean source : sourceMessages) {
                MessageBean forwardMsg = buildForwardMessage(source, toKeyId);
                if (forwardMsg != null) {
                    // Without a database manager, the copy is still sent but is not stored
                    // locally.
                    if (dbManager != null) {
                        dbManager.saveMessageSync(forwardMsg);
                    }
                    wsManager.sendMessage(forwardMsg);
                    sentCount++;
                }
            }
        }

        if (sentCount > 0) {
            actionMessage.setValue("轉發成功");
            actionSuccess.setValue(true);
        } else {
            actionMessage.setValue("轉發失敗");
            actionSuccess.setValue(false);
        }
    }

    /**
     * Returns null instead of throwing for any unparsable input, including null.
     */
    private Long parseKeyId(String idStr) {
        try {
            return Long.parseLong(idStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the content and file fields from the source, then gives the copy a new identity. One
     * fresh UUID serves as both clientMsgId and messageId, and ts is the current time in
     * milliseconds.
     */
    private MessageBean buildForwardMessage(MessageBean source, Long toKeyId) {
        MessageBean msg = new MessageBean();
        msg.messageType = source.messageType;
        msg.msgType = source.msgType;
        msg.content = source.content;
        msg.fileUrl = source.fileUrl;
        msg.fileName = source.fileName;
        msg.fileSize = source.fileSize;
        msg.voiceDuration = source.voiceDuration;
        msg.cosKey = source.cosKey;
        msg.localPath = source.localPath;
        msg.isSelf = true;
        msg.toKeyId = toKeyId;
        msg.chatType = "SINGLE";
        msg.ts = System.currentTimeMillis();
        msg.clientMsgId = UUID.randomUUID().toString();
        msg.messageId = msg.clientMsgId;
        msg.time = formatCurrentTime();
        msg.fromKeyId = wsManager.getCurrentUserId();
        msg.messageState = 1;
        msg.conversationId = generateConversationId(toKeyId);
        // Called only after every other field on the copy has been assigned.
        msg.body = msg.buildBodyJson();
        return msg;
    }

    /**
     * When the current user id is unknown, this returns null and the forwarded message carries a
     * null conversationId.
     */
    private String generateConversationId(Long toKeyId) {
        Long myKeyId = wsManager.getCurrentUserId();
        if (myKeyId == null || toKeyId == null) {
            return null;
        }
        return ConversationIdGenerator.generateSingleChatId(myKeyId, toKeyId);
    }

    private String formatCurrentTime() {
        // Uses 24-hour hours and minutes in the device locale, so 2:05 PM becomes "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date());
    }
}
