/*
 * Shows that NoteManager encryption depends on the history key set through JNIBridge. With no key
 * the result is null, one key round-trips the bytes, and a second key cannot open what the first
 * sealed.
 */
package com.bratetra.appBase.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.standin.KeyDevice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteManagerTest {

    @Test
    public void noteEncryptsUnderTheKeysHistoryKeyAndDecrypts() {
        JNIBridge.appUninit();
        byte[] note = "记事 note".getBytes(StandardCharsets.UTF_8);
        assertNull("no key, no encryption", NoteManager.getInstance().encryptData(note));

        JNIBridge.appSetHistoryKey(KeyDevice.historyKey("12345678901"));
        byte[] sealed = NoteManager.getInstance().encryptData(note);
        // Only the first note.length bytes are compared, since the sealed array may be longer than
        // the plain note.
        assertFalse(Arrays.equals(note, Arrays.copyOf(sealed, note.length)));
        assertArrayEquals(note, NoteManager.getInstance().decryptData(sealed));

        // The key is replaced, not cleared, so the null result shows that a different key gives
        // nothing rather than garbled bytes.
        JNIBridge.appSetHistoryKey(KeyDevice.historyKey("22345678901"));
        assertNull("another key's notes stay closed", NoteManager.getInstance().decryptData(sealed));
    }
}
