/*
 * Stores an OAEPParameterSpec limited to MGF1 mask generation and an explicit PSource, and
 * converts it to and from its encoding through DsaParamEncoder. decode and engineInit both enforce
 * these limits, which is what lets encode cast the MGF parameters and the PSource without checks.
 * clear only drops the reference, so engineGetParameterSpec returns null afterwards.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.InvalidAlgorithmParameterException;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class OaepParameters extends AbstractAlgParameters {
    private OAEPParameterSpec oaepSpec;

    @Override
    public String getAlgorithmName() {
        return "ASN.1";
    }

    @Override
    public void decode(byte[] encoded) throws IOException {
        DsaParamEncoder.OaepFields rep;
        try {
            rep = DsaParamEncoder.decode(encoded, 0);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IOException(e);
        }

        // Only the MGF1 name is accepted from an encoding; any other mask function is rejected.
        if (!rep.mgfAlgorithm.equals("MGF1")) {
            throw new IOException("Unsupported MGF: " + rep.mgfAlgorithm);
        }

        if (!rep.pSourceAlgorithm.equals("SpecifiedParams")) {
            throw new IOException("Unsupported PSource: " + rep.pSourceAlgorithm);
        }

        // An absent PSource value becomes an empty array, because PSource.PSpecified rejects null.
        byte[] specifiedParams = rep.pSourceValue;
        if (specifiedParams == null) {
            specifiedParams = new byte[0];
        }

        oaepSpec = new OAEPParameterSpec(rep.hashAlgorithm, rep.mgfAlgorithm, new MGF1ParameterSpec(rep.mgfDigest), new PSource.PSpecified(specifiedParams));
    }

    @Override
    public byte[] encode() throws IOException {
        // These casts hold because decode and engineInit accept only MGF1 parameters and a
        // PSpecified source.
        String mgfHash = ((MGF1ParameterSpec) oaepSpec.getMGFParameters()).getDigestAlgorithm();
        PSource.PSpecified pSpecified = (PSource.PSpecified) oaepSpec.getPSource();

        try {
            return DsaParamEncoder.encode(oaepSpec.getDigestAlgorithm(), oaepSpec.getMGFAlgorithm(), mgfHash, pSpecified.getAlgorithm(), pSpecified.getValue());
        } catch (InvalidAlgorithmParameterException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void clear() {
        oaepSpec = null;
    }

    @Override
    public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
        if (paramSpec != OAEPParameterSpec.class) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }

        // The stored spec object itself is returned, not a copy.
        return oaepSpec;
    }

    @Override
    public void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
        if (!(paramSpec instanceof OAEPParameterSpec)) {
            throw new InvalidParameterSpecException("Invalid AlgorithmParameterSpec.");
        }

        OAEPParameterSpec oaepParameterSpec = (OAEPParameterSpec) paramSpec;

        // Null MGF parameters fail the instanceof test, and the message then reports "null".
        if (!(oaepParameterSpec.getMGFParameters() instanceof MGF1ParameterSpec)) {
            throw new InvalidParameterSpecException("Unsupported MGF parameters: " + (oaepParameterSpec.getMGFParameters() == null ? "null" : oaepParameterSpec.getMGFParameters().getClass().getName()));
        }

        if (!(oaepParameterSpec.getPSource() instanceof PSource.PSpecified)) {
            throw new InvalidParameterSpecException("Unsupported PSource: " + oaepParameterSpec.getPSource().getClass().getName());
        }

        oaepSpec = oaepParameterSpec;
    }
}
