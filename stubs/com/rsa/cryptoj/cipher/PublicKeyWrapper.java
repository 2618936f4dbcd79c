package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PublicKey;

/** Stand-in for the Crypto-J core's JCE public key over a module key (encoded as X.509). */
public final class PublicKeyWrapper implements java.security.PublicKey, Cloneable {
    private final String algorithm;
    private final PublicKey key;

    public PublicKeyWrapper(String algorithm, PublicKey key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public PublicKey getKey() {
        return key;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        return "X.509";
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
