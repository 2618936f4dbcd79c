package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;

/**
 * Stand-in for the Crypto-J core's writer of GCM parameters into a cipher's input parameters: the IV under "iv", the
 * tag length (bits) and the authenticated data length under their own names.
 */
public final class GcmParamWriter {
    public static final String TAG_LENGTH = "gcmTagLength";
    public static final String AAD_LENGTH = "gcmAadLength";

    private GcmParamWriter() {
    }

    /** A bare IV: the default 16-byte (128-bit) tag. */
    public static void setIv(AlgInputParams params, byte[] iv) {
        setParams(params, 16, -1L, iv, false);
    }

    public static void setParams(AlgInputParams params, int tagLength, long aadLength, byte[] iv, boolean partialIv) {
        if (partialIv) {
            throw new IllegalArgumentException("Partial GCM IVs are not supported.");
        }
        params.set("iv", iv);
        params.set(TAG_LENGTH, tagLength);
        params.set(AAD_LENGTH, aadLength);
    }
}
