package com.rsa.securidlib.sdtid;

import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

/**
 * Makes AES ciphers for token-file processing. The enum names form the JCE transformation
 * ("AES/" + mode + "/" + padding).
 */
public interface CipherFactory {
    enum Mode {
        CBC, CTR, ECB
    }

    enum Padding {
        NoPadding
    }

    SymmetricCipher createCbcCipher(byte[] key, byte[] iv) throws EncryptFailException, InvalidParameterException;

    SymmetricCipher createCtrCipher(byte[] key, byte[] iv) throws EncryptFailException, InvalidParameterException;

    SymmetricCipher createEcbCipher(byte[] key) throws EncryptFailException, InvalidParameterException;
}
