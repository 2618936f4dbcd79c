package com.rsa.securidlib.ctf;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.tokenstorage.TokenStore;

public class CtfFactory {
    
    private final static String TAG = "com.rsa.securidlib.ctf.ww";

    public static int detectFormatVersion(String dataString) throws InvalidCtfFormatException {
        int ans = 0;
        DebugLog.getInstance();
        // An 81-character string gives version 2 only if it starts with '2'. Any other first
        // character leaves 0 and ends in the exception below. Strings shorter than 81 characters
        // are always rejected.
        if (81 == dataString.length()) {
            // a leading '2' (0x32) marks format version 2
            byte[] cacheBuf = dataString.getBytes();
            if(cacheBuf[0] == (byte)0x32){
            	ans = 2;
            }
        }

        if (81 < dataString.length()) {
            DebugLog.getInstance();
            byte[] reformed = CtfUtils.base64Decode(CtfUtils.urlDecode(dataString));
            DebugLog.getInstance();
            DebugLog.getInstance();

            // Longer strings are decoded, and a first byte of 3 marks version 3.
            if(3 == (reformed[0]))
        	{
        		ans  =  3;
        		return ans;
        	}
        }
        
        if(ans == 0)
        {
        	throw new InvalidCtfFormatException();
        }

        return ans;
    }

    /**
     * Creates an implementation of tokenImporter depending on the format version of the input data.
     * 
     * @param dataString
     *            encoded token data.
     * @param dip
     *            source of the device identifiers.
     * @param sdkContext
     *            crypto context passed to the importer.
     * @param tokenStore
     *            The TokenStore used to store this token.
     * 
     * @return TokenImporter (AltTokenImporter for versions 1 and 2, CtfTokenParser for version 3, otherwise null)
     * 
     * @throws InvalidCtfFormatException
     * @throws InvalidParameterException
     */
    public static TokenImporter createToken(String dataString, DeviceIdProvider dip, CtfCryptoContext sdkContext, TokenStore tokenStore)
            throws InvalidCtfFormatException, InvalidParameterException {
        TokenImporter ans;
        // detectFormatVersion throws rather than returning 0.
        int version = detectFormatVersion(dataString);
        switch (version) {
            case 1:
            case 2:
                ans = new AltTokenImporter(dip, sdkContext, tokenStore);
                break;
            case 3:
                ans = new CtfTokenParser(dip, sdkContext, tokenStore);
                break;
            default:
                ans = null;
                break;
        }
        return ans;
    }
}
