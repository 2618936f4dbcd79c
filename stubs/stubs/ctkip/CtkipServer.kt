/*
 * Stand-in for the bank's CT-KIP provisioning server (RFC 4758, as com.rsa.ctkip's client speaks it):
 * a JDK HTTP server on 127.0.0.1 answering a ClientHello with a ServerHello (RSA key, nonce R_S) and a
 * ClientNonce (R_C under that key, PKCS#1 v1.5) with a ServerFinished carrying the token's attributes
 * and MAC = PRF(K_TOKEN, "MAC 2 Computation" | R_C), where K_TOKEN = PRF(R_C, modulus | "Key generation" | R_S)
 * and PRF(k, s) = AES-CMAC_k(s | 00 00 00 01). Each provisioned token's seed (K_TOKEN) is kept in `tokens`.
 */
package stubs.ctkip

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.macs.CMac
import org.bouncycastle.crypto.params.KeyParameter
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

class CtkipServer(
    private val serialFor: (Int) -> String = { "%012d".format(100_000_000 + it) },
    private val otpLength: Int = 8,
    private val interval: Int = 60,
    private val keyExpiryDate: String = "2099-12-31T00:00:00Z",
    port: Int = 0,
) {
    /** Provisioned tokens: serial -> seed (K_TOKEN). */
    val tokens = ConcurrentHashMap<String, ByteArray>()

    private val random = SecureRandom()
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val modulus = (keyPair.public as RSAPublicKey).modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
    private val exponent = (keyPair.public as RSAPublicKey).publicExponent.toByteArray()
    private val sessions = ConcurrentHashMap<String, ByteArray>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/ctkip"

    fun start(): CtkipServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // The request is sorted only by whether its text contains "<ClientHello" or
        // "<ClientNonce". Nothing else in a ClientHello is read, so the versions and key types the
        // client offers are ignored. A CT-KIP server under RFC 4758 chooses from those offers and
        // can refuse with statuses such as NoSupportedKeyTypes.
        val body = try {
            when {
                "<ClientHello" in request -> serverHello()
                "<ClientNonce" in request -> serverFinished(request)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
        // Every unknown or failing request gets a bare HTTP 500 with no body here. Under RFC 4758,
        // a server instead answers with a CT-KIP message whose Status attribute names the error,
        // such as MalformedRequest or Abort.
        if (body == null) {
            exchange.sendResponseHeaders(500, -1)
            return
        }
        val bytes = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
            "<soapenv:Body>$body</soapenv:Body></soapenv:Envelope>").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/vnd.otps.ct-kip")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun serverHello(): String {
        val sessionId = sessions.size.toString() + "-" + random.nextInt(1_000_000)
        val nonce = ByteArray(16).also { random.nextBytes(it) }
        sessions[sessionId] = nonce
        return "<ServerHello Status=\"Continue\" Version=\"1.0\" SessionID=\"$sessionId\" " +
            "xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" +
            "<KeyType>http://www.rsasecurity.com/rsalabs/otps/schemas/2005/09/otps-wst#SecurID-AES</KeyType>" +
            "<EncryptionKey><ds:KeyValue><ds:RSAKeyValue><ds:Modulus>${b64(modulus)}</ds:Modulus>" +
            "<ds:Exponent>${b64(exponent)}</ds:Exponent></ds:RSAKeyValue></ds:KeyValue></EncryptionKey>" +
            "<Payload><Nonce>${b64(nonce)}</Nonce></Payload><Extensions></Extensions></ServerHello>"
    }

    private fun serverFinished(request: String): String? {
        val sessionId = Regex("SessionID=\"([^\"]*)\"").find(request)?.groupValues?.get(1) ?: return null
        val serverNonce = sessions.remove(sessionId) ?: return null
        val encrypted = Regex("<EncryptedNonce[^>]*>([^<]*)</EncryptedNonce>").find(request)?.groupValues?.get(1)
            ?: return null
        val clientNonce = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            .apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
            .doFinal(Base64.getDecoder().decode(encrypted.trim()))
        val seed = prf(clientNonce, modulus + "Key generation".toByteArray() + serverNonce)
        val mac = prf(seed, "MAC 2 Computation".toByteArray() + clientNonce)
        val serial = serialFor(tokens.size)
        tokens[serial] = seed
        return "<ServerFinished Status=\"Success\" Version=\"1.0\" SessionID=\"$sessionId\">" +
            "<TokenID>${b64(serial.toByteArray())}</TokenID><KeyID>${b64(serial.toByteArray())}</KeyID>" +
            "<KeyExpiryDate>$keyExpiryDate</KeyExpiryDate><ServiceID>bank</ServiceID><UserID></UserID>" +
            "<Extensions><OTPFormat>Decimal</OTPFormat><OTPLength>$otpLength</OTPLength>" +
            "<OTPMode><Time TimeInterval=\"$interval\"/></OTPMode></Extensions><Mac>${b64(mac)}</Mac></ServerFinished>"
    }

    private fun prf(key: ByteArray, message: ByteArray): ByteArray {
        val cmac = CMac(AESEngine.newInstance()).apply { init(KeyParameter(key)) }
        val input = message + byteArrayOf(0, 0, 0, 1)
        cmac.update(input, 0, input.size)
        return ByteArray(16).also { cmac.doFinal(it, 0) }
    }

    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
}
