package com.rsa.jsafe.provider;

import java.net.URI;
import java.security.cert.CertStore;
import java.util.List;

/**
 * Stand-in for Crypto-J's settings of CRL downloads from the CRL distribution points of certificates:
 * stores to keep them in, whether a missing CRL fails the check, and the HTTP proxy to use.
 */
public final class CRLDPParameters {
    private final List<CertStore> stores;
    private final boolean required;
    private final URI proxy;

    public CRLDPParameters(List<CertStore> stores, boolean required, URI proxy) {
        this.stores = stores;
        this.required = required;
        this.proxy = proxy;
    }

    public URI getProxy() {
        return proxy;
    }
}
