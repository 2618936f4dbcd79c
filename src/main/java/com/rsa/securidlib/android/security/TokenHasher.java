package com.rsa.securidlib.android.security;

import com.rsa.securidlib.exceptions.CryptoInitializationException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 keyed with the database key; the token store's tamper check (TOKEN_HASH).
 */
public final class TokenHasher {
    private final Mac mac;

    public TokenHasher(byte[] key) throws CryptoInitializationException {
        if (key == null || key.length == 0) {
            throw new CryptoInitializationException();
        }
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e.getMessage());
        }
    }

    public void update(byte[] data) {
        if (data != null) {
            mac.update(data);
        }
    }

    public byte[] digest() {
        return mac.doFinal();
    }

    public byte[] doFinal() {
        return mac.doFinal();
    }
}
