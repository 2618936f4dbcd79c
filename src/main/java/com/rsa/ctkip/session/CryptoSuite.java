/*
 * Uses one SecureRandom to fill random buffers and to build EME-PKCS1-v1_5 blocks, which RsaCipher
 * then encrypts under a public modulus and exponent. When the random is null, both operations
 * throw CryptoInitializationException.
 */
package com.rsa.ctkip.session;

import com.rsa.cipher.RsaCipher;
import com.rsa.key.RsaKey;
import com.rsa.math.bigint.MultiPrecisionInt;
import com.rsa.securidlib.exceptions.CryptoInitializationException;

import java.security.SecureRandom;

/**
 * The client's CT-KIP crypto: the random R_C and its RSA (PKCS #1 v1.5, rsa-1_5) encryption
 * under the server's public key.
 */
public final class CryptoSuite {
    private final SecureRandom random;

    public CryptoSuite(SecureRandom random) {
        this.random = random;
    }

    public boolean isInitialized() {
        return random != null;
    }

    public void generateRandom(byte[] out) throws CryptoInitializationException {
        if (random == null) {
            throw new CryptoInitializationException();
        }
        random.nextBytes(out);
    }

    /** EME-PKCS1-v1_5 encryption of {@code data} with the public key (modulus, exponent). */
    public byte[] encrypt(byte[] data, MultiPrecisionInt modulus, MultiPrecisionInt exponent)
            throws CryptoInitializationException {
        if (random == null || data == null || modulus == null || exponent == null) {
            throw new CryptoInitializationException();
        }
        // k is the modulus length in bytes. A 1024-bit modulus gives k = 128, which allows at most
        // 117 data bytes.
        int k = (modulus.bitLength() + 7) / 8;
        if (data.length > k - 11) {
            throw new CryptoInitializationException("message too long for the RSA key");
        }
        byte[] block = new byte[k];
        block[1] = 2;
        // The block is laid out as 00 02 PS 00 data. With k = 128 and 20 data bytes, psEnd = 107,
        // so non-zero random bytes fill indexes 2 to 106, index 107 stays zero, and the data fills
        // indexes 108 to 127.
        int psEnd = k - data.length - 1;
        for (int i = 2; i < psEnd; i++) {
            byte b;
            do {
                b = (byte) random.nextInt(256);
            } while (b == 0);
            block[i] = b;
        }
        System.arraycopy(data, 0, block, psEnd + 1, data.length);
        RsaKey key = new RsaKey(modulus, exponent);
        key.isPublic = true;
        RsaCipher cipher = new RsaCipher();
        cipher.init(true, key);
        return cipher.processBlock(block, 0, block.length);
    }
}
