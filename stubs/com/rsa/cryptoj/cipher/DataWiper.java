package com.rsa.cryptoj.cipher;

import java.util.Arrays;

/** Stand-in for the Crypto-J core's wiper of secret data. */
public final class DataWiper {
    public static final DataWiper WIPER = new DataWiper();

    private DataWiper() {
    }

    /** Overwrites the array with zeros; null is ignored. */
    public void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
