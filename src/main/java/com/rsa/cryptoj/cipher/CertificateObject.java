/*
 * Pairs one X509Certificate with its PKCS#15 certificate object, which the constructor builds at
 * once through the inherited buildCertificateObject with useAbstractId set to true. Because of
 * this, encoding problems surface as a CertificateEncodingException from the constructor and not
 * later from getPkcs15Object.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.List;

public final class CertificateObject extends PkcsObjectBuilder
{
   private Asn1Value2 pkcs15Object;
   private final X509Certificate certificate;

   public CertificateObject(X509Certificate certificate, String label, ProviderContext context, List<Capability> attrs)
         throws CertificateEncodingException
   {
      super(label, context, attrs);
      this.certificate = certificate;
      buildObject();
   }

   private void buildObject() throws CertificateEncodingException
   {
      pkcs15Object = buildCertificateObject(label, certificate, true);
   }

   public X509Certificate getCertificate()
   {
      return certificate;
   }

   public Asn1Value2 getPkcs15Object()
   {
      return pkcs15Object;
   }
}
