/*
 * Runs the key's Bluetooth exchange through BluetoothUtils and JNIBridge against a registered
 * KeyDevice. Setup enables the adapter and connects. When the state query reports 0, it sends the
 * first key-exchange buffer prefixed 1001, and the key's replies are gathered in received. Each
 * test then completes the handshake before any encrypted request, and reads replies by stripping
 * their four-character prefix and decrypting the rest. The second test also encrypts a file for
 * the key's user and recovers its file key through the key.
 */
package com.inuker.bluetooth.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.FileMoveUtil;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.standin.KeyDevice;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key's handshake and PIN check, as the login screen runs them through BluetoothUtils. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUtilsKeyTest {
    private static final String MAC = "C0:11:22:33:44:55";
    /**
     * Every notification, stored without spaces and uppercased so it compares directly with hex
     * strings; reply clears it before each send.
     */
    private final List<String> received = new ArrayList<>();
    private KeyDevice key;

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        key = KeyDevice.add(new KeyDevice(MAC, "D-Key 01", "12345678901", false));
        // The PIN the key accepts; pinFrame must carry this value to unlock it.
        key.pin = "2468";
        BluetoothUtils.initBluetoothClient(app);
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.setListence(new BluetoothUtils.BluetoothMessageListence() {
            @Override
            public void onReciveMsg(String message) {
                received.add(message.replace(" ", "").toUpperCase());
            }

            @Override
            public void onConnectedChange(int status) {
            }
        });
        // Called during connect; a nonzero return from the exchange call sends nothing, and
        // handshake then finds no 1002 message.
        BluetoothUtils.setQueryStateListen(state -> {
            byte[] out = new byte[98];
            if (state == 0 && JNIBridge.appKeyExchangeData1(out) == 0) {
                BluetoothUtils.sendData(("1001" + hex(out)).toUpperCase());
            }
        });
        // Notifications are opened only once the connection reports back, so the key's answers
        // reach the listener.
        BluetoothUtils.getInstance().connect(MAC, (code, profile) -> BluetoothUtils.openNotify());
        // Runs the queued connect, notify and 1001 send, leaving the key's 1002 answer first in
        // received.
        idleMainLooper();
        // Replaced with a no-op so later state queries do not start the exchange again.
        BluetoothUtils.setQueryStateListen(state -> { });
    }

    @After
    public void forget() {
        // Clears the registered key so the next test starts without it.
        KeyDevice.removeAll();
    }

    private static String hex(byte[] b) {
        return BluetoothUtils.bytesToHex(b).replace(" ", "");
    }

    /**
     * Reads pairs of hex digits, so "1002" becomes the two bytes 0x10 and 0x02; an odd trailing
     * digit is dropped.
     */
    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /**
     * Returns only the first message after the send, or an empty string when nothing arrived.
     */
    private String reply(String send) {
        received.clear();
        BluetoothUtils.sendData(send.toUpperCase());
        idleMainLooper();
        return received.isEmpty() ? "" : received.get(0);
    }

    private byte[] open(String message, int size) {
        // Skips the four-character prefix; size is the plain length the caller expects, and
        // decryption must return 0.
        byte[] in = unhex(message.substring(4));
        byte[] out = new byte[size];
        assertEquals(0, JNIBridge.appDecryptBLEData(in, in.length, out, new int[size]));
        return out;
    }

    /**
     * Builds a 13-byte block of 0x01, then the PIN's ASCII, then zeros. For "2468" that is 01 32
     * 34 36 38 and eight zero bytes. It is encrypted to 16 bytes and prefixed 1012. A PIN over
     * twelve bytes makes the arraycopy throw.
     */
    private String pinFrame(String pin) {
        byte[] in = new byte[13];
        in[0] = 0x01;
        byte[] ascii = pin.getBytes();
        System.arraycopy(ascii, 0, in, 1, ascii.length);
        byte[] out = new byte[16];
        assertEquals(0, JNIBridge.appEncryptBLEData(in, 13, out, new int[16]));
        return "1012" + hex(out);
    }

    /**
     * Must run first: it verifies the key's 1002 answer into a 16-byte proof, sends it as 1004,
     * and requires exactly 1006 back before marking the exchange verified.
     */
    private void handshake() {
        String m1002 = received.get(0);
        assertTrue(m1002.startsWith("1002"));
        byte[] proof = new byte[16];
        assertEquals(0, JNIBridge.appKeyExchangeVerify2(unhex(m1002.substring(4)), proof));
        assertEquals("1006", reply("1004" + hex(proof)));
        JNIBridge.appVerifySuccess();
    }

    @Test
    public void handshakeGivesTheKeyIdAndAWrongPinCostsATry() {
        handshake();
        // The decrypted 1007 answer, with NUL padding removed, is the user id the KeyDevice was
        // created with.
        assertEquals("12345678901", new String(open(reply("1007"), 16)).replace("\0", ""));
        assertEquals("01000900", hex(open(reply("1022"), 4)));

        // The wrong and right PIN answers must decrypt to different six-byte results, as asserted
        // here.
        assertEquals("010008000000", hex(open(reply(pinFrame("1357")), 6)));
        assertEquals("010109000000", hex(open(reply(pinFrame("2468")), 6)));

        // Switches to the ffE0 characteristic and reopens notify so the press arrives; the bean is
        // restored to ff01 before the 1016 request.
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ffE0-0000-1000-8000-00805f9b34fb", MAC));
        BluetoothUtils.openNotify();
        idleMainLooper();
        received.clear();
        key.pressKey();
        idleMainLooper();
        assertEquals("KeyPressed", new String(unhex(received.get(0))));
        BluetoothUtils.setBluetoothBean(new BluetoothBean("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", MAC));
        String history = reply("101601");
        // On failure, the message lists everything received.
        assertTrue(received.toString(), history.startsWith("1017"));
        assertEquals(0, JNIBridge.appSetHistoryKey(unhex(history.substring(4))));
    }

    @Test
    public void sharedFileOpensWithTheRecipientsKey() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File plain = new File(dir, "a.txt");
        Files.write(plain.toPath(), "shared text".getBytes());
        String shared = new File(dir, "a.txt.moopg").getPath();
        // The recipient list holds one entry: the bytes of the user id's hex form.
        byte[][] to = {FileMoveUtil.hexStringToByteArray(FileMoveUtil.stringToHexString("12345678901"))};
        assertEquals(0xf1, OwnerSdkSafeCaller.appOwnerFileType(plain.getPath()));
        // Encrypts for one recipient, with the sender given as a different id.
        assertEquals(0, OwnerSdkSafeCaller.appOwnerShareFileEncryptFileLocal(plain.getPath(), shared, 1, to,
                FileMoveUtil.hexStringToByteArray(FileMoveUtil.stringToHexString("92345678901"))));
        // The type code changes from 0xf1 to 0xf2 once the file has been shared.
        assertEquals(0xf2, OwnerSdkSafeCaller.appOwnerFileType(shared));

        handshake();
        // Unlocks with the right PIN first, as the login does.
        reply(pinFrame("2468"));
        byte[] chunk = new byte[128];
        // The recipient key is the id's hex, padded to 32 digits and packed into 16 bytes.
        byte[] myKey = FileMoveUtil.hexStringTo16Bytes(FileMoveUtil.padTo32Digits(FileMoveUtil.stringToHexString("12345678901")));
        assertEquals(0, OwnerSdkSafeCaller.appOwnerParseSharedFileKey(shared, chunk, myKey));
        // The key answers the 1030 chunk with a file key, whose hex after the prefix is packed
        // into 64 bytes for decryption.
        String fileKey = reply("1030" + hex(chunk));
        String out = new File(dir, "b.txt").getPath();
        assertEquals(0, OwnerSdkSafeCaller.appOwnerDecryptSharedFile(shared, FileMoveUtil.hexStringTo64Bytes(fileKey.substring(4)), out));
        assertEquals("shared text", new String(Files.readAllBytes(new File(out).toPath())));
        // Any key other than the recipient's is refused with -5.
        assertEquals(-5, OwnerSdkSafeCaller.appOwnerParseSharedFileKey(shared, chunk, new byte[16]));
    }
}
