/*
 * Builds the PKCS#15 object that describes a certificate, taking identifiers from the
 * certificate's own extensions. buildCertificateObject combines these into one PKCS15Object: the
 * subject key identifier, the authority key identifier, issuer and serial number, validity dates
 * and the full certificate encoding. When the subject key identifier extension is absent, a hash
 * of the public key is used instead, computed with the options and attributes given to the
 * constructor. The creation time is recorded once, at construction.
 */
package com.rsa.cryptoj.cipher;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

public abstract class PkcsObjectBuilder
{
   private static final boolean[] NO_FLAGS = { false, false };
   public final List<Capability> attributes;
   private final Date creationDate;
   public String label;
   public ProviderContext options;

   public PkcsObjectBuilder(String label, ProviderContext options, List<Capability> attributes)
   {
      this.attributes = attributes;
      this.creationDate = new Date();
      this.label = label;
      this.options = options;
   }

   public Asn1Value2 buildCertificateObject(String label, X509Certificate certificate, boolean useAbstractId)
      throws CertificateEncodingException
   {
      byte[] keyId = keyIdentifier(certificate);
      Asn1Value2 subjectName = subjectName(certificate);
      byte[] authKeyId = authorityKeyIdentifier(certificate);
      // getBasicConstraints returns -1 for a non-CA certificate and the path length constraint
      // otherwise, so a CA with path length 0 still counts as a CA.
      boolean isCa = certificate.getBasicConstraints() >= 0;

      Asn1Value2 issuerAndSerial = Asn1Codec.build("IssuerAndSerialNumber",
            Asn1Codec.parse("Name", certificate.getIssuerX500Principal().getEncoded(), 0),
            certificate.getSerialNumber());
      // Issuer and serial number form credential identifier type 1, and the key identifier forms
      // type 2 when one is present.
      Asn1Value2 issuerAndSerialId = Asn1Codec.build("CredentialIdentifier", 1, issuerAndSerial);
      Asn1Value2 abstractId = null;

      if (keyId != null)
      {
         Asn1Value2 wrapped = Asn1Codec.build("Identifier", (Object) keyId);
         abstractId = Asn1Codec.build("CredentialIdentifier", 2, wrapped);
      }
      // With no key identifier, abstractId stays null and issuer and serial number stand alone in
      // the sequence.
      Asn1Value2 credentialId = Asn1Codec.build("CredentialIdentifierSequence",
            issuerAndSerialId, abstractId).implicit(Asn1Codec.contextTag(2));
      Asn1Value2 attrs = Asn1Codec.build("CommonCertificateAttributes",
            keyId, isCa, null, null, null,
            credentialId, useAbstractId, certificate.getNotBefore(),
            certificate.getNotAfter());
      Asn1Value2 content = Asn1Codec.parse("Certificate", certificate.getEncoded(), 0);
      // NO_FLAGS supplies two false flag bits for the common object attributes.
      Asn1Value2 commonAttrs = Asn1Codec.build("CommonObjectAttributes",
            label, NO_FLAGS, authKeyId, null, null);
      Asn1Value2 x509Attrs = Asn1Codec.build("X509CertificateAttributes",
            content.explicit(Asn1Codec.contextTag(0)), subjectName,
            Asn1Codec.parse("Name", certificate.getIssuerX500Principal().getEncoded(), 0)
            .explicit(Asn1Codec.contextTag(0)),
            certificate.getSerialNumber());

      return Asn1Codec.build("PKCS15Object", commonAttrs, attrs, null,
            x509Attrs.explicit(Asn1Codec.contextTag(1)));
   }

   public Asn1Value2 subjectName(X509Certificate certificate)
   {
      return Asn1Codec.parse("Name", certificate.getSubjectX500Principal().getEncoded(), 0);
   }

   public byte[] keyIdentifier(X509Certificate certificate)
   {
      byte[] ext = CertUtils.extensionValue(certificate,
            AlgorithmId.SUBJECT_KEY_IDENTIFIER);
      byte[] result;

      if (ext != null)
      {
         result = ((Asn1OctetString) Asn1Codec.parse("SubjectKeyIdentifier",
               ext)).value();
      }
      else
      {
         try
         {
            result = CertUtils.computeKeyHash(certificate.getPublicKey(),
                  options, attributes);
         }
         catch (NoSuchAlgorithmException e)
         {
            // Hashing failures become unchecked because the method declares no checked exception.
            throw new RuntimeException(e);
         }
      }

      return result;
   }

   public Date getCreationDate()
   {
      // A copy is returned so callers cannot change the stored creation time.
      return (Date) creationDate.clone();
   }

   public byte[] authorityKeyIdentifier(X509Certificate certificate)
   {
      byte[] ext = CertUtils.extensionValue(certificate,
            AlgorithmId.AUTHORITY_KEY_IDENTIFIER);

      if (ext != null)
      {
         Asn1Value2 keyId = Asn1Codec.parse("AuthorityKeyIdentifier", ext).componentByIdentifier("keyIdentifier");
         // An extension without a keyIdentifier field, for example one naming only the issuer,
         // also gives null.
         if (keyId != null)
            return ((Asn1OctetString) keyId).value();
      }

      return null;
   }

   public String getLabel()
   {
      return this.label;
   }
}
