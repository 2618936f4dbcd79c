package com.rsa.jsafe.provider;

import java.util.Arrays;

/** Stand-in for Crypto-J's wiping of sensitive data that a caller is done with. */
public final class SensitiveData {
    private SensitiveData() {
    }

    /** Overwrites [data] with zeros; null-safe. */
    public static void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
