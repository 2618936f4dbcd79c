package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.KeyBuilder;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.SecretKey;

/**
 * Stand-in for the Crypto-J core's software crypto module: ciphers are Bouncy Castle's (through {@link JceSymmCipher}),
 * secret keys hold their raw bytes. The one module that {@link CryptoModules} hands out.
 */
public final class SoftwareModule implements CryptoModule {
    public static final SoftwareModule INSTANCE = new SoftwareModule();

    private final KeyBuilder keyBuilder = (data, offset, length, algorithm) -> new RawSecretKey(algorithm, data, offset, length);

    private SoftwareModule() {
    }

    @Override
    public String getDeviceType() {
        return Capability.SOFTWARE.toString();
    }

    @Override
    public KeyBuilder getKeyBuilder() {
        return keyBuilder;
    }

    /** A transformation "ALG/MODE/PAD" in the library's names (NoPad, PKCS5Pad, ISO10126Pad, CFB-8, ...). */
    @Override
    public Cipher newSymmetricCipher(String transformation) {
        return new JceSymmCipher(transformation);
    }

    @Override
    public AlgInputParams newAlgInputParams() {
        return new AlgInputParams();
    }

    /** A secret key of the software module: a copy of its bytes, wiped on request. */
    public static final class RawSecretKey implements SecretKey {
        private final String algorithm;
        private final byte[] data;

        RawSecretKey(String algorithm, byte[] data, int offset, int length) {
            if (data == null || offset < 0 || length < 0 || offset + length > data.length) {
                throw new com.rsa.crypto.InvalidKeyException("Invalid key data.");
            }
            this.algorithm = algorithm;
            this.data = java.util.Arrays.copyOfRange(data, offset, offset + length);
        }

        @Override
        public String getAlg() {
            return algorithm;
        }

        @Override
        public byte[] getKeyData() {
            return data.clone();
        }

        @Override
        public void clearSensitiveData() {
            java.util.Arrays.fill(data, (byte) 0);
        }
    }

    static NoSuchAlgorithmException unsupported(String transformation) {
        return new NoSuchAlgorithmException("Unsupported transformation: " + transformation);
    }
}
