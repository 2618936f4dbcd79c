/*
 * Adds Suite B requirements to common path validation: each step checks the current certificate
 * against its issuer key, and revocation checking uses SuiteBCrlChecker.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jcp.SuiteBChecker;
import com.rsa.jsafe.provider.CRLParameters;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.X509CRL;
import java.util.List;

public class SuiteBPathValidator extends PathValidatorBase
{
   public SuiteBPathValidator(ProviderContext context, List<Capability> crlSources, X509CRL crl) {
      super(context, crlSources, crl);
   }

   @Override
   public CrlRevocationChecker newRevocationChecker(CertPath certPath, CRLParameters params) {
      return new SuiteBCrlChecker(this.context, this.crlSources, this.pkixParameters, params, certPath, this.crl);
   }

   /**
    * The step number is ignored, so every certificate gets the same compliance check with its
    * issuer's key.
    */
   @Override
   public boolean checkStep(int step) throws CertPathValidatorException {
      return SuiteBChecker.isSuiteBCompliant(this.currentCertificate, this.issuerKey);
   }
}
