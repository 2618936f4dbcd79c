package com.rsa.cryptoj.cipher;

import java.security.MessageDigest;

/** Stand-in for the Crypto-J core's array comparison (in time independent of where the arrays differ). */
public final class BooleanArrays {
    private BooleanArrays() {
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return a != null && b != null && MessageDigest.isEqual(a, b);
    }
}
