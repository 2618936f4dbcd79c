/*
 * Encrypts exactly one 16-byte block with AES-128, so the output is again 16 bytes and can key the
 * next call, as SerialKeyGenerator chains it. Lengths are checked first: a bad key raises
 * PrfKeyException, bad input raises PrfInputException, and any JCE failure becomes
 * KdfInitializationException.
 */
package com.rsa.securidlib.otp;

import com.rsa.securidlib.otp.exceptions.KdfInitializationException;
import com.rsa.securidlib.otp.exceptions.PrfInputException;
import com.rsa.securidlib.otp.exceptions.PrfKeyException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pseudo random function of the OTP key-derivation chain: one AES-128 block encryption of
 * the 16-byte state under a 16-byte key.
 */
public final class Prf {
    private Prf() {
    }

    public static byte[] compute(byte[] input, byte[] key)
            throws KdfInitializationException, PrfKeyException, PrfInputException {
        if (key == null || key.length != 16) {
            throw new PrfKeyException("Null or invalid length key");
        }
        if (input == null || input.length != 16) {
            throw new PrfInputException("Null or invalid length input");
        }
        // With NoPadding and input already checked at 16 bytes, doFinal yields one 16-byte block;
        // a padding mode would return 32 bytes for the same input.
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return aes.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new KdfInitializationException(e.getMessage());
        }
    }
}
