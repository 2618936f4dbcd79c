/*
 * Holds a token's fifteen non-secret attributes as immutable fields set once by the constructor,
 * and turns them into bytes with serialize. The encoding writes every field in constructor order
 * through a DataOutputStream: longs as eight big-endian bytes, ints as four, and strings through
 * writeString as a presence flag followed by modified UTF-8. Any stored value derived from these
 * bytes depends on that exact order and width, so reordering, adding or widening a field changes
 * every encoding.
 */
package com.rsa.securidlib.tokenstorage;

import com.rsa.securidlib.exceptions.SerializationException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The non-secret attributes of a token. serialize() gives a fixed encoding of every attribute,
 * which the token store hashes together with the encrypted seed (TOKEN_HASH).
 */
public final class TokenMetadata {
    private final String serialNumber;
    private final String nickname;
    private final long birthDate;
    private final long expirationDate;
    private final int length;
    private final int interval;
    private final int mode;
    private final int type;
    private final String deviceBindingData;
    private final int algorithm;
    private final int maxTxCount;
    private final int txCount;
    private final long lastTxTime;
    private final int deviceCompliance;
    private final int disabled;

    /**
     * Stores the values as given, with no checks; null strings are accepted and serialize encodes
     * them as absent.
     */
    public TokenMetadata(String serialNumber, String nickname, long birthDate, long expirationDate, int length,
            int interval, int mode, int type, String deviceBindingData, int algorithm, int maxTxCount, int txCount,
            long lastTxTime, int deviceCompliance, int disabled) {
        this.serialNumber = serialNumber;
        this.nickname = nickname;
        this.birthDate = birthDate;
        this.expirationDate = expirationDate;
        this.length = length;
        this.interval = interval;
        this.mode = mode;
        this.type = type;
        this.deviceBindingData = deviceBindingData;
        this.algorithm = algorithm;
        this.maxTxCount = maxTxCount;
        this.txCount = txCount;
        this.lastTxTime = lastTxTime;
        this.deviceCompliance = deviceCompliance;
        this.disabled = disabled;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    /** Number of tokencode digits. */
    public int getLength() {
        return length;
    }

    /** Tokencode interval in seconds. */
    public int getInterval() {
        return interval;
    }

    public int getMode() {
        return mode;
    }

    /** Token (PIN) type code. */
    public int getType() {
        return type;
    }

    public String getDeviceBindingData() {
        return deviceBindingData;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getMaxTxCount() {
        return maxTxCount;
    }

    public int getTxCount() {
        return txCount;
    }

    public long getLastTxTime() {
        return lastTxTime;
    }

    public int getDeviceCompliance() {
        return deviceCompliance;
    }

    public int getDisabled() {
        return disabled;
    }

    /**
     * Worked example: serialNumber "A1" and a null nickname start the output with 01 00 02 41 31
     * and then 00, followed by the eight bytes of birthDate.
     */
    public byte[] serialize() throws SerializationException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            writeString(out, serialNumber);
            writeString(out, nickname);
            // The order of these writes is the encoding itself, and each long and int has a fixed
            // width, so only the three strings vary in length.
            out.writeLong(birthDate);
            out.writeLong(expirationDate);
            out.writeInt(length);
            out.writeInt(interval);
            out.writeInt(mode);
            out.writeInt(type);
            writeString(out, deviceBindingData);
            out.writeInt(algorithm);
            out.writeInt(maxTxCount);
            out.writeInt(txCount);
            out.writeLong(lastTxTime);
            out.writeInt(deviceCompliance);
            out.writeInt(disabled);
            // Pushes any pending bytes into the array before toByteArray copies it out.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Only the message is carried over. A string whose modified UTF-8 form is longer than
            // 65535 bytes makes writeUTF throw UTFDataFormatException, an IOException, which ends
            // here.
            throw new SerializationException(e.getMessage());
        }
    }

    /**
     * The leading boolean keeps null apart from an empty string: null writes 00, while "" writes
     * 01 00 00.
     */
    private static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }
}
