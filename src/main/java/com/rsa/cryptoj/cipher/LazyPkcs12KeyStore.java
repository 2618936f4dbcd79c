/*
 * Wraps a PKCS12 key store so that loading from a stream only gathers the encoded entries, and
 * decryption waits for a later engineLoad(null, password) call. Entries reach the pending list
 * only through the addEntry override, which keeps the bytes and ignores the password and handler.
 * A handler given to setHandler is held here and passed to the base class only after decryption.
 * Every engine method except engineLoad first calls checkLoaded, so use before decryption throws
 * IllegalStateException.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class LazyPkcs12KeyStore extends Pkcs12KeyStoreBase {
    // Encoded entries kept until a load(null, password) call decrypts them.
    private final List entries = new ArrayList();
    /**
     * Set once a load call has run; cleared only by reset.
     */
    private boolean loaded;
    /**
     * Set after pending entries are decoded, or after a store has been created with no stream.
     */
    private boolean decrypted;
    /**
     * Held back from the base class until decryptEntries has used it for each pending entry.
     */
    private StreamHandler handler;

    public LazyPkcs12KeyStore(ProviderContext ctx, List<Capability> capabilities) {
        super(ctx, capabilities);
    }

    /**
     * Guard shared by the query and update methods; the decrypted flag alone decides, not loaded.
     */
    private void checkLoaded() {
        if (!this.decrypted) {
            throw new IllegalStateException("PKCS12 key store contents have not been decrypted. A load(null, password) call is required.");
        }
    }

    /**
     * Decodes each pending entry with the supplied password and adds it with the held handler.
     * Only after the loop does it mark the store decrypted and hand the handler to the base class.
     * If decodeEntry throws, the flag stays false and the handler is kept, but entries before the
     * failing one have already been added.
     */
    private void decryptEntries(char[] password) throws IOException {
        for (byte[] data : (List<byte[]>) this.entries) {
            StoredPkcs12Entry entry = this.decodeEntry(data, password);
            this.addStoredEntry(entry, this.handler, password, true);
        }
        this.decrypted = true;
        super.setHandler(this.handler);
        this.handler = null;
    }

    /**
     * Runs before every stream load so entries and flags from an earlier stream are not mixed with
     * the new one.
     */
    private void reset() {
        this.loaded = false;
        this.decrypted = false;
        this.handler = null;
        this.entries.clear();
    }

    @Override
    public void setHandler(StreamHandler handler) {
        this.handler = handler;
    }

    @Override
    public void addEntry(byte[] encoded, char[] password, StreamHandler handler) {
        this.entries.add(encoded);
    }

    @Override
    public synchronized Enumeration engineAliases() {
        this.checkLoaded();
        return super.engineAliases();
    }

    @Override
    public synchronized boolean engineContainsAlias(String alias) {
        this.checkLoaded();
        return super.engineContainsAlias(alias);
    }

    @Override
    public synchronized void engineDeleteEntry(String alias) {
        this.checkLoaded();
        super.engineDeleteEntry(alias);
    }

    @Override
    public synchronized Certificate engineGetCertificate(String alias) {
        this.checkLoaded();
        return super.engineGetCertificate(alias);
    }

    @Override
    public synchronized String engineGetCertificateAlias(Certificate cert) {
        this.checkLoaded();
        return super.engineGetCertificateAlias(cert);
    }

    @Override
    public synchronized Certificate[] engineGetCertificateChain(String alias) {
        this.checkLoaded();
        return super.engineGetCertificateChain(alias);
    }

    @Override
    public synchronized Date engineGetCreationDate(String alias) {
        this.checkLoaded();
        return super.engineGetCreationDate(alias);
    }

    @Override
    public synchronized Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        this.checkLoaded();
        return super.engineGetKey(alias, password);
    }

    @Override
    public synchronized boolean engineIsCertificateEntry(String alias) {
        this.checkLoaded();
        return super.engineIsCertificateEntry(alias);
    }

    @Override
    public synchronized boolean engineIsKeyEntry(String alias) {
        this.checkLoaded();
        return super.engineIsKeyEntry(alias);
    }

    // A stream load only collects the entries; a following load(null, password) decrypts them.
    @Override
    public synchronized void engineLoad(InputStream stream, char[] password) throws IOException {
        // A stream load discards earlier state and leaves decrypted false, so the store stays
        // locked until load(null, password).
        if (stream != null) {
            this.reset();
            super.engineLoad(stream, password);
            this.loaded = true;
        } else {
            if (this.loaded && !this.decrypted) {
                // The second, stream-less load supplies the password that decrypts the queued
                // entries.
                this.decryptEntries(password);
            } else {
                if (this.loaded && this.decrypted) {
                    // Already decrypted: the null-stream call goes straight to the base class and
                    // the flags stay as they are.
                    super.engineLoad(stream, password);
                    return;
                }
                if (this.loaded || this.decrypted) {
                    return;
                }
                // Neither flag set: the base class loads with no stream, and both flags become
                // true so the store can be used at once.
                super.engineLoad(stream, password);
                this.loaded = true;
            }
            // Reached after decryption or after creating a store with no stream; unlocks every
            // guarded method.
            this.decrypted = true;
        }
    }

    @Override
    public synchronized void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        this.checkLoaded();
        super.engineSetCertificateEntry(alias, cert);
    }

    @Override
    public synchronized void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        this.checkLoaded();
        super.engineSetKeyEntry(alias, key, password, chain);
    }

    @Override
    public synchronized void engineSetKeyEntry(String alias, byte[] pkcs8, Certificate[] chain) throws KeyStoreException {
        this.checkLoaded();
        super.engineSetKeyEntry(alias, pkcs8, chain);
    }

    @Override
    public synchronized int engineSize() {
        this.checkLoaded();
        return super.engineSize();
    }

    @Override
    public synchronized void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateEncodingException {
        this.checkLoaded();
        super.engineStore(stream, password);
    }
}
