package com.rsa.cryptoj.cipher;

import com.rsa.jcp.X509V1BuilderParameters;
import com.rsa.jcp.X509V1BuilderResult;
import com.rsa.jcp.X509V1ValidatorParameters;
import com.rsa.jcp.X509V1ValidatorResult;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathParameters;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.CertificateException;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements a mechanism for building an X509 V1 certificate path from a target
 * to a trust anchor in the set provided. 
 * 
 * This first uses the X509V1BuilderParameters object to find possible target
 * certificates and then tries building the path recursively.
 */
public class X509V1PathBuilder extends PathBuilderBase {

    public X509V1PathBuilder(ProviderContext context,
                             List<Capability> certificates) {
        super(context, certificates);
    }

    @Override
    public CertPathBuilderResult buildFromAnchors(List<X509Certificate> certs,
                                                  Set<TrustAnchor> anchors) {
        try {
            // Validate the candidate path against the anchors
            final X509V1ValidatorParameters validatorParams =
                    new X509V1ValidatorParameters(anchors);
            // The candidate path is validated with the builder's revocation setting and
            // CertStores.
            validatorParams.setRevocationEnabled(builderParams.isRevocationEnabled());
            for (CertStore store : builderParams.getCertStores())
                validatorParams.addCertStore(store);

            // certs is ordered from the target toward the anchor.
            final CertPath selectedPath = certPathFactory.engineGenerateCertPath(certs);
            final X509V1ValidatorResult validationResult =
                    (X509V1ValidatorResult) validator.validate(selectedPath, validatorParams);
            return new X509V1BuilderResult(selectedPath, validationResult.getTrustAnchor(),
                                           validationResult.getPublicKey());
        } catch (GeneralSecurityException e) {
            // The exception is recorded and null returned, so the search can try other branches.
            failureMessage = e.getMessage();
            return null;
        }
    }

    // the CertStores have already been set
    @Override
    public List<X509Certificate> findIssuerCertificates(final X509Certificate target)
            throws InvalidAlgorithmParameterException {
        // Find candidate issuer certificates in the CertStores.
        final X509CertSelector selector = new X509CertSelector();

        try {
            // Candidate issuers are certificates whose subject equals the target's issuer,
            // compared in encoded form.
            selector.setSubject(target.getIssuerX500Principal().getEncoded());
        } catch (IOException e) {
            throw new Error(); /* should never happen */
        }

        List<X509Certificate> possibleCerts = new ArrayList<>();
        for (CertStore store : builderParams.getCertStores()) {
            try {
                possibleCerts.addAll((Collection<X509Certificate>) store.getCertificates(selector));
            } catch (CertStoreException e) {
                throw new InvalidAlgorithmParameterException(e.getMessage());
            }
        }
        // The target itself is never a candidate issuer.
        possibleCerts.removeAll(Collections.singleton(target));

        return possibleCerts;
    }

    @Override
    public CertPathBuilderResult checkTrustedTarget() {
        final X509CertSelector selector = builderParams.getTargetCertConstraints();

        CertPathImpl path;
        try {
            // An empty path, because the target itself is a trust anchor.
            path = new CertPathImpl(new ArrayList());
        } catch (CertificateException e1) {
            return null;
        }

        for (TrustAnchor ta: builderParams.getTrustAnchors()) {
            final X509Certificate trustedCert = ta.getTrustedCert();
            // Anchors holding a certificate are matched with the full selector; name-only anchors
            // are matched only on the selector's issuer against the CA name.
            if (trustedCert != null) {
                if (selector.match(trustedCert))
                    return new X509V1BuilderResult(path,
                                                   ta, trustedCert.getPublicKey());
            } else {
                if (ta.getCA().equals(selector.getIssuer()))
                    return new X509V1BuilderResult(path,
                                                   ta, ta.getCAPublicKey());
            }
        }

        return null;
    }

    // Parameters last set with engineBuild().
    private X509V1BuilderParameters builderParams;

    /**
     * Builds and validates the certification chain.
     *
     * @param baseParams The algorithm parameters. These must be an
     * instance of an <code>X509V1BuilderParameters</code>.
     *
     * @return The result of the path builder.
     *
     * @throws InvalidAlgorithmParameterException
     * @throws CertPathBuilderException
     */
    @Override
    public CertPathBuilderResult engineBuild(CertPathParameters baseParams)
            throws InvalidAlgorithmParameterException, CertPathBuilderException {
        // check arguments
        if (!(baseParams instanceof X509V1BuilderParameters))
            throw new InvalidAlgorithmParameterException(
                    "Parameters must be PKIXBuilderParameters");
        builderParams = (X509V1BuilderParameters) baseParams;
        // A new validator is created for each build.
        validator = new X509V1PathValidator2(context, certificates);
        failureMessage = null;

        // check if trusted target certificate
        final X509V1BuilderResult rr = (X509V1BuilderResult) checkTrustedTarget();
        // A trust anchor that already meets the target constraints skips path building entirely.
        if (rr != null)
            return rr;

        // load certificates
        final List<X509Certificate> c =
                findTargetCertificates(builderParams.getTargetCertConstraints(),
                                       builderParams.getCertStores());

        // Having no target certificate is reported as a parameter error, not as a build failure.
        if (c.isEmpty())
            throw new InvalidAlgorithmParameterException(ERR_NO_TARGET_CERT);
        // build path and return result
        for (final X509Certificate cert: c) {
            // Targets are tried in store order, and the first path that validates is returned.
            final X509V1BuilderResult res =
                    (X509V1BuilderResult) buildPath(cert, builderParams.getTrustAnchors());
            if (res != null)
                return res;
        }

        // The last recorded validation failure is reported; the generic text is used only when
        // none was recorded.
        if (failureMessage == null)
            failureMessage = ERR_NO_VALID_PATH;

        throw new CertPathBuilderException(failureMessage);
    }
}
