/*
 * Decrypts a password-protected EnvelopedData entry back into its plaintext bytes. The entry's
 * encoding is first either unwrapped or retagged as a SEQUENCE, then parsed by
 * EnvelopedDataReader, and the first recipient is opened with the password.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.KeyContainer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class ContentDecryptor
{
   private static byte[] extractEnvelopedContent(byte[] content, int tag) throws IOException
   {
      Asn1Reader reader = Asn1Reader.of(content);
      if (reader.readHeader())
      {
         reader.readHeader();
         // When the first content byte equals tag (2, the DER INTEGER tag, at the only call site),
         // null is returned and the caller keeps using the original encoding.
         if (reader.contents()[0] == tag)
         {
            return null;
         }
         // The following decodes the EnvelopedData to an Asn1Value2.
         EncodedValue wrapValue = ((EncodedValue) Asn1Codec.decode(ChannelSyncListener.INSTANCE, reader));
         return wrapValue.bytes();
      }

      throw new Asn1Exception("Invalid EnvelopedData");
   }

   public static byte[] decryptContent(char[] password, ProviderContext context, Asn1Value2 encryptedContent)
         throws IOException
   {
      byte[] content = null;
      byte[] contentData = ((EncodedValue) encryptedContent).bytes();
      byte[] envelopedContent = extractEnvelopedContent(contentData, 2);
      if (envelopedContent == null)
      {
         // 48 is the DER SEQUENCE tag; it replaces the entry's own leading tag byte so the reader
         // sees an ordinary EnvelopedData SEQUENCE.
         contentData[0] = 48;
      }
      else
      {
         contentData = envelopedContent;
      }
      ByteArrayInputStream stream = new ByteArrayInputStream(contentData);
      EnvelopedDataReader reader = new EnvelopedDataReader(stream, null, context);
      // Only the first recipient info is tried.
      reader.decryptContentEncryptionKey(reader.getRecipientInfos()[0], new KeyContainer(password));
      content = reader.getContentBytes();

      return content;
   }
}
