/*
 * Wraps one imported token record. The constructor checks its arguments and minimum length, then
 * URL-decodes and Base64-decodes the text into payload. matchesDevice compares a digest of the
 * challenge plus each available device ID against a 32-byte part of payload. decryptPayload
 * derives a key from the challenge, password and salt and decrypts a 176-byte slice of payload.
 * The typed getters read fixed-offset fields from recordBytes, not payload, so recordBytes must be
 * filled first; several of them clamp unexpected values to defaults.
 */
package com.rsa.securidlib.ctf;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.crypto.ByteZeroizer;

import java.util.Arrays;

/**
 * This class represent the CTF record itself (after we Base64 decode the content of a CTF token)
 * 
 *
 */
public class CtfRecord implements CtfConstants {

    private static final String TAG = "com.rsa.securidlib.ctf.i";

    /**
     * Decoded bytes of the whole record; verifyChecksum and decryptPayload copy slices out of it
     * at FieldLayout offsets.
     */
    public byte[] payload;
    /**
     * Holds the raw input until the constructor replaces it with its URL-decoded form.
     */
    private String dataString;
    private DeviceIdProvider deviceIds;
    /**
     * Empty until matchesDevice succeeds, then the device ID string exactly as the provider
     * returned it, not its normalized bytes.
     */
    public String matchedDeviceId;

    /**
     * Source for every field getter; it is null after construction, so the getters throw
     * NullPointerException until it is assigned.
     */
    public byte[] recordBytes;

    private ByteZeroizer keyHolder;

    /**
     * Constructs a CtfRecord object from URL-encoded base64 data.
     * 
     * @param dataString
     *            data to read from.
     * @param keyHolder
     *            key holder for this record.
     * @param deviceIds
     *            source of the device identifiers.
     * 
     * @throws InvalidCtfFormatException
     * @throws InvalidParameterException
     */
    public CtfRecord(String dataString, ByteZeroizer keyHolder, DeviceIdProvider deviceIds) throws InvalidCtfFormatException,
            InvalidParameterException, java.io.UnsupportedEncodingException {
        DebugLog.getInstance();
        // All three arguments are required; any null aborts before any decoding.
        if ((dataString == null) || (keyHolder == null) || (deviceIds == null)) {
            throw new InvalidParameterException();
        }

        // The length is checked on the raw, still URL-encoded text, so percent escapes count
        // toward the 275-character minimum.
        if (dataString.length() < 275) {
            DebugLog.getInstance();
            new StringBuilder().append("length is too short - ").append(dataString.length());

            throw new InvalidCtfFormatException();
        }
        this.dataString = dataString;
        this.keyHolder = keyHolder;
        this.deviceIds = deviceIds;
        matchedDeviceId = "";
        // URL decoding must come first, because urlDecode restores the '+' signs that Base64
        // decoding needs.
        this.dataString = CtfUtils.urlDecode(this.dataString);
        this.payload = CtfUtils.base64Decode(this.dataString);
        this.recordBytes = null;

        new StringBuilder().append("CTF byte array m_dataBytes: = ").append(this.payload != null);
        DebugLog.getInstance();
        DebugLog.getInstance();
    }

    /**
     * expected is the normalized device ID and actual is the challenge, as matchesDevice passes
     * them. The digest of the challenge followed by the device ID must equal the 32 bytes at the
     * field-3 offset of payload. Any exception, such as a payload too short for the copy, yields
     * false instead of propagating.
     */
    private boolean verifyChecksum(byte[] expected, byte[] actual) {
        byte[] expectedChecksum = null;
        byte[] seedBuff = null;
        try {
            seedBuff = new byte[32];
            int seedOffset = FieldLayout.sumLengthsBefore(3);
            System.arraycopy(payload, seedOffset, seedBuff, 0, 32);
            expectedChecksum = CtfUtils.digestConcat(actual, expected);
            boolean match = Arrays.equals(seedBuff, expectedChecksum);
            return match;
        } catch (Exception ce) {
        } finally {
            // Both buffers are wiped whether the comparison matched, failed or threw; match is
            // computed before this runs, so the return value is unaffected.
            try {
                ByteZeroizer.zeroize(seedBuff);
                if (expectedChecksum != null)
                    ByteZeroizer.zeroize(expectedChecksum);
            } catch (Exception e) {

            }
        }
        return false;

    }

    /**
     * Only 30, 60 and 90 pass through; any other byte, e.g. 45, is reported as 0.
     */
    public final int getTypeCode() {
        int offset = FieldLayout.segmentLength(13);
        byte data = recordBytes[offset];

        if ((30 != data) && (60 != data) && (90 != data)) {
            data = 0;
        }

        return data;
    }

    /**
     * Only 6 or 8 is accepted; anything else returns 0.
     */
    public final int getDigitCount() {
        int offset = FieldLayout.segmentLength(11);
        byte data = recordBytes[offset];
        if ((6 != data) && (8 != data)) {
            data = 0;
        }
        return data;
    }

    /**
     * Collapses the byte to two codes: 0 stays 0, and any nonzero value, e.g. 1 or -1, becomes 9.
     */
    public final int getFlag() {
        int offset = FieldLayout.segmentLength(10);
        int data = recordBytes[offset];
        if (0 != data)
            data = 9;

        return data;
    }

    /**
     * Reads at most 96 bytes and stops at the first zero byte. Each byte is cast straight to char
     * with no charset decoding, so 0x41 gives 'A' and a negative byte becomes a char above 0xFF00.
     */
    public final String getLabel() {
        String token = "";
        int offset = FieldLayout.segmentLength(18);
        char data = 0;
        int dataLength = 96;
        for (int i = 0; i < dataLength; i++) {
            if (recordBytes[offset + i] != 0) {
                data = (char) recordBytes[(offset + i)];
                token += data;
            } else {
                i = dataLength + 1;
            }
        }
        return token;
    }

    /**
     * Copies the 16 bytes into a fresh array, so the caller owns it and can wipe it without
     * touching recordBytes.
     */
    public final byte[] getSeed() {
        int offset = FieldLayout.segmentLength(7);
        byte[] seed = new byte[16];

        System.arraycopy(recordBytes, offset, seed, 0, 16);
        return seed;

    }

    /**
     * Only 1 is kept; every other value maps to 0.
     */
    public final int getMode() {
        int offset = FieldLayout.segmentLength(8);
        byte data = recordBytes[offset];
        if (1 != data) {
            data = 0;
        }
        return data;
    }

    /**
     * Decodes 8 bytes as a big-endian long. For example, 00 00 00 00 00 00 01 00 gives 256, and a
     * first byte of 0x80 or more gives a negative result.
     */
    public final long getExpiryTime() {
        long kelvin1 = 0L;
        int offset = FieldLayout.segmentLength(15);
        byte[] kelvin2 = new byte[8];

        System.arraycopy(this.recordBytes, offset, kelvin2, 0, 8);
        kelvin1 = (long) (kelvin2[0] & 0xFF) << 56 | (long) (kelvin2[1] & 0xFF) << 48 | (long) (kelvin2[2] & 0xFF) << 40 | (long) (kelvin2[3] & 0xFF) << 32
                | (long) (kelvin2[4] & 0xFF) << 24 | (long) (kelvin2[5] & 0xFF) << 16 | (long) (kelvin2[6] & 0xFF) << 8 | (long) (kelvin2[7] & 0xFF) << 0;

        return kelvin1;
    }

    /**
     * Same big-endian decoding as getExpiryTime, applied to field 14.
     */
    public final long getIssueTime() {
        long ciber1 = 0L;
        int offset = FieldLayout.segmentLength(14);
        byte[] ciber2 = new byte[8];

        System.arraycopy(this.recordBytes, offset, ciber2, 0, 8);
        ciber1 = (long) (ciber2[0] & 0xFF) << 56 | (long) (ciber2[1] & 0xFF) << 48 | (long) (ciber2[2] & 0xFF) << 40 | (long) (ciber2[3] & 0xFF) << 32
                | (long) (ciber2[4] & 0xFF) << 24 | (long) (ciber2[5] & 0xFF) << 16 | (long) (ciber2[6] & 0xFF) << 8 | (long) (ciber2[7] & 0xFF) << 0;

        return ciber1;
    }

    /**
     * Like getLabel, but capped at 16 bytes; setting i to 16 ends the loop at the first zero byte.
     */
    public final String getSerial() {
        String token = "";
        byte data = 0;
        int offset = FieldLayout.segmentLength(6);

        for (int i = 0; i < 16; i++)
            if (this.recordBytes[(offset + i)] != 0) {
                data = this.recordBytes[(offset + i)];
                token += (char) data;
            } else {
                i = 16;
            }

        return token;
    }

    /**
     * Tries the primary, secondary and tertiary IDs in that order and stops at the first whose
     * checksum matches, recording it in matchedDeviceId. Null IDs are skipped; only all three
     * being null is an error. challengeBytes is left intact here, unlike in decryptPayload.
     */
    public final boolean matchesDevice(byte[] challengeBytes) throws DeviceIDInaccessibleException {
        String[] deviceIDs = { deviceIds.getPrimaryDeviceId(), deviceIds.getSecondaryDeviceId(), deviceIds.getTertiaryDeviceId() };
        // check that at least one of the device id providers worked.
        if (deviceIDs[0] == null && deviceIDs[1] == null && deviceIDs[2] == null) {
            throw new DeviceIDInaccessibleException();
        }

        for (int i = 0; i < deviceIDs.length; i++) {
            byte[] devID = null;
            if (deviceIDs[i] != null) {
                try {
                    // Each normalized ID is wiped in the finally block, even on the iteration that
                    // returns true.
                    devID = CtfUtils.normalizeDeviceId(deviceIDs[i]);
                    if (verifyChecksum(devID, challengeBytes)) {
                        matchedDeviceId = deviceIDs[i];
                        return true;
                    }

                } finally {
                    try {
                        ByteZeroizer.zeroize(devID);
                    } catch (Exception e) {

                    }

                }
            }
        }

        return false;
    }

    /**
     * CtfUtils.decryptBlock derives a key from secretKey, the challenge, password and salt. The
     * 176-byte slice of payload starting at field 6 is then decrypted with challengeBytes and that
     * key. The finally block wipes challengeBytes itself, so callers must not use that array
     * afterwards; the decrypted result is returned unwiped for the caller to clear.
     */
    public final byte[] decryptPayload(byte[] challengeBytes, byte[] pwdBytes, byte[] salt) throws DecryptFailException,

    InvalidParameterException {

        byte[] portionToDecrypt = null;
        byte[] payloadKey = null;

        try {
            int portion = FieldLayout.sumLengthsBefore(6);
            int len = 176;
            portionToDecrypt = new byte[len];
            System.arraycopy(payload, portion, portionToDecrypt, 0, len);
            DebugLog.getInstance();
            // A DecryptFailException here propagates, but the finally block still wipes the copied
            // slice.
            payloadKey = CtfUtils.decryptBlock(CtfConstants.secretKey, challengeBytes, pwdBytes, salt);

            new StringBuilder().append("key value is : key = ").append(payloadKey != null);
            DebugLog.getInstance();
            com.rsa.crypto.CipherEngine cEngine = new com.rsa.crypto.CipherEngine();
            byte[] decPayload = cEngine.decrypt(portionToDecrypt, challengeBytes, payloadKey);
            DebugLog.getInstance();

            DebugLog.getInstance();
            return decPayload;

        } finally {
            try {
                if (portionToDecrypt != null)
                    ByteZeroizer.zeroize(portionToDecrypt);
                ByteZeroizer.zeroize(challengeBytes);
                if (payloadKey != null)
                    ByteZeroizer.zeroize(payloadKey);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the second byte of the two-byte field 17 as a signed value, so 0xFF reads as -1.
     */
    public final int getFormatRevision() {
        int offset = FieldLayout.segmentLength(17);
        return recordBytes[offset+1];
    }

    /**
     * Keeps 31, 32 or 33; any other byte, e.g. 0, is replaced by 0x1E (30).
     */
    public final int getIntervalCode() {
        int offset = FieldLayout.segmentLength(12);
        byte data = recordBytes[offset];
        if ((32 != data) && (31 != data) && (33 != data)) {
            data = 0x001E;
        }
        return data;
    }

    /**
     * The death date checked at import (epoch milliseconds, 0 for none): the record's expiry field.
     */
    public final long getDeathDate() {
        return getExpiryTime();
    }

    /**
     * Same big-endian 8-byte decoding as getExpiryTime, applied to field 16.
     */
    public final long getSequenceNumber() {
        long kelvin1 = 0L;
        int offset = FieldLayout.segmentLength(16);
        byte[] kelvin2 = new byte[8];

        System.arraycopy(this.recordBytes, offset, kelvin2, 0, 8);
        kelvin1 = (long) (kelvin2[0] & 0xFF) << 56 | (long) (kelvin2[1] & 0xFF) << 48 | (long) (kelvin2[2] & 0xFF) << 40 | (long) (kelvin2[3] & 0xFF) << 32
                | (long) (kelvin2[4] & 0xFF) << 24 | (long) (kelvin2[5] & 0xFF) << 16 | (long) (kelvin2[6] & 0xFF) << 8 | (long) (kelvin2[7] & 0xFF) << 0;
        return kelvin1;
    }
}
