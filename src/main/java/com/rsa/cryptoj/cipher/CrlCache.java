package com.rsa.cryptoj.cipher;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.cert.CRLException;
import java.util.List;

/**
 * {@link CrlCache} is a CRL cache for repeated creation of CRL objects.
 */
public class CrlCache {

    /**
     * Maximum cacheable size.
     */
    private static final int MAX_CACHEABLE_SIZE = 5 * 1024 * 1024;

    /**
     * Cache singleton
     */
    private static final LruCache CACHE
                                    = new LruCache(500);

    /**
     * Parse and cache CRL according the supplied context and search path.
     *
     * @param ctx       The provider context.
     * @param stores    The store search path.
     * @param buffer    The ByteBuffer wrapping encoded CRL data.
     * @return          A parsed {@link X509CrlImpl} object.
     * @throws java.security.cert.CRLException
     */
    public static X509CrlImpl parseCached(final ProviderContext ctx,
                                          final List<Capability> stores,
                                          final ByteBuffer buffer)
                                                throws CRLException {

        // get the bytes from the ByteBuffer
        final int remaining = buffer.remaining();
        // Copies the remaining bytes, which form the cache key and the parse input. get advances
        // the position, and the rewind below lets the buffer be read again.
        final byte[] nativeAry = new byte[remaining];
        buffer.get(nativeAry);
        ((Buffer) buffer).rewind();

        final CrlCacheKey key = new CrlCacheKey(ctx, nativeAry);

        // check if we already have the CRL in the cache
        X509CrlImpl result;
        // The lookup and the parse run under one lock on the shared 500-entry LRU cache, so two
        // threads never parse the same CRL at once. Parsing holds the lock.
        synchronized (CACHE) {

            // get the CRL from the cache
            result = (X509CrlImpl)CACHE.get(key);

            if (result == null) {
                result = new X509CrlImpl(ctx, stores, buffer, nativeAry);
                // CRLs of 5 MiB (5,242,880 bytes) or more are still parsed and returned, but never
                // cached.
                if (remaining < MAX_CACHEABLE_SIZE) {
                    CACHE.put(key, result);
                }
            }
        }

        return result;
    }

    /**
     * Parse and cache CRL using the default Crypto context and the
     * default stores.
     *
     * @param buffer the ByteBuffer wrapping encoded CRL data.
     * @return the parsed X509CRL.
     * @throws  java.security.cert.CRLException
     * @see ProviderDefaults
     */
    public static X509CrlImpl parse(final ByteBuffer buffer)
                                    throws CRLException {
        return parseCached(ProviderRegistry.getDefault(),
                          ProviderDefaults.DEFAULT_STORES,
                          buffer);
    }
}
