package com.rsa.cryptoj.cipher;

/**
 * Big-endian number/byte conversions.
 */
public final class BigIntegerBytes {
    private BigIntegerBytes() {
    }

    /** Writes value as 8 big-endian bytes into out at offset. */
    public static void putLong(long value, byte[] out, int offset) {
        for (int i = 7; i >= 0; i--) {
            out[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
