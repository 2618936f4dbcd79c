/*
 * Turns a stored certificate entry into an X509Certificate through one of two shared, stateless
 * loaders. plainLoader parses the entry's encoded bytes directly. encryptedLoader first decrypts
 * the entry with the password through the inherited decryptContent and then parses the plaintext.
 * Both parse through a PathContext built from the provider context and the capability list.
 */
package com.rsa.cryptoj.cipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.List;

public abstract class CertificateLoader extends ContentDecryptor
{
   public static final CertificateLoader plainLoader;
   public static final CertificateLoader encryptedLoader;

   public abstract X509Certificate loadCertificate(Asn1Value2 certEntry, char[] pkcsPassword, ProviderContext context, List<Capability> attributes) throws IOException;

   public static class EncryptedLoader extends CertificateLoader
   {
      private EncryptedLoader()
      {
      }

      @Override
      public X509Certificate loadCertificate(Asn1Value2 certEntry, char[] pkcsPassword, ProviderContext context,
            List<Capability> attributes) throws IOException
      {
         PathContext ctx = new PathContext(context, attributes);
         byte[] certData = decryptContent(pkcsPassword, context, certEntry);

         // A null decryption result gives a null certificate instead of an exception.
         if (certData != null)
         {
            ByteArrayInputStream stream = new ByteArrayInputStream(certData);

            return (X509Certificate) ctx.engineGenerateCertificate(stream);
         }
         else
         {
            return null;
         }
      }
   }

   public static class PlainLoader extends CertificateLoader
   {
      private PlainLoader()
      {
      }

      @Override
      public X509Certificate loadCertificate(Asn1Value2 certEntry, char[] pkcsPassword, ProviderContext context,
            List<Capability> attributes)
      {
         PathContext ctx = new PathContext(context, attributes);
         // The password is ignored here, and the entry must be an EncodedValue or the cast fails.
         ByteArrayInputStream stream = new ByteArrayInputStream(((EncodedValue) certEntry).bytes());

         return (X509Certificate) ctx.engineGenerateCertificate(stream);
      }
   }

   static
   {
      plainLoader = new PlainLoader();
      encryptedLoader = new EncryptedLoader();
   }
}
