/*
 * Two-tab screen of shared-file records built on a ViewPager2. The two fragments are handed to the
 * layout through the adapter binding variable, and two header rows switch tabs. selectTab keeps
 * the row selection, the title text sizes and the pager's current page in step for a given index.
 */
package com.bratetra.mine.ac;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.common.adapter.VP2FragmentAdapter;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.mine.BR;
import com.bratetra.mine.databinding.ActivityShareArchiveRecordsBinding;
import com.bratetra.mine.fm.ReceivedSharedFilesFragment;
import com.bratetra.mine.fm.SharedFilesFragment;
import com.bratetra.mine.vm.MineVm;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared-file records with two tabs: received files at index 0 and files I shared at index 1.
 */
@Route(path = "/mine/ShareArchiveRecords")
public class ShareArchiveRecordsActivity extends BaseAiVBActivity<MineVm, ActivityShareArchiveRecordsBinding> {

    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.share_archive_records)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);
        // List order sets the tab indexes that selectTab uses: received files at 0 and shared
        // files at 1.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ReceivedSharedFilesFragment());
        fragmentList.add(new SharedFilesFragment());
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        // Marks tab 0 as the opening tab before the click handlers are attached.
        selectTab(0);
        // The lambdas return null to satisfy the callback's return type.
        ObjExtensionKt.onClicked(mBind.linLocalFile, view -> {
            selectTab(0);
            return null;
        });
        ObjExtensionKt.onClicked(mBind.linSecurityZone, view -> {
            selectTab(1);
            return null;
        });
        // The adapter reaches the layout only through the BR.adapter binding variable.
        mConfig.addBindingParam(BR.adapter, adapter);
    }

    /**
     * The chosen index gets the selected state and 18 text size, and the other row gets 13; any
     * index other than 0 or 1 clears both rows but is still passed to setCurrentItem.
     */
    private void selectTab(int index) {
        mBind.linLocalFile.setSelected(index == 0);
        mBind.linSecurityZone.setSelected(index == 1);
        mBind.tvLocalFile.setTextSize(index == 0 ? 18 : 13);
        mBind.tvSecurityZone.setTextSize(index == 1 ? 18 : 13);
        mBind.vpView.setCurrentItem(index);
    }
}
