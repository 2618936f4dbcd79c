package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.Key;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's holder of a JCE key as a module key for one init: a key of this provider is used
 * as it is; any other secret key is copied into the module from its RAW encoding, and that copy is wiped by
 * {@link #clear()}. A PBE cipher's key becomes a module password key.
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

    /**
     * A password key for a PBE cipher: the password of a {@link javax.crypto.interfaces.PBEKey}, else the key's RAW
     * encoding read as the password's characters.
     */
    public static KeyHolder createForPbe(java.security.Key key, ProviderContext context, List<Capability> capabilities) {
        char[] password;
        if (key instanceof javax.crypto.interfaces.PBEKey) {
            password = ((javax.crypto.interfaces.PBEKey) key).getPassword();
        } else {
            byte[] encoded = key.getEncoded();
            if (encoded == null) {
                throw new com.rsa.crypto.InvalidKeyException("Key has no encoding.");
            }
            password = new char[encoded.length];
            for (int i = 0; i < encoded.length; i++) {
                password[i] = (char) (encoded[i] & 0xff);
            }
            Zeroizer.Wiper.wipe(encoded);
        }
        try {
            return new KeyHolder(CryptoModules.create(context, capabilities).getKeyBuilder()
                    .newPasswordKey(password, 0, password.length), true);
        } finally {
            java.util.Arrays.fill(password, '\0');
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
