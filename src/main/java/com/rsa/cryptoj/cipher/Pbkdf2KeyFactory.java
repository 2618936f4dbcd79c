package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.KDF;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.PasswordKey;
import com.rsa.jsafe.provider.PBEKeySpecWithEncoding;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The factory for producing and loading keys used by the PBKDF2 algorithm.
 */
public class Pbkdf2KeyFactory extends BaseKeyFactory {
    private final static String kdfOnlyMessage = "Only JsafeJCE KDF keys supported.";

    /**
     * Constructor.
     * 
     * @param keyGenerator The digest variant appended to the PBKDF2 algorithm name.
     * @param provider The providers which may supply implementations for this
     *     key factory.
     * @param deviceTypes The device types these providers are willing to
     *     provide.
     */
    public Pbkdf2KeyFactory(final String keyGenerator, final ProviderContext provider,
            final List<Capability> deviceTypes) {
        // The module stays null. Keys are built on the module looked up for each device type.
        super("PBKDF2", provider, deviceTypes, null);
        this.kdfVariant = keyGenerator;
    }

    private final String kdfVariant;

    /**
     * A SecretKeySpec is imported as a plain key. Otherwise the password goes through the KDF
     * named "PBKDF2/" plus the variant, for example "PBKDF2/SHA256". A missing algorithm or
     * ModuleException2 tries the next device type. Invalid parameters or an invalid key end the
     * search at once.
     */
    private SecretKey deriveKey(SecretKeySpec keySpec,
            char[] password, byte[] salt, int iterationCount, int keyLength,
            String passwordCharsetName) throws InvalidKeySpecException {
        for (Capability deviceType : deviceTypes) {
            try {
                CryptoModule cm = CryptoModules.moduleFor(provider, deviceType);
                com.rsa.crypto.SecretKey jscKey;
                if (keySpec != null) {
                    byte[] keyBytes = keySpec.getEncoded();
                    jscKey = cm.getKeyBuilder().newSecretKey(
                            keyBytes, 0, keyBytes.length, algorithm);
                    return new JsafeSecretKey(jscKey);
                } else {
                    com.rsa.crypto.PasswordKey passwordKey =
                            cm.getKeyBuilder().newPasswordKey(
                                    password, 0, password.length);
                    AlgInputParams kdfParams = cm.newAlgInputParams();
                    kdfParams.set("salt", salt);
                    kdfParams.set("iterCount", iterationCount);
                    // PBEKeySpec gives the length in bits, and it is passed on unchanged as
                    // keyBits.
                    kdfParams.set("keyBits", keyLength);
                    kdfParams.set("passwordCharset", passwordCharsetName);
                    KDF kdf = cm.newKDF(algorithm + '/' + kdfVariant);
                    jscKey = kdf.generate(passwordKey, kdfParams);
                    // The password key and derivation inputs are kept so engineGetKeySpec can
                    // rebuild a PBEKeySpec.
                    return new Pbkdf2SecretKey(
                            jscKey, passwordKey, salt, iterationCount, keyLength, algorithm);
                }
            } catch (NoSuchAlgorithmException e) {
                // Ignored
            } catch (ModuleException2 e) {
                // Ignored
            } catch (InvalidAlgorithmParameterException iape) {
                throw new InvalidKeySpecException(iape);
            }catch (com.rsa.crypto.InvalidKeyException ike) {
                throw new InvalidKeySpecException(ike);
            }
        }
        throw new InvalidKeySpecException("Key not supported by device type.");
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
        SecretKeySpec baseKeySpec = null;
        char[] password = null;
        byte[] salt = null;
        // These zeros stay only for SecretKeySpec input, where they are unused.
        int iterationCount = 0;
        int keyLength = 0;
        String passwordCharsetName = "US-ASCII";

        if (keySpec instanceof SecretKeySpec) {
            baseKeySpec = (SecretKeySpec) keySpec;
        } else if (keySpec instanceof PBEKeySpec) {
            // PBEKeySpecWithEncoding is handled as a PBEKeySpec that also names a password
            // charset. Without it, US-ASCII is used.
            if (keySpec instanceof PBEKeySpecWithEncoding) {
                passwordCharsetName = ((PBEKeySpecWithEncoding)keySpec).getPasswordCharsetName();
            }
            PBEKeySpec pbeKeySpec = (PBEKeySpec) keySpec;
            password = pbeKeySpec.getPassword();
            // A spec built without salt yields null here, and it is passed on unchecked.
            salt = pbeKeySpec.getSalt();
            iterationCount = pbeKeySpec.getIterationCount();
            keyLength = pbeKeySpec.getKeyLength();
    
            if (password == null || password.length == 0) {
                throw new InvalidKeySpecException("Password not specified.");
            }
    
            // Bits, at least 8; an unset length (0) is rejected. The upper bound is the largest
            // int to which 7 can be added without overflow.
            if (keyLength < 8 || keyLength > Integer.MAX_VALUE - 7) {
                throw new InvalidKeySpecException("Illegal key length.");
            }
        } else {
            throw new InvalidKeySpecException(INVALID_KEY_SPEC_MESSAGE);
        }
        return deriveKey(
                baseKeySpec,
                password,
                salt,
                iterationCount,
                keyLength,
                passwordCharsetName);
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
        // A SecretKeySpec returns the derived bytes of a key named exactly "PBKDF2". A PBEKeySpec
        // needs a Pbkdf2SecretKey. Any other class, including null, is rejected.
        if (keySpecClass == SecretKeySpec.class) {
            if (!(key instanceof JsafeSecretKey) || !key.getAlgorithm().equals(algorithm)) {
                throw new InvalidKeySpecException(kdfOnlyMessage);
            }
            JsafeSecretKey jsafeKey = (JsafeSecretKey) key;
            return new SecretKeySpec(jsafeKey.getEncoded(), algorithm);
        } else if (keySpecClass != PBEKeySpec.class) {
            throw new InvalidKeySpecException(
                    "Only javax.crypto.spec.PBEKeySpec supported.");
        } else if (!(key instanceof Pbkdf2SecretKey)) {
            throw new InvalidKeySpecException(kdfOnlyMessage);
        }
        Pbkdf2SecretKey keyPbkdf2 = (Pbkdf2SecretKey) key;
        char[] password = keyPbkdf2.getPassword();
        byte[] salt = keyPbkdf2.getSalt();
        int iterationCount = keyPbkdf2.getIterationCount();
        int keyBits = keyPbkdf2.getKeyBits();
        // This PBEKeySpec constructor requires a non-null, non-empty salt and a positive iteration
        // count and key length. It throws IllegalArgumentException or NullPointerException
        // otherwise.
        return new PBEKeySpec(password, salt, iterationCount, keyBits);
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
        // An exact-case "PBKDF2" is required here, stricter than the case-insensitive base check.
        // A null key gets this message instead of the base one.
        if (key == null || ! key.getAlgorithm().equals("PBKDF2")) {
            throw new java.security.InvalidKeyException("Expected a PBKDF2 key.");
        }
        return super.engineTranslateKey(key);
    }

    /**
     * A key factory for SHA-1 PBKDF2.
     */
    public static class Pbkdf2Sha1Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha1Factory(ProviderContext provider, List<Capability> deviceTypes) {
            // The variant names the KDF as "PBKDF2/SHA1".
            super("SHA1", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-224 PBKDF2.
     */
    public static class Pbkdf2Sha224Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha224Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            super("SHA224", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-256 PBKDF2.
     */
    public static class Pbkdf2Sha256Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha256Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            super("SHA256", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-384 PBKDF2.
     */
    public static class Pbkdf2Sha384Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha384Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            super("SHA384", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-512 PBKDF2.
     */
    public static class Pbkdf2Sha512Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha512Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            super("SHA512", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-512/224 PBKDF2.
     */
    public static class Pbkdf2Sha512_224Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha512_224Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            // Hyphenated, giving the KDF name "PBKDF2/SHA512-224".
            super("SHA512-224", provider, deviceTypes);
        }
    }

    /**
     * A key factory for SHA-512/256 PBKDF2.
     */
    public static class Pbkdf2Sha512_256Factory extends Pbkdf2KeyFactory {

        public Pbkdf2Sha512_256Factory(ProviderContext provider,
                List<Capability> deviceTypes) {
            super("SHA512-256", provider, deviceTypes);
        }
    }
}
