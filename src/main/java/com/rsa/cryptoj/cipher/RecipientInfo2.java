package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;
import com.rsa.jsafe.cms.KeyContainer;

import java.security.SecureRandom;

import javax.crypto.SecretKey;

/** 
 *  This interface creates and processes RecipientInfo structures.
 *  @exclude
 */
public interface RecipientInfo2 {

    ///////////
    // Constants
    ///////////
    public static final String CMS_RECIPIENT_INFO = "CMSRecipientInfo";
    /**
     * These are name constants for the recipient-info kinds handled here.
     */
    public static final String KEY_TRANS_RECIPIENT_INFO = "KeyTransRecipientInfo";

    /* 
     * Factory method to create a RecipientInfo object.
     *
     * @param publicKey key to wrap
     * @param algorithm key encryption algorithm
     * @param iterationCount iteration count
     * @param rng random number generator
     */
    public Asn1Value2 createRecipientInfo(
                                          SecretKey publicKey, 
                                          String algorithm,
                                          int iterationCount, 
                                          SecureRandom rng,
                                          ProviderContext tc)
      throws CMSException;

    /**
     * This recovers the content-encryption key bytes from the container and reports failures as
     * CMSException.
     */
    public byte[] extractKey(KeyContainer container)
      throws CMSException;

 }
