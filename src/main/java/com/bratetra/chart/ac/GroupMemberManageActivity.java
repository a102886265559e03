/*
 * Lets the user pick friends to add to a group or remove from it. mode comes from the "mode" extra
 * and is "ADD" by default; any other value shows the remove title. initData wires the title's
 * confirm button to submit, shows actionMessage as a toast, and closes the page once actionSuccess
 * is true. It also reloads the friends with their group status when a
 * "group_member_manage_refresh" bus event names this groupId. Each row reads membership and
 * selection from GroupMemberManageVm and toggles the selection on tap.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityGroupMemberManageBinding;
import com.bratetra.chart.databinding.ItemGroupMemberManageBinding;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.vm.GroupMemberManageVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/chart/GroupMemberManageActivity")
public class GroupMemberManageActivity extends BaseAiVBActivity<GroupMemberManageVm, ActivityGroupMemberManageBinding> {

    String groupId;
    /**
     * Defaults to "ADD" when the route carries no "mode" extra.
     */
    String mode = "ADD";

    private BaseAdapter<FriendEntity, ItemGroupMemberManageBinding> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so that mode and groupId are set before
        // initData builds the title.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        boolean isAddMode = "ADD".equals(mode);
        getDefaultConfig()
                .setTitle(getString(isAddMode ? R.string.add_group_member : R.string.remove_group_member))
                .setTitleRightText(getString(R.string.confirm))
                .setOnTitleRightClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View treeView) {
                        mViewModel.submit(groupId, mode);
                        return null;
                    }
                });

        mViewModel.actionMessage.observe(this, message -> {
            // Null and empty messages are ignored, so the view model can clear a message without
            // showing a blank toast.
            if (message != null && !message.isEmpty()) {
                ToastUtil.initToast(message);
            }
        });
        mViewModel.actionSuccess.observe(this, success -> {
            if (success != null && success) {
                finish();
            }
        });
        
        // 监听成员状态刷新广播
        LiveDataBus.get().with("group_member_manage_refresh", String.class).observe(this, refreshGroupId -> {
            // Events for other groups are ignored, and a blank groupId ignores every event.
            if (!TextUtils.isEmpty(groupId) && TextUtils.equals(groupId, refreshGroupId)) {
                // 重新加载数据以更新成员状态
                mViewModel.loadFriendsWithGroupStatus(groupId, mode);
            }
        });

        mViewModel.loadFriendsWithGroupStatus(groupId, mode);

    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_group_member_manage, (binder, holder, data, position) -> {
            // The name falls back from remark to nickname to keyId. With an empty remark and a
            // null nickname, the row shows the keyId.
            String name = (data.remark != null && !data.remark.isEmpty()) ? data.remark : data.nickname;
            binder.tvName.setText(name != null && !name.isEmpty() ? name : data.keyId);
            Glide.with(this).load(R.mipmap.ic_c_mrtx).into(binder.ivAvatar);

            // These flags are captured at bind time, and the click listener below uses the
            // captured copies. That is why each toggle calls notifyItemChanged, so the row is
            // bound again with fresh values.
            boolean inGroup = mViewModel.isInGroup(data.keyId);
            boolean selected = mViewModel.isSelected(data.keyId);
            
            // 检查是否为当前登录用户自己
            boolean isCurrentUser = "REMOVE".equals(mode) && mViewModel.isCurrentUser(data.keyId);
            
            binder.ivSelect.setSelected(selected);
            
            // 根据模式和状态显示不同样式
            if (("ADD".equals(mode)) && inGroup) {
                // 添加模式 && 已在群聊中 -> 显示状态文本
                binder.tvStatus.setVisibility(View.VISIBLE);
                binder.tvStatus.setText(getString(R.string.already_selected));
                binder.ivSelect.setAlpha(0.5f);
            } else if (isCurrentUser) {
                // 当前登录用户自己 -> 不显示状态文本，只显示半透明选择框
                binder.tvStatus.setVisibility(View.GONE);
                binder.ivSelect.setAlpha(0.5f);
            } else {
                // 其他模式 || 添加模式 && 未在群聊中 -> 正常显示
                binder.tvStatus.setVisibility(View.GONE);
                binder.ivSelect.setAlpha(1.0f);
            }

            holder.itemView.setOnClickListener(v -> {
                // 当前登录用户自己不能点击
                if (isCurrentUser) {
                    return;
                }
                
                // 添加模式下新选成员超出上限时提示
                if ("ADD".equals(mode) && !selected && !inGroup) {
                    if (!mViewModel.canSelectMoreInAddMode()) {
                        ToastUtil.initToast(getString(R.string.一个群最多10人));
                        return;
                    }
                }
                mViewModel.toggleSelect(data.keyId, mode);
                adapter.notifyItemChanged(position);
            });
            return null;
        });

        dataBindingConfig.addBindingParam(BR.adapter, adapter)
                         .addBindingParam(BR.vm, mViewModel);
    }
}
