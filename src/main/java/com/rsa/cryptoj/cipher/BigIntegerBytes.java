package com.rsa.cryptoj.cipher;

/**
 * Big-endian number/byte conversions.
 */
public final class BigIntegerBytes {
    private BigIntegerBytes() {
    }

    /** The big-endian number in data[offset, offset + length). */
    public static int readInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    /** Writes value as 8 big-endian bytes into out at offset. */
    public static void putLong(long value, byte[] out, int offset) {
        for (int i = 7; i >= 0; i--) {
            out[offset + i] = (byte) value;
            value >>>= 8;
        }
    }

    /** The unsigned big-endian magnitude of value, without a sign byte (0 is one zero byte). */
    public static byte[] toBytes(java.math.BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
