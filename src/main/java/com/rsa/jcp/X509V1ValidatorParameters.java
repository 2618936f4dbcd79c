package com.rsa.jcp;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.util.Set;

/**
 * Parameters of X.509 v1 path validation: the trust anchors, cert stores, date and revocation flag,
 * as the JDK's PKIXParameters hold them.
 */
public class X509V1ValidatorParameters extends PKIXParameters {
    public X509V1ValidatorParameters(Set<TrustAnchor> trustAnchors) throws InvalidAlgorithmParameterException {
        super(trustAnchors);
    }
}
