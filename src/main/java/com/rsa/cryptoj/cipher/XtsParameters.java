package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.provider.XTSParameterSpec;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * XTS view over the inherited IV. Every other spec type is handled by IvParameters.
 */
public class XtsParameters extends IvParameters {
    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        if (paramSpec == XTSParameterSpec.class) {
            // The stored IV holds 16 tweak bytes followed by a 4-byte integer.
            byte[] xtsIv = new byte[16];
            System.arraycopy(iv, 0, xtsIv, 0, 16);
            // Bytes 16 to 19 are read as one int. The stored IV must be at least 20 bytes, or the
            // copy or read throws.
            int unitLen = BigIntegerBytes.readInt(iv, 16, 4);
            return new XTSParameterSpec(xtsIv, unitLen);
        }
        return super.engineGetParameterSpec(paramSpec);
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (paramSpec instanceof XTSParameterSpec) {
            // The spec is flattened into the single IV that engineGetParameterSpec splits again.
            iv = ((XTSParameterSpec) paramSpec).convertToIV();
        } else {
            super.engineInit(paramSpec);
        }
    }

    @Override
    public String engineToString() {
        return "XTSParameters";
    }
}
