package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.Key;

/**
 * Stand-in for the Crypto-J core's converter of a module key to another module. Only the software module is built
 * here, so a key of it is already the other module's. The key types and flags name what a device conversion
 * ({@link Pkcs11KeyConverter}) is asked for.
 */
public final class KeyConverter {
    public static final int DEFAULT = 0;
    /** The flags of a key made on a device by default. */
    public static final int DEFAULT_FLAGS = 0;
    public static final int PRIVATE_KEY_TYPE = 1;
    public static final int PUBLIC_KEY_TYPE = 2;

    private KeyConverter() {
    }

    public static Key convert(Key key, CryptoModule module) {
        if (key == null) {
            throw new com.rsa.crypto.InvalidKeyException("Key is null.");
        }
        return key;
    }
}
