package com.rsa.jsafe.provider;

import javax.crypto.spec.PBEParameterSpec;

/** Stand-in for Crypto-J's PBE parameters that also carry the cipher's IV (PKCS #5 v2). */
public class ExtendedPBEParameterSpec extends PBEParameterSpec {
    private final byte[] iv;

    public ExtendedPBEParameterSpec(byte[] salt, int iterationCount, byte[] iv) {
        super(salt, iterationCount);
        this.iv = iv.clone();
    }

    public byte[] getIV() {
        return iv.clone();
    }
}
