/*
 * Converts JCA elliptic-curve key specs into EC keys of the crypto module and back. toPublicKey
 * and toPrivateKey either turn an ECPublicKeySpec or ECPrivateKeySpec into module parameters
 * through buildEcParams and the inherited keyBuilder, or pass PKCS#11 specs to Pkcs11KeyConverter.
 * Either way the result is wrapped by KeyWrapper with the inherited module. Public keys built from
 * an ECPublicKeySpec go through validatePublicKey before wrapping. keyToSpec copies the point or
 * scalar and the parameters back out of a JCA EC key, and supportsKey decides which keys the base
 * class's spec and translate paths accept.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.ECParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.KeyBuilder;
import com.rsa.jsafe.provider.ECExtendedParameterSpec;
import com.rsa.jsafe.provider.PKCS11EncodedKeySpec;
import com.rsa.jsafe.provider.PKCS11KeySpec;

import java.math.BigInteger;
import java.security.Key;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.List;

/**
 * EC Key Factory.
 */
public class EcKeyFactory extends KeyFactoryBase {
    // variants
    /** Curve variant for the parameter spec */
    public static final byte CURVE_VARIANT_1 = 1;
    /** Curve variant for the parameter spec */
    public static final byte CURVE_VARIANT_2 = 2;
    /** Curve variant for the parameter spec */
    public static final byte CURVE_VARIANT_3 = 3;
    /** Curve variant for the parameter spec */
    public static final byte CURVE_VARIANT_4 = 4;

    /** Default curve variant */
    public static final byte DEFAULT_VARIANT = CURVE_VARIANT_1;

    // OID string for EC public keys
    private static final String OID_EC_PUBLIC_KEY = "1.2.840.10045.2.1";

    // OID string for EC Diffie-Hellman keys
	private static final String OID_EC_DH = "1.3.132.1.12";
    
    /**
     * @param ctx        The global provider context.
     * @param cancap     The capabilities this key factory is using.
     */
    public EcKeyFactory(ProviderContext ctx, List<Capability> cancap) {
        // Passing a null module makes the base class create one from the capability list. If
        // cancap is also null, module and keyBuilder stay null.
        super("EC", ctx, cancap, null);
    }

    /**
     * @param ctx        The global provider context.
     * @param prefcap    The capabilities this key factory prefers come first.
     * @param module     An existing module you wish this factory to use.
     */
    public EcKeyFactory(ProviderContext ctx, List<Capability> prefcap, CryptoModule module) {
        // A non-null module is used with its own key builder, and prefcap is then ignored by the
        // base class.
        super("EC", ctx, prefcap, module);
    }
    
    /**
     * A curve name that AlgorithmNameMapper cannot map returns null instead of throwing, so
     * callers must check the result before use.
     */
    public static ECParams toEcParams(ECGenParameterSpec paramSpec, CryptoModule module) {
        String name = AlgorithmNameMapper.map(paramSpec.getName());
        if (name == null) {
            return null;
        }
        return module.getKeyBuilder().newECParams(name);
    }
    
    /** 
     * Build RSA CKM EC Params based on the JCA defined spec.
     * 
     * @param spec    The Java EC parameter spec.
     * @param builder The key builder.
     * @throws InvalidAlgorithmParameterException 
     */
    @SuppressWarnings("restriction")
    public static ECParams buildEcParams(ECParameterSpec spec, KeyBuilder builder) {
        final EllipticCurve curve = spec.getCurve();
        // The variant stays CURVE_VARIANT_1 unless an extended spec supplies a generator seed;
        // CURVE_VARIANT_4 is never chosen here.
        byte variant = DEFAULT_VARIANT;
        byte[] genSeed = null;
        String seedDigest = null;
        String curveDigest = null;
        
        if (spec instanceof ECExtendedParameterSpec) {
            // the extended spec carries the generator seed and the digests
            ECExtendedParameterSpec rsa = (ECExtendedParameterSpec) spec;
            genSeed = rsa.getGeneratorVerifiable().getSeed();
            seedDigest = rsa.getGeneratorVerifiable().getDigest();
            curveDigest = rsa.getCurveDigest();
            
            // Traced: generator seed plus curve seed gives 2, generator seed alone gives 3, and no
            // generator seed keeps 1 even when the curve has a seed.
            if (genSeed != null && spec.getCurve().getSeed() != null) {
                variant = CURVE_VARIANT_2;
            } else if (genSeed != null) {
                variant = CURVE_VARIANT_3;
            }
        } else {
            // A plain JCA spec has no generator seed or seed digest, so only the curve digest is
            // set: "SHA1" when the curve carries a seed, otherwise null.
            curveDigest = (spec.getCurve().getSeed() == null) ? null : "SHA1";
        }

        // Prime-field curves pass p. Every other field takes the binary-field path below, which
        // casts to ECFieldF2m.
        if (curve.getField() instanceof ECFieldFp) {
            return builder.newECParams(
                    BigIntegerBytes.toBytes(((ECFieldFp) curve.getField()).getP()),
                    BigIntegerBytes.toBytes(curve.getA()),
                    BigIntegerBytes.toBytes(curve.getB()),
                    curve.getSeed(),
                    BigIntegerBytes.toBytes(spec.getGenerator().getAffineX()),
                    BigIntegerBytes.toBytes(spec.getGenerator().getAffineY()),
                    spec.getCofactor(),
                    BigIntegerBytes.toBytes(spec.getOrder()), 
                    curveDigest, 
                    variant,
                    genSeed, 
                    seedDigest);
        }
        
        final ECFieldF2m field = (ECFieldF2m) curve.getField();
        final int[] midTerms = ByteArrayUtil.copy(field.getMidTermsOfReductionPolynomial());
        
        // The binary-field call takes the degree m and reduction mid-terms in place of p; the
        // remaining arguments match the prime-field call.
        return builder.newECParams(
                field.getM(),
                midTerms,
                BigIntegerBytes.toBytes(curve.getA()),
                BigIntegerBytes.toBytes(curve.getB()),
                curve.getSeed(),
                BigIntegerBytes.toBytes(spec.getGenerator().getAffineX()),
                BigIntegerBytes.toBytes(spec.getGenerator().getAffineY()),
                spec.getCofactor(),
                BigIntegerBytes.toBytes(spec.getOrder()), 
                curveDigest, 
                variant, 
                genSeed, 
                seedDigest);
    }
    
    /** {@inheritDoc} */
    @Override
    public java.security.PublicKey toPublicKey(KeySpec spec) throws InvalidKeySpecException {
        com.rsa.crypto.PublicKey ret = null;
        
        if (spec instanceof ECPublicKeySpec) {
        	final ECPublicKeySpec ecspec = (ECPublicKeySpec) spec;
            final BigInteger val1 = ecspec.getW().getAffineX();
            final BigInteger val2 = ecspec.getW().getAffineY();
            // Rejects the point when both coordinates are zero.
            if (val1.signum() == 0 && val2.signum() == 0) {
            	throw new InvalidKeySpecException("Invalid EC key value.");
            }
            final ECParams pms;
            // buildEcParams declares no checked exception, so this catch only turns a parameter
            // failure into an InvalidKeySpecException that keeps it as the cause.
            try {
                pms = buildEcParams(ecspec.getParams(), keyBuilder);
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidKeySpecException(e);
            }              
            try {
                ret = keyBuilder.newECPublicKey(
                    BigIntegerBytes.toBytes(ecspec.getW().getAffineX()),
                    BigIntegerBytes.toBytes(ecspec.getW().getAffineY()),
                    pms);
            } catch(NullPointerException ex) {
                // Remap a NullPointerException from the key builder to an
                // InvalidKeySpecException.
                throw new InvalidKeySpecException(KeyFactoryBase.INVALID_SPEC_MESSAGE);
            }
            // Only keys built from an ECPublicKeySpec are validated here; the PKCS#11 branch
            // returns the converter's key unchecked.
            validatePublicKey(ret);
        } else if (spec instanceof PKCS11KeySpec || spec instanceof PKCS11EncodedKeySpec) {
            ret = (com.rsa.crypto.PublicKey) Pkcs11KeyConverter.convert(module, spec, 
                    KeyConverter.PUBLIC_TYPE, KeyConverter.FLAGS);
        } else {
            throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
        }

        // The wrapper is labelled with this factory's algorithm, "EC", and bound to the same
        // module that built the key.
        return KeyWrapper.wrap(algorithm, ret, module);
    }

    /** {@inheritDoc} */
    @Override
    public KeySpec keyToSpec(Key key, Class cms) throws InvalidKeySpecException {
        KeySpec ret = null;

        // Spec classes are compared by identity, so a subclass of ECPublicKeySpec or
        // ECPrivateKeySpec matches no branch. Any other combination leaves ret null and throws
        // below.
        if (key instanceof ECPublicKey && cms == ECPublicKeySpec.class) {
            final ECPublicKey pub = (ECPublicKey) key;
            ret = new ECPublicKeySpec(pub.getW(), pub.getParams());
        } else if (key instanceof ECPrivateKey && cms == ECPrivateKeySpec.class) {
            final ECPrivateKey pk = (ECPrivateKey) key;
            ret = new ECPrivateKeySpec(pk.getS(), pk.getParams());
        }

        if (ret == null) {
            throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
        }

        return ret;
    }

    /** {@inheritDoc} */
    @Override
    public void validatePublicKey(com.rsa.crypto.PublicKey key) throws InvalidKeySpecException {
    	final com.rsa.crypto.ECPublicKey epk = (com.rsa.crypto.ECPublicKey) key;
    	// Each coordinate is read as an unsigned big-endian number, so leading zero bytes add no
    	// bits. For example, a 33-byte X whose first byte is 0x01 has bit length 257, which fails
    	// a field size of 256.
    	final int length1 = new BigInteger(1, epk.getPublicPoint().getX()).bitLength();
    	final int length2 = new BigInteger(1, epk.getPublicPoint().getY()).bitLength();    	
    	
        // Because && binds tighter than ||, the key fails when both coordinates are zero or when
        // either coordinate is longer than the field size.
        if (length1 == 0 && length2 == 0 || 
            (length1 > epk.getParams().getFieldSize()) || length2 > epk.getParams().getFieldSize()) {
        	throw new InvalidKeySpecException("Invalid EC public key.");
        }
    }    
    
    /** {@inheritDoc} */
    @Override
    public boolean supportsKey(Key key) {
    	// A null key is unsupported, so engineGetKeySpec and engineTranslateKey reject it with
    	// their own exceptions.
    	if (key == null) {
    		return false;
    	}
    	// "EC" must match exactly. The two OID strings are compared ignoring case.
    	return ("EC".equals(key.getAlgorithm())
    			|| key.getAlgorithm().equalsIgnoreCase(OID_EC_PUBLIC_KEY) 
    					|| key.getAlgorithm().equalsIgnoreCase(OID_EC_DH));
    }
    
    /** {@inheritDoc} */
    @Override
    public java.security.PrivateKey toPrivateKey(KeySpec spec) throws InvalidKeySpecException {
        com.rsa.crypto.PrivateKey ret = null;
        
        // Unlike the public path, a private scalar gets no zero check and no validation after it
        // is built.
        if (spec instanceof ECPrivateKeySpec) {
            ECPrivateKeySpec ecspec = (ECPrivateKeySpec) spec;
            final ECParams pms;
            try {
                pms = buildEcParams(ecspec.getParams(), keyBuilder);
            } catch (InvalidAlgorithmParameterException ex2) {
                throw new InvalidKeySpecException(ex2);
            }        
            try {
                // The scalar is passed as bytes with the same parameters that buildEcParams
                // produced for the public path.
                ret = keyBuilder.newECPrivateKey(BigIntegerBytes.toBytes(ecspec.getS()), pms);
            } catch(NullPointerException ex) {
                // Remap a NullPointerException from the key builder to an
                // InvalidKeySpecException.
                throw new InvalidKeySpecException(KeyFactoryBase.INVALID_SPEC_MESSAGE);
            }

        } else if (spec instanceof PKCS11KeySpec || spec instanceof PKCS11EncodedKeySpec) {
            ret = (com.rsa.crypto.PrivateKey) Pkcs11KeyConverter.convert(module, spec, 
                    KeyConverter.PRIVATE_TYPE, KeyConverter.FLAGS);
        } else {
            throw new InvalidKeySpecException(INVALID_SPEC_MESSAGE);
        }
        
        return KeyWrapper.wrap(algorithm, ret, module);
    }
}
