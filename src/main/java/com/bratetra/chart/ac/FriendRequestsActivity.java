/*
 * Lists incoming friend requests, each with approve and reject buttons that hand the row's item to
 * the view model. Pull-to-refresh asks the view model to reload. Its loading LiveData turns the
 * refresh spinner on and off, and toastMessage shows its text as toasts. The adapter and view
 * model are registered as data-binding parameters for the layout to use.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityFriendRequestsBinding;
import com.bratetra.chart.databinding.ItemFriendRequestBinding;
import com.bratetra.chart.vm.FriendRequestsVM;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 好友申请列表
 */
@Route(path = "/chart/FriendRequestsActivity")
public class FriendRequestsActivity extends BaseAiVBActivity<FriendRequestsVM, ActivityFriendRequestsBinding> {

    /**
     * Row items are FriendRequestsVM.FriendRequestItem values; each row shows displayName.
     */
    private BaseAdapter<FriendRequestsVM.FriendRequestItem, ItemFriendRequestBinding> adapter;

    @Override
    protected void initData() {
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(com.bratetra.app_base.R.string.好友申请)
                .setOnTitleLeftClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        finish();
                        return null;
                    }
                });

        // 观察 Toast 提示
        mViewModel.toastMessage.observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                ToastUtil.initToast(msg);
            }
        });

        // 下拉刷新
        mBind.swipeRefresh.setOnRefreshListener(() -> mViewModel.refreshRequests());

        // 加载中状态
        mViewModel.loading.observe(this, loading -> {
            // Boolean.TRUE.equals treats a null loading value as false, so the spinner stops
            // instead of throwing on unboxing.
            mBind.swipeRefresh.setRefreshing(Boolean.TRUE.equals(loading));
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Click listeners are set again on each bind, so a reused row always acts on the item it
        // currently shows.
        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_friend_request, (binding, holder, item, pos) -> {
            binding.tvName.setText(item.displayName);
            // 点击同意
            binding.btnApprove.setOnClickListener(v -> mViewModel.approve(item));
            // 点击拒绝
            binding.btnReject.setOnClickListener(v -> mViewModel.reject(item));
            // Returns null in place of Kotlin Unit for the binder lambda.
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
    }
}
