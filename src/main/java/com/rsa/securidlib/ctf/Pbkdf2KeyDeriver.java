package com.rsa.securidlib.ctf;

import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

import java.nio.ByteBuffer;

/**
 * Helper class used for key derivation.
 * 
 *
 */
public final class Pbkdf2KeyDeriver {

    private final int iterations = 1000;
    /**
     * Joined with iterations, this forms the algorithm name "PBKDF2/SHA256/PKCS5V2PBE-1000".
     */
    private final String algorithmPrefix = "PBKDF2/SHA256/PKCS5V2PBE-";
    private final String providerName = "Java";

    public final byte[] deriveKey(byte salt[], byte[] pwdBytes) throws EncryptFailException, InvalidParameterException {

        // A null salt skips derivation and throws InvalidParameterException.
        if (salt != null) {
            JSAFE_SecretKey key = null;

            try {
                key = JSAFE_SecretKey.getInstance(algorithmPrefix + iterations, providerName);
                DebugLog.getInstance();
                new StringBuilder().append("pwd length: ").append(pwdBytes.length);
                // The bytes are read as big-endian UTF-16, two per char, and an odd trailing byte
                // is dropped. For example, 7 bytes give 3 chars.
                char[] charsPwd = ByteBuffer.wrap(pwdBytes).asCharBuffer().toString().toCharArray();
                DebugLog.getInstance();
                new StringBuilder().append("charsPwd2 length: ").append(charsPwd.length);
                key.setPassword(charsPwd, 0, charsPwd.length);

                key.setSalt(salt, 0, salt.length);

                // ask for a key of length 256 bits
                int[] lengths = { 256 };

                key.generateInit(lengths, null);

                key.generate();

                // get the first key from the contained key data
                byte[] generatedKey = key.getKeyData()[0];
                DebugLog.getInstance();

                DebugLog.getInstance();

                return generatedKey;

            } catch (JSAFE_InvalidParameterException ipe) {
                throw new InvalidParameterException();

            } catch (Exception ce) {
                throw new EncryptFailException();
            } finally {
                // Sensitive key state is cleared on every path, including after a successful
                // return.
                if (key != null)
                key.clearSensitiveData();
            }
        }
        // null salt
        throw new InvalidParameterException();

    }
}
