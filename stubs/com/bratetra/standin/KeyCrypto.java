// Stand-in for the key's cryptography, shared by the jni_bridge stand-in (ShadowJNIBridge) and the key device stand-in (KeyDevice).
package com.bratetra.standin;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK and the key share one secret (as the native SDK and the key's firmware would): each
 * key id has a wrapping secret and a history key derived from it. A BLE session key comes from an
 * ECDH P-256 exchange; files and notes are sealed with a key derived from the history key.
 * Key ids are 16 bytes holding 11 ASCII characters; the app pads them in several ways, and bit
 * 0x40 of the first character marks a sub key, so ids are compared in normalized form.
 */
public final class KeyCrypto {
    public static final int ID_LENGTH = 11;
    public static final int HISTORY_KEY_LENGTH = 64;
    public static final int SHARED_KEY_LENGTH = 64;
    public static final int CHUNK_LENGTH = 128;
    private static final byte[] MASTER = "key-sdk-stand-in-master-secret-1".getBytes(StandardCharsets.US_ASCII);
    public static final SecureRandom RANDOM = new SecureRandom();

    private KeyCrypto() {
    }

    public static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    public static byte[] hmac(byte[] key, Object... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (Object p : parts) {
                mac.update(p instanceof String ? ((String) p).getBytes(StandardCharsets.UTF_8) : (byte[]) p);
            }
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops NUL and '0' padding (the app pads on the left) and the sub-key bit. */
    public static String normalizeId(byte[] id) {
        String s = new String(id, StandardCharsets.ISO_8859_1).replace("\0", "");
        if (s.length() > ID_LENGTH) s = s.substring(s.length() - ID_LENGTH);
        if (s.isEmpty()) return s;
        return (char) (s.charAt(0) & 0xBF) + s.substring(1);
    }

    /** The 16-byte id the key reports: 11 characters, sub-key bit on the first, NUL padded. */
    public static byte[] deviceId(String userId, boolean subKey) {
        byte[] id = new byte[16];
        byte[] ascii = userId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(ascii, 0, id, 0, Math.min(ascii.length, 16));
        if (subKey) id[0] |= 0x40;
        return id;
    }

    public static byte[] idSecret(String normalizedId) {
        return Arrays.copyOf(hmac(MASTER, "id", normalizedId), 16);
    }

    public static byte[] idTag(String normalizedId) {
        return Arrays.copyOf(hmac(MASTER, "tag", normalizedId), 16);
    }

    /** Candidate n of the 64-byte history key of an id (the key picks one, see KeyDevice). */
    public static byte[] historyKey(String normalizedId, int n) {
        return concat(hmac(MASTER, "history-1", normalizedId, String.valueOf(n)),
                hmac(MASTER, "history-2", normalizedId, String.valueOf(n)));
    }

    // ---- handshake ----

    public static KeyPair newEcKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uncompressed point, 65 bytes. */
    public static byte[] encodePoint(PublicKey key) {
        ECPoint w = ((ECPublicKey) key).getW();
        byte[] out = new byte[65];
        out[0] = 4;
        copyUnsigned(w.getAffineX(), out, 1);
        copyUnsigned(w.getAffineY(), out, 33);
        return out;
    }

    private static void copyUnsigned(BigInteger v, byte[] out, int off) {
        byte[] b = v.toByteArray();
        int n = Math.min(b.length, 32);
        System.arraycopy(b, b.length - n, out, off + 32 - n, n);
    }

    /** The shared secret of our key pair with the peer's 65-byte point. */
    public static byte[] agree(KeyPair own, byte[] peerPoint) throws GeneralSecurityException {
        if (peerPoint.length < 65 || peerPoint[0] != 4) throw new GeneralSecurityException("bad point");
        ECPoint p = new ECPoint(new BigInteger(1, Arrays.copyOfRange(peerPoint, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(peerPoint, 33, 65)));
        PublicKey peer = KeyFactory.getInstance("EC")
                .generatePublic(new ECPublicKeySpec(p, ((ECPublicKey) own.getPublic()).getParams()));
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(own.getPrivate());
        ka.doPhase(peer, true);
        return ka.generateSecret();
    }

    public static byte[] sessionKey(byte[] shared, byte[] appRandom, byte[] keyRandom) {
        return hmac(shared, "session", appRandom, keyRandom);
    }

    public static byte[] proof(byte[] session, String side) {
        return Arrays.copyOf(hmac(session, "proof", side), 16);
    }

    // ---- BLE data: app to key is AES-CBC with the session IV (13 bytes give 16); key to app
    // carries its own random IV in front ----

    public static byte[] appToKey(byte[] session, byte[] plain, boolean encrypt) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(session, 0, 16, "AES"),
                new IvParameterSpec(session, 16, 16));
        return c.doFinal(plain);
    }

    public static byte[] keyToApp(byte[] session, byte[] plain) throws GeneralSecurityException {
        byte[] iv = random(16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(session, 0, 16, "AES"), new IvParameterSpec(iv));
        return concat(iv, c.doFinal(plain));
    }

    public static byte[] openFromKey(byte[] session, byte[] data) throws GeneralSecurityException {
        if (data.length < 32) throw new GeneralSecurityException("short");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(session, 0, 16, "AES"), new IvParameterSpec(data, 0, 16));
        return c.doFinal(data, 16, data.length - 16);
    }

    // ---- sealing with AES-GCM: nonce(12) | ciphertext | tag(16) ----

    public static byte[] seal(byte[] key, byte[] plain) throws GeneralSecurityException {
        byte[] nonce = random(12);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, nonce));
        return concat(nonce, c.doFinal(plain));
    }

    public static byte[] open(byte[] key, byte[] data, int off, int len) throws GeneralSecurityException {
        if (len < 28) throw new GeneralSecurityException("short");
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, data, off, 12));
        return c.doFinal(data, off + 12, len - 12);
    }

    /** The 128-byte chunk that only the recipient's key can open: its wrap of the file secret. */
    public static byte[] wrapForId(String normalizedId, byte[] fileSecret) throws GeneralSecurityException {
        return Arrays.copyOf(seal(idSecret(normalizedId), fileSecret), CHUNK_LENGTH);
    }

    public static byte[] unwrapForId(String normalizedId, byte[] chunk) throws GeneralSecurityException {
        return open(idSecret(normalizedId), chunk, 0, 12 + SHARED_KEY_LENGTH + 16);
    }

    public static byte[] ownerKey(byte[] historyKey) {
        return hmac(historyKey, "owner");
    }

    public static byte[] contentKey(byte[] fileSecret) {
        return hmac(fileSecret, "content");
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }
}
