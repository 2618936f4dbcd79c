package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.Key;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.SymmCipher;

/**
 * Stand-in for the Crypto-J core's GCM adapter over a symmetric cipher. The software cipher under it already runs
 * GCM (tag appended on encryption, checked on decryption), so the adapter hands every call on.
 */
public final class GcmCipherAdapter implements SymmCipher {
    private final SymmCipher cipher;

    public GcmCipherAdapter(SymmCipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void init(int mode, Key key, AlgInputParams params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params != null && params.get(GcmParamWriter.TAG_LENGTH) == null) {
            GcmParamWriter.setIv(params, (byte[]) params.get("iv"));
        }
        cipher.init(mode, key, params, random);
    }

    @Override
    public int update(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        return cipher.update(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    public int doFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws InvalidAlgorithmParameterException {
        return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    public void updateAAD(byte[] aad, int offset, int length) {
        cipher.updateAAD(aad, offset, length);
    }

    @Override
    public int getOutputSize(int inputLen) {
        return cipher.getOutputSize(inputLen);
    }

    @Override
    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    @Override
    public Object getAlgorithmParams() {
        return cipher.getAlgorithmParams();
    }

    @Override
    public void clearSensitiveData() {
        cipher.clearSensitiveData();
    }
}
