package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in for Crypto-J's CCM parameters: the nonce, handed to the cipher as its IV. */
public final class CCMParameterSpec implements AlgorithmParameterSpec {
    private final byte[] value;

    public CCMParameterSpec(byte[] value) {
        this.value = value.clone();
    }

    public byte[] convertToIV() {
        return value.clone();
    }
}
