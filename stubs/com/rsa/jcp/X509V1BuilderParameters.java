package com.rsa.jcp;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.util.Set;

/**
 * Stand-in for the Crypto-J core's parameters of an X.509 v1 path build: the trust anchors, the target
 * certificate's constraints, the cert stores to search and whether revocation is checked.
 */
public class X509V1BuilderParameters extends PKIXBuilderParameters {
    public X509V1BuilderParameters(Set<TrustAnchor> trustAnchors, X509CertSelector targetConstraints)
            throws InvalidAlgorithmParameterException {
        super(trustAnchors, targetConstraints);
    }

    @Override
    public X509CertSelector getTargetCertConstraints() {
        return (X509CertSelector) super.getTargetCertConstraints();
    }
}
