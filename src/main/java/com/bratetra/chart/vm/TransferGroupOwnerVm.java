/*
 * Backs the screens that pick people for a new group or a new group owner, loading candidates from
 * the local chat database into memberList and keeping the user's picks in memory. Friends (for
 * group creation) or group members minus the current user (for transfer) become GroupMemberBean
 * rows with an A–Z or "#" index letter. Multi-select state is kept twice, as selectedMembers for
 * order and selectedMemberIds for lookup, and every add, remove or clear updates both and then
 * republishes selectedCount. Group creation calls the server first and, only on a usable group id,
 * writes group, conversation, members and a system message locally before sending that message
 * over the WebSocket. Owner transfer calls the server, then fixes owner roles in the local
 * database.
 */
package com.bratetra.chart.vm;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrovio.lib_http.http.BaseCallBack;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.appBase.bean.CreateGroupBean;
import com.bratetra.appBase.bean.CreateGroupResult;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.bean.TransferOwnerResult;
import com.bratetra.appBase.resp.java.JGroupResponseHttp;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.ConversationEntity;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.util.ConversationIdGenerator;
import com.bratetra.common.utils.ActicityUtils;
import com.tencent.mmkv.MMKV;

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

/**
 * 轉讓群主 ViewModel
 * 
 * 功能：
 * 1. 從本地數據庫加載群成員列表或好友列表
 * 2. 管理多選狀態（支持多選模式）
 * 3. 支持全選、反選選項
 * 4. 提供成員的增刪改查方法
 * 5. 創建群組並保存到本地數據庫
 * 6. 轉讓群主
 */
public class TransferGroupOwnerVm extends BaseAiVm {
    private static final String TAG = "TransferGroupOwnerVm";
    
    // 群成員列表
    public MutableLiveData<List<GroupMemberBean>> memberList = new MutableLiveData<>(new ArrayList<>());
    
    // 選中的成員數量
    public MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
    
    // 創建群組結果
    public MutableLiveData<CreateGroupResult> createGroupResult = new MutableLiveData<>();
    
    // Transfer owner result
    public MutableLiveData<TransferOwnerResult> transferOwnerResult = new MutableLiveData<>();
    
    // 當前選中的成員（單選模式）
    private GroupMemberBean selectedMember;
    
    // 多選模式：存儲選中的成員列表
    private List<GroupMemberBean> selectedMembers = new ArrayList<>();
    
    // 多選模式：使用 Set 快速查找選中的成員（通過 userId）
    private Set<String> selectedMemberIds = new java.util.HashSet<>();
    
    // 最大群成員數量限制（包含自己）
    private static final int MAX_GROUP_MEMBERS = 10;
    
    // 数据库管理器
    private ChatDbManager dbManager;

    /**
     * The database manager is fetched once, using the activity current at construction time, so
     * this ViewModel should be created while an activity is in the foreground.
     */
    public TransferGroupOwnerVm() {
        super();
        // Initialize ChatDbManager
        dbManager = ChatDbManager.getInstance(ActicityUtils.getAppManager().currentActivity());
    }

    /**
     * Adds nothing beyond the base class lifecycle handling.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    /**
     * Load friends from local database for group creation
     * Uses ChatDbManager.getAllFriends() which returns List<FriendEntity>
     */
    public void loadFriendsForCreateGroup() {
        // The query runs on the RxJava io scheduler and the result is delivered on the main
        // thread, which lets setValue be used, since LiveData only allows setValue on the main
        // thread.
        Log.d(TAG, "Loading friends from database for group creation...");
        
        // Use existing getAllFriends() method which returns List<FriendEntity>
        dbManager.getAllFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> {
                    Log.d(TAG, "Loaded " + friends.size() + " friends from database");
                    
                    // Convert FriendEntity to GroupMemberBean for UI display
                    List<GroupMemberBean> members = convertToGroupMembers(friends);
                    // Replaces the whole list, so any earlier selection may refer to rows no
                    // longer shown; selection state is not cleared here.
                    memberList.setValue(members);
                }, throwable -> {
                    Log.e(TAG, "Failed to load friends: " + throwable.getMessage());
                    // On failure an empty list is published so observers still get a value and the
                    // screen can leave its loading state.
                    memberList.setValue(new ArrayList<>());
                });
    }
    
    /**
     * 從本地數據庫加載群成員列表（用於轉讓群主）
     * @param groupId 群組ID
     */
    public void loadGroupMembersForTransfer(String groupId) {
        Log.d(TAG, "Loading group members for transfer owner...");
        
        // 獲取當前用戶ID，用於過濾自己
        MMKV kv = MMKV.defaultMMKV();
        // The current user id comes from the default MMKV store under "userId"; if it is missing
        // the empty string is used and no member will match it.
        String currentUserId = kv.getString("userId", "");
        
        // 從數據庫獲取群成員
        dbManager.getGroupMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupMemberEntities -> {
                    Log.d(TAG, "Loaded " + groupMemberEntities.size() + " group members");
                    
                    // 轉換為 GroupMemberBean，過濾掉自己
                    List<GroupMemberBean> members = new ArrayList<>();
                    for (GroupMemberEntity entity : groupMemberEntities) {
                        // 過濾掉自己
                        if (entity.memberId.equals(currentUserId)) {
                            continue;
                        }
                        
                        // 使用 nickname，如果沒有則使用 memberId
                        String displayName = (entity.nickname != null && !entity.nickname.isEmpty()) 
                                ? entity.nickname 
                                : entity.memberId;
                        
                        // 獲取首字母
                        String firstLetter = getFirstLetter(displayName);
                        
                        // Display name falls back to memberId when nickname is null or empty, so a
                        // member with no nickname is listed under "#" unless the id starts with a
                        // Latin letter.
                        GroupMemberBean member = new GroupMemberBean(
                                entity.memberId,
                                displayName,
                                firstLetter
                        );
                        members.add(member);
                    }
                    
                    memberList.setValue(members);
                }, throwable -> {
                    Log.e(TAG, "Failed to load group members: " + throwable.getMessage());
                    memberList.setValue(new ArrayList<>());
                });
    }
    
    /**
     * Convert FriendEntity list to GroupMemberBean list for UI display
     */
    private List<GroupMemberBean> convertToGroupMembers(List<FriendEntity> friends) {
        // Remark wins over nickname when non-empty; keyId becomes the userId later used as the
        // participant id, so it must be the numeric id the create-group request expects.
        List<GroupMemberBean> members = new ArrayList<>();
        for (FriendEntity friend : friends) {
            // Use remark if available, otherwise nickname
            String displayName = (friend.remark != null && !friend.remark.isEmpty()) 
                ? friend.remark 
                : friend.nickname;
            
            // Get first letter for index
            String firstLetter = getFirstLetter(displayName);
            
            GroupMemberBean member = new GroupMemberBean(
                friend.keyId,      // userId
                displayName,       // name
                firstLetter        // index
            );
            members.add(member);
        }
        return members;
    }
    
    /**
     * Get first letter of a string for index
     */
    private String getFirstLetter(String text) {
        // Only an ASCII Latin first letter gets its own index: "alice" gives "A", while "張三",
        // "1abc", null or "" all give "#".
        if (text == null || text.isEmpty()) return "#";
        char firstChar = text.charAt(0);
        if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
            return String.valueOf(firstChar).toUpperCase();
        }
        return "#";
    }
    
    /**
     * 設置選中的成員（供 Adapter 調用）
     */
    public void setSelectedMember(GroupMemberBean member) {
        // Single-select state is independent of the multi-select list and set; only
        // clearSelectedMembers resets both.
        this.selectedMember = member;
    }
    
    /**
     * 獲取選中的成員
     */
    public GroupMemberBean getSelectedMember() {
        return selectedMember;
    }
    
    // ========== 多選模式相關方法 ==========
    
    /**
     * 添加選中的成員（多選模式）
     * @param member 要添加的成員
     */
    public void addSelectedMember(GroupMemberBean member) {
        // A null member or userId is ignored because userId is the key for the set lookup.
        if (member == null || member.userId == null) {
            return;
        }
        
        // 避免重複添加
        if (!selectedMemberIds.contains(member.userId)) {
            // The list and the set are updated together so that getSelectedMembers and
            // isMemberSelected agree; the contains check keeps each userId at most once in both.
            selectedMembers.add(member);
            selectedMemberIds.add(member.userId);
            updateSelectedCount();
        }
    }
    
    /**
     * 移除選中的成員（多選模式）
     * @param member 要移除的成員
     */
    public void removeSelectedMember(GroupMemberBean member) {
        if (member == null || member.userId == null) {
            return;
        }
        
        if (selectedMemberIds.contains(member.userId)) {
            // Because additions reject duplicate ids, the loop below finds at most one entry and
            // stops at the first match.
            selectedMemberIds.remove(member.userId);
            // 從列表中移除（通過 userId 查找）
            for (int i = 0; i < selectedMembers.size(); i++) {
                if (member.userId.equals(selectedMembers.get(i).userId)) {
                    selectedMembers.remove(i);
                    break;
                }
            }
            updateSelectedCount();
        }
    }
    
    /**
     * 檢查成員是否被選中（多選模式）
     * @param member 要檢查的成員
     * @return 如果被選中返回 true，否則返回 false
     */
    public boolean isMemberSelected(GroupMemberBean member) {
        if (member == null || member.userId == null) {
            return false;
        }
        // Lookup is by userId only, so two bean instances with the same id count as the same
        // selection.
        return selectedMemberIds.contains(member.userId);
    }
    
    /**
     * 獲取所有選中的成員列表（多選模式）
     * @return 選中的成員列表
     */
    public List<GroupMemberBean> getSelectedMembers() {
        // Returns a copy in selection order, so callers cannot alter the internal list.
        return new ArrayList<>(selectedMembers);
    }
    
    /**
     * 獲取所有選中的成員 ID 列表（多選模式）
     * @return 選中的成員 ID 列表
     */
    public List<String> getSelectedMemberIds() {
        // Copied from the HashSet, so order is unspecified and need not match getSelectedMembers.
        return new ArrayList<>(selectedMemberIds);
    }
    
    /**
     * 獲取選中的成員數量（多選模式）
     * @return 選中的成員數量
     */
    public int getSelectedMemberCount() {
        return selectedMembers.size();
    }
    
    /**
     * 更新選中成員數量
     */
    private void updateSelectedCount() {
        // Uses setValue, so every caller that changes the selection must run on the main thread.
        selectedCount.setValue(selectedMembers.size());
    }
    
    /**
     * 清空所有選中的成員（多選模式）
     */
    public void clearSelectedMembers() {
        selectedMembers.clear();
        selectedMemberIds.clear();
        selectedMember = null; // 同時重置單選模式的選中狀態
        updateSelectedCount();
    }
    
    /**
     * 檢查是否有選中的成員（多選模式）
     * @return 如果有選中的成員返回 true，否則返回 false
     */
    public boolean hasSelectedMembers() {
        return !selectedMembers.isEmpty();
    }
    
    /**
     * 添加多個成員到選中列表（多選模式）
     * @param members 要添加的成員列表
     */
    public void addSelectedMembers(List<GroupMemberBean> members) {
        // Each member goes through addSelectedMember, so nulls and already selected ids are
        // skipped and selectedCount is published once per member actually added.
        if (members == null || members.isEmpty()) {
            return;
        }
        
        for (GroupMemberBean member : members) {
            addSelectedMember(member);
        }
    }
    
    /**
     * 全選所有成員（多選模式）
     */
    public void selectAll() {
        // Adds only members not already chosen and never removes anything, so earlier picks stay
        // selected; a null list leaves the selection untouched.
        List<GroupMemberBean> allMembers = memberList.getValue();
        if (allMembers == null) {
            return;
        }
        // 使用 addSelectedMembers 方法批量添加所有成員
        addSelectedMembers(allMembers);
    }
    
    /**
     * 反選：選中未選中的，取消選中已選中的（多選模式）
     */
    public void invertSelection() {
        // The old ids are copied before clearing because clearSelectedMembers empties
        // selectedMemberIds. Example: members 1, 2, 3 with 1 selected gives a snapshot {1}, an
        // empty selection, then 2 and 3 added, leaving {2, 3}; the single-select member is reset
        // as well.
        List<GroupMemberBean> allMembers = memberList.getValue();
        if (allMembers == null) {
            return;
        }
        
        // 保存當前選中的成員 ID 集合（用於反選計算）
        java.util.Set<String> currentSelectedIds = new java.util.HashSet<>(selectedMemberIds);
        
        // 清空當前選中列表
        clearSelectedMembers();
        
        // 遍歷所有成員，選中那些之前未選中的成員
        for (GroupMemberBean member : allMembers) {
            if (!currentSelectedIds.contains(member.userId)) {
                addSelectedMember(member);
            }
        }
    }
    
    /**
     * Create a new group and save to local database
     * 
     * @param groupTitle 群組名稱（可選）
     */
    public void createGroupAndSaveToLocal(String groupTitle) {
        // An empty selection fails at once with a result and sends no request.
        if (selectedMembers.isEmpty()) {
            createGroupResult.setValue(new CreateGroupResult(false, "請選擇羣成員", null, null, null));
            return;
        }
        
        // 获取当前用户ID，计算总成员数（包括自己）
        MMKV kv = MMKV.defaultMMKV();
        String myUserId = kv.getString("userId", "");
        // The limit counts the creator too: 9 selected gives 10 and passes, while 10 selected
        // gives 11 and is rejected.
        int totalMemberCount = selectedMembers.size() + 1; // +1 for current user
        
        if (totalMemberCount > MAX_GROUP_MEMBERS) {
            createGroupResult.setValue(new CreateGroupResult(false, "一個羣最多10人", null, null, null));
            return;
        }
        
        // Generate group title from selected members if not provided
        String finalGroupTitle = (groupTitle != null && !groupTitle.trim().isEmpty()) 
            ? groupTitle.trim() 
            : generateGroupTitle(selectedMembers);
        
        // Build participant IDs list
        List<Long> participantIds = new ArrayList<>();
        // Non-numeric ids are logged and dropped, so the request can carry fewer participants than
        // were selected.
        for (GroupMemberBean member : selectedMembers) {
            try {
                // Parse userId as Long; invalid IDs are skipped
                participantIds.add(Long.parseLong(member.userId));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid member ID: " + member.userId);
            }
        }
        
        // Effective final groupTitle for use in lambdas
        final String effectiveGroupTitle = finalGroupTitle;
        
        // Call API to create group
        JGroupResponseHttp.instance().createGroup(effectiveGroupTitle, participantIds, new BaseCallBack<CreateGroupBean>() {
            // selectedMembers is read again when this callback runs, so the selection should stay
            // unchanged until createGroupResult fires. Only the success path is handled in this
            // callback.
            @Override
            protected void onSuccess(CreateGroupBean res) {
                // 获取groupId
                Long groupId = res.getGroupId();
                
                // Check if groupId is valid
                if (groupId == 0) {
                    // 服务器未返回群组ID，不保存到本地数据库
                    createGroupResult.setValue(new CreateGroupResult(false, "創建羣聊失敗：服務器未返回羣組ID", null, null, null));
                    return;
                }
                
                // Generate conversation ID
                String conversationId = ConversationIdGenerator.generateGroupChatId(groupId);
                
                // Create ConversationEntity
                ConversationEntity conversation = new ConversationEntity();
                // The conversation row is keyed by the "group_" prefix plus the numeric group id,
                // with type 1 meaning group and the timestamp set now so it sorts as the latest
                // chat.
                conversation.conversationId = "group_" + groupId;
                conversation.type = 1; // 1=group
                conversation.peerKeyId = String.valueOf(groupId);
                conversation.title = effectiveGroupTitle;
                conversation.avatar = "";
                conversation.pinned = 0;
                conversation.mute = 0;
                conversation.draft = "";
                conversation.unreadCount = 0;
                conversation.lastMsgId = "";
                conversation.lastMsgPreview = "";
                conversation.lastMsgJson = "";
                conversation.lastTs = System.currentTimeMillis();
                conversation.updatedAt = System.currentTimeMillis();
                
                // Create GroupEntity
                GroupEntity groupEntity = new GroupEntity();
                groupEntity.groupId = String.valueOf(groupId);
                groupEntity.name = effectiveGroupTitle;
                groupEntity.avatar = ""; // Use default avatar
                // The creator is recorded as owner, and the member count is the selection size
                // plus one, matching the limit check above.
                groupEntity.ownerId = myUserId;
                groupEntity.notice = "";
                groupEntity.memberCount = selectedMembers.size() + 1; // +1 for current user
                groupEntity.joinNeedApproval = 0;
                groupEntity.muteAll = 0;
                groupEntity.extraJson = "";
                groupEntity.updatedAt = System.currentTimeMillis();
                
                // Create GroupMemberEntity list
                List<GroupMemberEntity> groupMembers = new ArrayList<>();
                
                // Add current user as owner
                GroupMemberEntity currentUserMember = new GroupMemberEntity();
                // The creator gets role 2 (owner), and since no profile name is at hand here, the
                // user id is used as nickname.
                currentUserMember.groupId = String.valueOf(groupId);
                currentUserMember.memberId = myUserId;
                currentUserMember.role = 2; // owner
                currentUserMember.nickname = myUserId;
                currentUserMember.avatar = ""; // Use default avatar
                currentUserMember.joinedAt = System.currentTimeMillis();
                currentUserMember.updatedAt = System.currentTimeMillis();
                groupMembers.add(currentUserMember);
                
                // Add other members
                for (GroupMemberBean member : selectedMembers) {
                    GroupMemberEntity memberEntity = new GroupMemberEntity();
                    memberEntity.groupId = String.valueOf(groupId);
                    memberEntity.memberId = member.userId;
                    // Every selected person is stored with role 0 (member) and their display name
                    // from the list as nickname.
                    memberEntity.role = 0; // member
                    memberEntity.nickname = member.name;
                    memberEntity.avatar = ""; // Use default avatar
                    memberEntity.joinedAt = System.currentTimeMillis();
                    memberEntity.updatedAt = System.currentTimeMillis();
                    groupMembers.add(memberEntity);
                }
                
                // Build group-created system message so that IM core can push via socket
                MessageBean groupCreatedMsg = buildGroupCreatedMessage(
                        effectiveGroupTitle,
                        groupId,
                        conversationId,
                        myUserId
                );

                // Save to local database in correct order:
                // 1. Save group first (master table)
                // 2. Save conversation
                // 3. Save group members
                // 4. Save group-created system message
                final MessageBean finalGroupCreatedMsg = groupCreatedMsg;
                // andThen runs each write only after the previous one completes, so the group row
                // exists before rows that refer to it; the first error skips the remaining writes
                // and the WebSocket send and goes to the error handler. doOnComplete sits upstream
                // of observeOn, so the send happens before the switch to the main thread and
                // before the success result is set.
                dbManager.insertGroup(groupEntity)
                        .andThen(dbManager.insertConversation(conversation))
                        .andThen(dbManager.insertGroupMembers(groupMembers))
                        .andThen(dbManager.saveMessage(finalGroupCreatedMsg))
                        .doOnComplete(() -> {
                            // DB 保存完成后，再通过 WebSocket 通知后台
                            sendGroupCreatedMessage(finalGroupCreatedMsg);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // The result carries the generated conversation id, the final title
                            // and the group id as a string, for the caller to open the new chat.
                            Log.d(TAG, "Group created successfully: " + conversationId);
                            createGroupResult.setValue(new CreateGroupResult(
                                    true,
                                    "創建羣聊成功",
                                    conversationId,
                                    effectiveGroupTitle,
                                    String.valueOf(groupId)
                            ));
                        }, throwable -> {
                            // The server group already exists at this point, so a local write
                            // failure is reported as a failure even though the group was created
                            // remotely.
                            Log.e(TAG, "Failed to save group to database: " + throwable.getMessage());
                            createGroupResult.setValue(new CreateGroupResult(false, "創建羣聊失敗: " + throwable.getMessage(), null, null, null));
                        });
            }
        });
    }
    
    /**
     * Generate group title from selected members
     */
    private String generateGroupTitle(List<GroupMemberBean> members) {
        // Uses at most the first three names joined by "、", and adds a head count only past three.
        // Example: A, B, C, D gives "A、B、C等5人", where 5 is four selected plus the creator; A, B, C
        // gives "A、B、C".
        if (members.isEmpty()) return "新羣組";
        
        StringBuilder title = new StringBuilder();
        int count = Math.min(3, members.size());
        for (int i = 0; i < count; i++) {
            if (i > 0) title.append("、");
            title.append(members.get(i).name);
        }
        if (members.size() > 3) {
            title.append("等").append(members.size() + 1).append("人");
        }
        return title.toString();
    }

    /**
     * 构建群聊创建成功系统消息
     */
    private MessageBean buildGroupCreatedMessage(String groupTitle,
                                                 Long groupId,
                                                 String conversationId,
                                                 String myUserId) {
        // Message type 0 and msgType "TEXT" make it a plain text message whose content is the
        // title followed by the created notice, marked as sent by self.
        MessageBean sysMsg = new MessageBean();
        sysMsg.messageType = 0; // MESSAGE_TYPE_TEXT
        sysMsg.msgType = "TEXT";
        sysMsg.content = groupTitle + "已創建成功";
        sysMsg.isSelf = true;
        // time is a display string of hours and minutes in the device locale; ts below holds the
        // full epoch milliseconds.
        sysMsg.time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

        // 生成 messageId / clientMsgId
        sysMsg.clientMsgId = UUID.randomUUID().toString();
        // One UUID serves as both the client id and the message id, because no server id exists
        // yet.
        sysMsg.messageId = sysMsg.clientMsgId;

        // 会话 & 群信息
        sysMsg.chatType = "GROUP";
        // The group id and generated conversation id link this message to the new group chat.
        sysMsg.groupId = groupId;
        sysMsg.conversationId = conversationId;

        // 发送方信息
        sysMsg.fromKeyId = (myUserId == null || myUserId.isEmpty())
                ? null
                : Long.valueOf(Long.parseLong(myUserId));

        // 时间与状态
        sysMsg.ts = System.currentTimeMillis();
        // State is set to 1 before saving, and body is built last so it is derived after every
        // field above has been set.
        sysMsg.messageState = 1;

        // 序列化 body 字段，便于入库和传输
        sysMsg.body = sysMsg.buildBodyJson();
        return sysMsg;
    }

    /**
     * 通过 WebSocket 将群聊创建成功系统消息发送给后台
     */
    private void sendGroupCreatedMessage(MessageBean groupCreatedMsg) {
        // A null message is ignored so nothing is sent.
        if (groupCreatedMsg == null) {
            return;
        }
        // Exceptions are caught and logged so a send failure cannot surface in doOnComplete and
        // turn a completed database save into an error result.
        try {
            WebSocketManager.getInstance().sendMessage(groupCreatedMsg);
        } catch (Exception e) {
            Log.e(TAG, "sendGroupCreatedMessage failed: " + e.getMessage());
        }
    }

    /**
     * 轉讓群主
     * 調用 transferOwner API 並更新本地數據庫
     * @param groupId 群組 ID
     * @param newOwnerId 新群主的用戶 ID（memberId）
     */
    public void transferOwner(String groupId, Long newOwnerId) {
        

        // Only the success path is handled here; on success the local roles are updated before a
        // result is published.
        JGroupResponseHttp.instance().transferOwner(groupId, newOwnerId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String res) {
                Log.d(TAG, "Transfer owner success, updating local database...");
                
                // 更新本地數據庫中的群成員角色
                // 需要將舊群主角色改為成員，新群主角色改為群主
                // 使用 ensureSingleOwner 來確保只有一個群主，並更新新舊群主的角色
                dbManager.ensureSingleOwner(groupId, String.valueOf(newOwnerId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.d(TAG, "Local database updated successfully");
                            transferOwnerResult.postValue(new TransferOwnerResult(
                                    true,
                                    "轉讓羣主成功"
                            ));
                        }, throwable -> {
                            Log.e(TAG, "Failed to update local database: " + throwable.getMessage());
                            // 即使本地數據庫更新失敗，也認為 API 調用成功
                            transferOwnerResult.postValue(new TransferOwnerResult(
                                    true,
                                    "轉讓羣主成功"
                            ));
                        });
            }
        });
    }
}
