package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.KeyBuilder;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import com.rsa.crypto.ncm.key.Pkcs11KeyBuilder;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * A basic KeyFactory implementation that can be extended for each algorithm
 *   type.
 */

@SuppressWarnings("restriction")
public abstract class KeyFactoryBase extends KeyFactorySpi implements Serializable {

    private static final String UNKNOWN_KEY_MESSAGE = "Unknown key.";

    /** The invalid key spec message. */
    public static final String INVALID_SPEC_MESSAGE = "Invalid key spec.";

    /** The PKCS11 mismatch message. */
    public static final String PKCS11_MISMATCH_MESSAGE = "PKCS11 Key used with non-PKCS11 provider.";

    /** The module to use. */
    public CryptoModule module; 

    /** The key builder. */    
    public KeyBuilder keyBuilder;

    /** The JCA algorithm this instance is for */
    public final String algorithm;  

    /**
     * Construct a new key factory. 
     * 
     * @param algorithm  The algorithm this key factory is for.
     * @param ctx        The global provider context.
     * @param prefcap    The capabilities this key factory prefers come first.
     * @param module     An existing module you wish this factory to use.
     */
    public KeyFactoryBase(String algorithm, ProviderContext ctx, 
            List<Capability> prefcap, CryptoModule module) {
        super();
        // An explicit module wins over the capability list; when both are null, module and
        // keyBuilder stay null.
        if (module != null) {
            this.module = module;
            this.keyBuilder = module.getKeyBuilder();
        } else if (prefcap != null) {
            this.module = CryptoModules.create(ctx, prefcap);
            this.keyBuilder = this.module.getKeyBuilder();
        }
        
        this.algorithm = algorithm;
    }

    /**
     * Returns a PKCS#11 private key from  the key.
     * 
     * @param module The CryptoModule.
     * @param key The key.
     * @return The PKCS#11 private key.
     * @throws InvalidKeyException
     */
    private static PrivateKey toPkcs11PrivateKey(CryptoModule module, PrivateKey key) 
        throws InvalidKeyException {
        // A PKCS#11 key can only be rebuilt on a PKCS#11 device, so any other module is refused
        // before the key is touched.
        if (!module.getDeviceType().equals(Capability.PKCS11.toString())) {
            throw new InvalidKeyException(PKCS11_MISMATCH_MESSAGE);
        }
        // The delegating wrapper is removed so that its inner key builder can be cast to
        // Pkcs11KeyBuilder.
        if (module instanceof DelegatingModule) {
            module = ((DelegatingModule) module).delegate();
        }
        final Pkcs11PrivateKey key11 = (Pkcs11PrivateKey) key;
        final Pkcs11KeyBuilder builder = (Pkcs11KeyBuilder) module.getKeyBuilder();
        // Any algorithm other than RSA or DSA is built as an EC key.
        if (key11.getAlg().equals("RSA")) {
            return builder.rsaPrivateKey(key11.keyBytes());
        } else if (key11.getAlg().equals("DSA")) {
            return builder.dsaPrivateKey(key11.keyBytes());
        } else {
            return builder.ecPrivateKey(key11.keyBytes());
        }
    }
    
    /**
     * Converts a private key to a private key of the given module.
     * 
     * @param pr The private key.
     * @param alg The algorithm of the key.
     * @param module The module to use to convert the key.
     * @return The converted key.
     * @throws InvalidKeyException
     */
    public static PrivateKey convertPrivateKey(java.security.PrivateKey pr, 
            String alg, CryptoModule module) throws InvalidKeyException {
        // Wrapped keys are converted directly and never go through DER parsing; PKCS#11 keys
        // inside them take the device path.
        if (pr instanceof PrivateKeyWrapper) {
            final PrivateKey raw = ((PrivateKeyWrapper) pr).getKey();
            if (raw instanceof Pkcs11PrivateKey) {
                return toPkcs11PrivateKey(module, raw);
            }
            try {
                return (PrivateKey) KeyConverter.convert(raw, module);
            } catch (com.rsa.crypto.InvalidKeyException e) {
                throw new InvalidKeyException(e);
            }
        } 
        
        final byte[] enc = pr.getEncoded();
        // Any other key is parsed from its encoding, and the parsed algorithm must equal alg
        // exactly, unlike the substring test in matchesAlgorithm.
        String ret = DerKeyParser.algorithmOf(enc, 0, false);
        if (!ret.equals(alg)) {
            throw new InvalidKeyException("Invalid Private Key");
        }
        try {
            return DerKeyParser.privateKey(enc, 0, module);    
        } catch(InvalidAlgorithmParameterException ex) {
            throw new InvalidKeyException(ex.getMessage());
        }
    }
    
    /**
     * Returns a PKCS#11 public key from the key.
     * 
     * @param module The CryptoModule.
     * @param key The key.
     * @return The PKCS#11 public key.
     * @throws InvalidKeyException
     */
    private static PublicKey toPkcs11PublicKey(CryptoModule module, PublicKey key) 
        throws InvalidKeyException {
        // Same device rule as for private keys; public keys are rebuilt from the key id, not from
        // key bytes.
        if (!module.getDeviceType().equals(Capability.PKCS11.toString())) {
            throw new InvalidKeyException(PKCS11_MISMATCH_MESSAGE);
        }
        if (module instanceof DelegatingModule) {
            module = ((DelegatingModule) module).delegate();
        }
        final Pkcs11PublicKey key11 = (Pkcs11PublicKey) key;
        final Pkcs11KeyBuilder builder = (Pkcs11KeyBuilder) module.getKeyBuilder();
        if (key11.getAlg().equals("RSA")) {
            return builder.rsaPublicKey(key11.getKeyId());
        } else if (key11.getAlg().equals("DSA")) {
            return builder.dsaPublicKey(key11.getKeyId());
        } else {
            return builder.ecPublicKey(key11.getKeyId());
        }
    }
    
    /**
     * Converts a public key to a public key of the given module.
     * 
     * @param pr The public key.
     * @param alg The algorithm of the key.
     * @param module The module to use to convert the key.
     * @return The converted key.
     * @throws InvalidKeyException
     */
    public static PublicKey convertPublicKey(java.security.PublicKey pr, String alg, CryptoModule module) 
            throws InvalidKeyException {
        if (pr instanceof PublicKeyWrapper) {
            final PublicKey raw = ((PublicKeyWrapper) pr).getKey();
            if (raw instanceof Pkcs11PublicKey) {
                return toPkcs11PublicKey(module, raw);
            }
            return (PublicKey) KeyConverter.convert(raw, module);
        } 
        final byte[] enc = pr.getEncoded();
        // The true flag selects public-key parsing, matching the false flag used for private keys
        // above.
        String ret = DerKeyParser.algorithmOf(enc, 0, true);
        if (!ret.equals(alg)) {
            throw new InvalidKeyException("Invalid Public Key");
        }
        try {
            return DerKeyParser.publicKey(enc, 0, module);
        } catch(InvalidAlgorithmParameterException ex) {
            throw new InvalidKeyException(ex.getMessage());
        }
    }
    
    /**
     * Create a public key from the spec.
     *
     * @param publicKeySpec  The X509-encoded public key.
     * @return the public key
     * @throws InvalidKeySpecException invalid key
     */
    public java.security.PublicKey publicFromEncoded(EncodedKeySpec publicKeySpec) 
        throws InvalidKeySpecException {
        final byte[] enc = publicKeySpec.getEncoded();
        // Unmarshall the DER encoding.
        final String ret = DerKeyParser.algorithmOf(enc, 0, true);
        // This is a substring test, so with algorithm "EC" any parsed name that contains "EC" is
        // accepted.
        if (!matchesAlgorithm(ret)) {
            throw new InvalidKeySpecException("Invalid " + algorithm + " public key encoding.");
        }
        try {
            final PublicKey key0 = DerKeyParser.publicKey(enc, 0, module);
            // The key is validated before wrapping, so a rejected key is never handed back; it is
            // wrapped under the parsed name, not the factory name.
            validatePublicKey(key0);
            // Rewrap it
            return KeyWrapper.wrap(ret, key0, module);
        } catch (InvalidAlgorithmParameterException ex) {
            throw new InvalidKeySpecException(ex.getMessage());
        }
    }

    /**
     * Generate a public key based on the spec
     *
     * @param keySpec  The key spec to generate the key from.
     *
     * @return A public key matching the parameters
     *
     * @throws InvalidKeySpecException invalid key spec
     */
    public abstract java.security.PublicKey toPublicKey(KeySpec keySpec) throws
        InvalidKeySpecException;

    /**
     * Return a key spec of the requested class that represents a key.
     * 
     * @param key  The key
     * @param cms  The key spec class
     * @return The key spec
     * @throws InvalidKeySpecException
     */
    public abstract KeySpec keyToSpec(Key key, Class cms) throws InvalidKeySpecException;

    /**
     * Validates a public key. The default implementation accepts every key.
     *
     * @param key  The NCM key
     * @throws InvalidKeySpecException if the key failed validation
     */
    public void validatePublicKey(PublicKey key) throws InvalidKeySpecException {
    }

    /**
     * Check if the algorithm works with this key factory.
     *
     * @param algo  The algorithm name
     * @return true if the name contains the algorithm of this key factory
     */
    public boolean matchesAlgorithm(String algo) {
        // A null name throws NullPointerException here.
        return algo.contains(algorithm);
    }

    /**
     * Check to make sure key algorithm types are correct.
     * @param key the key whose algorithm to test
     * @return if the key can be used with this key factory
     */
    public abstract boolean supportsKey(Key key);

    /**
     * Generate a private key based on the passed key spec.
     *
     * @param keySpec  The key spec to generate the key from.
     *
     * @return a private key with the parameters passed in
     *
     * @throws InvalidKeySpecException if this spec is incomplete, or doesn't match this key factories expectations
     */
    public abstract java.security.PrivateKey toPrivateKey(KeySpec keySpec) throws
        InvalidKeySpecException;

    /**
     * Create a private key from the spec.
     *
     * @param keySpec  The PKCS#8 spec of the key
     * @return the private key
     * @throws InvalidKeySpecException invalid key
     */
    public java.security.PrivateKey privateFromEncoded(EncodedKeySpec keySpec) 
            throws InvalidKeySpecException {
        final byte[] enc = keySpec.getEncoded();
        // Unmarshall the DER encoding.
        final String alg = DerKeyParser.algorithmOf(enc, 0, false);
        // Same substring rule as matchesAlgorithm, but private keys get no validation step.
        if (alg.indexOf(algorithm) < 0) {
            throw new InvalidKeySpecException("Invalid " + algorithm + " private key encoding.");
        }
        try {
            // Rewrap it
            return KeyWrapper.wrap(alg, DerKeyParser.privateKey(enc, 0, module), module);
        } catch (InvalidAlgorithmParameterException ex) {
            throw new InvalidKeySpecException(ex.getMessage());
        }
    }

    /** {@inheritDoc} */
    @Override
    public java.security.PrivateKey engineGeneratePrivate(KeySpec keyspec) throws
        InvalidKeySpecException {
        // Encoded private specs must be PKCS#8; any other encoded spec, such as X.509, is refused
        // before the subclass sees it.
        if (keyspec instanceof EncodedKeySpec) {
            if (keyspec instanceof PKCS8EncodedKeySpec) {
                return privateFromEncoded((PKCS8EncodedKeySpec) keyspec);
            }
            throw new InvalidKeySpecException("An PKCS8EncodedKeySpec is required.");
        }
        return toPrivateKey(keyspec);
    }

    /** {@inheritDoc} */
    @Override
    public java.security.PublicKey engineGeneratePublic(KeySpec keyspec) throws
        InvalidKeySpecException {
        // Encoded public specs must be X.509; all non-encoded specs go to the subclass.
        if (keyspec instanceof EncodedKeySpec) {
            if (keyspec instanceof X509EncodedKeySpec) {
                return publicFromEncoded((X509EncodedKeySpec) keyspec);
            }
            throw new InvalidKeySpecException("An X509EncodedKeySpec is required.");
        }
        return toPublicKey(keyspec);
    }

    /** {@inheritDoc} */
    @Override
    public KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // The algorithm check runs first, so a key from another algorithm fails even when the
        // requested class is an encoded spec.
        if (!supportsKey(key)) {
            throw new InvalidKeySpecException("Key algorithm is not correct.");
        }
        if (cls == X509EncodedKeySpec.class) {
            if (!(key instanceof java.security.PublicKey)) {
                throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
            }
            byte[] enc = key.getEncoded();
            final X509EncodedKeySpec ks = new X509EncodedKeySpec(enc);
            // EncodedKeySpec copies the array it is given, so wiping the local encoding leaves the
            // returned spec intact.
            Zeroizer.wiper.wipe(enc);
            return ks;
        } else if (cls == PKCS8EncodedKeySpec.class) {
            if (!(key instanceof java.security.PrivateKey)) {
                throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
            }
            byte[] enc = key.getEncoded();
            // A private key with no encoding is refused rather than producing an empty PKCS#8
            // spec.
            if (enc == null || enc.length == 0) {
                throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
            }
            final PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(enc);
            Zeroizer.wiper.wipe(enc);
            return ks;
        } else {
            // Any other spec class is left to the subclass.
            return keyToSpec(key, cls);
        }
    }
    
    /**
     * Translate the Key into a valid NCM key.
     *
     * @param key  The key to translate
     * @return a NCM key that will work with the algorithm
     * @throws InvalidKeyException invalid key spec
     */
    @Override
    public Key engineTranslateKey(Key key) throws InvalidKeyException {
        if (!supportsKey(key)) {
            throw new InvalidKeyException("Key does not have correct algorithm.");
        }

        try {
            if (key instanceof java.security.PublicKey) {
                // Wrapped keys are cloned as they are; all other keys are re-encoded and parsed
                // with this factory's module.
                if (key instanceof PublicKeyWrapper) {
                    return (Key) ((PublicKeyWrapper) key).clone();
                }
                final byte[] enc = key.getEncoded();
                return publicFromEncoded(new X509EncodedKeySpec(enc));
            } else if (key instanceof java.security.PrivateKey) {
                if (key instanceof PrivateKeyWrapper) {
                    return (Key) ((PrivateKeyWrapper) key).clone();
                }
                final byte[] enc = key.getEncoded();
                return privateFromEncoded(new PKCS8EncodedKeySpec(enc));
            }
            throw new InvalidKeyException(UNKNOWN_KEY_MESSAGE);
        } catch (InvalidKeySpecException ex) {
            throw new InvalidKeyException(UNKNOWN_KEY_MESSAGE);
        } catch (CloneNotSupportedException ex) {
            throw new InvalidKeyException(UNKNOWN_KEY_MESSAGE);
        }
    }
}
