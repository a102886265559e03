/*
 * Hosts a two-tab address book screen, persons and groups, in a pager, and keeps the tab headers
 * and the title bar's right-hand button in step with the visible page. initDataBindingConfig
 * builds the pager adapter and wires the tab clicks. Each click selects and enlarges its own
 * header, shrinks the other, moves the pager and points the add button at the matching add screen.
 * initData only sets up the title bar.
 */
package com.bratetra.address_book.fm;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.common.adapter.VP2FragmentAdapter;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.databinding.FAddressBookBinding;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseAiVBFragment<AddressBookVm, FAddressBookBinding> {


    @Override
    public void initData(View view) {
        // The title bar hides its left icon and image area but keeps the left text, the title and
        // a right text button that acts as the add action.
        mBind.titleBar.baseIvLeft.setVisibility(View.GONE);
        mBind.titleBar.baseTvTitle.setText(getResources().getText(R.string.tab2));
        mBind.titleBar.baseTvRight.setText(R.string.添加);
        mBind.titleBar.linImg.setVisibility(View.GONE);
        mBind.titleBar.baseTvRight.setVisibility(View.VISIBLE);
        mBind.titleBar.baseTvRight.setTextColor(getResources().getColor(R.color.color_F6D59F));
        mBind.titleBar.baseTvTitle.setVisibility(View.VISIBLE);
        mBind.titleBar.baseTvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);
        // Page order matters: index 0 is PersonFragment and index 1 is GroupFragment, matching the
        // setCurrentItem calls in the tab handlers below.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PersonFragment());
        fragmentList.add(new GroupFragment());
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        // This starting state repeats the person-tab handler below, so the two must change
        // together: the selected header is 18, the other is 13, the page is 0 and the add button
        // opens the add-user screen.
        mBind.linLocalFile.setSelected(true);
        mBind.tvLocalFile.setTextSize(18);
        mBind.tvSecurityZone.setTextSize(13);
        mBind.linSecurityZone.setSelected(false);
        mBind.vpView.setCurrentItem(0);
        mBind.titleBar.baseTvRight.setOnClickListener(v -> Navi.path("/addressBook/AddUserActivity").navigation());
        ObjExtensionKt.onClicked(mBind.linLocalFile, v -> {
            mBind.linLocalFile.setSelected(true);
            mBind.tvLocalFile.setTextSize(18);
            mBind.tvSecurityZone.setTextSize(13);
            mBind.linSecurityZone.setSelected(false);
            mBind.vpView.setCurrentItem(0);
            mBind.titleBar.baseTvRight.setOnClickListener(v1 -> Navi.path("/addressBook/AddUserActivity").navigation());
            // The callback returns null because the onClicked function type expects a return
            // value.
            return null;
        });
        ObjExtensionKt.onClicked(mBind.linSecurityZone, v -> {
            mBind.linSecurityZone.setSelected(true);
            mBind.tvSecurityZone.setTextSize(18);
            mBind.tvLocalFile.setTextSize(13);
            mBind.linLocalFile.setSelected(false);
            mBind.vpView.setCurrentItem(1);
            mBind.titleBar.baseTvRight.setOnClickListener(v1 -> Navi.path("/addressBook/AddGroupActivity").navigation());
            return null;
        });

        // The pager adapter reaches the layout only through this binding parameter; it is not set
        // on vpView directly here.
        mConfig.addBindingParam(BR.adapter, adapter);
    }
}
