package com.rsa.securidlib.tokenstorage;

import com.rsa.securidlib.crypto.ByteZeroizer;

/**
 * A token: its secret root seed and its metadata.
 */
public final class TokenRecord {
    public ByteZeroizer rootSeed;
    public TokenMetadata metadata;

    public TokenRecord(ByteZeroizer rootSeed, String nickname, String serialNumber, long birthDate,
            long expirationDate, int prnLength, int prnPeriod, int otpMode, int pinType, String deviceBindingData,
            int algorithm, int maxTxCount, int signatureCount, long lastTxTime) {
        this(rootSeed, nickname, serialNumber, birthDate, expirationDate, prnLength, prnPeriod, otpMode, pinType,
                deviceBindingData, algorithm, maxTxCount, signatureCount, lastTxTime, 0, 0);
    }

    public TokenRecord(ByteZeroizer rootSeed, String nickname, String serialNumber, long birthDate,
            long expirationDate, int prnLength, int prnPeriod, int otpMode, int pinType, String deviceBindingData,
            int algorithm, int maxTxCount, int signatureCount, long lastTxTime, int deviceCompliance, int disabled) {
        this.rootSeed = rootSeed;
        this.metadata = new TokenMetadata(serialNumber, nickname, birthDate, expirationDate, prnLength, prnPeriod,
                otpMode, pinType, deviceBindingData, algorithm, maxTxCount, signatureCount, lastTxTime,
                deviceCompliance, disabled);
    }
}
