/*
 * Decides whether an X.509 certificate meets a certificate profile by combining small static
 * predicates, each testing one property such as key usage bits, extension criticality, subject
 * name attributes, signature hash, key size or validity length. checkCertificate is the main
 * entry: it sorts the certificate into self-issued CA, other CA, or end entity and runs the
 * matching chain of checks. The checks are joined with short-circuit AND, so the first failing
 * test ends the evaluation. An int of option bits, whose full set getFlagsMask reports, loosens
 * individual tests. The class keeps no per-call state; its only shared data are the constant
 * tables filled once by the static initializer.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public class CertificateProfileChecker
{
    /**
     * Passing zero as flags keeps every test at its strictest setting, because each option is
     * enabled only by its own set bit.
     */
    public static final int FLAG_NONE                   = 0;
    
    /**
     * Accepted values of the subject description attribute; checkDirectoryString compares the
     * decoded text exactly against these four strings.
     */
    private static final String CLAUSE_5B ="V1.0, Clause 5.(b)";
    private static final String CLAUSE_5C ="V1.0, Clause 5.(c)";
    private static final String CLAUSE_5D ="V1.0, Clause 5.(d)";
    private static final String CLAUSE_5E ="V1.0, Clause 5.(e)";

    /**
     * Minimum RSA modulus sizes in bits, compared against the BigInteger bitLength of the public
     * modulus.
     */
    private static final int MIN_RSA_KEY_1024     = 1024;
    private static final int MIN_RSA_KEY_2048     = 2048;

    /**
     * Mode values for checkSignatureAlgorithm and checkKeyStrength; zero is also used as a mode,
     * by the self-issued CA path, and selects the most permissive hash list.
     */
    private static final int MODE_ONE       = 1;
    private static final int MODE_TWO       = 2;

    /**
     * Cutoff instants are built at midnight in the JVM default time zone; GregorianCalendar months
     * count from zero, so the argument 10 selects the eleventh month and 0 the first.
     */
    private static final Date DATE_2006 = new GregorianCalendar(2006, 10, 1).getTime();
    private static final Date DATE_2011 = new GregorianCalendar(2011, 0, 1).getTime();

    /**
     * Maps a signature algorithm OID string, as returned by getSigAlgOID, to the name of its hash;
     * RSA, DSA and ECDSA variants with the same hash share a name, and OIDs absent from the map
     * make checkSignatureAlgorithm fail.
     */
    private static final Map<String, String> SIG_ALG_BY_OID = new HashMap<String, String>();
    /**
     * SHA_ALGS_LEGACY is the strict list plus MD5 and is chosen only in mode zero.
     */
    private static final List<String> SHA_ALGS_STRICT = new ArrayList<String>();
    private static final List<String> SHA_ALGS_LEGACY = new ArrayList<String>();

    static
    {
        SIG_ALG_BY_OID.put(AlgorithmId.MD5_RSA.toString(), "MD5");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA1_RSA.toString(), "SHA1");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA1_RSA_ALT.toString(), "SHA1");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA256_RSA.toString(), "SHA256");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA384_RSA.toString(), "SHA384");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA512_RSA.toString(), "SHA512");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA1_DSA.toString(), "SHA1");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA1_DSA_ALT.toString(), "SHA1");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA1_ECDSA.toString(), "SHA1");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA256_ECDSA.toString(), "SHA256");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA384_ECDSA.toString(), "SHA384");
        SIG_ALG_BY_OID.put(AlgorithmId.SHA512_ECDSA.toString(), "SHA512");

        SHA_ALGS_STRICT.add("SHA1");
        SHA_ALGS_STRICT.add("SHA256");
        SHA_ALGS_STRICT.add("SHA384");
        SHA_ALGS_STRICT.add("SHA512");

        SHA_ALGS_LEGACY.add("MD5");
        // addAll must run after the strict list is filled, otherwise the legacy list would lack
        // the SHA names.
        SHA_ALGS_LEGACY.addAll(SHA_ALGS_STRICT);
    }

    /**
     * 31 is the OR of the five option bits the class tests: 1 lets a missing description pass, 2
     * switches key usage to the CA-signing test, 4 accepts a non-critical key usage extension, 8
     * lowers the mode-zero RSA minimum to 1024 bits, and 0x10 requires a certificate policies
     * extension.
     */
    public static int getFlagsMask()
    {
        return 31;
    }

    /**
     * Reads the raw public key parameters, decodes them as an OID and accepts P-256, P-384 or
     * P-521; absent parameters or bytes that do not decode as an OID give false rather than an
     * exception.
     */
    private static boolean hasSuiteBEcAlgorithm(
            ExtendedCertificate cert)
    {
        boolean rtn = false;
        byte[] paramBytes = ExtendedCertificate.CertConverter.getKeyParameters(cert);
        PolicyOid paramOid = null;

        if (paramBytes != null)
        {
            try
            {
                paramOid = (PolicyOid)Asn1Codec.decode(
                        Asn1Templates.OBJECT_IDENTIFIER,
                        paramBytes, 0);

                if (paramOid.equals(AlgorithmId.CURVE_P256.getOid())
                 || paramOid.equals(AlgorithmId.CURVE_P384.getOid())
                 || paramOid.equals(AlgorithmId.CURVE_P521.getOid()))
                {
                    rtn = true;
                }

            }
            catch (Asn1Exception e)
            {
              /* Cert parameters field is not compatible with Suite B */
            }
        }
        return rtn;
    }

    /**
     * Passes when checkVersionAndDate accepts the certificate and, for v3 certificates from
     * DATE_2006 on, when both the certificate and CRL signing bits are set.
     */
    public static boolean isCompliant(X509Certificate certificate)
    {
        return checkVersionAndDate(certificate)
            && checkUnsupportedKeyUsage(certificate);
    }


    /**
     * Issuer and subject are compared as X500Principal values; only when they are equal are the CA
     * tests with mode zero applied.
     */
    public static boolean isSelfIssuedCompliant(X509Certificate certificate, int flags)
    {
        if (!certificate.getIssuerX500Principal().equals(
                certificate.getSubjectX500Principal()))
        {
            return false;
        }
        else
        {
            return checkCertificateAuthority(certificate,flags);
        }
    }

    /**
     * Dispatches on the key algorithm name: EC keys pass only on a listed named curve, whatever
     * the mode and flags; RSA keys go to the size test; every other algorithm fails. The cast to
     * ExtendedCertificate gives access to the raw key data.
     */
    public static boolean checkKeyStrength(X509Certificate certificate, int mode,
            int flags)
    {
        ExtendedCertificate cert = (ExtendedCertificate) certificate;
        String keyAlg = ExtendedCertificate.CertConverter.getKeyAlgorithm(cert);
        if (keyAlg.equals("EC"))
        {
            return hasSuiteBEcAlgorithm(cert);
        }
        else if (keyAlg.equals("RSA"))
        {
            return checkRsaKeySize(certificate, mode, flags);
        }
        else
        {
          /* Other key types are not permitted */
            return false;
        }
    }

    /**
     * The extension presence test comes first, so hasPolicy, which iterates the extension value
     * directly, is reached only when the extension exists.
     */
    public static boolean checkPolicies(X509Certificate cert,
                                        List<String> acceptablePolicies)
    {
        return CertUtils.hasExtension(cert, AlgorithmId.CERTIFICATE_POLICIES)
            && hasPolicy(cert, acceptablePolicies)
            && checkAnyPolicy(cert);
    }

    /**
     * The order of the two CA tests matters: a self-issued CA is caught first and gets mode-zero
     * checks, any remaining CA gets the MODE_ONE checks in checkCertificateRsaLevel, and
     * everything else goes through the MODE_TWO subject-profile checks in checkIssuerCertificate.
     */
    public static boolean checkCertificate(X509Certificate cert,
                                           List<String> acceptablePolicies,
                                           int flags)
    {
        // An unsupported certificate fails before any field is examined.
        if(!CertUtils.isSupported(cert)) return false;

        // CA CERTIFICATE
        if (cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())
            && CertUtils.isCertificateAuthority(cert))
        {
            return checkCertificateAuthority(cert,flags);
        }

        // CERTIFICATION AUTHORITY CERTIFICATE
        if (CertUtils.isCertificateAuthority(cert))
        {
          return checkCertificateRsaLevel(cert, flags);
        }

        // END ENTITY CERTIFICATE

        return checkIssuerCertificate(cert, acceptablePolicies, flags);

    }

    /**
     * Requires both locality and state or province in the name; the result is the same whether or
     * not a domain component attribute is present.
     */
    private static boolean checkRdnTypes(X500Principal dn)
    {
        if (CertUtils.hasAttribute(dn, AlgorithmId.DOMAIN_COMPONENT))
        {
          return (CertUtils.hasAttribute(dn, AlgorithmId.LOCALITY_NAME)
            && (CertUtils.hasAttribute(dn, AlgorithmId.STATE_OR_PROVINCE_NAME)));
        }
        else
        {
          return CertUtils.hasAttribute(dn, AlgorithmId.LOCALITY_NAME)
            && CertUtils.hasAttribute(dn, AlgorithmId.STATE_OR_PROVINCE_NAME);
        }
    }

    /**
     * Looks up the description attribute in the subject, re-decodes its encoding as a
     * DirectoryString and requires its text to match one of the four clause constants exactly, so
     * a trailing space makes it fail. Without the attribute, the result depends only on option bit
     * 1.
     */
    private static boolean checkDirectoryString(X500Principal dn,
            int flags)
    {
        AlgorithmId oid = AlgorithmId.DESCRIPTION;
        if (CertUtils.hasAttribute(dn, oid))
        {
            Asn1Value2 val = CertUtils.getAttribute(dn, oid);
            byte[] encoded = val.getEncoded();
            Asn1Value2 directoryString = Asn1Codec.decode("DirectoryString",
                    encoded, 0);

            String clause = directoryString.toString();
            if (clause.equals(CLAUSE_5B)
                    ||clause.equals(CLAUSE_5C)
                    || clause.equals(CLAUSE_5D)
                    || clause.equals(CLAUSE_5E))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
          /* No directory string present in certificate */
            return ((flags & 1) != 0);
        }
    }

    /**
     * True only when exactly keyCertSign (index 5) and cRLSign (index 6) are set and the other
     * seven usages among indexes 0 through 8 are clear; a certificate with no key usage extension
     * fails.
     */
    public static boolean hasExactKeyUsage(X509Certificate cert)
    {
        boolean[] keyUsage = cert.getKeyUsage();
        if (keyUsage != null
                && !keyUsage[0] && !keyUsage[1] && !keyUsage[2]
                && !keyUsage[3] && !keyUsage[4] && keyUsage[5]
                && keyUsage[6] && !keyUsage[7] && !keyUsage[8])
        {
            return true;
        }
        return false;
    }

    /**
     * Runs the end-entity extension checks, then the MODE_ONE signature hash and key strength
     * checks, stopping at the first failure.
     */
    public static boolean checkCertificateRsaLevel(X509Certificate cert,
                                              int flags)
    {
        return checkEndEntity(cert, flags) && checkSignatureAlgorithm(cert, MODE_ONE) && checkKeyStrength(cert,
                MODE_ONE, flags);
    }

    /**
     * Chooses the minimum modulus length from the mode, the option flags and the validity dates.
     * Mode 0 needs 2048 bits unless bit 8 is set. MODE_ONE looks only at notBefore: on or after
     * DATE_2011 needs 2048, and earlier needs 1024.
     */
    private static boolean checkRsaKeySize(X509Certificate cert, int mode,
            int flags)
    {
        RSAPublicKey key = (RSAPublicKey) cert.getPublicKey();
        switch (mode)
        {
        case 0:
            if ((flags & 8) != 0)
            {
                return (key.getModulus().bitLength() >= MIN_RSA_KEY_1024);
            }
            else
            {
                return (key.getModulus().bitLength() >= MIN_RSA_KEY_2048);
            }
        case MODE_ONE:
            if (DATE_2011.compareTo(cert.getNotBefore()) <= 0)
            {
                return (key.getModulus().bitLength() >= MIN_RSA_KEY_2048);
            }
            else
            {
                return (key.getModulus().bitLength() >= MIN_RSA_KEY_1024);
            }
        // A certificate starting before DATE_2011 but still valid after it falls into the final
        // branch and needs 2048 bits, so a 1024-bit key fails; only one whose notAfter is at or
        // before the cutoff may use 1024.
        case MODE_TWO:
            Date when = DATE_2011;
            boolean rtn;
            if (when.compareTo(cert.getNotBefore()) <= 0)
            {
                rtn = (key.getModulus().bitLength() >= MIN_RSA_KEY_2048);
            }
            else if (when.compareTo(cert.getNotAfter()) >= 0)
            {
                rtn = (key.getModulus().bitLength() >= MIN_RSA_KEY_1024);
            }
            else
            {
                rtn = (key.getModulus().bitLength() >= MIN_RSA_KEY_2048);
            }
            return rtn;
        default:
            // other modes place no lower bound on the key strength.
            return true;
        }
    }

    /**
     * Returns on the first policyIdentifier whose string form is in the list; an empty list or no
     * match gives false.
     */
    public static boolean hasPolicy(X509Certificate cert,
                                    List<String> acceptablePolicies)
    {
        Asn1Value2 paramPolicies = CertUtils.getExtension(cert,
                AlgorithmId.CERTIFICATE_POLICIES);
        for (int i = 0; i < paramPolicies.size(); i++)
        {
            Asn1Value2 policyInfo = paramPolicies.get(i);
            Asn1Value2 policy = policyInfo.get("policyIdentifier");
            String value = policy.toString();
            if (acceptablePolicies.contains(value)) { return true; }
        }
        return false;
    }

    /**
     * Despite the name, the checks here are the subject profile: subject attributes and validity
     * length, then policies, then MODE_TWO hash and key size.
     */
    public static boolean checkIssuerCertificate(X509Certificate cert,
                                                 List<String> acceptablePolicies,
                                                 int flags)
    {
        return checkSubjectAndExtensions(cert, flags) && checkPolicies(cert, acceptablePolicies)
                && checkSignatureAlgorithm(cert, MODE_TWO) && checkKeyStrength(cert,
                        MODE_TWO, flags);
    }

    /**
     * Passes any certificate whose version is not 3 and any whose notBefore is earlier than
     * DATE_2006; otherwise it passes only a CA whose basic constraints extension is critical.
     */
    public static boolean checkVersionAndDate(X509Certificate cert)
    {
        return ((cert.getVersion() != 3)
                || (DATE_2006.compareTo(cert.getNotBefore()) > 0) || (CertUtils
                .isCertificateAuthority(cert) && CertUtils.isCritical(cert, AlgorithmId.BASIC_CONSTRAINTS)));
    }

    /**
     * Each test returns false immediately. Every listed subject attribute must be present, except
     * that a subject alternative name extension may stand in for the common name.
     */
    public static boolean checkSubjectAndExtensions(X509Certificate cert,
            int flags)
    {
        X500Principal subject = cert.getSubjectX500Principal();

        if (!(CertUtils.hasAttribute(subject, AlgorithmId.COUNTRY_NAME))) { return false; }
        if (!(CertUtils.hasAttribute(subject, AlgorithmId.COMMON_NAME)
                || CertUtils.hasExtension(cert, AlgorithmId.SUBJECT_ALT_NAME))) { return false; }
        if (!checkDirectoryString(subject, flags)) { return false; }
        if (!checkRdnTypes(subject)) { return false; }
        if (!(CertUtils.hasAttribute(subject, AlgorithmId.ORGANIZATION_NAME))) { return false; }
        if (!(CertUtils.hasAttribute(subject, AlgorithmId.SURNAME))) { return false; }
        if (!(CertUtils.hasAttribute(subject, AlgorithmId.GIVEN_NAME))) { return false; }
        if (!(CertUtils.hasAttribute(subject, AlgorithmId.SERIAL_NUMBER))) { return false; }
        if (!checkValidityPeriod(cert)) { return false; }

        return true;
    }


    /**
     * At least one of the CRL distribution points and authority information access extensions must
     * be present as non-critical, and neither may be critical.
     */
    public static boolean checkAnyPolicy(X509Certificate cert)
    {
        return ((CertUtils.isNonCritical(cert, AlgorithmId.CRL_DISTRIBUTION_POINTS) || CertUtils
                .isNonCritical(cert, AlgorithmId.AUTHORITY_INFO_ACCESS))
                && !(CertUtils.isCritical(cert, AlgorithmId.CRL_DISTRIBUTION_POINTS)) && !(CertUtils
                .isCritical(cert, AlgorithmId.AUTHORITY_INFO_ACCESS)));
    }

    /**
     * Order: the policy option, CRL distribution points non-critical, authority information access
     * not critical, version and date, key usage criticality, then the key usage bits chosen by
     * option bit 2.
     */
    public static boolean checkEndEntity(X509Certificate cert,
                                         int flags)
    {
        return checkPolicyOid(cert, flags)
                && CertUtils.isNonCritical(cert, AlgorithmId.CRL_DISTRIBUTION_POINTS)
                && !(CertUtils.isCritical(cert, AlgorithmId.AUTHORITY_INFO_ACCESS))
                && checkVersionAndDate(cert)
                && checkKeyAgreement(cert, flags)
                && checkKeyUsageSet(cert, flags);
    }


    /**
     * Adds 27 months to notBefore with Calendar arithmetic, which clamps the day to the length of
     * the target month, and accepts a notAfter equal to that limit; the calendar uses the default
     * time zone.
     */
    public static boolean checkValidityPeriod(X509Certificate cert)
    {
        Calendar twentySeven = new GregorianCalendar();
        twentySeven.setTime(cert.getNotBefore());
        twentySeven.add(GregorianCalendar.MONTH, 27);
        Date twentySevenMonthMaxDate = twentySeven.getTime();

        return (!(cert.getNotAfter().after(twentySevenMonthMaxDate)));

    }

    /**
     * Translates the signature OID to a hash name, then checks it against the list chosen by mode;
     * an MD5 with RSA certificate maps to MD5 and passes only in mode zero, while SHA1 passes in
     * every mode.
     */
    public static boolean checkSignatureAlgorithm(X509Certificate cert,
                                                  int mode)
    {
        String algOid = SIG_ALG_BY_OID.get(cert.getSigAlgOID());

        if (algOid == null)
        {
            return false;
        }

        List<String> acceptedAlgs = (mode == 0) ? SHA_ALGS_LEGACY
            : SHA_ALGS_STRICT;

        return acceptedAlgs.contains(algOid);
    }

    private static boolean checkUnsupportedKeyUsage(X509Certificate cert)
    {
        /*
         * Only v3 certificates issued from DATE_2006 on must allow
         * certificate and CRL signing.
         */
        if ((cert.getVersion() == 3)
                && (DATE_2006.compareTo(cert.getNotBefore()) <= 0))
        {
            // A missing key usage extension fails here, since the signing bits cannot then be
            // shown.
            boolean[] keyUsage = cert.getKeyUsage();
            if ((keyUsage == null) || !(keyUsage[5] && keyUsage[6])) { return false; }
        }
        return true;
    }

    /**
     * Self-issued CA path: compliance first, then the mode-zero hash list, which still admits MD5,
     * then mode-zero key strength, where option bit 8 lowers the RSA minimum.
     */
    private static boolean checkCertificateAuthority(X509Certificate cert,
            int flags)
    {
        if (!isCompliant(cert)) { return false; }
        if (!checkSignatureAlgorithm(cert, 0))
        {
            return false;
        }
        if (!checkKeyStrength(cert, 0, flags))
        {
            return false;
        }
        return true;
    }

    /**
     * With option bit 2 the weaker rule of checkUnsupportedKeyUsage applies, which also lets older
     * and non-v3 certificates pass; otherwise the usage bits must match exactly.
     */
    private static boolean checkKeyUsageSet(X509Certificate cert, int flags)
    {
        if ((flags & 2) != 0)
        {
            return checkUnsupportedKeyUsage(cert);
        }
        return hasExactKeyUsage(cert);
    }

    /**
     * Option bit 4 lets a non-critical key usage extension pass; without it, or when the extension
     * is not non-critical, the extension must be critical.
     */
    private static boolean checkKeyAgreement(X509Certificate cert, int flags)
    {
        if ((flags & 4) != 0)
        {
            if (CertUtils.isNonCritical(cert, AlgorithmId.KEY_USAGE))
            {
                return true;
            }
        }
        return CertUtils.isCritical(cert, AlgorithmId.KEY_USAGE);
    }

    private static boolean checkPolicyOid(X509Certificate cert,
                                          int flags)
    {
        // Only when option bit 0x10 is set does the certificate need a certificate policies
        // extension; otherwise this test always passes.
        if ((flags & 0x10) != 0)
        {
            return CertUtils.hasExtension(cert, AlgorithmId.CERTIFICATE_POLICIES);
        }
        return true;
    }
}
