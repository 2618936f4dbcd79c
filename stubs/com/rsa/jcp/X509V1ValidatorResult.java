package com.rsa.jcp;

import java.security.PublicKey;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.TrustAnchor;

/**
 * Stand-in for the Crypto-J core's result of an X.509 v1 path validation: the trust anchor the path
 * was validated to and the public key of its end certificate (no policy tree).
 */
public class X509V1ValidatorResult extends PKIXCertPathValidatorResult {
    public X509V1ValidatorResult(TrustAnchor trustAnchor, PublicKey subjectPublicKey) {
        super(trustAnchor, null, subjectPublicKey);
    }
}
