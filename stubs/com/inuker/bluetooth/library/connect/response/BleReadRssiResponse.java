// Replacement for BluetoothKit (com.inuker.bluetooth:library, not served): the members the app calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse {
    void onResponse(int code, Integer rssi);
}
