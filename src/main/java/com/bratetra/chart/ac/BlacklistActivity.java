/*
 * Shows blocked users in a list and lets each one be restored. initData sets the title bar and
 * asks the view model to refresh the blacklist. initDataBindingConfig builds the row adapter and
 * passes it and the view model to the layout as binding variables.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityBlacklistBinding;
import com.bratetra.chart.databinding.ItemBlacklistBinding;
import com.bratetra.chart.dialog.GroupDialogHelper;
import com.bratetra.chart.vm.BlacklistVM;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

@Route(path = "/chart/BlacklistActivity")
public class BlacklistActivity extends BaseAiVBActivity<BlacklistVM, ActivityBlacklistBinding> {

    private BaseAdapter<FriendBean, ItemBlacklistBinding> adapter;

    @Override
    protected void initData() {
        getDefaultConfig().showTitleBar(true)
                .setTitle(com.bratetra.app_base.R.string.黑名单)
                .setOnTitleLeftClick(view -> {
                    finish();
                    return null;
                });
        mViewModel.refreshBlacklist();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);

        // Each row binds its FriendBean and gets a restore button that first opens a confirmation
        // dialog.
        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_blacklist, (binding, holder, bean, extra) -> {
            binding.setItem(bean);
            binding.btnRestore.setOnClickListener(v -> {
                GroupDialogHelper.showUnBlockUserDialog(BlacklistActivity.this, () -> {
                    // This runs only after the user confirms. Restoration is requested by the
                    // friend's keyId, and the toast appears right away without waiting for any
                    // result.
                    mViewModel.restoreFriend(bean.keyId);
                    ToastUtil.initToast(getString(com.bratetra.app_base.R.string.已恢复好友));
                });

            });
            return null;
        });

        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
    }
}
