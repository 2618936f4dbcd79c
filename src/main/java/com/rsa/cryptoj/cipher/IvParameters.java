/*
 * Holds a raw IV and encodes it as a single DER OCTET STRING; decode reverses that. Both decode
 * and engineInit store through setIv, so a subclass can validate there. AesParameters uses that to
 * reject IVs shorter than 16 bytes. A ClearKeysSpec, whether passed to engineInit or requested
 * from engineGetParameterSpec, wipes the stored array in place.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

public class IvParameters extends AbstractAlgParameters {

    public static final class AesParameters extends IvParameters {
        private static final String ALGORITHM_NAME = "AESParameters";

        @Override
        public String getAlgorithmName() {
            return ALGORITHM_NAME;
        }

        @Override
        public void setIv(byte[] iv) throws InvalidParameterSpecException {
            // An AES IV must hold at least one 16-byte block.
            if ((iv == null) || (iv.length < 16)) {
                throw new InvalidParameterSpecException("Invalid BER encoding.");
            }
            super.setIv(iv);
        }
    }

    private static final String ALGORITHM_NAME = "IVParameters";
    /**
     * setIv keeps the array it is given, and clear wipes that array's contents rather than
     * dropping the reference.
     */
    protected byte[] iv;

    @Override
    public String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        try {
            // Both a malformed encoding and a rejected IV give the same IOException; for example,
            // an 8-byte OCTET STRING decoded by AesParameters fails in setIv.
            Asn1OctetString ivOctets = (Asn1OctetString) Asn1Codec.decode(Asn1Tags.OCTET_STRING, encoded);
            setIv(ivOctets.getValue());
        } catch (Asn1Exception e) {
            throw new IOException("Invalid BER encoding.");
        } catch (InvalidParameterSpecException e) {
            throw new IOException("Invalid BER encoding.");
        }
    }

    public void setIv(byte[] iv) throws InvalidParameterSpecException {
        this.iv = iv;
    }

    @Override
    public byte[] encode() {
        Asn1Value2 value = new Asn1OctetString(iv);
        return Asn1Codec.encode(value);
    }

    @Override
    public void clear() {
        DataWiper.WIPER.wipe(iv);
    }

    @Override
    public byte[] engineGetEncoded(String format) throws IOException {
        // The requested format is ignored, so every format name yields the default encoding.
        return super.engineGetEncoded(null);
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        // Asking for a ClearKeysSpec wipes the stored IV instead of returning a spec.
        if (paramSpec == ClearKeysSpec.class) {
            clear();
            return null;
        }
        // The class is compared by identity, so only IvParameterSpec itself is accepted and a
        // subclass of it is not.
        if (IvParameterSpec.class != paramSpec) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        return new IvParameterSpec(iv);
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        if (!(paramSpec instanceof IvParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }
        // Going through setIv applies the AES length check to specs as well as to decoded input.
        setIv(((IvParameterSpec) paramSpec).getIV());
    }
}
