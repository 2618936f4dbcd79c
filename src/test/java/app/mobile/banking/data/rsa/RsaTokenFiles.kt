/*
 * Builds token files for the tests as an issuer would, both from the fixed 16-byte SEED, so codes
 * can be checked against a known seed. ctfV3 lays out a token record and encrypts it with AES-CBC
 * under a key derived from the password, nonce and device id. It puts a header and the nonce in
 * front, appends a MAC over everything before it, and returns the whole Base64- and URL-encoded,
 * the form importToken takes. xml passes the same seed to TokenFileWriter, together with a fixed
 * 16-byte value.
 */
package app.mobile.banking.data.rsa

import com.rsa.mac.MacCalculator
import com.rsa.securidlib.ctf.CtfConstants
import com.rsa.securidlib.ctf.CtfUtils
import stubs.ctkip.TokenFileWriter
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Token files as the issuer writes them, for the tests: a CTF v3 string and the bank's XML. */
object RsaTokenFiles {
    val SEED = ByteArray(16) { (it * 7 + 1).toByte() }

    fun ctfV3(serial: String, password: String, deviceId: String?, expiry: Long, digits: Int = 8): String {
        // A fixed nonce that also serves as the CBC IV; files still differ between calls because
        // the record holds the creation time.
        val nonce = ByteArray(16) { (0x40 + it).toByte() }
        // A null device id is normalised from an empty string, so unbound files still give the key
        // derivation a device value.
        val device = CtfUtils.normalizeDeviceId(deviceId ?: "")
        val pwd = password.toByteArray()
        // The fields fill 160 bytes (16 + 16 + 6 + 8 + 8 + 8 + 2 + 96), and the other 16 stay
        // zero, so the record is 176 bytes, the 11 whole AES blocks that NoPadding needs.
        val record = ByteBuffer.allocate(176)
        // copyOf cuts the serial's bytes to 16 or pads them with zeros.
        record.put(serial.toByteArray().copyOf(16)).put(SEED)
        record.put(byteArrayOf(1, 0, 0, digits.toByte(), 33, 60))
        record.putLong(System.currentTimeMillis()).putLong(expiry).putLong(0).putShort(0)
        record.put("Test".toByteArray().copyOf(96))
        val payload = ByteBuffer.allocate(291)
        // The header is byte 3, then a '1' byte, then '1' for a bound file or '0' for an unbound
        // one.
        payload.put(3.toByte()).put('1'.code.toByte()).put((if (deviceId != null) '1' else '0').code.toByte())
        // An unbound file carries 32 zero bytes where a bound file carries the digest of the nonce
        // and the device.
        payload.put(if (deviceId != null) CtfUtils.digestConcat(nonce, device) else ByteArray(32))
        payload.put(CtfUtils.packCipherInput(nonce.clone(), pwd, device)).put(nonce)
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        val key = CtfUtils.decryptBlock(CtfConstants.secretKey, nonce.clone(), pwd, device)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(nonce))
        payload.put(cipher.doFinal(record.array()))
        // The MAC key is derived like the cipher key but from a different library constant.
        val macKey = CtfUtils.decryptBlock(CtfConstants.dataSalt, nonce.clone(), pwd, device)
        // The MAC covers the first 259 bytes and is written straight after them, filling the
        // payload up to its 291 bytes.
        payload.put(MacCalculator().calculate(payload.array().copyOf(259), macKey))
        return URLEncoder.encode(Base64.getEncoder().encodeToString(payload.array()), "UTF-8")
    }

    fun xml(serial: String, password: String, death: String = "2099/12/31", alg: Int = 1, type: Int = 33): String =
        TokenFileWriter.xml(serial, password, SEED, death, alg, type, ByteArray(16) { (0x10 + it).toByte() })
}
