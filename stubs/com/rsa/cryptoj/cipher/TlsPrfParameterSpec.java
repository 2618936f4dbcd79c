package com.rsa.cryptoj.cipher;

import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.SecretKey;

/**
 * Stand-in for the Crypto-J core's parameters of the TLS pseudo-random function: the secret, the label,
 * the seed, the output length in bytes and the PRF's hash ("SHA-256", "SHA-384", "SHA-512").
 */
public final class TlsPrfParameterSpec implements AlgorithmParameterSpec {
    private final SecretKey secret;
    private final String label;
    private final byte[] seed;
    private final int outputLength;
    private final String prfHashAlg;

    public TlsPrfParameterSpec(SecretKey secret, String label, byte[] seed, int outputLength, String prfHashAlg) {
        this.secret = secret;
        this.label = label;
        this.seed = seed.clone();
        this.outputLength = outputLength;
        this.prfHashAlg = prfHashAlg;
    }

    public SecretKey getSecret() {
        return secret;
    }

    public String getLabel() {
        return label;
    }

    public byte[] getSeed() {
        return seed.clone();
    }

    public int getOutputLength() {
        return outputLength;
    }

    public String getPrfHashAlg() {
        return prfHashAlg;
    }
}
