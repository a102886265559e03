/*
 * Lists incoming friend requests from the server and lets the user approve or reject them.
 * refreshRequests fetches the list, converts each entry to a FriendRequestItem, publishes the
 * result in requestList, and toggles loading around the call. onCreate runs it once, then again
 * whenever the list-refresh or friend-approved bus events fire while the owner is active. A
 * successful approval stores the new friend and a welcome text message locally on an IO thread,
 * then posts bus events so conversation and friend lists reload. Failures surface through
 * toastMessage, using fixed fallback text when the server message is empty.
 */
package com.bratetra.chart.vm;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.tencent.mmkv.MMKV;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsVM extends BaseAiVm {
    private static final String TAG = "FriendRequestsVM";

    /**
     * One row of the list. convert sets displayName to the decimal text of the sender's key id.
     */
    public static class FriendRequestItem {
        public Long fromKeyId;
        public String displayName;
    }

    public MutableLiveData<List<FriendRequestItem>> requestList = new MutableLiveData<>(new ArrayList<>());
    /**
     * True only while a list request is in flight. Both callbacks reset it before publishing
     * anything else.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();

    private ChatDbManager dbManager;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        refreshRequests();
        // The observer is bound to the owner's lifecycle. A null or false value is ignored, and
        // only true triggers a reload.
        LiveDataBus.get().with("friend_request_list_refresh", Boolean.class).observe(owner, refresh -> {
            if (refresh != null && refresh) {
                refreshRequests();
            }
        });

        // Every approval event shows a fixed toast and reloads the list, whatever the event object
        // contains.
        LiveDataBus.get().with("friend_approved_event", WebSocketManager.FriendApprovedEvent.class)
                .observe(owner, event -> {
                    toastMessage.setValue("你的好友申請已通過");
                    refreshRequests();
                });
    }

    public void refreshRequests() {
        loading.setValue(true);
        JGroupResponseHttp.instance().listFriendRequests(new BaseCallBack<List<ReuestFriendsBean>>() {
            @Override
            protected void onSuccess(List<ReuestFriendsBean> data) {
                loading.setValue(false);
                requestList.setValue(convert(data));
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Calls the base failure handling first, then clears loading and shows the server
                // message, or fixed text when that message is null or empty.
                super.onFailed(code, msg);
                loading.setValue(false);
                toastMessage.setValue((msg == null || msg.isEmpty()) ? "加載好友申請失敗" : msg);
            }
        });
    }

    public void approve(FriendRequestItem item) {
        // Guards both approve and reject, because the server calls need a non-null key id.
        if (item == null || item.fromKeyId == null) {
            toastMessage.setValue("無效的申請數據");
            return;
        }
        JGroupResponseHttp.instance().approveFriend(item.fromKeyId, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // The local save starts on the IO scheduler and does not block the toast, the list
                // refresh or the friend-list refresh event that follow.
                saveApprovedFriendToLocal(item);
                toastMessage.setValue("已同意好友申請");
                refreshRequests();
                LiveDataBus.get().with("cloud_friend_list_refresh", Boolean.class).postValue(true);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                toastMessage.setValue((msg == null || msg.isEmpty()) ? "同意失敗" : msg);
            }
        });
    }

    /**
     * Skips silently when the database manager is missing. A blank displayName falls back to the
     * key id text as the nickname.
     */
    private void saveApprovedFriendToLocal(FriendRequestItem item) {
        if (dbManager == null || item == null || item.fromKeyId == null) {
            Log.w(TAG, "saveApprovedFriendToLocal skip, invalid params");
            return;
        }

        String keyId = String.valueOf(item.fromKeyId);
        String nickname = TextUtils.isEmpty(item.displayName) ? keyId : item.displayName;

        // The existence check and both inserts run together on IO. If the friend already exists,
        // nothing is inserted, yet completion still posts both refresh events.
        Completable.fromAction(() -> {
            if (dbManager.isFriendExistsSync(keyId)) {
                Log.d(TAG, "approve skip local save, friend already exists: " + keyId);
                return;
            }
            dbManager.addFriendWithConversation(item.fromKeyId, nickname, "");
            saveApprovedWelcomeMessage(item.fromKeyId, nickname);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "approve local save done: " + keyId);
                    LiveDataBus.get().with("conversation_list_refresh", Boolean.class).postValue(true);
                    LiveDataBus.get().with("cloud_friend_list_refresh", Boolean.class).postValue(true);
                }, throwable -> Log.e(TAG, "approve local save failed: " + throwable.getMessage(), throwable));
    }

    /**
     * Looks for the current user id on the WebSocket manager first, then in the MMKV "userId"
     * string. The default "0" parses to 0, which the check below rejects along with negatives; an
     * unparsable value leaves the id null, which is rejected too.
     */
    private void saveApprovedWelcomeMessage(Long friendKeyId, String nickname) {
        try {
            Long myKeyId = null;
            WebSocketManager ws = WebSocketManager.getInstance();
            if (ws != null) {
                myKeyId = ws.getCurrentUserId();
            }
            if (myKeyId == null) {
                try {
                    myKeyId = Long.parseLong(MMKV.defaultMMKV().getString("userId", "0"));
                } catch (Exception ignored) {
                }
            }
            if (myKeyId == null || myKeyId <= 0) {
                Log.w(TAG, "saveApprovedWelcomeMessage skip, myKeyId invalid");
                return;
            }

            // Records a fixed text message from this user to the new friend, filed under the same
            // single-chat conversation id the forward screen derives for this pair.
            MessageBean msg = MessageBean.createTextMessage("我們已成爲好友", friendKeyId, true);
            msg.fromKeyId = myKeyId;
            msg.chatType = "SINGLE";
            msg.conversationId = ConversationIdGenerator.generateSingleChatId(myKeyId, friendKeyId);
            msg.userName = nickname;
            msg.ts = System.currentTimeMillis();
            msg.body = msg.buildBodyJson();
            // Runs synchronously on the IO thread of the calling Completable.
            dbManager.saveMessageSync(msg);

            Log.d(TAG, "approve welcome message saved: conversationId=" + msg.conversationId);
        } catch (Exception e) {
            Log.e(TAG, "saveApprovedWelcomeMessage failed: " + e.getMessage(), e);
        }
    }

    public void reject(FriendRequestItem item) {
        if (item == null || item.fromKeyId == null) {
            toastMessage.setValue("無效的申請數據");
            return;
        }
        JGroupResponseHttp.instance().rejectFriend(item.fromKeyId, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                toastMessage.setValue("已拒絕好友申請");
                refreshRequests();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                toastMessage.setValue((msg == null || msg.isEmpty()) ? "拒絕失敗" : msg);
            }
        });
    }

    /**
     * A null input gives an empty list. Bad entries are logged and dropped, and the rest are kept.
     */
    private List<FriendRequestItem> convert(List<ReuestFriendsBean> data) {
        List<FriendRequestItem> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (ReuestFriendsBean bean : data) {
            try {
                // Concatenating with an empty string accepts any key id type. A null id becomes
                // "null", fails to parse, and that entry is skipped.
                Long keyId = Long.parseLong("" + bean.getUserKeyId());
                FriendRequestItem item = new FriendRequestItem();
                item.fromKeyId = keyId;
                item.displayName = "" + bean.getUserKeyId();
                list.add(item);
            } catch (Exception e) {
                Log.w(TAG, "Invalid friend request item: " + bean);
            }
        }
        return list;
    }
}
