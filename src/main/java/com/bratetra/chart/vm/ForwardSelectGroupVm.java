/*
 * Backs a screen for picking groups to forward chat messages to. It loads all local groups into
 * groupList and tracks the picked group ids as strings. On submit it builds one group-chat copy of
 * each source message for each picked group, saves it locally when possible, and sends it through
 * the WebSocket manager. actionMessage and actionSuccess carry the result. onCreate must run
 * first, because it sets up the managers that loading and sending use.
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
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class ForwardSelectGroupVm extends BaseAiVm {
    private static final String TAG = "ForwardSelectGroupVm";

    /**
     * Starts empty rather than null. Each load replaces the whole list, and a failed load also
     * publishes an empty list.
     */
    public MutableLiveData<List<GroupEntity>> groupList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();
    public MutableLiveData<String> actionMessage = new MutableLiveData<>();

    /**
     * Group ids as strings. A set, so toggling cannot add the same group twice, and iteration
     * order during submit is unspecified.
     */
    private final Set<String> selectedGroupIds = new HashSet<>();

    private WebSocketManager wsManager;
    /**
     * Null when no activity was current at lookup time. Loading then publishes an empty list, and
     * submitting sends without saving locally.
     */
    private ChatDbManager dbManager;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        wsManager = WebSocketManager.getInstance();
        ensureDbManagerInitialized();
        loadGroups();
    }

    /**
     * Does nothing once a manager exists, so loadGroups can call it again safely after onCreate.
     */
    private void ensureDbManagerInitialized() {
        if (dbManager != null) {
            return;
        }
        if (ActicityUtils.getAppManager().currentActivity() != null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
    }

    private void loadGroups() {
        ensureDbManagerInitialized();
        if (dbManager == null) {
            Log.e(TAG, "loadGroups: dbManager is null");
            groupList.setValue(new ArrayList<>());
            return;
        }

        // The database read runs on the IO scheduler. Results switch back to the main thread,
        // which setValue requires.
        dbManager.getAllGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> groupList.setValue(list),
                        throwable -> {
                            Log.e(TAG, "loadGroups failed: " + throwable.getMessage());
                            groupList.setValue(new ArrayList<>());
                        });
    }

    public boolean isSelected(String groupId) {
        return selectedGroupIds.contains(groupId);
    }

    public void clearSelection() {
        selectedGroupIds.clear();
    }

    /**
     * Flips membership: a present id is removed and an absent one is added. Null or empty ids
     * leave the selection unchanged.
     */
    public void toggleSelect(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (selectedGroupIds.contains(groupId)) {
            selectedGroupIds.remove(groupId);
        } else {
            selectedGroupIds.add(groupId);
        }
    }

    /**
     * Returns early with a failure message when nothing is selected or there are no messages.
     * Otherwise the count is groups times messages, for example 3 groups and 2 messages give 6
     * sends.
     */
    public void submitForward(List<MessageBean> sourceMessages) {
        if (selectedGroupIds.isEmpty()) {
            actionMessage.setValue("請選擇羣組");
            actionSuccess.setValue(false);
            return;
        }
        if (sourceMessages == null || sourceMessages.isEmpty()) {
            actionMessage.setValue("轉發消息爲空");
            actionSuccess.setValue(false);
            return;
        }

        int sentCount = 0;
        // A group id that fails to parse is skipped. If all of them fail, the loop sends nothing
        // and the failure branch below runs.
        for (String groupIdStr : selectedGroupIds) {
            Long groupId = parseLong(groupIdStr);
            if (groupId == null) {
                continue;
            }
            for (MessageBean source : sourceMessages) {
                MessageBean forwardMsg = buildGroupForwardMessage(source, groupId);
                if (forwardMsg != null) {
                    // Saving is synchronous and happens before the send, so the local copy exists
                    // by the time sendMessage is called.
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
     * Maps any parse failure, including a null string, to null instead of throwing.
     */
    private Long parseLong(String idStr) {
        try {
            return Long.parseLong(idStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Differs from the single-chat copy by setting chatType to GROUP and groupId in place of a
     * recipient keyId.
     */
    private MessageBean buildGroupForwardMessage(MessageBean source, Long groupId) {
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
        msg.chatType = "GROUP";
        msg.groupId = groupId;
        msg.ts = System.currentTimeMillis();
        msg.clientMsgId = UUID.randomUUID().toString();
        msg.messageId = msg.clientMsgId;
        msg.time = formatCurrentTime();
        msg.fromKeyId = wsManager.getCurrentUserId();
        msg.messageState = 1;
        // Derived from the group id alone, so every member's forward into the same group lands in
        // one conversation id.
        msg.conversationId = ConversationIdGenerator.generateGroupChatId(groupId);
        msg.body = msg.buildBodyJson();
        return msg;
    }

    /**
     * Creates a new formatter on each call and returns the current local time as hours:minutes in
     * 24-hour form.
     */
    private String formatCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date());
    }
}
