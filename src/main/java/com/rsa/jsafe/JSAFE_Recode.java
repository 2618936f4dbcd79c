package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Base64 transcoder ("Base64-0"): decodeInit, decodeUpdate over chunks of text, decodeFinal.
 */
public final class JSAFE_Recode {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    private JSAFE_Recode() {
    }

    public static JSAFE_Recode getInstance(String algorithm, String device) {
        if (!"Base64-0".equals(algorithm)) {
            throw new IllegalArgumentException("unsupported recode algorithm: " + algorithm);
        }
        return new JSAFE_Recode();
    }

    public void decodeInit() {
        pending.reset();
    }

    /** Upper bound of the decoded size of {@code inputLength} characters. */
    public int getOutputBufferSize(int inputLength) {
        return (inputLength + 3) / 4 * 3;
    }

    /** Buffers the input; the decoded bytes are written by decodeFinal. Returns the bytes written so far. */
    public int decodeUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) {
        pending.write(input, offset, length);
        return outputOffset;
    }

    /** Decodes the buffered text into output at {@code outputOffset}; returns the total length written. */
    public int decodeFinal(byte[] output, int outputOffset) {
        byte[] decoded = Base64.getMimeDecoder().decode(pending.toByteArray());
        pending.reset();
        System.arraycopy(decoded, 0, output, outputOffset, decoded.length);
        return outputOffset + decoded.length;
    }
}
