package com.rsa.jsafe.provider;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

/**
 * RSA-PSS parameters as salt length and trailer field; the digest and mask generation are the
 * PKCS #1 defaults (SHA-1, MGF1 with SHA-1).
 */
public class PSSParameterSpec implements AlgorithmParameterSpec {
    private int saltLength;
    private int trailerField;

    public PSSParameterSpec(int saltLength, int trailerField) {
        this.saltLength = saltLength;
        this.trailerField = trailerField;
    }

    /** The same parameters as the JDK's spec. */
    public java.security.spec.PSSParameterSpec getJCEParameters() {
        return new java.security.spec.PSSParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, saltLength,
                trailerField);
    }

    /** Forgets the parameters. */
    public void clearSensitiveData() {
        saltLength = 0;
        trailerField = 0;
    }
}
