// Replacement for BluetoothKit (com.inuker.bluetooth:library, not served): the members the app calls.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
