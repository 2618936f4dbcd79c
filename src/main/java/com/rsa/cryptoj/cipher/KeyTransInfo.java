/*
 * Holds one key-transport recipient entry: the encrypted key plus the issuer, serial number and
 * subject key identifier that name the recipient. Callers can match a recipient through the
 * getters, then call either unwrap method; both hand the stored encrypted key to the engine given
 * at construction, which does the decryption.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.security.auth.x500.X500Principal;

/** This class extracts 
 * a symmetric key from a KeyTransRecipientInfo.
 *  @exclude
 */
public class KeyTransInfo
{
    //////////
    // Data //
    //////////
    private KeyTransportEngine transport;

    /**
     * Holds the caller's array itself, not a copy, so later changes to that array change what gets
     * decrypted.
     */
    private final byte[] encryptedKey;
    private final byte[] subjectKeyId;
    private final X500Principal issuer;
    private final BigInteger serialNumber;

    public KeyTransInfo (
                         KeyTransportEngine transport, 
                         byte[] encryptedKey,
                         X500Principal issuer, 
                         BigInteger serialnumber, 
                         byte[] subjID)
    {
        this.transport    = transport;
        this.encryptedKey = encryptedKey;
        this.subjectKeyId = subjID;
        this.issuer       = issuer;
        this.serialNumber = serialnumber;
    }


    public X500Principal getIssuer()
    {
        return this.issuer;
    }
  

    ////////////
    // Method //
    ////////////
    public byte[] unwrapKey (PrivateKey key) throws CMSException 
    {
        return transport.decrypt(key, encryptedKey);
    }


    public byte[] unwrapKeyWithKeyPair (PublicKey publicK, PrivateKey privateK)
    throws CMSException
    {
        // Same as unwrapKey, but also passes the public key for engines whose decryption needs
        // both halves of the pair.
        return transport.decrypt(publicK, privateK, encryptedKey);
    }


    public BigInteger getSerialNumber()
    {
        return this.serialNumber;
    }

    public byte[] getSubjectKeyId()
    {
        return this.subjectKeyId;
    }
}
