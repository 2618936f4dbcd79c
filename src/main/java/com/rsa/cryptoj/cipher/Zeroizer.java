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

        /** Null-safe. */
        public static void wipe(char[] data) {
            if (data != null) {
                Arrays.fill(data, '\0');
            }
        }

        /** Wipes a module key's material; null-safe. */
        public static void wipe(com.rsa.crypto.Key key) {
            if (key != null) {
                key.clearSensitiveData();
            }
        }

        /** Wipes what a cipher holds of its last init; null-safe. */
        public static void wipe(com.rsa.crypto.Cipher cipher) {
            clearCipher(cipher);
        }

        /** Wipes what a cipher holds of its last init; null-safe. */
        public static void clearCipher(com.rsa.crypto.Cipher cipher) {
            if (cipher != null) {
                cipher.clearSensitiveData();
            }
        }
    }
}
