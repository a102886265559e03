// Replacement for BluetoothKit (com.inuker.bluetooth:library, not served): the members the app calls.
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

/** The services of a connected device. */
public class BleGattProfile {
    private final List<UUID> services;

    public BleGattProfile(List<UUID> services) {
        this.services = services;
    }

    @Override
    public String toString() {
        return "BleGattProfile" + services;
    }
}
