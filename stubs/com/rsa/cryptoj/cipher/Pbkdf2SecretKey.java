package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PasswordKey;
import com.rsa.crypto.SecretKey;

/** Stand-in for the Crypto-J core's PBKDF2 key: the derived key with the password and the inputs it came from. */
public final class Pbkdf2SecretKey extends JsafeSecretKey {
    private final PasswordKey password;
    private final byte[] salt;
    private final int iterationCount;
    private final int keyBits;
    private final String algorithm;

    public Pbkdf2SecretKey(SecretKey key, PasswordKey password, byte[] salt, int iterationCount, int keyBits,
                           String algorithm) {
        super(key);
        this.password = password;
        this.salt = salt == null ? null : salt.clone();
        this.iterationCount = iterationCount;
        this.keyBits = keyBits;
        this.algorithm = algorithm;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    public char[] getPassword() {
        return password.getPassword();
    }

    public byte[] getSalt() {
        return salt == null ? null : salt.clone();
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public int getKeyBits() {
        return keyBits;
    }
}
