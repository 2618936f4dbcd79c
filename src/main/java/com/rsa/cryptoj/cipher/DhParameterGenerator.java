/*
 * Configures Diffie-Hellman parameter generation on the X942DH generator. createParams maps one of
 * three spec kinds to a prime size, a sub-prime size and an optional digest name, then hands them
 * to the inherited three-argument createParams. checkSpec repeats that mapping to read the sizes
 * back and applies minimum sizes in FIPS mode. toSpec turns generated DHParams into a JCA spec
 * through AlgParamsFactory.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.AlgorithmParams;
import com.rsa.crypto.DHParams;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.DHFIPS186GenParameterSpec;
import com.rsa.jsafe.provider.DSAGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

import javax.crypto.spec.DHGenParameterSpec;

public class DhParameterGenerator extends AbstractDhParameterGenerator {
    public DhParameterGenerator(ProviderContext provider, List<Capability> services) {
        super("X942DH", provider, services);
    }

    @Override
    public AlgInputParams createParams(AlgorithmParameterSpec genParamSpec, SecureRandom random) throws InvalidAlgorithmParameterException {
        // A null spec selects defaultParams, so engineInit(null, random) generates with default
        // sizes.
        if (genParamSpec == null) {
            return defaultParams();
        }

        int primeBits;
        int subPrimeBits;
        String digestName;

        if (genParamSpec instanceof DHFIPS186GenParameterSpec) {
            DHFIPS186GenParameterSpec fips186GenParameterSpec = (DHFIPS186GenParameterSpec) genParamSpec;
            primeBits = fips186GenParameterSpec.getPrimeSize();
            subPrimeBits = fips186GenParameterSpec.getExponentSize();
            digestName = fips186GenParameterSpec.getDigest();
        } else if (genParamSpec instanceof DHGenParameterSpec) {
            DHGenParameterSpec genSpec = (DHGenParameterSpec) genParamSpec;
            primeBits = genSpec.getPrimeSize();
            subPrimeBits = genSpec.getExponentSize();
            digestName = null;
        } else if (genParamSpec instanceof DSAGenParameterSpec) {
            DSAGenParameterSpec genSpec = (DSAGenParameterSpec) genParamSpec;
            primeBits = genSpec.getPrimePLen();
            subPrimeBits = genSpec.getPrimeQLen();
            digestName = genSpec.getDigestName();
        } else {
            throw new InvalidAlgorithmParameterException("Invalid spec for DH param gen.");
        }

        return createParams(primeBits, subPrimeBits, digestName);
    }

    @Override
    public void checkSpec(AlgorithmParameterSpec genParamSpec, java.security.SecureRandom random) throws InvalidAlgorithmParameterException {
        // Builds the parameters a second time with a null random only to read the sizes back under
        // the keys primeLen and subprimeLen; a null spec therefore checks the default sizes.
        AlgInputParams p = createParams(genParamSpec, (SecureRandom) null);
        int primeLen = ((Integer) p.get("primeLen"));
        int subPrimeLen = ((Integer) p.get("subprimeLen"));
        // FIPS mode enforces minimum prime and sub-prime sizes.
        if (provider.isFipsMode()) {
            // Example in FIPS mode: a 2048-bit prime with a 160-bit sub-prime passes this test and
            // fails the sub-prime test below.
            if (primeLen < 2048) {
                throw new InvalidAlgorithmParameterException("Accepted " + algorithmName + " prime length is 2048 or higher");
            }
            if (subPrimeLen < 224) {
                throw new InvalidAlgorithmParameterException("Accepted " + algorithmName + " sub-prime length is 224 or higher");
            }
        }
    }

    @Override
    public AlgorithmParameterSpec toSpec(AlgorithmParams params) throws InvalidAlgorithmParameterException {
        // Only DHParams can be converted; any other result type is rejected.
        if (!(params instanceof DHParams)) {
            throw new InvalidAlgorithmParameterException("Invalid parameters.");
        }
        DHParams dhParams = (DHParams) params;
        return AlgParamsFactory.toDhSpec(dhParams);
    }
}
