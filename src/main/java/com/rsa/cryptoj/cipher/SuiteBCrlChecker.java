/*
 * Limits CRL revocation checking to CRLs that meet Suite B requirements, judged together with the
 * key that verified the CRL.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jcp.SuiteBChecker;
import com.rsa.jsafe.provider.CRLParameters;

import java.security.cert.CertPath;
import java.security.cert.PKIXParameters;
import java.security.cert.X509CRL;
import java.util.List;

public final class SuiteBCrlChecker extends CrlRevocationChecker
{
   public SuiteBCrlChecker(ProviderContext context, List<Capability> crlSources, PKIXParameters pkixParameters, CRLParameters revocationParameters, CertPath certPath, X509CRL crl)
   {
      super(context, crlSources, pkixParameters, revocationParameters, certPath, crl);
   }

   /**
    * Runs right after verifyCrlSignature in checkCrlSet, so signingKey is the key that just
    * verified this CRL; a false result leaves the CRL unused.
    */
   @Override
   public boolean isCrlAcceptable(X509CRL crl) {
      return SuiteBChecker.isSuiteBCompliant(crl, this.signingKey);
   }
}
