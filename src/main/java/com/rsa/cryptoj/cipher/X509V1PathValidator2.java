package com.rsa.cryptoj.cipher;

import com.rsa.jcp.X509V1ValidatorParameters;
import com.rsa.jcp.X509V1ValidatorResult;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Validates an X.509 path against each candidate trust anchor in turn. validate stores the
 * parameters, certificates, date and count in fields that verifyChain reads, so calls on one
 * instance must not overlap.
 */
public final class X509V1PathValidator2 extends PathValidatorBase2 {

    /**
     * Prefix of failure message.
     */
    private static final String VALIDITY_FAILURE_PREFIX
                            = "Validity check failed: ";

    //---Member Vars---//

    /**
     * The validator parameters.
     */
    private X509V1ValidatorParameters validatorParams;

    /**
     * Certificates being validated.
     */
    private List<? extends Certificate> certs;    


    /**
     * Log reference for debug.
     */
    private final DebugLog log = new DebugLog();
    
    /**
     * Constructs the validator using the provider context and search
     * path specified.
     *
     * @param ctx       Security context for corresponding crypto provider.
     * @param stores    The store search path for supporting modules.
     */
    public X509V1PathValidator2(final ProviderContext ctx,
                               final List<Capability> stores) {

        super(ctx, stores);
    }

    /**
     * Verify a certificate chain.
     *
     * @param anchor    the candidate trust anchor
     * @param path      the whole certificate chain, in order from leaf to
     *                  trust anchor.
     * @return          the public key to be used for the chain, or null if 
     *                  the chain does not verify.
     */
    private PublicKey verifyChain(TrustAnchor anchor, CertPath path)
        throws InvalidAlgorithmParameterException, CertPathValidatorException {

        // The expected issuer name and verifying key start as the anchor's. They come from its
        // certificate when it has one, otherwise from its separate name and key.
        X500Principal prevSubject;
        PublicKey     prevPublicKey;

        // Initialize 'prev' from anchor
        if (anchor.getTrustedCert() != null) {
            prevSubject = anchor.getTrustedCert().getSubjectX500Principal();
            prevPublicKey = anchor.getTrustedCert().getPublicKey();
        } else {
            prevSubject = anchor.getCA();
            prevPublicKey = anchor.getCAPublicKey();            
        }

        // Initialize CRL validator
        CrlPathValidator crlValidator = new CrlPathValidator(
                            validatorParams, path, anchor);

        // Do basic validation and extract public key to be used.
        if (DebugLog.isEnabled()) {
            log.debug("reversing entries in the cert path");
        }
            
        if (DebugLog.isEnabled()) {
            log.debug("basic certificate processing");
        }
        
        // The path list runs from the leaf to the anchor, so this walks from the last index down
        // to 0. Each certificate is checked against the name and key of the one processed just
        // before it. With an empty path the loop does not run and the anchor's own key is
        // returned.
        for (int i = certCount; --i >= 0; ) {

            // Get the certificate to be processed
            X509Certificate cert = (X509Certificate) certs.get(i);

            if (DebugLog.isEnabled()) {
                log.debug("-----------------------------------------------");
                log.debug("verifying current certificate, "
                   + "SubjectX500Principal: "
                   + cert.getSubjectX500Principal());
            }

            // MD2 is only OK for a trust anchor
            if ("1.2.840.113549.1.1.2".equalsIgnoreCase(cert.getSigAlgOID())) {
                // This throws instead of returning null, so one such certificate ends validate at
                // once and no other anchor is tried. The trust anchor itself is never in this
                // list, so it is not affected.
                throw new CertPathValidatorException(
                        "MD2 signature only allowed for a Trust Anchor");
            }

            // Check the signature
            try {
                if (DebugLog.isEnabled()) {
                    log.debug("verifying public key");
                }        
                // Failures here and below return null, which makes validate move on to the next
                // anchor. failReason keeps only the most recent message.
                cert.verify(prevPublicKey);
                if (DebugLog.isEnabled()) {
                    log.debug("public key verified");
                }        
            } catch (GeneralSecurityException e) {
                failReason = e.getMessage();
                return null;
            }

            // Check the validity
            try {
                if (DebugLog.isEnabled()) {
                    log.debug("checking validity, current time " + date);
                }
                // date is set once per validate call, from the parameters or the current time, and
                // is shared by every anchor attempt.
                cert.checkValidity(date);
                if (DebugLog.isEnabled()) {
                    log.debug("time verified");
                }
            } catch (GeneralSecurityException e) {
                failReason = VALIDITY_FAILURE_PREFIX + e.getMessage();
                return null;
            }

            // Check name chaining
            if (DebugLog.isEnabled()) {
                log.debug("checking name chaining");
            }        

            // The issuer must equal the previous subject exactly as X500Principal values. Any
            // mismatch rejects the chain for this anchor.
            if (!cert.getIssuerX500Principal().equals(prevSubject)) {
                failReason = NAME_CHAINING_FAILED;
                return null;
            }

            if (DebugLog.isEnabled()) {
                log.debug("name chaining verified");
            }        

            if (validatorParams.isRevocationEnabled()) {
                if (DebugLog.isEnabled()) {
                    log.debug("checking revocation status");
                }        
                // The issuer's key is passed before prevPublicKey advances, so the CRL check uses
                // the key of the certificate's signer.
                CrlPathValidator.CrlResult crlResult =
                        crlValidator.checkRevocation(cert, prevPublicKey);
                if (!crlResult.valid) {
                    failReason = crlResult.message;
                    return null;
                }
                if (DebugLog.isEnabled()) {
                    log.debug("revocation status verified");        
                }
            }

            // advance to the next certificate.
            if (DebugLog.isEnabled()) {
                log.debug("Preparing for next certificate..");
            }        

            try {
                // The next certificate is verified with this key. A DSA key without parameters
                // takes them from the issuer's key.
                prevPublicKey = inheritDsaParams(cert.getPublicKey(),
                                                 prevPublicKey);
            } catch (GeneralSecurityException e) {

                // Retry with the key of an extended certificate; any
                // other failure rejects the chain for this anchor.
                try {
                    // A plain certificate rethrows e. The outer catch turns that into
                    // INHERITED_PARAMS_FAILED, the same result as a failed retry.
                    if (!(cert instanceof ExtendedCertificate)) {
                        throw e;
                    }
                    prevPublicKey = inheritDsaParams(
                        ExtendedCertificate.CertConverter.toPublicKey(
                            ((ExtendedCertificate)cert)),
                        prevPublicKey);
                } catch (GeneralSecurityException e2) {
                    failReason = INHERITED_PARAMS_FAILED;
                    return null;
                }
            }
            // This subject becomes the issuer name required of the next certificate toward the
            // leaf.
            prevSubject = cert.getSubjectX500Principal();
        }
        // After the loop this is the leaf's key, with inherited DSA parameters if it had none of
        // its own.
        return prevPublicKey;
    }

    /**
     * Verifies a certificate chain.
     * 
     * @param path       the X509 certificate path
     * @param params     the parameters
     * @return           the validation result
     * @throws           InvalidAlgorithmParameterException - 
     *                      if the specified parameters do not match 
     *                      those expected by the generation algorithm.
     * @throws           CertPathValidatorException - if any error is 
     *                      encountered during validation.
     * 
     * @see  X509V1ValidatorResult 
     */
    @Override
    public CertPathValidatorResult validate(CertPath path, CertPathParameters params)
        throws InvalidAlgorithmParameterException, CertPathValidatorException {

        // validate parameters
        if (!path.getType().equals("X.509")) {
            throw new CertPathValidatorException(
                "Cert path must be a X.509 cert path");
        }
        
        if (!(params instanceof X509V1ValidatorParameters)) {
            throw new InvalidAlgorithmParameterException(
                "Parameters must be X509V1ValidatorParameters");
        }

        validatorParams = (X509V1ValidatorParameters) params;
        date = validatorParams.getDate();

        if (date == null) {
            date = new Date();
        }
        
        certs = path.getCertificates();
        certCount = certs.size();
        failReason = null;

        // Get the set of trust anchors
        Set<TrustAnchor> trustAnchors;
        // An empty path tries every configured anchor. Otherwise only anchors matched to the
        // certificate nearest the anchor end are tried.
        if (certCount == 0) {
            trustAnchors = validatorParams.getTrustAnchors();
        } else {
            // Use the end of the chain to find possible starting anchors.
            trustAnchors = CertUtils.findTrustAnchors(
                                (X509Certificate)certs.get(certs.size()-1),
                                validatorParams.getTrustAnchors());
        }

        if (DebugLog.isEnabled()) {
            log.debug("getting the set of trust anchors and attempting to validate the path");
            log.debug("Number of trust anchors: " + trustAnchors.size());
        }

        // Attempt to validate the path for each trust anchor
        for (TrustAnchor anchor : trustAnchors) {
            PublicKey pubKey;

            if (DebugLog.isEnabled()) {
                log.debug("Validating path for trust anchor: " + anchor);
            }
            
            pubKey = verifyChain(anchor, path);

            if (pubKey != null) {
                if (DebugLog.isEnabled()) {
                    log.debug("Validation passed for trust anchor");
                    log.debug("_______________________________________________");
                }
                
                // The first anchor that verifies wins, so with several valid anchors the set's
                // iteration order picks the one reported.
                return new X509V1ValidatorResult(anchor,pubKey);
            }
        }

        // not validated
        if (failReason == null) {
            // This is reached when no attempt recorded a reason, for example when there were no
            // candidate anchors.
            failReason = "Could not validate path.";
        }
        
        throw new CertPathValidatorException(failReason);
    }
}
