/*
 * Builds RC2 keys through the shared base factory, whose key translation calls the length check
 * below on the raw encoded bytes before creating the key.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidKeyException;
import java.util.List;

/**
 * Factory for producing RC2 keys of variable length.
 */
public class Rc2KeyFactory extends BaseKeyFactory {
    public Rc2KeyFactory(ProviderContext provider, final List<Capability> deviceTypes) {
        super("RC2", provider, deviceTypes, null);
    }

    @Override
    public void checkKeyLength(byte[] keyBytes) throws InvalidKeyException {
        // Accepts 1 to 16 bytes inclusive; an empty key or a 17-byte key throws.
        if (keyBytes.length < 1 || keyBytes.length > 16) {
            throw new InvalidKeyException("The specified key is invalid.");
        }
    }
}
