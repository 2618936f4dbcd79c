package com.rsa.securidlib.otp.faults;

/**
 * Raised by TokenCalculator; SecurIdManager turns it into the public exception of the same meaning.
 */
public class TransactionFault extends RuntimeException {
    public TransactionFault() {
        super();
    }

    public TransactionFault(String message) {
        super(message);
    }
}
