package com.rsa.securidlib.otp.exceptions;

/**
 * Raised in the OTP key-derivation chain (OtpKeyDerivation, Prf, SerialKeyGenerator).
 */
public class PrfInputException extends KdfComputeException {
    public PrfInputException(String message) {
        super(message);
    }
}
