/*
 * Cloud interaction home. Entry rows open the group list, blacklist and friend requests, a search
 * box filters the friend list, and tapping a friend opens a single chat with them. The view
 * model's friendList LiveData is both the source of the full list and the list the layout shows.
 * Filtering writes its results back into it, while allFriends keeps the unfiltered copy. Entry
 * counts are refreshed on creation and again on every resume.
 */
package com.bratetra.chart.ac;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.FriendBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.chart.BR;
import com.bratetra.chart.databinding.ActivityCloudInteractionFriendBinding;
import com.bratetra.chart.databinding.ItemCloudFriendBinding;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.chart.util.AvatarLoadHelper;
import com.bratetra.chart.vm.CloudInteractionFriendVM;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class CloudInteractionFriendActivity extends BaseAiVBActivity<CloudInteractionFriendVM, ActivityCloudInteractionFriendBinding> {

    private BaseAdapter<FriendBean, ItemCloudFriendBinding> adapter;
    /**
     * Unfiltered snapshot of the last friend list that came from the view model; every search
     * starts from it.
     */
    private List<FriendBean> allFriends = new ArrayList<>();
    /**
     * True only while filterFriends pushes its own result, so the observer does not take that
     * result as the new full list.
     */
    private boolean isFiltering = false;

    @Override
    protected void initData() {
        getDefaultConfig().showTitleBar(true)
                .setTitle(getString(com.bratetra.app_base.R.string.云交互))
                .setOnTitleLeftClick(view -> {
                    finish();
                    return null;
                });

        mViewModel.refreshEntryCounts();

        mBind.llGroup.setOnClickListener(v -> Navi.path("/chart/GroupListActivity").navigation());
        mBind.llBlacklist.setOnClickListener(v -> Navi.path("/chart/BlacklistActivity").navigation());
        mBind.llRequestFriendList
                .setOnClickListener(v -> Navi.path("/chart/FriendRequestsActivity").navigation());

        mViewModel.friendList.observe(this, list -> {
            // On the main thread, LiveData.setValue delivers to an active observer synchronously.
            // This check therefore sees the flag set by filterFriends and stops a filtered subset
            // from overwriting allFriends.
            if (isFiltering) return;
            allFriends = new ArrayList<>(list != null ? list : new ArrayList<>());
        });

        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFriends(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void filterFriends(String keyword) {
        // A blank or whitespace-only query restores the full snapshot.
        if (keyword == null || keyword.trim().isEmpty()) {
            isFiltering = true;
            mViewModel.friendList.setValue(allFriends);
            isFiltering = false;
            return;
        }
        String lowerKeyword = keyword.trim().toLowerCase();
        List<FriendBean> filtered = new ArrayList<>();
        for (FriendBean friend : allFriends) {
            String displayName = friend.getDisplayName();
            // Matching is case-insensitive on the trimmed query, so " Bo " becomes "bo" and
            // matches the name "Bob". The else-if keeps a friend from being added twice when both
            // the name and the keyId match.
            if (displayName != null && displayName.toLowerCase().contains(lowerKeyword)) {
                filtered.add(friend);
            } else if (friend.keyId != null && friend.keyId.toLowerCase().contains(lowerKeyword)) {
                filtered.add(friend);
            }
        }
        isFiltering = true;
        mViewModel.friendList.setValue(filtered);
        isFiltering = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed here as well as in initData, so they reflect changes made in the
        // pages opened from the entry rows.
        mViewModel.refreshEntryCounts();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseAdapter<>(this, com.bratetra.chart.R.layout.item_cloud_friend, (binding, holder, bean, extra) -> {
            binding.setItem(bean);
            AvatarLoadHelper.loadAvatar(binding.ivAvatar, bean.avatar, com.bratetra.app_base.R.mipmap.ic_c_mrtx,"CloudInteractionFriendActivity#friend");
            holder.itemView.setOnClickListener(v -> {
                String displayName = bean.getDisplayName();
                String keyId = bean.keyId;
                if (keyId != null && !keyId.isEmpty()) {
                    try {
                        // A conversation record is created only when keyId parses as a long.
                        // Otherwise the exception is swallowed and the chat still opens.
                        Long uid = Long.parseLong(keyId);
                        ChatDbManager.getInstance(getMContext()).createDefaultConversation(uid, displayName, bean.avatar);
                    } catch (Exception e) {
                    }
                }
                // Asks the conversation list to reload before navigating to the chat, passing the
                // friend's name and keyId as extras.
                LiveDataBus.get().with("conversation_list_refresh", Boolean.class).postValue(true);
                Navi.path("/chart/ChartDetailActivity")
                        .withString("contactName", displayName)
                        .withString("userId", keyId)
                        .withString("conversationType", "SINGLE")
                        .navigation();
            });
            return null;
        });

        dataBindingConfig.addBindingParam(BR.adapter, adapter);
        dataBindingConfig.addBindingParam(BR.vm, mViewModel);
    }
}
