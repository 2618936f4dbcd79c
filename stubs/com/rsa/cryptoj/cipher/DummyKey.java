package com.rsa.cryptoj.cipher;

import javax.crypto.SecretKey;

/** Stand-in for the Crypto-J core's placeholder key (no material: size 0) that inits a cipher needing no key. */
public final class DummyKey implements SecretKey {
    private final String algorithm;

    public DummyKey(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        return new byte[0];
    }
}
