/*
 * Lists groups with a search box; tapping a group row asks the view model to add friends from that
 * group and shows a toast naming it. initDataBindingConfig builds the adapter and copies the view
 * model's group list into allGroups. Each text change filters that copy by name and writes the
 * result back to the view model's list.
 */
package com.bratetra.chart.fm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.FragmentAddFromGroupBinding;
import com.bratetra.chart.vm.AddCloudFriendVm;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从群组添加好友 Fragment
 */
public class AddFromGroupFragment extends BaseAiVBFragment<AddCloudFriendVm, FragmentAddFromGroupBinding> {
    
    private BaseAdapter<GroupBean, ItemGroupBinding> adapter;
    /**
     * Unfiltered copy of the groups; every search reads from it, so an earlier filter never
     * shrinks a later result.
     */
    private List<GroupBean> allGroups = new ArrayList<>();
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void initData(View view) {
        // 设置搜索功能
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterGroups(s.toString());
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    
    @Override
    public void initDataBindingConfig(DataBindingConfig config) {
        super.initDataBindingConfig(config);
        adapter = new BaseAdapter<GroupBean, ItemGroupBinding>(
            getMContext(), 
            R.layout.item_group, 
            (binding, holder, item, integer) -> {
            // The name color is set to opaque white on every bind.
            binding.tvName.setText(item.groupname);
            // 设置群组名字为白色
            binding.tvName.setTextColor(0xFFFFFFFF);
            
            // 点击列表项从该群组添加好友
            holder.itemView.setOnClickListener(v -> {
                // The toast is shown right after the call, without waiting for any result.
                mViewModel.addFriendFromGroup(item);
                
                // 显示提示信息
                ToastUtil.initToast(getString(R.string.adding_friend_from_group, item.groupname));
            });
            
            return null;
        });
        
        // The copy is taken after the adapter is registered, from whatever the group list holds at
        // this point.
        config.addBindingParam(BR.adapter, adapter);
        
        // 保存初始群组数据用于搜索
        allGroups = new ArrayList<>(mViewModel.groupList.get());
    }
    
    /**
     * 过滤群组列表
     */
    private void filterGroups(String keyword) {
        // An empty keyword restores the full copy.
        if (keyword.isEmpty()) {
            // 搜索框为空，显示所有群组
            mViewModel.groupList.set(allGroups);
        } else {
            // 根据关键字过滤群组
            List<GroupBean> filteredList = new ArrayList<>();
            for (GroupBean group : allGroups) {
                // Matches case-insensitively on the name, e.g. keyword TEAM keeps a group named
                // Sales team.
                if (group.groupname.toLowerCase().contains(keyword.toLowerCase())) {
                    filteredList.add(group);
                }
            }
            mViewModel.groupList.set(filteredList);
        }
    }
}
