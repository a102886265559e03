/*
 * Shows the server's blacklist with details filled in from the local chat database, and lets the
 * user restore or delete entries. loadBlacklistFromServer fetches the list over HTTP.
 * buildFriendBeans looks up each blocked KeyID in the database on an IO thread, and the finished
 * list is posted to blacklistFriends on the main thread. dbManager is assigned only in onCreate,
 * so the load, remove and restore paths need onCreate to have run. Both restore and remove reload
 * the list from the server after their local change.
 */
package com.bratetra.chart.vm;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.BlackListBean;
import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.common.utils.ActicityUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名單ViewModel
 */
public class BlacklistVM extends BaseAiVm {

    private static final String TAG = "BlacklistVM";

    private ChatDbManager dbManager;

    // 黑名單好友列表
    public MutableLiveData<List<FriendBean>> blacklistFriends = new MutableLiveData<>(new ArrayList<>());

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The database manager is obtained from the current foreground activity before the first
        // load, because buildFriendBeans needs it.
        dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        loadBlacklistFromServer();
    }

    private void loadBlacklistFromServer() {
        Log.d(TAG, "Loading blacklist from server...");
        JGroupResponseHttp.instance().getBlacklist(new BaseCallBack<List<BlackListBean>>() {
            @Override
            protected void onSuccess(List<BlackListBean> data) {
                // The per-entry lookups block, so the whole list is built on an IO thread and only
                // the setValue call happens back on the main thread.
                Single.fromCallable(() -> buildFriendBeans(data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(finalList -> blacklistFriends.setValue(finalList), error -> {
                            Log.e(TAG, "Failed to build blacklist friends: " + error.getMessage());
                            // If building fails, an empty list replaces whatever was shown before.
                            blacklistFriends.setValue(new ArrayList<>());
                        });
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "Failed to load blacklist: " + msg + ", code=" + code);
                // An HTTP failure also publishes an empty list.
                blacklistFriends.setValue(new ArrayList<>());
            }
        });
    }

    private List<FriendBean> buildFriendBeans(List<BlackListBean> data) {
        List<FriendBean> result = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return result;
        }

        for (BlackListBean bean : data) {
            // The blocked KeyID is turned into text so it can serve as the lookup key for the
            // database.
            String keyId = String.valueOf(bean.getBlockedKeyId());
            FriendBean friend = new FriendBean();
            friend.keyId = keyId;
            friend.isBlacklisted = true;

            try {
                // A failed lookup throws and is caught below, so the entry keeps only keyId and the
                // isBlacklisted flag.
                FriendEntity localFriend = dbManager.getFriendByKeyId(keyId)
                        .subscribeOn(Schedulers.io())
                        .blockingGet();

                // When there is no local record, nickname, avatar and remark stay unset, and the
                // entry carries only its KeyID.
                if (localFriend != null) {
                    friend.nickname = localFriend.nickname;
                    friend.avatar = localFriend.avatar;
                    friend.remark = localFriend.remark;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to resolve friend info for keyId=" + keyId + ": " + e.getMessage());
            }

            result.add(friend);
        }

        return result;
    }

    /**
     * 刪除好友
     */
    public void removeFriend(String keyId) {
        Log.d(TAG, "Removing friend: " + keyId);
        // Only the local friend record is deleted. The reloaded list is whatever the server then
        // reports.
        dbManager.deleteFriend(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "Friend removed successfully: " + keyId);
                    loadBlacklistFromServer();
                });
    }

    /**
     * 從黑名單復原好友
     * 先同步服務器，成功後更新本地黑名單狀態
     */
    public void restoreFriend(String keyId) {
        Log.d(TAG, "Restoring friend: " + keyId);
        // The server is updated first. The local blacklist flag is cleared only after that
        // succeeds, so a failed request leaves the local record unchanged.
        JGroupResponseHttp.instance().removeBlacklist(keyId, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                dbManager.setFriendBlacklist(keyId, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.d(TAG, "Friend restored successfully: " + keyId);
                            loadBlacklistFromServer();
                        }, error -> Log.e(TAG, "Failed to restore friend: " + error.getMessage()));
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "Remove blacklist failed: " + msg + ", code=" + code);
            }
        });
    }

    /**
     * 刷新黑名單列表
     */
    public void refreshBlacklist() {
        // Starts a fresh server fetch; the current list stays in place until the new one is
        // published.
        loadBlacklistFromServer();
    }
}
