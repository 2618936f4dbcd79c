/*
 * Holds RC2 effective key bits and an IV, with two encodings. A value of 32 bits is written as a
 * bare OCTET STRING of the IV. Any other value is written as an RC2CBCParameter sequence whose
 * version number comes from Rc2Versions. decode tries the sequence first and falls back to the
 * bare form, so the two directions match. ClearKeysSpec wipes the IV and zeroes the bit count.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.RC2ParameterSpec;

public final class Rc2Parameters extends AbstractAlgParameters {
    private static final String PKCS5_NAME = "RC2CBCParameter";
    private static final String ALGORITHM_NAME = "RC2Parameters";
    private int effectiveKeyBits;
    private byte[] iv;

    @Override
    public String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        // Input shorter than 2 bytes cannot hold a tag and a length and is rejected before either
        // parse is tried.
        if ((encoded == null) || (encoded.length < 2)) {
            throw new IOException("Invalid BER encoding.");
        }
        try {
            SequenceValue value = (SequenceValue) Asn1Codec.decodeNamed(PKCS5_NAME, encoded);
            // The encoded version number is mapped to effective key bits through Rc2Versions
            // rather than stored as it is.
            int version = ((DerInteger) value.componentByIdentifier("rc2ParameterVersion")).intValue();
            effectiveKeyBits = Rc2Versions.versionToKeyBits(version);
            iv = ((Asn1OctetString) value.componentByIdentifier("iv")).getValue();
        } catch (Asn1Exception e) {
            // Fall back to a bare IV, which means 32 effective key bits.
            try {
                Asn1OctetString ivOctets = (Asn1OctetString) Asn1Codec.decode(Asn1Tags.OCTET_STRING, encoded);
                effectiveKeyBits = 32;
                iv = ivOctets.getValue();
            } catch (Asn1Exception ex) {
                throw new IOException("Invalid BER encoding.");
            }
        }
    }

    @Override
    public byte[] encode() {
        Asn1Value2 value;
        // Example: an RC2ParameterSpec of 32 bits encodes as a plain OCTET STRING, and decoding
        // that yields 32 again; 128 bits instead becomes a sequence carrying
        // keyBitsToVersion(128).
        if (effectiveKeyBits == 32) {
            value = new Asn1OctetString(iv);
        } else {
            List input = new ArrayList();
            input.add(Asn1Codec.create(Asn1IntegerTags.INTEGER, Integer.valueOf(Rc2Versions.keyBitsToVersion(effectiveKeyBits))));
            input.add(Asn1Codec.create(Asn1Tags.OCTET_STRING, iv));
            value = Asn1Codec.buildNamed(PKCS5_NAME, input);
        }
        return Asn1Codec.encode(value);
    }

    @Override
    public void clear() {
        DataWiper.WIPER.wipe(iv);
        effectiveKeyBits = 0;
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        if (paramSpec == ClearKeysSpec.class) {
            clear();
            return null;
        }
        if (RC2ParameterSpec.class != paramSpec) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        // A stored null IV yields a spec without an IV, matching a spec that was created without
        // one.
        if (iv != null) {
            return new RC2ParameterSpec(effectiveKeyBits, iv);
        }
        return new RC2ParameterSpec(effectiveKeyBits);
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        if (!(paramSpec instanceof RC2ParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        RC2ParameterSpec params = (RC2ParameterSpec) paramSpec;
        effectiveKeyBits = params.getEffectiveKeyBits();
        // getIV returns a copy, or null when the spec has no IV.
        iv = params.getIV();
    }
}
