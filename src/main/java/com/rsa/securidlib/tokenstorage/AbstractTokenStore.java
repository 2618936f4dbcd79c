package com.rsa.securidlib.tokenstorage;

import java.util.Enumeration;

/**
 * The token store (implemented by TokenDatabase). It also serves as the TokenStore of the
 * importers and the TokenStore2 of SecurIdManager.
 */
public interface AbstractTokenStore extends TokenStore, TokenStore2 {
    TokenRecord getTokenRecord(Object serialNumber);

    Enumeration getAllTokenMetadata();

    void addTokenRecord(TokenRecord record);

    void deleteTokenRecord(Object serialNumber);

    void updateTokenRecord(Object serialNumber, TokenRecord record);

    @Override
    default void store(TokenRecord record) {
        addTokenRecord(record);
    }

    @Override
    default TokenRecord get(String serialNumber) {
        return getTokenRecord(serialNumber);
    }

    @Override
    default void update(String serialNumber, TokenRecord record) {
        updateTokenRecord(serialNumber, record);
    }

    @Override
    default void save(TokenRecord record) {
        addTokenRecord(record);
    }
}
