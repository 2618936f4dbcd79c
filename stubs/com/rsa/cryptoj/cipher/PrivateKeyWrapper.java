package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PrivateKey;

/** Stand-in for the Crypto-J core's JCE private key over a module key (encoded as PKCS#8). */
public final class PrivateKeyWrapper implements java.security.PrivateKey, Cloneable {
    private final String algorithm;
    private final PrivateKey key;

    public PrivateKeyWrapper(String algorithm, PrivateKey key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public PrivateKey getKey() {
        return key;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public byte[] getEncoded() {
        return key instanceof DerKeyParser.EncodedKey ? ((DerKeyParser.EncodedKey) key).getEncoding() : null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
