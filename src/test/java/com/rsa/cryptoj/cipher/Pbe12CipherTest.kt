/*
 * Encrypts with the library's PKCS#12 triple-DES PBE cipher and decrypts the result both with
 * Bouncy Castle's PBEWithSHAAnd3-KeyTripleDES-CBC and with the library again. The same key, salt
 * and count on both sides must yield the same key and IV.
 */
package com.rsa.cryptoj.cipher

import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

/** The library's PKCS#12 password-based ciphers: what one encrypts, the standard PBE with the same password decrypts. */
class Pbe12CipherTest {
    /**
     * A fixed 8-byte salt, 0 through 7, shared by every cipher in the test.
     */
    private val salt = ByteArray(8) { it.toByte() }
    private val text = "Bonifico 100,00 EUR".toByteArray()

    private fun key(password: String) =
        SecretKeyFactory.getInstance("PBEWithSHAAnd3-KeyTripleDES-CBC", BouncyCastleProvider()).generateSecret(PBEKeySpec(password.toCharArray()))

    /**
     * Cipher's constructor is protected; the anonymous subclass wraps the library's SPI.
     */
    private fun library(spi: CipherSpi) = object : Cipher(spi, BouncyCastleProvider(), "PBE") {}

    @Test
    fun encryptsWithThePasswordAsStandardPkcs12Pbe() {
        // The salt and 2048 iterations go to every init call.
        val params = PBEParameterSpec(salt, 2048)
        val encrypted = library(Pbe12DesEde192Cipher(ProviderContext(), listOf()))
            .apply { init(Cipher.ENCRYPT_MODE, key("segreto"), params) }.doFinal(text)
        val standard = Cipher.getInstance("PBEWithSHAAnd3-KeyTripleDES-CBC", BouncyCastleProvider())
        assertArrayEquals(text, standard.apply { init(Cipher.DECRYPT_MODE, key("segreto"), params) }.doFinal(encrypted))
        val back = library(Pbe12DesEde192Cipher(ProviderContext(), listOf()))
            .apply { init(Cipher.DECRYPT_MODE, key("segreto"), params) }.doFinal(encrypted)
        assertArrayEquals(text, back)
        // A wrong key usually fails the padding check and throws, which gives null here. If it
        // decrypts to garbage instead, the bytes still differ from the text, and assertFalse
        // passes in both cases.
        val wrong = runCatching {
            library(Pbe12DesEde192Cipher(ProviderContext(), listOf())).apply { init(Cipher.DECRYPT_MODE, key("sbagliato"), params) }.doFinal(encrypted)
        }.getOrNull()
        assertFalse(wrong?.contentEquals(text) ?: false)
    }
}
