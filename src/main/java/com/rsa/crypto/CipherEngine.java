/*
 * Decrypts a buffer with AES in CBC mode, with no padding, using the given key and initialization
 * vector.
 */
package com.rsa.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC (no padding) decryption of the CTF record payload.
 */
public final class CipherEngine {
    public byte[] decrypt(byte[] data, byte[] iv, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // With NoPadding the input must be a whole number of 16-byte blocks. Any failure is
            // rethrown as an unchecked IllegalStateException.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
