/*
 * Shared helpers for CMS processing. They build an initialized provider context, pick the decoder
 * class for a content type, and supply a SecureRandom when the caller gave none. They also move
 * stream data in 4096-byte chunks. Every decoder takes the same input stream, detached-content
 * stream and provider context, so a caller typically creates the context first and passes it on.
 * The stream helpers read until end of stream and clear or wipe their buffer after each chunk.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;
import com.rsa.jsafe.cms.ContentType;
import com.rsa.jsafe.cms.Decoder;
import com.rsa.jsafe.crypto.FIPS140Context;
import com.rsa.jsafe.provider.ProviderContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

public class CmsUtils {
   public static final String OID_CONTENT_TYPE = "1.2.840.113549.1.9.3";
   public static final String OID_MESSAGE_DIGEST = "1.2.840.113549.1.9.4";
   public static final String OID_SIGNING_TIME = "1.2.840.113549.1.9.5";
   public static final String OID_COUNTERSIGNATURE = "1.2.840.113549.1.9.6";
   public static final PolicyOid CONTENT_INFO_OID = new PolicyOid(ContentType.CONTENT_INFO.getIdentifier());
   public static final PolicyOid DATA_OID = new PolicyOid(ContentType.DATA.getIdentifier());
   public static final PolicyOid SIGNED_DATA_OID = new PolicyOid(ContentType.SIGNED_DATA.getIdentifier());
   public static final PolicyOid ENVELOPED_DATA_OID = new PolicyOid(ContentType.ENVELOPED_DATA.getIdentifier());
   public static final PolicyOid DIGESTED_DATA_OID = new PolicyOid(ContentType.DIGESTED_DATA.getIdentifier());
   public static final PolicyOid ENCRYPTED_DATA_OID = new PolicyOid(ContentType.ENCRYPTED_DATA.getIdentifier());
   public static final PolicyOid AUTHENTICATED_DATA_OID = new PolicyOid(ContentType.AUTHENTICATED_DATA.getIdentifier());

   /**
    * The context is initialized before it is returned, so callers receive it ready to use.
    * Exceptions from initialize propagate unchanged.
    */
   public static ProviderContext createProviderContext(FIPS140Context fipsContext) {
      ProviderContext context = ProviderContextFactory.create(fipsContext);
      context.initialize();
      return context;
   }

   /**
    * Dispatches by identity comparison on ContentType constants, and detachedContent is forwarded
    * to whichever decoder is built. DATA is rejected with an explanation, since its content is
    * read directly. Any other unlisted type, including null, throws CMSException naming the type;
    * for example, null gives "Unsupported content type: null".
    */
   public static Decoder createDecoder(InputStream input, ContentType type, InputStream detachedContent, ProviderContext context) throws IOException {
      if(type == ContentType.CONTENT_INFO) {
         return new ContentInfoDecoder(input, detachedContent, context);
      } else if(type == ContentType.SIGNED_DATA) {
         CmsSignedDataVerifier cmsSignedDataVerifier = new CmsSignedDataVerifier(input, detachedContent, context);
         return cmsSignedDataVerifier;
      } else if(type == ContentType.ENVELOPED_DATA) {
         EnvelopedDataDecoder envelopedDataDecoder = new EnvelopedDataDecoder(input, detachedContent, context);
         return envelopedDataDecoder;
      } else if(type == ContentType.DIGESTED_DATA) {
         DigestedDataDecoder digestedDataDecoder = new DigestedDataDecoder(input, detachedContent, context);
         return digestedDataDecoder;
      } else if(type == ContentType.ENCRYPTED_DATA) {
         EncryptedDataDecoder encryptedDataDecoder = new EncryptedDataDecoder(input, detachedContent, context);
         return encryptedDataDecoder;
      } else if(type == ContentType.AUTHENTICATED_DATA) {
         AuthenticatedDataDecoder authenticatedDataDecoder = new AuthenticatedDataDecoder(input, detachedContent, context);
         return authenticatedDataDecoder;
      } else if(type == ContentType.TIMESTAMP_INFO) {
         TimestampInfoDecoder timestampInfoDecoder = new TimestampInfoDecoder(input, detachedContent, context);
         return timestampInfoDecoder;
      } else if(type == ContentType.AUTH_ENVELOPED_DATA) {
         AuthEnvelopedDataDecoder authEnvelopedDataDecoder = new AuthEnvelopedDataDecoder(input, detachedContent, context);
         return authEnvelopedDataDecoder;
      } else if(type == ContentType.DATA) {
         throw new CMSException("No decoder required for ContentType.DATA. Data content can be read directly from the content stream.");
      } else {
         throw new CMSException("Unsupported content type: " + type);
      }
   }

   /**
    * A caller-supplied generator is always used as given. Only null makes the registry create one
    * for the context.
    */
   public static SecureRandom createRandom(SecureRandom random, ProviderContext context) {
      SecureRandom rng = random;
      if(random == null) {
         rng = AlgorithmRegistry.createRandom(context);
      }
      return rng;
   }

   /**
    * Consumes and discards all remaining input, and returns only when read reports -1. The buffer
    * is zero-filled after every read so content does not stay in the array.
    */
   public static void drain(InputStream input) throws IOException {
      byte[] buffer = new byte[4096];
      while(true) {
         int read = input.read(buffer);
         if(read == -1) {
            return;
         }
         Arrays.fill(buffer, (byte)0);
      }
   }

   /**
    * Writes exactly the number of bytes each read returned and neither flushes nor closes either
    * stream. Each chunk is written before the buffer is passed to Zeroizer.Wiper.wipe.
    */
   public static void copy(InputStream input, OutputStream output) throws IOException {
      byte[] buffer = new byte[4096];

      while(true) {
         int read = input.read(buffer);
         if(read == -1) {
            return;
         }

         output.write(buffer, 0, read);
         Zeroizer.Wiper.wipe(buffer);
      }
   }

   /**
    * Holds the entire remaining input in memory. Input that is already at end of stream gives an
    * empty array.
    */
   public static byte[] readAll(InputStream input) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      copy(input, output);
      return output.toByteArray();
   }
}
