/*
 * Turns a TokenRecord's 16-byte root seed into short OTPs and transaction signatures, all through
 * the private AES-CMAC helper. computeShortOtp and signTransaction fetch the seed through seed(),
 * which rechecks isNormal and throws CryptoInitFault otherwise, and both wipe the seed and the
 * derived key in finally blocks. signTdp and signTransactionMap both end in signTransaction, and
 * signTransactionMap signs with an empty PIN. signTransaction replaces record.metadata with an
 * updated copy, so anyone holding the same record sees the new counter; nothing here persists it.
 */
package com.rsa.securidlib.otp;

import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.otp.exceptions.KdfComputeException;
import com.rsa.securidlib.otp.exceptions.KdfInitializationException;
import com.rsa.securidlib.otp.faults.CryptoInitFault;
import com.rsa.securidlib.otp.faults.DecryptFault;
import com.rsa.securidlib.otp.faults.InvalidParameterFault;
import com.rsa.securidlib.otp.faults.SigningFault;
import com.rsa.securidlib.otp.faults.TransactionFault;
import com.rsa.securidlib.tokenstorage.TokenMetadata;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.txsigning.SigningCallback;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

/**
 * The calculations of an algorithm-4 (signing) token, all AES-CMAC under keys from its seed:
 * <ul>
 * <li>short OTP: CMAC(K_hour, BCD time to the second | serial (6 BCD bytes) | PIN), K_hour being
 * the first-tree OtpKeyDerivation key of the hour; the code is the first four bytes modulo
 * 10^digits;</li>
 * <li>signature of transaction data: CMAC(K_sign, data | 0x00 | PIN), K_sign = CMAC(seed,
 * "SIGN" | serial); the short form is the first four bytes modulo 10^8.</li>
 * </ul>
 * Each signature counts in the record's transaction counter and time.
 */
public final class TokenCalculator {
    /**
     * Fixed ASCII label mixed into the signing-key derivation so that key differs from any other
     * CMAC taken directly under the seed.
     */
    private static final byte[] SIGN_LABEL = "SIGN".getBytes(StandardCharsets.US_ASCII);

    private final TokenRecord record;

    public TokenCalculator(TokenRecord record) {
        this.record = record;
    }

    /** The record holds a 16-byte seed and its metadata. */
    public boolean isNormal() {
        byte[] seed = record == null || record.rootSeed == null ? null : record.rootSeed.getBytes();
        boolean normal = seed != null && seed.length == 16 && record.metadata != null;
        // The seed bytes fetched only for the length check are wiped before returning.
        ByteZeroizer.zeroize(seed);
        return normal;
    }

    /**
     * Callers own the returned array and must zeroize it; both callers do so in their finally
     * blocks.
     */
    private byte[] seed() {
        if (!isNormal()) {
            throw new CryptoInitFault("no token seed");
        }
        return record.rootSeed.getBytes();
    }

    public String computeShortOtp(long timeMillis, byte[] pin) {
        TokenMetadata meta = record.metadata;
        // Negative times are refused, and a zero or negative interval cannot serve as the time
        // step for truncation and key derivation.
        if (timeMillis < 0 || meta == null || meta.getInterval() <= 0) {
            throw new InvalidParameterFault();
        }
        OtpClock clock = new OtpClock();
        clock.setMillis(timeMillis);
        // Truncation makes every call inside one step give the same code; with interval 60, a time
        // of 10:03:27 becomes 10:03:00.
        clock.truncateTo(meta.getInterval());
        byte[] seed = seed();
        byte[] key = null;
        try {
            key = new OtpKeyDerivation(seed, meta.getSerialNumber(), KdfTreeType.FIRST)
                    .generate(new Date(clock.millis), new KeyDerivationParameters(meta.getLength(), meta.getInterval()));
            // A null PIN contributes no bytes, so the MAC then covers only the time and the
            // serial.
            byte[] pinBytes = pin == null ? new byte[0] : pin;
            // The serial is packed right-aligned into 12 nybbles with pad nybble 15, so
            // "123456789" gives FF F1 23 45 67 89; a non-digit serial throws
            // IllegalArgumentException, mapped below to InvalidParameterFault.
            byte[] mac = cmac(key, clock.toBcdBytes(7), SerialParser.parse(meta.getSerialNumber(), 6, 1, 15), pinBytes);
            // Only the first four MAC bytes are used; for bytes 00 01 E2 40 (123456) and length 8,
            // the code is "00123456".
            return OtpGenerator.digits(mac, meta.getLength());
        } catch (KdfInitializationException | KdfComputeException e) {
            throw new DecryptFault(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new InvalidParameterFault(e.getMessage());
        } finally {
            ByteZeroizer.zeroize(seed);
            ByteZeroizer.zeroize(key);
        }
    }

    /**
     * Empty or null data and a null PIN are rejected, but an empty PIN string is allowed;
     * signTransactionMap relies on that.
     */
    public byte[] signTransaction(byte[] transactionData, String pin) {
        if (transactionData == null || transactionData.length == 0 || pin == null) {
            throw new InvalidParameterFault();
        }
        TokenMetadata meta = record.metadata;
        // seed() runs outside the try, so a missing seed surfaces as CryptoInitFault rather than
        // being wrapped into SigningFault; it also guarantees meta is non-null.
        byte[] seed = seed();
        byte[] key = null;
        try {
            // Unlike the OTP path, the serial enters this key as its ASCII characters, not as BCD.
            key = cmac(seed, SIGN_LABEL, meta.getSerialNumber().getBytes(StandardCharsets.US_ASCII));
            // The single zero byte separates the data from the PIN in the MAC input.
            byte[] signature = cmac(key, transactionData, new byte[1], pin.getBytes(StandardCharsets.UTF_8));
            // The counter is bumped and the time stamped only after the signature has been
            // computed, so a failed CMAC leaves the metadata unchanged.
            record.metadata = new TokenMetadata(meta.getSerialNumber(), meta.getNickname(), meta.getBirthDate(),
                    meta.getExpirationDate(), meta.getLength(), meta.getInterval(), meta.getMode(), meta.getType(),
                    meta.getDeviceBindingData(), meta.getAlgorithm(), meta.getMaxTxCount(), meta.getTxCount() + 1,
                    System.currentTimeMillis(), meta.getDeviceCompliance(), meta.getDisabled());
            return signature;
        } catch (RuntimeException e) {
            throw new SigningFault(e.getMessage());
        } finally {
            ByteZeroizer.zeroize(seed);
            ByteZeroizer.zeroize(key);
        }
    }

    /** Signs the data the callback holds. */
    public byte[] signTdp(String pin, SigningCallback callback) {
        if (callback == null) {
            throw new InvalidParameterFault();
        }
        // A null PIN is passed through and rejected by signTransaction with InvalidParameterFault.
        return signTransaction(callback.getTransactionData(), pin);
    }

    /** Signs without a PIN; the map holds "longSignature" and "shortSignature" (ASCII digits). */
    public HashMap<String, byte[]> signTransactionMap(byte[] transactionData, SigningCallback callback) {
        if (transactionData == null || transactionData.length == 0) {
            throw new InvalidParameterFault();
        }
        if (callback != null) {
            // The callback is handed this calculator before signing, and even if signing then
            // fails.
            callback.setCalculator(this);
        }
        byte[] signature;
        try {
            // Only SigningFault is translated to TransactionFault; InvalidParameterFault and
            // CryptoInitFault propagate unchanged.
            signature = signTransaction(transactionData, "");
        } catch (SigningFault e) {
            throw new TransactionFault(e.getMessage());
        }
        HashMap<String, byte[]> map = new HashMap<>();
        // The short form is stored as ASCII digit bytes, while the long form is the raw 16-byte
        // CMAC.
        map.put("shortSignature", toShortSignature(signature).getBytes(StandardCharsets.US_ASCII));
        map.put("longSignature", signature);
        return map;
    }

    public static String toShortSignature(byte[] signature) {
        // At least four bytes are needed because digits reads bytes 0 to 3.
        if (signature == null || signature.length < 4) {
            throw new SigningFault("invalid signature");
        }
        return OtpGenerator.digits(signature, com.rsa.securidlib.TransactionSignature.SHORT_SIGNATURE_LENGTH);
    }

    /**
     * The parts are fed in order as one continuous message; with BouncyCastle's default CMac the
     * result is one 16-byte AES block.
     */
    private static byte[] cmac(byte[] key, byte[]... parts) {
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key));
        for (byte[] part : parts) {
            mac.update(part, 0, part.length);
        }
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }
}
