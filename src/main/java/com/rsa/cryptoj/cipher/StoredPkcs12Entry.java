/*
 * Represents one stored key store entry: alias, key bytes, an optional certificate chain, a
 * creation date, and the PBE algorithm with its parameters. The date travels as a UTF-8 "Time
 * <millis>" attribute inside a ContentInfo. Either it is built from a given Date, or the date is
 * parsed back from attribute bytes. Exactly one of the PKCS12 and PBES2 parameter objects is set
 * at a time, and getParams returns whichever it is.
 */
package com.rsa.cryptoj.cipher;

import java.io.UnsupportedEncodingException;
import java.security.cert.Certificate;
import java.util.Date;

public class StoredPkcs12Entry implements StoredEntry {
    /**
     * For example, a date of 1000 ms is written as "Time 1000".
     */
    private static final String TIME_PREFIX = "Time ";
    private String alias;
    private ContentInfo content;
    private PbeParams pkcs12Params;
    private Pbes2Params pbes2Params;
    private AlgorithmId algorithm;
    /**
     * Stored and returned as the same array, not copied.
     */
    private byte[] key;
    private Certificate[] certificates;
    private Date date;

    /**
     * The creation date must be non-null, since setDate reads its time to build the attribute
     * content.
     */
    public StoredPkcs12Entry(String alias, byte[] key, Date creationDate, Certificate[] certificates) throws UnsupportedEncodingException {
        this(alias, key, certificates);
        this.setDate(creationDate);
    }

    public StoredPkcs12Entry(String alias, byte[] key, byte[] attributes) {
        this(alias, key, attributes, null);
    }

    public StoredPkcs12Entry(String alias, byte[] key, byte[] attributes, Certificate[] certificates) {
        this(alias, key, certificates);
        this.parseAttributes(attributes);
    }

    private StoredPkcs12Entry(String alias, byte[] key, Certificate[] certificates) {
        this.alias = alias;
        this.key = key;
        if (certificates != null) {
            // Cloned so that later changes to the caller's array do not alter the stored chain.
            this.certificates = certificates.clone();
        }
    }

    private void setDate(Date creationDate) throws UnsupportedEncodingException {
        this.date = creationDate;
        // Builds the attribute text from the epoch milliseconds, for example "Time 1000", and
        // encodes it as UTF-8.
        byte[] time = (new StringBuilder(TIME_PREFIX)).append(this.date.getTime()).toString().getBytes("UTF8");
        this.content = new ContentInfo(time);
    }

    // Reads the creation time from a "Time <millis>" attribute; falls back to the current time.
    private void parseAttributes(byte[] attributes) {
        // Without attributes there is no content to store, and the entry is dated now.
        if (attributes == null) {
            this.content = null;
            this.date = new Date();
            return;
        }

        try {
            String text = new String(attributes, "UTF8");
            if (text.startsWith(TIME_PREFIX)) {
                String millis = text.substring(TIME_PREFIX.length());
                // For example, "Time 1000" yields Date(1000), while "Time x" throws
                // NumberFormatException and falls back to now.
                this.date = new Date(Long.parseLong(millis));
            } else {
                this.date = new Date();
            }
        } catch (NumberFormatException e) {
            this.date = new Date();
        } catch (UnsupportedEncodingException e) {
            this.date = new Date();
        }

        // The raw attribute bytes are kept even when they held no readable time.
        this.content = new ContentInfo(attributes);
    }

    private void setPkcs12Params(byte[] params) {
        Asn1Value2 v = Asn1Codec.decode("pkcs-12PbeParams", params, 0);
        this.setPkcs12ParamsObject(new PbeParams(v));
    }

    private void setPbes2Params(byte[] params) {
        this.setPbes2ParamsObject(new Pbes2Params(params));
    }

    @Override
    public Date getDate() {
        // Returns a copy so callers cannot change the stored date.
        return (Date)this.date.clone();
    }

    /**
     * Clears the PKCS12 parameters so getParams returns only the PBES2 ones.
     */
    public void setPbes2ParamsObject(Pbes2Params params) {
        this.pkcs12Params = null;
        this.pbes2Params = params;
    }

    /**
     * Clears the PBES2 parameters so getParams returns only the PKCS12 ones.
     */
    public void setPkcs12ParamsObject(PbeParams params) {
        this.pkcs12Params = params;
        this.pbes2Params = null;
    }

    /**
     * The algorithm chooses the parser: the PBES2 OID is decoded as PBES2-params, and any other as
     * pkcs-12PbeParams. An identifier without parameters throws Asn1Exception.
     */
    public void setAlgorithmIdentifier(AlgorithmIdentifier algId) {
        this.algorithm = algId.getAlgorithm();
        byte[] params = algId.getParameters();
        if (params == null) {
            throw new Asn1Exception("Input key does not contain PBE parameters.");
        } else {
            if (this.algorithm.equals(AlgorithmId.PBES2)) {
                this.setPbes2Params(params);
            } else {
                this.setPkcs12Params(params);
            }

        }
    }

    public void setEncryption(AlgorithmId algorithm, byte[] salt, int iterationCount, byte[] iv) {
        this.algorithm = algorithm;
        // A null IV selects PKCS12 parameters; any IV selects PBES2 parameters with their
        // defaults.
        if (iv == null) {
            this.setPkcs12ParamsObject(new PbeParams(salt, iterationCount));
        } else {
            this.setPbes2ParamsObject(new Pbes2Params(salt, iterationCount, iv));
        }

    }

    /**
     * Appends by copying into an array one longer; an entry with no chain starts from an empty
     * array.
     */
    public void addCertificate(Certificate certificate) {
        if (this.certificates == null) {
            this.certificates = new Certificate[0];
        }

        Certificate[] newChain = new Certificate[this.certificates.length + 1];
        System.arraycopy(this.certificates, 0, newChain, 0, this.certificates.length);
        newChain[this.certificates.length] = certificate;
        this.certificates = newChain;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    @Override
    public ContentInfo getContent() {
        return this.content;
    }

    @Override
    public String getAlias() {
        return this.alias;
    }

    public Certificate getCertificate() {
        // The first certificate of the chain, or null when there is no chain or it is empty.
        return this.certificates != null && this.certificates.length != 0 ? this.certificates[0] : null;
    }

    public Certificate[] getCertificateChain() {
        return this.certificates == null ? null : this.certificates.clone();
    }

    public byte[] getKey() {
        return this.key;
    }

    public PbeParameters getParams() {
        // PBES2 parameters take precedence; null when neither kind has been set.
        return this.pbes2Params != null ? this.pbes2Params : this.pkcs12Params;
    }

    public AlgorithmId getAlgorithm() {
        return this.algorithm;
    }
}
