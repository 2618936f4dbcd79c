/*
 * Drives the library's TLS PRF key generator through a KeyGenerator wrapper. A 100-byte output is
 * derived from a secret, label and seed, and its first 32 bytes are compared with a fixed expected
 * value.
 */
package com.rsa.cryptoj.cipher

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

/** The library's TLS 1.2 PRF key generator, against the published P_SHA256 test vector. */
class TlsPrfKeyGeneratorTest {
    /**
     * BigInteger drops leading zero bytes and adds a 0x00 sign byte when the first byte is 0x80 or
     * more. That extra byte makes the array longer than half the string, and it is cut off.
     */
    private fun hex(s: String) = BigInteger(s, 16).toByteArray().let { if (it.size > s.length / 2) it.copyOfRange(1, it.size) else it }

    @Test
    fun derivesTls12KeyMaterial() {
        val generator = object : KeyGenerator(TlsPrfKeyGenerator(ProviderContext(), listOf()), BouncyCastleProvider(), "TlsPrf") {}
        val spec = TlsPrfParameterSpec(SecretKeySpec(hex("9b63232436de25e783fae7d5b7c17e88"), "TlsMasterSecret"), "test label",
            hex("a0ba9f936cda311827a6f796ffd5198c"), 100, "SHA-256")
        generator.init(spec)
        val key = generator.generateKey()
        // 100 bytes are requested; only the first 32 are checked against the expected value.
        assertEquals(100, key.encoded.size)
        assertEquals("e3f229ba727be17b8d122620557cd453c2aab21d07c3d495329b52d4e61edb5a", key.encoded.copyOf(32).joinToString("") { "%02x".format(it) })
    }
}
