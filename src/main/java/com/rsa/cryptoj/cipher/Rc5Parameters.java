/*
 * Holds RC5 version, round count, word size and an optional IV, and converts them to and from the
 * named RC5-CBC-Parameters sequence. The encoding stores the block size, which is twice the word
 * size, so decode halves it and encode doubles it. An absent IV is kept as null and is left out of
 * both the encoding and the spec. ClearKeysSpec zeroes the numbers and wipes the IV.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.RC5ParameterSpec;

public class Rc5Parameters extends AbstractAlgParameters {
    private static final String PKCS5_NAME = "RC5-CBC-Parameters";
    private static final String ALGORITHM_NAME = "RC5Parameters";
    private int version;
    private int rounds;
    private int wordSize;
    private byte[] iv;

    @Override
    public String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        // Input shorter than 2 bytes cannot hold a tag and a length and is rejected before
        // parsing.
        if ((encoded == null) || (encoded.length < 2)) {
            throw new IOException("Invalid BER encoding.");
        }
        try {
            SequenceValue value = (SequenceValue) Asn1Codec.decodeNamed(PKCS5_NAME, encoded);
            version = ((DerInteger) value.componentByIdentifier("version")).intValue();
            rounds = ((DerInteger) value.componentByIdentifier("rounds")).intValue();
            // The component named blockSizeInBits holds two words, so wordSize is half of it.
            wordSize = ((DerInteger) value.componentByIdentifier("blockSizeInBits")).intValue() / 2;
            // The IV is optional.
            Asn1OctetString ivOctets = (Asn1OctetString) value.componentByIdentifier("iv");
            // When the IV is absent, iv becomes null.
            if (ivOctets != null) {
                iv = ivOctets.getValue();
            } else {
                iv = null;
            }
        } catch (Asn1Exception asn1Ex) {
            throw new IOException("Invalid BER encoding.");
        }
    }

    @Override
    public byte[] encode() {
        List input = new ArrayList();
        // Components are added in sequence order: version, rounds, block size, then the IV only if
        // present.
        Asn1IntegerTags integerTag = Asn1IntegerTags.INTEGER;
        input.add(Asn1Codec.create(integerTag, Integer.valueOf(version)));
        input.add(Asn1Codec.create(integerTag, Integer.valueOf(rounds)));
        // Example: a word size of 32 is written as block size 64. Because decode uses integer
        // division, an odd decoded block size of 65 becomes 32 and is written back as 64.
        input.add(Asn1Codec.create(integerTag, Integer.valueOf(wordSize * 2)));
        if (iv != null) {
            input.add(Asn1Codec.create(Asn1Tags.OCTET_STRING, iv));
        }
        Asn1Value2 value = Asn1Codec.buildNamed(PKCS5_NAME, input);
        return Asn1Codec.encode(value);
    }

    @Override
    public void clear() {
        version = 0;
        rounds = 0;
        wordSize = 0;
        // wipe is called even when the IV is null.
        DataWiper.WIPER.wipe(iv);
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        if (paramSpec == ClearKeysSpec.class) {
            clear();
            return null;
        }
        if (RC5ParameterSpec.class != paramSpec) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        // With no IV, the three-argument spec is returned, mirroring an encoding without the
        // optional IV.
        if (iv != null) {
            return new RC5ParameterSpec(version, rounds, wordSize, iv);
        }
        return new RC5ParameterSpec(version, rounds, wordSize);
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        if (!(paramSpec instanceof RC5ParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        RC5ParameterSpec params = (RC5ParameterSpec) paramSpec;
        version = params.getVersion();
        rounds = params.getRounds();
        wordSize = params.getWordSize();
        // getIV returns a copy, or null when the spec was built without an IV.
        iv = params.getIV();
    }
}
