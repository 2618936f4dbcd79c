package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Recovers a CMS content-encryption key a recipient's key transport (or agreement) protects.
 */
public interface KeyTransportEngine {
    /** Key transport: the encrypted key opened with the recipient's private key. */
    byte[] decrypt(PrivateKey key, byte[] encryptedKey) throws CMSException;

    /** Key agreement: the key opened with the originator's public and the recipient's private key. */
    byte[] decrypt(PublicKey publicKey, PrivateKey privateKey, byte[] encryptedKey) throws CMSException;
}
