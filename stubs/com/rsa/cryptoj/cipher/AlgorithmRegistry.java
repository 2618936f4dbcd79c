package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's algorithm registry (the engines of its JCE provider by algorithm
 * name): the key factories (asymmetric ones over the platform's JCA, secret ones over the software module).
 */
public final class AlgorithmRegistry {
    private AlgorithmRegistry() {
    }

    /** The key factory of [algorithm] ("DSA", "EC", "RSA", ...): keys from specs by the platform's JCA. */
    public static KeyFactoryBase getKeyFactory(String algorithm, ProviderContext context, List<Capability> capabilities,
                                               CryptoModule module) throws NoSuchAlgorithmException {
        return new KeyFactory(algorithm, java.security.KeyFactory.getInstance(algorithm), context, capabilities, module);
    }

    /** The secret key factory of [algorithm]: module secret keys from RAW key material. */
    public static BaseKeyFactory getSecretKeyFactory(String algorithm, ProviderContext context,
                                                     List<Capability> capabilities, CryptoModule module)
            throws NoSuchAlgorithmException {
        return new BaseKeyFactory(algorithm, context,
                capabilities != null ? capabilities : Collections.singletonList(Capability.SOFTWARE), module) {
        };
    }

    /**
     * A key factory over the platform's: keys from their specs (and back) as the platform makes them; the encoded
     * forms are read by the base class.
     */
    public static final class KeyFactory extends KeyFactoryBase {
        private final transient java.security.KeyFactory factory;

        KeyFactory(String algorithm, java.security.KeyFactory factory, ProviderContext context,
                   List<Capability> capabilities, CryptoModule module) {
            super(algorithm, context, capabilities, module);
            this.factory = factory;
        }

        @Override
        public PublicKey toPublicKey(KeySpec keySpec) throws InvalidKeySpecException {
            return factory.generatePublic(keySpec);
        }

        @Override
        public PrivateKey toPrivateKey(KeySpec keySpec) throws InvalidKeySpecException {
            return factory.generatePrivate(keySpec);
        }

        @Override
        public KeySpec keyToSpec(Key key, Class cls) throws InvalidKeySpecException {
            return factory.getKeySpec(key, cls);
        }

        @Override
        public boolean supportsKey(Key key) {
            return key != null && matchesAlgorithm(key.getAlgorithm());
        }
    }
}
