package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.Key;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's holder of a JCE key as a module key for one init: a key of this provider is used
 * as it is; any other secret key is copied into the module from its RAW encoding, and that copy is wiped by
 * {@link #clear()}.
 */
public final class KeyHolder {
    private final Key key;
    private final boolean owned;

    private KeyHolder(Key key, boolean owned) {
        this.key = key;
        this.owned = owned;
    }

    public static KeyHolder create(java.security.Key key, String algorithm, ProviderContext context,
                                   List<Capability> capabilities, CryptoModule module) {
        if (key instanceof JsafeSecretKey) {
            return new KeyHolder(((JsafeSecretKey) key).getKey(), false);
        }
        byte[] encoded = key.getEncoded();
        if (encoded == null) {
            throw new com.rsa.crypto.InvalidKeyException("Key has no encoding.");
        }
        try {
            CryptoModule target = module != null ? module : CryptoModules.create(context, capabilities);
            return new KeyHolder(target.getKeyBuilder().newSecretKey(encoded, 0, encoded.length, algorithm), true);
        } finally {
            Zeroizer.Wiper.wipe(encoded);
        }
    }

    public Key getKey() {
        return key;
    }

    public void clear() {
        if (owned) {
            key.clearSensitiveData();
        }
    }
}
