package com.rsa.cryptoj.cipher;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's certificate class: an X.509 certificate whose public key the
 * library may rebuild itself (CertConverter) when the certificate's own getPublicKey fails.
 */
public abstract class ExtendedCertificate extends X509Certificate {

    /** Rebuilds keys from the certificate's encoding, with Bouncy Castle's key factories. */
    public static final class CertConverter {
        private CertConverter() {
        }

        /** The subject's public key, from the certificate's SubjectPublicKeyInfo. */
        public static PublicKey toPublicKey(ExtendedCertificate cert) throws GeneralSecurityException {
            SubjectPublicKeyInfo info = Certificate.getInstance(cert.getEncoded()).getSubjectPublicKeyInfo();
            try {
                String algorithm = info.getAlgorithm().getAlgorithm().getId();
                return KeyFactory.getInstance(algorithm, new BouncyCastleProvider())
                        .generatePublic(new X509EncodedKeySpec(info.getEncoded()));
            } catch (java.io.IOException e) {
                throw new GeneralSecurityException(e);
            }
        }
    }
}
