package com.rsa.ctkip.crypto.core;

import org.bouncycastle.crypto.engines.AESEngine;

/**
 * The AES block cipher (encryption direction) keyed for CT-KIP-PRF-AES.
 */
public final class BlockCipher {
    private final org.bouncycastle.crypto.BlockCipher engine = AESEngine.newInstance();
    private byte[] key;

    public void setKey(byte[] key) {
        this.key = key.clone();
    }

    /** The AES engine. */
    org.bouncycastle.crypto.BlockCipher engine() {
        return engine;
    }

    byte[] key() {
        return key;
    }
}
