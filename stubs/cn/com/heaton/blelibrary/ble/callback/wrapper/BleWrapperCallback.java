// Replacement for BleLib (cn.com.heaton.blelibrary, not served): the members the app calls.
package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** The app's hooks into every device event; each does nothing unless overridden. */
public abstract class BleWrapperCallback<T extends BleDevice> {
    public void onConnectionChanged(T device) {
    }

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onMtuChanged(T device, int mtu, int status) {
    }

    public void onNotifySuccess(T device) {
    }

    public void onNotifyFailed(T device, int failedCode) {
    }

    public void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onWriteFailed(T device, int failedCode) {
    }

    public void onReady(T device) {
    }
}
