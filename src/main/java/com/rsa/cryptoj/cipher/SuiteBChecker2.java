/*
 * Tests certificates, CRLs and keys against a Suite B profile built on ECDSA with SHA-256 or
 * SHA-384 over the P-256 and P-384 curves. isSuiteBCertificate sorts a certificate into
 * self-issued CA, other CA or end entity and applies the matching chain of extension, key usage
 * and policy tests. The signature helpers pair the signing algorithm named in a certificate or CRL
 * with the curve of the issuer key. All methods are static and keep no state, and the
 * key-parameter checks turn ASN.1 decoding failures into false results rather than exceptions.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.security.cert.X509Extension;
import java.security.interfaces.ECPublicKey;

public class SuiteBChecker2
{
    /**
     * With no key, only the algorithm is judged, so SHA-256 or SHA-384 with ECDSA passes. With a
     * key, the encoded SubjectPublicKeyInfo is decoded and its algorithm parameters are read as a
     * curve OID. The algorithm and curve must pair as SHA-256 with P-256 or SHA-384 with P-384, so
     * SHA-384 over a P-256 key gives false.
     */
    public static boolean keyMatchesSuiteBAlgorithm(AlgorithmId algorithm, PublicKey key)
    {
        boolean keyAlgMatches = false;
        if (key == null)
        {
            keyAlgMatches = AlgorithmId.SHA256_ECDSA.equals(algorithm)
                         || AlgorithmId.SHA384_ECDSA.equals(algorithm);
        }
        else
        {
            try
            {
                Asn1Value2 subjectPublicKeyInfo = Asn1Codec.decode(
                    "SubjectPublicKeyInfo",
                    key.getEncoded(), 0);
                Asn1Any paramsOID = (Asn1Any)subjectPublicKeyInfo.get(
                    "algorithm").get("parameters");
                // tag 5 is the ASN.1 NULL type
                if (paramsOID != null &&
                        paramsOID.getTag().getNumber() != 5)
                {
                    byte[] paramBytes = paramsOID.getEncoded();
                    PolicyOid paramOid = (PolicyOid)Asn1Codec.decode(
                            Asn1Templates.OBJECT_IDENTIFIER,
                            paramBytes, 0);

                    if (AlgorithmId.SHA256_ECDSA.equals(algorithm) &&
                                paramOid.equals(
                                        AlgorithmId.CURVE_P256.getOid()))
                    {
                        keyAlgMatches = true;
                    }
                    else if (AlgorithmId.SHA384_ECDSA.equals(algorithm) &&
                            paramOid.equals(AlgorithmId.CURVE_P384.getOid()))
                    {
                        keyAlgMatches = true;
                    }
                }
            }
            catch (Asn1Exception e)
            {
                /* Cert parameters field is not compatible with Suite B */
            }
        }
        return keyAlgMatches;
    }

    /**
     * Unlike the key strength test in CertificateProfileChecker, this test does not accept P-521;
     * a non-EC key, missing parameters or undecodable parameters give false.
     */
    public static boolean isEcSuiteBCertView(
                ExtendedCertificate cert)
    {
        boolean rtn = false;
        String algId = ExtendedCertificate.CertConverter.getKeyAlgorithm(cert);
        byte[] paramBytes = ExtendedCertificate.CertConverter.getKeyParameters(cert);
        PolicyOid paramOid = null;

        if ("EC".equals(algId) &&
                paramBytes != null)
        {
            try
            {
                paramOid = (PolicyOid)Asn1Codec.decode(
                        Asn1Templates.OBJECT_IDENTIFIER,
                        paramBytes, 0);

                if (paramOid.equals(AlgorithmId.CURVE_P256.getOid())
                 || paramOid.equals(AlgorithmId.CURVE_P384.getOid()))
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

    public static boolean checkSignature(ExtendedCertificate aCert, PublicKey aIssuerKey)
    {
        // The signing algorithm is resolved from the certificate's signature OID and checked
        // against the issuer key, so the certificate's own key does not take part.
        AlgorithmId algorithmOID = AlgorithmIdLookup.find(3, aCert.getSigAlgOID());
        return keyMatchesSuiteBAlgorithm(algorithmOID,
                aIssuerKey);
    }


    /*
     * @return Returns true when the issuer key is null, or the order of the
     *         curve of the issuer key is not less than the order of the
     *         curve of the subject key.
     * @throws InvalidKeyException If either key is not an EC public key.
     */
    public static boolean checkCurveOrder(PublicKey aSubjectPublicKey,
                                          PublicKey aIssuerPrivateKey)
      throws InvalidKeyException
    {
        // BigInteger.compareTo returns -1, 0 or 1, so != -1 means the issuer curve order is
        // greater than or equal to the subject's; a subject key that is not EC throws even when
        // the issuer key is EC.
        if (aIssuerPrivateKey == null)
        {
            return true;
        }
        else if (aSubjectPublicKey instanceof ECPublicKey
             &&  aIssuerPrivateKey instanceof ECPublicKey)
        {
            ECPublicKey issuerKey = (ECPublicKey ) aIssuerPrivateKey;
            ECPublicKey subjectKey = (ECPublicKey ) aSubjectPublicKey;
            return (issuerKey.getParams().getOrder().compareTo(
                    subjectKey.getParams().getOrder()) != -1);
        }
        else
        {
            throw new InvalidKeyException("Unsupported Public Key for Suite B");
        }
    }

    public static boolean isV1Crl(X509CRL aCrl)
    {
        // X509CRL.getVersion counts versions from 1, so this matches a v1 CRL.
        return aCrl.getVersion() == 1;
    }

    public static boolean verifyCrlSignature(X509CRL aCrl, PublicKey aIssuerKey)
    {
        // This only pairs the CRL's signature algorithm with the issuer key's curve; the signature
        // bytes themselves are not checked here.
        AlgorithmId algorithmOID = AlgorithmIdLookup.find(3, aCrl.getSigAlgOID());
        return keyMatchesSuiteBAlgorithm(algorithmOID, aIssuerKey);
    }

    public static boolean isSuiteBCertificate(X509Certificate cert)
    {
        // Uses the same sorting order as CertificateProfileChecker.checkCertificate: self-issued
        // CAs first, remaining CAs as intermediates, everything else as end entities.
        if(!CertUtils.isSupported(cert)) return false;

        // CA CERTIFICATE
        if (cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())
            && CertUtils.isCertificateAuthority(cert))
        {
            return isSuiteBCaCertificate(cert);
        }

        // CERTIFICATION AUTHORITY CERTIFICATE
        if (CertUtils.isCertificateAuthority(cert))
        {
            return isIntermediateSuiteB(cert);
        }

        // SUBJECT CERTIFICATE
        return isEndEntitySuiteB(cert);
    }

    public static boolean hasKeyIdentifier(X509Extension cert)
    {
        // Requires an authority key identifier extension whose keyIdentifier field is present; an
        // identifier given only by issuer name and serial number fails.
        Asn1Value2 keyIdentifier = CertUtils.getExtension(cert, AlgorithmId.AUTHORITY_KEY_ID);
        return ((keyIdentifier != null) &&
                ((Asn1OctetString) keyIdentifier.get("keyIdentifier")) != null);
    }

    public static boolean hasNoUniqueIds(ExtendedCertificate cert)
    {
        // Both unique identifier fields must be absent.
        return ((cert.getIssuerUniqueID() == null) &&
                (cert.getSubjectUniqueID() == null));
    }

    public static boolean isSuiteBCrl(X509CRL crl)
    {
        // The key identifier test is reached only when the authority key identifier is
        // non-critical, and the CRL number extension must also be present as non-critical.
        return (CertUtils.isNonCritical(crl, AlgorithmId.AUTHORITY_KEY_ID) &&
                hasKeyIdentifier(crl) &&
                CertUtils.isNonCritical(crl, AlgorithmId.CRL_NUMBER));    // cRLNumber
                /* cRLNumber must be in all Suite B Crls */
    }

    public static boolean isSuiteBCaCertificate(X509Certificate cert)
    {
        // Integer.MAX_VALUE from getBasicConstraints means a CA with no path length limit, so a
        // self-issued CA with any pathLenConstraint fails; an authority key identifier is not
        // required on this path.
        return CertUtils.isNonCritical(cert, AlgorithmId.SUBJECT_KEY_ID) &&
               CertUtils.isCritical(cert, AlgorithmId.KEY_USAGE) &&
               hasCertSignAndCrlSign(cert) &&       // keyCertSign, cRlSign
               CertUtils.isCritical(cert, AlgorithmId.BASIC_CONSTRAINTS) &&
               (CertUtils.isCertificateAuthority(cert)) &&
               cert.getBasicConstraints() == Integer.MAX_VALUE;
    }

    public static boolean isVersion3(ExtendedCertificate cert)
    {
        return (cert.getVersion() == 3);
    }

    public static boolean isIntermediateSuiteB(X509Certificate cert)
    {
            // Same as isIntermediateSuiteBStrict except that the path length is not checked, so an
            // intermediate with a pathLenConstraint passes.
            return CertUtils.isNonCritical(cert, AlgorithmId.AUTHORITY_KEY_ID) &&
                    hasKeyIdentifier(cert) &&
                    CertUtils.isNonCritical(cert, AlgorithmId.SUBJECT_KEY_ID) &&
                    CertUtils.isCritical(cert, AlgorithmId.KEY_USAGE) &&
                    hasCertSignAndCrlSign(cert) &&
                    CertUtils.isCritical(cert, AlgorithmId.BASIC_CONSTRAINTS) &&
                    CertUtils.isCertificateAuthority(cert) &&
                    CertUtils.isNonCritical(cert, AlgorithmId.CERTIFICATE_POLICIES) &&
                    hasValidPolicies(cert);
    }

    public static boolean isIntermediateSuiteBStrict(X509Certificate cert)
    {
        // Adds the unlimited path length requirement to the intermediate checks.
        return CertUtils.isNonCritical(cert, AlgorithmId.AUTHORITY_KEY_ID) &&
                hasKeyIdentifier(cert) &&
                CertUtils.isNonCritical(cert, AlgorithmId.SUBJECT_KEY_ID) &&
                CertUtils.isCritical(cert, AlgorithmId.KEY_USAGE) &&
                hasCertSignAndCrlSign(cert) &&
                CertUtils.isCritical(cert, AlgorithmId.BASIC_CONSTRAINTS) &&
                CertUtils.isCertificateAuthority(cert) &&
                cert.getBasicConstraints() == Integer.MAX_VALUE &&
                CertUtils.isNonCritical(cert, AlgorithmId.CERTIFICATE_POLICIES) &&
                hasValidPolicies(cert);
    }

    public static boolean isEndEntitySuiteB(X509Certificate cert)
    {
        // Unlike the CA paths, basic constraints and a subject key identifier are not checked, and
        // a key usage with either digitalSignature or keyAgreement set is enough.
        return (CertUtils.isNonCritical(cert, AlgorithmId.AUTHORITY_KEY_ID) &&
                hasKeyIdentifier(cert) &&
                CertUtils.isCritical(cert, AlgorithmId.KEY_USAGE) &&
                hasDigitalSignOrKeyAgree(cert) &&// digitalSignature, keyAgreement
                CertUtils.isNonCritical(cert, AlgorithmId.CERTIFICATE_POLICIES) && // certificatePolicies
                hasValidPolicies(cert) &&        // policies carry no qualifiers
                isSubjectDnValid(cert));     // IF (cert subject is empty) THEN certificate's subjectAltName must be marked critical
    }

    public static boolean hasValidPolicies(X509Certificate cert)
    {
        // An absent extension fails; otherwise every policy must have an identifier and no
        // policyQualifiers, and an empty sequence passes.
        Asn1Value2 policies = CertUtils.getExtension(cert,           // certificatePolicies
                                                                                 AlgorithmId.CERTIFICATE_POLICIES);
        if (policies != null)
        {
            for (int i = 0; i < policies.size(); i++)
            {
                Asn1Value2 policyInfo = policies.get(i);
                Asn1Value2 policy = policyInfo.get("policyIdentifier");
                String policyOid = policy.toString();
                Asn1Value2 qualifiers = policyInfo.get("policyQualifiers");

                if (  ( policyOid == null ) ||
                        ( qualifiers != null ) )
                {
                    // policy qualifiers are not permitted
                    return false;
                }
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    public static boolean hasCertSignAndCrlSign(X509Certificate cert)
    {
        boolean[] keyUsage = cert.getKeyUsage();
        // The length guard keeps index 6 in range for short arrays; bits 5 and 6 must both be set.
        return ((keyUsage != null) &&   // keyCertSign, cRlSign
                (keyUsage.length >= 7) &&
                (keyUsage[5] && keyUsage[6]));
    }

    public static boolean hasDigitalSignOrKeyAgree(X509Certificate cert)
    {
        // digitalSignature, keyAgreement
        boolean[] keyUsage = cert.getKeyUsage();
        // Index 0 is digitalSignature and index 4 is keyAgreement; either one suffices.
        return ((keyUsage != null) &&
                (keyUsage.length >= 5) && // digitalSignature, keyAgreement
                (keyUsage[0] || keyUsage[4]));
    }

    public static boolean isSubjectDnValid(X509Certificate cert)
    {
        // An empty subject name, as rendered by getName, makes a critical subject alternative name
        // mandatory; with a non-empty subject, a present subjectAltName must instead be
        // non-critical, and an absent one passes.
        if (cert.getSubjectX500Principal().getName().length() == 0)
        {
            // subjectAltName marked critical
            return CertUtils.isCritical(cert, AlgorithmId.SUBJECT_ALT_NAME);
        }
        AlgorithmId subjectAltNameOid = AlgorithmId.SUBJECT_ALT_NAME;
        // getExtensionValue returns null when the extension is absent, which lets certificates
        // without it pass.
        if (cert.getExtensionValue(subjectAltNameOid.toString()) != null)
        {
            // subjectAltName must not be marked critical
            return CertUtils.isNonCritical(cert, subjectAltNameOid);
        }
        return true;
    }
}
