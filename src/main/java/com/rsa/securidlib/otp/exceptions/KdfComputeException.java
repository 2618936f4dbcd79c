package com.rsa.securidlib.otp.exceptions;

/**
 * Raised in the OTP key-derivation chain (OtpKeyDerivation, Prf, SerialKeyGenerator).
 */
public class KdfComputeException extends Exception {
    public KdfComputeException(String message) {
        super(message);
    }
}
