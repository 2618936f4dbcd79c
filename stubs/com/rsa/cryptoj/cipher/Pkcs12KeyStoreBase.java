package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's PKCS #12 key store: keys with their certificate chains and trusted
 * certificates, kept and written (password-encrypted and MACed PFX) by Bouncy Castle's PKCS #12 key
 * store; every alias goes through the subclass's normalizeAlias.
 */
public abstract class Pkcs12KeyStoreBase extends KeyStoreSpi {
    private KeyStore store;

    public Pkcs12KeyStoreBase(ProviderContext context, List<Capability> capabilities) {
        store = newStore();
        try {
            store.load(null, null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            throw new ProviderException(e);
        }
    }

    private static KeyStore newStore() {
        try {
            return KeyStore.getInstance("PKCS12", new BouncyCastleProvider());
        } catch (KeyStoreException e) {
            throw new ProviderException(e);
        }
    }

    /** The alias as the store keeps it. */
    public abstract String normalizeAlias(String alias);

    private <T> T call(KeyStoreCall<T> call) {
        try {
            return call.run();
        } catch (KeyStoreException e) {
            throw new ProviderException(e);
        }
    }

    private interface KeyStoreCall<T> {
        T run() throws KeyStoreException;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        try {
            return store.getKey(normalizeAlias(alias), password);
        } catch (KeyStoreException e) {
            throw new ProviderException(e);
        }
    }

    @Override
    public Certificate[] engineGetCertificateChain(final String alias) {
        return call(() -> store.getCertificateChain(normalizeAlias(alias)));
    }

    @Override
    public Certificate engineGetCertificate(final String alias) {
        return call(() -> store.getCertificate(normalizeAlias(alias)));
    }

    @Override
    public Date engineGetCreationDate(final String alias) {
        return call(() -> store.getCreationDate(normalizeAlias(alias)));
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        store.setKeyEntry(normalizeAlias(alias), key, password, chain);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        store.setKeyEntry(normalizeAlias(alias), key, chain);
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        store.setCertificateEntry(normalizeAlias(alias), cert);
    }

    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        store.deleteEntry(normalizeAlias(alias));
    }

    @Override
    public Enumeration<String> engineAliases() {
        return call(() -> Collections.enumeration(Collections.list(store.aliases())));
    }

    @Override
    public boolean engineContainsAlias(final String alias) {
        return call(() -> store.containsAlias(normalizeAlias(alias)));
    }

    @Override
    public int engineSize() {
        return call(() -> store.size());
    }

    @Override
    public boolean engineIsKeyEntry(final String alias) {
        return call(() -> store.isKeyEntry(normalizeAlias(alias)));
    }

    @Override
    public boolean engineIsCertificateEntry(final String alias) {
        return call(() -> store.isCertificateEntry(normalizeAlias(alias)));
    }

    @Override
    public String engineGetCertificateAlias(final Certificate cert) {
        return call(() -> store.getCertificateAlias(cert));
    }

    @Override
    public void engineStore(OutputStream stream, char[] password)
            throws IOException, NoSuchAlgorithmException, CertificateException {
        try {
            store.store(stream, password);
        } catch (KeyStoreException e) {
            throw new IOException(e);
        }
    }

    /** Reads a PFX (checking its MAC with the password); a null stream empties the store. */
    @Override
    public void engineLoad(InputStream stream, char[] password)
            throws IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore loaded = newStore();
        loaded.load(stream, password);
        store = loaded;
    }
}
