package com.rsa.jsafe.provider;

import java.security.spec.KeySpec;

/** Stand-in for Crypto-J's spec of a key on a PKCS#11 token in its encoded form. */
public final class PKCS11EncodedKeySpec implements KeySpec {
    private final byte[] encoded;

    public PKCS11EncodedKeySpec(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
