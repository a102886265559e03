// Stand-in (Robolectric shadow) for the native library jni_bridge behind com.bratetra.appBase.JNIBridge.
package com.tool.mowner.dzone.host;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.standin.KeyCrypto;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The SDK side of the key protocol (see KeyCrypto): the handshake with the key, BLE data
 * encryption, the history key, notes and files. Files: 0xf3 = owner-encrypted, 0xf2 =
 * share-encrypted for up to 10 key ids (and the sharer), anything else is plain (0xf1).
 * Returns 0 on success and a negative code on failure. Registered in robolectric.properties.
 */
@Implements(value = JNIBridge.class, isInAndroidSdk = false)
public class ShadowJNIBridge {
    public static final int TYPE_PLAIN = 0xf1;
    public static final int TYPE_SHARED = 0xf2;
    public static final int TYPE_OWNER = 0xf3;
    private static final int ERR_ARGS = -1;
    private static final int ERR_NO_KEY = -2;
    private static final int ERR_IO = -3;
    private static final int ERR_CRYPTO = -4;
    private static final int ERR_NOT_RECIPIENT = -5;

    private static KeyPair handshakeKey;
    private static byte[] appRandom;
    private static byte[] pendingSession;
    private static byte[] session;
    private static byte[] historyKey;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    private static void reset() {
        handshakeKey = null;
        appRandom = null;
        pendingSession = null;
        session = null;
        historyKey = null;
    }

    @Implementation
    protected static synchronized int appSDKInit() {
        return 0;
    }

    @Implementation
    protected static synchronized void appUninit() {
        reset();
    }

    /** 98 bytes: our P-256 point (65), our random (32), protocol version 1. */
    @Implementation
    protected static synchronized int appKeyExchangeData1(byte[] out) {
        if (out == null || out.length < 98) return ERR_ARGS;
        handshakeKey = KeyCrypto.newEcKey();
        appRandom = KeyCrypto.random(32);
        System.arraycopy(KeyCrypto.encodePoint(handshakeKey.getPublic()), 0, out, 0, 65);
        System.arraycopy(appRandom, 0, out, 65, 32);
        out[97] = 1;
        return 0;
    }

    /** in: the key's point (65), random (32), proof (16); out: our proof (16). */
    @Implementation
    protected static synchronized int appKeyExchangeVerify2(byte[] in, byte[] out) {
        if (handshakeKey == null || in == null || in.length < 113 || out == null || out.length < 16) return ERR_ARGS;
        try {
            byte[] shared = KeyCrypto.agree(handshakeKey, Arrays.copyOf(in, 65));
            byte[] s = KeyCrypto.sessionKey(shared, appRandom, Arrays.copyOfRange(in, 65, 97));
            if (!Arrays.equals(KeyCrypto.proof(s, "key"), Arrays.copyOfRange(in, 97, 113))) {
                return ERR_CRYPTO;
            }
            pendingSession = s;
            System.arraycopy(KeyCrypto.proof(s, "app"), 0, out, 0, 16);
            return 0;
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Implementation
    protected static synchronized void appVerifySuccess() {
        if (pendingSession != null) session = pendingSession;
        pendingSession = null;
    }

    @Implementation
    protected static synchronized void appVerifyFail() {
        pendingSession = null;
    }

    @Implementation
    protected static synchronized int appEncryptBLEData(byte[] in, int inLen, byte[] out, int[] outLen) {
        if (session == null) return ERR_NO_KEY;
        try {
            return copyOut(KeyCrypto.appToKey(session, Arrays.copyOf(in, inLen), true), out, outLen);
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Implementation
    protected static synchronized int appDecryptBLEData(byte[] in, int inLen, byte[] out, int[] outLen) {
        if (session == null) return ERR_NO_KEY;
        if (in == null) return ERR_ARGS;
        try {
            return copyOut(KeyCrypto.openFromKey(session, Arrays.copyOf(in, inLen)), out, outLen);
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Implementation
    protected static synchronized int appSetHistoryKey(byte[] key) {
        if (key == null || key.length < KeyCrypto.HISTORY_KEY_LENGTH) return ERR_ARGS;
        historyKey = Arrays.copyOf(key, KeyCrypto.HISTORY_KEY_LENGTH);
        return 0;
    }

    @Implementation
    protected static synchronized int appOwnerEncryptData(byte[] in, int inLen, byte[] out, int[] outLen) {
        if (historyKey == null) return ERR_NO_KEY;
        try {
            return copyOut(KeyCrypto.seal(KeyCrypto.ownerKey(historyKey), Arrays.copyOf(in, inLen)), out, outLen);
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Implementation
    protected static synchronized int appOwnerDecryptData(byte[] in, int inLen, byte[] out, int[] outLen) {
        if (historyKey == null) return ERR_NO_KEY;
        try {
            return copyOut(KeyCrypto.open(KeyCrypto.ownerKey(historyKey), in, 0, inLen), out, outLen);
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    @Implementation
    protected static synchronized int appOwnerFileType(String file) {
        byte[] data = read(file);
        if (data == null) return ERR_IO;
        if (data.length >= 29 && (data[0] & 0xff) == TYPE_OWNER) return TYPE_OWNER;
        if (sharedBodyOffset(data) > 0) return TYPE_SHARED;
        return TYPE_PLAIN;
    }

    @Implementation
    protected static synchronized int appOwnerEncryptFileLocal(String in, String out) {
        byte[] plain = read(in);
        if (plain == null) return ERR_IO;
        return writeOwner(plain, out);
    }

    @Implementation
    protected static synchronized int appOwnerDecryptFileLocal(String in, String out) {
        byte[] plain = openOwner(read(in));
        if (plain == null) return historyKey == null ? ERR_NO_KEY : ERR_CRYPTO;
        return write(out, plain);
    }

    /** Copies this key's 128-byte chunk out of a shared file (the key opens it: 1030/1031). */
    @Implementation
    protected static synchronized int appOwnerParseSharedFileKey(String file, byte[] outChunk, byte[] myKeyId) {
        byte[] data = read(file);
        if (data == null || outChunk == null || outChunk.length < KeyCrypto.CHUNK_LENGTH || myKeyId == null) return ERR_ARGS;
        if (sharedBodyOffset(data) < 0) return ERR_ARGS;
        byte[] tag = tagOf(myKeyId);
        for (int i = 0, n = data[1] & 0xff; i < n; i++) {
            int off = 2 + i * (16 + KeyCrypto.CHUNK_LENGTH);
            if (Arrays.equals(tag, Arrays.copyOfRange(data, off, off + 16))) {
                System.arraycopy(data, off + 16, outChunk, 0, KeyCrypto.CHUNK_LENGTH);
                return 0;
            }
        }
        return ERR_NOT_RECIPIENT;
    }

    @Implementation
    protected static synchronized int appOwnerDecryptSharedFile(String in, byte[] sharedKey, String out) {
        byte[] plain = openShared(read(in), sharedKey);
        return plain == null ? ERR_CRYPTO : write(out, plain);
    }

    @Implementation
    protected static synchronized int appOwnerDecryptEncryptSharedFile(String in, byte[] sharedKey, String out) {
        byte[] plain = openShared(read(in), sharedKey);
        return plain == null ? ERR_CRYPTO : writeOwner(plain, out);
    }

    @Implementation
    protected static synchronized int appOwnerShareFileEncryptFileLocal(String in, String out, int count, byte[][] ids, byte[] myKeyId) {
        byte[] plain = read(in);
        return plain == null ? ERR_IO : writeShared(plain, out, count, ids, myKeyId);
    }

    @Implementation
    protected static synchronized int appOwnerShareFileEncryptFileEncrypted(String in, String out, int count, byte[][] ids, byte[] myKeyId) {
        byte[] plain = openOwner(read(in));
        return plain == null ? ERR_CRYPTO : writeShared(plain, out, count, ids, myKeyId);
    }

    @Implementation
    protected static synchronized int appOwnerShareFileEncryptFileShared(String in, byte[] sharedKey, String out, int count, byte[][] ids, byte[] myKeyId) {
        byte[] plain = openShared(read(in), sharedKey);
        return plain == null ? ERR_CRYPTO : writeShared(plain, out, count, ids, myKeyId);
    }

    // ---- helpers ----

    private static int copyOut(byte[] result, byte[] out, int[] outLen) {
        if (out == null) return ERR_ARGS;
        int n = Math.min(result.length, out.length);
        System.arraycopy(result, 0, out, 0, n);
        if (outLen != null && outLen.length > 0) outLen[0] = n;
        return 0;
    }

    private static byte[] tagOf(byte[] keyId) {
        return KeyCrypto.idTag(KeyCrypto.normalizeId(keyId));
    }

    /** Offset of the sealed body of a 0xf2 file, or -1. */
    private static int sharedBodyOffset(byte[] data) {
        if (data.length < 2 || (data[0] & 0xff) != TYPE_SHARED) return -1;
        int n = data[1] & 0xff;
        int off = 2 + n * (16 + KeyCrypto.CHUNK_LENGTH);
        return n > 0 && data.length >= off + 28 ? off : -1;
    }

    private static byte[] openOwner(byte[] data) {
        if (historyKey == null || data == null || data.length < 29 || (data[0] & 0xff) != TYPE_OWNER) return null;
        try {
            return KeyCrypto.open(KeyCrypto.ownerKey(historyKey), data, 1, data.length - 1);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] openShared(byte[] data, byte[] sharedKey) {
        if (data == null || sharedKey == null || sharedKey.length < KeyCrypto.SHARED_KEY_LENGTH) return null;
        int off = sharedBodyOffset(data);
        if (off < 0) return null;
        try {
            byte[] secret = Arrays.copyOf(sharedKey, KeyCrypto.SHARED_KEY_LENGTH);
            return KeyCrypto.open(KeyCrypto.contentKey(secret), data, off, data.length - off);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static int writeOwner(byte[] plain, String out) {
        if (historyKey == null) return ERR_NO_KEY;
        try {
            return write(out, KeyCrypto.concat(new byte[]{(byte) TYPE_OWNER}, KeyCrypto.seal(KeyCrypto.ownerKey(historyKey), plain)));
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    /** The recipients and the sharer each get a chunk; the body is sealed with a fresh secret. */
    private static int writeShared(byte[] plain, String out, int count, byte[][] ids, byte[] myKeyId) {
        if (count <= 0 || ids == null || ids.length < count || myKeyId == null) return ERR_ARGS;
        Set<String> recipients = new LinkedHashSet<>();
        recipients.add(KeyCrypto.normalizeId(myKeyId));
        for (int i = 0; i < count; i++) recipients.add(KeyCrypto.normalizeId(ids[i]));
        try {
            byte[] secret = KeyCrypto.random(KeyCrypto.SHARED_KEY_LENGTH);
            byte[] header = new byte[]{(byte) TYPE_SHARED, (byte) recipients.size()};
            for (String id : recipients) {
                header = KeyCrypto.concat(header, KeyCrypto.idTag(id), KeyCrypto.wrapForId(id, secret));
            }
            return write(out, KeyCrypto.concat(header, KeyCrypto.seal(KeyCrypto.contentKey(secret), plain)));
        } catch (GeneralSecurityException e) {
            return ERR_CRYPTO;
        }
    }

    private static byte[] read(String path) {
        try {
            return path == null ? null : Files.readAllBytes(Paths.get(path));
        } catch (Exception e) {
            return null;
        }
    }

    private static int write(String path, byte[] data) {
        try {
            Files.write(Paths.get(path), data);
            return 0;
        } catch (Exception e) {
            return ERR_IO;
        }
    }
}
