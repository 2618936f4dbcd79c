package com.rsa.securidlib.otp.faults;

/**
 * Raised by TokenCalculator; SecurIdManager turns it into the public exception of the same meaning.
 */
public class SigningFault extends RuntimeException {
    public SigningFault() {
        super();
    }

    public SigningFault(String message) {
        super(message);
    }
}
