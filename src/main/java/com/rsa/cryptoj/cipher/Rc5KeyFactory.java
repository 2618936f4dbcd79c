/*
 * Builds RC5 keys through the shared base factory, whose key translation calls the length check
 * below on the raw encoded bytes.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidKeyException;
import java.util.List;

/**
 * Factory for producing RC5 keys of variable length.
 */
public class Rc5KeyFactory extends BaseKeyFactory {
    public Rc5KeyFactory(ProviderContext provider, final List<Capability> deviceTypes) {
        super("RC5", provider, deviceTypes, null);
    }

    @Override
    public void checkKeyLength(byte[] keyBytes) throws InvalidKeyException {
        // Only the upper bound is checked here: 16 bytes pass and 17 throw.
        if (keyBytes.length > 16) {
            throw new InvalidKeyException("The specified key is invalid.");
        }
    }
}
