/*
 * Applies Suite B TLS rules on top of common path validation: full checks at step 0, a lighter
 * check at step 1 and none at other steps. Revocation checking uses SuiteBCrlChecker. Certificates
 * are first brought into ExtendedCertificate form, and their DER encoding is reparsed when needed.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.provider.CRLParameters;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

public class SuiteBTlsPathValidator extends PathValidatorBase
{
   public SuiteBTlsPathValidator(ProviderContext context, List<Capability> crlSources, X509CRL crl) {
      super(context, crlSources, crl);
   }

   /**
    * Any failure to encode or reparse the certificate is reported as a CertPathValidatorException.
    */
   private ExtendedCertificate toSuiteBCertificate(X509Certificate certificate) throws CertPathValidatorException {
      try {
         return certificate instanceof ExtendedCertificate
                ? (ExtendedCertificate)certificate
                : CertificateParserFactory.parse(ByteBuffer.wrap(certificate.getEncoded())); } catch (Exception e) {
         throw new CertPathValidatorException("Unable to check certificate for SuiteB compliance.", e); }
   }

   @Override
   public CrlRevocationChecker newRevocationChecker(CertPath certPath, CRLParameters params) {
      return new SuiteBCrlChecker(this.context, this.crlSources, this.pkixParameters, params, certPath, this.crl);
   }

   @Override
   public boolean checkStep(int step) throws CertPathValidatorException {
      // Step 0 requires, in order, a signature that checks out against the issuer key, an EC Suite
      // B certificate view, and a curve order check of the certificate key against the issuer key;
      // the first failure returns false.
      if (step == 0) {
         try {
            ExtendedCertificate cert = this.toSuiteBCertificate(this.currentCertificate);
            return !SuiteBChecker2.checkSignature(cert, this.issuerKey) || !SuiteBChecker2.isEcSuiteBCertView(cert) ? false : SuiteBChecker2.checkCurveOrder(cert.getPublicKey(), this.issuerKey);
         }
         catch (InvalidKeyException e) {
            // Raised when a key is not an EC public key.
            throw new CertPathValidatorException("Unsupported PublicKey object: must be instance of java.security.ECPublicKey", e);
         }
      }
      else {
         // Step 1 requires only the EC Suite B certificate view; every other step passes.
         return step == 1 ? SuiteBChecker2.isEcSuiteBCertView(this.toSuiteBCertificate(this.currentCertificate)) : true;
      }
   }
}
