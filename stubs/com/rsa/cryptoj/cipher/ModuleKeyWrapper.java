package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core: the JCE key over a module key [K], in the encoding [format] names. */
abstract class ModuleKeyWrapper<K> implements java.security.Key, Cloneable {
    private final String algorithm;
    private final K key;
    private final String format;

    ModuleKeyWrapper(String algorithm, K key, String format) {
        this.algorithm = algorithm;
        this.key = key;
        this.format = format;
    }

    public K getKey() {
        return key;
    }

    public K getCryptoKey() {
        return key;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String getFormat() {
        return format;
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
