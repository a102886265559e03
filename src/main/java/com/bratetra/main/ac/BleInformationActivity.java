/*
 * Shows details of the paired key. The name comes from the JSON saved under LOCAL_DEVICE_INFO2 and
 * the ID from the MMKV userId. Battery level and signal strength arrive later through
 * BluetoothUtils callbacks, which are moved onto the UI thread before they touch the views.
 */
package com.bratetra.main.ac;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothBean;
import com.inuker.bluetooth.library.BluetoothUtils;
import com.bratetra.appBase.base.BaseAiVBActivity;
import com.bratetra.appBase.base.BaseAiVm;
import com.bratetra.app_base.R;
import com.bratetra.main.databinding.ActivityBleInformationBinding;
import com.tencent.mmkv.MMKV;

/**
 * The paired key: its name (saved at login), its ID, and the battery level and signal strength
 * read from the key.
 */
@Route(path = "/main/BleInformationActivity")
public class BleInformationActivity extends BaseAiVBActivity<BaseAiVm, ActivityBleInformationBinding> {
    @Override
    protected void initData() {
        getDefaultConfig().setTitle(R.string.ble_information)
                .setOnTitleLeftClick(unused -> {
                    finish();
                    return null;
                });
        // Stays empty when nothing was saved or the saved JSON has no name.
        String name = "";
        String keyInfo = MMKV.defaultMMKV().getString("LOCAL_DEVICE_INFO2", "");
        if (!TextUtils.isEmpty(keyInfo)) {
            BluetoothBean saved = new Gson().fromJson(keyInfo, BluetoothBean.class);
            if (saved != null && saved.getName() != null) {
                name = saved.getName();
            }
        }
        mBind.textView.setText(getString(R.string.ble_name) + "：" + name);
        mBind.textView1.setText(getString(R.string.ble_id) + "：" + MMKV.defaultMMKV().getString("userId", ""));
        // Only the labels for now; the callbacks below fill in the values.
        mBind.textView2.setText(getString(R.string.ble_electricity) + "：");
        mBind.textView3.setText(getString(R.string.ble_sign) + "：");
        BluetoothBean bean = BluetoothUtils.getBluetoothBean();
        // With no stored key, a null MAC is passed on to both BluetoothUtils calls.
        String mac = bean == null ? null : bean.getMac();
        BluetoothUtils.readBatteryLevel(mac, level -> runOnUiThread(() -> {
            // A negative level leaves the bare label in place.
            if (level >= 0) {
                mBind.textView2.setText(getString(R.string.ble_electricity) + "：" + level + "%");
                // Example: a level of 4 shows "4%" and puts the low-battery warning in textView4.
                if (level < 5) {
                    mBind.textView4.setText(R.string.设备电量低于5请及时充电);
                }
            }
        }));
        BluetoothUtils.startRssiMonitoring(mac, (code, rssi) -> runOnUiThread(() -> {
            if (code == 0 && rssi != null) {
                // Stronger than -70 dBm is strong, down to -85 dBm medium, weaker is weak.
                int level = rssi >= -70 ? R.string.强 : rssi >= -85 ? R.string.中 : R.string.弱;
                mBind.textView3.setText(getString(R.string.ble_sign) + "：" + getString(level));
                // Uses the same thresholds as the text, so -80 gives the medium icon.
                mBind.imageView.setImageResource(rssi >= -70 ? R.mipmap.icon_xh_strong : rssi >= -85 ? R.mipmap.icon_xh_in_the : R.mipmap.icon_xh_weak);
            }
        }));
    }
}
