package com.rsa.securidlib.otp.exceptions;

/**
 * Raised in the OTP key-derivation chain (OtpKeyDerivation, Prf, SerialKeyGenerator).
 */
public class KdfInitializationException extends Exception {
    public KdfInitializationException(String message) {
        super(message);
    }
}
