/*
 * Shows a group's members in a list with a side index bar and letter section headers. onCreate
 * fills groupId and groupName from the route extras. initData then uses groupName for the title
 * and asks GroupMemberListVm for the members of groupId, and onResume asks again. The view model's
 * memberList feeds the index bar, and the row binder reads the same list to decide which rows
 * start a new letter section. The adapter and view model reach the layout as binding params.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.GroupMemberBean;
import com.bratetra.app_base.R;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityGroupMemberListBinding;
import com.bratetra.chart.databinding.ItemGroupMemberListBinding;
import com.bratetra.chart.vm.GroupMemberListVm;
import com.bratetra.common.adapter.BaseAdapter;

import java.util.List;

@Route(path = "/chart/GroupMemberListActivity")
public class GroupMemberListActivity extends BaseAiVBActivity<GroupMemberListVm, ActivityGroupMemberListBinding> {

    String groupId;
    
    String groupName;
    
    private BaseAdapter<GroupMemberBean, ItemGroupMemberListBinding> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so groupId and groupName are already set when any
        // base-class setup reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(!TextUtils.isEmpty(groupName) ? groupName : getString(R.string.group_info));

        setupRecyclerView();
        // Only non-null lists reach the index bar. The adapter's rows come through the bound
        // layout, not through this observer.
        mViewModel.memberList.observe(this, list -> {
            if (list != null) {
                mBind.indexBar.setSourceDatas(list);
            }
        });
        refreshLocalMembers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from another
        // screen.
        refreshLocalMembers();
    }
    
    private void refreshLocalMembers() {
        // With a null or empty groupId, no load is requested.
        if (!TextUtils.isEmpty(groupId)) {
            mViewModel.loadGroupMembers(groupId);
        }
    }
    
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);
        
        // 设置索引栏
        mBind.indexBar.setLayoutManager(layoutManager)
                .setPressedShowTextView(mBind.tvSideBarHint)
                .setNeedRealIndex(true);
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_group_member_list, (binding, holder, item, integer) -> {
            binding.tvName.setText(item.name);

            // 显示/隐藏悬浮标签
            List<GroupMemberBean> list = mViewModel.memberList.getValue();
            // A row shows its letter tag when it is the first row, when memberList is null or
            // empty, or when its tag differs from the previous row's tag. For tags A, A, B the tag
            // is visible, gone, visible. This relies on memberList having the same order as the
            // adapter's items.
            if (integer == 0 || list == null || list.isEmpty()) {
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText(item.getSuspensionTag());
            } else {
                if (!item.getSuspensionTag().equals(list.get(integer - 1).getSuspensionTag())) {
                    binding.tvTag.setVisibility(View.VISIBLE);
                    binding.tvTag.setText(item.getSuspensionTag());
                } else {
                    binding.tvTag.setVisibility(View.GONE);
                }
            }

            // An empty avatar URL loads the default mipmap. RGB_565 decoding uses two bytes per
            // pixel instead of four, and dontAnimate stops a fade when rows are recycled.
            Glide.with(this)
                    .load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.mipmap.ic_c_mrtx)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .circleCrop()
                            .dontAnimate())
                    .placeholder(R.mipmap.ic_c_mrtx)
                    .error(R.mipmap.ic_c_mrtx)
                    .into(binding.ivAvatar);
            return null;
        });
        dataBindingConfig
                .addBindingParam(BR.adapter, adapter)
                .addBindingParam(BR.vm, mViewModel);
    }
}
