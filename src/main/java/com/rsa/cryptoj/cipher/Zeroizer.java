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
    }
}
