package com.rsa.cryptoj.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's algorithm registry (the engines of its JCE provider by algorithm
 * name): the key factories, served by the platform's JCA.
 */
public final class AlgorithmRegistry {
    private AlgorithmRegistry() {
    }

    /** The key factory of [algorithm] ("DSA", "EC", "RSA", ...); the module argument is not used. */
    public static KeyFactory getKeyFactory(String algorithm, ProviderContext context, List<Capability> capabilities,
                                           Object module) throws NoSuchAlgorithmException {
        return new KeyFactory(java.security.KeyFactory.getInstance(algorithm));
    }

    /** A key factory whose engine methods the library calls directly. */
    public static final class KeyFactory extends KeyFactorySpi {
        private final java.security.KeyFactory factory;

        KeyFactory(java.security.KeyFactory factory) {
            this.factory = factory;
        }

        @Override
        public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            return factory.generatePublic(keySpec);
        }

        @Override
        public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            return factory.generatePrivate(keySpec);
        }

        @Override
        public <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            return factory.getKeySpec(key, keySpec);
        }

        @Override
        public Key engineTranslateKey(Key key) throws InvalidKeyException {
            return factory.translateKey(key);
        }
    }
}
