package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.Key;
import com.rsa.crypto.PasswordKey;
import com.rsa.crypto.SecretKey;

/**
 * Stand-in for the Crypto-J core's key-use check before a key encrypts: use 3 is a symmetric cipher's, whose key
 * must be a secret key with material or a password key with a password.
 */
public final class KeyMaterialUtil {
    private KeyMaterialUtil() {
    }

    public static void validateKey(int use, CryptoModule module, Key key) {
        checkKeyUse(use, module, key);
    }

    public static void checkKeyUse(int use, CryptoModule module, Key key) {
        if (key == null) {
            throw new InvalidKeyException("Key is null.");
        }
        boolean material = key instanceof SecretKey ? ((SecretKey) key).getKeyData().length > 0
                : key instanceof PasswordKey && ((PasswordKey) key).getPassword().length > 0;
        if (use == 3 && !material) {
            throw new InvalidKeyException("Key not usable for encryption.");
        }
    }
}
