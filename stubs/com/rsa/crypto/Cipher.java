package com.rsa.crypto;

/** Stand-in for the Crypto-J core's cipher of a crypto module (modes 1 = encrypt, 2 = decrypt). */
public interface Cipher {
    void init(int mode, Key key, AlgInputParams params, SecureRandom random) throws InvalidAlgorithmParameterException;

    int update(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset);

    int doFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
        throws InvalidAlgorithmParameterException;

    void updateAAD(byte[] aad, int offset, int length);

    int getOutputSize(int inputLen);

    int getBlockSize();

    /** The parameters of the last init. */
    Object getAlgorithmParams();

    void clearSensitiveData();
}
