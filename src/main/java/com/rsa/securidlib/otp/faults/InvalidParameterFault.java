package com.rsa.securidlib.otp.faults;

/**
 * Raised by TokenCalculator; SecurIdManager turns it into the public exception of the same meaning.
 */
public class InvalidParameterFault extends RuntimeException {
    public InvalidParameterFault() {
        super();
    }

    public InvalidParameterFault(String message) {
        super(message);
    }
}
