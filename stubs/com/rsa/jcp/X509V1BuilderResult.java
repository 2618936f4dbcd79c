package com.rsa.jcp;

import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;

/** Stand-in for the Crypto-J core's result of an X.509 v1 path build: the path, its trust anchor and its end key. */
public class X509V1BuilderResult extends PKIXCertPathBuilderResult {
    public X509V1BuilderResult(CertPath certPath, TrustAnchor trustAnchor, PublicKey subjectPublicKey) {
        super(certPath, trustAnchor, null, subjectPublicKey);
    }
}
