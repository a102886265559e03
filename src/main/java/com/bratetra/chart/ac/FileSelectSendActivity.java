/*
 * Tabbed file picker with a plain-area page and a security-area page. The title bar is set in
 * onCreate, and initData builds the pager and waits for a send. When the file_send_success event
 * arrives with true, the picker closes; null or false values are ignored.
 */
package com.bratetra.chart.ac;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.chart.databinding.ActivityFileSelectSendBinding;
import com.bratetra.chart.fm.FileSelectLocalFragment;
import com.bratetra.chart.fm.FileSelectSecurityFragment;
import com.bratetra.chart.vm.FileSelectSendVm;
import com.bratetra.common.utils.LiveDataBus;

public class FileSelectSendActivity extends BaseAiVBActivity<FileSelectSendVm, ActivityFileSelectSendBinding> {

    /**
     * Created lazily by the adapter and kept here, so later requests for the same position get the
     * same instance.
     */
    private FileSelectLocalFragment localFragment;
    private FileSelectSecurityFragment securityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDefaultConfig()
                .showTitleBar(true)
                .setTitle(getString(R.string.select_file));
    }

    @Override
    public void initData() {
        setupViewPager();
        LiveDataBus.get().with("file_send_success", Boolean.class).observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                finish();
            }
        });
    }

    private void setupViewPager() {
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the local page. Every other position is the security page, which
                // with a count of 2 means only position 1.
                if (position == 0) {
                    if (localFragment == null) localFragment = new FileSelectLocalFragment();
                    return localFragment;
                } else {
                    if (securityFragment == null) securityFragment = new FileSelectSecurityFragment();
                    return securityFragment;
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };

        mBind.viewPager.setAdapter(adapter);
        new TabLayoutMediator(mBind.tabLayout, mBind.viewPager, (tab, position) -> {
            // Tab labels follow the same position split as createFragment.
            if (position == 0) {
                tab.setText(getString(R.string.明文区));
            } else {
                tab.setText(getString(R.string.安全区));
            }
        }).attach();
    }
}
