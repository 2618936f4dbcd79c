package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's small helpers of its ASN.1 values. */
public final class Asn1Util {
    private Asn1Util() {
    }

    /** Bits needed for the (non-negative) value; 0 for 0. */
    public static int bitLength(long value) {
        return 64 - Long.numberOfLeadingZeros(value);
    }

    public static long[] widen(int[] values) {
        long[] wide = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            wide[i] = values[i];
        }
        return wide;
    }

    /** bytes[from..to) */
    public static byte[] copyRange(byte[] bytes, int from, int to) {
        return java.util.Arrays.copyOfRange(bytes, from, to);
    }
}
