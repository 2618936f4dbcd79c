package com.rsa.cryptoj.cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.ProviderException;
import java.util.List;
import javax.crypto.SecretKeyFactory;
import org.bouncycastle.jcajce.spec.TLSKeyMaterialSpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's TLS pseudo-random function (RFC 5246 section 5 for TLS 1.2 with the
 * given hash, RFC 2246 MD5/SHA-1 for earlier versions), computed by Bouncy Castle's TLS KDFs.
 */
public final class TlsPrf {
    private static final int TLS_1_2 = 0x0303;

    private TlsPrf() {
    }

    /** [bits] bits of PRF(secret, label, seed) for the protocol [version] (0x0303 = TLS 1.2). */
    public static byte[] compute(int bits, byte[] secret, byte[] label, byte[] seed, int version, String prfHashAlg,
                                 ProviderContext provider, List<Capability> capabilities) {
        String kdf = version >= TLS_1_2 ? "TLS12WITH" + prfHashAlg.replace("-", "").toUpperCase() + "KDF" : "TLS10KDF";
        try {
            return SecretKeyFactory.getInstance(kdf, new BouncyCastleProvider())
                    .generateSecret(new TLSKeyMaterialSpec(secret != null ? secret : new byte[0],
                            new String(label, StandardCharsets.UTF_8), bits / 8, seed))
                    .getEncoded();
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }
}
