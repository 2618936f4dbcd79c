/*
 * Connects the JCA CertPathValidatorSpi to the path validation in PathValidatorBase. Each
 * engineValidate call builds a fresh validator from the stored provider context and CRL sources,
 * with no preset CRL, so no validation state carries over between calls. An ASN.1 decoding failure
 * surfaces as a CertPathValidatorException whose cause is a CertificateParsingException with a
 * fixed message; other exceptions from validate pass through unchanged.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertificateParsingException;
import java.util.List;

public class PkixCertPathValidator extends CertPathValidatorSpi
{
   private final ProviderContext context;
   private final List<Capability> crlSources;
   private final DebugLog debugLog;

   public PkixCertPathValidator(ProviderContext context, List<Capability> crlSources) {
      this.context = context;
      this.crlSources = crlSources;
      this.debugLog = new DebugLog();
   }

   @Override
   public CertPathValidatorResult engineValidate(CertPath certPath, CertPathParameters certPathParameters)
           throws InvalidAlgorithmParameterException, CertPathValidatorException
   {
      if (DebugLog.isEnabled()) {
         this.debugLog.log("PKIX Validator engineValidate()");
      }

      PathValidatorBase validator = new PathValidatorBase(this.context, this.crlSources, null);

      try {
         return validator.validate(certPath, certPathParameters);
      }
      catch (Asn1Exception e) {
         throw new CertPathValidatorException(new CertificateParsingException("Decoding a certificate or CRL extension failed during validation."));
      }
   }
}
