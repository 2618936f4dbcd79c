package com.rsa.ctkip.crypto.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 text of the binary XML elements of CT-KIP messages (ds:Modulus, Nonce, Mac, EncryptedNonce).
 */
public final class ByteEncoding {
    private ByteEncoding() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Decodes Base64 text; line breaks and other whitespace are skipped. */
    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text.trim().getBytes(StandardCharsets.US_ASCII));
    }
}
