// Replacement for BleLib's Ble (cn.com.heaton.blelibrary, not served): the members the app calls.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * The platform adapter tells whether Bluetooth is on; the wrapper callback set at start-up hears
 * the notify state of the devices. The app links to the key through BluetoothKit, not through
 * this class.
 */
public class Ble<T extends BleDevice> {
    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private Context context;
    private BleWrapperCallback<T> callback;

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    /** Start-up: the application context and the app's wrapper callback. */
    public static <T extends BleDevice> Ble<T> create(Context context, BleWrapperCallback<T> callback) {
        Ble<T> ble = getInstance();
        ble.context = context.getApplicationContext();
        ble.callback = callback;
        return ble;
    }

    @SuppressWarnings("deprecation")
    public boolean isBleEnable() {
        BluetoothAdapter adapter = context == null ? BluetoothAdapter.getDefaultAdapter()
                : ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableNotify(T device, boolean enable) {
        // Disabling is ignored and no GATT descriptor is written, unlike BleLib; success follows
        // the connection state alone.
        if (callback == null || !enable) return;
        if (device.isConnected()) {
            callback.onNotifySuccess(device);
        } else {
            callback.onNotifyFailed(device, -1);
        }
    }
}
