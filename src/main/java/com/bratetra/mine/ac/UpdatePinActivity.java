/*
 * Collects the old and new PINs, checks the new one on the device, stores both new-PIN fields in
 * MineVm and then writes the encrypted old PIN to the key over Bluetooth. MineVm drives the rest
 * of the exchange through the "update" listener, which is started just before the write. Each of
 * the three fields has a checkbox that switches its text between shown and masked.
 */
package com.bratetra.mine.ac;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.app_base.R;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.mine.databinding.ActivityUpdatePinBinding;
import com.bratetra.mine.vm.MineVm;

/**
 * Change PIN: the old PIN is checked on the key (1012/1013), then MineVm sends the new one
 * (1014/1015) and waits for the key press that confirms it.
 */
@Route(path = "/mine/UpdatePinActivity")
public class UpdatePinActivity extends BaseAiVBActivity<MineVm, ActivityUpdatePinBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.update_pin)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        // Gives MineVm a reference to this activity before the save button can be pressed.
        mViewModel.activity.set(this);
        showPin(mBind.cbPinOriginally, mBind.etPinOriginally);
        showPin(mBind.cbPinConfirm, mBind.etPinConfirm);
        showPin(mBind.cbPinConfirmed, mBind.etPinConfirmed);
        mBind.tvSave.setOnClickListener(v -> save());
    }

    /**
     * Switches the field between visible and masked text when the box is checked or cleared. The
     * cursor is then moved back to the end, because changing the input type can reset the
     * selection.
     */
    private void showPin(CheckBox checkBox, EditText editText) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            editText.setSelection(editText.getText().length());
        });
    }

    /**
     * Null when the PIN is acceptable, else the message naming what is wrong.
     */
    private Integer checkPin(String pin) {
        if (pin.isEmpty()) {
            return R.string.PIN不能为空;
        }
        // The checks run in order, so "" reports empty, "abc12" reports the 6-to-12 length rule
        // and "abc-123" reports the letters-and-digits rule. The regex accepts only ASCII letters
        // and digits.
        if (pin.length() < 6 || pin.length() > 12) {
            return R.string.PIN长度必须为612位;
        }
        if (!pin.matches("[A-Za-z0-9]+")) {
            return R.string.PIN只能包含数字和字母;
        }
        return null;
    }

    /**
     * Stops at the first failed check and shows a toast. The old PIN is only checked for being
     * non-empty. The new PIN goes through checkPin, must match the confirmation and must not be
     * "123456".
     */
    private void save() {
        String originally = mBind.etPinOriginally.getText().toString();
        String pin = mBind.etPinConfirm.getText().toString();
        String confirmed = mBind.etPinConfirmed.getText().toString();
        if (originally.isEmpty()) {
            ToastUtil.initToast(getString(R.string.请输入原PIN码));
            return;
        }
        Integer error = checkPin(pin);
        if (error != null) {
            ToastUtil.initToast(getString(error));
            return;
        }
        if (!pin.equals(confirmed)) {
            ToastUtil.initToast(getString(R.string.两次PIN码不一致));
            return;
        }
        if (pin.equals("123456")) {
            ToastUtil.initToast(getString(R.string.新PIN不能设置123456));
            return;
        }
        // Both values are stored in MineVm so the later step can read the new PIN. resultType is
        // cleared before the exchange starts.
        mViewModel.passWord.setValue(pin);
        mViewModel.passWordConfirm.setValue(confirmed);
        mViewModel.resultType = "";
        // The old PIN goes to ff01 as on every PIN check: 0x01, then the PIN's ASCII padded to 12
        // bytes, encrypted into 16.
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                BluetoothUtils.getBluetoothBean().getMac()));
        // The new target keeps the current device's MAC, so a bean must already be set when this
        // runs.
        mViewModel.initLis("update");
        String hex = FileMoveUtil.stringToAsciiHex(originally);
        StringBuilder sb = new StringBuilder(hex);
        // Pads the hex text with '0' up to 24 digits. For example, "abc123" gives 12 hex digits,
        // so 12 zeros are appended; longer text is left unchanged.
        while (sb.length() < 24) {
            sb.append('0');
        }
        byte[] bytes = FileMoveUtil.hexStringTo7Bytes(sb.toString());
        // Byte 0 holds 0x01 and bytes 1 onward hold the padded PIN, making the 13 input bytes
        // passed to the encryption.
        byte[] in = new byte[13];
        in[0] = 0x01;
        for (int i = 0; i < bytes.length; i++) {
            in[i + 1] = bytes[i];
        }
        byte[] out = new byte[16];
        int[] length = new int[16];
        // Data is sent only on a zero result: "1012" followed by the 16 encrypted bytes as hex,
        // upper-cased. Any other result sends nothing and shows no message.
        if (JNIBridge.appEncryptBLEData(in, 13, out, length) == 0) {
            BluetoothUtils.sendData(("1012" + FileMoveUtil.bytesToHex(out)).toUpperCase());
        }
    }
}
