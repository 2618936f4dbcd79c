/*
 * Stores either the provider's PSSParameterSpec or the JCE PSSParameterSpec and offers no encoded
 * form. engineGetParameterSpec returns the stored spec or converts it to the other type.
 * engineInit wipes any previous provider spec before replacing it, and a ClearKeysSpec only
 * triggers that wipe.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.provider.PSSParameterSpec;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class PssParameters extends AbstractAlgParameters {
    private static final String NOT_SUPPORTED_MSG = "Not supported.";
    private static final String ALGORITHM_NAME = "PSSParameters";
    private AlgorithmParameterSpec spec;

    @Override
    public String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        // Both decode and encode always throw, so these parameters exist only as spec objects.
        throw new IOException(NOT_SUPPORTED_MSG);
    }

    @Override
    public byte[] encode() throws IOException {
        throw new IOException(NOT_SUPPORTED_MSG);
    }

    @Override
    public void clear() {
        // Only the provider spec has sensitive data to clear; a stored JCE spec is left unchanged.
        if (spec instanceof PSSParameterSpec) {
            PSSParameterSpec pss = (PSSParameterSpec) spec;
            pss.clearSensitiveData();
        }
    }

    @Override
    public byte[] engineGetEncoded() throws IOException {
        // The no-argument form forwards to the format-taking form with a null format.
        return engineGetEncoded(null);
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        // Converts between the provider's PSS spec and the JCE one as needed.
        if (spec instanceof PSSParameterSpec) {
            PSSParameterSpec pss = (PSSParameterSpec) spec;
            if (paramSpec == PSSParameterSpec.class) {
                return pss;
            }
            if (paramSpec == java.security.spec.PSSParameterSpec.class) {
                return pss.getJCEParameters();
            }
        } else if (spec instanceof java.security.spec.PSSParameterSpec) {
            java.security.spec.PSSParameterSpec pss = (java.security.spec.PSSParameterSpec) spec;
            if (paramSpec == java.security.spec.PSSParameterSpec.class) {
                return pss;
            }
            if (paramSpec == PSSParameterSpec.class) {
                // Only the salt length and trailer field are carried into the provider spec.
                return new PSSParameterSpec(pss.getSaltLength(), pss.getTrailerField());
            }
        }
        // Reached when nothing has been stored yet or when the requested class is neither PSS spec
        // type.
        throw new InvalidParameterSpecException("Could not build an AlgorithmParameterSpec.");
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        if (!(paramSpec instanceof PSSParameterSpec) && !(paramSpec instanceof java.security.spec.PSSParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        // The previous provider spec is wiped before the reference is overwritten.
        clear();
        spec = paramSpec;
    }
}
