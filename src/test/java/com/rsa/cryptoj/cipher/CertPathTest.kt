/*
 * Exercises the library's certificate engines directly through their SPI classes, with no provider
 * lookup. Version 1 certificates are assembled by hand from Bouncy Castle TBS generators, signed
 * with JDK RSA keys and parsed by the JDK's X.509 factory. Every validity window is relative to
 * one `now`. A single self-signed root serves as trust anchor for validation, path building, PKIX
 * validation and the PKCS #12 chain. The last test changes global Security and System properties
 * and restores them in a finally block, so it must not run in parallel with other users of those
 * properties.
 */
package com.rsa.cryptoj.cipher

import com.rsa.jcp.X509V1BuilderParameters
import com.rsa.jcp.X509V1ValidatorParameters
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.DEROctetString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertPathBuilderException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXCertPathBuilderResult
import java.security.cert.PKIXParameters
import java.security.cert.X509CertSelector
import java.security.cert.CertificateFactory
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.Date

/** The library's certificate engines: X.509 v1 path validation and building, PKIX validation, revocation settings, certificate identifiers, PKCS #12 key store. */
class CertPathTest {
    /**
     * Milliseconds in one day; every validity window is a multiple of it.
     */
    private val day = 86_400_000L
    /**
     * One instant per test instance, so a window such as now - day to now + 30 * day is current
     * when the engines check it against the present time.
     */
    private val now = System.currentTimeMillis()
    private val ca = keys()
    /**
     * A self-signed root (issuer equals subject, signed by its own key), valid from a day ago to a
     * year ahead. JUnit 4 builds a fresh instance for each test, so every test gets new keys and a
     * new root.
     */
    private val caCert = v1("CN=Banca CA", "CN=Banca CA", ca.public, ca, now - day, now + 365 * day)

    /**
     * RSA pairs of 1024 bits.
     */
    private fun keys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    /**
     * Builds a v1 certificate, which has no extensions, so nothing marks a CA; the v1 engines must
     * accept the chain on names and signatures alone. The serial number is the start time `from`.
     */
    private fun v1(issuer: String, subject: String, key: PublicKey, signer: KeyPair, from: Long, to: Long): X509Certificate {
        // The same identifier goes into the TBS signature field and the outer signatureAlgorithm;
        // X.509 requires the two to be equal.
        val algorithm = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
        val tbs = V1TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(BigInteger.valueOf(from)))
            setIssuer(X500Name(issuer))
            setSubject(X500Name(subject))
            setStartDate(Time(Date(from)))
            setEndDate(Time(Date(to)))
            setSignature(algorithm)
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.encoded))
        }.generateTBSCertificate()
        // Signs the DER of the TBS with `signer`, which need not own the key behind the issuer
        // name; the forged test relies on that.
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(signer.private)
            update(tbs.getEncoded("DER"))
            sign()
        }
        // Certificate ::= SEQUENCE { tbsCertificate, signatureAlgorithm, signatureValue BIT STRING
        // }, assembled by hand and then parsed, so the result is a JDK X509Certificate.
        val der = DERSequence(ASN1EncodableVector().apply { add(tbs); add(algorithm); add(DERBitString(signature)) }).encoded
        return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
    }

    /**
     * Runs the library's v1 validator with the root as the only anchor. Revocation is off because
     * no CRL or OCSP source exists.
     */
    private fun validate(vararg certs: X509Certificate) = X509V1PathValidator(ProviderContext(), listOf()).engineValidate(
        CertificateFactory.getInstance("X.509").generateCertPath(certs.toList()),
        X509V1ValidatorParameters(setOf(TrustAnchor(caCert, null))).apply { isRevocationEnabled = false }
    )

    @Test
    fun validatesAChainToItsAnchorAndRefusesExpiredOrForeignCertificates() {
        val user = keys()
        val leaf = v1("CN=Banca CA", "CN=Mario Rossi", user.public, ca, now - day, now + 30 * day)
        val result = validate(leaf) as java.security.cert.PKIXCertPathValidatorResult
        // The result's key is the leaf's subject key, not the anchor's.
        assertEquals(user.public, result.publicKey)
        assertEquals(caCert, result.trustAnchor.trustedCert)

        val expired = v1("CN=Banca CA", "CN=Mario Rossi", user.public, ca, now - 30 * day, now - day)
        val refused = assertThrows(CertPathValidatorException::class.java) { validate(expired) }
        // Expiry must be reported specifically, with a message that begins with "Validity check
        // failed".
        assertTrue(refused.message!!.startsWith("Validity check failed"))

        // Carries the root's name as issuer but is signed by a fresh key, so verifying it against
        // the root's key fails.
        val forged = v1("CN=Banca CA", "CN=Mario Rossi", user.public, keys(), now - day, now + 30 * day)
        assertThrows(CertPathValidatorException::class.java) { validate(forged) }
    }

    @Test
    fun buildsThePathFromTheTargetThroughItsIssuersToTheAnchor() {
        val sub = keys()
        val subCa = v1("CN=Banca CA", "CN=Banca Filiali", sub.public, ca, now - day, now + 365 * day)
        val user = keys()
        val leaf = v1("CN=Banca Filiali", "CN=Mario Rossi", user.public, sub, now - day, now + 30 * day)
        // The target is selected by the leaf's subject. The store holds only the given
        // certificates, and the anchor defaults to the root certificate.
        fun build(vararg stored: X509Certificate, anchor: TrustAnchor = TrustAnchor(caCert, null)) = X509V1PathBuilder(ProviderContext(), listOf()).engineBuild(
            X509V1BuilderParameters(setOf(anchor), X509CertSelector().apply { subject = leaf.subjectX500Principal })
                .apply { isRevocationEnabled = false; addCertStore(CertStore.getInstance("Collection", CollectionCertStoreParameters(stored.toList()))) }
        ) as PKIXCertPathBuilderResult

        val result = build(leaf, subCa)
        // The path runs from the target towards the anchor, without the anchor itself.
        assertEquals(listOf(leaf, subCa), result.certPath.certificates)
        assertEquals(user.public, result.publicKey)
        // Without the intermediate, no stored certificate has the leaf's issuer as its subject.
        assertThrows(CertPathBuilderException::class.java) { build(leaf) }
        // a cross-certified pair (Filiali and Ponte each certify the other), neither under the anchor
        val ponte = keys()
        val crossed = listOf(v1("CN=Banca Ponte", "CN=Banca Filiali", sub.public, ponte, now - day, now + 365 * day),
            v1("CN=Banca Filiali", "CN=Banca Ponte", ponte.public, sub, now - day, now + 365 * day))
        // The leaf's issuer is found in the store, but the two certificates only lead to each
        // other and never to the anchor. The build must end with an exception instead of looping.
        assertThrows(CertPathBuilderException::class.java) { build(leaf, *crossed.toTypedArray()) }
        // An anchor given by the CA's name and key only.
        val named = build(leaf, subCa, anchor = TrustAnchor(caCert.subjectX500Principal, ca.public, null))
        assertEquals(listOf(leaf, subCa), named.certPath.certificates)
    }

    @Test
    fun pkixValidatorAcceptsAValidChainAndRefusesAnExpiredOne() {
        // The PKIX engine gets standard PKIXParameters; the chain is the v1 leaf directly under
        // the root.
        fun pkix(cert: X509Certificate) = PkixCertPathValidator(ProviderContext(), listOf()).engineValidate(
            CertificateFactory.getInstance("X.509").generateCertPath(listOf(cert)),
            PKIXParameters(setOf(TrustAnchor(caCert, null))).apply { isRevocationEnabled = false }
        )
        val user = keys()
        val leaf = v1("CN=Banca CA", "CN=Mario Rossi", user.public, ca, now - day, now + 30 * day)
        assertEquals(user.public, (pkix(leaf) as java.security.cert.PKIXCertPathValidatorResult).publicKey)
        val expired = v1("CN=Banca CA", "CN=Mario Rossi", user.public, ca, now - 30 * day, now - day)
        assertThrows(CertPathValidatorException::class.java) { pkix(expired) }
    }

    @Test
    fun identifiesACertificateByIssuerAndSerialOrBySubjectKeyId() {
        // Five bytes used as the subject key identifier.
        val keyId = byteArrayOf(1, 2, 3, 4, 5)
        val algorithm = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(42))
            setIssuer(X500Name("CN=Banca CA"))
            setSubject(X500Name("CN=Mario Rossi"))
            setStartDate(Time(Date(now - day)))
            setEndDate(Time(Date(now + day)))
            setSignature(algorithm)
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys().public.encoded))
            // Two OCTET STRING layers: the SubjectKeyIdentifier is itself an OCTET STRING, and an
            // extension's extnValue is an OCTET STRING wrapping its DER.
            setExtensions(Extensions(Extension(Extension.subjectKeyIdentifier, false, DEROctetString(DEROctetString(keyId)))))
        }.generateTBSCertificate()
        val signature = Signature.getInstance("SHA256withRSA").run { initSign(ca.private); update(tbs.encoded); sign() }
        val der = DERSequence(ASN1EncodableVector().apply { add(tbs); add(algorithm); add(DERBitString(signature)) }).encoded
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate

        // Issuer and serial must both agree: 42 matches, 43 does not.
        assertTrue(CertIdentifier(cert.issuerX500Principal, BigInteger.valueOf(42)).matches(cert))
        assertFalse(CertIdentifier(cert.issuerX500Principal, BigInteger.valueOf(43)).matches(cert))
        assertTrue(CertIdentifier(keyId).matches(cert))
        assertFalse(CertIdentifier(byteArrayOf(9)).matches(cert))
        // The root is a v1 certificate without extensions, so it has no key identifier to match.
        assertFalse(CertIdentifier(keyId).matches(caCert))
    }

    @Test
    fun pkcs12StoreKeepsAKeyWithItsChainUnderItsAliasBehindThePassword() {
        // KeyStore's constructor is protected, hence the anonymous subclass around the library's
        // SPI. Each call yields a new, unloaded store.
        fun store() = object : java.security.KeyStore(PlainAliasKeyStore(ProviderContext(), listOf()),
            org.bouncycastle.jce.provider.BouncyCastleProvider(), "PKCS12") {}
        val user = keys()
        val leaf = v1("CN=Banca CA", "CN=Mario Rossi", user.public, ca, now - day, now + 30 * day)
        val out = java.io.ByteArrayOutputStream()
        store().apply {
            // load(null, null) creates an empty store; KeyStore refuses setKeyEntry before any
            // load.
            load(null, null)
            // The entry password differs from the store password; each one guards its own layer.
            setKeyEntry("Firma Mario", user.private, "chiave".toCharArray(), arrayOf(leaf, caCert))
            store(out, "segreto".toCharArray())
        }
        val loaded = store().apply { load(out.toByteArray().inputStream(), "segreto".toCharArray()) }
        assertEquals(listOf("Firma Mario"), loaded.aliases().toList())
        assertEquals(user.private, loaded.getKey("Firma Mario", "chiave".toCharArray()))
        assertEquals(listOf(leaf, caCert), loaded.getCertificateChain("Firma Mario").toList())
        // A wrong store password must make load fail with IOException.
        assertThrows(java.io.IOException::class.java) { store().load(out.toByteArray().inputStream(), "sbagliato".toCharArray()) }
    }

    @Test
    fun revocationSettingsComeFromTheSecurityProperties() {
        // Only this certificate in the store has the subject "CN=Banca OCSP"; it is the one the
        // responder name must find.
        val responder = v1("CN=Banca CA", "CN=Banca OCSP", keys().public, ca, now - day, now + 30 * day)
        val pkix = PKIXParameters(setOf(TrustAnchor(caCert, null)))
            .apply { addCertStore(CertStore.getInstance("Collection", CollectionCertStoreParameters(listOf(responder)))) }
        val keys = listOf("ocsp.enable", "ocsp.responderURL", "ocsp.responderCertSubjectName")
        // Saves the current values; Security.getProperty returns null for unset ones.
        val saved = keys.associateWith { java.security.Security.getProperty(it) }
        try {
            // Before this test sets ocsp.enable, no OCSP parameters are expected.
            assertEquals(null, OcspConfig.getOcspParameters(pkix, null))
            java.security.Security.setProperty("ocsp.enable", "true")
            java.security.Security.setProperty("ocsp.responderURL", "http://ocsp.banca.example/")
            java.security.Security.setProperty("ocsp.responderCertSubjectName", "CN=Banca OCSP")
            val ocsp = OcspConfig.getOcspParameters(pkix, null) as com.rsa.jcp.OCSPWithRespondersParameters
            assertEquals("http://ocsp.banca.example/", ocsp.responders.single().ocspResponderURL)
            // The responder certificate is looked up by subject name in the PKIXParameters' cert
            // stores.
            assertEquals(responder, ocsp.responders.single().responderCertificate)
            java.security.Security.setProperty("ocsp.responderCertSubjectName", "CN=Nessuno")
            // No stored certificate has the subject "CN=Nessuno", so the lookup fails with
            // InvalidAlgorithmParameterException.
            assertThrows(java.security.InvalidAlgorithmParameterException::class.java) { OcspConfig.getOcspParameters(pkix, null) }

            System.setProperty("com.sun.security.enableCRLDP", "true")
            System.setProperty("http.proxyHost", "proxy.banca.example")
            System.setProperty("http.proxyPort", "8080")
            // The proxy comes from http.proxyHost and http.proxyPort, as a URI with only host and
            // port.
            assertEquals(java.net.URI("//proxy.banca.example:8080"), OcspConfig.getCrlDpParameters().proxy)
        } finally {
            // A property that was unset is written back as "", because Security.setProperty does
            // not accept null.
            keys.forEach { java.security.Security.setProperty(it, saved[it] ?: "") }
            listOf("com.sun.security.enableCRLDP", "http.proxyHost", "http.proxyPort").forEach { System.clearProperty(it) }
        }
    }
}
