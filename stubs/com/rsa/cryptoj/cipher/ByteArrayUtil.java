package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's byte array helpers. */
public final class ByteArrayUtil {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String NEWLINE = LINE_SEPARATOR;

    private ByteArrayUtil() {
    }

    /** A copy; null for null. */
    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** A copy of the first [length] bytes of [data]. */
    public static byte[] copyPrefix(int length, byte[] data) {
        return java.util.Arrays.copyOf(data, length);
    }

    /** The first [length] bytes of [data]; [data] itself when that is all of it. */
    public static byte[] truncate(int length, byte[] data) {
        return length == data.length ? data : java.util.Arrays.copyOf(data, length);
    }
}
