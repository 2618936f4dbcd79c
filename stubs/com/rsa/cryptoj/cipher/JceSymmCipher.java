package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.Key;
import com.rsa.crypto.SecretKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.SymmCipher;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Locale;
import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's software symmetric cipher: the library's transformation names
 * ("AES/CBC/PKCS5Pad", "DESede/CFB-8/NoPad", ...) mapped to JCE names and run by Bouncy Castle. The IV is the
 * parameters' "iv"; GCM takes its tag length from {@link GcmParamWriter}'s entries.
 */
final class JceSymmCipher implements SymmCipher {
    private static final Provider BC = new BouncyCastleProvider();

    private final String transformation;
    private final javax.crypto.Cipher cipher;
    private AlgInputParams params;

    JceSymmCipher(String transformation) {
        this.transformation = transformation;
        String[] parts = transformation.split("/");
        if (parts.length != 3) {
            throw SoftwareModule.unsupported(transformation);
        }
        String mode = parts[1].replace("-", "");
        String padding;
        switch (parts[2]) {
            case "NoPad":
                padding = "NoPadding";
                break;
            case "PKCS5Pad":
                padding = "PKCS5Padding";
                break;
            case "ISO10126Pad":
                padding = "ISO10126Padding";
                break;
            default:
                throw SoftwareModule.unsupported(transformation);
        }
        try {
            cipher = javax.crypto.Cipher.getInstance(parts[0] + "/" + mode + "/" + padding, BC);
        } catch (GeneralSecurityException e) {
            throw SoftwareModule.unsupported(transformation);
        }
    }

    @Override
    public void init(int mode, Key key, AlgInputParams params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(key instanceof SecretKey)) {
            throw new com.rsa.crypto.InvalidKeyException("Not a secret key.");
        }
        byte[] keyData = ((SecretKey) key).getKeyData();
        byte[] iv = params == null ? null : (byte[]) params.get("iv");
        AlgorithmParameterSpec spec = null;
        if (iv != null) {
            Object tagBytes = params.get(GcmParamWriter.TAG_LENGTH);
            spec = tagBytes != null ? new GCMParameterSpec((Integer) tagBytes * 8, iv) : new IvParameterSpec(iv);
        }
        try {
            String algorithm = transformation.substring(0, transformation.indexOf('/'));
            cipher.init(mode == 1 ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keyData, algorithm), spec);
        } catch (java.security.InvalidKeyException e) {
            throw new com.rsa.crypto.InvalidKeyException(e.getMessage(), e);
        } catch (java.security.InvalidAlgorithmParameterException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        } finally {
            java.util.Arrays.fill(keyData, (byte) 0);
        }
        this.params = params;
    }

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
        } catch (AEADBadTagException e) {
            throw new com.rsa.crypto.BadPaddingException(e.getMessage(), e);
        } catch (BadPaddingException e) {
            throw new com.rsa.crypto.BadPaddingException(e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            throw new com.rsa.crypto.IllegalBlockSizeException(e.getMessage(), e);
        } catch (ShortBufferException e) {
            throw new CryptoException(e.getMessage(), e);
        }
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
        return params;
    }

    @Override
    public void clearSensitiveData() {
        params = null;
    }

    @Override
    public String toString() {
        return transformation.toUpperCase(Locale.ROOT);
    }
}
