package com.rsa.jcp;

import java.security.cert.X509Certificate;

/** Stand-in for the Crypto-J core's OCSP responder: its URL (null: the one a certificate names) and its certificate. */
public final class OCSPResponderConfig {
    private final String url;
    private final X509Certificate responderCert;

    public OCSPResponderConfig(String url, X509Certificate responderCert) {
        this.url = url;
        this.responderCert = responderCert;
    }

    public String getOCSPResponderURL() {
        return url;
    }

    public X509Certificate getResponderCertificate() {
        return responderCert;
    }
}
