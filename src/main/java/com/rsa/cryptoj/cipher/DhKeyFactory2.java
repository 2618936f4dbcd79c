package com.rsa.cryptoj.cipher;

import com.rsa.crypto.DHParams;
import com.rsa.crypto.DHPublicKey;
import com.rsa.jsafe.provider.X942DHPrivateKeySpec;
import com.rsa.jsafe.provider.X942DHPublicKeySpec;

import java.math.BigInteger;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * KeyFactoryBase implementation for DH && X942DH.
 */
public class DhKeyFactory2 extends KeyFactoryBase {
    private static final String DIFFIE_HELLMAN_NAME = "DiffieHellman";
    private static final String DIFFIE_HELLMAN_HYPHEN_NAME = "Diffie-Hellman";

    public DhKeyFactory2(ProviderContext providerContext, List<Capability> capabilities) {
        // This factory passes a null module to the base class, unlike DsaKeyFactory.
        super("DH", providerContext, capabilities, null);
    }

    /**
     * Generate a DH private key relevant to this key factory from the given DH key specification.
     * @param keySpec The DH key specification.
     * @return the generated private key.
     * @throws InvalidKeySpecException if the key spec is not supported or incomplete
     */
    @Override
    public PrivateKey toPrivateKey(KeySpec keySpec) throws InvalidKeySpecException {
        com.rsa.crypto.PrivateKey key;
        // The X9.42 spec also carries q, j, a seed and a counter. The plain DH spec has p, g and x
        // only.
        if (keySpec instanceof X942DHPrivateKeySpec) {
            try {
                X942DHPrivateKeySpec x942KeySpec = (X942DHPrivateKeySpec) keySpec;
                byte[] seed = x942KeySpec.getSeed();
                BigInteger j = x942KeySpec.getJ();
                BigInteger pgen = x942KeySpec.getPGenCounter();

                // A missing j is passed as null and a missing counter as 0. intValue() keeps only
                // the low 32 bits of a larger counter.
                DHParams dhparams = keyBuilder.newDHParams(
                        BigIntegerBytes.toBytes(x942KeySpec.getP()),
                        BigIntegerBytes.toBytes(x942KeySpec.getG()),
                        BigIntegerBytes.toBytes(x942KeySpec.getQ()),
                        (j != null) ? BigIntegerBytes.toBytes(j) : null,
                        seed,
                        (pgen == null) ? 0 : pgen.intValue());
                key = keyBuilder.newDHPrivateKey(BigIntegerBytes.toBytes(x942KeySpec.getX()), dhparams);
                return KeyWrapper.wrap(algorithm, key, module);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else if (keySpec instanceof DHPrivateKeySpec) {
            try {
                DHPrivateKeySpec dhKeySpec = (DHPrivateKeySpec) keySpec;
                // A plain DH spec has no q, so the shorter parameter form is used with null and 0.
                DHParams params = keyBuilder.newDHParams(
                        BigIntegerBytes.toBytes(dhKeySpec.getP()),
                        BigIntegerBytes.toBytes(dhKeySpec.getG()),
                        null,
                        0);
                key = keyBuilder.newDHPrivateKey(BigIntegerBytes.toBytes(dhKeySpec.getX()), params);
                return KeyWrapper.wrap(algorithm, key, module);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }
    }

    /**
     * Generate a DH public key relevant to this key factory from the given DH key specification.
     * @param keySpec The DH key specification.
     * @return the generated public key.
     * @throws InvalidKeySpecException  if either the keySpec is not supported by the
     * factory or keySpec is null
     */
    @Override
    public PublicKey toPublicKey(KeySpec keySpec) throws InvalidKeySpecException {
        com.rsa.crypto.PublicKey key;
        if (keySpec instanceof X942DHPublicKeySpec) {
            try {
                X942DHPublicKeySpec x942KeySpec = (X942DHPublicKeySpec) keySpec;
                byte[] seed = x942KeySpec.getSeed();
                BigInteger j = x942KeySpec.getJ();
                BigInteger pgen = x942KeySpec.getPGenCounter();

                DHParams dhparams = keyBuilder.newDHParams(
                        BigIntegerBytes.toBytes(x942KeySpec.getP()),
                        BigIntegerBytes.toBytes(x942KeySpec.getG()),
                        BigIntegerBytes.toBytes(x942KeySpec.getQ()),
                        (j != null) ? BigIntegerBytes.toBytes(j) : null,
                        seed,
                        (pgen == null) ? 0 : pgen.intValue());
                // Same parameter handling as the X9.42 private key branch.
                key = keyBuilder.newDHPublicKey(BigIntegerBytes.toBytes(x942KeySpec.getY()), dhparams);
                return KeyWrapper.wrap(algorithm, key, module);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else if (keySpec instanceof DHPublicKeySpec) {
            try {
                DHPublicKeySpec dhKeySpec = (DHPublicKeySpec) keySpec;
                DHParams params = keyBuilder.newDHParams(
                        BigIntegerBytes.toBytes(dhKeySpec.getP()),
                        BigIntegerBytes.toBytes(dhKeySpec.getG()),
                        null,
                        0);
                // Same shorter parameter form as the plain DH private key branch.
                key = keyBuilder.newDHPublicKey(BigIntegerBytes.toBytes(dhKeySpec.getY()), params);
                return KeyWrapper.wrap(algorithm, key, module);
            } catch (NullPointerException e) {
                throw new InvalidKeySpecException("Invalid key spec.");
            }
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }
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

        // Accepts three exact, case-sensitive algorithm names. A key whose getAlgorithm() returns
        // null would throw here.
        return key.getAlgorithm().equals("DH") ||
                key.getAlgorithm().equals(DIFFIE_HELLMAN_NAME) ||
                key.getAlgorithm().equals(DIFFIE_HELLMAN_HYPHEN_NAME);
    }

    /**
     * Tells if the given algorithm can be supported by this key factory.
     * @param algorithm Algorithm to test
     * @return boolean
     */
    @Override
    public boolean matchesAlgorithm(String algorithm) {
        // Accepts only "X942DH" and "DH", not the alias names that supportsKey allows.
        return "X942DH".equals(algorithm) || "DH".equals(algorithm);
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
        // Spec classes are compared by identity, so a subclass of a requested spec class is
        // rejected.
        if (key instanceof DHPrivateKey && keySpec == DHPrivateKeySpec.class) {
            DHPrivateKey pkey = (DHPrivateKey) key;
            return new DHPrivateKeySpec(pkey.getX(), pkey.getParams().getP(), pkey.getParams().getG());
        } else if (key instanceof javax.crypto.interfaces.DHPublicKey && keySpec == DHPublicKeySpec.class) {
            javax.crypto.interfaces.DHPublicKey pkey = (javax.crypto.interfaces.DHPublicKey) key;
            return new DHPublicKeySpec(pkey.getY(), pkey.getParams().getP(), pkey.getParams().getG());
        } else if (key instanceof PublicKeyWrapper && keySpec == X942DHPublicKeySpec.class) {
            DHPublicKey pkey = (DHPublicKey) ((PublicKeyWrapper) key).unwrap();
            // Without q, the parameters cannot form an X9.42 spec, and the key is rejected.
            if ((pkey.getParams() instanceof DHParams) && ((DHParams) pkey.getParams()).getQ() != null) {
                DHParams params = (DHParams) pkey.getParams();
                // Signum 1 reads the octets as unsigned. For example, a leading 0xFF byte gives
                // 255, not a negative number.
                return new X942DHPublicKeySpec(
                        new BigInteger(1, pkey.getY().toOctetString()),
                        new BigInteger(1, params.getP().toOctetString()),
                        new BigInteger(1, params.getG().toOctetString()),
                        new BigInteger(1, params.getQ().toOctetString()),
                        (params.getJ() != null) ? new BigInteger(1, params.getJ().toOctetString()) : null,
                        params.getSeed(),
                        BigInteger.valueOf(params.getCounter()));
            } else {
                throw new InvalidKeySpecException("X942DHPublicKeySpec cannot be created with given key, not enough data.");
            }
        } else if (key instanceof PrivateKeyWrapper && keySpec == X942DHPrivateKeySpec.class) {
            com.rsa.crypto.DHPrivateKey pkey = (com.rsa.crypto.DHPrivateKey) ((PrivateKeyWrapper) key).unwrap();
            if ((pkey.getParams() instanceof DHParams) && ((DHParams) pkey.getParams()).getQ() != null) {
                DHParams params = (DHParams) pkey.getParams();
                // Built the same way as the public spec, with x in place of y.
                return new X942DHPrivateKeySpec(
                        new BigInteger(1, pkey.getX().toOctetString()),
                        new BigInteger(1, params.getP().toOctetString()),
                        new BigInteger(1, params.getG().toOctetString()),
                        new BigInteger(1, params.getQ().toOctetString()),
                        (params.getJ() != null) ? new BigInteger(1, params.getJ().toOctetString()) : null,
                        params.getSeed(),
                        BigInteger.valueOf(params.getCounter()));
            } else {
                throw new InvalidKeySpecException("X942DHPublicKeySpec cannot be created with given key, not enough data.");
            }
        } else {
            throw new InvalidKeySpecException("Invalid key spec.");
        }
    }
}
