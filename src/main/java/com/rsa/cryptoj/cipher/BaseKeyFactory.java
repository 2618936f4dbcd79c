package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.KeyBuilder;
import com.rsa.jsafe.provider.PKCS11EncodedKeySpec;
import com.rsa.jsafe.provider.PKCS11Key;
import com.rsa.jsafe.provider.PKCS11KeySpec;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

/**
 * The base factory for producing and loading secret keys.
 */
public abstract class BaseKeyFactory extends SecretKeyFactorySpi {
    public final static String NULL_KEY_SPEC_MESSAGE = "key or keySpec class is null";
    public final static String INVALID_KEY_MESSAGE = "The specified key is invalid.";
    public final static String INVALID_KEY_SPEC_MESSAGE = "The specified key spec is invalid.";

    public final String algorithm;
    public final ProviderContext provider;
    public final List<Capability> deviceTypes;
    public CryptoModule module;

    public BaseKeyFactory(String algorithm, ProviderContext provider,
            List<Capability> deviceTypes, CryptoModule module) {
        this.algorithm = algorithm;
        this.provider = provider;
        this.module = module;
        this.deviceTypes = deviceTypes;
    }

    /**
     * Hook run by engineGetKeySpec before its own handling. Returning null, as here, passes the
     * request on to the PKCS#11 and SecretKeySpec cases.
     */
    public KeySpec extractKeySpec(SecretKey key, Class keySpecClass)
            throws InvalidKeySpecException {
        return null;
    }

    /**
     * Validates that the algorithm name provided is expected for this key
     * factory.
     * 
     * @param name The name of the algorithm provided by the key.
     * @throws InvalidKeyException The key had the wrong algorithm.
     */
    public void checkAlgorithm(String name) throws InvalidKeyException {
        // These three names pass whatever this factory's algorithm is. Any other name must equal
        // the algorithm exactly, case included.
        if (name.equalsIgnoreCase("PBKDF2") ||
            name.equalsIgnoreCase("scrypt") ||
            name.equalsIgnoreCase("SSS"))
        return;

        if (! name.equals(algorithm))
            throw new InvalidKeyException("Invalid key: was " + name + " expected " + algorithm);
    }

    /**
     * Length hook, called only from engineTranslateKey before the key is rebuilt. It is empty
     * here, so any length passes. Subclasses narrow the range.
     */
    public void checkKeyLength(byte[] keyBytes) throws InvalidKeyException {
    }

    /**
     * Only a SecretKeySpec is accepted. Other spec types are rejected, not converted.
     */
    public byte[] getEncodedKeyBytes(KeySpec spec) throws InvalidKeySpecException {
        if (!(spec instanceof SecretKeySpec)) {
            throw new InvalidKeySpecException(INVALID_KEY_SPEC_MESSAGE);
        }
        return ((SecretKeySpec) spec).getEncoded();
    }

    /**
     * Generates a secret key object from the provided key specification (key
     * material).
     *
     * @param keySpec The specification (key material) of the secret key.
     * @return The secret key object.
     * @throws InvalidKeySpecException If the given key specification is
     *     inappropriate for this secret-key factory to produce a secret key.
     */
    @Override
    public SecretKey engineGenerateSecret(KeySpec keySpec)
            throws InvalidKeySpecException {
        // With a PKCS#11 module, the key is built on that module alone and the device type list is
        // not tried.
        if (Pkcs11KeyConverter.isPkcs11(module)) {
            return buildSecretKey(keySpec);
        }

        // Device types are tried in list order, and the first module that builds the key wins.
        // ModuleException2 moves on to the next type. An empty list, or failure on every type,
        // ends in the exception below. An InvalidKeySpecException from getEncodedKeyBytes is not
        // caught, so it stops the loop.
        for (Capability deviceType : deviceTypes) {
            byte[] keyBytes = null;
            try {
                CryptoModule cm = CryptoModules.moduleFor(provider, deviceType);
                KeyBuilder keyBuilder = cm.getKeyBuilder();
                keyBytes = getEncodedKeyBytes(keySpec);
                com.rsa.crypto.SecretKey key = keyBuilder.newSecretKey(keyBytes, 0, keyBytes.length, algorithm);
                return new JsafeSecretKey(key);
            } catch (ModuleException2 e) {
                // Ignored
            } finally {
                // This also runs on success, so the encoded copy is wiped once the module key
                // exists. keyBytes is still null if the failure came before it was fetched.
                Zeroizer.Wiper.wipe(keyBytes);
            }
        }
        throw new InvalidKeySpecException("Key not supported by device type.");
    }

    /**
     * Returns a specification (key material) of the given key object.
     *
     * @param key The secret key object.
     * @param keySpecClass The specification of a key format; its possible
     * values are defined in the documentation of SecretKeySpec.
     * @return The underlying key specification object for the input {@code key}
     *         of type
     *         {@code keySpecClass}.
     * @throws InvalidKeySpecException if the given key cannot be dealt with (for
     *     example, the given key has an inappropriate algorithm or format, or
     *     the requested key specification class is not supported).
     */
    @Override
    public KeySpec engineGetKeySpec(SecretKey key, Class keySpecClass)
            throws InvalidKeySpecException {
        // Null arguments are reported as InvalidKeySpecException, the only checked exception this
        // method may throw.
        if (key == null || keySpecClass == null) {
            throw new InvalidKeySpecException(NULL_KEY_SPEC_MESSAGE);
        }
        try {
            // The checked exception is rewrapped because this method can only throw
            // InvalidKeySpecException.
            checkAlgorithm(key.getAlgorithm());
        } catch (InvalidKeyException e) {
            throw new InvalidKeySpecException(e.getMessage());
        }

        KeySpec spec = extractKeySpec(key, keySpecClass);
        if (spec != null)
            return spec;

        // A PKCS#11 key is served only as PKCS11KeySpec or PKCS11EncodedKeySpec. A SecretKeySpec
        // request for such a key falls through to the final throw.
        if (Pkcs11KeyConverter.isPkcs11(module) && (key instanceof PKCS11Key)) {
            PKCS11Key pkcs11Key = (PKCS11Key) key;

            if (keySpecClass == PKCS11KeySpec.class) {
                return new PKCS11KeySpec(
                        pkcs11Key.getManufacturerId(), pkcs11Key.getKeyId());
            } else if (keySpecClass == PKCS11EncodedKeySpec.class) {
                return new PKCS11EncodedKeySpec(
                        Pkcs11KeyConverter.convert(null, pkcs11Key));
            }
        } else if (keySpecClass == SecretKeySpec.class) {
            // The spec carries this factory's algorithm name, not the key's own name.
            return new SecretKeySpec(key.getEncoded(), algorithm);
        }
        throw new InvalidKeySpecException(INVALID_KEY_SPEC_MESSAGE);
    }

    /**
     * Translates a secret key object from this factory's algorithm to the
     * algorithm associated with the particular JSAFE device type.
     *
     * @param key The secret key object to be translated.
     * @return The device-specific version of the input key.
     * @throws InvalidKeyException if the input key cannot be dealt with (for
     *     example, the given key has an inappropriate algorithm or format).
     */
    @Override
    public SecretKey engineTranslateKey(final SecretKey key)
            throws InvalidKeyException {
        if (key == null) {
            throw new InvalidKeyException(INVALID_KEY_MESSAGE);
        }
        checkAlgorithm(key.getAlgorithm());

        // Keys of this provider's type are returned unchanged. The exception is keys named PBKDF2,
        // scrypt or SSS, which are rebuilt below under this factory's algorithm. These name tests
        // are case-sensitive, unlike checkAlgorithm.
        if (key instanceof JsafeSecretKey
                && ! "PBKDF2".equals(key.getAlgorithm())
                && ! "scrypt".equals(key.getAlgorithm())
                && ! "SSS".equals(key.getAlgorithm())) {
            return key;
        }

        // Only RAW keys are rebuilt, since their getEncoded result is used directly as key bytes.
        if (! "RAW".equalsIgnoreCase(key.getFormat())) {
            throw new InvalidKeyException(
                    "Inappropriate key format: " + key.getFormat());
        }

        byte[] keyBytes = key.getEncoded();
        // Runs before createKey, so subclass length limits are enforced before any module sees the
        // bytes.
        checkKeyLength(keyBytes);

        com.rsa.crypto.SecretKey jecKey =
                CipherFactory.createKey(algorithm, keyBytes, 0, keyBytes.length, provider, deviceTypes);
        return new JsafeSecretKey(jecKey);
    }

    private SecretKey buildSecretKey(KeySpec baseKeySpec) throws InvalidKeySpecException {
        com.rsa.crypto.SecretKey secretKey;

        // PKCS#11 specs are converted by the module itself. Any other spec must be a
        // SecretKeySpec.
        if ((baseKeySpec instanceof PKCS11KeySpec) ||
                (baseKeySpec instanceof PKCS11EncodedKeySpec)) {
            secretKey = (com.rsa.crypto.SecretKey) Pkcs11KeyConverter.convert(
                    module,
                    baseKeySpec,
                    KeyConverter.DEFAULT,
                    null);
        } else {
            // A DelegatingModule is unwrapped first, so the key builder comes from the module it
            // wraps.
            KeyBuilder keyBuilder = ((com.rsa.crypto.ncm.key.e) (module instanceof DelegatingModule ? ((DelegatingModule) module).unwrap() : module).getKeyBuilder());
            byte[] keyBytes = getEncodedKeyBytes(baseKeySpec);
            secretKey = keyBuilder.newSecretKey(keyBytes, 0, keyBytes.length, algorithm);
        }

        // The wrapper is tagged with this factory's algorithm name.
        return new WrappedSecretKey(secretKey, algorithm);
    }
}
