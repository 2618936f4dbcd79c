package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import javax.crypto.KeyGeneratorSpi;

/**
 * Stand-in for the Crypto-J core's base of the TLS PRF key generators: it is initialised only with a
 * TlsPrfParameterSpec, which the generator then reads.
 */
public abstract class BaseTlsPrfGenerator extends KeyGeneratorSpi {
    public final ProviderContext provider;
    public final List<Capability> capabilities;
    public TlsPrfParameterSpec spec;
    public boolean initialized;

    public BaseTlsPrfGenerator(ProviderContext provider, List<Capability> capabilities) {
        this.provider = provider;
        this.capabilities = capabilities;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof TlsPrfParameterSpec)) {
            throw new InvalidAlgorithmParameterException("TlsPrfParameterSpec required.");
        }
        spec = (TlsPrfParameterSpec) params;
        initialized = true;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new InvalidParameterException("TlsPrfParameterSpec required.");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
        throw new InvalidParameterException("TlsPrfParameterSpec required.");
    }
}
