/*
 * Backs a group-details screen. Group, member and conversation rows are read from ChatDbManager on
 * the io scheduler, and the results are published to LiveData fields on the main thread. The
 * server calls (getGroupMemberList, quitGroup, dismissGroup) run first and hand off to local
 * methods on success. getGroupMemberList sets isOwnerLiveData before calling loadGroupMembers,
 * which reads that value to decide whether to add the REMOVE slot. Exit and dismiss rewrite member
 * rows and group status, then post on LiveDataBus keys that other screens also use. Several
 * operations need a conversation id built by parsing groupId as a long; when that fails, those
 * steps are skipped or reported as errors.
 */
package com.bratetra.chart.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.appBase.bean.GroupNumbersBean;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.event.GroupNameChangedEvent;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;
import com.bratetra.common.utils.LiveDataBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群資訊ViewModel
 */
public class GroupInfoVM extends BaseAiVm {

    // 群成員列表
    public MutableLiveData<List<GroupMemberBean>> membersLiveData = new MutableLiveData<>();
    
    // 載入狀態
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    
    // 錯誤訊息
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    
    // 是否是群主
    public MutableLiveData<Boolean> isOwnerLiveData = new MutableLiveData<>();
    
    // 退出/解散群組成功事件
    public MutableLiveData<Boolean> exitSuccessLiveData = new MutableLiveData<>();
    
    // 清空聊天記錄成功事件
    public MutableLiveData<Boolean> clearMessagesSuccessLiveData = new MutableLiveData<>();
    
    // 是否置頂（本地狀態）
    public MutableLiveData<Boolean> isPinnedLiveData = new MutableLiveData<>(false);

    // 群名稱（用於標題顯示）
    public MutableLiveData<String> groupNameLiveData = new MutableLiveData<>("");
    
    // 群狀態：0=正常, 1=已退出, 2=已解散
    public MutableLiveData<Integer> groupStatusLiveData = new MutableLiveData<>(0);
    
    // 常量定義
    private static final int MAX_DISPLAY_MEMBERS = 8; // 最多顯示8個頭像（包含添加/移除按鈕）
    /**
     * Role value in a member row that marks the owner. checkIsOwner compares against it, and
     * syncGroupMembersToLocal writes it for the server's owner id.
     */
    private static final int ROLE_OWNER = 2; // 群主角色
    /**
     * At or above this member count the ADD placeholder is omitted, and its slot goes to one more
     * member avatar.
     */
    private static final int MAX_GROUP_MEMBERS = 10; // 最大群成員數
    /** The member query of the last load; the next load ends it, so an older member list cannot come back over a newer one. */
    private io.reactivex.disposables.Disposable membersQuery;

    /**
     * Disposing the last member query stops its callback from writing to LiveData after
     * destruction; the other one-shot subscriptions in this class are not held in a field.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (membersQuery != null) membersQuery.dispose();
    }
    
    /**
     * 載入群成員
     * @param groupId 群ID
     * @param memberIds 群成員ID列表
     */
    public void loadGroupMembers(String groupId, List<Long> memberIds) {
        // Loading is switched off in both callbacks; on success it is switched off again on every
        // emission of the query.
        loadingLiveData.setValue(true);
        
        // The database manager is obtained from whichever activity is current at the moment of the
        // call.
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        
        // 從本地數據庫加載群成員
        if (membersQuery != null) membersQuery.dispose();
        // Each emission of local rows rebuilds the whole display list. When memberIds is non-empty
        // the rows only supply nickname and avatar; otherwise the rows are the member list.
        membersQuery = dbManager.getGroupMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localMembers -> {
                    loadingLiveData.setValue(false);
                    
                    // 將群成員ID轉換為GroupMemberBean列表
                    // 優先從本地數據庫獲取成員信息（包括nickname和avatar）
                    List<GroupMemberBean> members = new ArrayList<>();
                    
                    // 將Long類型的memberIds轉換為String，以便與本地數據庫匹配
                    List<String> memberIdStrings = new ArrayList<>();
                    // Null entries in memberIds are dropped, and the rest are turned into strings
                    // because the entity's memberId is a String.
                    if (memberIds != null) {
                        for (Long memberId : memberIds) {
                            if (memberId != null) {
                                memberIdStrings.add(String.valueOf(memberId));
                            }
                        }
                    }
                    
                    // When ids are given, order and membership follow memberIds, and an id with no
                    // local row still appears, named by its id with an empty avatar.
                    if (memberIdStrings != null && !memberIdStrings.isEmpty()) {
                        for (String memberId : memberIdStrings) {
                            // 從本地數據庫查找成員信息
                            GroupMemberEntity localMember = null;
                            // The lookup is a linear scan per id, so the cost grows with ids times
                            // local rows.
                            for (GroupMemberEntity entity : localMembers) {
                                if (TextUtils.equals(entity.memberId, memberId)) {
                                    localMember = entity;
                                    break;
                                }
                            }
                            
                            // When a local row exists but its nickname is empty, the name falls
                            // back to the row's memberId, which equals the id being matched.
                            String displayName = memberId; // 默認使用memberId作為名稱
                            String avatar = "";
                            
                            // 如果本地數據庫有該成員信息，使用nickname和avatar
                            if (localMember != null) {
                                if (!TextUtils.isEmpty(localMember.nickname)) {
                                    displayName = localMember.nickname;
                                } else {
                                    displayName = localMember.memberId;
                                }
                                avatar = localMember.avatar;
                            }
                            
                            GroupMemberBean member = new GroupMemberBean(
                                    memberId,
                                    displayName,
                                    ""
                            );
                            member.avatar = avatar;
                            members.add(member);
                        }
                    } else {
                        // 如果沒有memberIds，直接從本地數據庫讀取
                        for (GroupMemberEntity entity : localMembers) {
                            String displayName = !TextUtils.isEmpty(entity.nickname) 
                                    ? entity.nickname 
                                    : entity.memberId;
                            GroupMemberBean member = new GroupMemberBean(
                                    entity.memberId,
                                    displayName,
                                    ""
                            );
                            member.avatar = entity.avatar;
                            members.add(member);
                        }
                    }
                    
                    // 處理顯示：最多顯示8個頭像
                    // 成員頭像 + 添加按鈕（群未滿時）+ 移除按鈕（僅群主）
                    Boolean isOwner = isOwnerLiveData.getValue();
                    // isOwnerLiveData is read when the rows arrive, not when loadGroupMembers was
                    // called, so the owner value must already be set for the REMOVE placeholder to
                    // match.
                    boolean isOwnerValue = isOwner != null && isOwner;
                    
                    // 計算可顯示的成員數（減去按鈕數）
                    int availableSlots = MAX_DISPLAY_MEMBERS;
                    // Worked slots: 5 members and owner gives 8-1-1=6 slots, so 5 avatars plus ADD
                    // and REMOVE make 7 items. 12 members and not owner keeps 8 slots, 8 avatars
                    // and no placeholders. 9 members and owner gives 6 avatars plus ADD and
                    // REMOVE, 8 items.
                    if (members.size() < MAX_GROUP_MEMBERS) {
                        availableSlots--; // 需要添加按鈕
                    }
                    if (isOwnerValue) {
                        availableSlots--; // 需要移除按鈕
                    }
                    
                    List<GroupMemberBean> displayMembers = new ArrayList<>();
                    
                    // 添加成員頭像
                    int membersToShow = Math.min(members.size(), availableSlots);
                    if (membersToShow < 0) {
                        membersToShow = 0;
                    }
                    for (int i = 0; i < membersToShow; i++) {
                        displayMembers.add(members.get(i));
                    }
                    
                    // 添加"添加"按鈕（如果群成員未滿）
                    if (members.size() < MAX_GROUP_MEMBERS) {
                        // Placeholder entry identified by the id ADD instead of a real member id;
                        // it always follows the member avatars.
                        displayMembers.add(new GroupMemberBean(
                                "ADD",
                                "添加",
                                ""
                        ));
                    }
                    
                    // 添加"移除"按鈕（僅群主）
                    if (isOwnerValue) {
                        // REMOVE placeholder, appended last and only for the owner.
                        displayMembers.add(new GroupMemberBean(
                                "REMOVE",
                                "移除",
                                ""
                        ));
                    }
                    
                    // What is published is the trimmed display list with placeholders, not the
                    // full member list.
                    membersLiveData.setValue(displayMembers);
                    
                }, throwable -> {
                    // On failure membersLiveData keeps its previous value.
                    loadingLiveData.setValue(false);
                    android.util.Log.e("GroupInfoVM", "加載羣成員失敗: " + throwable.getMessage());
                    errorLiveData.setValue("加載羣成員失敗");
                });
    }

    /**
     * 載入群資訊（名稱）
     */
    public void loadGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        // Name and pin state come from two independent queries whose results can arrive in either
        // order.
        dbManager.getGroupById(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                    // A null name becomes empty text, so the title LiveData never receives null
                    // from here.
                    String name = group.name != null ? group.name : "";
                    groupNameLiveData.setValue(name);
                    
                    // 設置群狀態
                    groupStatusLiveData.setValue(group.status);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "加載羣信息失敗: " + throwable.getMessage());
                });

        // 同步置頂狀態
        String conversationId = buildGroupConversationId(groupId);
        // A non-numeric groupId yields no conversation id, so pin state falls back to unpinned
        // while the name query above still runs.
        if (TextUtils.isEmpty(conversationId)) {
            isPinnedLiveData.setValue(false);
            return;
        }
        dbManager.getConversationById(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conv -> {
                    // Any lookup error shows the group as unpinned.
                    isPinnedLiveData.setValue(conv.isTop);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "加載置頂狀態失敗: " + throwable.getMessage());
                    isPinnedLiveData.setValue(false);
                });
    }

    /**
     * 更新群名稱（本地）並通知會話列表刷新
     */
    public void updateGroupNameLocal(String groupId, String newGroupName) {
        // Both values must be non-empty; otherwise nothing is written and no event is posted.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(newGroupName)) return;
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        String conversationId = buildGroupConversationId(groupId);

        // Without a numeric group id, the conversation remark update becomes a no-op and only the
        // group row is renamed.
        Completable updateConversation = TextUtils.isEmpty(conversationId)
                ? Completable.complete()
                : dbManager.updateRemarkName(conversationId, newGroupName);

        // andThen starts the conversation update only after the group rename completes. If either
        // step fails, neither the LiveData nor the bus events are touched.
        dbManager.updateGroupName(groupId, newGroupName)
                .andThen(updateConversation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The group_name_changed and conversation_list_refresh bus keys are shared
                    // with other screens that react to these posts.
                    groupNameLiveData.setValue(newGroupName);
                    // 全局事件：群名稱變更（供聊天頁標題與其他頁面刷新）
                    LiveDataBus.get().with("group_name_changed", GroupNameChangedEvent.class)
                            .postValue(new GroupNameChangedEvent(groupId, newGroupName));
                    LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "更新羣名稱失敗: " + throwable.getMessage());
                    errorLiveData.setValue("更新羣名稱失敗");
                });
    }

    /**
     * 切換置頂狀態（本地會話置頂）
     */
    public void togglePinTop(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        Boolean current = isPinnedLiveData.getValue();
        // Null counts as unpinned, so the first toggle pins. The new value is computed before the
        // write and published only after the write succeeds.
        boolean newTop = current == null || !current;
        String conversationId = buildGroupConversationId(groupId);
        if (TextUtils.isEmpty(conversationId)) return;
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        dbManager.setTop(conversationId, newTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    isPinnedLiveData.setValue(newTop);
                    LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "更新置頂狀態失敗: " + throwable.getMessage());
                    errorLiveData.setValue("更新置頂狀態失敗");
                });
    }

    /**
     * 建立群聊 conversationId，groupId 無效時返回 null
     */
    private String buildGroupConversationId(String groupId) {
        // Long.parseLong throws for null, empty, non-numeric or out-of-range text, and every such
        // case is caught here; "123" yields an id, "abc" yields null.
        try {
            long parsedGroupId = Long.parseLong(groupId);
            return ConversationIdGenerator.generateGroupChatId(parsedGroupId);
        } catch (Exception e) {
            android.util.Log.e("GroupInfoVM", "groupId格式錯誤: " + groupId, e);
            return null;
        }
    }
    
    /**
     * 檢查當前用戶是否是群主
     * @param groupId 群ID
     */
    public void checkIsOwner(String groupId) {
        // 獲取當前用戶ID
        Long currentUserId = WebSocketManager.getInstance().getCurrentUserId();
        // With no current user id, the user is treated as not the owner.
        if (currentUserId == null) {
            isOwnerLiveData.setValue(false);
            return;
        }
        
        // 從本地數據庫檢查當前用戶的角色
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        // Owner status comes from the current user's local member row: a role equal to ROLE_OWNER
        // means owner, and a failed lookup gives false.
        dbManager.getGroupMember(groupId, String.valueOf(currentUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    boolean isOwner = member.role == ROLE_OWNER;
                    isOwnerLiveData.setValue(isOwner);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "檢查羣主失敗: " + throwable.getMessage());
                    isOwnerLiveData.setValue(false);
                });
    }
    
    /**
     * 退出或解散群組
     * @param groupId 群ID
     * @param isOwner 是否是群主
     */
    public void exitOrDismissGroup(String groupId, boolean isOwner) {
        Long currentUserId = WebSocketManager.getInstance().getCurrentUserId();
        if (currentUserId == null) {
            errorLiveData.setValue("用戶信息異常");
            return;
        }
        
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        
        // Dismiss removes every member row and sets status 2; exit removes only the current user's
        // row and sets status 1. In both, andThen runs the status write only after the removal
        // succeeds, so a failed removal leaves the status unchanged.
        if (isOwner) {
            // 群主解散群組：刪除所有群成員，並將群狀態更新為已解散（status=2）
            dbManager.removeAllGroupMembers(groupId)
                    .andThen(dbManager.updateGroupStatus(groupId, 2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // The status written to the database is mirrored into groupStatusLiveData,
                        // and the bus events are posted before exitSuccessLiveData is set.
                        android.util.Log.d("GroupInfoVM", "羣組解散成功，已更新羣狀態爲解散");
                        // 更新群狀態LiveData
                        groupStatusLiveData.setValue(2);
                        // 觸發會話列表刷新
                        LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                        // 觸發群組已退出事件
                        LiveDataBus.get().with("group_exited", String.class).postValue(groupId);
                        exitSuccessLiveData.setValue(true);
                    }, throwable -> {
                        android.util.Log.e("GroupInfoVM", "解散羣組失敗: " + throwable.getMessage());
                        errorLiveData.setValue("解散羣組失敗");
                    });
        } else {
            // 普通成員退出群組：刪除個人資訊，並將群狀態更新為已退出（status=1）
            dbManager.removeGroupMember(groupId, String.valueOf(currentUserId))
                    .andThen(dbManager.updateGroupStatus(groupId, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        android.util.Log.d("GroupInfoVM", "退出羣組成功，已更新羣狀態爲退羣");
                        // 更新群狀態LiveData
                        groupStatusLiveData.setValue(1);
                        // 觸發會話列表刷新
                        LiveDataBus.get().with("conversation_list_refresh").postValue(true);
                        // 觸發群組已退出事件
                        LiveDataBus.get().with("group_exited", String.class).postValue(groupId);
                        exitSuccessLiveData.setValue(true);
                    }, throwable -> {
                        android.util.Log.e("GroupInfoVM", "退出羣組失敗: " + throwable.getMessage());
                        errorLiveData.setValue("退出羣組失敗");
                    });
        }
    }
    
    /**
     * 清空聊天記錄
     * @param groupId 群ID
     */
    public void clearGroupMessages(String groupId) {
        // A non-numeric groupId is reported as the same clear failure, without any database call.
        String conversationId = buildGroupConversationId(groupId);
        if (TextUtils.isEmpty(conversationId)) {
            errorLiveData.setValue("清空聊天記錄失敗");
            return;
        }
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        dbManager.clearConversationMessages(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    android.util.Log.d("GroupInfoVM", "清空聊天記錄成功");
                    // Folders are deleted only after the message rows are cleared, on the main
                    // thread; a failed folder delete is only logged and does not stop the success
                    // event.
                    clearGroupChatFiles(groupId, conversationId);
                    clearMessagesSuccessLiveData.setValue(true);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "清空聊天記錄失敗: " + throwable.getMessage());
                    errorLiveData.setValue("清空聊天記錄失敗");
                });
    }
    
    /**
     * 解散群組（群主操作，調用服務器API）
     * @param groupId 群ID
     */
    public void dismissGroup(String groupId) {
        // Only onSuccess is overridden, so the local dismiss runs only after the server confirms;
        // failure handling is left to BaseCallBack.
        JGroupResponseHttp.instance().dismissGroup(groupId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String rtnMsg) {
                android.util.Log.d("GroupInfoVM", "羣組解散成功");
                // 服務器解散成功後，執行本地退出/解散操作
                exitOrDismissGroup(groupId, true);
            }
        });
    }
    
    /**
     * 退出群組（服務器操作）
     * 群主點「退出群聊」= 解散群組（使用 dismiss API）
     * 群成員點「退出群聊」=退出群組（使用 quit API）
     * @param groupId 群ID
     */
    public void quitGroup(String groupId) {
        // The server call is chosen from isOwnerLiveData, so it relies on getGroupMemberList or
        // checkIsOwner having set it; null is treated as an ordinary member.
        Boolean isOwner = isOwnerLiveData.getValue();
        if (isOwner != null && isOwner) {
            // 群主：調用解散群組API
            dismissGroup(groupId);
        } else {
            // 群成員：調用退出群組API
            JGroupResponseHttp.instance().quitGroup(groupId, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String rtnMsg) {
                    android.util.Log.d("GroupInfoVM", "羣組退出成功");
                    // 服務器退出成功後，執行本地退出操作
                    exitOrDismissGroup(groupId, false);
                }
            });
        }
    }

    private void clearGroupChatFiles(String groupId) {
        clearGroupChatFiles(groupId, buildGroupConversationId(groupId));
    }

    /**
     * Both the group id and the conversation id are tried as folder names under each of two base
     * directories, up to four deletions.
     */
    private void clearGroupChatFiles(String groupId, String conversationId) {
        String safeGroupId = sanitizeScopeId(groupId);
        String safeConversationId = sanitizeScopeId(conversationId);
        // Returns early only when both sanitized ids are empty; one empty id is skipped later in
        // deleteScopedFolder.
        if (TextUtils.isEmpty(safeGroupId) && TextUtils.isEmpty(safeConversationId)) {
            return;
        }
        Activity activity = ActicityUtils.getAppManager().currentActivity();
        // The files directory needs a Context, so nothing is deleted when no activity is current.
        if (activity == null) {
            return;
        }
        String appPrivateDir = new File(activity.getFilesDir(), ".saveFile").getAbsolutePath();
        String hiddenChartDir = FileMoveUtil.getHiddenFolderPath(activity, "chartDetail");

        deleteScopedFolder(activity, appPrivateDir, safeGroupId);
        deleteScopedFolder(activity, appPrivateDir, safeConversationId);
        deleteScopedFolder(activity, hiddenChartDir, safeGroupId);
        deleteScopedFolder(activity, hiddenChartDir, safeConversationId);
    }

    private void deleteScopedFolder(Context context, String baseDir, String scopeId) {
        if (context == null || TextUtils.isEmpty(baseDir) || TextUtils.isEmpty(scopeId)) {
            return;
        }
        File targetFolder = new File(baseDir, scopeId);
        // A folder that does not exist is silently skipped, so clearing twice is harmless.
        if (!targetFolder.exists()) {
            return;
        }
        boolean deleted = FileMoveUtil.deleteFolder(context, targetFolder.getAbsolutePath(), false);
        if (!deleted) {
            android.util.Log.w("GroupInfoVM", "會話文件夾刪除失敗: " + targetFolder.getAbsolutePath());
        }
    }

    private String sanitizeScopeId(String scopeId) {
        if (TextUtils.isEmpty(scopeId)) {
            return "";
        }
        // Every character other than letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "a b/c" becomes "a_b_c".
        return scopeId.replaceAll("[^a-zA-Z0-9._-]", "_");
    }
    
    /**
     * 同步群成員到本地數據庫
     * 更新整個群成員列表（先刪除舊成員，再插入新成員），確保本地數據與服務器一致
     */
    private void syncGroupMembersToLocal(String groupId, List<Long> memberIds, long ownerId) {
        // A missing or empty member list leaves local rows untouched, so an empty server reply
        // does not wipe the group.
        if (TextUtils.isEmpty(groupId) || memberIds == null || memberIds.isEmpty()) {
            return;
        }
        
        // Only the first emission of the local member query is used, or an empty list if it
        // completes without one. The group's member rows are then all deleted, and the rebuilt
        // list is inserted only after that deletion completes.
        ChatDbManager dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
        
        // 先獲取本地現有成員，構建memberId -> 本地成員實體的映射（用於保留nickname和avatar）
        dbManager.getGroupMembers(groupId)
                .first(new ArrayList<>())
                .flatMapCompletable(localMembers -> {
                    // 構建memberId -> 本地成員實體的映射
                    Map<String, GroupMemberEntity> localMemberMap = new HashMap<>();
                    for (GroupMemberEntity localMember : localMembers) {
                        if (localMember != null && !TextUtils.isEmpty(localMember.memberId)) {
                            localMemberMap.put(localMember.memberId, localMember);
                        }
                    }
                    
                    // 構建新的成員實體列表
                    List<GroupMemberEntity> newEntities = new ArrayList<>();
                    // One timestamp is shared by every entity in this sync: it is updatedAt for
                    // all of them and joinedAt for newcomers.
                    long currentTime = System.currentTimeMillis();
                    for (Long memberId : memberIds) {
                        if (memberId == null) {
                            continue;
                        }
                        String memberIdStr = String.valueOf(memberId);
                        
                        // 優先從本地數據庫獲取現有成員信息（保留nickname和avatar）
                        GroupMemberEntity localMember = localMemberMap.get(memberIdStr);
                        GroupMemberEntity entity = new GroupMemberEntity();
                        entity.groupId = groupId;
                        entity.memberId = memberIdStr;
                        // Role is ROLE_OWNER only for the member matching a positive ownerId; an
                        // ownerId of 0, as given for a null server reply, marks nobody as owner.
                        entity.role = (ownerId > 0 && memberId == ownerId) ? ROLE_OWNER : 0;
                        
                        // 優先使用本地nickname，沒有本地記錄時使用memberId
                        entity.nickname = localMember != null ? localMember.nickname : memberIdStr;
                        
                        // 優先使用本地avatar
                        entity.avatar = localMember != null ? localMember.avatar : "";
                        
                        // 如果是新成員，設置加入時間；否則保留原有時間
                        entity.joinedAt = localMember != null && localMember.joinedAt > 0 ? localMember.joinedAt : currentTime;
                        entity.updatedAt = currentTime;
                        
                        newEntities.add(entity);
                    }
                    
                    // 先刪除該群組的所有舊成員，再插入新成員，確保數據一致
                    return dbManager.removeAllGroupMembers(groupId)
                            .andThen(dbManager.insertGroupMembers(newEntities));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // This only logs; the sync does not touch membersLiveData, which
                    // loadGroupMembers fills separately.
                    android.util.Log.d("GroupInfoVM", "羣成員已同步到本地: groupId=" + groupId);
                }, throwable -> {
                    android.util.Log.e("GroupInfoVM", "羣成員同步本地失敗: " + throwable.getMessage());
                });
    }
    
    /**
     * 從服務器獲取群成員列表
     * @param groupId 群ID
     */
    public void getGroupMemberList(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        JGroupResponseHttp.instance().getGroupMembers(groupId, new BaseCallBack<GroupNumbersBean>() {
            @Override
            protected void onSuccess(GroupNumbersBean data) {
                android.util.Log.d("GroupInfoVM", "獲取羣組成員列表成功");
                
                // 檢查是否是群主
                Long currentUserId = WebSocketManager.getInstance().getCurrentUserId();
                // A null reply gives ownerId 0 and null memberIds. The sync is then skipped, and
                // loadGroupMembers shows all local rows.
                long ownerId = data != null ? data.getOwner() : 0;
                boolean isOwner = currentUserId != null && ownerId == currentUserId;
                // The owner flag is set before loadGroupMembers, so the REMOVE placeholder
                // reflects this reply.
                isOwnerLiveData.setValue(isOwner);
                
                // 同步群成員到本地數據庫（包含群主ID，用於設置群主角色）
                List<Long> memberIds = data != null ? data.getMemberIds() : null;
                // The sync runs asynchronously and is not awaited. loadGroupMembers receives the
                // server ids directly, so the displayed set follows the server, while names and
                // avatars come from whatever rows the query returns.
                syncGroupMembersToLocal(groupId, memberIds, ownerId);
                
                // 加載群成員列表（使用已更新的成員ID列表）
                loadGroupMembers(groupId, memberIds);
            }
            
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                android.util.Log.e("GroupInfoVM", "獲取羣組成員列表失敗: " + msg + ", code=" + code);
                // On failure the user is treated as not the owner, and the grid is rebuilt from
                // all local rows.
                isOwnerLiveData.setValue(false);
                errorLiveData.setValue(TextUtils.isEmpty(msg) ? "獲取羣成員失敗" : msg);
                // 即使API失敗，也嘗試從本地加載群成員列表
                loadGroupMembers(groupId, null);
            }
        });
    }

}
