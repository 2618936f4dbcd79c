package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;
import com.rsa.jsafe.provider.SensitiveData;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** This class wraps/unwraps encryption keys.
 *  @exclude
 */
public class KeyWrap 
{
    ////////////
    // Fields //
    ////////////
    private static final String DESEDE_ALGORITHM = "DESede";
    private static final String SHA1_ALGORITHM = "SHA1";
    private static final int BLOCK_SIZE = 8;
    private static final String CBC_MODE = "CBC";
    private static final String NO_PADDING = "NoPadding";
    private static final String RC2_ALGORITHM = "RC2";
    private static final byte[] DEFAULT_IV = {0x4a, (byte)0xdd, (byte)0xa2, 
                                              0x2c, 0x79, (byte)0xe8, 0x21, 
                                              0x05};
    
    //////////////////////////
    // Public Static Method //
    //////////////////////////
    
    /** This method unwraps a wrapped RC2 key as specified in RFC3217.
     *  @param wrappedKey KEK wrapped CEK that needs to be unwrapped
     *  @param kek KEK that will be used to unwrap the key
     *  @param effectiveBits amount of effective bits in the RC2 key
     *  @exception CMSException thrown if the KEK-decryption fails 
     */
    public static byte[] unwrapRc2 (byte[] wrappedKey, byte[] kek, 
                                    int effectiveBits, ProviderContext tc)
      throws CMSException
    {
        int index;
        int c;
        byte[] result;
        
        // kekLen holds the length of the wrapped input, not of the KEK. CBC with NoPadding only
        // accepts whole 8-byte blocks.
        int kekLen = wrappedKey.length;
        if (kekLen % BLOCK_SIZE > 0)
        {
            throw new CMSException 
                                ("wrapped key is not a multiple of 8 bytes length");
        }
        // Only a 16-byte KEK is accepted here; wrapRc2 has the same rule, so both sides agree.
        if (kek.length != 16)
        {
            throw new CMSException 
                                ("RC2 unwrapping key must be 16 bytes long");
        }
        BaseCipherSpi rc2Engine = null;
        MessageDigestEngine sha1Engine = null;
        try
        {
            rc2Engine = (BaseCipherSpi)(AlgorithmRegistry.getCipher(
                                                                    RC2_ALGORITHM, 
                                                                    tc, 
                                                                    ProviderDefaults.deviceTypes)); 
            
            rc2Engine.engineSetMode (CBC_MODE);
            rc2Engine.engineSetPadding(NO_PADDING);
            SecretKey key = new SecretKeySpec (kek, RC2_ALGORITHM);
            AlgorithmParameterSpec aps = 
                                    new RC2ParameterSpec (effectiveBits, DEFAULT_IV);
            // The first pass uses the fixed DEFAULT_IV. It undoes the outer layer that wrapRc2
            // applies last.
            rc2Engine.engineInit (Cipher.DECRYPT_MODE, key, aps, null);
            byte[] temp = rc2Engine.engineUpdate (wrappedKey, 0, kekLen);
            
            // get iv and encrypted CEK from previous temp value
            byte[] encrCek = new byte[kekLen - 8];
            byte[] newIv = new byte[8];
            int cnt = 0;
            // The decrypted buffer is read back to front. Its last 8 bytes, reversed, form the
            // inner IV, and the rest, reversed, is the inner ciphertext. This undoes the reversal
            // done in wrapRc2.
            for (index = kekLen - 1; index >= 0; index--)
            {
                if (cnt < newIv.length)
                    newIv[cnt] = temp[index];
                else
                    encrCek[cnt - newIv.length] = temp[index];
                cnt++;
            }
            
            // decrypt encrypted CEK
            aps = new RC2ParameterSpec (effectiveBits, newIv);
            rc2Engine.engineInit (Cipher.DECRYPT_MODE, key, aps, null);
            temp = rc2Engine.engineUpdate (encrCek, 0, encrCek.length);
            
            // calculate the amount of padding of the CEK
            int keyLength = temp[0];
            if (keyLength < 0)
                keyLength *= -1;
            // Padding makes length byte + CEK a multiple of 8. For example, keyLength 16 gives 17
            // % 8 = 1, so padLen is 7 and the checksum starts at offset 24.
            int padLen = ((keyLength + 1) % 8);
            padLen = (padLen > 0 ? 8 - padLen : 0);
            
            // calculate the SHA-1 checksum
            sha1Engine = AlgorithmRegistry.getDigest(SHA1_ALGORITHM, tc,
              ProviderDefaults.deviceTypes); 
            // The checksum covers the length byte, the key and the padding. Its first 8 SHA-1
            // bytes must equal the 8 bytes that follow.
            sha1Engine.engineUpdate(temp, 0, keyLength + padLen + 1);           
            byte[] calcIv = sha1Engine.engineDigest();
            
            for (c = 0; c < 8; c++) 
            {
                // A length byte that points past the buffer raises an index exception here, which
                // the catch below reports as a CMSException.
                if (calcIv[c] != (byte) (temp[keyLength + padLen + 1 + c])) 
                {
                    // checksum mismatch
                    throw new CMSException();
                }
            }
            
            result = new byte[keyLength];
            System.arraycopy(temp, 1, result, 0, keyLength);
            
        }
        catch(Exception e)
        {
            // Every failure, including a checksum mismatch, is reported with this one message, so
            // callers cannot tell the causes apart.
            throw new CMSException ("Unable to unwrap the CEK with RC2 (RFC3217)");
        }
        finally
        {
            // Wiping in finally clears the engines on both the success and failure paths.
            if (rc2Engine != null)
                rc2Engine.wipeCipher();
            if (sha1Engine != null)
                sha1Engine.wipeDigest();
        }
        
        return result;
    }
    
    /** This method unwraps a wrapped DESede key as specified in RFC3217.
     *  @param wrappedKey KEK wrapped CEK that needs to be unwrapped
     *  @param kek KEK that will be used to unwrap the key
     *  @exception CMSException thrown if the KEK-decryption fails 
     */
    public static byte[] unwrapDesede (byte[] wrappedKey, byte[] kek, ProviderContext tc)
    throws CMSException
    {
        int          index;
        int          c;
        BaseCipherSpi        desedeEngine = null;
        MessageDigestEngine         sha1Engine = null;
        byte[]       encrCek;
        byte[]       newIv;

        byte[] result;

        int kekLen = wrappedKey.length;
        // 40 bytes = 24-byte key + 8-byte checksum + 8-byte inner IV. This matches what wrapDesede
        // produces.
        if (kekLen != 40)
        {
            throw new CMSException ("DESede wrapped key is not 40 bytes long.");
        }

        try
        {
            desedeEngine = (BaseCipherSpi) 
                (AlgorithmRegistry.getCipher(DESEDE_ALGORITHM, tc, 
                                             ProviderDefaults.deviceTypes));
            desedeEngine.engineSetMode   (CBC_MODE);
            desedeEngine.engineSetPadding(NO_PADDING);

            SecretKey key = new SecretKeySpec (kek, DESEDE_ALGORITHM);
            AlgorithmParameterSpec aps = new IvParameterSpec (DEFAULT_IV); 
            desedeEngine.engineInit (Cipher.DECRYPT_MODE, key, aps, null);

            // The outer layer is removed with the fixed DEFAULT_IV, as in unwrapRc2.
            byte[] temp = desedeEngine.engineUpdate (wrappedKey, 0, kekLen);
            encrCek = new byte[kekLen - BLOCK_SIZE];
            newIv   = new byte[BLOCK_SIZE];

            // get iv and encrypted CEK from previous temp value
            for (index = kekLen - 1, c = 0; index >= 0; c++, index--) 
            {
                if (c < newIv.length)
                    newIv[c] = temp[index];
                else
                    encrCek[c - newIv.length] = temp[index];
            }

            // decrypt encrypted CEK
            aps = new IvParameterSpec (newIv);
            desedeEngine.engineInit (Cipher.DECRYPT_MODE, key, aps, null);
            temp = desedeEngine.engineUpdate (encrCek, 0, encrCek.length);

            // calculate the SHA-1 checksum
            sha1Engine = AlgorithmRegistry
                               .getDigest(SHA1_ALGORITHM, tc,
                                          ProviderDefaults.deviceTypes); 
            // The key is always treated as 24 bytes; a 2-key CEK was expanded to 24 bytes when it
            // was wrapped.
            sha1Engine.engineUpdate (temp, 0, 24);           
            byte[] calcIv = sha1Engine.engineDigest();

            for (c = 0; c < 8; c++) 
            {
                if (calcIv[c] != temp[24 + c]) 
                {
                    // checksum mismatch
                    throw new CMSException();
                }
            }

            // The result is always a 24-byte key, even if a 16-byte key was wrapped.
            result = new byte[24];
            System.arraycopy (temp, 0, result, 0, 24);
        }
        catch (Exception e)
        {
            throw new CMSException ("Unable to unwrap the CEK with DESede (RFC3217)");
        }
        finally
        {
            if (sha1Engine != null)
                sha1Engine.wipeDigest();
            if (desedeEngine != null)
              desedeEngine.wipeCipher();
        }

        return result;
    }

    /** This method wraps a RC2 key as specified in RFC3217.
     *  @param kek KEK that will be used to wrap the key
     *  @param cek contains CEK that needs to be key-encrypted
     *  @param rng application specified RNG
     *  @exception CMSException thrown if the KEK-encryption fails
     */
    public static byte[] wrapRc2(byte[] kek, byte[] cek, SecureRandom rng, ProviderContext tc) 
    throws CMSException
    {
        byte[]     temp;
        byte[]     ivBytes;
        
        // This is thrown before the try block, so it reaches the caller as an
        // IllegalArgumentException and not as a CMSException.
        if (kek.length != 16)
        {
            throw new IllegalArgumentException ("RC2 wrapping keys must be 16 bytes long");
        }
        int cekLen = cek.length;
        //CEK length + CEK octet string length + padding + IV length
        int rc2CekLen = 1 + cekLen;
        // Example: a 16-byte CEK gives 17 bytes, so 7 bytes of padding and then 8 checksum bytes,
        // making rc2CekLen 32.
        int padLen = (rc2CekLen % BLOCK_SIZE > 0 ? 
                              BLOCK_SIZE - (rc2CekLen % BLOCK_SIZE) : 0);
        byte[] padContent = new byte[padLen];
        // Padding bytes are random, not zero; the checksum covers them.
        rng.nextBytes(padContent);
        rc2CekLen = rc2CekLen + padLen + /*IV length*/ + BLOCK_SIZE;
        BaseCipherSpi rc2Engine = null;
        MessageDigestEngine sha1Engine = null;
        try 
        {
            temp = new byte[rc2CekLen];

            // set cek length
            temp[0] = (byte) cekLen;
            // copy CEK octet string
            System.arraycopy(cek, 0, temp, 1, cekLen);
            // copy padding
            System.arraycopy(padContent, 0, temp, 1 + cekLen, padLen);
                        
            sha1Engine = AlgorithmRegistry.getDigest(SHA1_ALGORITHM, tc,
                         ProviderDefaults.deviceTypes); 
            sha1Engine.engineUpdate(temp, 0, cekLen + padLen + 1);
            ivBytes = sha1Engine.engineDigest();          
            
            // copy plaintext IV to the end of the temp.
            // this array should now contain:
            // cek length + octetstring + padding + 8-byte iv
            System.arraycopy(ivBytes, 0, temp, 1 + cekLen + padLen, BLOCK_SIZE);
            
            // now it's time to do the CEK-encryption
            rc2Engine = (BaseCipherSpi)(AlgorithmRegistry.getCipher(
                                                                    RC2_ALGORITHM, 
                                                                    tc, 
                                                                    ProviderDefaults.deviceTypes)); 
            rc2Engine.engineSetMode(CBC_MODE);
            rc2Engine.engineSetPadding(NO_PADDING);

            SecretKey key = new SecretKeySpec (kek, RC2_ALGORITHM);
            byte[] randIv = new byte[8];
            rng.nextBytes(randIv);
            // Effective key bits are fixed at 128 here, while unwrapRc2 takes them as a parameter;
            // the two must match.
            AlgorithmParameterSpec aps = new RC2ParameterSpec (128, randIv);
            rc2Engine.engineInit(Cipher.ENCRYPT_MODE, key, aps, rng);
            
            ivBytes = rc2Engine.engineUpdate(temp, 0, rc2CekLen);
            byte [] encrIv = new byte[rc2CekLen + 8];
                                   
            // The ciphertext is written reversed, followed by the random IV reversed. Reversing
            // the whole buffer again yields IV followed by ciphertext, which is what unwrapRc2
            // reads.
            int index = rc2CekLen - 1;
            int cnt = 0;
            // copy ciphered cek + padding in reverse order
            while (index >= 0) 
                encrIv[cnt++] = ivBytes[index--];
            // copy plain iv in encrypted iv
            for(int i = 7; i >= 0; i--)
            {
                encrIv[cnt++] = randIv[i];
            }
            
            // wrap the whole thing again with a new IV
            aps = new RC2ParameterSpec (128, DEFAULT_IV);
            // The second pass uses the fixed DEFAULT_IV, so the output is 8 bytes longer than the
            // inner ciphertext (40 bytes for a 16-byte CEK).
            rc2Engine.engineInit(Cipher.ENCRYPT_MODE, key, aps, rng);
            rc2CekLen = rc2CekLen + 8;
            ivBytes = rc2Engine.engineUpdate(encrIv, 0, rc2CekLen);
        }        
        catch (Exception e)
        {
            throw new CMSException ("problem wrapping the CEK with RC2 (RFC3217)");
        }
        finally
        {
            if (sha1Engine != null)
                sha1Engine.wipeDigest();
            if (rc2Engine != null)
                rc2Engine.wipeCipher();
        }        
        // ivBytes now holds the outer ciphertext, not an IV.
        return ivBytes;       
    }


    /** This method wraps a DESede key as specified in RFC3217.
     *  @param kek KEK that will be used to wrap the key
     *  @param cek contains CEK that needs to be key-encrypted
     *  @param rng application specified RNG
     *  @exception CMSException thrown if the KEK-encryption fails 
     */
    public static byte[] wrapDesede (byte[] kek, byte[] cek, SecureRandom
             rng, ProviderContext tc) throws CMSException
    {
        int          index;
        int          cekLen   = cek.length;
        byte[]       temp;
        BaseCipherSpi        desedeEngine = null;
        MessageDigestEngine         sha1Engine = null;
        SecretKey      key    = null;

        byte[]       ivBytes;

        // A 3-key CEK needs a 24-byte KEK. For a 16-byte CEK the KEK length is not checked here.
        if ((cekLen == 24) && (kek.length != cekLen))
            throw (new CMSException ("To wrap a 3 key DEDede key a 3 key DESede" +
                           " key has to be used (24 bytes long)."));

        if ((cekLen != 24) && (cekLen != 16))
            throw (new CMSException ("Only 2 (16 bytes) or 3 (24 bytes)" +
                             " key DESede keys can be wrapped using DESede."));

        try
        {   
            // The encoding of the translated key is wrapped, not the caller's cek array.
            key = (new DesedeKeyFactory(tc,
                    ProviderDefaults.deviceTypes)
                   ).engineTranslateKey(new SecretKeySpec (cek, DESEDE_ALGORITHM));   
          
          byte[] cekEnc = key.getEncoded();

            // 32 bytes = 24-byte key + 8-byte SHA-1 checksum.
            cekLen = 32; // pad to multiple of 8
            temp   = new byte[cekLen]; 

            // A 2-key value is expanded to K1 K2 K1 by repeating its first 8 bytes, so
            // unwrapDesede always sees 24 bytes.
            if (cekEnc.length == 16) {
                // 2 key version
                System.arraycopy (cekEnc, 0,  temp, 0,       16);
                System.arraycopy (cekEnc, 0,  temp, 16,      8);
            } else {
                // 3 key version
                System.arraycopy (cekEnc, 0,  temp, 0,       24);
            }


        sha1Engine = AlgorithmRegistry
               .getDigest(SHA1_ALGORITHM, tc,
                          ProviderDefaults.deviceTypes); 
        // The checksum is over the 24 key bytes only. Its first 8 bytes fill offsets 24 to 31.
        sha1Engine.engineUpdate (temp, 0, 24);           

        ivBytes = sha1Engine.engineDigest();          

        // copy plaintext IV to to the end of the temp.
        // this array should now contain:
        // cek + 8-byte iv
        System.arraycopy (ivBytes, 0, temp, 24, 8);

        // now it's time to do the CEK-encryption
        desedeEngine = (BaseCipherSpi) (AlgorithmRegistry.getCipher
                                    (DESEDE_ALGORITHM, tc, 
                                     ProviderDefaults.deviceTypes));

        desedeEngine.engineSetMode   (CBC_MODE);
        desedeEngine.engineSetPadding(NO_PADDING);

        SecretKey kekKey = new SecretKeySpec (kek, DESEDE_ALGORITHM);
        byte[] randIv = new byte[8];
        rng.nextBytes(randIv);
        AlgorithmParameterSpec aps = new IvParameterSpec (randIv);
        desedeEngine.engineInit (Cipher.ENCRYPT_MODE, kekKey, aps, rng);

        // The inner ciphertext is reversed and followed by the reversed random IV. This gives 40
        // bytes, which is the length unwrapDesede requires.
        ivBytes = desedeEngine.engineUpdate (temp, 0, cekLen);
        byte[]   encrIv = new byte[cekLen + 8];

        index = cekLen - 1;
        int cnt = 0;

        while (index >= 0)
        {
            encrIv[cnt++] = ivBytes[index--];
        }
        index=7;
        while (index >= 0)
        {
            encrIv[cnt++] = randIv[index--];
        }

        // wrap the whole thing again with a new IV
        aps = new IvParameterSpec (DEFAULT_IV);
        // The outer pass uses DEFAULT_IV, matching the first decryption in unwrapDesede.
        desedeEngine.engineInit(Cipher.ENCRYPT_MODE, kekKey, aps, rng);
        cekLen  = cekLen + 8;
        ivBytes = desedeEngine.engineUpdate (encrIv, 0, cekLen);

        }        
        catch (Exception e)
        {
            throw new CMSException 
                (
                 "Problem wrapping the CEK with" + " DESede (RFC3217)"
                );
        }
        finally
        {
            if (sha1Engine != null)
                sha1Engine.wipeDigest();
            if (desedeEngine != null)
              desedeEngine.wipeCipher();
            // The translated CEK is cleared in finally on both paths.
            SensitiveData.clear(key);
        }

        return ivBytes;
       
        
    }
}
