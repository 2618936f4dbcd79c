/*
 * Unchecked; thrown when PBKDF2 cannot be set up in SdtidImporter or when OTP key derivation fails
 * in OtpGenerator.
 */
package com.rsa.securidlib.exceptions;

public class DecryptFailException extends SecurIDLibException {
    public DecryptFailException() {
        super();
    }

    public DecryptFailException(String message) {
        super(message);
    }
}
