package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.SymmCipher;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/**
 * Stand-in for the Crypto-J core: what the software module's ciphers share, a JCE {@link #cipher} run with its
 * exceptions turned into the library's, and the parameters of the last init.
 */
abstract class JceCipherBase implements SymmCipher {
    protected javax.crypto.Cipher cipher;
    protected AlgInputParams params;

    @Override
    public int update(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        try {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        } catch (ShortBufferException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    @Override
    public int doFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        try {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        } catch (BadPaddingException e) {
            // AEADBadTagException too: a GCM tag that does not match.
            throw new com.rsa.crypto.BadPaddingException(e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            throw new com.rsa.crypto.IllegalBlockSizeException(e.getMessage(), e);
        } catch (ShortBufferException e) {
            throw new CryptoException(e.getMessage(), e);
        }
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
        return params;
    }

    @Override
    public void clearSensitiveData() {
        params = null;
    }
}
