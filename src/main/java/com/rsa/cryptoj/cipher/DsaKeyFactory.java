package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.PQGParams;
import com.rsa.jsafe.provider.PKCS11EncodedKeySpec;
import com.rsa.jsafe.provider.PKCS11Key;
import com.rsa.jsafe.provider.PKCS11KeySpec;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

/**
 * KeyFactoryBase implementation for DSA.
 */
public class DsaKeyFactory extends KeyFactoryBase {

    public DsaKeyFactory(ProviderContext providerContext, List<Capability> capabilities, CryptoModule module) {
        // The given module is used to build all keys produced by this factory.
        super("DSA", providerContext, capabilities, module);
    }

    /**
     * Generate a DSA private key relevant to this key factory from the given DSA key specification.
     * @param keySpec The DSA key specification.
     * @return the generated private key.
     * @throws InvalidKeySpecException if the key spec is not supported or incomplete
     */
    @Override
    public PrivateKey toPrivateKey(KeySpec keySpec) throws InvalidKeySpecException {
        com.rsa.crypto.PrivateKey key;
        if (keySpec instanceof DSAPrivateKeySpec) {
            try {
                DSAPrivateKeySpec dsaKeySpec = (DSAPrivateKeySpec) keySpec;
                // The module takes the parameters in p, q, g order. The JCA spec takes x, p, q, g.
                PQGParams pqgParams = keyBuilder.newPQGParams(
                        BigIntegerBytes.toBytes(dsaKeySpec.getP()),
                        BigIntegerBytes.toBytes(dsaKeySpec.getQ()),
                        BigIntegerBytes.toBytes(dsaKeySpec.getG()));
                key = keyBuilder.newDSAPrivateKey(BigIntegerBytes.toBytes(dsaKeySpec.getX()), pqgParams);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else if (keySpec instanceof PKCS11KeySpec || keySpec instanceof PKCS11EncodedKeySpec) {
            // PKCS#11 specs are handed to the converter as a private key with default flags. The
            // result is cast, not checked.
            key = (com.rsa.crypto.PrivateKey) Pkcs11KeyConverter.convert(module, keySpec, KeyConverter.PRIVATE_KEY_TYPE, KeyConverter.DEFAULT_FLAGS);
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }

        // Every private key branch ends here, so all keys come back wrapped with this factory's
        // algorithm and module.
        return KeyWrapper.wrap(algorithm, key, module);
    }

    /**
     * Generate a DSA public key relevant to this key factory from the given DSA key specification.
     * @param keySpec The DSA key specification.
     * @return the generated public key.
     * @throws InvalidKeySpecException if the key spec is not supported or incomplete
     */
    @Override
    public PublicKey toPublicKey(KeySpec keySpec) throws InvalidKeySpecException {
        com.rsa.crypto.PublicKey key;
        if (keySpec instanceof DSAPublicKeySpec) {
            try {
                DSAPublicKeySpec dsaKeySpec = (DSAPublicKeySpec) keySpec;
                PQGParams pqgParams = keyBuilder.newPQGParams(
                        BigIntegerBytes.toBytes(dsaKeySpec.getP()),
                        BigIntegerBytes.toBytes(dsaKeySpec.getQ()),
                        BigIntegerBytes.toBytes(dsaKeySpec.getG()));

                key = keyBuilder.newDSAPublicKey(BigIntegerBytes.toBytes(dsaKeySpec.getY()), pqgParams);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else if (keySpec instanceof PKCS11KeySpec || keySpec instanceof PKCS11EncodedKeySpec) {
            // Same converter path as for private keys, but with the public key type.
            key = (com.rsa.crypto.PublicKey) Pkcs11KeyConverter.convert(module, keySpec, KeyConverter.PUBLIC_KEY_TYPE, KeyConverter.DEFAULT_FLAGS);
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }
        // Every public key branch ends here, so all keys come back wrapped with this factory's
        // algorithm and module.
        return KeyWrapper.wrap(algorithm, key, module);
    }

    /**
     * Tells if the key is supported by the key factory.
     * @param key Key to test
     * @return boolean
     */
    @Override
    public boolean supportsKey(Key key) {
        if (key == null) {
            return false;
        }

        // Only the exact, case-sensitive name "DSA" is accepted.
        return key.getAlgorithm().equals("DSA");
    }

    /**
     * Gets a specification of a key that is supported by the key factory.
     * @param key Instance of the key to get a specification for.
     * @param keySpec  The specification class to return the key specification in
     * @return Returns an instance of <code>keySpec</code> that corresponds to <code>key</code>.
     * @throws InvalidKeySpecException  if either the keySpec is not supported by the
     * factory or key is null
     */
    @Override
    public KeySpec keyToSpec(Key key, Class keySpec) throws InvalidKeySpecException {
        DSAPrivateKey pkey;
        // Spec classes are compared by identity, so a subclass of a requested spec class falls
        // through to the rejection at the end.
        if (key instanceof DSAPrivateKey && keySpec == DSAPrivateKeySpec.class) {
            pkey = (DSAPrivateKey) key;
            return new DSAPrivateKeySpec(pkey.getX(), pkey.getParams().getP(), pkey.getParams().getQ(), pkey.getParams().getG());
        } else if (key instanceof DSAPublicKey && keySpec == DSAPublicKeySpec.class) {
            DSAPublicKey pubKey = (DSAPublicKey) key;
            return new DSAPublicKeySpec(pubKey.getY(), pubKey.getParams().getP(), pubKey.getParams().getQ(), pubKey.getParams().getG());
        } else if (key instanceof PKCS11Key) {
            PKCS11Key pkcsKey = (PKCS11Key) key;
            if (keySpec == PKCS11KeySpec.class) {
                return new PKCS11KeySpec(pkcsKey.getManufacturerId(), pkcsKey.getKeyId());
            } else if (keySpec == PKCS11EncodedKeySpec.class) {
                return new PKCS11EncodedKeySpec(pkcsKey.getEncoded());
            } else {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }
    }
}
