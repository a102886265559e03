/*
 * Exercises OwnerSdkSafeCaller's local file sealing in the app files directory. Without a history
 * key, encryption returns -2; with one it returns 0 and the sealed file reports type 0xf3.
 * Decryption then writes a 0xf1 file whose fifth byte matches the original, and a missing source
 * returns -1.
 */
package com.bratetra.appBase.util;

import static org.junit.Assert.assertEquals;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.standin.KeyDevice;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OwnerSdkSafeCallerTest {

    @Test
    public void securityZoneFileEncryptsAsF3AndDecrypts() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File plain = new File(dir, "photo.jpg");
        Files.write(plain.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Neither output directory, zone or out, is created by the test, so the calls that return
        // 0 must leave the file in place for the later reads to succeed.
        String sealed = new File(dir, "zone/photo.jpg.moopg").getPath();
        String back = new File(dir, "out/photo.jpg").getPath();

        JNIBridge.appUninit();
        assertEquals(-2, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(plain.getPath(), sealed));
        JNIBridge.appSetHistoryKey(KeyDevice.historyKey("12345678901"));
        assertEquals(0, OwnerSdkSafeCaller.appOwnerEncryptFileLocal(plain.getPath(), sealed));
        assertEquals(0xf3, OwnerSdkSafeCaller.appOwnerFileType(sealed));
        assertEquals(0, OwnerSdkSafeCaller.appOwnerDecryptFileLocal(sealed, back));
        assertEquals(0xf1, OwnerSdkSafeCaller.appOwnerFileType(back));
        // Index 4 holds the last written byte, 5, so a match shows the content came back after the
        // round trip.
        assertEquals(5, Files.readAllBytes(new File(back).toPath())[4]);
        assertEquals(-1, OwnerSdkSafeCaller.appOwnerDecryptFileLocal(new File(dir, "none").getPath(), back));
    }
}
