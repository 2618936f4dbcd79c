package com.rsa.cryptoj.cipher;

import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.security.auth.x500.X500Principal;

/** Stand-in for the Crypto-J core's certificate helpers: the trust anchors that may have issued a certificate. */
public final class CertUtils {
    private CertUtils() {
    }

    /** The anchors whose name (their certificate's subject, or their CA name) is the certificate's issuer. */
    public static Set<TrustAnchor> findTrustAnchors(X509Certificate cert, Set<TrustAnchor> anchors) {
        Set<TrustAnchor> found = new LinkedHashSet<TrustAnchor>();
        X500Principal issuer = cert.getIssuerX500Principal();
        for (TrustAnchor anchor : anchors) {
            X500Principal name = anchor.getTrustedCert() != null
                    ? anchor.getTrustedCert().getSubjectX500Principal() : anchor.getCA();
            if (issuer.equals(name)) {
                found.add(anchor);
            }
        }
        return found;
    }

    /** The anchors that may have issued the certificate (as findTrustAnchors). */
    public static Set<TrustAnchor> findIssuingAnchors(X509Certificate cert, Set<TrustAnchor> anchors) {
        return findTrustAnchors(cert, anchors);
    }
}
