/*
 * Backs the add-friend screen: it loads saved contacts from MMKV, searches KeyIDs over HTTP, sends
 * friend applications and existence checks that report to caller callbacks, and keeps an isFriend
 * flag on search results and contacts. The shared state is friendKeyIdSet, which getContactsList
 * fills from accepted relations. searchUserByKeyId reads that set when it builds results, and
 * refreshSearchFriendState and refreshContactsFriendState rewrite the flags after each reload. A
 * search that finishes before the relation list arrives therefore has its flags corrected once the
 * set is filled.
 */
package com.bratetra.chart.vm;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunminx.architecture.ui.state.State;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.CheckUserExistBean;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.bean.ReuestFriendsBean;
import com.bratetra.appBase.bean.UserSearchBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.bratetra.skeleton.util.LLLLLLLLLog;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加雲互魚友的ViewModel
 */
public class AddCloudFriendVm extends BaseAiVm {

    private static final String TAG = "AddCloudFriendVm";

    // 當前選中的Tab
    public MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);

    // 親友分組聯絡人列表
    public State<List<PersonBean>> contactsList = new State<>(new ArrayList<>());

    // 親友分組列表
    public State<List<GroupBean>> groupList = new State<>(new ArrayList<>());

    // KeyID搜索結果
    public MutableLiveData<List<UserSearchBean>> searchResultList = new MutableLiveData<>(new ArrayList<>());

    // 已通過的好友關係中出現過的 KeyID
    private final Set<Long> friendKeyIdSet = new HashSet<>();

    /**
     * Contacts are read synchronously before the relation request starts, so
     * refreshContactsFriendState has the saved list to re-flag when that request returns.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        initContactsList();
        initGroupList();
        // 進入頁面時同步後臺好友狀態
        getContactsList();
    }

    /**
     * 從本地 MMKV 讀取聯絡人列表
     */
    private void initContactsList() {
        // Starting from an empty list means a missing or empty saved value publishes an empty list
        // without calling Gson.
        List<PersonBean> personList = new ArrayList<>();
        String personListStr = MMKV.defaultMMKV().getString("personList", "");
        if (!personListStr.isEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds PersonBean objects
            // rather than generic maps.
            Type listType = new TypeToken<List<PersonBean>>() {
            }.getType();
            personList = new Gson().fromJson(personListStr, listType);
        }
        contactsList.set(personList);
    }

    /**
     * 校驗 KeyID 格式
     * - 去掉首尾空格
     * - 必須為 11 位純數字
     * - 第一位必須為 9
     */
    public static boolean isValidKeyId(String keyId) {
        // A null argument returns false instead of throwing, so callers can pass raw input text.
        if (keyId == null) {
            return false;
        }

        // Surrounding spaces are trimmed before matching. For example, " 91234567890 " passes,
        // "81234567890" fails on its first digit, and "9123" fails on length.
        String trimmed = keyId.trim();
        if (trimmed.isEmpty()) {
            return false;
        }

        // 正則：^9 開頭後接10位數字
        return trimmed.matches("^9\\d{10}$");
    }

    /**
     * 根據KeyID搜索雲互魚友
     */
    public void searchUserByKeyId(String keyId) {
        // Input shorter than 3 characters clears the results without sending a request, so "91"
        // publishes an empty list. The query is not checked with isValidKeyId, so partial KeyIDs
        // are sent as typed.
        if (keyId == null || keyId.length() < 3) {
            searchResultList.setValue(new ArrayList<>());
            return;
        }

        // Only onSuccess is overridden, so a failed request leaves searchResultList holding its
        // previous value.
        JResponseHttp.instance().searchUserByKeyId(keyId, new BaseCallBack<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                try {
                    // data: 後端 list 數組，每個元素是字符串 KeyID
                    List<UserSearchBean> results = new ArrayList<>();

                    if (data != null && !data.isEmpty()) {
                        LLLLLLLLLog.e("搜索到的KeyID數量: " + data.size());

                        // The signed-in user's KeyID is read from MMKV. If it is missing or not
                        // numeric, parseToLong returns null and no result is excluded.
                        String currentUserKeyStr = MMKV.defaultMMKV().getString("userId", "");
                        Long currentUserKey = parseToLong(currentUserKeyStr);

                        for (String item : data) {
                            // Entries that do not parse as a number are dropped without logging.
                            Long keyIdLong = parseToLong(item);
                            if (keyIdLong == null) {
                                continue;
                            }

                            // 排除當前用戶自己的 KeyID
                            if (currentUserKey != null && currentUserKey.equals(keyIdLong)) {
                                continue;
                            }

                            UserSearchBean bean = new UserSearchBean();
                            bean.keyId = keyIdLong;
                            // 這裡只有 KeyID，用作顯示名稱
                            bean.userName = item;
                            // The flag reflects friendKeyIdSet at this moment. If the relation
                            // list arrives later, refreshSearchFriendState recomputes it.
                            bean.isFriend = friendKeyIdSet.contains(keyIdLong);
                            results.add(bean);
                        }
                    }

                    // LiveData.setValue must run on the main thread, so this depends on the
                    // callback being delivered there.
                    searchResultList.setValue(results);
                    Log.d(TAG, "搜索KeyID: " + keyId + ", 結果數: " + results.size());

                } catch (Exception e) {
                    // An exception here is only logged, and searchResultList is not reset.
                    LLLLLLLLLog.e("解析搜索結果失敗: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 直接根據 KeyID 申請添加好友
     *
     * @param keyId 11 位 KeyID，必須以 9 開頭，全部為數字
     */
    public void addFriendByKeyId(String keyId) {
        // With no callback, the outcome of this overload is only logged.
        addFriendByKeyId(keyId, null);
    }

    public void addFriendByKeyId(String keyId, final ApplyFriendCallback callback) {
        Log.d(TAG, "申請添加好友: " + keyId);

        // Invalid input is reported through the callback and no request is sent. The callback may
        // be null at every step.
        if (!isValidKeyId(keyId)) {
            if (callback != null) {
                callback.onFailed("KeyID格式不正確，需爲9開頭的11位數字");
            }
            return;
        }

        try {
            // After validation the text is 11 digits starting with 9, which is well within long
            // range. Any exception is still mapped to the same format message below.
            long targetKeyId = Long.parseLong(keyId.trim());

            JGroupResponseHttp.instance().applyFriend(
                    targetKeyId,
                    "請求添加你爲好友",
                    new BaseCallBack<String>() {
                        @Override
                        protected void onSuccess(String data) {
                            Log.d(TAG, "好友申請發送成功: " + keyId);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            // The base-class failure handling runs before the caller is notified.
                            super.onFailed(code, msg);
                            Log.e(TAG, "好友申請發送失敗: " + msg + ", code=" + code);
                            if (callback != null) {
                                // A null or empty server message falls back to a fixed text, so
                                // the caller always has something to show.
                                String errMsg = (msg == null || msg.isEmpty()) ? "好友申請發送失敗" : msg;
                                callback.onFailed(errMsg);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            Log.e(TAG, "keyId 解析失敗: " + keyId + ", " + e.getMessage());
            if (callback != null) {
                callback.onFailed("KeyID格式不正確，需爲9開頭的11位數字");
            }
        }
    }

    /**
     * 實時檢查后臺是否存在該 friendKeyId 用戶
     */
    public void checkUserExist(String keyId, final CheckUserExistCallback callback) {
        Log.d(TAG, "檢查用戶是否存在: " + keyId);

        // Only well-formed KeyIDs reach the server. The local rejection text here differs from the
        // one addFriendByKeyId uses.
        if (!isValidKeyId(keyId)) {
            if (callback != null) {
                callback.onFailed("好友ID格式不正確");
            }
            return;
        }

        Log.d(TAG, "checkUserExist 請求: keyId=" + keyId);
        JResponseHttp.instance().checkUserExist(keyId, new BaseCallBack<CheckUserExistBean>() {
            @Override
            protected void onSuccess(CheckUserExistBean data) {
                Log.d(TAG, "檢查用戶是否存在成功: " + keyId + ", data=" + data);
                if (callback != null) {
                    // A null body is treated the same as exists being false, so the caller gets
                    // onNotExists rather than onFailed.
                    if (data != null && data.isExists()) {
                        callback.onExists();
                    } else {
                        callback.onNotExists();
                    }
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "檢查用戶是否存在失敗: keyId=" + keyId + ", code=" + code + ", msg=" + msg);
                // 使用 LLLLLLLLLog 再記錄一次明確的錯誤信息，方便在日誌中搜索
                LLLLLLLLLog.e("checkUserExist失敗 → keyId=" + keyId
                        + ", code=" + code
                        + ", msg=" + msg
                        + "\n提示: code=-1 一般是服務端返回了非JSON格式數據，請查看 Logcat 中 RawResponseLog 標籤的原始響應體");
                if (callback != null) {
                    // As in addFriendByKeyId, a blank server message is replaced by a fixed
                    // fallback text.
                    callback.onFailed((msg == null || msg.isEmpty()) ? "檢查用戶是否存在失敗" : msg);
                }
            }
        });
    }

    /**
     * 從KeyID搜索結果添加好友
     */
    public void addFriend(UserSearchBean user) {
        // Entries already marked as friends return early, so repeated taps do nothing.
        if (user.isFriend) {
            Log.d(TAG, "用戶已是好友: " + user.userName);
            return;
        }

        Log.d(TAG, "添加好友: " + user.userName + ", KeyID: " + user.keyId);
        // The flag is changed in place on the bean the list already holds. No request is sent from
        // this method.
        user.isFriend = true;

        // Observers receive a new list reference that holds the same bean objects, including the
        // one just changed, which lets them detect the update.
        ArrayList<UserSearchBean> newList = new ArrayList<>(searchResultList.getValue());
        searchResultList.setValue(newList);
    }

    /**
     * 拉取好友關係（用於搜索結果按鈕狀態展示）
     * 遍歷所有 status == 1 的好友關係，將 userKeyId / friendKeyId
     * 提取出來構建成一個 keyId 集合，供判斷「是否已是好友」。
     */
    public void getContactsList() {
        // Requests the friend relation list and rebuilds friendKeyIdSet from it. contactsList
        // itself is only re-flagged, not reloaded.
        JGroupResponseHttp.instance().listFriend(new BaseCallBack<List<ReuestFriendsBean>>() {
            @Override
            protected void onSuccess(List<ReuestFriendsBean> data) {
                // The set is cleared only on success, so a failed request keeps the previous set.
                // A null or empty response empties it, and the refreshes below then clear every
                // isFriend flag.
                friendKeyIdSet.clear();

                if (data != null) {
                    for (ReuestFriendsBean bean : data) {
                        if (bean == null) continue;
                        // 只處理已通過的好友關係
                        if (bean.getStatus() != 1) continue;

                        // 無論是 userKeyId 還是 friendKeyId，都記入集合，相當於「所有出現在列表中的 keyId」
                        friendKeyIdSet.add(bean.getUserKeyId());
                        // Both sides of each relation are added, and duplicates across relations
                        // collapse. For example, relations 91000000001↔91000000002 and
                        // 91000000002↔91000000003 yield a set of three KeyIDs.
                        friendKeyIdSet.add(bean.getFriendKeyId());
                    }
                }

                // 重新刷新搜索結果 & 聯絡人列表的 isFriend 狀態
                refreshSearchFriendState();
                // The two refreshes are independent of each other; each returns early when its
                // list is empty.
                refreshContactsFriendState();

                // The size counts distinct KeyIDs, not relations.
                Log.d(TAG, "好友關係加載完成, size=" + friendKeyIdSet.size());
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "獲取好友關係失敗: code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * 把 String keyId 轉成 Long，失敗返回 null
     */
    private Long parseToLong(String value) {
        try {
            // The value is trimmed before parsing. " 42 " gives 42, while null, blank, "4a" and
            // numbers beyond long range give null because every exception is caught.
            if (value == null || value.trim().isEmpty()) return null;
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根據已拉取的好友 keyId 集合刷新 KeyID 搜索結果的 isFriend 狀態
     */
    private void refreshSearchFriendState() {
        List<UserSearchBean> oldList = searchResultList.getValue();
        // Nothing is done when no search results are shown.
        if (oldList == null || oldList.isEmpty()) return;

        List<UserSearchBean> newList = new ArrayList<>(oldList.size());
        for (UserSearchBean bean : oldList) {
            if (bean == null) continue;
            // The flag is recomputed rather than only set to true, so a relation that has
            // disappeared clears it. A null keyId counts as not a friend.
            bean.isFriend = bean.keyId != null && friendKeyIdSet.contains(bean.keyId);
            newList.add(bean);
        }
        // Publishing a new list, with null entries removed, lets observers see that the flags
        // changed.
        searchResultList.setValue(newList);
    }

    /**
     * 根據后端好友關係刷新聯絡人列表的 isFriend 狀態（保持原順序）
     */
    private void refreshContactsFriendState() {
        List<PersonBean> oldList = contactsList.get();
        if (oldList == null || oldList.isEmpty()) return;

        List<PersonBean> newList = new ArrayList<>(oldList.size());

        for (PersonBean bean : oldList) {
            if (bean == null) continue;
            // Contacts keep their original order; only the flag on each bean changes.
            bean.isFriend = isContactFriend(bean);
            newList.add(bean);
        }
        contactsList.set(newList);
    }

    /**
     * 判斷聯絡人 memberID 是否在好友關係中（作為 userKeyId 或 friendKeyId 出現）
     */
    private boolean isContactFriend(PersonBean person) {
        // memberID is text, so it is trimmed and parsed to match the Long entries in the set. A
        // blank or non-numeric ID such as "abc" counts as not a friend.
        if (person.memberID == null || person.memberID.trim().isEmpty()) {
            return false;
        }
        try {
            Long keyId = Long.parseLong(person.memberID.trim());
            return friendKeyIdSet.contains(keyId);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 清空搜索結果
     */
    public void clearSearchResults() {
        // An empty list is published rather than null, so observers keep receiving a non-null
        // list.
        searchResultList.setValue(new ArrayList<>());
    }

    /**
     * 初始化分組列表（暫未實現）
     */
    private void initGroupList() {
    }

    /**
     * 從親友分組直接添加為好友（暫未實現）
     */
    public void addFriendFromContact(PersonBean person) {
    }

    /**
     * 從分組添加整個分組的好友（暫未實現）
     */
    public void addFriendFromGroup(GroupBean group) {
    }

    /**
     * 檢查用戶是否存在的回調
     */
    public interface CheckUserExistCallback {
        /**
         * When checkUserExist is given a non-null callback, each of its paths ends in exactly one
         * of these three methods.
         */
        void onExists();

        void onNotExists();

        void onFailed(String message);
    }

    /**
     * 申請添加好友的回調
     */
    public interface ApplyFriendCallback {
        /**
         * The message passed to onFailed is the local format text, the server's message, or a
         * fixed fallback.
         */
        void onSuccess();

        void onFailed(String message);
    }
}
