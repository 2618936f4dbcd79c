package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in for Crypto-J's BPS format-preserving parameters: the tweak, handed to the cipher as its IV. */
public final class BPSParameterSpec implements AlgorithmParameterSpec {
    private final byte[] value;

    public BPSParameterSpec(byte[] value) {
        this.value = value.clone();
    }

    public byte[] convertToIV() {
        return value.clone();
    }
}
