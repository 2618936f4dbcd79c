package com.rsa.securidlib.otp.faults;

/**
 * Raised by TokenCalculator; SecurIdManager turns it into the public exception of the same meaning.
 */
public class DecryptFault extends RuntimeException {
    public DecryptFault() {
        super();
    }

    public DecryptFault(String message) {
        super(message);
    }
}
