/*
 * Drives the Bluetooth device selection screen. It lists scanned devices and a saved device,
 * starts a link through the view model when one is tapped, and reacts to view-model LiveData by
 * showing the PIN check, PIN setting, error and download dialogs. PIN text is turned into hex,
 * padded to 24 characters, packed into a 13-byte block with a leading flag byte, run through the
 * native encryptor and sent with a command prefix. A PIN-error lockout end time is kept in MMKV,
 * so the 60-second countdown holds across dialog and activity restarts and blocks both connect
 * paths until it runs out. The isSavedBleConnecting flag is set before each link attempt and
 * cleared by the view-model result observers, which stops taps from starting a second attempt.
 */
package com.bratetra.login.ac;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.com.heaton.blelibrary.ble.Ble;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.search.SearchResult;
import com.kunminx.architecture.ui.page.DataBindingConfig;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.app_base.databinding.DialogChangePinBinding;
import com.bratetra.app_base.databinding.DialogCheckPinBinding;
import com.bratetra.app_base.databinding.DialogDeleteEquipmentBinding;
import com.bratetra.app_base.databinding.DialogDownOkBinding;
import com.bratetra.app_base.databinding.DialogInputErrBinding;
import com.bratetra.app_base.databinding.LoginBleItemBinding;
import com.bratetra.common.adapter.BaseAdapter;
import com.bratetra.common.dialog.SuperNoDismissDialog;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.login.BR;
import com.bratetra.login.databinding.ActivityLoginBinding;
import com.bratetra.login.vm.VMLogin;
import com.tencent.mmkv.MMKV;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseAiVBActivity<VMLogin, ActivityLoginBinding> {
    /**
     * Length of a fresh lockout countdown, 60 seconds. It is used when no persisted end time is
     * still pending.
     */
    private static final long COUNTDOWN_TOTAL_MS = 60_000L;
    /**
     * MMKV key holding the wall-clock millisecond at which the PIN-error lockout ends.
     * startCountDown writes it, and it is removed on expiry or when the timer finishes.
     */
    private static final String PIN_ERR_COUNTDOWN_END = "PIN_ERR_COUNTDOWN_END";

    private JNIBridge jniLib;
    /**
     * Shared input filter built in initData and attached in the PIN-setting dialog. It is null
     * until initData runs.
     */
    private InputFilter filter;
    private SuperNoDismissDialog<DialogCheckPinBinding> checkPinDialog; // 验证PIN码弹窗
    private SuperNoDismissDialog<DialogChangePinBinding> changePinDialog;
    private SuperNoDismissDialog<DialogDownOkBinding> downOkDialog;//下载OK的弹窗
    private SuperNoDismissDialog<DialogInputErrBinding> inputErrDialog;//输入错误弹窗
    private SuperNoDismissDialog<DialogDeleteEquipmentBinding> deleteEquipmentDialog;

    // 底部黑色表格
    private BaseAdapter<SearchResult, LoginBleItemBinding> bleAdapter;
    /**
     * Mirrors the switch image's selected state. List item taps only connect while it is true.
     */
    boolean bleEnable = false;

    //倒计时
    private CountDownTimer countDownTimer;
    /**
     * True from the start of a link attempt until a result observer, a dialog cancel or onDestroy
     * clears it. Both tap handlers return early while it is set.
     */
    private boolean isSavedBleConnecting = false;
    private ObjectAnimator refreshAnimator;

    /**
     * MMKV key for the saved device info, removed when the saved device is deleted.
     */
    public String DEVICEINFO = "LOCAL_DEVICE_INFO2";


    @Override
    protected void initData() {
        jniLib = new JNIBridge();

        getDefaultConfig().setTitle(R.string.bluetooth_connection_search);
        // Gives the view model a reference to this activity through its activity holder.
        mViewModel.activity.set(this);

        // Reads the adapter state at start, and the scan only begins when Bluetooth is already on.
        // onResume repeats this check.
        bleEnable = Ble.getInstance().isBleEnable();
        mBind.imgSwitch.setSelected(bleEnable);
        if (bleEnable) {
            mViewModel.initEDeviceList();
        }

        // The local-data row is shown exactly when isVisibility is anything other than VISIBLE,
        // the inverse of the emitted value.
        mViewModel.isVisibility.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isVisibility) {
                mBind.linLocalData.setVisibility(isVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Updates the saved-device label and rebinds the list, so the bound suffix from
        // getBleDisplayName follows the current saved MAC. A null value leaves the label text as
        // it was.
        mViewModel.localDeviceInfo.observe(this, new Observer<BluetoothBean>() {
            @Override
            public void onChanged(BluetoothBean bluetoothBean) {
                if (bluetoothBean != null) {
                    mBind.tvSaveBle.setText(bluetoothBean.getName());
                }
                refreshBleDeviceList();
            }
        });
        mBind.refreshView.setOnRefreshListener(refreshLayout -> mViewModel.initEDeviceList());

        // Saved-device tap: the checks run in order (busy flag, lockout countdown, PIN lock, then
        // presence of both MACs). Only after all of them does it start the RSSI read that decides
        // whether to link.
        mBind.tvSaveBle.setOnClickListener(v -> {
            if (isSavedBleConnecting) {
                return;
            }

            if (getRemainingCountdownMs() > 0) {
                initErrDialog();
                return;
            }

            BluetoothBean localDeviceInfo = mViewModel.localDeviceInfo.getValue();
            if (localDeviceInfo != null && mViewModel.isPinLocked(localDeviceInfo.getMac())) {
                ToastUtil.initToast(getString(R.string.PIN码已锁死));
                return;
            }

            BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
            // Both the saved entry and the current BluetoothUtils bean need a non-empty MAC,
            // though only the saved MAC is used for the RSSI read.
            if (localDeviceInfo == null || bluetoothBean == null || TextUtils.isEmpty(localDeviceInfo.getMac()) || TextUtils.isEmpty(bluetoothBean.getMac())) {
                ToastUtil.initToast("設備信息異常，請重新選擇設備");
                return;
            }

            // Set before the asynchronous RSSI read, so a second tap during the read is ignored.
            setSavedBleConnecting(true);
            BluetoothUtils.getInstance().readRssi(localDeviceInfo.getMac(), new BleReadRssiResponse() {
                @Override
                public void onResponse(int code, Integer rssi) {
                    // Re-reads both beans inside the callback, since they may have changed or been
                    // cleared while the read was pending.
                    BluetoothBean latestBluetoothBean = BluetoothUtils.getBluetoothBean();
                    BluetoothBean latestLocalDeviceInfo = mViewModel.localDeviceInfo.getValue();
                    if (latestBluetoothBean == null || latestLocalDeviceInfo == null
                            || TextUtils.isEmpty(latestBluetoothBean.getMac())
                            || TextUtils.isEmpty(latestLocalDeviceInfo.getMac())) {
                        setSavedBleConnecting(false);
                        ToastUtil.initToast("設備信息異常，請重新選擇設備");
                        return;
                    }
                    // Rebuilds the bean around the saved MAC, so later code that reads
                    // BluetoothUtils.getBluetoothBean, such as the PIN-check observer, targets
                    // this device.
                    BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", latestLocalDeviceInfo.getMac()));
                    ToastUtil.initToast(getString(R.string.正在连接Mowner设备请确保设备已开启));

                    // A code of -1 links without looking at the signal. Otherwise the link needs
                    // an RSSI above -90: -85 links, while -90 or a null value fails and clears the
                    // busy flag.
                    if (code == -1) {
                        mViewModel.startLink(latestLocalDeviceInfo.getMac(), latestLocalDeviceInfo.getName(), 1);
                    } else if (rssi != null && rssi > -90) {
                        mViewModel.startLink(latestLocalDeviceInfo.getMac(), latestLocalDeviceInfo.getName(), 1);
                    } else {
                        setSavedBleConnecting(false);
                        ToastUtil.initToast(getString(R.string.蓝牙信号较弱链接失败));
                    }
                }
            });
        });
        mBind.tvSaveBle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteDialog();
                // Returning true consumes the long press, so the normal click handling does not
                // run after it.
                return true;
            }
        });


        // Turning the switch on starts a device scan and turning it off stops the search. List
        // taps check bleEnable, so they do nothing while it is off.
        mBind.imgSwitch.setOnClickListener(v -> {
            // 蓝牙开关
            bleEnable = !bleEnable;
            mBind.imgSwitch.setSelected(bleEnable);
            if (bleEnable) {
                mViewModel.initEDeviceList();
            } else {
                BluetoothUtils.getInstance().stopSearch();
            }


        });
        mBind.refreshList.setOnClickListener(v -> triggerDeviceRefresh());
        mBind.ivRefresh.setOnClickListener(v -> triggerDeviceRefresh());




        // Rejects a whole inserted chunk if any character is not a letter, digit or whitespace;
        // for example, typing or pasting "ab-1" inserts nothing. Returning null keeps the input as
        // typed.
        filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };


    }

    /**
     * Both refresh controls spin the icon and re-run the scan. The pull-to-refresh layout rescans
     * without the spin.
     */
    private void triggerDeviceRefresh() {
        startRefreshRotation();
        mViewModel.initEDeviceList();
    }

    private void startRefreshRotation() {
        if (mBind == null || mBind.ivRefresh == null) {
            return;
        }

        if (refreshAnimator == null) {
            // 1080 degrees over 3000 ms is three full turns. A null interpolator makes
            // ValueAnimator fall back to a linear one, so the speed stays constant.
            refreshAnimator = ObjectAnimator.ofFloat(mBind.ivRefresh, View.ROTATION, 0f, 1080f);
            refreshAnimator.setDuration(3000);
            refreshAnimator.setRepeatCount(0);
            refreshAnimator.setInterpolator(null);
        } else {
            // A reused animator is cancelled and the icon reset to 0 degrees, so each refresh
            // starts a fresh three-turn spin instead of resuming mid-turn.
            refreshAnimator.cancel();
            mBind.ivRefresh.setRotation(0f);
            refreshAnimator.setTarget(mBind.ivRefresh);
        }
        refreshAnimator.start();
    }

    @Override
    public void initDataBindingConfig(DataBindingConfig dataBindingConfig) {
        super.initDataBindingConfig(dataBindingConfig);

        // 底部黑色表格
        bleAdapter = new BaseAdapter<SearchResult, LoginBleItemBinding>(this, R.layout.login_ble_item, (binding, holder, item, position) -> {
            binding.bleName.setText(getBleDisplayName(item));

            holder.itemView.setOnClickListener(v -> {
                if (isSavedBleConnecting) {
                    return;
                }
                // While bleEnable is false the tap does nothing at all, not even a toast.
                if (bleEnable) {
                    if (getRemainingCountdownMs() > 0) {
                        initErrDialog();
                        return;
                    }
                    if (item == null || TextUtils.isEmpty(item.getAddress())) {
                        ToastUtil.initToast("設備信息異常，請重新選擇設備");
                        return;
                    }
                    if (mViewModel.isPinLocked(item.getAddress())) {
                        ToastUtil.initToast(getString(R.string.PIN码已锁死));
                        return;
                    }
                    setSavedBleConnecting(true);
                    // Stored before startLink so the PIN-check observer and the PIN dialogs read
                    // this device's MAC from BluetoothUtils.
                    BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", item.getAddress()));
                    ToastUtil.initToast(getString(R.string.正在连接Mowner设备请确保设备已开启));
                    mViewModel.startLink(item.getAddress(), item.getName(), 0);
                }

            });
            return null;
        });

        // Each dialog-showing observer clears the busy flag first, re-enabling the saved-device
        // label before the user interacts with the dialog.
        mViewModel.isShowSettingPinDialog.observe(this, (show) -> {
            if (show) {
                setSavedBleConnecting(false);
                // 设置PIN码弹窗
                initSettingPinDialog();
            }

        });
        mViewModel.isShowCheckPinDialog.observe(this, (show) -> {
            if (show) {
                // 验证PIN码的弹窗
                BluetoothBean bluetoothBean = BluetoothUtils.getBluetoothBean();
                // A locked device gets a toast instead of the check dialog.
                if (bluetoothBean != null && mViewModel.isPinLocked(bluetoothBean.getMac())) {
                    setSavedBleConnecting(false);
                    ToastUtil.initToast(getString(R.string.PIN码已锁死));
                    return;
                }

                setSavedBleConnecting(false);
                initCheckPinDialog();
            }

        });
        // Only "err" and "password_fail" are handled. Any other status leaves the busy flag and
        // resultType unchanged.
        mViewModel.connectStatus.observe(this, (it) -> {
            if (it.equals("err")) {
                setSavedBleConnecting(false);
                mViewModel.resultType = "";
                ToastUtil.initToast(getString(R.string.蓝牙信号较弱链接失败));
            } else if (it.equals("password_fail")) {
                setSavedBleConnecting(false);
                ToastUtil.initToast(getString(R.string.密码错误));
                mViewModel.resultType = "";

                // 密码错误
                BluetoothUtils.getInstance().disconnect(BluetoothUtils.getBluetoothBean().getMac());
            }
        });
        mViewModel.isShowErrDialog.observe(this, (show) -> {
            if (show) {
                setSavedBleConnecting(false);
                initErrDialog();
            }

        });
        // A false value closes the download dialog if it is open, without touching the busy flag.
        mViewModel.showDownOk.observe(this, (show) -> {
            if (show) {
                setSavedBleConnecting(false);
                showDownOkDialog();

            }else{
                dismissDialogIfShowing(downOkDialog);
            }
        });





        // Makes the adapter available to the layout's data binding as its adapter variable.
        dataBindingConfig.addBindingParam(BR.adapter, bleAdapter);

    }

    /**
     * Public entry that clears the busy flag and restores the saved-device label.
     */
    public void resetConnectUiState() {
        setSavedBleConnecting(false);
    }

    private void refreshBleDeviceList() {
        if (bleAdapter != null) {
            bleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty string for a null item or an empty name, even when the device is bound.
     * Otherwise it appends the bound suffix when isBoundDevice matches.
     */
    private String getBleDisplayName(SearchResult item) {
        String originName = item == null || TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        if (TextUtils.isEmpty(originName)) {
            return "";
        }
        return isBoundDevice(item) ? originName + " 已綁定" : originName;
    }

    /**
     * Compares the scanned address with the saved MAC ignoring case, so "aa:bb" and "AA:BB" match.
     * Returns false when either side is missing.
     */
    private boolean isBoundDevice(SearchResult item) {
        if (item == null || TextUtils.isEmpty(item.getAddress())) {
            return false;
        }
        BluetoothBean localDeviceInfo = mViewModel.localDeviceInfo.getValue();
        return localDeviceInfo != null
                && !TextUtils.isEmpty(localDeviceInfo.getMac())
                && item.getAddress().equalsIgnoreCase(localDeviceInfo.getMac());
    }


    //验证PIN码弹窗
    private void initCheckPinDialog() {
        // Only one check dialog exists at a time: a showing one is kept as is, while a dismissed
        // one is replaced.
        if (checkPinDialog != null && checkPinDialog.isShowing()) {
            return;
        }
        checkPinDialog = new SuperNoDismissDialog(this);
        checkPinDialog.setLayout(R.layout.dialog_check_pin);

        checkPinDialog.setWidthPercent(0.8f);
        DialogCheckPinBinding dialogCheckPinBinding = checkPinDialog.getBinding();


        dialogCheckPinBinding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialogCheckPinBinding.cbPwd.setChecked(isChecked);
            if (isChecked) {
                // 明文
                dialogCheckPinBinding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                // 密文
                dialogCheckPinBinding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 重新设置光标位置
            dialogCheckPinBinding.edPwd.setSelection(dialogCheckPinBinding.edPwd.getText().length());
        });
        // Cancel clears the busy flag and resets the view model's connect state so a new attempt
        // can start.
        dialogCheckPinBinding.tvCancel.setOnClickListener(v -> {
            setSavedBleConnecting(false);
            mViewModel.resetLoginConnectState();
            checkPinDialog.dismiss();
            checkPinDialog = null;
        });
        dialogCheckPinBinding.tvConfirm.setOnClickListener(v -> {
            // With an empty PIN, confirm does nothing and shows no message; the dialog stays open.
            if (TextUtils.isEmpty(dialogCheckPinBinding.edPwd.getText().toString())) {
                return;
            }
            // The dialog is closed and dropped before encryption. If the native call fails,
            // nothing is sent and the user has to start again.
            checkPinDialog.dismiss();
            checkPinDialog = null;
            String strs = dialogCheckPinBinding.edPwd.getText().toString();
            String s = FileMoveUtil.stringToAsciiHex(strs);
            // The hex string is right-padded with '0' to 24 characters; for example, 8 characters
            // gain 16 zeros. A string already 24 characters or longer is kept unchanged.
            if (s.length() < 24) {
                StringBuilder sb = new StringBuilder(s);
                while (sb.length() < 24) {
                    sb.append('0');
                }
                s = sb.toString();
            }
            // Block layout: byte 0 is a flag (0x04 when isNew holds true, 0x01 otherwise),
            // followed by the converted PIN bytes from index 1. Unused tail bytes stay zero.
            byte[] in = new byte[13];
            if (mViewModel.isNew.getValue()) {
                in[0] = 0x04;
            } else {
                in[0] = 0x01;
            }
            int ord = 0;
            // ord tracks the same value as i, so byte i lands at index i+1.
            byte[] bytes = FileMoveUtil.hexStringTo7Bytes(s);
            for (int i = 0; i < bytes.length; i++) {
                in[ord + 1] = (bytes[i]);
                ord++;
            }
            byte[] out = new byte[16];
            int[] length = new int[16];

            // Encrypts the 13 input bytes into out. Only a return code of 0 leads to a send.
            int code = JNIBridge.appEncryptBLEData(in, 13, out, length);
            if (code == 0) {
                String pwd = FileMoveUtil.bytesToHex(out);
                // The 16 encrypted bytes become hex, get the "1012" prefix and are uppercased
                // before sending.
                String s1 = "1012" + pwd;
                String upperCase = s1.toUpperCase();
                BluetoothUtils.sendData(upperCase);
            }
        });
        checkPinDialog.show();
    }


    //设置PIN码的弹窗
    private void initSettingPinDialog() {
        if (changePinDialog != null && changePinDialog.isShowing()) {
            return;
        }
        changePinDialog = new SuperNoDismissDialog(LoginActivity.this);
        changePinDialog.setLayout(R.layout.dialog_change_pin);
        changePinDialog.setWidthPercent(0.8f);
        DialogChangePinBinding dialogCheckPinBinding = changePinDialog.getBinding();

        dialogCheckPinBinding.cbPwd.setFilters(new InputFilter[]{filter});
        dialogCheckPinBinding.cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialogCheckPinBinding.cbPwd.setChecked(isChecked);
            if (isChecked) {
                // 明文
                dialogCheckPinBinding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                // 密文
                dialogCheckPinBinding.edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 重新设置光标位置
            dialogCheckPinBinding.edPwd.setSelection(dialogCheckPinBinding.edPwd.getText().length());
        });
        dialogCheckPinBinding.cbPwd1.setFilters(new InputFilter[]{filter});
        dialogCheckPinBinding.cbPwd1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialogCheckPinBinding.cbPwd1.setChecked(isChecked);
            if (isChecked) {
                // 明文
                dialogCheckPinBinding.etPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                // 密文
                dialogCheckPinBinding.etPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 重新设置光标位置
            dialogCheckPinBinding.etPwd1.setSelection(dialogCheckPinBinding.etPwd1.getText().length());
        });
        // Cancel mirrors the check dialog: the busy flag goes off and the view-model connect state
        // is reset.
        dialogCheckPinBinding.tvCancel.setOnClickListener(v -> {
            setSavedBleConnecting(false);
            mViewModel.resetLoginConnectState();
            changePinDialog.dismiss();
            changePinDialog = null;
        });
        // Checks run in order: first field present, second field present, both equal, then the
        // refused value. Each failure shows a toast and keeps the dialog open.
        dialogCheckPinBinding.tvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(dialogCheckPinBinding.edPwd.getText().toString())) {
                ToastUtil.initToast(getString(R.string.请输入PIN码));
                return;
            }
            if (TextUtils.isEmpty(dialogCheckPinBinding.etPwd1.getText().toString())) {
                ToastUtil.initToast(getString(R.string.请输入新PIN码));
                return;
            }
            if (!dialogCheckPinBinding.edPwd.getText().toString().equals(dialogCheckPinBinding.etPwd1.getText().toString())) {
                ToastUtil.initToast(getString(R.string.新PIN码确认不一致));
                return;
            }
            // 123456 is refused like the checks above: the dialog stays open and nothing is sent.
            if (dialogCheckPinBinding.edPwd.getText().toString().equals("123456")) {
                ToastUtil.initToast(getString(R.string.新PIN不能设置123456));
                return;
            }

            changePinDialog.dismiss();
            changePinDialog = null;
            // Swaps in a bean with the current MAC and a different second UUID, then enables
            // notifications, before the new PIN is written.
            BluetoothBean bluetoothBean = new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff20-0000-1000-8000-00805f9b34fb", BluetoothUtils.getBluetoothBean().getMac());
            BluetoothUtils.setBluetoothBean(bluetoothBean);

            // 开启监听
            BluetoothUtils.openNotify();

            String strs = dialogCheckPinBinding.edPwd.getText().toString();

            String s = FileMoveUtil.stringToAsciiHex(strs);
            if (s.length() < 24) {
                StringBuilder sb = new StringBuilder(s);
                while (sb.length() < 24) {
                    sb.append('0');
                }
                s = sb.toString();
            }
            // Same 13-byte packing as the check dialog, except the flag is always 0x01 and the
            // prefix is "1014".
            byte[] in = new byte[13];
            in[0] = 0x01;
            int ord = 0;
            byte[] bytes = FileMoveUtil.hexStringTo7Bytes(s);
            for (int i = 0; i < bytes.length; i++) {
                in[ord + 1] = (bytes[i]);
                ord++;
            }
            byte[] out = new byte[16];
            int[] length = new int[16];
            int code = JNIBridge.appEncryptBLEData(in, 13, out, length);
            if (code == 0) {
                String pwd = FileMoveUtil.bytesToHex(out);
                String s1 = "1014" + pwd;
                String upperCase = s1.toUpperCase();
                BluetoothUtils.sendData(upperCase);
            }
        });
        changePinDialog.show();
    }

    // 下载OK的弹窗
    private void showDownOkDialog() {
        if (downOkDialog != null && downOkDialog.isShowing()) {
            return;
        }
        downOkDialog = new SuperNoDismissDialog(LoginActivity.this);
        downOkDialog.setLayout(R.layout.dialog_down_ok);
        // Outside touches don't close this dialog. It closes when showDownOk turns false or on
        // destroy.
        downOkDialog.setOutsideTouchCancel(false);
        downOkDialog.setWidthPercent(0.8f);
        DialogDownOkBinding downOkBinding = downOkDialog.getBinding();

        downOkDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the adapter state on every resume so the switch matches it when the user
        // returns, and rescans when Bluetooth is on.
        bleEnable = Ble.getInstance().isBleEnable();
        mBind.imgSwitch.setSelected(bleEnable);
        if (bleEnable) {
            mViewModel.initEDeviceList();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any scan while the screen is hidden; onResume starts a new one.
        BluetoothUtils.getInstance().stopSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown clears the flag and cancels the timer. The persisted lockout end time stays, so
        // the lockout still holds when the screen is opened again.
        setSavedBleConnecting(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissDialogIfShowing(checkPinDialog);
        checkPinDialog = null;

        dismissDialogIfShowing(changePinDialog);
        changePinDialog = null;

        dismissDialogIfShowing(downOkDialog);
        downOkDialog = null;

        dismissDialogIfShowing(inputErrDialog);
        inputErrDialog = null;

        dismissDialogIfShowing(deleteEquipmentDialog);
        deleteEquipmentDialog = null;

    }

    /**
     * Handles null and already-closed dialogs without error.
     */
    private void dismissDialogIfShowing(SuperNoDismissDialog<?> dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The flag is always updated; the label styling is skipped only when the binding or label is
     * missing. The busy state disables the label and dims it to 60% opacity.
     */
    private void setSavedBleConnecting(boolean connecting) {
        isSavedBleConnecting = connecting;
        if (mBind == null || mBind.tvSaveBle == null) {
            return;
        }
        mBind.tvSaveBle.setEnabled(!connecting);
        mBind.tvSaveBle.setClickable(!connecting);
        mBind.tvSaveBle.setAlpha(connecting ? 0.6f : 1f);
    }

    // 获取输入错误弹窗应显示的剩余毫秒（0 表示可以点击保存的蓝牙）
    private long getRemainingCountdownMs() {
        // Example: with a stored end 60000 ms after the error, a call 20000 ms later returns
        // 40000. A missing key reads as 0 and returns 0.
        MMKV mmkv = MMKV.defaultMMKV();
        long endTime = mmkv.decodeLong(PIN_ERR_COUNTDOWN_END, 0L);
        if (endTime <= 0L) {
            return 0L;
        }
        long remaining = endTime - System.currentTimeMillis();
        // An elapsed end time is removed here, so later calls take the early 0 path.
        if (remaining <= 0L) {
            mmkv.remove(PIN_ERR_COUNTDOWN_END);
            return 0L;
        }
        return remaining;
    }

    /**
     * Shows the lockout dialog. Its countdown resumes from the persisted remainder, or starts a
     * fresh 60 seconds when none is pending.
     */
    private void initErrDialog() {
        if (inputErrDialog != null && inputErrDialog.isShowing()) {
            return;
        }
        inputErrDialog = new SuperNoDismissDialog(LoginActivity.this);
        inputErrDialog.setLayout(R.layout.dialog_input_err);
        inputErrDialog.setWidthPercent(0.8f);
        inputErrDialog.setOutsideTouchCancel(false);
        DialogInputErrBinding inputErrBinding = inputErrDialog.getBinding();
        long remainingCountdownMs = getRemainingCountdownMs();
        if (remainingCountdownMs <= 0L) {
            remainingCountdownMs = COUNTDOWN_TOTAL_MS;
        }
        // Passing the remainder makes startCountDown write now plus the remainder, which keeps the
        // same end time rather than extending it.
        startCountDown(inputErrBinding.tvCountDown, inputErrDialog, remainingCountdownMs);
        inputErrDialog.show();
    }

    /**
     * Public, and shown on a long press of the saved-device label.
     */
    public void deleteDialog() {
        if (deleteEquipmentDialog != null && deleteEquipmentDialog.isShowing()) {
            return;
        }
        deleteEquipmentDialog = new SuperNoDismissDialog(getMContext());
        deleteEquipmentDialog.setLayout(R.layout.dialog_delete_equipment);
        deleteEquipmentDialog.setWidthPercent(0.8f);
        DialogDeleteEquipmentBinding deleteEquipmentBinding = deleteEquipmentDialog.getBinding();


        deleteEquipmentBinding.tvDeleteCancel.setOnClickListener(view -> {
            deleteEquipmentDialog.dismiss();
            deleteEquipmentDialog = null;
        });
        // Confirm clears the PIN lock for the saved MAC when there is one and removes the
        // saved-device key plus two more stored keys. It then calls getDeviceInfo on the view
        // model.
        deleteEquipmentBinding.tvDeleteCreate.setOnClickListener(view -> {
            BluetoothBean localDeviceInfo = mViewModel.localDeviceInfo.getValue();
            if (localDeviceInfo != null && !TextUtils.isEmpty(localDeviceInfo.getMac())) {
                mViewModel.clearPinLocked(localDeviceInfo.getMac());
            }
            MMKV.defaultMMKV().remove(DEVICEINFO);
            MMKV.defaultMMKV().remove("myKey");
            MMKV.defaultMMKV().remove("isSubKey");

            mViewModel.getDeviceInfo();

            deleteEquipmentDialog.dismiss();
            deleteEquipmentDialog = null;
        });
        deleteEquipmentDialog.show();
    }

    /**
     * The end timestamp is written before the timer starts, so getRemainingCountdownMs still sees
     * the lockout even if this timer is later cancelled.
     */
    private void startCountDown(TextView tvCountDown, SuperNoDismissDialog<DialogInputErrBinding> settingPinDialog, long totalMs) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long endTimestamp = System.currentTimeMillis() + totalMs;
        MMKV.defaultMMKV().putLong(PIN_ERR_COUNTDOWN_END, endTimestamp);
        // Ticks every 1000 ms.
        countDownTimer = new CountDownTimer(totalMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds; for example, 59400 ms remaining shows
                // "59".
                long seconds = millisUntilFinished / 1000;
                if (tvCountDown != null) {
                    tvCountDown.setText("" + seconds);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown completes, the error count goes back to 0, the lockout key is
                // removed and the dialog passed in is closed.
                mViewModel.errNum.setValue(0);
                MMKV.defaultMMKV().remove(PIN_ERR_COUNTDOWN_END);
                settingPinDialog.dismiss();
            }
        };
        countDownTimer.start();
        if (tvCountDown != null) {
            tvCountDown.setVisibility(View.VISIBLE);
        }
    }

}
