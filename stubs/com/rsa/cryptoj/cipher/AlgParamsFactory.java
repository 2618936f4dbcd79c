package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.ProviderResolver;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Stand-in for the Crypto-J core's PBE parameter factory: a PBE spec's salt and iteration count as a cipher's
 * input parameters ("salt", "iterCount"), and back as the provider's "PBE" algorithm parameters.
 */
public final class AlgParamsFactory {
    private AlgParamsFactory() {
    }

    public static AlgInputParams createInputParams(int mode, AlgorithmParameterSpec spec, ProviderContext context,
                                                   List<Capability> capabilities, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(spec instanceof PBEParameterSpec)) {
            throw new InvalidAlgorithmParameterException("PBE parameters required.");
        }
        PBEParameterSpec pbe = (PBEParameterSpec) spec;
        AlgInputParams params = CipherFactory.newAlgInputParams(context, capabilities);
        params.set("salt", pbe.getSalt());
        params.set("iterCount", pbe.getIterationCount());
        return params;
    }

    /** The parameters of [cipher]'s last init; null before one, or when the provider has no "PBE" parameters. */
    public static AlgorithmParameters createParameters(ProviderContext context, Cipher cipher, List<Capability> capabilities) {
        AlgInputParams params = cipher == null ? null : (AlgInputParams) cipher.getAlgorithmParams();
        if (params == null) {
            return null;
        }
        try {
            AlgorithmParameters result = AlgorithmParameters.getInstance("PBE", ProviderResolver.resolve(context, capabilities));
            result.init(new PBEParameterSpec((byte[]) params.get("salt"), (Integer) params.get("iterCount")));
            return result;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
