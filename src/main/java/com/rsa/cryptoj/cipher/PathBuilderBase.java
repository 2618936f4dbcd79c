package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertSelector;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Contains the common code of the certificate path builders.
 */
public abstract class PathBuilderBase extends CertPathBuilderSpi {

    public static final String ERR_NO_TARGET_CERT =
            "Could not find a target certificate.";
    
    public static final String ERR_NO_VALID_PATH =
            "Could not build a validated path.";
 
    /**
     * certPathFactory is built from the same context and capability list as this builder.
     */
    public PathBuilderBase(ProviderContext context,
                           List<Capability> certificates) {
        this.context = context;
        this.certificates = certificates;
        this.certPathFactory = new PathContext(context, certificates);
    }

    /**
     * Builds a path from <code>target</code>.
     * @param target The target to start building a path for
     * @param anchors The set of trust anchors the path must end in.
     * @return a CertPathBuilderResult, if one can be built, or null otherwise.
     * @throws InvalidAlgorithmParameterException if the certificate path or
     * target does not make sense.
     */
    public CertPathBuilderResult buildPath(X509Certificate target,
                                           Set<TrustAnchor> anchors)
            throws InvalidAlgorithmParameterException {
        // The path list always starts with the target; each recursion level appends the next
        // issuer toward the anchors.
        List<X509Certificate> certs = new ArrayList<>();
        certs.add(target);
        return buildPathRecursive(certs, target, anchors);
    }

    /**
     * Builds a path from <code>target</code> to the first trust anchor found.
     * @param certs The current certificate path being built.
     * @param target The target to start building a path for
     * @param anchors The set of trust anchors the path must end in.
     * @return a CertPathBuilderResult, if one can be built, or null otherwise.
     * @throws InvalidAlgorithmParameterException if the certificate path or
     * target does not make sense.
     */
    public CertPathBuilderResult buildPathRecursive(List<X509Certificate> certs,
                                                    X509Certificate target,
                                                    Set<TrustAnchor> anchors)
            throws InvalidAlgorithmParameterException {
        // Once any anchor issues the target, intermediate issuers are not searched, even if
        // buildFromAnchors then fails.
        Set<TrustAnchor> path = CertUtils.findIssuingAnchors(target, anchors);
        if (!path.isEmpty()) {
            CertPathBuilderResult res = buildFromAnchors(certs, path);
            if (res != null)
                return res;
        } else {
            List<X509Certificate> possibleCerts = findIssuerCertificates(target);
            for (X509Certificate cand: possibleCerts) {
                if (certs.contains(cand))
                    continue;
                // Backtracking: the candidate is appended, tried, and removed again on failure, so
                // certs always holds the current branch.
                certs.add(cand);
                CertPathBuilderResult res = buildPathRecursive(certs, cand, anchors);
                if (res != null)
                    return res;
                certs.remove(cand);
            }
        }

        // null means no branch reached an anchor and passed buildFromAnchors.
        return null;
    }

    /**
     * Implemented by subclasses to either build a complete valid path or
     * return null.
     * @param certs The certs built so far, but not including the trust anchors
     * @param anchors The anchors to check against.
     * @return a CertPathBuilderResult or null.
     */
    public abstract CertPathBuilderResult buildFromAnchors(List<X509Certificate> certs,
                                                           Set<TrustAnchor> anchors);

    public List<X509Certificate> findTargetCertificates(CertSelector s,
                                                        List<CertStore> certStoreList)
            throws InvalidAlgorithmParameterException {
        // Only X509CertSelector constraints are accepted.
        if (!(s instanceof X509CertSelector)) {
            throw new InvalidAlgorithmParameterException(
                    "Target cert constraints must be X509CertSelector");
        }

        List<X509Certificate> res = new ArrayList<>();
        try {
            // Results from all stores are concatenated in store order, so the same certificate can
            // appear more than once. Any store failure aborts the whole lookup.
            for (CertStore cs : certStoreList)
                res.addAll((Collection<X509Certificate>) cs.getCertificates(s));
        } catch (CertStoreException e) {
            throw new InvalidAlgorithmParameterException("Error reading cert store.");
        }
        return res;
    }

    public abstract List<X509Certificate> findIssuerCertificates(X509Certificate targetCert)
            throws InvalidAlgorithmParameterException;

    /**
     * Implemented by subclasses to check for the case that the trusted anchor
     * matches the target certificate constraints already. In this case, no
     * path building is needed.
     *
     * @return the path result or null otherwise.
     */
    public abstract CertPathBuilderResult checkTrustedTarget();

    public final ProviderContext context;

    public List<Capability> certificates;

    public final PathContext certPathFactory;

    /**
     * Subclasses assign this before any path is built.
     */
    public PathValidatorBase2 validator;

    /**
     * Holds the most recent validation failure text, reported when no path succeeds.
     */
    public String failureMessage;
}
