package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.KDF;
import com.rsa.crypto.KeyBuilder;

/** Stand-in for the Crypto-J core's module that hands every call on to another module. */
public class DelegatingModule implements CryptoModule {
    private final CryptoModule delegate;

    public DelegatingModule(CryptoModule delegate) {
        this.delegate = delegate;
    }

    public CryptoModule delegate() {
        return delegate;
    }

    public CryptoModule unwrap() {
        return delegate instanceof DelegatingModule ? ((DelegatingModule) delegate).unwrap() : delegate;
    }

    @Override
    public String getDeviceType() {
        return delegate.getDeviceType();
    }

    @Override
    public KeyBuilder getKeyBuilder() {
        return delegate.getKeyBuilder();
    }

    @Override
    public Cipher newSymmetricCipher(String transformation) {
        return delegate.newSymmetricCipher(transformation);
    }

    @Override
    public AlgInputParams newAlgInputParams() {
        return delegate.newAlgInputParams();
    }

    @Override
    public KDF newKDF(String algorithm) {
        return delegate.newKDF(algorithm);
    }
}
