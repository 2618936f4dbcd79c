/*
 * Imports a token from a bit-packed string. TokenBitReader parses the string, and fixed bit
 * positions then give the digit count, time interval, data offset, card type code and a validated
 * flag. The device binding is checked before any crypto work. The crypto engine is started if
 * needed, and the seed is read and wrapped with its raw bytes zeroized. The import then builds a
 * TokenRecord and saves it in the inherited token store.
 */
package com.rsa.securidlib.ctf;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.crypto.engine.CryptoEngine;
import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.ExpiredTokenException;
import com.rsa.securidlib.exceptions.InvalidDeviceBindingException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.TokenImportFailureException;
import com.rsa.securidlib.exceptions.UnsupportedTokenFormatException;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.tokenstorage.TokenStore;

public class AltTokenImporter extends TokenImporter {

    private static final String TAG = "com.rsa.securidlib.ctf.h";

    public AltTokenImporter(DeviceIdProvider context, CtfCryptoContext cp, TokenStore ts) throws InvalidParameterException {
        super(context, cp, ts);
    }

    @Override
    public final TokenRecord importToken(String tokenString, ByteZeroizer zeroizer)
            throws DeviceIDInaccessibleException, InvalidParameterException, DecryptFailException,
            UnsupportedTokenFormatException, InvalidDeviceBindingException, TokenImportFailureException,
            ExpiredTokenException {

        if (null == tokenString) {
            throw new InvalidParameterException();
        }

        TokenBitReader tbs = new TokenBitReader(tokenString, zeroizer, context);

        // The serial is the 12 bytes after byte 0 of the reader's bytes, each cast straight to a
        // char.
        String serial = "";
        int i;
        for (i = 0; i < 12; i++) {
            serial = new StringBuilder(serial).append((char) tbs.bytes[i + 1])
                    .toString();
        }
        long issueTime = tbs.readIssueTime();
        int interval;
        int digits;
        int dataOffset;
        int cardTypeCode;
        boolean isValidated;

        // Bits 135, 136 and 137 add 4, 2 and 1, forming a three-bit value on top of a base of 1,
        // so digits range from 1 to 8. For example, 135 and 137 set gives 1+4+1=6.
        digits = 1;
        if (true == tbs.bits.values[135]) {
            digits += 4;
        }
        if (true == tbs.bits.values[136]) {
            digits += 2;
        }
        if (true == tbs.bits.values[137]) {
            digits += 1;
        }

        // Bits 142 and 143 form a two-bit code mapped by the switch: 0 gives 30, 1 gives 60, 2
        // gives 90, and 3 falls to default and gives 0.
        interval = 0;
        if (true == tbs.bits.values[142]) {
            interval += 2;
        }
        if (true == tbs.bits.values[143]) {
            interval += 1;
        }

        switch (interval) {
        case 0:
            interval = 30;
            break;
        case 1:
            interval = 60;
            break;
        case 2:
            interval = 90;
            break;
        default:
                interval = 0;
            break;
        }

        // Bit 134 set gives an offset of 0; clear gives 9.
        if (tbs.bits.values[134]) {
            dataOffset = 0;
        } else {
            dataOffset = 9;
        }

        // Bit 141 is tested first, so with both 141 and 139 set the code is 32; with neither set
        // it stays 31.
        cardTypeCode = 31;
        if (tbs.bits.values[141]) {
            cardTypeCode = 32;
        }
        else if (tbs.bits.values[139]) {
            cardTypeCode = 33;
        }

        // The flag is only enforced after the seed is extracted, so an unvalidated token still
        // goes through seed reading and zeroizing before UnsupportedTokenFormatException is
        // thrown.
        isValidated = tbs.bits.values[129];

        // A binding mismatch stops the import before the crypto engine or the seed are touched.
        if (!tbs.checkBinding()) {
            throw new InvalidDeviceBindingException();
        }

        String deviceId = tbs.deviceId;

        // Ensure that crypto services are ready to go.
        CryptoEngine ce = CryptoEngine.getInstance();
        // A CryptoInitializationException is discarded here, and the import goes on to read the
        // key bytes.
        if (false == ce.isInitialized()) {
            try {
                ce.initialize(cryptoProvider);
            } catch (CryptoInitializationException e) {
            }
        }

        ByteZeroizer seed = null;
        // Extract the seed.
        byte[] payloadBytes = null;
        // An EncryptFailException from reading or wrapping becomes TokenImportFailureException.
        // The finally block zeroizes the raw array on every path that has one.
        try {
            payloadBytes = tbs.readKeyBytes();
            seed = new ByteZeroizer(payloadBytes);
        } catch (EncryptFailException e) {
            throw new TokenImportFailureException();
        } finally {
            try {
                if (null != payloadBytes) {
                    ByteZeroizer.zeroize(payloadBytes);
                    payloadBytes = null;
                }
            } catch (EncryptFailException e) {
            }
        }
        if (!isValidated) {
            throw new UnsupportedTokenFormatException();
        }

        TokenRecord tokenRecord = null;
        // Create and store a TokenRecord.
        tokenRecord = new TokenRecord(seed, "", serial, issueTime, digits, interval, dataOffset, cardTypeCode, deviceId);

        // The record is saved in the store given at construction before it is returned to the
        // caller.
        tokenStore.store(tokenRecord);

        return tokenRecord;
    }
}
