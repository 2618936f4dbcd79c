package com.rsa.securidlib.ctf;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.common.BitSequence;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
import com.rsa.securidlib.digest.HashFunction;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a CTF v1/v2 string: 81 characters, the version digit, the 12-character serial, then 68
 * octal digits (204 bits): bits 0..127 the encrypted seed; 128..143 the flags (129 validated,
 * 134 otp mode, 135..137 digits - 1, 139/141 type, 142..143 interval); 144..157 the issue day
 * (days since 2000-01-01); 158 device-bound; 160..185 the binding tag (the first 26 bits of
 * HashFunction(normalized device id)); 186..201 the checksum (HashFunction over the first 75
 * characters, checked by CtfUtil.checksumMatches).
 * The seed is AES-128 (ECB) under the first 16 bytes of HashFunction(password | device id |
 * serial).
 */
public final class TokenBitReader {
    private static final int DIGITS_START = 13;
    private static final int CHECKSUM_CHARS = 75;

    public final byte[] bytes;
    public final BitSequence bits;
    public String deviceId = "";

    private final ByteZeroizer password;
    private final DeviceIdProvider deviceIds;

    public TokenBitReader(String tokenString, ByteZeroizer password, DeviceIdProvider deviceIds)
            throws InvalidCtfFormatException {
        if (tokenString == null || tokenString.length() != 81) {
            throw new InvalidCtfFormatException();
        }
        this.bytes = tokenString.getBytes();
        byte[] digits = new byte[bytes.length - DIGITS_START];
        System.arraycopy(bytes, DIGITS_START, digits, 0, digits.length);
        this.bits = CtfUtil.unpackBits(digits);
        this.password = password;
        this.deviceIds = deviceIds;
        byte[] covered = new byte[CHECKSUM_CHARS];
        System.arraycopy(bytes, 0, covered, 0, CHECKSUM_CHARS);
        if (!CtfUtil.checksumMatches(covered, readBytes(186, 2))) {
            throw new InvalidCtfFormatException();
        }
    }

    private int readInt(int from, int count) {
        int value = 0;
        for (int i = from; i < from + count; i++) {
            value = (value << 1) | (bits.values[i] ? 1 : 0);
        }
        return value;
    }

    private byte[] readBytes(int from, int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count; i++) {
            out[i] = (byte) readInt(from + 8 * i, 8);
        }
        return out;
    }

    public long readIssueTime() {
        return CtfUtil.daysToMillis(readInt(144, 14));
    }

    /** True when the token is not bound, or bound to one of this device's ids (kept in deviceId). */
    public boolean checkBinding() throws DeviceIDInaccessibleException {
        if (!bits.values[158]) {
            deviceId = "";
            return true;
        }
        String[] ids = { deviceIds.getPrimaryDeviceId(), deviceIds.getSecondaryDeviceId(),
                deviceIds.getTertiaryDeviceId() };
        if (ids[0] == null && ids[1] == null && ids[2] == null) {
            throw new DeviceIDInaccessibleException();
        }
        int tag = readInt(160, 26);
        for (String id : ids) {
            if (id != null) {
                byte[] hash = new HashFunction().hash(CtfUtils.normalizeDeviceId(id));
                int idTag = ((hash[0] & 0xFF) << 18) | ((hash[1] & 0xFF) << 10) | ((hash[2] & 0xFF) << 2)
                        | ((hash[3] & 0xFF) >> 6);
                if (idTag == tag) {
                    deviceId = id;
                    return true;
                }
            }
        }
        return false;
    }

    public byte[] readKeyBytes() throws DecryptFailException {
        byte[] encrypted = readBytes(0, 16);
        byte[] pwd = password == null ? null : password.getBytes();
        byte[] key = null;
        try {
            ByteArrayOutputStream input = new ByteArrayOutputStream();
            if (pwd != null) {
                input.write(pwd, 0, pwd.length);
            }
            byte[] device = CtfUtils.normalizeDeviceId(deviceId);
            input.write(device, 0, device.length);
            input.write(bytes, 1, 12);
            byte[] hash = new HashFunction().hash(input.toByteArray());
            key = new byte[16];
            System.arraycopy(hash, 0, key, 0, 16);
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return aes.doFinal(encrypted);
        } catch (GeneralSecurityException e) {
            throw new DecryptFailException(e.getMessage());
        } finally {
            ByteZeroizer.zeroize(pwd);
            ByteZeroizer.zeroize(key);
            ByteZeroizer.zeroize(encrypted);
        }
    }
}
