/*
 * Runs the profile tab. It fills the title bar, the ID label and the device-type label from values
 * in the default MMKV store, and sends numbered click ids to Navi routes. Id 8 opens a confirm
 * dialog instead. On confirm, the dialog disconnects Bluetooth, ends the cloud session, posts a
 * logout event on LiveDataBus and returns to the splash screen.
 */
package com.bratetra.mine.fm;

import android.text.TextUtils;
import android.view.View;

import com.inuker.bluetooth.library.BluetoothUtils;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.base.BaseAiVBFragment;
import com.bratetra.appBase.util.CloudSessionManager;
import com.bratetra.appBase.util.Navi;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogOutBinding;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.CopyUtil;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.mine.databinding.FMineBinding;
import com.bratetra.mine.vm.MineVm;
import com.tencent.mmkv.MMKV;

public class MineFragment extends BaseAiVBFragment<MineVm, FMineBinding> {
    public String DEVICEINFO;


    public MineFragment() {
        DEVICEINFO = "LOCAL_DEVICE_INFO2";
    }

    @Override
    public void initData(View view) {
        // With the empty default, a missing id skips the setText below, so tvId keeps whatever
        // text its layout gives it.
        String userId = MMKV.defaultMMKV().getString("userId", "");
        if (!TextUtils.isEmpty(userId)) {
            // The colon in this prefix is the separator the long-press handler splits on to
            // recover the id. For example, "D-Key ID:42" is copied as "42".
            mBind.tvId.setText("D-Key ID:" + userId);
        }
        // In the title bar, the left icon is hidden and the title and left text are shown.
        mBind.titleBar.baseIvLeft.setVisibility(View.GONE);
        mBind.titleBar.baseTvTitle.setText(getResources().getText(R.string.tab5));
        mBind.titleBar.baseTvTitle.setVisibility(View.VISIBLE);
        mBind.titleBar.baseTvLeft.setVisibility(View.VISIBLE);

        // When no isSubKey flag is stored, the default false selects the 主设备 label.
        if (MMKV.defaultMMKV().getBoolean("isSubKey", false)) {
            mBind.tvSb.setText(getString(R.string.辅设备));
        } else {
            mBind.tvSb.setText(getString(R.string.主设备));
        }

        mBind.tvId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String str = mBind.tvId.getText().toString();
                // Only the piece right after the first colon is copied. If the id itself held a
                // colon, the part after that second colon would be dropped.
                String[] split = str.split(":");
                String dKeyId = split[1];
                CopyUtil.copyText(mContext, dKeyId);
                ToastUtil.initToast(getString(R.string.复制成功));
                // Returning true marks the long press as consumed, so it is not handled further as
                // a normal click.
                return true;
            }
        });
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);
    }

    @Override
    public void onClickView(int id, String tag, View view) {
        // The base class handles the click first. Ids outside 1 to 9 fall through the switch and
        // do nothing.
        super.onClickView(id, tag, view);
        switch (id) {

            case 1:
                Navi.path("/mine/PersonalOrganizersActivity").navigation();

                break;
            case 2:
                Navi.path("/mine/ShareArchiveRecords").navigation();
                break;
            case 3:
                Navi.path("/mine/PrecautionsActivity").navigation();
                break;

            case 4:
                Navi.path("/mine/UpdatePinActivity").navigation();
                break;
            case 5:
                Navi.path("/mine/SettingActivity").navigation();
                break;

            case 6:
                Navi.path("/mine/AboutMeActivity").navigation();
                break;

            case 7:
                Navi.path("/mine/VersionActivity").navigation();
                break;
            case 8:
                // Id 8 is the only case that does not navigate right away; it waits for the user
                // to confirm in the dialog.
                initClearDialog();
                break;

            case 9:
                Navi.path("/addressBook/AddressBookActivity").navigation();
                break;

        }
    }


    private void initClearDialog() {
        // The dialog is built fresh on every id-8 click. Cancel only dismisses it and leaves every
        // session untouched.
        SuperNoDismissDialog dialog = new SuperNoDismissDialog<DialogOutBinding>(getMContext());
        dialog.setLayout(R.layout.dialog_out);
        dialog.setWidthPercent(0.8f);
        DialogOutBinding binding = (DialogOutBinding) dialog.getBinding();
        binding.tvCancel.setOnClickListener(view -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(view -> {
            // The device is disconnected by the MAC of the current Bluetooth bean before the cloud
            // session is closed.
            BluetoothUtils.getInstance().disconnect(BluetoothUtils.getBluetoothBean().getMac());
            CloudSessionManager.getInstance().logoutAndDisconnect();
            // Posts true on the OUT_CLOUD_LOGIN channel so that any screen observing it can react
            // to the logout.
            LiveDataBus.get()
                    .with("OUT_CLOUD_LOGIN")
                    .setValue(true);
            // The splash screen is opened before the dialog is dismissed and the hosting activity
            // is finished, so Back does not return to this tab.
            Navi.path("/app/SplashActivity").navigation();
            dialog.dismiss();
            mActivity.finish();
        });
        dialog.show();
    }

}
