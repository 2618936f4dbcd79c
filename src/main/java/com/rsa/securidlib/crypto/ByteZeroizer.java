package com.rsa.securidlib.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Holder of secret bytes (seeds, keys, PINs). It keeps its own copy, hands out copies,
 * and wipes its copy on request; the static helpers overwrite a caller's array with zeros.
 */
public final class ByteZeroizer {
    private byte[] data;

    public ByteZeroizer(byte[] bytes) {
        this.data = bytes == null ? null : bytes.clone();
    }

    /** A copy of the held bytes, or null when none are held. */
    public byte[] getBytes() {
        return data == null ? null : data.clone();
    }

    public byte[] getData() {
        return getBytes();
    }

    public void wipe() {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
            data = null;
        }
    }

    public void clear() {
        wipe();
    }

    /** The held bytes read as UTF-8 text (a PIN); empty when none are held. */
    @Override
    public String toString() {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static void zeroize(byte[] bytes) {
        zeroizeQuietly(bytes);
    }

    public static void zeroizeQuietly(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }
}
