/*
 * Holds a PBE salt and iteration count and converts them to and from the named ASN.1 type
 * pkcs-12PbeParams through Asn1Codec. decode reads the components named salt and iterations.
 * encode passes them back as a list in that order. A ClearKeysSpec wipes the salt and sets the
 * count to zero.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.PBEParameterSpec;

public final class PbeParameters2 extends AbstractAlgParameters {
    private static final String PKCS12_NAME = "pkcs-12PbeParams";
    private static final String ALGORITHM_NAME = "PBEParameters";
    private byte[] salt;
    private int iterationCount;

    @Override
    public String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        // Anything shorter than 2 bytes cannot hold a tag and a length, so it is rejected before
        // parsing.
        if ((encoded == null) || (encoded.length < 2)) {
            throw new IOException("Invalid BER encoding.");
        }
        try {
            SequenceValue value = (SequenceValue) Asn1Codec.decodeNamed(PKCS12_NAME, encoded);
            salt = ((Asn1OctetString) value.componentByIdentifier("salt")).getValue();
            iterationCount = ((DerInteger) value.componentByIdentifier("iterations")).intValue();
        } catch (Asn1Exception e) {
            throw new IOException("Invalid BER encoding.");
        }
    }

    @Override
    public byte[] encode() {
        // The list holds the raw byte array and Integer in component order, salt first, for
        // buildNamed to wrap.
        List input = new ArrayList();
        input.add(salt);
        input.add(Integer.valueOf(iterationCount));

        Asn1Value2 value = Asn1Codec.buildNamed(PKCS12_NAME, input);
        return Asn1Codec.encode(value);
    }

    @Override
    public void clear() {
        DataWiper.WIPER.wipe(salt);
        iterationCount = 0;
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        if (paramSpec == ClearKeysSpec.class) {
            clear();
            return null;
        }
        if (PBEParameterSpec.class != paramSpec) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        // PBEParameterSpec clones the salt, so callers cannot change the stored array through the
        // returned spec.
        return new PBEParameterSpec(salt, iterationCount);
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        if (!(paramSpec instanceof PBEParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        PBEParameterSpec pbeParameterSpec = (PBEParameterSpec) paramSpec;
        // getSalt returns a copy, so the array that clear later wipes belongs to this object
        // alone.
        salt = pbeParameterSpec.getSalt();
        iterationCount = pbeParameterSpec.getIterationCount();
    }
}
