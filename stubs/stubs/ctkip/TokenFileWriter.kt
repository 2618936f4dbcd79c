/*
 * For the bank's server stand-ins: writes a soft token's file as the issuer hands it to the app at
 * enrolment (deployContent, the XML that com.rsa.securidlib.sdtid.SdtidImporter reads): the seed under
 * AES-128-CBC with a key from PBKDF2-HMAC-SHA256(password, salt, 10000) and the fields' AES-CMAC under
 * the key's second half.
 */
package stubs.ctkip

import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.macs.CMac
import org.bouncycastle.crypto.params.KeyParameter
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object TokenFileWriter {
    fun xml(serial: String, password: String, seed: ByteArray, death: String = "2099/12/31", alg: Int = 1,
            type: Int = 33, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
        val keys = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys.copyOf(16), "AES"), IvParameterSpec(salt))
        val b64 = Base64.getEncoder()
        val header = listOf("Version" to "1", "Salt" to b64.encodeToString(salt))
        val token = listOf(
            "SN" to serial, "UserLogin" to "Mario", "Birth" to "2024/01/01", "Death" to death, "Digits" to "8",
            "Interval" to "60", "PinType" to "$type", "Alg" to "$alg", "Seed" to b64.encodeToString(cipher.doFinal(seed))
        )
        val mac = CMac(AESEngine.newInstance()).apply { init(KeyParameter(keys.copyOfRange(16, 32))) }
        (header.map { "TKNHeader" to it } + token.map { "TKN" to it }).forEach { (path, field) ->
            val line = "$path.${field.first}=${field.second}\n".toByteArray()
            mac.update(line, 0, line.size)
        }
        val tag = ByteArray(16).also { mac.doFinal(it, 0) }
        fun els(fields: List<Pair<String, String>>) = fields.joinToString("") { "<${it.first}>${it.second}</${it.first}>" }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><TKNBatch><TKNHeader>${els(header)}</TKNHeader>" +
            "<TKN>${els(token)}<TKNMAC>${b64.encodeToString(tag)}</TKNMAC></TKN></TKNBatch>"
    }
}
