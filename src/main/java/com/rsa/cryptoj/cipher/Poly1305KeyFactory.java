/*
 * Builds Poly1305 secret keys through the shared base factory, adding a key length rule that the
 * base translation path applies to raw key bytes.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;

import java.security.InvalidKeyException;
import java.util.List;

public class Poly1305KeyFactory extends BaseKeyFactory {
    public Poly1305KeyFactory(ProviderContext provider, final List<Capability> deviceTypes, CryptoModule module) {
        super("Poly1305", provider, deviceTypes, module);
    }

    @Override
    public void checkKeyLength(byte[] keyBytes) throws InvalidKeyException {
        // A null array or any length other than 32 bytes is refused, so a 16-byte key fails here.
        if (keyBytes == null || keyBytes.length != 32) {
            throw new InvalidKeyException("The specified key is invalid.");
        }
    }
}
