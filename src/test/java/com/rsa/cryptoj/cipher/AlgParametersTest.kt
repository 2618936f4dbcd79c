/*
 * Round-trips the library's AlgorithmParametersSpi classes through
 * java.security.AlgorithmParameters. Each spec is encoded and compared with DER built by hand from
 * Bouncy Castle's ASN.1 classes, or with Bouncy Castle's own RC2 parameters. The encoding is then
 * decoded into a fresh instance and read back as a spec. params wraps any spi so that init,
 * getEncoded and getParameterSpec reach it.
 */
package com.rsa.cryptoj.cipher

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.security.AlgorithmParameters
import java.security.AlgorithmParametersSpi
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEParameterSpec
import javax.crypto.spec.RC2ParameterSpec
import javax.crypto.spec.RC5ParameterSpec

/** The library's algorithm parameters: encoded as the standards write them (DER) and read back. */
class AlgParametersTest {
    /**
     * An 8-byte IV of 0, 3, 6 up to 21; doubled, it gives the 16-byte IV used for AES and XTS.
     */
    private val iv = ByteArray(8) { (it * 3).toByte() }

    /**
     * The AlgorithmParameters constructor is protected, hence the anonymous subclass; the provider
     * and the name X only fill its arguments.
     */
    private fun params(spi: AlgorithmParametersSpi) = object : AlgorithmParameters(spi, BouncyCastleProvider(), "X") {}

    @Test
    fun encodeAndDecodeIvXtsRc2Rc5AndPbeParameters() {
        val aesIv = iv + iv
        val aes = params(IvParameters.AesParameters()).apply { init(IvParameterSpec(aesIv)) }
        // AES parameters encode as a bare DER OCTET STRING of the IV.
        assertArrayEquals(DEROctetString(aesIv).encoded, aes.encoded)
        assertArrayEquals(aesIv, params(IvParameters.AesParameters()).apply { init(aes.encoded) }.getParameterSpec(IvParameterSpec::class.java).iv)

        val rc2 = params(Rc2Parameters()).apply { init(RC2ParameterSpec(128, iv)) }
        val standard = params(org.bouncycastle.jcajce.provider.symmetric.RC2.AlgParams()).apply { init(RC2ParameterSpec(40, iv)) }
        // At 40 effective bits the encoding must match Bouncy Castle's RC2 parameters byte for
        // byte; 128 bits is checked only by reading it back.
        assertArrayEquals(standard.getEncoded("ASN.1"), params(Rc2Parameters()).apply { init(RC2ParameterSpec(40, iv)) }.encoded)
        assertEquals(128, params(Rc2Parameters()).apply { init(rc2.encoded) }.getParameterSpec(RC2ParameterSpec::class.java).effectiveKeyBits)

        val rc5 = params(Rc5Parameters()).apply { init(RC5ParameterSpec(16, 12, 32, iv)) }
        val back = params(Rc5Parameters()).apply { init(rc5.encoded) }.getParameterSpec(RC5ParameterSpec::class.java)
        assertEquals(listOf(16, 12, 32), listOf(back.version, back.rounds, back.wordSize))
        assertArrayEquals(iv, back.iv)

        val xts = params(XtsParameters()).apply { init(com.rsa.jsafe.provider.XTSParameterSpec(aesIv, 512)) }
        val xtsBack = params(XtsParameters()).apply { init(xts.encoded) }
        // Converting the decoded spec to an IV appends 512 as four big-endian bytes: 512 is 0x200,
        // which gives 0, 0, 2, 0.
        assertArrayEquals(aesIv + byteArrayOf(0, 0, 2, 0), xtsBack.getParameterSpec(com.rsa.jsafe.provider.XTSParameterSpec::class.java).convertToIV())

        val salt = ByteArray(8) { 7 }
        val pbe = params(PbeParameters2()).apply { init(PBEParameterSpec(salt, 2048)) }
        // PBE parameters encode as a SEQUENCE of the salt as an OCTET STRING and the iteration
        // count as an INTEGER.
        assertArrayEquals(DERSequence(arrayOf<ASN1Encodable>(DEROctetString(salt), ASN1Integer(2048))).encoded, pbe.encoded)
        assertEquals(2048, params(PbeParameters2()).apply { init(pbe.encoded) }.getParameterSpec(PBEParameterSpec::class.java).iterationCount)
    }

    @Test
    fun rc5ParametersReadTheStandardBlockSizeInBits() {
        // RFC 2040: version 16, 12 rounds, 64-bit blocks (32-bit words), an IV.
        val standard = DERSequence(arrayOf<ASN1Encodable>(ASN1Integer(16), ASN1Integer(12), ASN1Integer(64), DEROctetString(iv))).encoded
        val read = params(Rc5Parameters()).apply { init(standard) }
        // The 64-bit block size reads back as a 32-bit word size, since a block is two words.
        // Re-encoding must reproduce the standard bytes, so 32 is written as 64 again.
        assertEquals(32, read.getParameterSpec(RC5ParameterSpec::class.java).wordSize)
        assertArrayEquals(standard, read.encoded)
    }
}
