package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.Key;
import com.rsa.crypto.SecretKey;
import com.rsa.crypto.SecureRandom;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Locale;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's software symmetric cipher: the library's transformation names
 * ("AES/CBC/PKCS5Pad", "DESede/CFB-8/NoPad", ...; a stream cipher's bare name: RC4, ChaCha20, ChaCha20-Poly1305;
 * the AES key wraps AESKeyWrapRFC3394/RFC5649)
 * mapped to JCE names and run by Bouncy Castle (ChaCha by the platform). The IV is the parameters' "iv" (a stream
 * cipher's "nonce" and "counter"); GCM takes its tag length from {@link GcmParamWriter}'s entries.
 */
final class JceSymmCipher extends JceCipherBase {
    private static final Provider BC = new BouncyCastleProvider();

    private final String transformation;
    private boolean encrypting;

    JceSymmCipher(String transformation) {
        this.transformation = transformation;
        String[] parts = transformation.split("/");
        String jceName;
        if (parts.length == 1) {
            // A stream cipher: its bare name.
            switch (transformation) {
                case "RC4":
                case "ChaCha20":
                case "ChaCha20-Poly1305":
                    jceName = transformation;
                    break;
                case "AESKeyWrapRFC3394":
                    jceName = "AESWrap";
                    break;
                case "AESKeyWrapRFC5649":
                    jceName = "AESWrapPad";
                    break;
                default:
                    throw SoftwareModule.unsupported(transformation);
            }
        } else if (parts.length == 3) {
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
            jceName = parts[0] + "/" + parts[1].replace("-", "") + "/" + padding;
        } else {
            throw SoftwareModule.unsupported(transformation);
        }
        try {
            // ChaCha20 with a given initial counter is the platform's (Bouncy Castle's has no counter parameter).
            cipher = jceName.startsWith("ChaCha20") ? javax.crypto.Cipher.getInstance(jceName, "SunJCE")
                    : javax.crypto.Cipher.getInstance(jceName, BC);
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
        byte[] nonce = params == null ? null : (byte[]) params.get("nonce");
        AlgorithmParameterSpec spec = null;
        if (nonce != null) {
            // A nonce without a counter starts at block 1, as RFC 8439's encryption does.
            Object counter = params.get("counter");
            spec = transformation.equals("ChaCha20")
                    ? new javax.crypto.spec.ChaCha20ParameterSpec(nonce, counter != null ? (Integer) counter : 1)
                    : new IvParameterSpec(nonce);
        } else if (iv != null) {
            Object tagBytes = params.get(GcmParamWriter.TAG_LENGTH);
            spec = tagBytes != null ? new GCMParameterSpec((Integer) tagBytes * 8, iv) : new IvParameterSpec(iv);
        }
        try {
            String algorithm = transformation.startsWith("ChaCha20") ? "ChaCha20"
                    : transformation.startsWith("AESKeyWrap") ? "AES" : transformation.split("/")[0];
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
        this.encrypting = mode == 1;
    }

    @Override
    public void updateAAD(byte[] aad, int offset, int length) {
        cipher.updateAAD(aad, offset, length);
    }

    @Override
    public int getOutputSize(int inputLen) {
        if (transformation.startsWith("AESKeyWrap")) {
            // Bouncy Castle's wrap ciphers give no estimate: the wrap adds one 8-byte block (RFC 5649 pads to 8 first).
            int padded = transformation.endsWith("5649") ? Math.max(8, (inputLen + 7) / 8 * 8) : inputLen;
            return encrypting ? padded + 8 : Math.max(0, inputLen - 8);
        }
        return super.getOutputSize(inputLen);
    }

    @Override
    public String toString() {
        return transformation.toUpperCase(Locale.ROOT);
    }
}
