package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.KDF;
import com.rsa.crypto.KeyBuilder;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.PasswordKey;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The factory for producing and loading keys used by the scrypt algorithm.
 */
public class ScryptKeyFactory extends BaseKeyFactory {
    private final static String kdfKeyMessage = "Only JsafeJCE KDF keys are supported.";

    private final static int defaultParallelism = 1;
    private final static int defaultBlockSize = 32;
    private final static int defaultCostExponent = 14;
    private final static int maxParallelism = 255;
    private final static int maxBlockSize = 255;
    private final static int minKeyBytes = 8;
    private final static int minBlockSizeLogNLimit = 16;

    /**
     * Constructor.
     * @param provider The providers which may supply implementations for this
     *     key factory.
     * @param deviceTypes The device types these providers are willing to
     *     provide.
     */
    public ScryptKeyFactory(ProviderContext provider,
            final List<Capability> deviceTypes) {
        super("scrypt", provider, deviceTypes, null);
    }

    /**
     * A SecretKeySpec is imported directly, with device types tried in order. ModuleException2
     * moves on to the next type.
     */
    private SecretKey deriveFromSpec(SecretKeySpec keySpec)
            throws InvalidKeySpecException {
        for (Capability deviceType : deviceTypes) {
            byte []keyBytes = null;
            try {
                CryptoModule cm = CryptoModules.moduleFor(provider, deviceType);
                keyBytes = keySpec.getEncoded();
                com.rsa.crypto.SecretKey jscKey = cm.getKeyBuilder().newSecretKey(
                        keyBytes, 0, keyBytes.length, algorithm);
                return new JsafeSecretKey(jscKey);
            } catch (ModuleException2 e) {
                // Ignored
            } finally {
                // This also runs on success. The module key has already been built from the bytes
                // by then.
                Zeroizer.Wiper.wipe(keyBytes);
            }
        }
        throw new InvalidKeySpecException("Key not supported by device type.");
    }

    private SecretKey deriveFromPassword(
            char[] password, byte []salt, int iterationCount, int keyLength)
            throws InvalidKeySpecException {

        // Only a missing algorithm or ModuleException2 tries the next device type. Parameter or
        // key errors stop at once.
        for (Capability deviceType : deviceTypes) {
            try {
                CryptoModule module = CryptoModules.moduleFor(provider, deviceType);
                return deriveWithModule(password, salt, iterationCount, keyLength, module);
            } catch (NoSuchAlgorithmException e) {
                // Ignored
            } catch (ModuleException2 e) {
                // Ignored
            } catch (InvalidAlgorithmParameterException iape) {
                throw new InvalidKeySpecException(iape);
            } catch (com.rsa.crypto.InvalidKeyException ike) {
                throw new InvalidKeySpecException(ike);
            }
        }
        throw new InvalidKeySpecException("Key not supported by device type.");
    }

    private SecretKey deriveWithModule(
            char[] password,
            byte[] salt,
            int iterationCount,
            int keyLength,
            CryptoModule module)
        throws InvalidKeySpecException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        KeyBuilder keyBuilder = module.getKeyBuilder();
        // The iteration count packs p (bits 0-7), r (bits 8-15) and log2(N)
        // (bits 16 and up); zero fields fall back to defaults.
        int p = iterationCount & 0xFF;
        int r = (iterationCount >>> 8) & 0xFF;
        // Because the shift is unsigned, a negative iteration count yields a large l that fails
        // the l > 26 test.
        int l = (iterationCount >>> 16);
        if (p < 1) p = defaultParallelism;
        if (r < 1) r = defaultBlockSize;
        if (l < 1) l = defaultCostExponent;

        // The rules are l at most 26 and r < 2^(26 - l), that is r*N < 2^26. With r == 1, l must
        // also stay below 16. l = 26 always fails, since r >= 1 = 1 << 0. An iteration count of 0
        // gives p=1, r=32, l=14: 32 < 4096 passes, N=16384. 0x00120801 gives p=1, r=8, l=18: 8 <
        // 256 passes.
        if (l < 1 ||
                (r == 1 && l >= minBlockSizeLogNLimit) ||
                l > 26 ||
                r >= 1 << (26 - l)) {
            throw new InvalidKeySpecException(
                    "Invalid scrypt parameters. (p=" + p + ", r=" + r + ", log2(N)=" + l + ")");
        }
        // l is at most 25 here, so the shift cannot overflow.
        int n = 1 << l;

        AlgInputParams params = module.newAlgInputParams();
        params.set("salt", salt);
        params.set("costParameter", n);
        params.set("blockSize", r);
        params.set("parallelizationParameter", p);
        // The length is in bits, as PBEKeySpec gives it.
        params.set("keyBits", keyLength);

        PasswordKey passwordKey = null;
        KDF kdf = null;
        try {
            passwordKey = keyBuilder.newPasswordKey(password, 0, password.length);
            kdf = module.newKDF(algorithm);
            com.rsa.crypto.SecretKey jscKey = kdf.generate(
                    passwordKey,
                    params);
            // The salt is cloned because engineGenerateSecret wipes its own salt array after this
            // returns.
            return new Pbkdf2SecretKey(
                    jscKey, passwordKey, salt.clone(), iterationCount, keyLength, algorithm);
        } catch (RuntimeException e) {
            // The returned key keeps the password key, so it is only wiped on failure.
            Zeroizer.Wiper.wipe(passwordKey);
            throw e;
        } finally {
            if (kdf != null) {
                // Runs on success and failure. It is skipped when newKDF itself threw.
                kdf.clearSensitiveData();
            }
        }
    }

    /**
     * Generates a secret key object from the provided key specification (key
     * material).
     *
     * @param keySpec the specification (key material) of the secret key
     * @return the secret key object
     * @throws InvalidKeySpecException if the given key specification is
     *     inappropriate for this secret-key factory to produce a secret key.
     */
    @Override
    public SecretKey engineGenerateSecret(java.security.spec.KeySpec keySpec)
            throws InvalidKeySpecException {
        // A SecretKeySpec skips all password and length checks.
        if (keySpec instanceof SecretKeySpec) {
            return deriveFromSpec((SecretKeySpec) keySpec);
        }

        if (! (keySpec instanceof PBEKeySpec))
            throw new InvalidKeySpecException(INVALID_KEY_SPEC_MESSAGE);

        int iterationCount = 0;
        int keyLength = 0;
        char[] password = null;
        byte []salt = null;
        // PBEKeySpec returns copies of the password and salt. The finally block wipes these local
        // copies, not the caller's spec.
        try {
            PBEKeySpec pbeKeySpec = (PBEKeySpec) keySpec;
            password = pbeKeySpec.getPassword();
            salt = pbeKeySpec.getSalt();
            iterationCount = pbeKeySpec.getIterationCount();
            keyLength = pbeKeySpec.getKeyLength();

            if (password == null || password.length == 0) {
                throw new InvalidKeySpecException("Password not specified.");
            }

            // Bits, from 8 to 4096. An unset length (0) is rejected.
            if (keyLength < minKeyBytes || keyLength > 4096) {
                throw new InvalidKeySpecException("Illegal key length.");
            }

            return deriveFromPassword(password, salt, iterationCount, keyLength);
        } finally {
            Zeroizer.Wiper.wipe(password);
            Zeroizer.Wiper.wipe(salt);
        }
    }

    /**
     * Returns a specification (key material) of the given key object.
     *
     * @param key the secret key object
     * @param keySpecClass the specification of a key format; its possible
     * values are defined in the documentation of SecretKeySpec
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
        if (keySpecClass == SecretKeySpec.class) {
            if (!(key instanceof JsafeSecretKey) || !key.getAlgorithm().equals(algorithm)) {
                throw new InvalidKeySpecException(kdfKeyMessage);
            }
            JsafeSecretKey jsafeKey = (JsafeSecretKey) key;
            return new SecretKeySpec(jsafeKey.getEncoded(), algorithm);
        } else if (keySpecClass != PBEKeySpec.class) {
            throw new InvalidKeySpecException(
                    "Only javax.crypto.spec.PBEKeySpec supported.");
        } else if (!(key instanceof Pbkdf2SecretKey)) {
            throw new InvalidKeySpecException(kdfKeyMessage);
        }
        Pbkdf2SecretKey keyPbkdf2 = (Pbkdf2SecretKey) key;

        byte []salt = null;
        char[] password = null;
        // PBEKeySpec's constructor keeps its own copies, so wiping these arrays leaves the
        // returned spec intact.
        try {
            password = keyPbkdf2.getPassword();
            salt = keyPbkdf2.getSalt();
            // An iteration count of 0 is valid for derivation (all defaults). The PBEKeySpec
            // constructor, though, throws IllegalArgumentException for it.
            int iterationCount = keyPbkdf2.getIterationCount();
            int keyBits = keyPbkdf2.getKeyBits();
            return new PBEKeySpec(password, salt, iterationCount, keyBits);
        } finally {
            Zeroizer.Wiper.wipe(password);
            Zeroizer.Wiper.wipe(salt);
        }
    }

    /**
     * Translates a secret key object from this factory's algorithm to the
     * algorithm associated with the particular JSAFE device type.
     *
     * @param key the secret key object to be translated
     * @return the device-specific version of the input key.
     * @throws java.security.InvalidKeyException if the input key cannot be dealt with (for
     *     example, the given key has an inappropriate algorithm or format).
     */
    @Override
    public SecretKey engineTranslateKey(SecretKey key)
            throws java.security.InvalidKeyException {
        // Requires exactly "scrypt", case included, before the base checks run.
        if (key == null || ! key.getAlgorithm().equals("scrypt")) {
            throw new java.security.InvalidKeyException("Expected an scrypt key.");
        }
        return super.engineTranslateKey(key);
    }
}
