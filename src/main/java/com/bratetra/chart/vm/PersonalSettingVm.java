/*
 * Backs a settings screen for one chat peer and keeps its profile in observable fields: display
 * name, id, avatar, remark and pin state. There are two entry points. loadUserInfo reads a stored
 * one-to-one conversation for a numeric peer id, and initNonFriendUser starts from a raw user id
 * and a contact name and then fills gaps from local group-member data. The ids these entry points
 * store are shared by every later edit, delete, block and file cleanup. Each edit updates the
 * LiveData on the main thread first, then chains database Completables on the io scheduler. On
 * success it posts refresh events through LiveDataBus so other screens reload.
 */
package com.bratetra.chart.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalSettingVm extends BaseAiVm {

    /**
     * The screen state fields start as "" or false rather than null, so observers bound before any
     * load see empty values.
     */
    public MutableLiveData<String> userName = new MutableLiveData<>("");
    public MutableLiveData<String> keyId = new MutableLiveData<>("");
    public MutableLiveData<String> avatarUrl = new MutableLiveData<>("");
    public MutableLiveData<String> remarkName = new MutableLiveData<>("");
    public MutableLiveData<Boolean> isPinned = new MutableLiveData<>(false);
    /** 是否為好友。 */
    public MutableLiveData<Boolean> isFriend = new MutableLiveData<>(true);

    /**
     * Fetched lazily from the current activity by most methods; it can stay null if no instance is
     * available, and several methods check for that.
     */
    private ChatDbManager dbManager;
    /**
     * Set only by loadUserInfo; it stays null on the non-friend path, so conversation-table steps
     * are skipped there.
     */
    private String currentConversationId;
    /**
     * The peer's numeric id; it is non-null only after loadUserInfo has parsed its argument.
     */
    private Long otherKeyId;
    /**
     * Fallback member id from initNonFriendUser, used when otherKeyId is null.
     */
    private String targetMemberId;
    private static final String TAG = "PersonalSettingVm";

    public String getCurrentConversationId() {
        return currentConversationId;
    }

    /** 非好友：先顯示對方帳號與 contactName，再以本地群成員資料補全暱稱與頭像。 */
    public void initNonFriendUser(String userId, String contactName) {
        // A null or empty id becomes "" and other ids are trimmed, so " 77 " is shown and stored
        // as "77".
        String normalizedUserId = TextUtils.isEmpty(userId) ? "" : userId.trim();
        targetMemberId = normalizedUserId;
        userName.setValue(normalizedUserId);
        keyId.setValue(normalizedUserId);
        String displayName = TextUtils.isEmpty(contactName) ? "" : contactName;
        remarkName.setValue(displayName);
        isPinned.setValue(false);

        if (dbManager == null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
        // With no database or no id there is nothing to look up, and the contact name shown above
        // is kept.
        if (dbManager == null || TextUtils.isEmpty(targetMemberId)) {
            return;
        }
        // The query runs on the io thread and results are observed on the main thread, because
        // LiveData.setValue must be called from the main thread.
        Single.fromCallable(() -> dbManager.fetchGroupMemberProfileWithMemberId(targetMemberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity == null) {
                        return;
                    }
                    // Only a non-empty nickname replaces the contact name, and only a non-empty
                    // avatar replaces the current one.
                    if (!TextUtils.isEmpty(entity.nickname)) {
                        userName.setValue(entity.nickname);
                        remarkName.setValue(entity.nickname);
                    }
                    if (!TextUtils.isEmpty(entity.avatar)) {
                        avatarUrl.setValue(entity.avatar);
                    }
                }, err -> Log.d(TAG, "非好友本地資料讀取失敗: " + err.getMessage()));
    }

    /**
     * Shows the new remark at once, then writes it to the conversation, friend and group-member
     * tables in that order; a failed write is only logged and the shown name is not rolled back.
     */
    public void updateRemarkName(String remark) {
        remarkName.setValue(remark);
        userName.setValue(remark);
        if (dbManager == null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
        if (dbManager == null) {
            return;
        }

        // Without a conversation id this step is an empty Completable, so the chain still runs the
        // later steps.
        Completable updateConversation = TextUtils.isEmpty(currentConversationId) ? Completable.complete() :
                dbManager.updateRemarkName(currentConversationId, remark);

        // Id priority: otherKeyId first, then the non-friend id, then the keyId field. For
        // example, after loadUserInfo("42") the id is "42", and after initNonFriendUser(" 77 ",
        // ...) it is "77".
        String targetMemberId = otherKeyId != null ? String.valueOf(otherKeyId) : this.targetMemberId;
        if (TextUtils.isEmpty(targetMemberId)) {
            targetMemberId = keyId.getValue();
        }
        // The friend table is touched only when the id came from otherKeyId, that is, for a peer
        // loaded through loadUserInfo.
        Completable updateFriend = otherKeyId != null && !TextUtils.isEmpty(targetMemberId)
                ? dbManager.updateFriendRemark(targetMemberId, remark)
                : Completable.complete();

        // The current avatar is written along with the remark so the group-member row keeps its
        // avatar.
        Completable updateGroupMember = TextUtils.isEmpty(targetMemberId)
                ? Completable.complete()
                : dbManager.updateGroupMemberProfileWithMemberId(targetMemberId, remark, avatarUrl.getValue());

        // Copied into an effectively final local so the success lambda can log it.
        String finalTargetMemberId = targetMemberId;
        // andThen runs the steps one after another; if one fails, the later steps are skipped and
        // the error handler only logs.
        updateConversation
                .andThen(updateFriend)
                .andThen(updateGroupMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "更新備註名成功: " + remark + ", targetId=" + finalTargetMemberId);
                    LiveDataBus.get().with("group_member_list_refresh").postValue(true);
                    LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                    LiveDataBus.get().with("cloud_friend_list_refresh").postValue(true);
                }, throwable -> {
                    Log.e(TAG, "更新備註名失敗: " + throwable.getMessage());
                });
    }

    /**
     * Ignores an empty path; otherwise it mirrors updateRemarkName, but writes the avatar and
     * passes the current remark to the group-member row.
     */
    public void updateAvatarLocal(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        avatarUrl.setValue(imgPath);
        if (dbManager == null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
        if (dbManager == null) {
            Log.e(TAG, "更新頭像失敗: dbManager爲空");
            return;
        }

        String keyIdStr = otherKeyId == null ? null : String.valueOf(otherKeyId);

        Completable updateConversation = TextUtils.isEmpty(currentConversationId) ? Completable.complete() :
                dbManager.updateConversationAvatar(currentConversationId, imgPath);

        Completable updateFriend = TextUtils.isEmpty(keyIdStr) ? Completable.complete() :
                dbManager.updateFriendAvatar(keyIdStr, imgPath);

        // Same id priority as in updateRemarkName: peer id, then the non-friend id, then the keyId
        // field.
        String targetMemberId = TextUtils.isEmpty(keyIdStr) ? this.targetMemberId : keyIdStr;
        if (TextUtils.isEmpty(targetMemberId)) {
            targetMemberId = keyId.getValue();
        }
        Completable updateGroupMember = TextUtils.isEmpty(targetMemberId)
                ? Completable.complete()
                : dbManager.updateGroupMemberProfileWithMemberId(targetMemberId, remarkName.getValue(), imgPath);

        updateConversation
                .andThen(updateFriend)
                .andThen(updateGroupMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "更新本地頭像成功: " + imgPath);

                    LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                    LiveDataBus.get().with("cloud_friend_list_refresh").postValue(true);
                    LiveDataBus.get().with("group_member_list_refresh").postValue(true);

                    // The id is read again when the chain completes, and the event map may carry a
                    // null conversationId on the non-friend path.
                    String effectiveTargetId = otherKeyId == null ? "" : String.valueOf(otherKeyId);
                    if (TextUtils.isEmpty(effectiveTargetId)) {
                        effectiveTargetId = keyId.getValue();
                    }
                    if (!TextUtils.isEmpty(effectiveTargetId)) {
                        Map<String, String> event = new HashMap<>();
                        event.put("keyId", effectiveTargetId);
                        event.put("avatarUrl", imgPath);
                        event.put("conversationId", currentConversationId);
                        // Listeners receive the map with the keys keyId, avatarUrl and
                        // conversationId.
                        LiveDataBus.get().with("chat_detail_avatar_refresh").postValue(event);
                    }
                }, throwable -> {
                    Log.e(TAG, "更新本地頭像失敗: " + throwable.getMessage());
                });
    }

    /**
     * Flips the pin flag and treats a null value as false, so null or false becomes true and true
     * becomes false.
     */
    public void togglePinTop() {
        Boolean currentPinned = isPinned.getValue();
        boolean newPinned = currentPinned != null && currentPinned ? false : true;
        isPinned.setValue(newPinned);

        // Without a conversation id or a database instance only the on-screen flag changes.
        if (currentConversationId != null && dbManager != null) {
            dbManager.setTop(currentConversationId, newPinned)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.d(TAG, "更新置頂狀態成功: " + newPinned + ", conversationId: " + currentConversationId);
                    }, throwable -> {
                        Log.e(TAG, "更新置頂狀態失敗: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Files for the peer are deleted only after the database clear succeeds, so a failed clear
     * leaves them in place.
     */
    public void clearMessages() {
        if (currentConversationId == null) {
            ToastUtil.initToast("會話ID爲空");
            return;
        }
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        dbManager.clearConversationMessages(currentConversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "清空消息成功: " + currentConversationId);
                    // Uses otherKeyId, so on the non-friend path no folders are removed.
                    clearPeerChatFiles();
                    ToastUtil.initToast("消息已清空");
                }, throwable -> {
                    Log.e(TAG, "清空消息失敗: " + throwable.getMessage());
                    ToastUtil.initToast("清空消息失敗");
                });
    }

    /**
     * Calls the server first; the local blacklist flag is set only in the success callback.
     */
    public void blockUser() {
        if (otherKeyId == null) {
            ToastUtil.initToast("好友ID爲空");
            return;
        }
        JGroupResponseHttp.instance().addBlacklist(String.valueOf(otherKeyId), new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d(TAG, "拉黑成功: " + otherKeyId);
                syncBlacklistToLocalDb(String.valueOf(otherKeyId));
                ToastUtil.initToast("已拉黑");
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "拉黑失敗: " + msg + ", code=" + code);
            }
        });
    }

    /**
     * Marks the friend as blacklisted locally and asks the conversation and friend lists to
     * refresh.
     */
    private void syncBlacklistToLocalDb(String friendId) {
        if (dbManager == null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
        dbManager.setFriendBlacklist(friendId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "本地黑名單更新成功: " + friendId);
                    LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                    LiveDataBus.get().with("cloud_friend_list_refresh").postValue(true);
                }, throwable -> Log.e(TAG, "本地黑名單更新失敗: " + throwable.getMessage()));
    }

    /**
     * Parses the peer id and builds the one-to-one conversation id from it and the own id stored
     * in MMKV under "userId", which defaults to "0". A NumberFormatException from either parse is
     * caught and logged. If only the own id fails to parse, otherKeyId has already been set.
     */
    public void loadUserInfo(String userId) {
        if (userId == null || userId.isEmpty()) {
            Log.e(TAG, "userId is null or empty");
            return;
        }
        try {
            otherKeyId = Long.parseLong(userId);
            String myKeyIdStr = MMKV.defaultMMKV().getString("userId", "0");
            long myKeyId = Long.parseLong(myKeyIdStr);
            currentConversationId = ConversationIdGenerator.generateSingleChatId(myKeyId, otherKeyId);
            Log.d(TAG, String.format("生成conversationId: myKeyId=%d, otherKeyId=%d, conversationId=%s",
                    myKeyId, otherKeyId, currentConversationId));

            if (dbManager == null) {
                dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
            }
            dbManager.getConversationById(currentConversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(conversation -> {
                        userName.setValue(conversation.userName != null ? conversation.userName : "");
                        keyId.setValue(String.valueOf(conversation.keyId));
                        avatarUrl.setValue(conversation.avatarUrl != null ? conversation.avatarUrl : "");
                        remarkName.setValue(conversation.userName != null ? conversation.userName : "");
                        isPinned.setValue(conversation.isTop);
                        Log.d(TAG, "加載用戶信息成功: " + conversation.userName + ", conversationId=" + currentConversationId);
                    }, throwable -> {
                        Log.e(TAG, "加載用戶信息失敗: " + throwable.getMessage());
                        userName.setValue("未知用戶");
                        keyId.setValue(String.valueOf(otherKeyId));
                        remarkName.setValue("");
                        isPinned.setValue(false);
                    });
        } catch (NumberFormatException e) {
            Log.e(TAG, "userId格式錯誤: " + userId, e);
        }
    }

    /**
     * Deletes the friend on the server first. On success it removes the local friend row and then
     * the conversation, and posts the id on "back_to_conversation_list".
     */
    public void deleteFriend(String friendId) {
        if (friendId == null || friendId.isEmpty()) {
            ToastUtil.initToast("好友ID爲空");
            return;
        }
        if (dbManager == null) {
            dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        }
        // Keeps the id that is posted to "back_to_conversation_list" once local cleanup succeeds.
        final String idForLive = friendId;
        JGroupResponseHttp.instance().deleteFriend(friendId, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                Log.d(TAG, "刪除好友成功(服務端): " + friendId);
                dbManager.deleteFriend(friendId)
                        .andThen(dbManager.deleteConversationByUserId(friendId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.d(TAG, "刪除好友成功(本地): " + friendId);
                            clearPeerChatFiles();
                            LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                            LiveDataBus.get().with("cloud_friend_list_refresh").postValue(true);
                            LiveDataBus.get().with("back_to_conversation_list").postValue(idForLive);
                            ToastUtil.initToast("已刪除");
                        }, throwable -> {
                            Log.e(TAG, "刪除好友後清理本地數據失敗: " + throwable.getMessage());
                            // The server delete has already succeeded at this point, so a
                            // different toast tells the user that only the local cleanup failed.
                            ToastUtil.initToast("好友已刪除，本地數據清理失敗");
                        });
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Calls the base callback's failure handling before logging and showing a toast.
                super.onFailed(code, msg);
                Log.e(TAG, "刪除好友失敗: " + msg + ", code=" + code);
                ToastUtil.initToast("刪除失敗");
            }
        });
    }

    /**
     * Removes the peer's folder under two base directories. Each folder is named by the sanitized
     * peer id. Nothing is removed when the id is missing or no activity is current.
     */
    private void clearPeerChatFiles() {
        String keyIdStr = otherKeyId == null ? null : String.valueOf(otherKeyId);
        String scopeId = sanitizeScopeId(keyIdStr);
        if (TextUtils.isEmpty(scopeId)) {
            return;
        }
        Activity activity = ActicityUtils.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        // One base is the ".saveFile" folder in the app's files directory; the other is the hidden
        // folder that FileMoveUtil returns for "chartDetail".
        String saveFileBasePath = new File(activity.getFilesDir(), ".saveFile").getAbsolutePath();
        String chatDetailBasePath = FileMoveUtil.getHiddenFolderPath(activity, "chartDetail");

        deleteScopedFolder(activity, saveFileBasePath, scopeId);
        deleteScopedFolder(activity, chatDetailBasePath, scopeId);
    }

    /**
     * A missing folder is a no-op, and a failed delete is only logged as a warning.
     */
    private void deleteScopedFolder(Context context, String basePath, String scopeId) {
        if (context == null || TextUtils.isEmpty(basePath) || TextUtils.isEmpty(scopeId)) {
            return;
        }
        File target = new File(basePath, scopeId);
        if (!target.exists()) {
            return;
        }
        boolean deleted = FileMoveUtil.deleteFolder(context, target.getAbsolutePath(), false);
        if (!deleted) {
            Log.w(TAG, "會話文件夾刪除失敗: " + target.getAbsolutePath());
        }
    }

    /**
     * Replaces each character outside letters, digits, dot, underscore and hyphen with "_", so
     * "a/b c" becomes "a_b_c", while a numeric id such as "1024" is returned unchanged. Empty or
     * null input returns "".
     */
    private String sanitizeScopeId(String keyIdStr) {
        if (TextUtils.isEmpty(keyIdStr)) {
            return "";
        }
        return keyIdStr.replaceAll("[^a-zA-Z0-9._-]", "_");
    }
}
