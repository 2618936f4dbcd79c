/*
 * Derives a 256-bit key with PBKDF2-HMAC-SHA256 over 1000 iterations through the JCE
 * SecretKeyFactory, turning the raw password bytes into chars first.
 */
package com.rsa.securidlib.ctf;

import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

import java.nio.ByteBuffer;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Helper class used for key derivation.
 * 
 *
 */
public final class Pbkdf2KeyDeriver {

    private final int iterations = 1000;
    /**
     * PBKDF2 with HMAC-SHA256 (PKCS #5 v2), run for the given number of iterations.
     */
    private final String algorithm = "PBKDF2WithHmacSHA256";

    /**
     * Password bytes are read in big-endian pairs as UTF-16 chars, so 52 bytes give 26 chars and
     * an odd trailing byte is dropped. A null salt or a rejected key spec gives
     * InvalidParameterException; any other failure, including null pwdBytes, gives
     * EncryptFailException.
     */
    public final byte[] deriveKey(byte salt[], byte[] pwdBytes) throws EncryptFailException, InvalidParameterException {

        if (salt != null) {
            PBEKeySpec key = null;

            try {
                DebugLog.getInstance();
                new StringBuilder().append("pwd length: ").append(pwdBytes.length);
                char[] charsPwd = ByteBuffer.wrap(pwdBytes).asCharBuffer().toString().toCharArray();
                DebugLog.getInstance();
                new StringBuilder().append("charsPwd2 length: ").append(charsPwd.length);
                // ask for a key of length 256 bits
                key = new PBEKeySpec(charsPwd, salt, iterations, 256);

                byte[] generatedKey = SecretKeyFactory.getInstance(algorithm).generateSecret(key).getEncoded();
                DebugLog.getInstance();

                DebugLog.getInstance();

                return generatedKey;

            } catch (InvalidKeySpecException ipe) {
                throw new InvalidParameterException();

            } catch (Exception ce) {
                throw new EncryptFailException();
            } finally {
                // Clears the spec's internal copy of the password whether or not derivation
                // succeeded.
                if (key != null)
                key.clearPassword();
            }
        }
        // null salt
        throw new InvalidParameterException();

    }
}
