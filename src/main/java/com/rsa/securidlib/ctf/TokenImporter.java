package com.rsa.securidlib.ctf;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.ExpiredTokenException;
import com.rsa.securidlib.exceptions.InvalidDeviceBindingException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.TokenImportFailureException;
import com.rsa.securidlib.exceptions.UnsupportedTokenFormatException;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.tokenstorage.TokenStore;

/**
 * Base for token importers. Holds the device ID source, the crypto context and the token store
 * that importToken uses.
 */
public abstract class TokenImporter {

    public DeviceIdProvider        context;
    public TokenStore              tokenStore;
    public CtfCryptoContext cryptoProvider;

    /**
     * A null for any of the three arguments throws InvalidParameterException. Subclasses can
     * therefore use the fields without null checks.
     */
    public TokenImporter(DeviceIdProvider ctx, CtfCryptoContext cp, TokenStore ts) throws InvalidParameterException {

        if (null == ctx) {
            throw new InvalidParameterException();
        }

        DebugLog.getInstance();
        DebugLog.isDebugEnabled();

        // ctx is checked before the debug log is touched. cp and ts are checked after it.
        if (null == cp || null == ts) {
            throw new InvalidParameterException();
        }
        context = ctx;
        cryptoProvider = cp;
        tokenStore = ts;
    }

    /**
     * Parse a given token record and store it in the token store.
     * 
     * @param tokenString
     *            The CTF-encoded token record to import.
     * @param zeroizer
     *            Holds the password bytes for a password-protected record.
     * @return The imported token record.
     * @throws DeviceIDInaccessibleException
     *             Cannot access Device ID.
     * @throws InvalidParameterException
     *             Invalid token importer setup, or invalid parameter supplied
     *             for any argument.
     * @throws DecryptFailException
     *             Cannot decrypt token record.
     * @throws UnsupportedTokenFormatException
     *             The token format is not supported.
     * @throws InvalidDeviceBindingException
     *             Device binding failed.
     * @throws TokenImportFailureException
     *             General failure during token import.
     * @throws ExpiredTokenException
     *             Token has expired.
     */
    public abstract TokenRecord importToken(String tokenString, ByteZeroizer zeroizer)
	    throws DeviceIDInaccessibleException, InvalidParameterException, DecryptFailException,
	    UnsupportedTokenFormatException, InvalidDeviceBindingException, TokenImportFailureException,
	    ExpiredTokenException;
}
