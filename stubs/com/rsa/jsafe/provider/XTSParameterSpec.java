package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Stand-in for Crypto-J's XTS parameters (IEEE P1619): the 16-byte tweak and the data unit length,
 * carried as one 20-byte IV (tweak, then the length big-endian).
 */
public final class XTSParameterSpec implements AlgorithmParameterSpec {
    private final byte[] tweak;
    private final int dataUnitLength;

    public XTSParameterSpec(byte[] tweak, int dataUnitLength) {
        if (tweak == null || tweak.length != 16) {
            throw new IllegalArgumentException("The tweak is 16 bytes.");
        }
        this.tweak = tweak.clone();
        this.dataUnitLength = dataUnitLength;
    }

    public byte[] convertToIV() {
        byte[] iv = new byte[20];
        System.arraycopy(tweak, 0, iv, 0, 16);
        for (int i = 0; i < 4; i++) {
            iv[16 + i] = (byte) (dataUnitLength >>> (24 - 8 * i));
        }
        return iv;
    }
}
