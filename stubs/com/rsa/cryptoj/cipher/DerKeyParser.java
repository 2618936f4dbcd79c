package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import java.util.Arrays;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Stand-in for the Crypto-J core's DER key parser: the algorithm of an X.509 SubjectPublicKeyInfo or a PKCS#8
 * PrivateKeyInfo (read by Bouncy Castle's ASN.1; a bad encoding is an InvalidKeyException), and the key as a module key holding that encoding.
 */
public final class DerKeyParser {
    private DerKeyParser() {
    }

    public static String algorithmOf(byte[] encoding, int offset, boolean publicKey) {
        ASN1ObjectIdentifier oid;
        try {
            byte[] der = Arrays.copyOfRange(encoding, offset, encoding.length);
            oid = publicKey ? SubjectPublicKeyInfo.getInstance(der).getAlgorithm().getAlgorithm()
                    : PrivateKeyInfo.getInstance(der).getPrivateKeyAlgorithm().getAlgorithm();
        } catch (RuntimeException e) {
            throw new InvalidKeyException("Invalid key encoding.");
        }
        if (oid.equals(PKCSObjectIdentifiers.rsaEncryption)) {
            return "RSA";
        } else if (oid.equals(X9ObjectIdentifiers.id_dsa)) {
            return "DSA";
        } else if (oid.equals(X9ObjectIdentifiers.id_ecPublicKey)) {
            return "EC";
        } else if (oid.equals(PKCSObjectIdentifiers.dhKeyAgreement) || oid.equals(X9ObjectIdentifiers.dhpublicnumber)) {
            return "DH";
        }
        throw new InvalidKeyException("Unknown key algorithm " + oid + ".");
    }

    public static PrivateKey privateKey(byte[] encoding, int offset, CryptoModule module)
            throws InvalidAlgorithmParameterException {
        return new EncodedKey(name(encoding, offset, false), Arrays.copyOfRange(encoding, offset, encoding.length));
    }

    public static PublicKey publicKey(byte[] encoding, int offset, CryptoModule module)
            throws InvalidAlgorithmParameterException {
        return new EncodedKey(name(encoding, offset, true), Arrays.copyOfRange(encoding, offset, encoding.length));
    }

    private static String name(byte[] encoding, int offset, boolean publicKey) throws InvalidAlgorithmParameterException {
        try {
            return algorithmOf(encoding, offset, publicKey);
        } catch (InvalidKeyException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        }
    }

    /** A software module's asymmetric key: its algorithm and its DER encoding (X.509 or PKCS#8). */
    public static final class EncodedKey implements PrivateKey, PublicKey {
        private final String algorithm;
        private final byte[] encoding;

        EncodedKey(String algorithm, byte[] encoding) {
            this.algorithm = algorithm;
            this.encoding = encoding;
        }

        @Override
        public String getAlg() {
            return algorithm;
        }

        public byte[] getEncoding() {
            return encoding.clone();
        }

        @Override
        public void clearSensitiveData() {
            Arrays.fill(encoding, (byte) 0);
        }
    }
}
