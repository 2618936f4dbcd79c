package com.rsa.securidlib.otp;

/**
 * Packs the decimal digits of a token serial number as binary coded decimal, two digits a byte.
 */
public final class SerialParser {
    private SerialParser() {
    }

    /** The same as {@link #parse(String, int, int, int)} with zero pad nybbles. */
    public static byte[] parse(String serial, int numBytes, int alignRight) {
        return parse(serial, numBytes, alignRight, 0);
    }

    /**
     * @param serial     the serial number, decimal digits only
     * @param numBytes   the length of the result; it holds 2 * numBytes digits
     * @param alignRight 1 keeps the rightmost digits and pads on the left, 0 keeps the leftmost
     *                   digits and pads on the right
     * @param padNybble  the value (0..15) of the nybbles the serial does not fill
     */
    public static byte[] parse(String serial, int numBytes, int alignRight, int padNybble) {
        if (serial == null) {
            throw new IllegalArgumentException("a valid string is required");
        }
        int numDigits = numBytes * 2;
        int[] nybbles = new int[numDigits];
        java.util.Arrays.fill(nybbles, padNybble & 0x0F);
        int length = serial.length();
        int used = Math.min(length, numDigits);
        for (int i = 0; i < used; i++) {
            // alignRight: the last `used` characters go to the last positions.
            char c = alignRight == 1 ? serial.charAt(length - used + i) : serial.charAt(i);
            if (c < '0' || c > '9') {
                throw new IllegalArgumentException("serial number must be decimal");
            }
            nybbles[alignRight == 1 ? numDigits - used + i : i] = c - '0';
        }
        byte[] result = new byte[numBytes];
        for (int i = 0; i < numBytes; i++) {
            result[i] = (byte) ((nybbles[2 * i] << 4) | nybbles[2 * i + 1]);
        }
        return result;
    }
}
