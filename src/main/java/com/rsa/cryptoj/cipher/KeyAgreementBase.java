package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DHPrivateKey;
import com.rsa.crypto.DHPublicKey;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.ECParams;
import com.rsa.crypto.ECPrivateKey;
import com.rsa.crypto.ECPublicKey;
import com.rsa.crypto.Key;
import com.rsa.crypto.KeyAgreement;
import com.rsa.crypto.PQGParams;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import com.rsa.crypto.SecureRandom;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * KeyAgreementSpi implementation backed by a crypto module key agreement.
 */
public abstract class KeyAgreementBase extends KeyAgreementSpi implements Serializable {
    /**
     * Shared by every error thrown when building a SecretKey from the agreed secret.
     */
    private static final String SECRET_KEY_ERROR_PREFIX = "Cannot build a secret key of algorithm ";
    private static final String TLS_PREMASTER_ALGORITHM = "TlsPremasterSecret";

    private final ProviderContext provider;
    private final List<Capability> features;
    private final CryptoModule cryptoModule;

    /**
     * Set once in the constructor. The instance is reused across init and phase calls until its
     * secrets are wiped.
     */
    public final KeyAgreement keyAgreement;
    /**
     * Replaced on each init and compared against every incoming public key in engineDoPhase.
     */
    public DomainParams domainParams;

    // The last key converted from an incoming key, kept so it can be wiped.
    private Key cachedKey;

    private SecureRandom random;

    /**
     * Construct a key agreement of the given algorithm
     * @param algorithm The algorithm name
     * @param providerContext   The target provider context
     * @param capabilities The capabilities the implementation must meet.
     */
    public KeyAgreementBase(String algorithm, ProviderContext providerContext, List<Capability> capabilities) {
        // One-element array used as an out-parameter, so the factory can report which module it
        // picked for the agreement. Key conversion uses that same module.
        CryptoModule[] cryptoModules = new CryptoModule[1];
        keyAgreement = CipherFactory.create(algorithm, providerContext, capabilities, cryptoModules);
        cryptoModule = cryptoModules[0];

        provider = providerContext;
        features = capabilities;
    }

    /**
     * Retrieve the domain parameters from the key.
     * @param key from which to retrieve the parameters.
     * @return DomainParams object.
     */
    private DomainParams getDomainParams(Key key) {
        if (key instanceof PrivateKey) {
            if (key instanceof DHPrivateKey) {
                return ((DHPrivateKey) key).getParams();
            } else if (key instanceof ECPrivateKey) {
                return ((ECPrivateKey) key).getParams();
            }
        } else if (key instanceof PublicKey) {
            if (key instanceof DHPublicKey) {
                return ((DHPublicKey) key).getParams();
            } else if (key instanceof ECPublicKey) {
                return ((ECPublicKey) key).getParams();
            }
        }
        return null;
    }

    /**
     * Converts a java.security private key to a crypto module private key. Caches the converted private key.
     * @param jcePrivateKey private key.
     * @return PrivateKey object.
     * @throws InvalidKeyException if the key cannot be converted
     */
    public com.rsa.crypto.PrivateKey convertPrivateKey(java.security.PrivateKey jcePrivateKey) throws InvalidKeyException {
        // A null result means the key needs no conversion, and the caller's wrapped module key is
        // used directly. That key is not cached, so this class never wipes it. If the key is not a
        // PrivateKeyWrapper, the cast throws ClassCastException.
        cachedKey = KeyFactoryBase.convertPrivateKey(jcePrivateKey, getAlgorithmName(), cryptoModule);
        if (cachedKey == null) {
            return ((PrivateKeyWrapper) jcePrivateKey).unwrap();
        }

        return (PrivateKey) cachedKey;
    }

    /**
     * Casts the given key to a public key.
     * @param key to cast.
     * @return PublicKey
     */
    public PublicKey toPublicKey(Key key) {
        return (PublicKey) key;
    }

    /**
     * Converts a java.security public key to a crypto module public key. Caches the converted public key.
     * @param jcePublicKey public key.
     * @return PublicKey object.
     * @throws InvalidKeyException if the key cannot be converted
     */
    public com.rsa.crypto.PublicKey convertPublicKey(java.security.PublicKey jcePublicKey) throws InvalidKeyException {
        // Follows the same rule as convertPrivateKey. A null result means the caller's wrapped key
        // is used directly and left uncached.
        cachedKey = KeyFactoryBase.convertPublicKey(jcePublicKey, getAlgorithmName(), cryptoModule);
        if (cachedKey == null) {
            return ((PublicKeyWrapper) jcePublicKey).unwrap();
        }

        return (PublicKey) cachedKey;
    }

    /**
     * Validate the parameters.
     * @param domainParams  Domain params used for validation
     * @param fips   Whether validation should fail for unapproved parameters
     */
    public abstract void validateDomainParams(DomainParams domainParams, boolean fips);

    /**
     * Validate the algorithm parameters.
     * @param params  Algorithm parameters to validate
     * @param privateKey  Key used to verify parameters against
     * @throws InvalidAlgorithmParameterException if the parameters are not supported
     */
    public abstract void validateParams(AlgorithmParameterSpec params, PrivateKey privateKey) throws InvalidAlgorithmParameterException;

    /**
     * Gets the algorithm name
     * @return algorithm name that is associated with these keys.
     */
    public abstract String getAlgorithmName();

    /**
     * Checks whether two sets of domain parameters are equal.
     * @param p1 first parameters
     * @param p2 second parameters
     * @return true if both are PQG or both are EC parameters and they are equal
     */
    public boolean paramsEqual(DomainParams p1, DomainParams p2) {
        // Returns false for mixed parameter types or a null on either side, so an unknown key type
        // never passes the match check.
        if (p1 instanceof PQGParams && p2 instanceof PQGParams) {
            return ParamsComparator.areEqual((PQGParams) p1, (PQGParams) p2);
        } else if (p1 instanceof ECParams && p2 instanceof ECParams) {
            return ParamsComparator.areEqual((ECParams) p1, (ECParams) p2);
        } else {
            return false;
        }
    }

    /**
     * Safely destroys sensitive internal class data.
     */
    public void destroySecrets() {
        // Wipes both the agreement state and the last converted key. This is reached through a
        // ClearKeysSpec passed to engineInit.
        Zeroizer.INSTANCE.wipe(keyAgreement);
        Zeroizer.INSTANCE.wipe(cachedKey);
    }

    // ========================================================== KeyAgreementSpi ======= //

    /**
     * Continues the key agreement process, using the given <CODE>Key</CODE>.
     * <p>
     * @param jcePublicKey   The incoming key to use for the agreement. This <CODE>Key</CODE>
     * must be a <CODE>PublicKey</CODE>.
     * @param lastPhase If <CODE>false</CODE>, more keys are expected in
     * subsequent phases. If <CODE>true</CODE>, no further keys are expected.
     * @return the <CODE>Key</CODE> produced by this phase, or <CODE>null</CODE> if there is none.
     * @throws InvalidKeyException If the given key cannot be used to continue
     * the agreement.
     */
    @Override
    public java.security.Key engineDoPhase(java.security.Key jcePublicKey, boolean lastPhase) throws InvalidKeyException {
        // Checked before conversion, so non-public keys never reach the key factory.
        if (!(jcePublicKey instanceof java.security.PublicKey)) {
            throw new InvalidKeyException("The given key was not an instance of PublicKey.");
        }
        try {
            // Converts the java.security.PublicKey into a crypto module public key
            PublicKey publicKey = convertPublicKey((java.security.PublicKey) jcePublicKey);
            // If no private key has set the parameters yet, the first public key's parameters are
            // adopted, and the check below then passes trivially.
            if (domainParams == null) {
                domainParams = getDomainParams(publicKey);
            }

            // On a mismatch, only a key this class converted itself is cleared. Clearing the key
            // inside the caller's wrapper would destroy a key the caller still owns.
            if (!paramsEqual(domainParams, getDomainParams(publicKey))) {
                // Clear the converted key unless it is the one held by the given wrapper
                if (!(jcePublicKey instanceof PublicKeyWrapper) || ((PublicKeyWrapper) jcePublicKey).unwrap() != publicKey) {
                    publicKey.clearSensitiveData();
                }
                throw new InvalidKeyException("Given key does not match initialized key");
            }

            // Public key validation runs only on the software device. It uses the random source
            // set in engineInit.
            if (cryptoModule.getDeviceType().equalsIgnoreCase(Capability.SOFTWARE.toString()) &&
                    !publicKey.isValid(random)) {
                throw new InvalidKeyException("Given key is not valid");
            }
            PublicKey result;
            try {
                // Each phase wipes the converted public key once doPhase returns or throws, so it
                // does not outlive the phase.
                result = toPublicKey(keyAgreement.doPhase(publicKey, lastPhase));
            } finally {
                // Wipe the cached key whether or not doPhase succeeded.
                Zeroizer.INSTANCE.wipe(cachedKey);
            }
            // A null result means the phase produced no intermediate key.
            if (result != null) {
                return KeyWrapper.wrap(getAlgorithmName(), result, cryptoModule);
            } else {
                return null;
            }
        } catch (com.rsa.crypto.InvalidKeyException e) {
            // Module key errors are rethrown as the JCA type that KeyAgreementSpi declares.
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /**
     * Generates the shared secret and stores it into the given buffer, starting
     * at the given offset
     *
     * @param sharedSecret  The buffer to put the agreed shared secret into.
     * @param offset The offset in the buffer to start storing the shared secret.
     * @see #engineGenerateSecret()
     * @return  the number of bytes placed into <CODE>sharedSecret</CODE>
     * @throws ShortBufferException if the buffer is too small for the secret.
     */
    @Override
    public int engineGenerateSecret(byte[] sharedSecret, int offset) throws ShortBufferException {
        // The secret is generated before the space check. Example: a 64-byte buffer with offset 40
        // has 24 bytes free, so a 32-byte secret is rejected.
        byte[] generatedSecret = engineGenerateSecret();
        if (sharedSecret.length - offset < generatedSecret.length) {
            throw new ShortBufferException("buffer too small");
        }

        System.arraycopy(generatedSecret, 0, sharedSecret, offset, generatedSecret.length);
        // The local copy is wiped once it has been copied into the caller's buffer.
        Zeroizer.INSTANCE.wipe(generatedSecret);
        return generatedSecret.length;
    }

    /**
     * Generates the shared secret and returns it as a <CODE>SecretKey</CODE> object.
     * @param algorithm The type of secret to construct.
     * @see #engineGenerateSecret()
     * @return a new <CODE>SecretKey</CODE> object.
     * @throws NoSuchAlgorithmException if the algorithm is null or not supported.
     * @throws InvalidKeyException if a key cannot be built from the secret.
     */
    @Override
    public SecretKey engineGenerateSecret(String algorithm) throws InvalidKeyException, NoSuchAlgorithmException {
        if (algorithm == null) {
            throw new NoSuchAlgorithmException("null algorithm");
        }

        byte[] generatedSecret = engineGenerateSecret();
        KeySpec specKey = null;
        BaseKeyFactory factory = null;

        if (algorithm.equalsIgnoreCase("AES")) {
            int desired;
            // AES takes the longest allowed key that fits, from the start of the secret. A 66-byte
            // secret gives 32 bytes, a 20-byte secret gives 16, and anything under 16 bytes is
            // rejected.
            if (generatedSecret.length >= 32) {
                desired = 32;
            } else if (generatedSecret.length >= 24) {
                desired = 24;
            } else if (generatedSecret.length >= 16) {
                desired = 16;
            } else {
                throw new InvalidKeyException(SECRET_KEY_ERROR_PREFIX + "AES");
            }
            specKey = new SecretKeySpec(generatedSecret, 0, desired, "AES");
            factory = new AesKeyFactory(provider, features, null);
        } else if (algorithm.equalsIgnoreCase("DES")) {
            // DESKeySpec uses the first 8 bytes and throws InvalidKeyException if the secret is
            // shorter.
            specKey = new DESKeySpec(generatedSecret);
            factory = new DesKeyFactory(provider, features);
        } else if (algorithm.equalsIgnoreCase("DESede") || algorithm.equalsIgnoreCase("TripleDES")) {
            int desiredLength;
            // Same pattern as AES, using the lengths 24, 16 and 8. For example, a 20-byte secret
            // gives a 16-byte key.
            if (generatedSecret.length >= 24) {
                desiredLength = 24;
            } else if (generatedSecret.length >= 16) {
                desiredLength = 16;
            } else if (generatedSecret.length >= 8) {
                desiredLength = 8;
            } else {
                throw new InvalidKeyException(SECRET_KEY_ERROR_PREFIX + "DESede");
            }

            specKey = new SecretKeySpec(generatedSecret, 0, desiredLength, "DESede");
            factory = new DesedeKeyFactory(provider, features);
        } else if (algorithm.equalsIgnoreCase("RC2")) {
            // The RC ciphers take the whole secret as the key.
            specKey = new SecretKeySpec(generatedSecret, "RC2");
            factory = new Rc2KeyFactory(provider, features);
        } else if (algorithm.equalsIgnoreCase("RC4")) {
            specKey = new SecretKeySpec(generatedSecret, "RC4");
            factory = new Rc4KeyFactory(provider, features);
        } else if (algorithm.equalsIgnoreCase("RC5")) {
            specKey = new SecretKeySpec(generatedSecret, "RC5");
            factory = new Rc5KeyFactory(provider, features);
        } else if (algorithm.equalsIgnoreCase(TLS_PREMASTER_ALGORITHM)) {
            // The raw secret at full length is returned directly, with no key factory involved.
            return new SecretKeySpec(generatedSecret, TLS_PREMASTER_ALGORITHM);
        } else {
            throw new NoSuchAlgorithmException(SECRET_KEY_ERROR_PREFIX + algorithm);
        }

        try {
            // Factory spec errors are reported as InvalidKeyException, naming the requested
            // algorithm.
            return factory.engineGenerateSecret(specKey);
        } catch (InvalidKeySpecException e) {
            throw new InvalidKeyException(SECRET_KEY_ERROR_PREFIX + algorithm);
        }
    }

    /**
     * Generates the shared secret and returns it as a byte array. This method
     * can be called only after {@link #engineInit engineInit} and
     * {@link #engineDoPhase engineDoPhase} have been called on this instance of
     * key agreement.
     *
     * @see #engineGenerateSecret(String)
     * @return a new buffer with the generated secret.
     * @throws IllegalStateException if the secret cannot be obtained.
     */
    @Override
    public byte[] engineGenerateSecret() {
        try {
            // Module key errors become IllegalStateException, because this overload declares no
            // checked exceptions.
            return keyAgreement.getSecret();
        } catch (com.rsa.crypto.InvalidKeyException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Initializes the agreement using the given <CODE>Key</CODE> without
     * algorithm parameters.
     *
     * @param jcePrivateKey The incoming initialization key (must be a <CODE>PrivateKey</CODE>)
     * @param random A source of randomness.
     * @throws InvalidKeyException if the key or parameters are not valid
     */
    public void engineInit(java.security.Key jcePrivateKey, java.security.SecureRandom random) throws InvalidKeyException {
        try {
            // This overload can only declare InvalidKeyException, so parameter errors are rethrown
            // as that type.
            engineInit(jcePrivateKey, null, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /**
     * Initializes the agreement using the given <CODE>Key</CODE> and
     * the possibly null <CODE>AlgorithmParameterSpec</CODE>.
     *
     * @param jcePrivateKey private key
     * @param params algorithm parameters spec.
     * @param random A source of randomness.
     * @throws InvalidKeyException if the key is not valid
     * @throws InvalidAlgorithmParameterException if the parameters are not valid
     */
    public void engineInit(java.security.Key jcePrivateKey, AlgorithmParameterSpec params, java.security.SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
        // ClearKeysSpec is a control request. It wipes secrets and returns without requiring a key
        // or doing any init.
        if (params instanceof ClearKeysSpec) {
            destroySecrets();
            return;
        }

        if (!(jcePrivateKey instanceof java.security.PrivateKey)) {
            throw new InvalidKeyException("The given key was not an instance of PrivateKey.");
        }

        // The previous converted key is wiped before conversion overwrites the cached reference.
        Zeroizer.INSTANCE.wipe(cachedKey);

        // Converts from java.security.PrivateKey to our PrivateKey
        PrivateKey privateKey = convertPrivateKey((java.security.PrivateKey) jcePrivateKey);

        // The random source is stored before validation, so a later doPhase can validate public
        // keys with it.
        this.random = RandomFactory.create(random, provider);
        try {
            // Parameters are checked against the new key before domainParams is replaced. This
            // means a rejected spec leaves the earlier parameters in place.
            validateParams(params, privateKey);
            domainParams = getDomainParams(privateKey);

            // The provider mode serves as the FIPS flag and decides whether size and cofactor
            // limits apply.
            validateDomainParams(domainParams, provider.getMode());

            keyAgreement.init(privateKey);
        } catch (com.rsa.crypto.InvalidKeyException e) {
            // On failure, the key just converted is wiped before the exception is rethrown.
            Zeroizer.INSTANCE.wipe(cachedKey);
            throw new InvalidKeyException(e.getMessage());
        }
    }
}
