/*
 * Lets a user add friends to a chat group or remove existing members, backed by a local chat
 * database and group HTTP endpoints. loadFriendsWithGroupStatus reads friends and current members,
 * rebuilds the shared id sets and publishes the list to show. toggleSelect and the is* queries
 * read and change those sets, and submit sends the adds or removes. It then refetches the server
 * member list, rewrites the local member rows, reloads the display and posts refresh events. The
 * sets are only meaningful after a load for the same group has finished.
 */
package com.bratetra.chart.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.google.gson.Gson;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.GroupNumbersBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupMemberManageVm extends BaseAiVm {

    private static final String TAG = "GroupMemberManageVm";
    public static final String MODE_ADD = "ADD";
    public static final String MODE_REMOVE = "REMOVE";
    /**
     * Counts existing members plus newly selected ones, so with 8 members at most 2 more can be
     * picked.
     */
    private static final int MAX_GROUP_MEMBERS = 10;
    /**
     * Role value stored for the member whose id equals the owner id from the server; every other
     * refreshed member gets 0.
     */
    private static final int ROLE_OWNER = 2;

    /**
     * Stays null until a current Activity exists; every public entry point re-checks it.
     */
    private ChatDbManager dbManager;
    public MutableLiveData<List<FriendEntity>> friendList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();
    public MutableLiveData<String> actionMessage = new MutableLiveData<>();

    private Long currentUserId;
    /**
     * Ids of everyone currently in the group, rebuilt on each load.
     */
    private final Set<String> existingMemberIds = new HashSet<>();
    /**
     * In ADD mode this starts holding all existing members, so new picks are the entries not in
     * existingMemberIds. In REMOVE mode it starts empty.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Friends keyed by keyId, also used later to fill nickname and avatar for members written back
     * to the database.
     */
    private final Map<String, FriendEntity> friendMap = new HashMap<>();
    /**
     * Remembered by both load and submit so that reloads after a submit keep the same mode.
     */
    private String currentMode = MODE_ADD;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        ensureDbManagerInitialized();
        // Read once at creation; isCurrentUser compares against this cached value.
        this.currentUserId = WebSocketManager.getInstance().getCurrentUserId();
    }

    private void ensureDbManagerInitialized() {
        if (dbManager != null) {
            return;
        }
        // The database manager is built from whichever Activity is current, so this is a no-op
        // when none is available.
        Activity activity = ActicityUtils.getAppManager().currentActivity();
        if (activity != null) {
            dbManager = ChatDbManager.getInstance(activity);
        }
    }

    public void loadFriendsWithGroupStatus(String groupId) {
        // Reuses the last mode, which defaults to ADD before any explicit call.
        loadFriendsWithGroupStatus(groupId, currentMode);
    }

    public void loadFriendsWithGroupStatus(String groupId, String mode) {
        // An empty mode falls back to ADD; any other string that is not ADD goes down the remove
        // branch in buildDisplayList.
        currentMode = TextUtils.isEmpty(mode) ? MODE_ADD : mode;
        if (TextUtils.isEmpty(groupId)) {
            friendList.setValue(new ArrayList<>());
            return;
        }

        ensureDbManagerInitialized();
        if (dbManager == null) {
            Log.e(TAG, "loadFriendsWithGroupStatus: dbManager is null");
            friendList.setValue(new ArrayList<>());
            actionMessage.setValue("初始化失敗，請重試");
            return;
        }

        // first takes only the first emission, or an empty list if the source completes without
        // one, so zip gets exactly one value from each side.
        Single<List<FriendEntity>> friendsSingle = dbManager.getAllFriends()
                .first(new ArrayList<>());
        Single<List<GroupMemberEntity>> memberSingle = dbManager.getGroupMembers(groupId)
                .first(new ArrayList<>());

        // The id sets are rebuilt inside the zip function before the list is delivered on the main
        // thread. Adapter callbacks to isSelected or isInGroup therefore see state matching the
        // new list.
        friendsSingle
                .zipWith(memberSingle, (friends, members) -> buildDisplayList(friends, members, currentMode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // onSuccess
                        friendList::setValue,
                        // onError
                        throwable -> {
                            Log.e(TAG, "loadFriendsWithGroupStatus error: " + throwable.getMessage(), throwable);
                            // On a read error the list is cleared, but the sets keep whatever the
                            // last successful build left.
                            friendList.setValue(new ArrayList<>());
                        }
                );
    }

    /**
     * Clears and refills all three shared collections, then returns what the screen should list.
     * In ADD mode that is every friend, with members preselected. In REMOVE mode it is the
     * members, mapped to friend-shaped rows.
     */
    private List<FriendEntity> buildDisplayList(List<FriendEntity> friends, List<GroupMemberEntity> members, String mode) {
        existingMemberIds.clear();
        selectedIds.clear();
        friendMap.clear();

        if (friends != null) {
            for (FriendEntity friend : friends) {
                // Friends without a keyId are left out of the map but still appear in the ADD list
                // returned below.
                if (friend != null && !TextUtils.isEmpty(friend.keyId)) {
                    friendMap.put(friend.keyId, friend);
                }
            }
        }

        List<FriendEntity> removeList = new ArrayList<>();
        if (members != null) {
            for (GroupMemberEntity member : members) {
                if (member == null || TextUtils.isEmpty(member.memberId)) {
                    continue;
                }
                existingMemberIds.add(member.memberId);
                if (MODE_ADD.equals(mode)) {
                    selectedIds.add(member.memberId);
                } else {
                    // Order follows the member list, so removal rows appear in database member
                    // order.
                    removeList.add(toDisplayFriend(member));
                }
            }
        }

        if (MODE_REMOVE.equals(mode)) {
            return removeList;
        }
        return friends == null ? new ArrayList<>() : friends;
    }

    /**
     * Prefers the real friend record. A member who is not a friend gets a synthetic row copying
     * nickname, avatar and update time, so it can still be shown.
     */
    private FriendEntity toDisplayFriend(GroupMemberEntity member) {
        FriendEntity friend = friendMap.get(member.memberId);
        if (friend != null) {
            return friend;
        }
        FriendEntity fallback = new FriendEntity();
        fallback.keyId = member.memberId;
        fallback.nickname = member.nickname;
        fallback.avatar = member.avatar;
        fallback.updatedAt = member.updatedAt;
        return fallback;
    }

    private void notifyGroupMemberRefresh(String groupId) {
        // Posts a flag on one bus key, and the group id on another only when there is one;
        // listeners elsewhere refresh on these.
        LiveDataBus.get().with("group_member_list_refresh", Boolean.class).postValue(true);
        if (!TextUtils.isEmpty(groupId)) {
            LiveDataBus.get().with("group_member_manage_refresh", String.class).postValue(groupId);
        }
    }


    public boolean isInGroup(String memberId) {
        return existingMemberIds.contains(memberId);
    }

    public boolean isSelected(String memberId) {
        return selectedIds.contains(memberId);
    }

    public boolean isCurrentUser(String memberId) {
        // Ids are stored as strings, so the numeric user id is converted before comparing; a null
        // user id matches nothing.
        return currentUserId != null && TextUtils.equals(String.valueOf(currentUserId), memberId);
    }

    /**
     * Existing members cannot be toggled in ADD mode, and in REMOVE mode only existing members
     * other than the current user can be. A newly checked add must keep the projected size within
     * the limit.
     */
    public void toggleSelect(String memberId, String mode) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        if (MODE_ADD.equals(mode) && existingMemberIds.contains(memberId)) {
            return;
        }
        if (MODE_REMOVE.equals(mode) && isCurrentUser(memberId)) {
            return;
        }
        if (MODE_REMOVE.equals(mode) && !existingMemberIds.contains(memberId)) {
            return;
        }

        if (MODE_ADD.equals(mode) && !selectedIds.contains(memberId)) {
            int currentSelectedNewCount = getNewAddCount();
            // Example: 8 members with 1 new pick gives 8+1+1 = 10 and is allowed. A further pick
            // gives 11, which is rejected with the limit message and leaves the selection
            // unchanged.
            int membersAfterChecked = existingMemberIds.size() + currentSelectedNewCount + 1;
            if (membersAfterChecked > MAX_GROUP_MEMBERS) {
                actionMessage.setValue("一個羣最多10人");
                return;
            }
        }

        if (selectedIds.contains(memberId)) {
            selectedIds.remove(memberId);
        } else {
            selectedIds.add(memberId);
        }
    }

    /**
     * Counts only picks beyond the preselected members, which is the number of people an add would
     * send.
     */
    private int getNewAddCount() {
        int count = 0;
        for (String id : selectedIds) {
            if (!existingMemberIds.contains(id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns false once the group plus picks reaches the limit. For example, 8 existing plus 2
     * picks is 10, which is not less than 10. Any non-ADD mode is never limited.
     */
    public boolean canSelectMoreInAddMode() {
        if (!MODE_ADD.equals(currentMode)) {
            return true;
        }
        int membersAfterAdd = existingMemberIds.size() + getNewAddCount();
        return membersAfterAdd < MAX_GROUP_MEMBERS;
    }

    public void submit(String groupId, String mode) {
        // The mode passed here overrides the stored one, even if it differs from the mode the list
        // was loaded with.
        currentMode = TextUtils.isEmpty(mode) ? MODE_ADD : mode;
        if (TextUtils.isEmpty(groupId)) {
            actionMessage.setValue("羣ID爲空");
            actionSuccess.setValue(false);
            return;
        }
        ensureDbManagerInitialized();
        if (dbManager == null) {
            actionMessage.setValue("初始化失敗，請重試");
            actionSuccess.setValue(false);
            return;
        }

        // Anything other than ADD is treated as a remove.
        if (MODE_ADD.equals(currentMode)) {
            submitAdd(groupId);
        } else {
            submitRemove(groupId);
        }
    }

    private void submitAdd(String groupId) {
        List<String> addIds = new ArrayList<>();
        for (String id : selectedIds) {
            if (!existingMemberIds.contains(id)) {
                addIds.add(id);
            }
        }
        if (addIds.isEmpty()) {
            actionMessage.setValue("請選擇要添加的成員");
            actionSuccess.setValue(false);
            return;
        }
        // Rechecks the limit at submit time, since toggleSelect only guards individual taps.
        if (existingMemberIds.size() + addIds.size() > MAX_GROUP_MEMBERS) {
            actionMessage.setValue("一個羣最多10人");
            actionSuccess.setValue(false);
            return;
        }
        // Ids that do not parse as long are dropped. If every id is dropped, nothing is sent.
        List<Long> memberIds = parseMemberIds(addIds);
        if (memberIds.isEmpty()) {
            actionMessage.setValue("可添加成員ID無效");
            actionSuccess.setValue(false);
            return;
        }

        JGroupResponseHttp.instance().addGroupMembers(groupId, memberIds, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // A successful add is confirmed only after the member list has been refetched and
                // stored.
                refreshGroupMembersFromServer(groupId, "添加成員成功");
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                actionMessage.setValue(TextUtils.isEmpty(msg) ? "添加成員失敗" : msg);
                actionSuccess.setValue(false);
            }
        });
    }

    private void submitRemove(String groupId) {
        List<String> removeIds = new ArrayList<>();
        for (String id : selectedIds) {
            // Only ids still in the group are sent; toggleSelect already keeps other ids out in
            // REMOVE mode.
            if (existingMemberIds.contains(id)) {
                removeIds.add(id);
            }
        }
        if (removeIds.isEmpty()) {
            actionMessage.setValue("請選擇要移除的成員");
            actionSuccess.setValue(false);
            return;
        }
        List<Long> memberIds = parseMemberIds(removeIds);
        if (memberIds.isEmpty()) {
            actionMessage.setValue("可移除成員ID無效");
            actionSuccess.setValue(false);
            return;
        }
        kickMembersSequentially(groupId, memberIds, 0);
    }

    /**
     * Converts string ids to longs, skipping empty ones and logging unparseable ones. For example,
     * "42" and "abc" give [42].
     */
    private List<Long> parseMemberIds(List<String> ids) {
        List<Long> result = new ArrayList<>();
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            try {
                result.add(Long.parseLong(id));
            } catch (NumberFormatException e) {
                Log.w(TAG, "skip invalid memberId: " + id, e);
            }
        }
        return result;
    }

    /**
     * Sends one kick request per member and starts the next only from the previous success
     * callback. For ids [5, 7]: index 0 kicks 5, index 1 kicks 7, and index 2 reaches the end and
     * triggers the refresh. A failure stops the chain, and earlier kicks stay applied.
     */
    private void kickMembersSequentially(String groupId, List<Long> memberIds, int index) {
        if (memberIds == null || memberIds.isEmpty()) {
            actionMessage.setValue("可移除成員ID無效");
            actionSuccess.setValue(false);
            return;
        }

        if (index >= memberIds.size()) {
            refreshGroupMembersFromServer(groupId, "移除成員成功");
            return;
        }

        JGroupResponseHttp.instance().kickGroupMember(groupId, Collections.singletonList(memberIds.get(index)), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                kickMembersSequentially(groupId, memberIds, index + 1);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "kickGroupMember failed: code=" + code
                        + ", memberId=" + new Gson().toJson(memberIds) + ", msg=" + msg);
                actionMessage.setValue(TextUtils.isEmpty(msg) ? "移除成員失敗" : msg);
                actionSuccess.setValue(false);
            }
        });
    }

    /**
     * A missing response body becomes a null id list and owner 0. The sync then clears the local
     * members and marks no owner.
     */
    private void refreshGroupMembersFromServer(String groupId, String successMessage) {
        JGroupResponseHttp.instance().getGroupMembers(groupId, new BaseCallBack<GroupNumbersBean>() {
            @Override
            protected void onSuccess(GroupNumbersBean data) {
                List<Long> memberIds = data != null ? data.getMemberIds() : null;
                long ownerId = data != null ? data.getOwner() : 0L;
                syncGroupMembersToLocal(groupId, memberIds, ownerId, successMessage);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                Log.e(TAG, "refreshGroupMembersFromServer failed: code=" + code + ", msg=" + msg);
                // Even when the refetch fails, the local list is reloaded and the action is
                // reported as successful with the given message.
                loadFriendsWithGroupStatus(groupId, currentMode);
                notifyGroupMemberRefresh(groupId);
                actionMessage.setValue(successMessage);
                actionSuccess.setValue(true);
            }
        });
    }

    /**
     * Rewrites the group's local member rows to match the server list. Stored nickname, avatar and
     * joinedAt are carried over where present, with fallbacks from friendMap.
     */
    private void syncGroupMembersToLocal(String groupId, List<Long> memberIds, long ownerId, String successMessage) {
        dbManager.getGroupMembers(groupId)
                .first(new ArrayList<>())
                .flatMapCompletable(existingMembers -> {
                    Map<String, GroupMemberEntity> existingMap = new HashMap<>();
                    for (GroupMemberEntity member : existingMembers) {
                        if (member != null && !TextUtils.isEmpty(member.memberId)) {
                            existingMap.put(member.memberId, member);
                        }
                    }

                    List<GroupMemberEntity> refreshedMembers = new ArrayList<>();
                    long now = System.currentTimeMillis();
                    if (memberIds != null) {
                        for (Long memberIdLong : memberIds) {
                            if (memberIdLong == null) {
                                continue;
                            }
                            String memberId = String.valueOf(memberIdLong);
                            GroupMemberEntity oldEntity = existingMap.get(memberId);
                            FriendEntity friend = friendMap.get(memberId);

                            GroupMemberEntity entity = new GroupMemberEntity();
                            entity.groupId = groupId;
                            entity.memberId = memberId;
                            entity.role = (ownerId > 0 && ownerId == memberIdLong) ? ROLE_OWNER : 0;
                            entity.nickname = resolveMemberNickname(oldEntity, friend, memberId);
                            entity.avatar = resolveMemberAvatar(oldEntity, friend);
                            // Keeps the original join time for members already stored, so only
                            // newcomers get the current time.
                            entity.joinedAt = oldEntity != null && oldEntity.joinedAt > 0 ? oldEntity.joinedAt : now;
                            entity.updatedAt = now;
                            refreshedMembers.add(entity);
                        }
                    }

                    // An empty server list leaves the group with no local rows.
                    if (refreshedMembers.isEmpty()) {
                        return dbManager.removeAllGroupMembers(groupId);
                    }
                    // All rows are deleted before inserting, so members absent from the server
                    // list disappear locally.
                    return dbManager.removeAllGroupMembers(groupId)
                            .andThen(dbManager.insertGroupMembers(refreshedMembers));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            loadFriendsWithGroupStatus(groupId, currentMode);
                            notifyGroupMemberRefresh(groupId);
                            actionMessage.setValue(successMessage);
                            actionSuccess.setValue(true);
                        },
                        throwable -> {
                            Log.e(TAG, "syncGroupMembersToLocal failed: " + throwable.getMessage(), throwable);
                            // A database failure is logged, but the outcome shown to the user is
                            // the same as on success.
                            loadFriendsWithGroupStatus(groupId, currentMode);
                            notifyGroupMemberRefresh(groupId);
                            actionMessage.setValue(successMessage);
                            actionSuccess.setValue(true);
                        }
                );
    }

    /**
     * Precedence: stored member nickname, then friend remark, then friend nickname, then the raw
     * id, so the result is never empty for a non-empty id.
     */
    private String resolveMemberNickname(GroupMemberEntity oldEntity, FriendEntity friend, String memberId) {
        if (oldEntity != null && !TextUtils.isEmpty(oldEntity.nickname)) {
            return oldEntity.nickname;
        }
        if (friend != null) {
            if (!TextUtils.isEmpty(friend.remark)) {
                return friend.remark;
            }
            if (!TextUtils.isEmpty(friend.nickname)) {
                return friend.nickname;
            }
        }
        return memberId;
    }

    /**
     * Falls back to an empty string rather than null when neither the stored row nor the friend
     * has an avatar.
     */
    private String resolveMemberAvatar(GroupMemberEntity oldEntity, FriendEntity friend) {
        if (oldEntity != null && !TextUtils.isEmpty(oldEntity.avatar)) {
            return oldEntity.avatar;
        }
        if (friend != null && !TextUtils.isEmpty(friend.avatar)) {
            return friend.avatar;
        }
        return "";
    }
}
