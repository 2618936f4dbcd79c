/*
 * Recovers a Shamir-shared secret key from an SSSKeySpec holding a threshold, modulus, x and y
 * share arrays and digest data. Generation needs the SHAMIR_SECRET_SHARING capability in the
 * device types and asks for a module with that capability directly instead of looping over the
 * device types. The base engineGetKeySpec calls checkAlgorithm and then extractKeySpec, so the two
 * overrides make it demand the exact name "SSS" and answer SSSKeySpec requests from the key
 * itself.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.KeyBuilder;
import com.rsa.jsafe.provider.SSSKeySpec;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * The factory for producing and loading keys used by the SSS algorithm.
 */
public class SssKeyFactory extends BaseKeyFactory {
    public SssKeyFactory(ProviderContext provider,
            final List<Capability> deviceTypes,
            CryptoModule module) {
        super("SSS", provider, deviceTypes, module);
    }

    /**
     * Returning null lets the base engineGetKeySpec fall back to its PKCS#11 or SecretKeySpec
     * handling; an SSSKeySpec request for any other key type throws instead.
     */
    @Override
    public KeySpec extractKeySpec(SecretKey key, Class keySpecClass)
            throws InvalidKeySpecException {
        if (keySpecClass == SSSKeySpec.class) {
            if (! (key instanceof SssSecretKey))
                throw new InvalidKeySpecException("Key is not an SSSSecretKey.");
            SssSecretKey sssKey = (SssSecretKey) key;
            return sssKey.getKeySpec();
        }
        return null;
    }

    /**
     * Validates that the algorithm name provided is expected for this key
     * factory.
     *
     * @param name The name of the algorithm provided by the key.
     * @throws InvalidKeyException The key had the wrong algorithm.
     */
    @Override
    public void checkAlgorithm(String name) throws InvalidKeyException {
        // Unlike the base check, which lets PBKDF2, scrypt and SSS through in any case, this needs
        // an exact match, so "sss" is rejected.
        if (! name.equals(algorithm))
            throw new InvalidKeyException("Invalid key: was " + name + " expected " + algorithm);
    }

    @Override
    public SecretKey engineGenerateSecret(java.security.spec.KeySpec keySpec)
            throws InvalidKeySpecException {
        if (! deviceTypes.contains(Capability.SHAMIR_SECRET_SHARING)) {
            throw new InvalidKeySpecException("Key not supported by device type.");
        }

        if (! (keySpec instanceof SSSKeySpec))
            throw new InvalidKeySpecException("Key spec type not supported.");

        SSSKeySpec sssKeySpec = (SSSKeySpec) keySpec;
        int keyThreshold = sssKeySpec.getKeyThreshold();
        byte []modulus = sssKeySpec.getModulus();
        byte [][]x = sssKeySpec.getXData();
        byte [][]y = sssKeySpec.getYData();
        // Only the counts are compared: with a threshold of 3, two x entries fail, while three x
        // and four y entries go on to recovery.
        if (x.length < keyThreshold || y.length < keyThreshold)
            throw new InvalidKeySpecException("Not enough shared data to reconstruct the secret.");
        byte []digestData = sssKeySpec.getDigestData();

        try {
            CryptoModule cm = CryptoModules.moduleFor(provider,
                    Capability.SHAMIR_SECRET_SHARING);
            KeyBuilder keyBuilder = cm.getKeyBuilder();
            com.rsa.crypto.SecretKey jscKey =
                    keyBuilder.recoverShamirSecretKey(
                            modulus, x, y, sssKeySpec.getDigest(), digestData);
            return new JsafeSecretKey(jscKey);
        } catch (InvalidAlgorithmParameterException iape) {
            // Both parameter and crypto failures surface as InvalidKeySpecException carrying only
            // the original message.
            throw new InvalidKeySpecException(iape.getMessage());
        } catch (CryptoException ce) {
            throw new InvalidKeySpecException(ce.getMessage());
        } finally {
            // The arrays returned by the spec getters are wiped whether recovery succeeds or
            // fails.
            Zeroizer.Wiper.wipe(modulus);
            Zeroizer.Wiper.wipe(x);
            Zeroizer.Wiper.wipe(y);
            Zeroizer.Wiper.wipe(digestData);
        }
    }
}
