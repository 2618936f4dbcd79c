package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in for Crypto-J's ChaCha20 parameters: the 12-byte nonce and, optionally, the initial block counter (-1: not given). */
public final class ChaCha20ParameterSpec implements AlgorithmParameterSpec {
    private final int counterValue;
    private final byte[] nonce;

    public ChaCha20ParameterSpec(int counterValue, byte[] nonce) {
        if (counterValue < 0) {
            throw new IllegalArgumentException("The counter is not negative.");
        }
        this.counterValue = counterValue;
        this.nonce = nonce.clone();
    }

    public ChaCha20ParameterSpec(byte[] nonce) {
        this.counterValue = -1;
        this.nonce = nonce.clone();
    }

    public int getCounterValue() {
        return counterValue;
    }

    public byte[] getNonce() {
        return nonce.clone();
    }
}
