/*
 * Hosts two friend-adding pages in a tabbed pager. initData sets up the title bar and back button,
 * fills the fragment list and the matching title array, then wires the ViewPager2 adapter and the
 * TabLayoutMediator. The adapter and the tab labels both read those two collections by position,
 * so their order must match.
 */
package com.bratetra.chart.ac;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.chart.databinding.ActivityAddCloudFriendBinding;
import com.bratetra.chart.fm.AddByKeyIdFragment;
import com.bratetra.chart.fm.AddFromContactsFragment;
import com.bratetra.chart.vm.AddCloudFriendVm;

import java.util.ArrayList;
import java.util.List;

public class AddCloudFriendActivity extends BaseAiVBActivity<AddCloudFriendVm, ActivityAddCloudFriendBinding> {

    private static final String TAG = "AddCloudFriendActivity";
    /**
     * Holds pre-built fragment instances, which the adapter hands out by position instead of
     * creating new ones.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void initData() {
        Log.d(TAG, "initData start");
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(R.string.add_cloud_friend));

        mBind.ivBack.setOnClickListener(v -> finish());

        // Index 0 labels the KeyID page and index 1 the contacts page, in the same order as the
        // fragments added below.
        tabTitles = new String[]{getString(R.string.KeyID添加好友), getString(R.string.从通讯录中添加)};
        fragments.add(new AddByKeyIdFragment());
        fragments.add(new AddFromContactsFragment());

        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        mBind.viewPager.setAdapter(fragmentStateAdapter);
        // Once attached, the mediator calls back for each position, so tabTitles must already hold
        // an entry for every fragment.
        new TabLayoutMediator(mBind.tabLayout, mBind.viewPager,
                (tab, position) -> tab.setText(tabTitles[position])).attach();
        Log.d(TAG, "initData finish, fragments="+fragments.size());
    }
}
