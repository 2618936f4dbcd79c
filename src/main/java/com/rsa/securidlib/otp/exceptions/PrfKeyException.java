package com.rsa.securidlib.otp.exceptions;

/**
 * Raised in the OTP key-derivation chain (OtpKeyDerivation, Prf, SerialKeyGenerator).
 */
public class PrfKeyException extends KdfComputeException {
    public PrfKeyException(String message) {
        super(message);
    }
}
