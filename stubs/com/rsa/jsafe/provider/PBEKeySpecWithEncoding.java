package com.rsa.jsafe.provider;

import javax.crypto.spec.PBEKeySpec;

/** Stand-in for Crypto-J's PBE key spec that also names the charset in which the password becomes bytes. */
public class PBEKeySpecWithEncoding extends PBEKeySpec {
    private final String passwordCharsetName;

    public PBEKeySpecWithEncoding(char[] password, byte[] salt, int iterationCount, int keyLength,
                                  String passwordCharsetName) {
        super(password, salt, iterationCount, keyLength);
        this.passwordCharsetName = passwordCharsetName;
    }

    public String getPasswordCharsetName() {
        return passwordCharsetName;
    }
}
