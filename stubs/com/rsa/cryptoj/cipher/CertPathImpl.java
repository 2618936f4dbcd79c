package com.rsa.cryptoj.cipher;

import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Crypto-J core's X.509 certification path, over the platform's ("X.509", PkiPath and PKCS#7 encodings). */
public final class CertPathImpl extends CertPath {
    private final CertPath path;

    public CertPathImpl(List<? extends Certificate> certificates) throws CertificateException {
        super("X.509");
        path = CertificateFactory.getInstance("X.509").generateCertPath(certificates);
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        return path.getEncoded();
    }

    @Override
    public byte[] getEncoded(String encoding) throws CertificateEncodingException {
        return path.getEncoded(encoding);
    }

    @Override
    public Iterator<String> getEncodings() {
        return path.getEncodings();
    }

    @Override
    public List<? extends Certificate> getCertificates() {
        return path.getCertificates();
    }
}
