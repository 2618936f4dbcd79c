package com.rsa.cryptoj.cipher;

import java.util.Arrays;

/**
 * Overwrites secret or spent buffers with zeros.
 */
public final class Zeroizer {
    public static final Wiper wiper = new Wiper();

    private Zeroizer() {
    }

    public static final class Wiper {
        /** Null-safe. */
        public static void wipe(byte[] data) {
            if (data != null) {
                Arrays.fill(data, (byte) 0);
            }
        }

        /** Wipes what a cipher holds of its last init; null-safe. */
        public static void clearCipher(com.rsa.crypto.Cipher cipher) {
            if (cipher != null) {
                cipher.clearSensitiveData();
            }
        }
    }
}
