package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import javax.crypto.spec.RC2ParameterSpec;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's RC2 parameter versions (RFC 2268: the effective key bits as the
 * version number of RC2-CBCParameter), mapped by Bouncy Castle's RC2 parameters.
 */
public final class Rc2Versions {
    private static final byte[] IV = new byte[8];

    private Rc2Versions() {
    }

    private static AlgorithmParameters rc2() {
        return new AlgorithmParameters(new org.bouncycastle.jcajce.provider.symmetric.RC2.AlgParams(),
                new BouncyCastleProvider(), "RC2") {
        };
    }

    public static int keyBitsToVersion(int effectiveKeyBits) {
        try {
            AlgorithmParameters params = rc2();
            params.init(new RC2ParameterSpec(effectiveKeyBits, IV));
            ASN1Sequence seq = ASN1Sequence.getInstance(params.getEncoded("ASN.1"));
            return ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact();
        } catch (GeneralSecurityException | IOException e) {
            throw new Asn1Exception(e);
        }
    }

    public static int versionToKeyBits(int version) {
        try {
            AlgorithmParameters params = rc2();
            params.init(new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] {
                new ASN1Integer(BigInteger.valueOf(version)), new DEROctetString(IV)}).getEncoded(), "ASN.1");
            return params.getParameterSpec(RC2ParameterSpec.class).getEffectiveKeyBits();
        } catch (GeneralSecurityException | IOException e) {
            throw new Asn1Exception(e);
        }
    }
}
