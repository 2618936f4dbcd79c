package com.rsa.cryptoj.cipher;

import java.security.cert.CertPath;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's certificate factory as the path builders use it: certification paths
 * ("X.509") from lists of certificates, made by the platform's X.509 certificate factory.
 */
public final class PathContext {
    public PathContext(ProviderContext context, List<Capability> capabilities) {
    }

    public CertPath engineGenerateCertPath(List<X509Certificate> certificates) throws CertificateException {
        return CertificateFactory.getInstance("X.509").generateCertPath(certificates);
    }
}
