/*
 * Drives the friends hub. The friend list comes from the local chat database, and three entry
 * badges show counts: groups from the database, and pending requests and blacklist entries from
 * the server. Each load runs asynchronously and writes only its own LiveData, so loads finish in
 * any order, and a failure resets only that value to zero or to an empty list. onCreate starts
 * every load and subscribes to a LiveDataBus refresh signal that reloads only the friend list;
 * badges are reloaded through refreshEntryCounts.
 */
package com.bratetra.chart.vm;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.BlackListBean;
import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 雲互動好友ViewModel
 */
public class CloudInteractionFriendVM extends BaseAiVm {

    private static final String TAG = "CloudInteractionFriendVM";

    /**
     * The manager is obtained at construction and again in onCreate, each time from whichever
     * activity is current at that moment.
     */
    private ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());

    // 好友列表(從 FriendEntity 轉換)
    public MutableLiveData<List<FriendBean>> friendList = new MutableLiveData<>(new ArrayList<>());

    // 入口計數文本
    public MutableLiveData<String> groupCountText = new MutableLiveData<>("（0）");
    /**
     * The initial texts match the failure fallbacks, so a failed load looks the same as one that
     * has not finished.
     */
    public MutableLiveData<String> requestCountText = new MutableLiveData<>("待處理（0）");
    public MutableLiveData<String> blacklistCountText = new MutableLiveData<>("（0）");

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        loadFriendsFromDb();
        // 加載入口數字角標
        loadGroupCount();
        loadFriendRequestCount();
        loadBlacklistCount();

        // 監聽好友列表刷新通知
        LiveDataBus.get().with("cloud_friend_list_refresh", Boolean.class)
                .observe(owner, refresh -> {
                    if (refresh != null && refresh) {
                        Log.d(TAG, "收到好友列表刷新通知，重新加載數據");
                        refreshFriendList();
                    }
                });
    }

    /**
     * 從數據庫加載好友列表
     */
    private void loadFriendsFromDb() {
        Log.d(TAG, "Loading friends from database...");

        // The query runs on an IO thread and the converted list is published on the main thread. A
        // failure publishes an empty list.
        dbManager.getAllFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entities -> {
                    Log.d(TAG, "Loaded " + entities.size() + " friends from database");
                    List<FriendBean> beans = convertToFriendBeans(entities);
                    friendList.setValue(beans);
                }, error -> {
                    Log.e(TAG, "Failed to load friends: " + error.getMessage());
                    friendList.setValue(new ArrayList<>());
                });
    }

    /**
     * 將 FriendEntity 轉換為 FriendBean
     */
    private List<FriendBean> convertToFriendBeans(List<FriendEntity> entities) {
        List<FriendBean> beans = new ArrayList<>();
        // Each entity maps to one bean, in the order the database returns them.
        for (FriendEntity entity : entities) {
            FriendBean bean = new FriendBean();
            bean.keyId = entity.keyId;
            bean.nickname = entity.nickname;
            bean.avatar = entity.avatar;
            bean.remark = entity.remark;
            // The blacklist state is stored as an integer, and only 1 counts as blacklisted; 0 or
            // any other value gives false.
            bean.isBlacklisted = (entity.isBlacklisted == 1);

            // 設置顯示名稱
            bean.setName(bean.getDisplayName());
            bean.setTarget(entity.keyId);

            beans.add(bean);
        }
        return beans;
    }

    /**
     * 加載親友群組數量
     */
    private void loadGroupCount() {
        dbManager.getAllGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    // The count is wrapped in full-width parentheses, so 3 groups give "（3）".
                    groupCountText.setValue("（" + groups.size() + "）");
                }, error -> {
                    Log.e(TAG, "Failed to load groups: " + error.getMessage());
                    groupCountText.setValue("（0）");
                });
    }

    /**
     * 加載待處理好友請求數量
     */
    private void loadFriendRequestCount() {
        JGroupResponseHttp.instance().listFriendRequests(new BaseCallBack<List<ReuestFriendsBean>>() {
            @Override
            protected void onSuccess(List<ReuestFriendsBean> data) {
                // A null response counts as zero, and 2 pending requests give "待處理（2）".
                int count = (data == null) ? 0 : data.size();
                requestCountText.setValue("待處理（" + count + "）");
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "Failed to load friend requests: " + msg + ", code=" + code);
                requestCountText.setValue("待處理（0）");
            }
        });
    }

    /**
     * 加載黑名單數量
     */
    private void loadBlacklistCount() {
        JGroupResponseHttp.instance().getBlacklist(new BaseCallBack<List<BlackListBean>>() {
            @Override
            protected void onSuccess(List<BlackListBean> data) {
                // The badge counts the raw entries the server returns, without checking them
                // against the local database.
                int count = (data == null) ? 0 : data.size();
                blacklistCountText.setValue("（" + count + "）");
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "Failed to load blacklist count: " + msg + ", code=" + code);
                blacklistCountText.setValue("（0）");
            }
        });
    }

    /**
     * 刷新入口角標
     */
    public void refreshEntryCounts() {
        // Reloads all three badges independently; the friend list is left as it is.
        loadGroupCount();
        loadFriendRequestCount();
        loadBlacklistCount();
    }

    /**
     * 刷新好友列表
     */
    public void refreshFriendList() {
        // Reloads from the local database only; nothing is fetched from the server.
        loadFriendsFromDb();
    }
}
