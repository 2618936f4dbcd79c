/*
 * Builds a Bouncy Castle PKCS#12 PBE cipher name from the transformation's fourth and sixth
 * slash-separated parts and forwards the init, update, final, output-size, IV and parameter calls
 * to that cipher, so key and IV derivation happen in Bouncy Castle.
 */
package com.rsa.cryptoj.cipher;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's base of the PKCS#12 password-based ciphers ("PBE/PKCS12/SHA1/&lt;cipher&gt;/CBC/&lt;key
 * bits&gt;": the key and IV derived from the password with the PKCS#12 KDF over SHA-1, PKCS#5 padding), over Bouncy
 * Castle's PKCS#12 PBE ciphers (PBEWithSHAAnd3-KeyTripleDES-CBC, PBEWithSHAAnd40BitRC2-CBC, ...).
 */
public abstract class AbstractPbe12Cipher extends CipherSpi {
    private final Cipher cipher;

    public AbstractPbe12Cipher(String transformation, ProviderContext context, List<Capability> capabilities) {
        String[] parts = transformation.split("/");
        int keyBits = Integer.parseInt(parts[5]);
        String name;
        // For example, DESede with 192 key bits gives PBEWithSHAAnd3-KeyTripleDES-CBC, and RC2
        // with 40 bits gives PBEWithSHAAnd40BitRC2-CBC.
        if ("DESede".equals(parts[3])) {
            name = "PBEWithSHAAnd" + (keyBits / 64) + "-KeyTripleDES-CBC";
        } else {
            name = "PBEWithSHAAnd" + keyBits + "Bit" + parts[3] + "-CBC";
        }
        try {
            cipher = Cipher.getInstance(name, new BouncyCastleProvider());
        } catch (GeneralSecurityException e) {
            throw new ProviderException(transformation, e);
        }
    }

    /** The cipher's block size as the subclass gives it. */
    public abstract int getBlockSize();

    @Override
    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        if (!"CBC".equalsIgnoreCase(mode)) {
            throw new NoSuchAlgorithmException("Only CBC mode is supported: " + mode);
        }
    }

    @Override
    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        if (!"PKCS5Padding".equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException("Only PKCS5Padding is supported: " + padding);
        }
    }

    @Override
    protected int engineGetBlockSize() {
        return getBlockSize();
    }

    @Override
    protected int engineGetOutputSize(int inputLen) {
        return cipher.getOutputSize(inputLen);
    }

    @Override
    protected byte[] engineGetIV() {
        return cipher.getIV();
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
        return cipher.getParameters();
    }

    @Override
    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        cipher.init(opmode, key, random);
    }

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        cipher.init(opmode, key, params, random);
    }

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        cipher.init(opmode, key, params, random);
    }

    @Override
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        return cipher.update(input, inputOffset, inputLen);
    }

    @Override
    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException {
        return cipher.update(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
            throws IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal(input, inputOffset, inputLen);
    }

    @Override
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
    }
}
