/*
 * Imports a CTF token string into a stored TokenRecord. CtfRecord parses the string into a payload
 * of fixed-length fields located through FieldLayout. From the payload, the code reads the
 * password and binding flags and the nonce, checks the device binding and verifies the password
 * against a stored key check. It then derives a MAC key, compares the computed checksum with the
 * stored one, and decrypts the payload only when both match. Password, nonce and device ID buffers
 * are zeroized in nested finally blocks. Record properties, label truncation and the death-date
 * check then feed a new TokenRecord, which is saved in the token store.
 */
package com.rsa.securidlib.ctf;

import android.text.TextUtils;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.crypto.engine.CryptoEngine;
import com.rsa.securidlib.ctf.exceptions.CtfExpiredDeathDateException;
import com.rsa.securidlib.ctf.exceptions.CtfPasswordIncorrectException;
import com.rsa.securidlib.ctf.exceptions.CtfTypoChecksumException;
import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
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

import java.util.TimeZone;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CtfTokenParser extends TokenImporter {

    private static final String TAG = "com.rsa.securidlib.ctf.c";

    public CtfTokenParser(DeviceIdProvider ctx, CtfCryptoContext cp, TokenStore ts) throws InvalidParameterException {
	super(ctx, cp, ts);

	DebugLog.getInstance();
    }

    @Override
    public final TokenRecord importToken(String tokenString, ByteZeroizer zeroizer)
            throws DeviceIDInaccessibleException, InvalidParameterException, DecryptFailException,
            UnsupportedTokenFormatException, InvalidDeviceBindingException, TokenImportFailureException,
            ExpiredTokenException {

        if (null == tokenString) {
            throw new InvalidParameterException();
        }

        CtfRecord tr = null;
        try {
            // An encoding failure while parsing the string is reported as an invalid CTF format.
            tr = new CtfRecord(tokenString, zeroizer, context);
        } catch (UnsupportedEncodingException uee) {
            throw new InvalidCtfFormatException();
        }

        byte[] nonce = null;
        byte[] deviceId = null;
        byte[] password = null;
        byte[] tmpBytes = null;
        String deviceUUID;
        String tokenSerial;
        int tMode;
        int tFlag;
        int tDigits;
        int tInterval;
        int tCardTypeCode;
        long tIssueTime;
        long tExpirationTime;
        long tDeathDate;
        int dateMethod;

        boolean hasPassword = false;
        boolean hasBinding = false;

        // Fields 1 and 2 each hold one ASCII digit, and only "1" counts as set. Another digit
        // means false, and a non-digit makes Integer.valueOf throw NumberFormatException.
        hasPassword = (1 == (Integer.valueOf(FieldLayout.readCharField(tr.payload, 1).toString()))) ? true : false;
        hasBinding = (1 == (Integer.valueOf((FieldLayout.readCharField(tr.payload, 2).toString())))) ? true : false;

        TokenRecord tokenRecord = null;

        try {
            /*
             * Prepare for decryption. Copy the nonce and normalize the
             * Device ID.
             */
            tmpBytes = new byte[16];
            // The nonce is the 16 bytes at the start of field 5, whose offset is the sum of the
            // lengths of fields 0 to 4.
            System.arraycopy(tr.payload, FieldLayout.sumLengthsBefore(5), tmpBytes, 0, tmpBytes.length);
            nonce = tmpBytes;

            DebugLog.getInstance();
            DebugLog.getInstance();
            DebugLog.getInstance();
            DebugLog.getInstance();

            zeroizer.getBytes();

            if (hasBinding) {
                // A token bound to a device must match one of this device's IDs.
                if (!tr.matchesDevice(nonce)) {
                    throw new InvalidDeviceBindingException();
                }
                deviceUUID = tr.matchedDeviceId;

                DebugLog.getInstance();
            } else {
                // A token not bound to a device uses an empty device ID.
                deviceUUID = "";
            }

            // The normalized device ID bytes are used in the key check, the MAC key and payload
            // decryption. The empty ID stands for an unbound token, so both sides must use the
            // same value.
            deviceId = CtfUtils.normalizeDeviceId(deviceUUID);

            // Without the password flag, password stays null and is passed as null to the packing,
            // MAC-key and decryption calls below.
            if (hasPassword) {
                password = zeroizer.getBytes();
                if ((null == password) || (0 == password.length)) {
                    throw new CtfPasswordIncorrectException();
                }
                DebugLog.getInstance();
                DebugLog.getInstance();

                byte[] keyCheck = null;
                // The nonce, password and device ID are packed and compared with the 32 bytes
                // stored at field 4. Any difference means the password is wrong.
                byte[] packedBytes = CtfUtils.packCipherInput(nonce, password, deviceId);

                try {
                    DebugLog.getInstance();
                    DebugLog.getInstance();

                    tmpBytes = new byte[32];
                    System.arraycopy(tr.payload, FieldLayout.sumLengthsBefore(4), tmpBytes, 0, tmpBytes.length);
                    keyCheck = tmpBytes;

                    DebugLog.getInstance();
                    DebugLog.getInstance();

                    if (false == Arrays.equals(keyCheck, packedBytes)) {
                        throw new CtfPasswordIncorrectException();
                    }
                } finally {
                    // Both buffers are zeroized whether the comparison matched or threw.
                    try {
                        if (null != packedBytes) {
                            ByteZeroizer.zeroize(packedBytes);
                            packedBytes = null;
                        }
                        if (null != keyCheck) {
                            ByteZeroizer.zeroize(keyCheck);
                            keyCheck = null;
                        }
                    } catch (EncryptFailException e) {
                    }
                }
            }

            byte[] macKey = null;
            byte[] origChecksum = null;
            byte[] tmpChecksum = null;
            try {
                // The MAC key is derived from the constant data salt plus the same nonce, password
                // and device ID used for the key check.
                macKey = CtfUtils.decryptBlock(CtfConstants.dataSalt, nonce, password, deviceId);
                final boolean macKeyAvailable = macKey != null;
                new StringBuilder("validateTypoChecksum macKey = ").append(macKeyAvailable);

                DebugLog.getInstance();
                DebugLog.getInstance();

                // The digested region is the header (fields 0–5) plus 176 bytes. A shorter or null
                // payload is rejected before the copy.
                int tmpBaos = 176 + FieldLayout.headerLength();
                byte[] toBeDigested;

                if ((null == tr.payload) || (tr.payload.length < tmpBaos)) {
                    throw new InvalidParameterException();
                }

                com.rsa.mac.MacCalculator dc = new com.rsa.mac.MacCalculator();
                toBeDigested = new byte[tmpBaos];
                System.arraycopy(tr.payload, 0, toBeDigested, 0, toBeDigested.length);

                tmpChecksum = dc.calculate(toBeDigested, macKey);

                DebugLog.getInstance();
                DebugLog.getInstance();

                // sumLengthsBefore(19) is special-cased to the same header+176 offset, so the
                // stored 32-byte checksum sits right after the digested region.
                tmpBaos = FieldLayout.sumLengthsBefore(19);
                tmpBytes = new byte[32];
                System.arraycopy(tr.payload, tmpBaos, tmpBytes, 0, tmpBytes.length);
                origChecksum = tmpBytes;

                DebugLog.getInstance();
                DebugLog.getInstance();

                // A mismatch means the record was mistyped or altered, or the key inputs differ,
                // and the import stops before decryption.
                if (!Arrays.equals(tmpChecksum, origChecksum)) {
                    throw new CtfTypoChecksumException();
                }

                try {
                    // The secrets are cleared before decryption so they are not held during it.
                    // The null assignments make the identical finally pass below a no-op on
                    // success while still covering exception paths.
                    if (null != macKey) {
                        ByteZeroizer.zeroize(macKey);
                        macKey = null;
                    }
                    if (null != tmpChecksum) {
                        ByteZeroizer.zeroize(tmpChecksum);
                        tmpChecksum = null;
                    }
                    if (null != origChecksum) {
                        ByteZeroizer.zeroize(origChecksum);
                        origChecksum = null;
                    }
                } catch (Exception e1) {
                }

                // Decrypt the payload.
                tr.recordBytes = tr.decryptPayload(nonce, password, deviceId);

            } finally {
                try {
                    if (null != macKey) {
                        ByteZeroizer.zeroize(macKey);
                        macKey = null;
                    }
                    if (null != tmpChecksum) {
                        ByteZeroizer.zeroize(tmpChecksum);
                        tmpChecksum = null;
                    }
                    if (null != origChecksum) {
                        ByteZeroizer.zeroize(origChecksum);
                        origChecksum = null;
                    }
                } catch (Exception e) {
                }
            }
        } finally {
            // This outer finally clears the password, nonce and device ID on every exit, including
            // binding, password and checksum failures.
            try {
                if (null != password) {
                    ByteZeroizer.zeroize(password);
                    password = null;
                }
                if (null != nonce) {
                    ByteZeroizer.zeroize(nonce);
                    nonce = null;
                }
                if (null != deviceId) {
                    ByteZeroizer.zeroize(deviceId);
                    deviceId = null;
                }
            } catch (EncryptFailException e2) {
            }
        }

        // Get properties out of the record.
        tokenSerial = tr.getSerial();
        tMode = tr.getMode();
        tFlag = tr.getFlag();
        tDigits = tr.getDigitCount();
        tInterval = tr.getIntervalCode();
        tCardTypeCode = tr.getTypeCode();
        tIssueTime = tr.getIssueTime();
        tExpirationTime = tr.getExpiryTime();
        tDeathDate = tr.getDeathDate();
        // The sequence number is narrowed to int and passed as the dateMethod argument of the
        // record.
        dateMethod = (int) tr.getSequenceNumber();

        // Make sure the label is within the character limit.
        String tokenLabel = tr.getLabel();

        DebugLog.getInstance();
        DebugLog.isDebugEnabled();

        // Labels longer than 32 characters keep only their first 32; for example, a 40-character
        // label loses its last 8. Null or empty labels pass through unchanged.
        if (false == TextUtils.isEmpty(tokenLabel)) {
            final int MAX_LABEL_CHAR_LEN = 32;
            if (tokenLabel.length() > MAX_LABEL_CHAR_LEN)
            {
			tokenLabel = tokenLabel.substring(0, MAX_LABEL_CHAR_LEN);
            }
        }

        // Abort the import if the death date has passed.
        Calendar currentDate = new GregorianCalendar();
        // getTimeInMillis is epoch-based, so the GMT zone does not change the value compared
        // below.
        currentDate.setTimeZone(TimeZone.getTimeZone("GMT-0"));
        long currentDateMillis = currentDate.getTimeInMillis();

        long deathdateMillis = tDeathDate;

        // A death date of 0 means none is set. Otherwise the import fails once the current time is
        // past it.
        if ((deathdateMillis != 0) && (currentDateMillis > deathdateMillis)) {
            throw new CtfExpiredDeathDateException();
        }

        // Ensure that crypto services are ready to go.
        CryptoEngine ce = CryptoEngine.getInstance();
        // As in the earlier setup, a failed initialization is discarded and seed handling
        // continues.
        if (false == ce.isInitialized()) {
            try {
                ce.initialize(cryptoProvider);
            } catch (CryptoInitializationException e) {
            }
        }

        // Copy the seed and zeroize the raw seed bytes.
        byte[] seedBytes = null;
        ByteZeroizer seed = null;
        try {
            // The raw seed array is zeroized in finally on both the success and failure paths. An
            // EncryptFailException becomes TokenImportFailureException.
            seedBytes = tr.getSeed();
            seed = new ByteZeroizer(seedBytes);

            DebugLog.getInstance();
            DebugLog.getInstance();
        } catch (EncryptFailException e) {
            throw new TokenImportFailureException();
        } finally {
            try {
                if (null != seedBytes) {
                    ByteZeroizer.zeroize(seedBytes);
                }
            } catch (EncryptFailException e) {
            }
        }

        // Create and store a TokenRecord.
        tokenRecord = new TokenRecord(seed, tokenLabel, tokenSerial, tIssueTime, tExpirationTime, tDigits,
                tCardTypeCode, tFlag, tInterval, deviceUUID, tMode, dateMethod, 0, 0L);

        // The record is saved before being returned, so a caller receives only tokens that passed
        // every check above.
        tokenStore.store(tokenRecord);

        return tokenRecord;
    }
}
