/*
 * Shows the address book's groups and offers three actions: export, import and share.
 * AddressBookVm.initGroupList loads the groups, and a BaseAdapter handed to the layout binding
 * displays them. The list is reloaded whenever a _RefreshEvent arrives on EventBus. It is also
 * reloaded once on the first resume after a group row was opened. Registration with EventBus spans
 * onCreate to onDestroy, and each action button builds a new SuperNoDismissDialog from its own
 * layout binding.
 */
package com.bratetra.address_book.fm;

import android.os.Bundle;
import android.view.View;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.address_book.vm.AddressBookVm;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.event._RefreshEvent;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogExportAddressBookBinding;
import com.bratetra.app_base.databinding.DialogImportDataAddressBossCheckBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.kaoqin.BR;
import com.bratetra.kaoqin.databinding.DialogAddressBookSelectBinding;
import com.bratetra.kaoqin.databinding.FGroupBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends BaseAiVBFragment<AddressBookVm, FGroupBinding> {
    /**
     * Created in initDataBindingConfig; both refresh paths ask the view model to reload and then
     * call notifyDataSetChanged on it.
     */
    private BaseAdapter adapter;
    /**
     * Set when a group row opens the details screen, so the list reloads once on return. For
     * example, tap a group and come back: onResume reloads and clears the flag, and any later
     * resume skips the reload.
     */
    private boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // fragment instance and not only its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the direct adapter notification
     * below relies on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(_RefreshEvent event) {
        mViewModel.initGroupList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            mViewModel.initGroupList();
            adapter.notifyDataSetChanged();
            needRefresh = false;
        }
    }

    @Override
    public void initData(View view) {
        mViewModel.initGroupList();
        mBind.tvExport.setOnClickListener(v -> initExportDialog());
        mBind.tvInput.setOnClickListener(v -> initDialog());
        mBind.tvShare.setOnClickListener(v -> initSelectDialog());
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig mConfig) {
        super.initDataBindingConfig(mConfig);

        adapter = new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding, holder, s, index) -> {
            binding.tvName.setText(s.groupname);
            // Appending "" makes a String, so a numeric size shows as digits rather than being
            // read as a string resource id by setText(int).
            binding.tvSize.setText(s.size + "");
            holder.itemView.setOnClickListener(v -> {
                needRefresh = true;
                Navi.path("/addressBook/GroupDetailsActivity")
                        .withString("groupName", s.groupname).navigation();
            });
            return null;
        });

        mConfig.addBindingParam(BR.adapter, adapter);
    }

    private void initExportDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog<DialogExportAddressBookBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_export_address_book);
        // The dialog is sized with setWidthPercent at 0.8; the two other dialogs below use the
        // same value.
        dialog.setWidthPercent(0.8f);
        DialogExportAddressBookBinding b = (DialogExportAddressBookBinding) dialog.getBinding();
        b.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm closes the dialog just as Cancel does.
        b.tvConfirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void initDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog<DialogImportDataAddressBossCheckBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_import_data_address_boss_check);
        dialog.setWidthPercent(0.8f);
        DialogImportDataAddressBossCheckBinding b = (DialogImportDataAddressBossCheckBinding) dialog.getBinding();
        b.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // As in the export dialog, both buttons only dismiss.
        b.tvConfirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void initSelectDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog<DialogAddressBookSelectBinding>(getMContext());
        // This layout comes from the kaoqin module's R, unlike the other dialog layouts, which
        // come from app_base, hence the fully qualified name.
        dialog.setLayout(com.bratetra.kaoqin.R.layout.dialog_address_book_select);
        dialog.setWidthPercent(0.8f);
        DialogAddressBookSelectBinding b = (DialogAddressBookSelectBinding) dialog.getBinding();
        // adapter1 lists persons with a visible check mark that each tap toggles. The selection is
        // kept only in the check view's selected state, not in the PersonBean.
        b.setAdapter1(new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding, holder, bean, integer) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        }));
        // adapter2 gives group rows the same tap-to-toggle check mark, again held only in the
        // view's selected state.
        b.setAdapter2(new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding, holder, bean, integer) -> {
            binding.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding.tvCheck.setSelected(!binding.tvCheck.isSelected());
            });
            return null;
        }));
        dialog.show();
    }
}
