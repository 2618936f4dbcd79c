/*
 * Puts a 1000-byte buffer in front of a SinkOutputStream that forwards to the given sink; the
 * shorter constructor passes a null Closeable.
 */
package com.rsa.cryptoj.cipher;

import java.io.BufferedOutputStream;
import java.io.Closeable;

public final class BufferedCipherOutputStream extends BufferedOutputStream {
    public BufferedCipherOutputStream(int providerIndex, int cipherId, Sink sink) {
        this(providerIndex, cipherId, sink, null);
    }

    public BufferedCipherOutputStream(int providerIndex, int cipherId, Sink sink, Closeable closeable) {
        super(new SinkOutputStream(providerIndex, cipherId, sink, closeable), 1000);
    }
}
