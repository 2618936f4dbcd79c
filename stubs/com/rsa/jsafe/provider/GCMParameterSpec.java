package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in for Crypto-J's GCM parameters: tag length in bytes, IV, and the length of the authenticated data (-1: not given). */
public final class GCMParameterSpec implements AlgorithmParameterSpec {
    private final int tagLength;
    private final byte[] iv;
    private final long authenticatedDataLength;

    public GCMParameterSpec(int tagLength, byte[] iv, long authenticatedDataLength) {
        this.tagLength = tagLength;
        this.iv = iv.clone();
        this.authenticatedDataLength = authenticatedDataLength;
    }

    public int getTagLength() {
        return tagLength;
    }

    public byte[] getInitializationVector() {
        return iv.clone();
    }

    public long getAuthenticatedDataLength() {
        return authenticatedDataLength;
    }

    /** Always a whole IV here. */
    public boolean isPartialIv() {
        return false;
    }
}
