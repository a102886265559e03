/*
 * Shows a group chat's settings screen. It reads groupId and groupName from the launching intent,
 * asks GroupInfoVM for the members and group details, and renders members in a five-column grid.
 * Each grid cell resolves its member's display name and avatar from the local chat database on one
 * background thread, then posts the result back to the main thread. VM LiveData outputs and
 * several LiveDataBus keys drive the view: the owner flag switches the transfer and exit/dismiss
 * controls, while a non-zero group status, a successful quit or a matching group_exited event all
 * lead into setExitedGroupState. The hasExitedGroup flag set there is checked by the click
 * handlers so no further group action starts after leaving.
 */
package com.bratetra.chart.ac;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.chart.databinding.ActivityGroupInfoBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.dialog.GroupDialogHelper;
import com.bratetra.chart.vm.GroupInfoVM;
import com.bratetra.common.adapter.BaseMultiAdapter;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;

public class GroupInfoActivity extends BaseAiVBActivity<GroupInfoVM, ActivityGroupInfoBinding> {

    /**
     * Grid adapter with one view type; list entries whose userId is ADD or REMOVE are drawn as
     * action cells instead of members.
     */
    private BaseMultiAdapter<GroupMemberBean> memberAdapter;
    /**
     * Read once from the intent and may be null or empty; the loads and most actions check for
     * that before using it.
     */
    private String groupId;
    /**
     * Starts as the intent extra and is replaced by each groupNameLiveData emission, so the rename
     * dialog and the member list screen get the latest loaded name.
     */
    private String groupName;
    /**
     * Until isOwnerLiveData delivers a value the screen behaves as for a non-owner: the remove
     * cell refuses and the exit dialog uses exit wording.
     */
    private boolean isOwner = false;
    /** 退出群后使用的游离状态标记，避免再次触发业务操作 */
    private boolean hasExitedGroup = false;
    /**
     * Lets onResume skip its first call, because initData has already requested the initial data.
     */
    private boolean isFirstResume = true;

    // 线程池用于异步查询数据库，避免阻塞主线程
    private final java.util.concurrent.ExecutorService ioExecutor = 
        java.util.concurrent.Executors.newSingleThreadExecutor();
    /**
     * Posts background lookup results back to the main looper, where view bindings and Glide
     * requests are made.
     */
    private final android.os.Handler mainHandler = 
        new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    protected void initData() {
        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getStringExtra("groupId");
        
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(R.string.group_info));

        // The intent name is shown right away; a later groupNameLiveData value overwrites it.
        if (!TextUtils.isEmpty(groupName)) {
            mBind.tvGroupName.setText(groupName);
        }
        
        // The adapter is created before observeViewModel registers the members observer, which
        // calls submitList on it without a null check.
        setupMemberRecyclerView();
        observeViewModel();

        // Without a group id nothing is requested, so the grid stays empty and only the intent
        // name is shown.
        if (!TextUtils.isEmpty(groupId)) {
            mViewModel.getGroupMemberList(groupId);
            mViewModel.loadGroupInfo(groupId);
        }

        // Each listener here first returns if the group was left, so no screen opens and no
        // request is sent after setExitedGroupState.
        mBind.llViewMoreMembers.setOnClickListener(v -> {
            if (hasExitedGroup) {
                return;
            }
            Navi.path("/chart/GroupMemberListActivity")
                .withString("groupId", groupId)
                .withString("groupName", groupName)
                .navigation();
        });
        
        // 群聊名称
        mBind.llGroupName.setOnClickListener(v -> {
            // The exited-group and empty-id checks for renaming sit inside
            // showEditGroupNameDialog, which also toasts when the group was left.
            showEditGroupNameDialog();
        });
        // 置顶开关
        mBind.llPinTop.setOnClickListener(v -> {
            // Only asks the VM to toggle; the switch image changes when isPinnedLiveData emits,
            // not here.
            if (hasExitedGroup || TextUtils.isEmpty(groupId)) {
                return;
            }
            mViewModel.togglePinTop(groupId);
        });

        mBind.llFriendRequests.setOnClickListener(v ->  {if (hasExitedGroup) return;Navi.path("/chart/FriendRequestsActivity").navigation();});
       //清空聊天记录
        mBind.llClearMessages.setOnClickListener(v -> {
            if (hasExitedGroup) {
                return;
            }
            showClearMessagesDialog();
        });

        // Opens the transfer screen with a type extra; a later group_owner_transferred event
        // carrying this id reloads info and members in observeViewModel.
        mBind.btnTransferOwner.setOnClickListener(v -> {
            if (hasExitedGroup) {
                return;
            }
            Navi.path("/chart/TransferGroupOwnerActivity")
                    .withString("type", "TRANSFER_GROUP_OWNER")
                    .withString("groupId", groupId)
                    .navigation();
        });
        // One button both quits and dismisses; showExitGroupDialog picks the wording from isOwner.
        mBind.btnExitGroup.setOnClickListener(v -> {
            if (hasExitedGroup) {
                return;
            }
            showExitGroupDialog();
        });
    }

    /**
     * Observers use this activity as lifecycle owner, so VM outputs reach the view only while it
     * is active.
     */
    private void observeViewModel() {
        mViewModel.membersLiveData.observe(this, members -> {
            if (members != null) {
                // Null emissions keep the previous grid; otherwise a new ArrayList copy of the
                // members is given to the adapter.
                memberAdapter.submitList(new java.util.ArrayList<>(members));
            }
        });

        mViewModel.loadingLiveData.observe(this, isLoading -> {
        });

        mViewModel.errorLiveData.observe(this, error -> {
            // Null or empty messages are skipped, so a cleared error value shows no toast.
            if (TextUtils.isEmpty(error)) {
                return;
            }
            ToastUtil.initToast(error);
        });

        mViewModel.isOwnerLiveData.observe(this, owner -> {
            // Null is ignored so the last known role stays in effect.
            if (owner != null) {
                this.isOwner = owner;
                updateUIByOwnerStatus();
            }
        });

        mViewModel.groupNameLiveData.observe(this, name -> {
            this.groupName = name;
            mBind.tvGroupName.setText(name);
        });

        // 监听群状态变化
        mViewModel.groupStatusLiveData.observe(this, status -> {
            // Only a non-zero status switches to the exited state; null and 0 leave the screen
            // usable.
            if (status == null || status == 0) {
                return;
            }
            setExitedGroupState();
        });

        mViewModel.isPinnedLiveData.observe(this, pinned -> {
            // Boolean.TRUE.equals treats null as unpinned, and the result is shown as the switch
            // view's selected state.
            mBind.ivPinTopSwitch.setSelected(Boolean.TRUE.equals(pinned));
        });

        mViewModel.exitSuccessLiveData.observe(this, success -> {
            // Null or false results are ignored; true enters the exited state, which hides the
            // bottom button row.
            if (success != null && success) {
                setExitedGroupState();
            }
        });

        mViewModel.clearMessagesSuccessLiveData.observe(this, success -> {
            if (success != null && success) {
                ToastUtil.initToast(getString(R.string.聊天记录已清空));
                // Broadcasts the cleared group's id on group_messages_cleared so other observers
                // of that key can react.
                LiveDataBus.get().with("group_messages_cleared", String.class).postValue(groupId);
            }
        });

        LiveDataBus.get().with("group_owner_transferred", String.class).observe(this, updatedGroupId -> {
            // Events for other groups are ignored; a match reloads both group info and the member
            // list.
            if (TextUtils.equals(groupId, updatedGroupId)) {
                mViewModel.loadGroupInfo(groupId);
                mViewModel.getGroupMemberList(groupId);
            }
        });

        LiveDataBus.get().with("group_member_list_refresh", Boolean.class).observe(this, should -> {
            // Needs both an explicit true and a known group id before reloading.
            if (Boolean.TRUE.equals(should) && !TextUtils.isEmpty(groupId)) {
                mViewModel.loadGroupInfo(groupId);
                mViewModel.getGroupMemberList(groupId);
            }
        });

        // 监听群聊退出事件，以便实时感知别处退出
        LiveDataBus.get().with("group_exited", String.class).observe(this, exitedGroupId -> {
            // Left elsewhere in the app, this group is marked exited here too; other group ids are
            // ignored.
            if (TextUtils.equals(groupId, exitedGroupId)) {
                setExitedGroupState();
            }
        });
    }

    /**
     * Idempotent: the first call marks the screen exited, hides the bottom buttons, dims and
     * disables the setting rows and shows one toast, while later calls from the other exit signals
     * return at once so the toast is not repeated.
     */
    private void setExitedGroupState() {
        if (hasExitedGroup) {
            return;
        }
        hasExitedGroup = true;
        mBind.llBottomButtons.setVisibility(android.view.View.GONE);
        mBind.llGroupName.setEnabled(false);
        mBind.llGroupName.setClickable(false);
        mBind.llGroupName.setAlpha(0.4f);
        mBind.llPinTop.setEnabled(false);
        mBind.llPinTop.setClickable(false);
        mBind.llPinTop.setAlpha(0.4f);
        mBind.llClearMessages.setEnabled(false);
        mBind.llClearMessages.setClickable(false);
        mBind.llClearMessages.setAlpha(0.4f);
        mBind.llViewMoreMembers.setEnabled(false);
        mBind.llViewMoreMembers.setClickable(false);
        mBind.llViewMoreMembers.setAlpha(0.4f);
        mBind.llFriendRequests.setEnabled(false);
        mBind.llFriendRequests.setClickable(false);
        mBind.rvGroupMembers.setEnabled(false);
        ToastUtil.initToast(getString(R.string.你已退出群聊));
    }

    /**
     * Owners get the transfer button and a dismiss label; everyone else gets the exit label and no
     * transfer option.
     */
    private void updateUIByOwnerStatus() {
        if (isOwner) {
            mBind.btnTransferOwner.setVisibility(android.view.View.VISIBLE);
            mBind.btnExitGroup.setText(getString(R.string.解散群聊));
        } else {
            mBind.btnTransferOwner.setVisibility(android.view.View.GONE);
            mBind.btnExitGroup.setText(getString(R.string.退出群聊));
        }
    }

    private void showEditGroupNameDialog() {
        if (hasExitedGroup) {
            ToastUtil.initToast(getString(R.string.你已退出群聊));
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // The dialog starts from the current groupName, and an empty new name is dropped without
        // any request.
        GroupDialogHelper.showEditGroupNameDialog(
                this,
                groupName,
                newName -> {
                    if (TextUtils.isEmpty(newName)) {
                        return;
                    }
                    // The label is not set here; it changes only when the VM emits on
                    // groupNameLiveData.
                    mViewModel.updateGroupNameLocal(groupId, newName);
                    ToastUtil.initToast(getString(R.string.remark_updated));
                });
    }

    /**
     * The trimmed id is captured when the dialog opens and used by the confirm callback; the
     * outcome arrives on exitSuccessLiveData.
     */
    private void showExitGroupDialog() {
        String safeGroup = safeGroupId();
        if (TextUtils.isEmpty(safeGroup)) {
            return;
        }
        // isOwner is read when the dialog opens and chooses the dismiss or exit wording for both
        // title and message.
        String title = getString(isOwner ? R.string.解散群聊 : R.string.退出群聊);
        String message = getString(isOwner
                ? R.string.解散群聊后将不再接收此群消息确定要解散吗
                : R.string.退出群聊后将不再接收此群消息确定要退出吗);
        GroupDialogHelper.showExitOrDismissGroupDialog(
                this,
                title,
                message,
                () -> mViewModel.quitGroup(safeGroup));
    }

    private void showClearMessagesDialog() {
        String safeGroup = safeGroupId();
        if (TextUtils.isEmpty(safeGroup)) {
            return;
        }
        // The result comes back on clearMessagesSuccessLiveData, whose observer toasts and
        // broadcasts the id.
        GroupDialogHelper.showClearMessagesDialog(
                this,
                getString(R.string.clear_messages),
                getString(R.string.确定要清空当前群聊的所有聊天记录吗),
                () -> mViewModel.clearGroupMessages(safeGroup));
    }

    /**
     * Callers treat an empty return as abort; a null or empty id toasts first, but an id made only
     * of spaces passes the check and trims to empty, so the caller returns without a toast.
     */
    private String safeGroupId() {
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.initToast(getString(R.string.群信息异常请稍后重试));
            return "";
        }
        return groupId.trim();
    }

    /**
     * 格式化成员名称：前3位 + ... + 后3位（仅长度为11时）
     */
    private String formatMemberName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Example: the 11-character name abcdefghijk becomes abc...ijk, since substring(8) keeps
        // indices 8 to 10; names of 10 or 12 characters pass through unchanged.
        if (name.length() == 11) {
            return name.substring(0, 3) + "..." + name.substring(8);
        }
        return name;
    }

    /**
     * 绑定成员展示头像和名称（在后台线程完成数据库查询，主线程完成 UI 设置）
     */
    private void bindMemberDisplayProfile(ChatDbManager dbManager,
            String memberUserId,
            String fallbackName,
            com.bratetra.chart.databinding.ItemGroupMemberBinding vb) {
        // Runs on ioExecutor; returning here leaves the provisional name and avatar that convert
        // already bound.
        if (dbManager == null || TextUtils.isEmpty(memberUserId) || vb == null) {
            return;
        }

        // A failed check counts as not a friend, which selects the second branch below.
        boolean isFriend = false;
        try {
            isFriend = dbManager.isFriendExistsSync(memberUserId);
        } catch (Exception ignored) {
        }

        String finalFriendRemark = "";
        String finalFriendAvatar = "";
        try {
            // 先查好友备注与头像
            FriendEntity friend = dbManager.getFriendByKeyId(memberUserId).blockingGet();
            if (friend != null) {
                if (!TextUtils.isEmpty(friend.remark)) {
                    finalFriendRemark = friend.remark;
                }
                if (!TextUtils.isEmpty(friend.avatar)) {
                    finalFriendAvatar = friend.avatar;
                }
            }
        } catch (Exception ignored) {
        }

        GroupMemberEntity memberEntity = null;
        try {
            // 查群成员昵称与头像
            memberEntity = dbManager.fetchGroupMemberProfileWithMemberId(memberUserId);
        } catch (Exception ignored) {
        }

        // 根据是否好友决定展示信息优先级
        String finalName;
        String finalAvatar;
        
        // When called from convert, fallbackName is never empty because it falls back to the
        // non-empty user id, so for friends the group nickname is not reached for the name, only
        // the avatar fallback applies.
        if (isFriend) {
            // 是好友：优先 好友备注 > 传入名称 > 群成员昵称
            finalName = !TextUtils.isEmpty(finalFriendRemark) ? finalFriendRemark : fallbackName;
            if (TextUtils.isEmpty(finalName) && memberEntity != null && !TextUtils.isEmpty(memberEntity.nickname)) {
                finalName = memberEntity.nickname;
            }
            // 头像：优先好友头像
            finalAvatar = finalFriendAvatar;
            if (TextUtils.isEmpty(finalAvatar) && memberEntity != null && !TextUtils.isEmpty(memberEntity.avatar)) {
                finalAvatar = memberEntity.avatar;
            }
        } else {
            // 非好友：优先群成员昵称与头像
            finalName = !TextUtils.isEmpty(finalFriendRemark) ? finalFriendRemark : fallbackName;
            if (memberEntity != null && !TextUtils.isEmpty(memberEntity.nickname)) {
                finalName = memberEntity.nickname;
            }
            finalAvatar = finalFriendAvatar;
            if (memberEntity != null && !TextUtils.isEmpty(memberEntity.avatar)) {
                finalAvatar = memberEntity.avatar;
            }
        }

        // 切换到主线程进行 UI 绑定
        final String displayName = !TextUtils.isEmpty(finalName) ? finalName : memberUserId;
        final String displayAvatar = finalAvatar;
        
        // The finishing and destroyed check stops Glide and view updates once the activity is
        // closing.
        mainHandler.post(() -> {
            // 在主线程完成 UI 设置
            if (isFinishing() || isDestroyed()) {
                return;
            }
            
            vb.tvMemberName.setText(formatMemberName(displayName));
            
            // No avatar loads the default image; a URL is decoded as RGB_565, circle-cropped and
            // shown without animation, with the default image as placeholder.
            if (TextUtils.isEmpty(displayAvatar)) {
                Glide.with(GroupInfoActivity.this)
                        .load(R.mipmap.ic_c_mrtx)
                        .into(vb.ivAvatar);
            } else {
                Glide.with(GroupInfoActivity.this)
                        .load(displayAvatar)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .circleCrop()
                                .dontAnimate())
                        .placeholder(R.mipmap.ic_c_mrtx)
                        .into(vb.ivAvatar);
            }
        });
    }

    /**
     * The first resume is skipped since initData already loaded; later resumes reload info and
     * members unless the group was left or the id is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (hasExitedGroup) {
            return;
        }
        if (!TextUtils.isEmpty(groupId)) {
            mViewModel.loadGroupInfo(groupId);
            mViewModel.getGroupMemberList(groupId);
        }
    }

    /**
     * shutdownNow interrupts queued lookups; lookups already running may still post, and those
     * callbacks are dropped by their isFinishing and isDestroyed checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理线程池资源
        ioExecutor.shutdownNow();
    }

    private void setupMemberRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mBind.rvGroupMembers.setLayoutManager(gridLayoutManager);
        
        memberAdapter = new BaseMultiAdapter<>(this, new BaseMultiAdapter.CreateAdapterListener<GroupMemberBean, ViewDataBinding>() {
            @Override
            public void convert(ViewDataBinding vb, RecyclerView.ViewHolder holder, GroupMemberBean bean, int position) {
                com.bratetra.chart.databinding.ItemGroupMemberBinding binding = (com.bratetra.chart.databinding.ItemGroupMemberBinding) vb;
                
                // The ADD cell reuses the avatar view for the add icon and opens member management
                // in ADD mode for any member.
                if ("ADD".equals(bean.userId)) {
                    binding.ivAvatar.setVisibility(android.view.View.VISIBLE);
                    binding.ivAdd.setVisibility(android.view.View.GONE);
                    binding.ivRemove.setVisibility(android.view.View.GONE);
                    Glide.with(GroupInfoActivity.this).load(R.mipmap.ic_c_add_group_mem).into(binding.ivAvatar);
                    binding.tvMemberName.setText(getString(R.string.添加));
                    holder.itemView.setOnClickListener(v -> {
                        if (hasExitedGroup) {
                            return;
                        }
                        Navi.path("/chart/GroupMemberManageActivity")
                                .withString("groupId", groupId)
                                .withString("mode", "ADD")
                                .navigation();
                    });
                } else if ("REMOVE".equals(bean.userId)) {
                    binding.ivAvatar.setVisibility(android.view.View.VISIBLE);
                    binding.ivAdd.setVisibility(android.view.View.GONE);
                    binding.ivRemove.setVisibility(android.view.View.GONE);
                    Glide.with(GroupInfoActivity.this).load(R.mipmap.ic_c_remove_group_mem).into(binding.ivAvatar);
                    binding.tvMemberName.setText("移除");
                    holder.itemView.setOnClickListener(v -> {
                        if (hasExitedGroup) {
                            return;
                        }
                        // isOwner is read at click time, so a later ownership change takes effect
                        // without rebinding; non-owners only get a toast.
                        if (!isOwner) {
                            ToastUtil.initToast(getString(R.string.只有群主才能移除成员));
                            return;
                        }
                        Navi.path("/chart/GroupMemberManageActivity")
                                .withString("groupId", groupId)
                                .withString("mode", "REMOVE")
                                .navigation();
                    });
                } else {
                    binding.ivAvatar.setVisibility(android.view.View.VISIBLE);
                    binding.ivAdd.setVisibility(android.view.View.GONE);
                    binding.ivRemove.setVisibility(android.view.View.GONE);
                    
                    // A null id becomes empty and spaces are trimmed before lookups;
                    // bindMemberDisplayProfile skips an empty id.
                    String memberUserId = (bean.userId == null) ? "" : bean.userId.trim();
                    
                    // The provisional label uses the bean's name, or the id when that is empty.
                    String fallbackName = TextUtils.isEmpty(bean.name) ? memberUserId : bean.name;

                    // 先显示默认值和默认头像
                    binding.tvMemberName.setText(formatMemberName(fallbackName));
                    if (!TextUtils.isEmpty(bean.avatar)) {
                        Glide.with(GroupInfoActivity.this)
                                .load(bean.avatar)
                                .placeholder(R.mipmap.ic_c_mrtx)
                                .error(R.mipmap.ic_c_mrtx)
                                .into(binding.ivAvatar);
                    } else {
                        Glide.with(GroupInfoActivity.this).load(R.mipmap.ic_c_mrtx).into(binding.ivAvatar);
                    }

                    // 在后台线程异步查询数据库并更新 UI
                    final String finalMemberUserId = memberUserId;
                    final String finalFallbackName = fallbackName;
                    // Lookups share one single-thread executor, so bound cells resolve one at a
                    // time in bind order; exceptions from getInstance or the lookup are swallowed,
                    // leaving the provisional values.
                    ioExecutor.execute(() -> {
                        try {
                            ChatDbManager dbManager = ChatDbManager.getInstance(GroupInfoActivity.this);
                            bindMemberDisplayProfile(dbManager, finalMemberUserId, finalFallbackName, binding);
                        } catch (Exception ignored) {
                        }
                    });

                    holder.itemView.setOnClickListener(v -> {
                        if (hasExitedGroup) {
                            return;
                        }
                        // The id is read from the bean again at click time, so the check uses the
                        // bean's current userId.
                        String clickedUserId = (bean.userId == null) ? "" : bean.userId.trim();
                        
                        if (TextUtils.isEmpty(clickedUserId)) {
                            ToastUtil.initToast(getString(R.string.用户信息异常));
                            return;
                        }
                        // contactName is the bean's name as given, possibly null or empty, not the
                        // resolved display name.
                        final String finalContactName = bean.name;
                        
                        // 在子线程查询是否为好友
                        ioExecutor.execute(() -> {
                            boolean isFriend = false;
                            try {
                                isFriend = ChatDbManager.getInstance(GroupInfoActivity.this).isFriendExistsSync(clickedUserId);
                            } catch (Exception ignored) {
                            }
                            
                            final boolean finalIsFriend = isFriend;
                            // 回到主线程进行页面跳转
                            mainHandler.post(() -> {
                                if (!isFinishing() && !isDestroyed()) {
                                    Navi.path("/chart/PersonalSettingActivity")
                                            .withString("userId", clickedUserId)
                                            .withString("contactName", finalContactName)
                                            .withBoolean("isFriend", finalIsFriend)
                                            .navigation();
                                }
                            });
                        });
                    });
                }
            }

            @Override
            public int getLayoutResId(int viewType) {
                // Every position, action cells included, uses this one layout and view type 0.
                return com.bratetra.chart.R.layout.item_group_member;
            }

            @Override
            public int getViewType(int position) {
                return 0;
            }
        });
        
        mBind.rvGroupMembers.setAdapter(memberAdapter);
    }
}
