/*
 * Encrypts private keys for storage as password-protected attribute structures. forAlgorithm hands
 * out one shared, stateless encoder per algorithm family. encryptKey asks the subclass for the
 * key's extra info, its encoded key bytes and its attribute wrapper, and seals the key bytes in
 * EnvelopedData through encryptBytes. RSA keys are stored as RSAPrivateKeyObject with the modulus
 * bit length as extra info; DH, DSA and EC keys reuse the PKCS#8 private key field and carry their
 * algorithm parameters. encryptDescriptor encrypts an already encoded descriptor instead of a raw
 * key.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;
import com.rsa.jsafe.cms.ContentType;
import com.rsa.jsafe.cms.ParameterFactory;
import com.rsa.jsafe.cms.RecipientInfo;
import com.rsa.jsafe.provider.SensitiveData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyEncoder
{
   public static class EcEncoder extends GenericEncoder
   {
      private EcEncoder()
      {
         super();
      }

      @Override
      public Object decodeGenericKey(byte[] rawKey)
      {
         // The second ECPrivateKey component is the private key octet string; signum 1 reads it as
         // unsigned, so a leading byte 0x80 gives 128 rather than a negative number.
         Asn1Value2 key = Asn1Codec.parse("ECPrivateKey", rawKey);
         return new BigInteger(1, ((Asn1OctetString) key.componentAt(1)).value());
      }
   }

   public static class DsaEncoder extends GenericEncoder
   {
      private DsaEncoder()
      {
         super();
      }

      @Override
      public Asn1Value2 normalize(Asn1Value2 keyAlgParams)
      {
         EncodedValue alg = (EncodedValue) keyAlgParams;
         Asn1Value2 dssParams = Asn1Codec.parse("Dss-Parms", alg.bytes());
         // Dss-Parms lists p, q, g while DomainParameters lists p, g, q, hence the order 0, 2, 1;
         // the two nulls leave out the optional trailing fields.
         return Asn1Codec.build("DomainParameters",
               dssParams.componentAt(0),
               dssParams.componentAt(2),
               dssParams.componentAt(1),
               null, null);
      }
   }

   public static class GenericEncoder extends KeyEncoder
   {
      private GenericEncoder()
      {
      }

      /**
       * Parameters are stored unchanged unless a subclass reorders them, as DsaEncoder does.
       */
      public Asn1Value2 normalize(Asn1Value2 keyAlgParams)
      {
         return keyAlgParams;
      }

      @Override
      public Asn1Value2 wrapKeyAttributes(Asn1Value2 encryptedKey, Object additionalInfo)
      {
         // additionalInfo is the normalized parameter value from extractKeyInfo, placed in
         // ParamsAndOps with no operations.
         return Asn1Codec.build("OtherPrivateKeyAttributes", encryptedKey,
               Asn1Codec.build("ParamsAndOps", (Asn1Value2) additionalInfo, null));
      }

      public Object decodeGenericKey(byte[] keyBytes)
      {
         // Treats the key field as a DER INTEGER; EcEncoder overrides this because its field holds
         // an ECPrivateKey.
         return Asn1Codec.parse(IntegerType.INSTANCE, keyBytes);
      }

      @Override
      public String attributeName()
      {
         return "OtherPrivateKeyAttributes";
      }

      @Override
      public byte[] encodeKey(Object key)
      {
         byte[] encoded = ((Key) key).getEncoded();
         byte[] keyData = null;

         try
         {
            // Component 2 of PrivateKeyInfo is the privateKey octet string; only its contents, not
            // the whole PKCS#8 encoding, go into PrivateKeyObject.
            Asn1Value2 pki = Asn1Codec.parse("PrivateKeyInfo", encoded);
            keyData = ((Asn1OctetString) pki.componentAt(2)).value();
            Object keyValue = decodeGenericKey(keyData);
            Asn1Value2 keyObj = Asn1Codec.build("PrivateKeyObject", keyValue);
            return Asn1Codec.encode(keyObj);
         }
         finally
         {
            // Both copies of the key material are wiped even when parsing or encoding throws.
            SensitiveData.clear(keyData);
            SensitiveData.clear(encoded);
         }
      }

      @Override
      public Object extractKeyInfo(Object key)
      {
         // Component 1 of PrivateKeyInfo is the AlgorithmIdentifier, and component 1 of that is
         // the parameters.
         Asn1Value2 pki = Asn1Codec.parse("PrivateKeyInfo", ((Key) key).getEncoded());
         Asn1Value2 alg = pki.componentAt(1);
         Asn1Value2 params = alg.componentAt(1);
         return normalize(params);
      }
   }

   public static class RsaEncoder extends KeyEncoder
   {
      private RsaEncoder()
      {
      }

      @Override
      public Asn1Value2 wrapKeyAttributes(Asn1Value2 encryptedKey, Object additionalInfo)
      {
         // additionalInfo is the modulus bit length from extractKeyInfo.
         return Asn1Codec.build("PrivateRSAKeyAttributes", encryptedKey, additionalInfo, null);
      }

      @Override
      public String attributeName()
      {
         return "PrivateRSAKeyAttributes";
      }

      @Override
      public byte[] encodeKey(Object rawKey)
      {
         RSAPrivateCrtKey key = (RSAPrivateCrtKey) rawKey;
         Asn1Value2 rsaKey = null;

         byte[] keyEncoding = key.getEncoded();
         // A key whose getEncoded is null or empty gets the reduced form, which RsaDecoder later
         // rebuilds as a non-CRT RSAPrivateKeySpec.
         if (keyEncoding == null || keyEncoding.length == 0)
         {
            // Without an encoding only the modulus and the private exponent are stored.
            rsaKey = Asn1Codec.build("RSAPrivateKeyObject", key.getModulus(), null,
                  key.getPrivateExponent(), null, null, null, null, null);
         }
         else
         {
            rsaKey = Asn1Codec.build("RSAPrivateKeyObject", key.getModulus(),
                  key.getPublicExponent(), key.getPrivateExponent(),
                  key.getPrimeP(), key.getPrimeQ(),
                  key.getPrimeExponentP(), key.getPrimeExponentQ(),
                  key.getCrtCoefficient());
         }

         return Asn1Codec.encode(rsaKey);
      }

      @Override
      public Object extractKeyInfo(Object key)
      {
         RSAPrivateKey rsaKey = (RSAPrivateKey) key;
         BigInteger value = rsaKey.getModulus();

         // For example, a 2048-bit modulus gives 2048, boxed as an Integer.
         return value.bitLength();
      }
   }

   /**
    * These three settings fix the content cipher, the password key derivation and the 256-bit key
    * length used by every encryptBytes call.
    */
   public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
   public static final String PBKDF2_ALGORITHM = "PBKDF2WithSHA256";
   public static final int KEY_BITS = 256;

   private static final KeyEncoder rsaEncoder;
   private static final KeyEncoder dhEncoder;
   private static final KeyEncoder dsaEncoder;
   private static final KeyEncoder ecEncoder;

   public static KeyEncoder forAlgorithm(String algorithm) throws NoSuchAlgorithmException
   {
      // Names match case-insensitively, and dh and diffiehellman share the plain GenericEncoder.
      if ("dsa".equalsIgnoreCase(algorithm))
         return dsaEncoder;
      if ("dh".equalsIgnoreCase(algorithm) || "diffiehellman".equalsIgnoreCase(algorithm))
         return dhEncoder;
      if ("rsa".equalsIgnoreCase(algorithm))
         return rsaEncoder;
      if ("ec".equalsIgnoreCase(algorithm))
         return ecEncoder;
      throw new NoSuchAlgorithmException(
            TextHelper.concat("Unknown/unsupported algorithm name, ", algorithm));
   }

   public Asn1Value2 encryptDescriptor(Asn1Value2 descriptor, char[] password, ProviderContext context) throws IOException
   {
      EncodedValue encoded = (EncodedValue) descriptor;
      // The descriptor is parsed with this encoder's own attribute template, so the RSA encoder
      // expects PrivateRSAKeyAttributes and the others expect OtherPrivateKeyAttributes.
      Asn1Value2 template = Asn1Codec.parse(attributeName(), encoded.bytes());
      Asn1Value2 wrapped = template.componentAt(0);

      // A first component tagged [2] is already EnvelopedData from encryptBytes, so the parsed
      // template is returned as is.
      if (wrapped.type().number() == Asn1Codec.contextTag(2))
      {
         return template;  // Key already encrypted
      }
      // A [0] first component holds plain key data; any other tag yields null.
      if (template.componentAt(0).type().number() == Asn1Codec.contextTag(0))
      {
         // Encrypt the key data and keep the remaining components.
         List<Object> components = new ArrayList<>();
         // The component's full encoding is encrypted, and the remaining components follow
         // unchanged in their original order.
         components.add(encryptBytes(((EncodedValue) template.componentAt(0)).bytes(), password, context));

         for (int index=1; index < template.componentCount(); ++index)
         {
            components.add(template.componentAt(index));
         }

         return Asn1Codec.build(attributeName(), components);
      }

      return null;
   }

   public Asn1Value2 encryptKey(Object keyValue, char[] password, ProviderContext context) throws IOException
   {
      Asn1Value2 result = null;
      Asn1Value2 encoded;

      // A value that is not a java.security.Key is ignored and null is returned.
      if (keyValue instanceof Key)
      {
         Key key = (Key) keyValue;
         // Key info is taken before encodeKey, whose output encryptBytes wipes after use.
         Object keyInfo = extractKeyInfo(key);
         encoded = encryptBytes(encodeKey(key), password, context);
         // The finished attribute structure is explicitly tagged [1].
         result = wrapKeyAttributes(encoded, keyInfo).explicit(Asn1Codec.contextTag(1));
      }

      return result;
   }

   public Asn1Value2 encryptBytes(byte[] keyBytes, char[] password, ProviderContext context) throws IOException
   {
      OutputStream stream = null;
      EncodedValue result;

      try
      {
         ByteArrayOutputStream keyData = new ByteArrayOutputStream();
         // The password recipient derives its key-encryption key with PBKDF2, using
         // KeyDerivationParams.DEFAULT for the other derivation settings.
         RecipientInfoBuilder recipient = new RecipientInfoBuilder(password, PBKDF2_ALGORITHM,
               KeyDerivationParams.DEFAULT);
         EnvelopedDataParams parameters = (EnvelopedDataParams) ParameterFactory.newEnvelopedDataParameters(
               new RecipientInfo[] { recipient },
               CIPHER_TRANSFORMATION,
               KEY_BITS,
               null, null, null);
         EnvelopedDataWriter writer = new EnvelopedDataWriter(keyData, null, parameters, context);
         stream = writer.getContentOutputStream(ContentType.DATA);
         stream.write(keyBytes);
         // Closing finishes the EnvelopedData encoding, so keyData holds the whole structure only
         // after this call.
         stream.close();
         byte[] contentValue = keyData.toByteArray();
         // The leading tag byte becomes 0xA2, the DER context-specific constructed tag [2], which
         // encryptDescriptor and PrivateKeyDecoder test for; ContentDecryptor writes the SEQUENCE
         // tag back before parsing.
         contentValue[0] = (byte) 0xA2;
         result = new EncodedValue(contentValue);
      }
      finally
      {
         if (stream != null)
         {
            try
            {
               stream.close();
            }
            catch (IOException e)
            {
               // Close request during cleanup so to not mask original
               // exception.
            }
         }
         // The caller's key bytes are zeroed here whether or not encryption succeeded, so callers
         // must not reuse that array.
         SensitiveData.clear(keyBytes);
      }

      return result;
   }

   public abstract byte[] encodeKey(Object key);

   public abstract String attributeName();

   public abstract Object extractKeyInfo(Object key);

   public abstract Asn1Value2 wrapKeyAttributes(Asn1Value2 key, Object additionalInfo);

   /**
    * The encoders are created once when the class loads and are shared by every caller.
    */
   static
   {
      rsaEncoder = new RsaEncoder();
      dhEncoder = new GenericEncoder();
      dsaEncoder = new DsaEncoder();
      ecEncoder = new EcEncoder();
   }
}
