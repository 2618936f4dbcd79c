package com.rsa.crypto.core;

/**
 * A block cipher over one public-key block at a time.
 */
public interface AsymmetricCipher {
    int getOutputSize();

    int getInputSize();

    void init(boolean encrypt, CipherParameters parameters);

    byte[] processBlock(byte[] input, int offset, int length);
}
