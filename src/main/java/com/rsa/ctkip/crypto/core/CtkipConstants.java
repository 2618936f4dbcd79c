package com.rsa.ctkip.crypto.core;

/**
 * CT-KIP identifiers.
 */
public final class CtkipConstants {
    /** The CT-KIP pseudo-random function: CT-KIP-PRF-AES (AES-128 OMAC1). */
    public static final String PRF_OID = "http://www.rsasecurity.com/rsalabs/otps/schemas/2005/11/ct-kip#ct-kip-prf-aes";

    private CtkipConstants() {
    }
}
