/*
 * Looks up PBKDF2WithSHA256 by the provider name after JsafeJCE.install. It checks one derived key
 * against fixed bytes, checks that getKeySpec returns the password and count, and checks that bad
 * specs are refused.
 */
package com.rsa.jsafe.provider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** PBKDF2WithSHA256 as the token database asks the "JsafeJCE" provider for it: the library's Pbkdf2KeyFactory. */
class JsafeJcePbkdf2Test {
    @Test
    fun derivesTheDatabaseSessionKeyAndRefusesBadSpecs() {
        // The provider must be registered before getInstance can find it by name.
        JsafeJCE.install()
        val factory = SecretKeyFactory.getInstance("PBKDF2WithSHA256", JsafeJCE.PROVIDER_NAME)
        // DatabaseKeyManager.deriveKey: the PIN, an 8-byte salt, 10 000 iterations, 128 bits.
        val key = factory.generateSecret(PBEKeySpec("1234".toCharArray(), ByteArray(8), 10000, 128))
        assertEquals("PBKDF2", key.algorithm)
        assertEquals("a96f3b1e96dcf4a7885279531e38ea07", key.encoded.joinToString("") { "%02x".format(it) })
        // The spec read back from the key must keep the password and iteration count.
        val back = factory.getKeySpec(key, PBEKeySpec::class.java) as PBEKeySpec
        assertEquals("1234" to 10000, String(back.password) to back.iterationCount)

        // An empty password must be refused.
        assertThrows(InvalidKeySpecException::class.java) { factory.generateSecret(PBEKeySpec(CharArray(0), ByteArray(8), 1, 128)) }
        // A requested key length of 4 bits must be refused.
        assertThrows(InvalidKeySpecException::class.java) { factory.generateSecret(PBEKeySpec("1234".toCharArray(), ByteArray(8), 1, 4)) }
    }
}
