/*
 * Hosts the home screen's three file tabs (local, security zone, cloud) in a ViewPager2, along
 * with the dialogs for creating folders and picking share targets. initDataBindingConfig builds
 * the three child fragments and the pager adapter. It also wires tab clicks that move the pager,
 * restyle the tabs and update fileType and the view model's isSafeZone and isCloud flags.
 * initData(View) sets up the title bar, the create and share buttons and the folder-name filter;
 * those buttons read isCloud and isSafeZone to decide whether to act. Creating a folder routes by
 * fileType to FileMoveUtil and refreshes the matching child fragment, while an EventBus event and
 * a LiveDataBus cloud-logout message update the shared flags from outside.
 */
package com.bratetra.main.fm;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.bean.GroupBean;
import com.bratetra.appBase.bean.PersonBean;
import com.bratetra.appBase.event._RefreshShareBtn;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogAddFolderBinding;
import com.bratetra.app_base.databinding.DialogCreateBinding;
import com.bratetra.app_base.databinding.DialogCreateFolderBottomBinding;
import com.bratetra.app_base.databinding.DialogShareFolderBinding;
import com.bratetra.app_base.databinding.ItemGroupBinding;
import com.bratetra.app_base.databinding.ItemPersonBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.adapter.VP2FragmentAdapter;
import com.bratetra.common.dialog.BottomDialog;
import com.bratetra.common.dialog.SuperDialog;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ObjExtensionKt;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.main.BR;
import com.bratetra.main.databinding.DialogAddressBookSelectHomeBinding;
import com.bratetra.main.databinding.FHomeBinding;
import com.bratetra.main.type.FileTypeEvent;
import com.bratetra.main.vm.MainVm;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseAiVBFragment<MainVm, FHomeBinding> {
    /**
     * Child pages are kept so the tab handlers and dialogs can call them directly; they are
     * assigned in initData(DataBindingConfig), so they are null until initDataBindingConfig has
     * run.
     */
    private LocalFileFragment localFileFragment;
    private SecurityZoneFragment securityZoneFragment;
    private CloudSpaceFragment cloudSpaceFragment;
    private String userId;
    /**
     * Built in initData(View) and applied to the folder-name field in initCreateDialog, so that
     * dialog expects initData(View) to have run first.
     */
    private InputFilter filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the _RefreshShareBtn subscriber; it is released in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery is needed because LiveData.setValue must be called on the main thread; the
     * event's flag turns the share button's action on or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(_RefreshShareBtn event) {
        mViewModel.isSafeZone.setValue(event.isRefresh);
    }

    private int fileType = 1;//當前選轉檔案的類型 1:本地文件 2：安全区 3：云空间
    private boolean isCreateFile = false;

    @Override
    public void initData(View view) {
        isCreateFile = MMKV.defaultMMKV().getBoolean("isCreateFile", false);
        mBind.titleBar.baseIvLeft.setVisibility(View.GONE);
        mBind.titleBar.baseTvTitle.setText(getResources().getText(R.string.tab1));
        mBind.titleBar.baseTvLeft.setVisibility(View.VISIBLE);
        mBind.titleBar.baseTvTitle.setVisibility(View.VISIBLE);

        mBind.titleBar.baseIvRight.setVisibility(View.VISIBLE);
        mBind.titleBar.baseIvRight.setImageResource(R.mipmap.icon_blue);
        mBind.titleBar.baseIvRight.setOnClickListener(v -> {
            Navi.path("/main/BleInformationActivity").navigation();
        });
        userId = MMKV.defaultMMKV().getString("userId", "");
        mBind.tvCreate.setOnClickListener(v -> {
            // Creation only opens while isCloud is true; the local and security tab handlers set
            // it true and the cloud tab sets it false, so tapping create on the cloud tab does
            // nothing.
            if (!mViewModel.isCloud.getValue()) {
                return;
            }
            initClearDialog();
        });

        mBind.tvShareBtn.setOnClickListener(v -> {
            // Sharing acts only when isSafeZone is true, which only a _RefreshShareBtn event sets
            // here; every tab switch resets it to false.
            if (mViewModel.isSafeZone.getValue()) {
                // A stored isSubKey flag blocks sharing with a toast instead of calling the
                // security zone fragment.
                if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
                    ToastUtil.initToast(getString(R.string.请使用主KEY));
                } else {
                    securityZoneFragment.shareFileFun();
                }


            }
        });
        mViewModel.initPersonList();
        mViewModel.initGroupList();

        // Only letters, digits and CJK characters are accepted
        filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // One disallowed character rejects the whole inserted chunk, because returning an
                // empty string drops it all while null keeps the source unchanged; pasting "ab-1"
                // inserts nothing because of the hyphen, while "ab1" is kept.
                if (!Character.isLetterOrDigit(c) && !isChineseCharacter(c)) {
                    return "";
                }
            }
            return null;
        };
    }

    /**
     * Tests a single UTF-16 unit against three CJK blocks; ideographs outside the Basic
     * Multilingual Plane arrive as surrogate pairs, and each surrogate is neither a letter nor in
     * these blocks, so the filter rejects them.
     */
    private boolean isChineseCharacter(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    private void initClearDialog() {

        // Bottom sheet that is the first step of folder creation; its create button closes it
        // before opening the name dialog, so only one dialog is shown at a time.
        BottomDialog dialog = new BottomDialog(mActivity);
        dialog.setLayout(R.layout.dialog_create_folder_bottom);
        dialog.setOutsideTouchCancel(true);
        dialog.setWidthPercent(1.0f);
        dialog.initBindingParam((Function2<DialogCreateFolderBottomBinding, SuperDialog, Unit>) (binding, superDialog) -> {
            binding.imageClose.setOnClickListener(v1 -> dialog.dismiss());
            binding.tvCreate.setOnClickListener(v12 -> {
                dialog.dismiss();
                initCreateDialog();

            });

            return null;
        });
        dialog.show();
    }

    /**
     * Confirm dialog whose cancel and confirm buttons both only dismiss it.
     */
    private void initDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog(getMContext());
        dialog.setLayout(R.layout.dialog_add_folder);
        dialog.setWidthPercent(0.8f);
        DialogAddFolderBinding binding = (DialogAddFolderBinding) dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void initShareDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog(getMContext());
        dialog.setLayout(R.layout.dialog_share_folder);
        dialog.setWidthPercent(0.8f);
        DialogShareFolderBinding binding = (DialogShareFolderBinding) dialog.getBinding();
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The select button swaps this dialog for the recipient picker built in initSelectDialog.
        binding.tvSelect.setOnClickListener(v12 -> {
            dialog.dismiss();
            initSelectDialog();
        });
        dialog.show();
    }

    private void initCreateDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog(getMContext());
        dialog.setLayout(R.layout.dialog_create);
        dialog.setWidthPercent(0.8f);
        DialogCreateBinding binding = (DialogCreateBinding) dialog.getBinding();
        // The letters-digits-CJK filter limits what can be typed or pasted into the folder name.
        binding.edFileName.setFilters(new InputFilter[]{filter});
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String fName = binding.edFileName.getText().toString();
            // An empty name returns before dismiss, so the dialog stays open for another try.
            if (TextUtils.isEmpty(fName)) {
                return;
            }
            // fileType is 1 after the local tab or the picker's local option; any other value goes
            // to the hidden-folder branch. Value 3 from the cloud tab would also land there, but
            // the create button does nothing on that tab.
            if (fileType == 1) {
                // The reserved name is refused both as the current resource text and as the fixed
                // literal, so it is blocked whether typed in the current locale or as that
                // literal.
                if (fName.equals(getString(R.string.文件栈))) {
                    ToastUtil.initToast(getString(R.string.不可重复创建文件夹));
                } else if (fName.equals("文件栈")) {
                    ToastUtil.initToast(getString(R.string.不可重复创建文件夹));
                } else {

                    // The new folder goes under the path looked up for the "folderName" key. The
                    // helper reports by string: "success" reloads the local list, "exist" and
                    // "err" show a toast, and any other result shows nothing.
                    String s = FileMoveUtil.createSubFolderInLastStatus(FileMoveUtil.getFolderPathIfExists(getMContext(), "folderName"), fName);
                    if (s.equals("success")) {
                        ToastUtil.initToast(getString(R.string.创建成功));
                        localFileFragment.loadFiles();
                    } else if (s.equals("exist")) {
                        ToastUtil.initToast(getString(R.string.文件夹已存在));
                    } else if (s.equals("err")) {
                        ToastUtil.initToast(getString(R.string.创建失败));
                    }
                }


            } else {
                // The same two-way reserved-name check applies to the security zone root.
                if (binding.edFileName.getText().toString().equals(getString(R.string.安全区))) {
                    ToastUtil.initToast(getString(R.string.不可重复创建文件夹));
                } else if (binding.edFileName.getText().toString().equals("安全區")) {
                    ToastUtil.initToast(getString(R.string.不可重复创建文件夹));
                } else {
                    // Hidden folders are created under the "folderName1" key; on success the
                    // security zone reloads, passing SecurityZoneFragment.status as the argument.
                    String s = FileMoveUtil.createHiddenFolderStructure(getMContext(), "folderName1", binding.edFileName.getText().toString());
                    if (s.equals("success")) {
                        ToastUtil.initToast(getString(R.string.创建成功));
                        securityZoneFragment.initSecurityData(SecurityZoneFragment.status);
                    } else if (s.equals("exist")) {
                        ToastUtil.initToast(getString(R.string.文件夹已存在));
                    } else if (s.equals("err")) {
                        ToastUtil.initToast(getString(R.string.创建失败));
                    }
                }

            }
            // Reached for every non-empty name, so the dialog closes after a reserved-name toast
            // or a failed create as well as after success.
            dialog.dismiss();
        });
        dialog.show();
    }

    private void initSelectDialog() {
        SuperNoDismissDialog dialog = new SuperNoDismissDialog(getMContext());
        dialog.setLayout(com.bratetra.main.R.layout.dialog_address_book_select_home);
        dialog.setWidthPercent(0.8f);
        DialogAddressBookSelectHomeBinding binding = (DialogAddressBookSelectHomeBinding) dialog.getBinding();
        // Check marks live only in each row view's selected state; tapping a row flips it and
        // nothing is written to the item.
        binding.setAdapter1(new BaseAdapter<PersonBean, ItemPersonBinding>(getMContext(), R.layout.item_person, (binding1, holder, item, position) -> {
            binding1.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding1.tvCheck.setSelected(!binding1.tvCheck.isSelected());
            });
            return null;
        }));

        binding.setAdapter2(new BaseAdapter<GroupBean, ItemGroupBinding>(getMContext(), R.layout.item_group, (binding1, holder, item, position) -> {
            binding1.tvCheck.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                binding1.tvCheck.setSelected(!binding1.tvCheck.isSelected());
            });
            return null;
        }));
        // Opens on the local option: the persons list is visible, groups are hidden, and the local
        // label is enlarged to 18 with the other at 13.
        binding.linLocalFile.setSelected(true);
        binding.tvLocalFile.setTextSize(18);
        binding.tvSecurityZone.setTextSize(13);
        binding.linSecurityZone.setSelected(false);
        binding.recyclerViewPerson.setVisibility(View.VISIBLE);
        binding.recyclerViewGroup.setVisibility(View.GONE);

        ObjExtensionKt.onClicked(binding.linLocalFile, it -> {
            binding.linLocalFile.setSelected(true);
            binding.tvLocalFile.setTextSize(18);
            binding.tvSecurityZone.setTextSize(13);
            binding.linSecurityZone.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.VISIBLE);
            binding.recyclerViewGroup.setVisibility(View.GONE);
            // These options also write fileType and clear isSafeZone, so choosing one here changes
            // which branch initCreateDialog takes even though the pager page stays the same.
            fileType = 1;
            mViewModel.isSafeZone.setValue(false);
            return null;
        });
        ObjExtensionKt.onClicked(binding.linSecurityZone, it -> {
            binding.linSecurityZone.setSelected(true);
            binding.tvSecurityZone.setTextSize(18);
            binding.tvLocalFile.setTextSize(13);
            binding.linLocalFile.setSelected(false);
            binding.recyclerViewPerson.setVisibility(View.GONE);
            binding.recyclerViewGroup.setVisibility(View.VISIBLE);
            fileType = 2;
            mViewModel.isSafeZone.setValue(false);
            return null;
        });


        dialog.show();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
        // On cloud logout the UI returns to the local-files page, with fileType and isCloud reset.
        LiveDataBus.get().with("OUT_CLOUD_LOGIN").observe(this, o -> {
            // Only a non-null posted value triggers the reset.
            if (o != null) {
                mBind.linLocalFile.setSelected(true);
                mBind.tvLocalFile.setTextSize(18);
                mBind.tvSecurityZone.setTextSize(13);
                mBind.linSecurityZone.setSelected(false);
                mBind.linCloudFile.setSelected(false);
                mBind.tvCloudFile.setTextSize(13);
                fileType = 1;
                mViewModel.isSafeZone.setValue(false);
                mViewModel.isCloud.setValue(true);
                mBind.viewPager.setCurrentItem(0);
            }

        });
        // Building the pager here lets its adapter be added to dataBindingConfig as BR.adapter
        // during binding setup.
        initData(dataBindingConfig);
    }

    private void initData(DataBindingConfig dataBindingConfig) {

        // List order fixes the pager indices the tab handlers use: 0 local, 1 security zone, 2
        // cloud.
        List<Fragment> fragments = new ArrayList<>();
        localFileFragment = new LocalFileFragment();
        Bundle localFileBundle = new Bundle();
        localFileBundle.putInt("type", FileTypeEvent.本地.getType());
        localFileFragment.setArguments(localFileBundle);
        fragments.add(localFileFragment);
        securityZoneFragment = new SecurityZoneFragment();
        // Each fragment gets its own Bundle so its "type" argument is not overwritten.
        Bundle securityZoneBundle = new Bundle();
        securityZoneBundle.putInt("type", FileTypeEvent.安全區.getType());
        securityZoneFragment.setArguments(securityZoneBundle);
        fragments.add(securityZoneFragment);
        cloudSpaceFragment = new CloudSpaceFragment();
        Bundle cloudSpaceBundle = new Bundle();
        cloudSpaceBundle.putInt("type", FileTypeEvent.雲空間.getType());
        cloudSpaceFragment.setArguments(cloudSpaceBundle);
        fragments.add(cloudSpaceFragment);
        VP2FragmentAdapter vpAdapter = new VP2FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        mBind.linLocalFile.setSelected(true);
        mBind.tvLocalFile.setTextSize(18);
        mBind.tvSecurityZone.setTextSize(13);
        mBind.linSecurityZone.setSelected(false);
        mBind.linCloudFile.setSelected(false);
        mBind.tvCloudFile.setTextSize(13);
        // Initial state before any click: local tab highlighted, page 0, isSafeZone false.
        mViewModel.isSafeZone.setValue(false);
        mBind.viewPager.setCurrentItem(0);
        // Each tab handler enlarges its own label to 18 and shrinks the others to 13, moves the
        // pager, stores fileType and clears isSafeZone; the cloud tab is the one that sets isCloud
        // false.
        ObjExtensionKt.onClicked(mBind.linLocalFile, it -> {
            mBind.linLocalFile.setSelected(true);
            mBind.tvLocalFile.setTextSize(18);
            mBind.tvSecurityZone.setTextSize(13);
            mBind.linSecurityZone.setSelected(false);
            mBind.viewPager.setCurrentItem(0);
            mBind.linCloudFile.setSelected(false);
            mBind.tvCloudFile.setTextSize(13);
            fileType = 1;
            mViewModel.isSafeZone.setValue(false);
            mViewModel.isCloud.setValue(true);
            return null;
        });
        ObjExtensionKt.onClicked(mBind.linSecurityZone, it -> {
            mBind.linSecurityZone.setSelected(true);
            mBind.tvSecurityZone.setTextSize(18);
            mBind.tvLocalFile.setTextSize(13);
            mBind.linLocalFile.setSelected(false);
            mBind.viewPager.setCurrentItem(1);
            mBind.linCloudFile.setSelected(false);
            mBind.tvCloudFile.setTextSize(13);
            // Switching to the security zone reloads its data with the stored status on every tap,
            // not only the first.
            securityZoneFragment.initSecurityData(SecurityZoneFragment.status);
            fileType = 2;
            mViewModel.isSafeZone.setValue(false);
            mViewModel.isCloud.setValue(true);
            return null;
        });
        ObjExtensionKt.onClicked(mBind.linCloudFile, it -> {
            mBind.linCloudFile.setSelected(true);
            mBind.tvCloudFile.setTextSize(18);
            mBind.tvLocalFile.setTextSize(13);
            mBind.linLocalFile.setSelected(false);
            mBind.viewPager.setCurrentItem(2);
            mBind.linSecurityZone.setSelected(false);
            mBind.tvSecurityZone.setTextSize(13);
            fileType = 3;
            mViewModel.isSafeZone.setValue(false);
            // The cloud tab asks its page to fetch data on each tap, then turns off the create
            // button through isCloud.
            cloudSpaceFragment.onClickGetData();
            mViewModel.isCloud.setValue(false);
            return null;
        });
        dataBindingConfig.addBindingParam(BR.adapter, vpAdapter);
    }
}
