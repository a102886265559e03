// Stand-in for the BLE hardware key ("MOwner" / "D-Key"): answers the app's writes as the key does.
package com.bratetra.standin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One key. Its state (id, main or sub key, PIN, tries left, battery, RSSI, in range) is set by
 * whoever plays the host: the launcher or a test. The app reaches it through the BluetoothKit
 * replacement (BluetoothClient), which calls connect/write/read and delivers notify() calls.
 * Commands are the first two bytes of a write (1001 = 0x10 0x01 ...); replies go back as
 * notifications on the characteristic written to, "KeyPressed" on ffE0.
 */
public class KeyDevice {
    public static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID PRESS_CHARACTERISTIC = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final String FACTORY_PIN = "123456";
    public static final int MAX_TRIES = 9;
    /** Codes the app looks for anywhere in a notification; an encrypted reply never shows one. */
    private static final String[] APP_CODES = {"1002", "1003", "1005", "1006", "1008", "1011", "1013",
            "1015", "1017", "1031", "1033", "1035", "1037", "1039"};

    private static final Map<String, KeyDevice> DEVICES = new LinkedHashMap<>();

    /** Where the key's notifications go while connected. */
    public interface Link {
        void notify(UUID service, UUID characteristic, byte[] value);
    }

    public final String mac;
    public final String name;
    public volatile String userId;
    public volatile boolean subKey;
    /** null until set: a new key accepts only the factory PIN. */
    public volatile String pin;
    public volatile int triesLeft = MAX_TRIES;
    public volatile int battery = 80;
    public volatile int rssi = -60;
    public volatile boolean inRange = true;

    private Link link;
    private KeyPair ecKey;
    private byte[] session;
    private boolean verified;
    private boolean pinOk;
    private boolean pressConfirmed;
    private String stagedPin;
    private UUID lastCharacteristic;
    private final TreeMap<Integer, byte[]> incoming = new TreeMap<>();
    private int expectedPages;
    private List<byte[]> backup = new ArrayList<>();

    public KeyDevice(String mac, String name, String userId, boolean subKey) {
        this.mac = mac;
        this.name = name;
        this.userId = userId;
        this.subKey = subKey;
    }

    /** The host puts a key in range. */
    public static KeyDevice add(KeyDevice device) {
        synchronized (DEVICES) {
            DEVICES.put(device.mac, device);
        }
        return device;
    }

    public static KeyDevice find(String mac) {
        synchronized (DEVICES) {
            return mac == null ? null : DEVICES.get(mac);
        }
    }

    public static List<KeyDevice> all() {
        synchronized (DEVICES) {
            return new ArrayList<>(DEVICES.values());
        }
    }

    public static void removeAll() {
        synchronized (DEVICES) {
            DEVICES.clear();
        }
    }

    /** The 64-byte history key of this key's id: the first derivation whose hex shows no app code. */
    public static byte[] historyKey(String normalizedId) {
        for (int i = 0; ; i++) {
            byte[] k = KeyCrypto.historyKey(normalizedId, i);
            if (clean(hex(k))) return k;
        }
    }

    public synchronized boolean connect(Link l) {
        if (!inRange) return false;
        link = l;
        session = null;
        verified = pinOk = pressConfirmed = false;
        stagedPin = null;
        return true;
    }

    public synchronized void disconnect() {
        link = null;
        session = null;
        verified = pinOk = pressConfirmed = false;
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    public synchronized byte[] read(UUID service, UUID characteristic) {
        if (BATTERY_LEVEL.equals(characteristic)) return new byte[]{(byte) battery};
        return null;
    }

    /** The user presses the key's button. */
    public synchronized void pressKey() {
        if (link == null) return;
        if (pinOk) pressConfirmed = true;
        if (stagedPin != null) {
            pin = stagedPin;
            stagedPin = null;
        }
        link.notify(SERVICE, PRESS_CHARACTERISTIC, "KeyPressed".getBytes(StandardCharsets.US_ASCII));
    }

    public synchronized void write(UUID service, UUID characteristic, byte[] data) {
        if (link == null || data == null || data.length < 2) return;
        lastCharacteristic = characteristic;
        String cmd = hex(Arrays.copyOf(data, 2));
        byte[] body = Arrays.copyOfRange(data, 2, data.length);
        try {
            switch (cmd) {
                case "1001": handshake(body); break;
                case "1003": send("1005", new byte[0]); session = null; break;
                case "1004":
                    if (session != null && Arrays.equals(KeyCrypto.proof(session, "app"), Arrays.copyOf(body, 16))) {
                        verified = true;
                        send("1006", new byte[0]);
                    } else {
                        session = null;
                        send("1005", new byte[0]);
                    }
                    break;
                case "1007": if (verified) sendEncrypted("1008", KeyCrypto.deviceId(userId, subKey)); break;
                case "1022": if (verified) sendEncrypted("1011", new byte[]{(byte) (pin == null ? 0 : 1), 0, (byte) triesLeft, 0}); break;
                case "1012": if (verified) checkPin(body); break;
                case "1014": if (verified) stagePin(body); break;
                case "1016":
                    if (verified && pressConfirmed && body.length > 0 && body[0] == 1) {
                        send("1017", historyKey(KeyCrypto.normalizeId(KeyCrypto.deviceId(userId, subKey))));
                    }
                    break;
                case "1030": if (pinOk) openSharedChunk(body); break;
                case "1032": if (pinOk) startBackup(body); break;
                case "1034": if (pinOk) backupPage(body); break;
                case "1036": if (pinOk) send("1037", ByteBuffer.allocate(4).putInt(backup.size()).array()); break;
                case "1038": if (pinOk) restorePage(body); break;
                default: break;
            }
        } catch (GeneralSecurityException e) {
            session = null;
            verified = false;
        }
    }

    private void handshake(byte[] body) throws GeneralSecurityException {
        if (body.length < 97) return;
        ecKey = KeyCrypto.newEcKey();
        byte[] keyRandom = KeyCrypto.random(32);
        session = KeyCrypto.sessionKey(KeyCrypto.agree(ecKey, Arrays.copyOf(body, 65)), Arrays.copyOfRange(body, 65, 97), keyRandom);
        verified = pinOk = pressConfirmed = false;
        send("1002", KeyCrypto.concat(KeyCrypto.encodePoint(ecKey.getPublic()), keyRandom, KeyCrypto.proof(session, "key")));
    }

    /** Frame: mode byte, then the PIN's ASCII, zero padded. A new key takes the factory PIN. */
    private void checkPin(byte[] body) throws GeneralSecurityException {
        String given = pinOf(KeyCrypto.appToKey(session, body, false));
        byte type = (byte) (subKey ? 2 : 1);
        if (triesLeft <= 0) {
            sendEncrypted("1013", new byte[]{type, 0, 0, 0, 0, 0});
            return;
        }
        if (given.equals(pin == null ? FACTORY_PIN : pin)) {
            triesLeft = MAX_TRIES;
            pinOk = true;
            sendEncrypted("1013", new byte[]{type, 1, (byte) triesLeft, 0, 0, 0});
            // A sub key needs no press: its history key follows at once.
            if (subKey && pin != null) {
                pressConfirmed = true;
                send("1017", historyKey(KeyCrypto.normalizeId(KeyCrypto.deviceId(userId, true))));
            }
        } else {
            triesLeft--;
            pinOk = false;
            sendEncrypted("1013", new byte[]{type, 0, (byte) triesLeft, 0, 0, 0});
        }
    }

    /** A new PIN after a good one; it takes effect when the key is pressed. */
    private void stagePin(byte[] body) throws GeneralSecurityException {
        String given = pinOf(KeyCrypto.appToKey(session, body, false));
        boolean ok = pinOk && !given.isEmpty();
        stagedPin = ok ? given : null;
        pressConfirmed = false;
        sendEncrypted("1015", new byte[]{(byte) (ok ? 1 : 0)});
    }

    private void openSharedChunk(byte[] chunk) {
        byte[] secret;
        try {
            secret = KeyCrypto.unwrapForId(KeyCrypto.normalizeId(KeyCrypto.deviceId(userId, subKey)), chunk);
        } catch (GeneralSecurityException e) {
            secret = new byte[0];
        }
        send("1031", secret);
    }

    private void startBackup(byte[] body) {
        if (body.length < 4) return;
        expectedPages = ByteBuffer.wrap(body, 0, 4).getInt();
        incoming.clear();
        send("1033", new byte[0]);
    }

    /** Page: index (4), length in hex characters (4), data. */
    private void backupPage(byte[] body) {
        if (body.length < 8 || expectedPages <= 0) return;
        int index = ByteBuffer.wrap(body, 0, 4).getInt();
        incoming.put(index, Arrays.copyOfRange(body, 8, body.length));
        if (incoming.size() >= expectedPages) {
            backup = new ArrayList<>(incoming.values());
            expectedPages = 0;
            send("1035", new byte[0]);
        }
    }

    private void restorePage(byte[] body) {
        if (body.length < 4) return;
        int index = ByteBuffer.wrap(body, 0, 4).getInt();
        if (index < 1 || index > backup.size()) return;
        byte[] page = backup.get(index - 1);
        send("1039", KeyCrypto.concat(ByteBuffer.allocate(8).putInt(index).putInt(page.length * 2).array(), page));
    }

    private static String pinOf(byte[] frame) {
        int end = 1;
        while (end < frame.length && frame[end] != 0) end++;
        return new String(frame, 1, end - 1, StandardCharsets.US_ASCII);
    }

    private void sendEncrypted(String code, byte[] plain) throws GeneralSecurityException {
        byte[] data;
        do {
            data = KeyCrypto.keyToApp(session, plain);
        } while (!clean(hex(data)));
        send(code, data);
    }

    private void send(String code, byte[] payload) {
        byte[] head = {(byte) Integer.parseInt(code.substring(0, 2), 16), (byte) Integer.parseInt(code.substring(2), 16)};
        link.notify(SERVICE, lastCharacteristic, KeyCrypto.concat(head, payload));
    }

    private static boolean clean(String hex) {
        for (String code : APP_CODES) {
            if (hex.contains(code)) return false;
        }
        return true;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
