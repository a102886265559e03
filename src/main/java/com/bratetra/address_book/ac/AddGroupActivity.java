/*
 * Screen for creating a group. The title back button closes it, and the save button passes the
 * current activity to the view model's addGroup, which performs the actual add.
 */
package com.bratetra.address_book.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.app_base.R;
import com.bratetra.kaoqin.databinding.ActivityAddGroupBinding;

@Route(path = "/addressBook/AddGroupActivity")
public class AddGroupActivity extends BaseAiVBActivity<AddressBookVm, ActivityAddGroupBinding> {
    @Override
    protected void initData() {
        getDefaultConfig()
                .setTitle(R.string.add_group)
                // 监听标题返回按钮的点击
                .setOnTitleLeftClick(v -> {
                    finish();
                    return null;
                });
        mBind.tvSave.setOnClickListener(v -> mViewModel.addGroup(getMActivity()));
    }
}
