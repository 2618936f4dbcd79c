package com.rsa.securidlib.tokenstorage;

/**
 * The token store as SecurIdManager uses it: read, update and save by serial number.
 */
public interface TokenStore2 {
    TokenRecord get(String serialNumber);

    void update(String serialNumber, TokenRecord record);

    void save(TokenRecord record);
}
