package com.rsa.securidlib.sdtid;

import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

/**
 * A keyed symmetric cipher, set up by a CipherFactory.
 */
public interface SymmetricCipher {
    byte[] encrypt(byte[] data) throws EncryptFailException, InvalidParameterException;

    byte[] decrypt(byte[] data) throws DecryptFailException, InvalidParameterException;
}
