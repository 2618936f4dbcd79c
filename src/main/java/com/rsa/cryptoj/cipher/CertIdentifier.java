/*
 * Identifies one certificate, either by issuer name plus serial number or by subject key
 * identifier, and tests X.509 certificates against it. Each instance holds only one of the two
 * forms and leaves the other fields null. hasSubjectKeyId reports which form is present, and
 * matches and toString branch on that same null test. The key identifier passes through
 * ByteArrayUtil.copy on the way in and on the way out.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public final class CertIdentifier {
   private final X500Principal issuer;
   private final BigInteger serialNumber;
   private final byte[] subjectKeyId;

   public CertIdentifier(X500Principal issuer, BigInteger serialNumber) {
      this.issuer = issuer;
      this.serialNumber = serialNumber;
      this.subjectKeyId = null;
   }

   public CertIdentifier(byte[] subjectKeyId) {
      this.subjectKeyId = ByteArrayUtil.copy(subjectKeyId);
      this.issuer = null;
      this.serialNumber = null;
   }

   public boolean hasSubjectKeyId() {
      return this.subjectKeyId != null;
   }

   /**
    * In key-identifier form a certificate matches only when its extension carries the same bytes.
    * In issuer/serial form both the issuer principal and the serial number must be equal, and the
    * issuer is checked first.
    */
   public boolean matches(X509Certificate certificate) {
      boolean result;
      if(this.subjectKeyId != null) {
         byte[] keyId = certificate.getExtensionValue(AlgorithmId.SUBJECT_KEY_IDENTIFIER.toString());
         // A certificate without a subject key identifier extension can never match an identifier
         // of this form.
         if(keyId == null) {
            return false;
         }
         // getExtensionValue returns the extension value still wrapped in a DER OCTET STRING. The
         // bytes are therefore unwrapped twice, first that outer string and then the inner
         // KeyIdentifier OCTET STRING, before the byte-for-byte comparison.
         keyId = ((Asn1OctetString)Asn1Codec.decode("SubjectKeyIdentifier", keyId)).getContents();
         Asn1OctetString keyIdentifier = (Asn1OctetString)Asn1Codec.decode("KeyIdentifier", keyId);
         byte[] ownKeyId = this.subjectKeyId;
         keyId = keyIdentifier.getContents();
         result = BooleanArrays.areEqual(ownKeyId, keyId);
      } else {
         X500Principal ownIssuer = this.issuer;
         X500Principal certIssuer = certificate.getIssuerX500Principal();
         if(ownIssuer.equals(certIssuer)) {
            BigInteger ownSerial = this.serialNumber;
            BigInteger certSerial = certificate.getSerialNumber();
            result = ownSerial.equals(certSerial);
         } else {
            result = false;
         }
      }

      return result;
   }

   public byte[] getSubjectKeyId() {
      return ByteArrayUtil.copy(this.subjectKeyId);
   }

   public BigInteger getSerialNumber() {
      return this.serialNumber;
   }

   public X500Principal getIssuer() {
      return this.issuer;
   }

   @Override
   public String toString() {
      // The key-identifier form prints its label, a line break and a hex dump. The other form
      // prints "Issuer: <name>, serial No: <number>".
      byte[] subjectKeyId = this.subjectKeyId;
      String text;
      if(subjectKeyId != null) {
         HexDump dump = new HexDump(subjectKeyId);
         StringBuilder keyIdBuilder = TextHelper.newBuilder("Subject key identifier: \n");
         keyIdBuilder.append(dump.toString());
         text = keyIdBuilder.toString();
      } else {
         StringBuilder issuerBuilder = TextHelper.newBuilder("Issuer: ");
         issuerBuilder.append(this.issuer);
         issuerBuilder.append(", serial No: ");
         issuerBuilder.append(this.serialNumber);
         text = issuerBuilder.toString();
      }

      return text;
   }
}
