/*
 * Shows the members of one group, named by the "groupName" intent extra, and lets the user open a
 * member's details or disband the group. initData asks the view model to load that group's people.
 * initDataBindingConfig hands the list adapter to the layout under BR.adapter. The save button
 * opens a confirm dialog whose confirm action calls GroupPeopleCounter.disbandGroup and closes the
 * screen.
 */
package com.bratetra.address_book.ac;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.util.GroupPeopleCounter;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogDisbandGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.databinding.ActivityGroupDetailsBinding;

@Route(path = "/addressBook/GroupDetailsActivity")
public class ActivityGroupDetails extends BaseAiVBActivity<AddressBookVm, ActivityGroupDetailsBinding> {
    @Override
    protected void initData() {
        getDefaultConfig()
                .setTitle(R.string.group_details)
                // 监听标题返回按钮的点击
                .setOnTitleLeftClick(v -> {
                    finish();
                    return null;
                });
        // If the extra is absent this is null, and it is passed unchanged to both the load call
        // and the disband call.
        String groupName = getIntent().getStringExtra("groupName");
        mViewModel.getPersonList(groupName);
        mBind.tvSave.setOnClickListener(v -> {
            deleteDialog(groupName);
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);
        BaseAdapter<PersonBean, ItemPersonBinding> adapter = new BaseAdapter<>(getMContext(), R.layout.item_person, (binding, holder, bean, position) -> {
            // The member name goes into tvMessage and the member ID into tvName.
            binding.tvMessage.setText(bean.memberName);
            binding.tvName.setText(bean.memberID);
            // Tapping a row sends id, name and group under the same three extra keys that
            // UserDetailsActivity reads in its initData.
            holder.itemView.setOnClickListener(v -> {
                Navi.path("/addressBook/UserDetailsActivity")
                        .withString("id", bean.memberID)
                        .withString("name", bean.memberName)
                        .withString("groupName", bean.group)
                        .navigation();
            });
            return null;
        });

        mConfig.addBindingParam(BR.adapter, adapter);
    }

    public void deleteDialog(String groupName) {
        SuperNoDismissDialog<DialogDisbandGroupBinding> dialog = new SuperNoDismissDialog<>(getMContext());
        dialog.setLayout(R.layout.dialog_disband_group);
        dialog.setWidthPercent(0.8f);
        DialogDisbandGroupBinding binding = dialog.getBinding();
        binding.tvDeleteCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm disbands the group, then closes both the screen and the dialog; cancel only
        // closes the dialog and leaves the group intact.
        binding.tvDeleteCreate.setOnClickListener(v -> {
            GroupPeopleCounter.disbandGroup(groupName);
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }
}
