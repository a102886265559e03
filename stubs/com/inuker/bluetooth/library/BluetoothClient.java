// Replacement for BluetoothKit's BluetoothClient (com.inuker.bluetooth:library, not served): carries the app's writes to the key stand-in.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratetra.standin.KeyDevice;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform's Bluetooth adapter (Robolectric's) says whether Bluetooth is there and on; the
 * devices in range are the key stand-ins (KeyDevice) the host has added. Every answer arrives
 * later on the main looper, as GATT callbacks do.
 */
public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTED = 2;
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Per MAC: the notify subscriptions (by characteristic) and the status listeners. */
    private final Map<String, Map<UUID, BleNotifyResponse>> notifies = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private Runnable searchEnd;
    private SearchResponse searching;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBleSupported() {
        return adapter() != null;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        if (!isBluetoothOpened()) {
            main.post(response::onSearchCanceled);
            return;
        }
        searching = response;
        main.post(() -> {
            response.onSearchStarted();
            for (KeyDevice d : KeyDevice.all()) {
                if (d.inRange && searching == response) {
                    response.onDeviceFounded(new SearchResult(d.name, d.mac, d.rssi));
                }
            }
        });
        searchEnd = () -> {
            searching = null;
            searchEnd = null;
            response.onSearchStopped();
        };
        main.postDelayed(searchEnd, (long) request.duration * Math.max(1, request.times));
    }

    public void stopSearch() {
        if (searchEnd != null) {
            main.removeCallbacks(searchEnd);
            searchEnd = null;
        }
        if (searching != null) {
            SearchResponse r = searching;
            searching = null;
            main.post(r::onSearchCanceled);
        }
    }

    public void connect(String mac, BleConnectResponse response) {
        KeyDevice device = KeyDevice.find(mac);
        boolean ok = isBluetoothOpened() && device != null && (device.isConnected() || device.connect(
                (service, character, value) -> deliver(mac, service, character, value)));
        main.post(() -> {
            if (ok) {
                response.onResponse(REQUEST_SUCCESS, new BleGattProfile(Arrays.asList(KeyDevice.SERVICE, KeyDevice.BATTERY_SERVICE)));
                statusChanged(mac, STATUS_CONNECTED);
            } else {
                response.onResponse(REQUEST_FAILED, null);
            }
        });
    }

    public void disconnect(String mac) {
        KeyDevice device = KeyDevice.find(mac);
        synchronized (notifies) {
            notifies.remove(mac);
        }
        if (device != null && device.isConnected()) {
            device.disconnect();
            main.post(() -> statusChanged(mac, STATUS_DISCONNECTED));
        }
    }

    /**
     * This only drops the notify subscriptions kept for the MAC, whereas BluetoothKit's
     * refreshCache clears the device's cached GATT services.
     */
    public void refreshCache(String mac) {
        synchronized (notifies) {
            notifies.remove(mac);
        }
    }

    public int getConnectStatus(String mac) {
        KeyDevice device = KeyDevice.find(mac);
        return device != null && device.isConnected() ? STATUS_DEVICE_CONNECTED : STATUS_DEVICE_DISCONNECTED;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            statusListeners.computeIfAbsent(mac, k -> new CopyOnWriteArrayList<>()).add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.get(mac);
            if (list != null) list.remove(listener);
        }
    }

    /**
     * Subscribing only records the response for the characteristic, whereas BluetoothKit enables
     * the notification on the device first.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        boolean ok = getConnectStatus(mac) == STATUS_DEVICE_CONNECTED;
        if (ok) {
            synchronized (notifies) {
                notifies.computeIfAbsent(mac, k -> new HashMap<>()).put(character, response);
            }
        }
        main.post(() -> response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        KeyDevice device = KeyDevice.find(mac);
        boolean ok = device != null && device.isConnected();
        if (ok) device.write(service, character, value.clone());
        main.post(() -> response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED));
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        KeyDevice device = KeyDevice.find(mac);
        byte[] value = device != null && device.isConnected() ? device.read(service, character) : null;
        main.post(() -> response.onResponse(value != null ? REQUEST_SUCCESS : REQUEST_FAILED, value));
    }

    public void readRssi(String mac, BleReadRssiResponse response) {
        KeyDevice device = KeyDevice.find(mac);
        boolean ok = isBluetoothOpened() && device != null && device.inRange;
        main.post(() -> response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED, ok ? device.rssi : null));
    }

    private void deliver(String mac, UUID service, UUID character, byte[] value) {
        BleNotifyResponse response;
        synchronized (notifies) {
            Map<UUID, BleNotifyResponse> map = notifies.get(mac);
            response = map == null ? null : map.get(character);
        }
        if (response != null) {
            main.post(() -> response.onNotify(service, character, value));
        }
    }

    private void statusChanged(String mac, int status) {
        List<BleConnectStatusListener> list;
        synchronized (statusListeners) {
            list = new ArrayList<>(statusListeners.getOrDefault(mac, new ArrayList<>()));
        }
        for (BleConnectStatusListener l : list) l.onConnectStatusChanged(mac, status);
    }
}
