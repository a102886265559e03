/*
 * Address book home screen. A two-page ViewPager2 holds a person list and a group list, and two
 * header tabs switch between them. The public field type records which tab was chosen last (0 for
 * people, 1 for groups). The title's right-hand action reads type to open either the add-user
 * screen or the add-group screen. The page adapter reaches the layout through data binding under
 * BR.adapter.
 */
package com.bratetra.address_book.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.address_book.fm.GroupFragment;
import com.bratetra.address_book.fm.PersonFragment;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.common.adapter.VP2FragmentAdapter;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.databinding.ActivityAddressBookBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/addressBook/AddressBookActivity")
public class AddressBookActivity extends BaseAiVBActivity<AddressBookVm, ActivityAddressBookBinding> {

    @Override
    protected void initData() {
        getDefaultConfig()
                .setTitle(getString(R.string.tab2))
                .setTitleRightText(getString(R.string.添加))
                .setOnTitleRightClick(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        // Only the two tab click handlers change type, so this follows the last
                        // tapped tab.
                        if (type == 0) {
                            Navi.path("/addressBook/AddUserActivity").navigation();
                        } else {
                            Navi.path("/addressBook/AddGroupActivity").navigation();
                        }
                        return null;
                    }
                });
    }

    /**
     * Starts at 0 to match the first page, which is shown at start.
     */
    public int type = 0;

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);
        List<Fragment> fragmentList = new ArrayList<>();
        // The add order fixes the page indexes (0 is PersonFragment, 1 is GroupFragment), and the
        // tab handlers and type rely on them.
        fragmentList.add(new PersonFragment());
        fragmentList.add(new GroupFragment());
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        // The starting state repeats what the first tab's click handler sets: that tab selected at
        // size 18, the other at 13, and page 0.
        mBind.linLocalFile.setSelected(true);
        mBind.tvLocalFile.setTextSize(18);
        mBind.tvSecurityZone.setTextSize(13);
        mBind.linSecurityZone.setSelected(false);
        mBind.vpView.setCurrentItem(0);
        ObjExtensionKt.onClicked(mBind.linLocalFile, view -> {
            mBind.linLocalFile.setSelected(true);
            mBind.tvLocalFile.setTextSize(18);
            mBind.tvSecurityZone.setTextSize(13);
            mBind.linSecurityZone.setSelected(false);
            mBind.vpView.setCurrentItem(0);
            type = 0;
            return null;
        });
        // Mirrors the first handler with the roles swapped: it selects page 1 and sets type to 1
        // so the add action opens the group screen.
        ObjExtensionKt.onClicked(mBind.linSecurityZone, view -> {
            mBind.linSecurityZone.setSelected(true);
            mBind.tvSecurityZone.setTextSize(18);
            mBind.tvLocalFile.setTextSize(13);
            mBind.linLocalFile.setSelected(false);
            mBind.vpView.setCurrentItem(1);
            type = 1;
            return null;
        });
        mConfig.addBindingParam(BR.adapter, adapter);
    }


}
