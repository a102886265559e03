// Replacement for BluetoothKit (com.inuker.bluetooth:library, not served): the members the app calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {
    void onResponse(int code, com.inuker.bluetooth.library.model.BleGattProfile profile);
}
