// Replacement for BluetoothKit (com.inuker.bluetooth:library, not served): the members the app calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
