package com.rsa.securidlib.otp.faults;

/**
 * Raised by TokenCalculator; SecurIdManager turns it into the public exception of the same meaning.
 */
public class CryptoInitFault extends RuntimeException {
    public CryptoInitFault() {
        super();
    }

    public CryptoInitFault(String message) {
        super(message);
    }
}
