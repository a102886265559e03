/*
 * Lets the user pick one group member as the new owner, or up to nine friends for a new group,
 * depending on the "type" extra. initData asks the view model to load friends or members and
 * observes the member list and both result LiveData. Row taps go to handleSingleSelect or
 * handleMultiSelect, which track positions, mirror the choice into the view model and refresh the
 * title's confirm button. confirmAction validates the choice, then either opens a name dialog that
 * creates the group or calls transferOwner. Success opens the group chat, or posts groupId on
 * "group_owner_transferred", and closes the screen.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.databinding.DialogInputGroupNameBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.R;
import com.bratetra.chart.databinding.ActivityTransferGroupOwnerBinding;
import com.bratetra.chart.databinding.ItemTransferGroupOwnerBinding;
import com.bratetra.chart.vm.TransferGroupOwnerVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轉讓群主和創建群聊的選擇界面
 */
@Route(path = "/chart/TransferGroupOwnerActivity")
public class TransferGroupOwnerActivity extends BaseAiVBActivity<TransferGroupOwnerVm, ActivityTransferGroupOwnerBinding> {

    public static final String TYPE_TRANSFER_OWNER = "TRANSFER_GROUP_OWNER";
    public static final String TYPE_CREATE_GROUP = "CREATE_GROUP";
    /**
     * The creator counts toward MAX_GROUP_MEMBERS, so a limit of 10 leaves 9 friends the user can
     * pick.
     */
    private static final int MAX_GROUP_MEMBERS = 10; // 最大群成員數量（包括自己）
    private static final int MAX_CREATE_SELECTABLE_MEMBERS = MAX_GROUP_MEMBERS - 1;

    /**
     * Any value other than CREATE_GROUP, including an unknown string, is handled as transfer mode
     * everywhere below.
     */
    @Autowired(name = "type")
    String type = TYPE_TRANSFER_OWNER;

    /**
     * Only transfer mode uses groupId; if it is null, no members load and confirmAction refuses to
     * transfer.
     */
    @Autowired(name = "groupId")
    String groupId;

    private BaseAdapter<GroupMemberBean, ItemTransferGroupOwnerBinding> adapter;
    /**
     * Adapter position of the single chosen row in transfer mode; -1 means nothing is chosen yet.
     */
    private int selectedPosition = -1; // 用來記錄當前被選中的成員位
    /**
     * Boxed adapter positions chosen in create mode, kept in tap order and never longer than
     * MAX_CREATE_SELECTABLE_MEMBERS through handleMultiSelect.
     */
    private List<Integer> selectedPositions = new ArrayList<>(); // 创建群聊时多选的位置

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so type and groupId are already filled when
        // the base class's startup runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // 設置 title
        updateTitle();

        // 設置 RecyclerView
        setupRecyclerView();

        // 根據類型載入不同的資料
        if (TYPE_CREATE_GROUP.equals(type)) {
            mViewModel.loadFriendsForCreateGroup();
        } else if (groupId != null) {
            // In transfer mode with a null groupId nothing is requested, so the list stays empty.
            mViewModel.loadGroupMembersForTransfer(groupId);
        }

        // 監聽成員列表變化
        mViewModel.memberList.observe(this, members -> {
            if (members != null) {
                // Every new member list is pushed to the index bar; a null value is skipped
                // instead of clearing it.
                mBind.indexBar.setSourceDatas(members);
            }
        });

        // 监听创建群聊结果
        mViewModel.createGroupResult.observe(this, result -> {
            if (result != null) {
                // The message is shown for failures as well as successes; only success moves on.
                ToastUtil.initToast(result.message);
                if (result.success) {
                    // 跳转到聊天详情页面
                    navigateToChatDetail(result.conversationId, result.groupTitle, result.groupId);
                }
            }
        });

        // 监听转让群主结果
        mViewModel.transferOwnerResult.observe(this, result -> {
            if (result != null) {
                ToastUtil.initToast(result.message);
                if (result.success) {
                    // 转移成功后返回并刷新群聊详情数据
                    LiveDataBus.get().with("group_owner_transferred", String.class).postValue(groupId);
                    finish();
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        // The index bar gets the same layout manager as the list, tying the side letters to the
        // rows they index.
        mBind.indexBar.setLayoutManager(linearLayoutManager)
                .setPressedShowTextView(mBind.tvSideBarHint)
                .setNeedRealIndex(true);
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // The adapter is built here rather than in initData, so it exists when it is passed to the
        // layout as BR.adapter.
        adapter = new BaseAdapter<>(this, R.layout.item_transfer_group_owner, (itemBinding, vh, item, position) -> {
            itemBinding.tvName.setText(item.name);

            // 处理悬停标签
            List<GroupMemberBean> memberList = mViewModel.memberList.getValue();
            // A letter header shows on the first row, or when the view model list is missing.
            // Otherwise it shows only when the tag differs from the previous row: tags A, A, B
            // give headers on rows 0 and 2.
            if (position == 0 || memberList == null || memberList.isEmpty()) {
                itemBinding.tvTag.setVisibility(View.VISIBLE);
                itemBinding.tvTag.setText(item.getSuspensionTag());
            } else {
                String currentTag = item.getSuspensionTag();
                // The previous tag comes from the view model's list, so the headers rely on that
                // list having the same order as the adapter.
                String prevTag = memberList.get(position - 1).getSuspensionTag();
                if (!currentTag.equals(prevTag)) {
                    itemBinding.tvTag.setVisibility(View.VISIBLE);
                    itemBinding.tvTag.setText(currentTag);
                } else {
                    itemBinding.tvTag.setVisibility(View.GONE);
                }
            }

            // 设置选中状态
            boolean isSelected;
            // Selection is recomputed on every bind because row views are recycled and would
            // otherwise keep another row's state.
            if (TYPE_CREATE_GROUP.equals(type)) {
                isSelected = selectedPositions.contains(position);
            } else {
                isSelected = position == selectedPosition;
            }
            itemBinding.ivSelect.setSelected(isSelected);

            // 点击事件
            vh.itemView.setOnClickListener(v -> {
                if (TYPE_CREATE_GROUP.equals(type)) {
                    handleMultiSelect(position, item);
                } else {
                    handleSingleSelect(position, item);
                }
            });

            // The binder must return a value; null is returned because nothing reads it.
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
    }

    private void handleSingleSelect(int position, GroupMemberBean member) {
        // The old position is kept so both the old and the new row redraw; tapping the chosen row
        // again just refreshes it.
        int previousSelected = selectedPosition;
        selectedPosition = position;

        // 更新之前选中的item
        if (previousSelected != -1) {
            adapter.notifyItemChanged(previousSelected);
        }
        // 更新当前选中的item
        adapter.notifyItemChanged(selectedPosition);

        // 通知 ViewModel 更新选中成员
        mViewModel.setSelectedMember(member);

        // The title is refreshed so the confirm button reflects the current selection.
        updateTitle(); // 更新標題以反映選中狀態
    }

    private void handleMultiSelect(int position, GroupMemberBean member) {
        if (selectedPositions.contains(position)) {
            // 取消选中
            selectedPositions.remove(Integer.valueOf(position));
            mViewModel.removeSelectedMember(member);
        } else {
            // 检查數量限制
            if (selectedPositions.size() >= MAX_CREATE_SELECTABLE_MEMBERS) {
                ToastUtil.initToast("一個羣最多" + MAX_GROUP_MEMBERS + "人");
                return;
            }
            // 选中
            selectedPositions.add(position);
            mViewModel.addSelectedMember(member);
        }

        // 更新UI
        adapter.notifyItemChanged(position);
        updateTitle();
    }

    private void updateTitle() {
        String titleText = TYPE_CREATE_GROUP.equals(type) ? getString(com.bratetra.app_base.R.string.选择好友) : getString(com.bratetra.app_base.R.string.转让群主);
        getDefaultConfig().setTitle(titleText);

        // 设置右侧确认按钮
        if (TYPE_CREATE_GROUP.equals(type)) {
            // In create mode, confirm appears only once at least one friend is chosen; the text is
            // cleared again when the last one is unselected.
            if (!selectedPositions.isEmpty()) {
                getDefaultConfig().setTitleRightText(getString(com.bratetra.app_base.R.string.confirm))
                        .setOnTitleRightClick(v -> {
                            confirmAction();
                            return null;
                        });
            } else {
                getDefaultConfig().setTitleRightText("");
            }
        } else {
            getDefaultConfig().setTitleRightText(getString(com.bratetra.app_base.R.string.confirm))
                    .setOnTitleRightClick(v -> {
                        confirmAction();
                        return null;
                    });
        }
    }

    private void confirmAction() {
        if (TYPE_CREATE_GROUP.equals(type)) {
            // 创建群聊逻辑
            if (selectedPositions.isEmpty()) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.please_select_members));
                return;
            }

            // 检查选中人数是否超过限制（包括自己）
            if (selectedPositions.size() > MAX_CREATE_SELECTABLE_MEMBERS) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.一个群最多10人));
                return;
            }

            // 显示输入群名称对话框
            showInputGroupNameDialog();
        } else {
            // 转让群主逻辑
            if (selectedPosition == -1) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.please_select_new_owner));
                return;
            }

            // 获取选中的成员信息
            GroupMemberBean selectedMember = mViewModel.getSelectedMember();
            if (selectedMember == null || groupId == null) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.please_select_new_owner));
                return;
            }

            // 使用ViewModel真实转让群主
            try {
                // userId is a string; a non-numeric id shows a format toast instead of calling
                // transferOwner.
                Long newOwnerId = Long.parseLong(selectedMember.userId);
                mViewModel.transferOwner(groupId, newOwnerId);
            } catch (NumberFormatException e) {
                ToastUtil.initToast("用戶ID格式錯誤");
            }
        }
    }

    private void showInputGroupNameDialog() {
        // Neither button closes the dialog by itself: cancel dismisses it explicitly, and confirm
        // does so only after a valid name.
        SuperNoDismissDialog<DialogInputGroupNameBinding> dialog = new SuperNoDismissDialog<>(this);
        dialog.setLayout(com.bratetra.app_base.R.layout.dialog_input_group_name);
        dialog.setWidthPercent(0.8f);

        DialogInputGroupNameBinding binding = dialog.getBinding();

        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The name is trimmed, so a name of only spaces counts as empty and is rejected.
            String groupName = binding.etGroupName.getText().toString().trim();
            if (groupName.isEmpty()) {
                ToastUtil.initToast(getString(com.bratetra.app_base.R.string.请输入群名称));
                return;
            }

            dialog.dismiss();
            // 使用ViewModel創建群聊並保存到本地
            mViewModel.createGroupAndSaveToLocal(groupName);
        });

        dialog.show();
    }

    /**
     * The group id travels under the "userId" key with conversationType GROUP. The screen then
     * finishes, so going back skips this picker.
     */
    private void navigateToChatDetail(String conversationId, String groupTitle, String groupId) {
        Navi.path("/chart/ChartDetailActivity")
                .withString("contactName", groupTitle)
                .withString("userId", groupId)  // 使用groupId作為userId
                .withString("conversationType", "GROUP")  // 明确指定为GROUP类型
                .navigation();

        // 关闭当前页面
        finish();
    }
}
