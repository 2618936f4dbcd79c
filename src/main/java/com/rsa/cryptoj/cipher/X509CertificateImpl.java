/*
 * Holds the parsed fields of a certificate's to-be-signed structure. The constructor walks the
 * decoded ASN.1 value in field order and stores each result in a private field. It throws
 * CertificateException or CertificateParsingException when a field breaks a version or validity
 * rule; the getters then read the stored fields without further parsing. The version is parsed
 * first because the unique identifier and extension steps test it, and key usage and path length
 * are derived from the extensions once those are parsed. The stored version counts from zero,
 * while getVersion and toString count from one.
 */
package com.rsa.cryptoj.cipher;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class X509CertificateImpl
{
    /**
     * Nine key usage bits, digitalSignature through decipherOnly; shorter arrays are padded to
     * this length.
     */
    private static final int KEY_USAGE_SIZE = 9;
    private PublicKeyInfo publicKeyInfo;
    /**
     * Zero-based: 0 for v1, 1 for v2, 2 for v3; stays 0 when the version field is absent.
     */
    private int version = 0;
    private Date notBefore;
    private Date notAfter;
    private UniqueIdentifier issuerUniqueId;
    private UniqueIdentifier subjectUniqueId;
    private X500Principal issuer;
    private X500Principal subject;
    private CrlExtensions extensions;
    /**
     * Stays -1 unless an extensions field is parsed, so certificates without extensions report -1.
     */
    private int pathLength = -1;
    private boolean[] keyUsage;
    private final ProviderContext provider;
    private final List<Capability> certificates;
    private final BigInteger serialNumber;
    private final AlgorithmIdentifier signatureAlgorithm;
    /**
     * Set only for RSA-PSS signatures and null for every other algorithm.
     */
    private AlgorithmParameterSpec algorithmParams;

    public X509CertificateImpl(final ProviderContext provider,
                               final List<Capability> certificates,
                               final Asn1Value2 tbsCert) throws CertificateException
    {
        this.provider = provider;
        this.certificates = certificates;
        // The DER check comes first, so no field is parsed from a value without a DER encoding.
        if (!(tbsCert.hasDerEncoding())) {
            throw new CertificateException("TBS certificate did not contain DER.");
        }
        // parseVersion must run before the unique identifier and extension steps, because both
        // read this.version.
        parseVersion(tbsCert.get("version"));
        serialNumber = ((DerInteger)tbsCert.get("serialNumber")).getValue();
        signatureAlgorithm = new AlgorithmIdentifier(tbsCert.get("signature"));
        parseIssuer(tbsCert.get("issuer"));
        parseValidity(tbsCert.get("validity"));
        parseSubject(tbsCert.get("subject"));
        parsePublicKey(tbsCert.get("subjectPublicKeyInfo"));
        parseIssuerUniqueId(tbsCert.get("issuerUniqueID"));
        parseSubjectUniqueId(tbsCert.get("subjectUniqueID"));
        parseExtensions(tbsCert.get("extensions"));
        // RSA-PSS carries its parameters in the algorithm identifier, so they are converted to a
        // parameter spec here.
        if (signatureAlgorithm.getAlgorithmId().equals(AlgorithmId.RSA_PSS))
        {
            algorithmParams =
                AlgorithmRegistry2.toParameterSpec(signatureAlgorithm.getParameters());
        }
    }

    private void parseVersion(final Asn1Value2 version) throws CertificateException
    {
        // The version field is optional and defaults to v1, so the field keeps its initial 0.
        if(version == null)
        {
            return;
        }

        this.version = ((DerInteger) version).intValue();

        // Accepts only the encoded values 0, 1 and 2, that is v1 to v3.
        if((this.version < 0) || (this.version > 2))
        {
            throw new CertificateException("Invalid X.509 Certificate version.");
        }
    }

    private void parseIssuer(final Asn1Value2 issuerAsn) throws CertificateParsingException
    {
        try
        {
            issuer = new X500Principal(Asn1Codec.encode(issuerAsn));
        }
        catch (IllegalArgumentException e)
        {
            // Only the cause of the IllegalArgumentException is kept, not the exception itself.
            throw new CertificateParsingException("Invalid issuer name.", e.getCause());
        }
    }

    private void parseSubject(final Asn1Value2 subjectAsn) throws CertificateParsingException
    {
        try
        {
            subject = new X500Principal(Asn1Codec.encode(subjectAsn));
        }
        catch (IllegalArgumentException e)
        {
            throw new CertificateParsingException("Invalid subject name.", e.getCause());
        }
    }

    private void parseValidity(final Asn1Value2 validity) throws CertificateException
    {
        AsnTime asnBefore;
        AsnTime asnAfter;

        asnBefore = (AsnTime) validity.get("notBefore");
        asnAfter = (AsnTime) validity.get("notAfter");

        notBefore = asnBefore.getDate();
        notAfter = asnAfter.getDate();
        // Equal dates are accepted; only a notBefore later than notAfter is rejected.
        if(notBefore.after(notAfter))
        {
            throw new CertificateException("Cannot set the validity with the given dates.");
        }
    }

    private void parseIssuerUniqueId(final Asn1Value2 issuerUniqueIdAsn) throws CertificateException
    {
        // Version 0 is v1, so unique identifiers need an encoded version of at least 1; an absent
        // field stores null.
        if((issuerUniqueIdAsn != null) && (version < 1))
        {
            throw new CertificateException("Unique Identifiers not permitted for X.509 v1");
        }
        issuerUniqueId = (UniqueIdentifier) issuerUniqueIdAsn;
    }

    private void parseSubjectUniqueId(final Asn1Value2 subjectUniqueIdAsn) throws CertificateException
    {
        if((subjectUniqueIdAsn != null) && (version < 1))
        {
            throw new CertificateException("Unique Identifiers not permitted for X.509 v1");
        }
        subjectUniqueId = (UniqueIdentifier) subjectUniqueIdAsn;
    }

    private void parsePublicKey(final Asn1Value2 subjectPublicKeyInfo) throws CertificateException
    {
        try
        {
            publicKeyInfo = new PublicKeyInfo(subjectPublicKeyInfo, provider, certificates);
        }
        catch (GeneralSecurityException e)
        {
            // Only the message of the underlying exception is carried over.
            throw new CertificateException("Certificate contains invalid public key: "+e.getMessage());
        }
    }

    private void parseExtensions(final Asn1Value2 extensionAsn) throws CertificateException
    {
        if (extensionAsn == null)
        {
            return;
        }

        // Extensions need encoded version 2, that is v3.
        if (version < 2)
        {
            throw new CertificateException("Extensions only available in X509 V3");
        }
        // normalizeKeyUsage and the path length read the new extensions object, so they must
        // follow its creation.
        extensions = new CrlExtensions(extensionAsn, 0);
        normalizeKeyUsage();
        pathLength = extensions.getPathLength();
    }

    private void normalizeKeyUsage()
    {
        boolean[] extKeyUsage = extensions.getKeyUsage();

        // Pads a shorter array to nine entries so callers can index every bit; a seven-entry array
        // becomes nine entries with indexes 7 and 8 false. Arrays of nine or more entries, and
        // null, are stored as given.
        if ((extKeyUsage != null) && (extKeyUsage.length < KEY_USAGE_SIZE))
        {
            keyUsage = new boolean[KEY_USAGE_SIZE];
            System.arraycopy(extKeyUsage, 0, keyUsage, 0, extKeyUsage.length);
        }
        else
        {
            keyUsage = extKeyUsage;
        }
    }

    public CrlExtensions getExtensions()
    {
        return extensions;
    }

    public void checkValidity(final Date date) throws CertificateExpiredException,
                                                                        CertificateNotYetValidException
    {
        // A date equal to notBefore or notAfter is accepted, and the not-yet-valid test runs
        // first.
        if(notBefore.after(date))
        {
            throw new CertificateNotYetValidException("Checked date: "+date.toString()+ " is before Certificate " +
                    "notBefore date: "+notBefore.toString());
        }
        else if(notAfter.before(date))
        {
            throw new CertificateExpiredException("Checked date: "+date.toString()+ " is after Certificate notAfter " +
                    "date: "+notAfter.toString());
        }
    }

    public AlgorithmIdentifier getSignatureAlgorithm()
    {
        return signatureAlgorithm;
    }

    public X500Principal getSubject()
    {
        return subject;
    }

    public X500Principal getIssuer()
    {
        return issuer;
    }

    public BigInteger getSerialNumber()
    {
        return serialNumber;
    }

    public Date getNotBefore()
    {
        // Returns a clone so callers cannot change the stored validity dates.
        return (Date) notBefore.clone();
    }

    public Date getNotAfter()
    {
        return (Date) notAfter.clone();
    }

    /**
     * Note: Certificate version is entered into this class as 0 for V1,
     * etc.  If displaying the value of this field to the user should add 1.
     */
    public int getVersion()
    {
        return version+1;
    }

    public boolean hasExtensions()
    {
        return (extensions != null);
    }

    public PublicKey getPublicKey()
    {
        return publicKeyInfo.getPublicKey();
    }

    public byte[] getPublicKeyBytes()
    {
        return publicKeyInfo.getEncoded();
    }

    public boolean[] getSubjectUniqueId()
    {
        return (subjectUniqueId == null) ? null :
            subjectUniqueId.getBits();
    }

    public boolean[] getIssuerUniqueId()
    {
        return (issuerUniqueId == null) ? null :
            issuerUniqueId.getBits();
    }

    public List getExtensionList()
    {
        // Null when there are no extensions; otherwise an unmodifiable view of the list held by
        // the extensions object.
        if(extensions == null) return null;
        List extensionList = extensions.getExtensionList();

        return (extensionList == null) ? null :
            Collections.unmodifiableList(extensionList);
    }

    public Collection getSubjectAltNames() throws CertificateParsingException
    {
        // Null without an extensions field; an ExtensionException is rethrown as
        // CertificateParsingException carrying its message.
        if(extensions == null) return null;
        try
        {
            return extensions.getSubjectAltNames();
        }
        catch (ExtensionException e)
        {
            throw new CertificateParsingException("Invalid alternative name:"+e.getMessage());
        }

    }

    public Collection getIssuerAltNames() throws CertificateParsingException
    {
        if(extensions == null) return null;
        try
        {
            return extensions.getIssuerAltNames();
        }
        catch (ExtensionException e)
        {
            throw new CertificateParsingException("Invalid alternative name:"+e.getMessage());
        }
    }

    public boolean[] getKeyUsage()
    {
        // Hands out the result of BooleanArrays.copyOf rather than the stored array.
        return (keyUsage == null) ? null : BooleanArrays.copyOf(keyUsage);
    }

    public int getPathLength()
    {
        // -1 when no extensions were parsed, otherwise the value taken from the extensions object.
        return pathLength;
    }

    public PublicKeyInfo getPublicKeyInfo()
    {
        return publicKeyInfo;
    }

    public AlgorithmParameterSpec getParams()
    {
        return algorithmParams;
    }

    @Override
    public String toString()
    {
        // Prints the version one-based, matching getVersion; unique identifiers and extensions
        // appear only when present, and a final line separator is always appended.
        StringBuffer result = new StringBuffer("  Version: V");
        String endl = ByteArrayUtil.LINE_SEPARATOR;

        result.append(version+1);
        result.append(endl);
        result.append("  Serial Number: ");
        result.append(serialNumber.toString());
        result.append(endl);
        result.append("  SignatureAlgorithm: ");
        result.append(signatureAlgorithm.toString());
        result.append(endl);
        result.append("  Issuer Name: ");
        result.append(issuer.toString());
        result.append(endl);
        result.append("  Validity From: ");
        result.append(notBefore.toString());
        result.append(endl);
        result.append("           To:   ");
        result.append(notAfter.toString());
        result.append(endl);
        result.append("  Subject Name: ");
        result.append(subject.toString());
        result.append(endl);
        result.append("  Key: ");
        result.append(publicKeyInfo.toString());
        result.append(endl);
        if(issuerUniqueId != null)
        {
            result.append("  Issuer Unique ID: ");
            result.append(issuerUniqueId.toString());
            result.append(endl);
        }
        if(subjectUniqueId != null)
        {
            result.append("  Subject Unique ID: ");
            result.append(subjectUniqueId.toString());
            result.append(endl);
        }
        if(hasExtensions())
        {
            result.append("  Extensions: ");
            result.append(extensions.toString());
        }
        result.append(endl);

        return result.toString();
    }
}
