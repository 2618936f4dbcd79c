/*
 * Turns a stored private key attribute structure back into a java.security.PrivateKey, reversing
 * what KeyEncoder writes. forAlgorithm picks a shared decoder by algorithm name. decodePrivateKey
 * parses the attribute structure with that decoder's template, decrypts the key field with the
 * password when it is tagged [2], and extracts any stored algorithm parameters before calling
 * buildPrivateKey. RSA keys are rebuilt from their components through an RSA key spec, while DH,
 * DSA and EC keys are repacked into a PKCS#8 PrivateKeyInfo for the algorithm's key factory.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;
import com.rsa.jsafe.provider.SensitiveData;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.util.List;

public abstract class PrivateKeyDecoder extends ContentDecryptor
{
   public static class DsaDecoder extends GenericDecoder
   {
      private DsaDecoder()
      {
         super();
      }

      @Override
      public Asn1Value2 resolveParams(Asn1Value2 keyAlgorithmParams, Certificate certificate)
      {
         // Without stored parameters, the certificate's public key supplies them unchanged.
         if (keyAlgorithmParams == null)
            return super.resolveParams(keyAlgorithmParams, certificate);
         // Encoded parameters are parsed as DomainParameters, the form DsaEncoder.normalize
         // writes.
         if (keyAlgorithmParams instanceof EncodedValue)
         {
            keyAlgorithmParams = Asn1Codec.parse("DomainParameters",
                  ((EncodedValue) keyAlgorithmParams).bytes());
         }

         // Selecting p, q and g by name restores the Dss-Parms order and drops the optional
         // DomainParameters fields.
         return Asn1Codec.build("Dss-Parms",
                  keyAlgorithmParams.componentByIdentifier("p"),
                  keyAlgorithmParams.componentByIdentifier("q"),
                  keyAlgorithmParams.componentByIdentifier("g"));
      }
   }

   public static class EcDecoder extends GenericDecoder
   {
      private EcDecoder()
      {
         super();
      }

      @Override
      public byte[] encodeKey(byte[] rawKey)
      {
         // The stored key field is a DER INTEGER holding the EC private value, as EcEncoder writes
         // it; it is wrapped back into a version 1 ECPrivateKey with the parameters and public key
         // left out.
         DerInteger s = (DerInteger) Asn1Codec.parse(IntegerType.INSTANCE, rawKey);
         return Asn1Codec.toDer(Asn1Codec.build("ECPrivateKey",
               Integer.valueOf(1),
               BigIntegerBytes.toInteger(s.value()),
               null, null));
      }
   }

   public static class GenericDecoder extends PrivateKeyDecoder
   {
      private GenericDecoder()
      {
      }

      @Override
      public Asn1Type attributeTemplate()
      {
         // DH, DSA and EC entries share the OtherPrivateKeyAttributes layout.
         return TemplateRegistry.INSTANCE.template("OtherPrivateKeyAttributes");
      }

      public Asn1Value2 resolveParams(Asn1Value2 keyAlgorithmParams, Certificate certificate)
      {
         // With no stored parameters they are taken from the certificate's SubjectPublicKeyInfo,
         // where component 0 is the AlgorithmIdentifier and component 1 of that is the parameters.
         if (keyAlgorithmParams == null)
         {
            Asn1Value2 info = Asn1Codec.parse("SubjectPublicKeyInfo",
                  certificate.getPublicKey().getEncoded());
            keyAlgorithmParams = info.componentAt(0)
                  .componentAt(1);
         }
         return keyAlgorithmParams;
      }

      @Override
      public PrivateKey buildPrivateKey(byte[] rawKey, String algorithm, Asn1Value2 keyAlgorithmParams,
            Certificate certificate, ProviderContext context, List<Capability> attributes)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
      {
         // Null key data, which decodePrivateKey passes when the key field was not tagged [2],
         // yields a null key.
         if (rawKey == null)
         {
            return null;
         }
         else
         {
            try
            {
               // The registry's identifier for the algorithm and the resolved parameters form the
               // AlgorithmIdentifier of a version 0 PrivateKeyInfo.
               Object algId = AlgorithmRegistry2.lookup(algorithm).identifier();
               Asn1Value2 paramValue = resolveParams(keyAlgorithmParams, certificate);
               Asn1Value2 privateKeyAlg = Asn1Codec.build("PrivateKeyAlgorithmIdentifier", algId, paramValue);
               Asn1Value2 privateKey = Asn1Codec.build("PrivateKeyInfo", Integer.valueOf(0),
                     privateKeyAlg, encodeKey(rawKey), null);
               PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Asn1Codec.encode(privateKey));
               return AlgorithmRegistry.keyFactory(algorithm, context, attributes, null).engineGeneratePrivate(keySpec);
            }
            catch (Asn1Exception e)
            {
               // A malformed structure is reported as InvalidKeyException, and the parse exception
               // is not chained.
               throw new InvalidKeyException("Invalid key data.");
            }
         }
      }

      /**
       * DH and DSA key fields are already in PKCS#8 form and pass through unchanged; EcDecoder
       * overrides this.
       */
      public byte[] encodeKey(byte[] rawKey)
      {
         return rawKey;
      }
   }

   public static class RsaDecoder extends PrivateKeyDecoder
   {
      private RsaDecoder()
      {
      }

      @Override
      public Asn1Type attributeTemplate()
      {
         return TemplateRegistry.INSTANCE.template("PrivateRSAKeyAttributes");
      }

      @Override
      public PrivateKey buildPrivateKey(byte[] rawKey, String algorithm, Asn1Value2 keyAlgorithmParams,
            Certificate certificate, ProviderContext context, List<Capability> attributes)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
      {
         // keyAlgorithmParams and certificate play no part for RSA, since every value comes from
         // the key object itself.
         PrivateKey result = null;
         if (rawKey != null)
         {
            try
            {
               // Components follow the RSAPrivateKeyObject order: modulus, public exponent,
               // private exponent, p, q, the two prime exponents and the coefficient; a null
               // component is treated as absent.
               Asn1Value2 rsaKey = Asn1Codec.parse("RSAPrivateKeyObject",
                     rawKey, 0);
               DerInteger modulus = (DerInteger) rsaKey.componentAt(0);
               DerInteger publicExponent = (DerInteger) rsaKey.componentAt(1);
               DerInteger privateExponent = (DerInteger) rsaKey.componentAt(2);
               DerInteger p = (DerInteger) rsaKey.componentAt(3);
               DerInteger q = (DerInteger) rsaKey.componentAt(4);
               DerInteger exponent1 = (DerInteger) rsaKey.componentAt(5);
               DerInteger exponent2 = (DerInteger) rsaKey.componentAt(6);
               DerInteger coefficient = (DerInteger) rsaKey.componentAt(7);
               RSAPrivateKeySpec keySpec;
               // Modulus and private exponent are the minimum needed to build a key.
               if (modulus == null || privateExponent == null)
                  throw new InvalidKeySpecException("Could not construct RSA key from data.");
               // If any CRT value is missing, as in the reduced form RsaEncoder writes for keys
               // without an encoding, a plain RSAPrivateKeySpec is built from the modulus and
               // private exponent.
               if (publicExponent == null || p == null || q == null || exponent1 == null
                     || exponent2 == null || coefficient == null)
               {
                  keySpec = new RSAPrivateKeySpec(modulus.value(),
                        privateExponent.value());
               }
               else
               {
                  keySpec = new RSAPrivateCrtKeySpec(modulus.value(),
                        publicExponent.value(), privateExponent.value(), p.value(),
                        q.value(), exponent1.value(), exponent2.value(),
                        coefficient.value());
               }
               result = AlgorithmRegistry.keyFactory(algorithm, context, attributes, null).engineGeneratePrivate(keySpec);
            }
            catch (Asn1Exception e)
            {
               throw new InvalidKeyException("Invalid key data.");
            }
         }

         return result;
      }
   }

   private static final PrivateKeyDecoder rsaDecoder;
   private static final PrivateKeyDecoder ecDecoder;
   private static final PrivateKeyDecoder genericDecoder;
   private static final PrivateKeyDecoder dsaDecoder;

   public static PrivateKeyDecoder forAlgorithm(String algorithm) throws NoSuchAlgorithmException
   {
      if ("dsa".equalsIgnoreCase(algorithm))
         return dsaDecoder;
      // Names match case-insensitively; dh and diffiehellman both use GenericDecoder, matching
      // KeyEncoder.forAlgorithm.
      if ("dh".equalsIgnoreCase(algorithm) || "diffiehellman".equalsIgnoreCase(algorithm))
         return genericDecoder;
      if ("rsa".equalsIgnoreCase(algorithm))
         return rsaDecoder;
      if ("ec".equalsIgnoreCase(algorithm))
         return ecDecoder;
      throw new NoSuchAlgorithmException(
            TextHelper.concat("The given key algorithm not supported, ", algorithm));
   }

   public abstract Asn1Type attributeTemplate();

   public abstract PrivateKey buildPrivateKey(byte[] rawKey, String algorithm, Asn1Value2 keyAlgorithmParams,
         Certificate certificate, ProviderContext context, List<Capability> attributes)
         throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException;

   public PrivateKey decodePrivateKey(String algorithm, Asn1Value2 keyAlgorithmIdentifier, char[] pkcsPassword,
         Certificate certificate, ProviderContext context, List<Capability> attributes)
         throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
   {
      byte[] keyData = null;
      Asn1Value2 privateKeyValue = keyAlgorithmIdentifier;
      Asn1Type template = attributeTemplate();

      // An encoded attribute value is parsed with the template, an already parsed sequence is used
      // directly, and anything else is rejected.
      if (keyAlgorithmIdentifier instanceof EncodedValue)
      {
         privateKeyValue = Asn1Codec.parse(template,
               ((EncodedValue) keyAlgorithmIdentifier).bytes());
      }
      else if (!(keyAlgorithmIdentifier instanceof SequenceValue))
      {
         throw new IOException("Type attribute is not of correct type");
      }
      Asn1Value2 privateKey = privateKeyValue.componentAt(0);
      Asn1Value2 keyAlgorithmParams = null;

      try
      {
         // Only a key field tagged [2], as KeyEncoder.encryptBytes produces, is decrypted;
         // otherwise keyData stays null and buildPrivateKey returns null in every decoder here.
         if (privateKey.type().number() == Asn1Codec.contextTag(2))
         {
            keyData = decryptContent(pkcsPassword, context, privateKey);
         }
         Asn1Value2 privKeyAlgIdentifier = privateKeyValue.componentAt(1);
         // Component 1 is read as the ParamsAndOps sequence, whose first component holds the
         // parameters; when it is not a sequence, as with the RSA layout's modulus length, the
         // parameters stay null.
         if (privKeyAlgIdentifier instanceof SequenceValue)
         {
            keyAlgorithmParams = privKeyAlgIdentifier.componentAt(0);
         }
         return buildPrivateKey(keyData, algorithm, keyAlgorithmParams, certificate, context, attributes);
      }
      finally
      {
         // The decrypted key bytes are wiped once the key is built or the attempt fails.
         SensitiveData.clear(keyData);
      }
   }

   static
   {
      // The decoders are created once at class load and are shared by every caller.
      rsaDecoder = new RsaDecoder();
      ecDecoder = new EcDecoder();
      genericDecoder = new GenericDecoder();
      dsaDecoder = new DsaDecoder();
   }
}
