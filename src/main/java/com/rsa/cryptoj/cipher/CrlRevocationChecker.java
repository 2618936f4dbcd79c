/*
 * Decides whether one X.509 certificate is revoked by examining CRLs. validate walks each entry of
 * the certificate's CRL distribution points extension, then makes one final pass with no
 * distribution point. Each pass calls checkCrls, which picks the CRL issuer and fetches CRLs with
 * that issuer name, and then checkCrlSet, which filters those CRLs by freshness, scope, reasons,
 * signature and acceptability before reading the revocation entry. One ReasonMask is shared by all
 * passes and records which revocation reasons usable CRLs have covered; once all nine are covered,
 * the status is good. statusDetail and signingKey are instance fields rewritten for each CRL
 * examined.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.provider.CRLParameters;
import com.rsa.jsafe.provider.ProviderLookup;
import com.rsa.jsafe.provider.RevocationParameters;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public class CrlRevocationChecker implements OcspResponseChecker
{
   /**
    * Key usage pattern for the CRL issuer's certificate: only index 6, cRLSign, is required, since
    * X509CertSelector treats false entries as not required.
    */
   private static final boolean[] CRL_SIGN_KEY_USAGE = new boolean[] {
           false, false, false, false, false, false, true
   };
   /**
    * Returned by the checking methods when no revocation was found, including when a CRL entry
    * carries removeFromCRL.
    */
   public static final int NO_REASON = -1;
   public static final String REVOKED_MESSAGE_PREFIX = "Certificate has been revoked: reason ";

   private static final int UNSPECIFIED_REASON = 0;
   private static final int REMOVE_FROM_CRL_REASON = 8;

   private static final String SUITE_B_NONCOMPLIANT_MESSAGE = "CRL was not SuiteB compliant.";
   private static final String PATH_VALIDATION_FAILED_MESSAGE = "CRL path validation failed.";
   private static final String CRL_OUTDATED_MESSAGE = "CRL was outdated.";

   /**
    * Key used for the most recent CRL signature check; verifyCrlSignature sets it before
    * isCrlAcceptable runs, and SuiteBCrlChecker reads it there.
    */
   public PublicKey signingKey;
   /**
    * Explains why the last CRL examined could not be used and is appended to the unknown-status
    * message; it is cleared when a CRL is skipped for scope or reasons.
    */
   private String statusDetail = "";
   public final ProviderContext context;
   public final List<Capability> crlSources;
   public final RevocationParameters revocationParameters;
   private final PKIXParameters pkixParameters;
   private final CertPath certPath;
   /**
    * A CRL that verifyCrlSignature accepts without checking its signature; when null, no CRL
    * equals it.
    */
   private final X509CRL crl;

   public CrlRevocationChecker(
         ProviderContext context,
         List<Capability> crlSources,
         PKIXParameters pkixParameters,
         RevocationParameters revocationParameters,
         CertPath certPath,
         X509CRL crl)
   {
      this.pkixParameters = pkixParameters;
      this.revocationParameters = revocationParameters;
      this.context = context;
      this.crlSources = crlSources;
      this.certPath = certPath;
      this.crl = crl;
   }

   private int getRevocationReason(X509CRL crl, X509Certificate cert, boolean indirect)
   {
      // An indirect CRL can list certificates from several issuers, so the entry is looked up by
      // the whole certificate; a direct CRL is searched by serial number alone.
      X509CRLEntry revokedEntry = indirect ? crl.getRevokedCertificate(cert) : crl.getRevokedCertificate(cert.getSerialNumber());
      int reason = NO_REASON;
      if (revokedEntry == null) {
         return reason;
      }
      else {
         Enumerated code = (Enumerated)CertUtils.getExtensionValue(revokedEntry, AlgorithmId.CRL_REASON_CODE);
         // A missing reason code extension counts as unspecified (0), and removeFromCRL (8) means
         // the entry no longer revokes, so it maps to NO_REASON. Example: an entry with
         // keyCompromise yields 1.
         reason = code == null ? 0 : code.toInt();
         if (reason == 8) {
            reason = NO_REASON;
         }
         return reason;
      }
   }

   /**
    * Builds the set of reasons one CRL may answer for. It is the intersection of the issuing
    * distribution point's onlySomeReasons and the certificate distribution point's reasons, or
    * whichever one is present, or all nine reasons when neither is. Example: onlySomeReasons {1,2}
    * and reasons {2,3} give {2}.
    */
   private ReasonMask combineReasonMasks(Asn1Value2 points, Asn1Value2 distPoint)
   {
      UniqueIdentifier points_mask = points == null ? null : (UniqueIdentifier)points.getField("onlySomeReasons");
      UniqueIdentifier cert_mask = distPoint == null ? null : (UniqueIdentifier)distPoint.getField("reasons");
      ReasonMask mask;
      if (points_mask != null && cert_mask != null) {
         mask = new ReasonMask(points_mask.getBits());
         mask.intersectWith(new ReasonMask(cert_mask.getBits()));
      }
      else if (points_mask != null) {
         mask = new ReasonMask(points_mask.getBits());
      }
      else if (cert_mask != null) {
         mask = new ReasonMask(cert_mask.getBits());
      }
      else {
         mask = new ReasonMask();
      }

      return mask;
   }

   /**
    * Builds a certification path from the given trust anchor to a certificate that can sign this
    * CRL. That certificate's subject must equal the CRL issuer name, it must assert cRLSign, and
    * its subject key identifier must equal the CRL's authority key identifier. The public key of
    * the resulting path is the key the CRL is then verified with.
    */
   private PKIXCertPathBuilderResult buildCrlIssuerPath(X509CRL crl, TrustAnchor trustAnchor)
         throws IOException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, CertPathBuilderException
   {
      X509CertSelector crlIssuerSelector = new X509CertSelector();
      crlIssuerSelector.setSubject(crl.getIssuerX500Principal().getEncoded());
      crlIssuerSelector.setKeyUsage(CRL_SIGN_KEY_USAGE);
      crlIssuerSelector.setSubjectKeyIdentifier(CertUtils.getAuthorityKeyId(crl));
      Set<TrustAnchor> anchors = new HashSet<>();
      anchors.add(trustAnchor);
      PKIXBuilderParameters params = new PKIXBuilderParameters(anchors, crlIssuerSelector);
      params.setTargetCertConstraints(crlIssuerSelector);
      params.setCertStores(this.pkixParameters.getCertStores());
      // Certificates of the path under validation are added as an extra store, so CA certificates
      // from that path can serve as the CRL issuer or as links in its chain.
      params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(this.certPath.getCertificates()), ProviderLookup.getProvider(this.context, ProviderIds.DEFAULT_PROVIDER)));
      CertPathBuilderBase certBuilder = new CertPathBuilderBase(this.context, this.crlSources, crl);
      // A failure to build the path propagates to verifyCrlSignature, which reports it as false.
      return (PKIXCertPathBuilderResult) certBuilder.engineBuild(params);
   }

   /**
    * revocationParameters must be a CRLParameters instance. A store failure becomes an
    * InvalidAlgorithmParameterException with the same message.
    */
   private Set<X509CRL> fetchCrls(X509CRLSelector crlSelector) throws InvalidAlgorithmParameterException
   {
      try {
         return (Set) ((CRLParameters)this.revocationParameters).getCRLs(crlSelector);
      }
      catch (CertStoreException e) {
         throw new InvalidAlgorithmParameterException(e.getMessage());
      }
   }

   private void resetStatusDetail()
   {
      this.statusDetail = "";
   }

   /**
    * True when there is no certificate to compare, or when the CRL's authority key identifier
    * equals the certificate's subject key identifier bytes. Arrays.equals treats two nulls as
    * equal, so a CRL and certificate that both lack the identifier also match.
    */
   private boolean matchesKeyIdentifier(X509CRL crl, X509Certificate cert)
   {
      if (cert == null) {
         return true;
      }
      else {
         byte[] crl_authkeyid = CertUtils.getAuthorityKeyId(crl);
         byte[] cert_subjkeyid = CertUtils.getExtensionBytes(cert, AlgorithmId.SUBJECT_KEY_IDENTIFIER);
         return Arrays.equals(crl_authkeyid, cert_subjkeyid);
      }
   }

   /**
    * Returns true when the CRL's signature verifies with a key from its issuer. For a direct CRL
    * whose key identifier matches the next certificate in the path, the caller's publicKey is used
    * after a cRLSign check. Otherwise a separate path to the CRL issuer is built, and that path's
    * key is used. Any security or IO failure yields false.
    */
   private boolean verifyCrlSignature(X509CRL crl, boolean indirect, PublicKey publicKey, X509Certificate currentCert, TrustAnchor trustAnchor)
   {
      // The CRL this checker was constructed with is accepted at once, and signingKey is left
      // unchanged.
      if (crl.equals(this.crl)) {
         return true;
      }
      else {
         try {
            // Set first, so that the direct branch keeps the caller's key both for verify and for
            // isCrlAcceptable.
            this.signingKey = publicKey;
            if (!indirect && currentCert != null && this.matchesKeyIdentifier(crl, currentCert)) {
               // bit 6 of the key usage is cRLSign
               boolean[] keyUsage = currentCert.getKeyUsage();
               // A certificate without a key usage extension may sign CRLs; a certificate with the
               // extension must assert cRLSign.
               if (keyUsage != null && !keyUsage[6]) {
                  return false;
               }
            }
            else {
               PKIXCertPathBuilderResult result = this.buildCrlIssuerPath(crl, trustAnchor);
               this.signingKey = result.getPublicKey();
            }

            // A signature provider named in the PKIX parameters is used when one is set; otherwise
            // X509CRL.verify chooses the provider itself.
            if (this.pkixParameters.getSigProvider() != null) {
               crl.verify(this.signingKey, this.pkixParameters.getSigProvider());
            }
            else {
               crl.verify(this.signingKey);
            }

            return true;
         }
         catch (GeneralSecurityException | IOException e) {
            return false;
         }
      }
   }

   /**
    * Compares a CRL's issuing distribution point name with the certificate's distribution point
    * name. Kind 0 holds a list of general names and is compared element by element. Kind 1 is
    * turned into a directory name through CertUtils.resolveDirectoryName, using the certificate
    * issuer. For mixed kinds, the names match when a directoryName (GeneralName type 4) entry of
    * the list equals the resolved name. Two kind-1 values must be equal as values. Any other
    * combination does not match.
    */
   private boolean namesMatch(X500Principal certIssuer, Asn1Value2 scopeIssuer, Asn1Value2 certDistPoint)
   {
      int type_scope = Asn1Codec.kindOf(scopeIssuer.getType().getTagNumber());
      int type_cert = Asn1Codec.kindOf(certDistPoint.getType().getTagNumber());
      GeneralName scope_name;
      if (type_scope == 0 && type_cert == 0) {
         for (int i = 0; i < scopeIssuer.size(); ++i) {
            scope_name = new GeneralName(scopeIssuer.getElement(i));

            for (int j = 0; j < certDistPoint.size(); ++j) {
               if (scope_name.equals(new GeneralName(certDistPoint.getElement(j)))) {
                  return true;
               }
            }
         }
      }
      else if (type_scope == 1 && type_cert == 0) {
         X500Principal directoryName = CertUtils.resolveDirectoryName(certIssuer, scopeIssuer);

         for (int i = 0; i < certDistPoint.size(); ++i) {
            scope_name = new GeneralName(certDistPoint.getElement(i));
            if (scope_name.getType() == 4 && scope_name.getName().equals(directoryName)) {
               return true;
            }
         }
      }
      else if (type_scope == 0 && type_cert == 1) {
         X500Principal directoryName = CertUtils.resolveDirectoryName(certIssuer, certDistPoint);

         for (int i = 0; i < scopeIssuer.size(); ++i) {
            scope_name = new GeneralName(scopeIssuer.getElement(i));
            if (scope_name.getType() == 4 && scope_name.getName().equals(directoryName)) {
               return true;
            }
         }
      }
      else if (type_scope == 1 && type_cert == 1) {
         if (scopeIssuer.equals(certDistPoint)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Used when the certificate has no distribution point name. The CRL's distribution point name
    * must name the certificate issuer, either as a resolved name or as a directoryName entry, or
    * must contain one of the names CertUtils.getGeneralNames reports for the certificate.
    */
   private boolean issuerMatchesNames(X500Principal certIssuer, Asn1Value2 scopeIssuer, X509Certificate cert)
   {
      GeneralName scope_name;
      if (Asn1Codec.kindOf(scopeIssuer.getType().getTagNumber()) != 0) {
         X500Principal directoryName = CertUtils.resolveDirectoryName(certIssuer, scopeIssuer);
         if (directoryName.equals(cert.getIssuerX500Principal())) {
            return true;
         }
      }
      else {
         for (int i = 0; i < scopeIssuer.size(); ++i) {
            scope_name = new GeneralName(scopeIssuer.getElement(i));
            if (scope_name.getType() == 4 && cert.getIssuerX500Principal().equals(scope_name.getName())) {
               return true;
            }

            if (CertUtils.getGeneralNames(cert, false).contains(scope_name)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Applies the CRL's issuing distribution point extension (scopeIssuer, null when absent) to
    * decide whether this CRL may answer for the certificate. An indirect lookup needs that
    * extension with indirectCRL set to true. Without the extension, the CRL covers any
    * certificate. With it, the distribution point names must match, and the onlyContains flags
    * must admit this kind of certificate.
    */
   private boolean scopeCoversCertificate(X500Principal certIssuer, Asn1Value2 scopeIssuer, boolean indirect, X509Certificate cert, Asn1Value2 dp)
   {
      if (indirect) {
         if (scopeIssuer == null) {
            return false;
         }

         AsnBoolean boolValue = (AsnBoolean)scopeIssuer.getField("indirectCRL");
         if (boolValue == null || !boolValue.booleanValue()) {
            return false;
         }
      }

      if (scopeIssuer == null) {
         return true;
      }
      else {
         Asn1Value2 scopeDistPoint = scopeIssuer.getField("distributionPoint");
         if (scopeDistPoint != null) {
            if (dp == null) {
               if (!this.issuerMatchesNames(certIssuer, scopeDistPoint, cert)) {
                  return false;
               }
            }
            else {
               Asn1Value2 certDistPoint = dp.getField("distributionPoint");
               if (certDistPoint != null) {
                  if (!this.namesMatch(certIssuer, scopeDistPoint, certDistPoint)) {
                     return false;
                  }
               }
               else if (!this.issuerMatchesNames(certIssuer, scopeDistPoint, cert)) {
                  return false;
               }
            }
         }

         AsnBoolean boolValue = (AsnBoolean)scopeIssuer.getField("onlyContainsUserCerts");
         // getBasicConstraints returns -1 for a non-CA certificate, so a user-only CRL rejects CA
         // certificates, and the CA-only test below rejects end-entity certificates.
         if (boolValue != null && boolValue.booleanValue() && cert.getBasicConstraints() != -1) {
            return false;
         }
         else {
            boolValue = (AsnBoolean)scopeIssuer.getField("onlyContainsCACerts");
            if (boolValue != null && boolValue.booleanValue() && cert.getBasicConstraints() == -1) {
               return false;
            }
            else {
               boolValue = (AsnBoolean)scopeIssuer.getField("onlyContainsAttributeCerts");
               // A CRL that only covers attribute certificates never covers this X.509 public key
               // certificate.
               return boolValue == null || !boolValue.booleanValue();
            }
         }
      }
   }

   /**
    * Returns the certificate that follows the given one in the path, which in a CertPath is its
    * issuer, or null when the given certificate is last.
    */
   private X509Certificate getNextCertificate(X509Certificate certificate)
   {
      List<? extends Certificate> certs = this.certPath.getCertificates();
      X509Certificate next = null;
      int index = certs.indexOf(certificate);
      if (index != certs.size() - 1) {
         next = (X509Certificate)certs.get(index + 1);
      }

      return next;
   }

   /**
    * Chooses the CRL issuer for one distribution point: the cRLIssuer field when dp has one, which
    * makes the lookup indirect, and otherwise the certificate issuer. It then fetches CRLs with
    * that issuer name and passes them to checkCrlSet. Returns a revocation reason code or
    * NO_REASON, and updates mask in place.
    */
   public int checkCrls(X509Certificate cert, CrlRevocationChecker.ReasonMask mask, Asn1Value2 dp, PublicKey publicKey, TrustAnchor trustAnchor, Date currentTime)
         throws InvalidAlgorithmParameterException
   {
      X500Principal crlIssuer = null;
      boolean indirect = false;
      Asn1Value2 temp;
      if (dp != null && (temp = dp.getField("cRLIssuer")) != null)
      {
         crlIssuer = CertUtils.extractCrlIssuer(temp);
         if (crlIssuer == null) {
            // An unusable cRLIssuer leaves the status unknown with this detail; the code does not
            // fall back to the certificate issuer.
            this.statusDetail = "CRLDistributionPoints extension does not contain a CRLIssuer";
            return -1;
         }

         indirect = true;
      }
      else {
         crlIssuer = cert.getIssuerX500Principal();
      }

      X509CRLSelector selector = new X509CRLSelector();

      try {
         // The issuer name is added in DER form, and the selector matches CRLs whose issuer equals
         // it.
         selector.addIssuerName(crlIssuer.getEncoded());
      }
      catch (IOException e) {
         throw new Error();
      }

      return this.checkCrlSet(cert, mask, dp, publicKey, trustAnchor, indirect, crlIssuer, this.fetchCrls(selector), currentTime);
   }

   /**
    * Examines CRLs one at a time until one revokes the certificate, the mask covers all reasons,
    * or the set runs out. Each CRL must be current at currentTime, cover the certificate, add a
    * reason not yet in mask, verify, and pass isCrlAcceptable. A CRL that fails a step is skipped,
    * and statusDetail records why. Returns the first revocation reason found, or NO_REASON.
    */
   public int checkCrlSet(X509Certificate cert, CrlRevocationChecker.ReasonMask mask, Asn1Value2 dp, PublicKey publicKey, TrustAnchor trustAnchor, boolean indirect, X500Principal crlIssuer, Set<X509CRL> crls, Date currentTime)
   {
      if (crls.isEmpty()) {
         // With no CRLs the mask stays unchanged, so the status ends as unknown unless other
         // passes fill the mask.
         return -1;
      }
      else {
         int revoked_reason = -1;
         Iterator iter = crls.iterator();

         while(iter.hasNext() && !mask.isFull() && revoked_reason == -1)
         {
            X509CRL crl = (X509CRL)iter.next();
            Date next_update = crl.getNextUpdate();
            // A CRL without nextUpdate is never treated as outdated.
            if (next_update != null && next_update.before(currentTime)) {
               this.statusDetail = "CRL was outdated.";
            }
            else
            {
               Asn1Value2 points = CertUtils.getCrlExtension(crl, AlgorithmId.ISSUING_DISTRIBUTION_POINT);
               if (!this.scopeCoversCertificate(crlIssuer, points, indirect, cert, dp)) {
                  this.resetStatusDetail();
               }
               else
               {
                  ReasonMask mask_c = this.combineReasonMasks(points, dp);
                  // A CRL that could only vouch for reasons already covered adds nothing, so it is
                  // not verified. Example: with mask {0..5}, a mask_c of {2,3} is skipped, while
                  // {5,6} proceeds.
                  if (!mask.addsNewReasons(mask_c)) {
                     this.resetStatusDetail();
                  }
                  else
                  {
                     X509Certificate next_cert = this.getNextCertificate(cert);
                     // next_cert is null for the last certificate in the path, and a null value
                     // forces verifyCrlSignature to build an issuer path.
                     if (this.verifyCrlSignature(crl, indirect, publicKey, next_cert, trustAnchor))
                     {
                        if (this.isCrlAcceptable(crl))
                        {
                           revoked_reason = this.getRevocationReason(crl, cert, indirect);
                           // Reasons are credited when the CRL revokes or has no unsupported
                           // critical extension. A non-revoking CRL with such an extension neither
                           // revokes nor counts toward full coverage.
                           if (revoked_reason != -1 || !crl.hasUnsupportedCriticalExtension()) {
                              mask.unionWith(mask_c);
                           }
                        }
                        else
                        {
                           this.statusDetail = "CRL was not SuiteB compliant.";
                        }
                     }
                     else
                     {
                        this.statusDetail = "CRL path validation failed.";
                     }
                  }
               }
            }
         }

         return revoked_reason;
      }
   }

   /**
    * Runs the CRL checks once for every distribution point in the certificate's extension, sharing
    * one mask that starts empty, and then once with no distribution point. Status 1 means revoked,
    * and its message carries the reason name and the subject. Status 0 means every reason was
    * covered without a revocation. Status 2 means unknown and carries the last statusDetail. The
    * OCSP response supplies the key for direct CRLs and the trust anchor for CRL issuer paths.
    */
   @Override
   public ValidationResult validate(X509Certificate cert, OcspResponse ocspResponse, Date currentTime) throws InvalidAlgorithmParameterException {
      Asn1Value2 dps = CertUtils.getCertExtension(cert, AlgorithmId.CRL_DISTRIBUTION_POINTS);

      // A certificate without the extension skips the loop and goes straight to the final pass.
      int num_dps = dps == null ? 0 : dps.size();
      ReasonMask mask = new ReasonMask(new BitSet());
      for (int i = 0; i < num_dps; ++i) {
         int revoked_reason = this.checkCrls(cert, mask, dps.getElement(i), ocspResponse.getPublicKey(), ocspResponse.getTrustAnchor(), currentTime);
         if (revoked_reason != -1) {
            return new ValidationResult(1, new StringBuilder("Certificate has been revoked: reason ").append(CrlReasonStrings.REASON_NAMES.get(revoked_reason)).append(".").append(this.describeSubject(cert)).toString(), AlgorithmId.CRL_DISTRIBUTION_POINTS);
         }

         // Stops early once the distribution points checked so far cover every reason.
         if (mask.isFull()) {
            return new ValidationResult(0, null, AlgorithmId.CRL_DISTRIBUTION_POINTS);
         }
      }

      // The final pass uses the certificate issuer as CRL issuer with no distribution point, so
      // those CRLs are filtered only by their own issuing distribution point.
      int revoked_reason = this.checkCrls(cert, mask, null, ocspResponse.getPublicKey(), ocspResponse.getTrustAnchor(), currentTime);
      if (revoked_reason != -1) {
         return new ValidationResult(1, new StringBuilder("Certificate has been revoked: reason ").append(CrlReasonStrings.REASON_NAMES.get(revoked_reason)).append(".").append(this.describeSubject(cert)).toString(), AlgorithmId.CRL_DISTRIBUTION_POINTS);
      }
      else {
         return mask.isFull() ? new ValidationResult(0, null, AlgorithmId.CRL_DISTRIBUTION_POINTS) : new ValidationResult(2, new StringBuilder("Certificate revocation status unknown: ").append(this.statusDetail).append(this.describeSubject(cert)).toString(), AlgorithmId.CRL_DISTRIBUTION_POINTS);
      }
   }

   /**
    * The result starts with a space so that it can follow a message sentence directly.
    */
   public String describeSubject(X509Certificate cert) {
      return new StringBuilder(" Subject of Certificate: ").append(cert.getSubjectX500Principal().getName()).toString();
   }

   /**
    * Called after a CRL's signature has verified. This class accepts every CRL; a false result
    * leaves the CRL unused with a Suite B detail.
    */
   public boolean isCrlAcceptable(X509CRL crl) {
      return true;
   }

   /**
    * Set of CRL revocation reasons stored as bit indexes 0 to 8. The no-argument constructor means
    * all reasons, and the BitSet constructor copies the given bits.
    */
   public class ReasonMask {
      private final BitSet bits;
      private static final int ALL_REASON_BITS = 9;

      public ReasonMask() {
         this.bits = new BitSet(ALL_REASON_BITS);
         this.bits.set(0, ALL_REASON_BITS);
      }

      public ReasonMask(BitSet mask) {
         this.bits = (BitSet)mask.clone();
      }

      public void intersectWith(CrlRevocationChecker.ReasonMask other) {
         this.bits.and(other.bits);
      }

      /**
       * Full only when bits 0 through 8 are all set and no higher bit is set; length 9 and
       * cardinality 9 together prove both.
       */
      public boolean isFull() { return this.bits.length() == ALL_REASON_BITS && this.bits.cardinality() == ALL_REASON_BITS; }

      public void unionWith(CrlRevocationChecker.ReasonMask other) {
         this.bits.or(other.bits);
      }

      /**
       * True when other holds a bit this mask lacks; neither mask is changed.
       */
      public boolean addsNewReasons(CrlRevocationChecker.ReasonMask other) {
         BitSet added = (BitSet)this.bits.clone();
         added.or(other.bits);
         return !added.equals(this.bits);
      }
   }
}
