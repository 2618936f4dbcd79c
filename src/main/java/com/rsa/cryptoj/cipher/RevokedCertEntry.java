package com.rsa.cryptoj.cipher;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * An entry in a CRL that represents a revoked certificate.
 *
 */
public class RevokedCertEntry extends X509CRLEntry {

    //---Member Vars---//

    /**
     * Encoded entry data.
     */
    private byte[] encoded;

    /**
     * Issuer of the revoked certificate.
     */
    private X500Principal certIssuer;

    /**
     * CRL X509 version.
     */
    private final int version;

    /**
     * userCertificate.
     */
    private final BigInteger serialNumber;

    /**
     * revocationDate
     */
    private final Date revocationDate;

    /**
     * crlEntryExtensions - null if nothing was specified.
     */
    private CrlExtensions extensions;

    /**
     * Constructs a revoked cert entry from an encoded entry.
     *
     * @param crlVersion                   X509 version of CRL.
     * @param entry                        The entry value.
     * @param defaultCertIssuer            The default cert issuer.
     * @throws java.security.cert.CRLException
     */
    public RevokedCertEntry(final int crlVersion,
                            final Asn1Value2 entry,
                            final X500Principal defaultCertIssuer)
                                    throws CRLException {

        // Extensions need crlVersion of at least 1. Lower values reject any entry that carries
        // them.
        this.version = crlVersion;

        // extract components
        this.serialNumber
            = ((DerInteger)entry.getComponent("userCertificate")).getValue();

        this.revocationDate
            = ((AsnTime)entry.getComponent("revocationDate")).getDate();

        // extract, parse & cache extensions component.
        final Asn1Value2 exts = entry.getComponent("crlEntryExtensions");
        // resolveIssuer reads the issuer extension from this entry, so extensions must be parsed
        // first.
        parseExtensions(exts);

        this.resolveIssuer(defaultCertIssuer);

        // Encoded last. equals and hashCode depend only on these bytes.
        this.encoded = Asn1Codec.encode(entry);
    }

    /**
     * Parses and caches extensions for this entry.
     *
     * @param exts the extension set as an {@link Asn1Value2}.
     */
    private void parseExtensions(final Asn1Value2 exts)
                                        throws CRLException {

        // return on default value encoding intent.
        if (exts == null) {
            return;
        }

        // error on V1/inapplicable.
        if (version < 1) {
           throw new CRLException("CRL Entry Extensions only available in X509 V2 CRLs.");
        }

        // Entry extensions are always parsed as version 2.
        this.extensions = new CrlExtensions(exts, 2);
    }

    /**
     * Resolves the issuer from the either the default value
     * or from an extension.
     * 
     * @param def  The default issuer.
     */
    private void resolveIssuer(final X500Principal def) {

        // handle special extension
        final Asn1Value2 certIssuer
                        = CertUtils.getExtension(this, AlgorithmId.CERTIFICATE_ISSUER);

        // determine the named issuer
        if (certIssuer != null) {
            // A certificate-issuer extension overrides the issuer inherited from the previous
            // entry.
            this.certIssuer = CertUtils.toPrincipal(certIssuer);
        } else {

            // just use the default
           this.certIssuer = def;
        }
    }

    /**
     * Required <code>equals()</code> implementation.
     * 
     * @param  obj The object to check for equality.
     * @return     Whether this object is <code>obj</code>.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof RevokedCertEntry) {
            final RevokedCertEntry ape = (RevokedCertEntry)obj;
            // Two entries are equal exactly when their encodings are byte-for-byte identical, so
            // issuer resolution plays no part.
            return Arrays.equals(encoded, ape.encoded);
        }

        // Other X509CRLEntry types fall back to the superclass comparison.
        return super.equals(obj);
    }

    /**
     * Gets the certificate issuer for the Certificate currently represented
     * by this revoked certificate entry.
     * 
     * @return     The certificate issuer for the current certificate.
     */
    @Override
    public X500Principal getCertificateIssuer() {
        return certIssuer;
    }

    /**
     * Gets the set of critical extension OIDs from among the extensions for
     * this entry.
     * 
     * @return     Critical extension OIDs, as strings.
     */
    @Override
    public Set getCriticalExtensionOIDs() {

        final CrlExtensions exts = this.extensions;

        // Returns null, not an empty set, when the entry has no extensions. The other extension
        // getters behave the same way.
        return exts == null ? null : exts.getCriticalExtensionOIDs();
    }

    /**
     * Gets the encoded form of this entry.
     * 
     * @return     The encoded form of this entry as a byte array.
     */
    @Override
    public byte[] getEncoded() {
        return encoded.clone();
    }

    /**
     * Returns the extension value for the extension identified by the OID in
     * parameter oid.
     * 
     * @param  oid The OID of the extension value to find.
     * @return     The extension value.
     */
    @Override
    public byte[] getExtensionValue(final String oid) {

        final CrlExtensions exts = this.extensions;

        return exts == null ? null : exts.getExtensionValue(oid);
    }

    /**
     * Gets the set of non-critical extension OIDs from among the extensions for
     * this entry.
     * 
     * @return     Non-critical extension OIDs, as strings.
     */
    @Override
    public Set getNonCriticalExtensionOIDs() {

        final CrlExtensions exts = this.extensions;

        return exts == null ? null : exts.getNonCriticalExtensionOIDs();
    }

    /**
     * Gets the date of revocation from the revoked certificate entry.
     * 
     * @return     The revocation date as a {@link java.util.Date}.
     */
    @Override
    public Date getRevocationDate() {

        // return a defensive clone of the date
        return (Date)this.revocationDate.clone();
    }

    /**
     * Gets the serial number of the certificate that was specified for
     * revocation from the revoked certificate entry.
     * 
     * @return The serial number.
     */
    @Override
    public BigInteger getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Returns flag indicating if this entry includes any extensions.
     * 
     * @return The 'has extensions' flag.
     */
    @Override
    public boolean hasExtensions() {
        return this.extensions != null;
    }

    /**
     * Checks if the CRL entry has an extension with an unsupported
     * critical OID.
     *
     * @return true if there is an unsupported critical
     * extension.
     */
    @Override
    public boolean hasUnsupportedCriticalExtension() {

        final CrlExtensions exts = this.extensions;

        return exts != null && exts.hasUnsupportedCriticalExtension();
    }

    /**
     * Required <code>hashCode()</code> implementation
     *
     * @return The hash code value for this entry.
     */
    @Override
    public int hashCode() {

        // Weighted sum of signed bytes, using the same data as equals. For example, bytes 0x30,
        // 0x02, 0xFF give 48 + 2·1 + (−1)·2 = 48.
        int hashcode = encoded[0];
        for (int i = 1; i < encoded.length; i++) {
            hashcode += encoded[i] * i;
        }

        return hashcode;
    }

    /**
     * Returns a human-readable representation of this CRL entry.
     * 
     * @return The string representation of this CRL entry.
     */
    @Override
    public String toString() {

        // Serial Number
        final StringBuffer descr = new StringBuffer("     Serial Number: ");

        // The issuer is not included in this text.
        descr.append(this.serialNumber.toString());
        descr.append(ByteArrayUtil.LINE_SEPARATOR);

        // Rev. Date
        descr.append("     Revocation Date: ");
        descr.append(this.revocationDate.toString());
        descr.append(ByteArrayUtil.LINE_SEPARATOR);

        if (this.extensions != null) {

            // Extensions
            descr.append("     Extensions: ");
            descr.append(this.extensions.toString());
            descr.append(ByteArrayUtil.LINE_SEPARATOR);
        }

        return descr.toString();
    }
}
