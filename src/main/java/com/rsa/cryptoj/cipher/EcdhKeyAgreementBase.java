package com.rsa.cryptoj.cipher;

import com.rsa.crypto.DomainParams;
import com.rsa.crypto.ECParams;
import com.rsa.crypto.ECPrivateKey;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.PrivateKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.util.List;

/**
 * ECDH and ECDHC key agreement base class.
 */
public abstract class EcdhKeyAgreementBase extends KeyAgreementBase {

    /**
     * The algorithm name is passed on unchanged, so it picks the implementation the factory
     * creates for this instance.
     */
    public EcdhKeyAgreementBase(String algorithm, ProviderContext providerContext, List<Capability> capabilities) {
        super(algorithm, providerContext, capabilities);
    }

    /**
     * Tells if the parameters between ECParameterSpec and ECParams were
     * compared and found equal.
     * @param ecSpec  ECParameterSpec referencing ECC Curve to compare
     * @param keyParams   Key parameters referencing ECC Curve to compare
     * @return Returns true if curve, cofactor, order and generator match
     */
    private boolean curveMatches(ECParameterSpec ecSpec, ECParams keyParams) {
        // Converts the key's parameters into a JCA spec so both sides are compared as the same
        // type.
        final ECParameterSpec spec2 = AlgParamsFactory.toSpec(keyParams);

        // All four of curve, cofactor, order and generator must match. The cofactor is an int and
        // is compared by value; the others use equals().
        return ecSpec.getCurve().equals(spec2.getCurve())
                && ecSpec.getCofactor() == spec2.getCofactor()
                && ecSpec.getOrder().equals(spec2.getOrder())
                && ecSpec.getGenerator().equals(spec2.getGenerator());
    }

    /**
     * Gets the algorithm name
     * @return algorithm name that is associated with these keys.
     */
    @Override
    public String getAlgorithmName() {
        return "EC";
    }

    /**
     * Validate the field key size and cofactor.
     *
     * @param domainParams  Domain params used for validation
     * @param fips  Whether validation should fail for unapproved parameters
     * @throws InvalidParameterException if the field size or cofactor is not allowed
     */
    @Override
    public void validateDomainParams(DomainParams domainParams, boolean fips) {
        // Outside FIPS mode, any field size and cofactor is accepted.
        if (!fips) {
            return;
        }

        // The cast assumes EC parameters. Any other DomainParams type fails with
        // ClassCastException.
        ECParams ecParams = (ECParams) domainParams;
        final int fieldSize = ecParams.getFieldSize();
        final int cofactor = ecParams.getCofactor();

        // Field sizes below 224 are rejected whatever the cofactor. Above that, the cofactor limit
        // rises with each size band. For example, a 256-bit field falls in the 256–383 band, so a
        // cofactor of 16 passes and 17 is rejected.
        if (fieldSize < 224) {
            throw new InvalidParameterException();
        } else if (fieldSize < 256) {
            if (cofactor > 14) {
                throw new InvalidParameterException();
            }
        } else if (fieldSize < 384) {
            if (cofactor > 16) {
                throw new InvalidParameterException();
            }
        } else if (fieldSize < 512) {
            if (cofactor > 24) {
                throw new InvalidParameterException();
            }
        } else {
            if (cofactor > 32) {
                throw new InvalidParameterException();
            }
        }
    }

    /**
     * Validates the parameters that are part of the initialization spec.
     *
     * @param params  Algorithm parameters to validate
     * @param privateKey  Key used to verify parameters against
     * @throws InvalidAlgorithmParameterException if the parameters are of an unsupported type
     * @throws com.rsa.crypto.InvalidKeyException if the parameters don't match the key
     */
    @Override
    public void validateParams(AlgorithmParameterSpec params, PrivateKey privateKey) throws InvalidAlgorithmParameterException {
        // With no parameters, there is nothing to check against the key.
        if (params == null) {
            return;
        }

        if (params instanceof ECGenParameterSpec) {
            // Assumes the private key is an EC key. Any other key type fails with
            // ClassCastException.
            ECParams keyParams = ((ECPrivateKey) privateKey).getParams();
            String algName = ((ECGenParameterSpec) params).getName();
            // The spec name is mapped before it is compared. A name with no mapping (null) is
            // rejected, and the comparison ignores case.
            String noSunCurve = AlgorithmNameMapper.mapName(algName);
            if (noSunCurve == null || !noSunCurve.equalsIgnoreCase(keyParams.getCurveName())) {
                throw new InvalidKeyException("Algorithm parameters don't match parameter in key.");
            }
        } else if (params instanceof ECParameterSpec) {
            ECParameterSpec ecParamSpec = (ECParameterSpec) params;
            if (!curveMatches(ecParamSpec, ((ECPrivateKey) privateKey).getParams())) {
                throw new InvalidKeyException("Algorithm parameters don't match parameter in key.");
            }
        } else {
            // Only named-curve and explicit-curve specs are accepted.
            throw new InvalidAlgorithmParameterException("Invalid ECDH algorithm parameters.");
        }
    }

    public static class EcdhKeyAgreement extends EcdhKeyAgreementBase {
        /**
         * Construct an ECDH key agreement.
         *
         * @param providerContext   The target provider context
         * @param capabilities The capabilities of the device to use.
         */
        public EcdhKeyAgreement(ProviderContext providerContext, List<Capability> capabilities) {
            super("ECDH", providerContext, capabilities);
        }
    }

    public static class EcdhcKeyAgreement extends EcdhKeyAgreementBase {
        /**
         * Construct an ECDHC key agreement.
         *
         * @param providerContext   The target provider context
         * @param capabilities The capabilities of the device to use.
         */
        public EcdhcKeyAgreement(ProviderContext providerContext, List<Capability> capabilities) {
            super("ECDHC", providerContext, capabilities);
        }
    }
}
