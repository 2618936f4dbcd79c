package com.rsa.securidlib.tokenstorage;

/**
 * Where importers put a newly imported token.
 */
public interface TokenStore {
    void store(TokenRecord record);
}
