/*
 * Builds RC4 keys through the shared base factory, whose key translation calls the length check
 * below on the raw encoded bytes before creating the key.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidKeyException;
import java.util.List;

/**
 * Factory for producing RC4 keys of variable length.
 */
public class Rc4KeyFactory extends BaseKeyFactory {
    public Rc4KeyFactory(ProviderContext provider, final List<Capability> deviceTypes) {
        super("RC4", provider, deviceTypes, null);
    }

    @Override
    public void checkKeyLength(byte[] keyBytes) throws InvalidKeyException {
        // Accepts 5 to 256 bytes inclusive, so a 4-byte key is refused and a 40-bit key is the
        // smallest that passes.
        if (keyBytes.length < 5 || keyBytes.length > 256) {
            throw new InvalidKeyException("The specified key is invalid.");
        }
    }
}
