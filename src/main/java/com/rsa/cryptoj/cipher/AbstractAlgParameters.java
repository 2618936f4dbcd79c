package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;

/**
 * Base of the provider's AlgorithmParameters engines: the encoded forms (any format) go through
 * decode/encode, the description is the algorithm name.
 */
public abstract class AbstractAlgParameters extends AlgorithmParametersSpi {
    public abstract String getAlgorithmName();

    public abstract void decode(byte[] encoded) throws IOException;

    public abstract byte[] encode() throws IOException;

    /** Wipes the held parameters. */
    public abstract void clear();

    @Override
    public void engineInit(byte[] params) throws IOException {
        decode(params);
    }

    @Override
    public void engineInit(byte[] params, String format) throws IOException {
        decode(params);
    }

    @Override
    public byte[] engineGetEncoded() throws IOException {
        return encode();
    }

    @Override
    public byte[] engineGetEncoded(String format) throws IOException {
        return encode();
    }

    @Override
    public String engineToString() {
        return getAlgorithmName();
    }
}
