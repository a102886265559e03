/*
 * Lists the user's groups in a data-bound RecyclerView whose layout receives the adapter and
 * GroupListVm as binding variables. initData starts the load, and tapping a row opens the chat
 * detail screen in group mode. A group_exited event removes that group from the VM's current list
 * without a reload.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.Navi;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityGroupListBinding;
import com.bratetra.chart.databinding.ItemGroupListBinding;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.vm.GroupListVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.LiveDataBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ARouter route path lets path-based navigation open this screen.
 */
@Route(path = "/chart/GroupListActivity")
public class GroupListActivity extends BaseAiVBActivity<GroupListVm, ActivityGroupListBinding> {

    private BaseAdapter<GroupEntity, ItemGroupListBinding> adapter;

    @Override
    protected void initData() {
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(com.bratetra.app_base.R.string.群组))
                .setOnTitleLeftClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        // Back arrow only closes the screen; returning null satisfies the Kotlin
                        // Unit return type from Java.
                        finish();
                        return null;
                    }
                });
        mViewModel.loadGroups();
        observeGroupExitEvents();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);
        // Each row binds its GroupEntity to the item layout and gets its own click listener
        // reading that entity.
        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_group_list, (viewDataBinding, helper, groupEntity, integer) -> {
            viewDataBinding.setGroup(groupEntity);
            helper.itemView.setOnClickListener(v -> {
                // Null name or id become empty strings; the group id is passed as the userId extra
                // together with conversationType GROUP.
                String groupName = groupEntity.name != null ? groupEntity.name : "";
                String groupId = groupEntity.groupId != null ? groupEntity.groupId : "";
                Navi.path("/chart/ChartDetailActivity")
                        .withString("contactName", groupName)
                        .withString("userId", groupId)
                        .withString("conversationType", "GROUP")
                        .navigation();
            });
            return null;
        });
        // The layout, not this class, connects the list to the adapter through these binding
        // variables.
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
    }

    private void observeGroupExitEvents() {
        LiveDataBus.get().with("group_exited", String.class).observe(this, groupId -> {
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            // Works on the VM's current value only: an empty id, a missing or empty list, or no
            // match leaves it untouched.
            List<GroupEntity> currentList = mViewModel.groupList.getValue();
            if (currentList == null || currentList.isEmpty()) {
                return;
            }
            List<GroupEntity> newList = new java.util.ArrayList<>();
            // Records whether any entry matched, so an unchanged list is not set again; null
            // entries are kept in the copy.
            final boolean[] found = {false};
            for (GroupEntity entity : currentList) {
                if (entity != null && TextUtils.equals(groupId, entity.groupId)) {
                    found[0] = true;
                    continue;
                }
                newList.add(entity);
            }
            if (found[0]) {
                mViewModel.groupList.setValue(newList);
            }
        });
    }
}
