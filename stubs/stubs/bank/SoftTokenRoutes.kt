/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the soft token's enrolment (RsaApi). POST {ci}/{cu}/tokensoftware/enrollment issues a token for the
 * device: a new serial and seed, its file (deployContent) locked with an activation code that the bank
 * sends by SMS (kept in `sms`); POST .../enrollment/conferma makes it the user's dispositive credential.
 * From then on the `otp` of an authorisation is the token's passcode, checked with SoftTokenVerifier
 * against the seed issued here and the user's dispositive PIN (see checkCredential).
 */
package stubs.bank

import stubs.ctkip.SoftTokenVerifier
import stubs.ctkip.TokenFileWriter
import java.security.SecureRandom
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class SoftTokens {
    class Token(val serial: String, val seed: ByteArray, val deviceId: String?, @Volatile var confirmed: Boolean = false)

    val issued = ConcurrentHashMap<BankStore.User, Token>()

    /** The activation code sent by SMS to each user at enrolment. */
    val sms = ConcurrentHashMap<BankStore.User, String>()

    /** Whether [otp] is the passcode of the user's confirmed token with [pin]; null when the user has none. */
    fun verify(user: BankStore.User, otp: String, pin: String): Boolean? {
        val token = issued[user]?.takeIf { it.confirmed } ?: return null
        return SoftTokenVerifier(mapOf(token.serial to token.seed)).verify(token.serial, otp, pin)
    }
}

private val registry = WeakHashMap<BankStore, SoftTokens>()

val BankStore.softTokens: SoftTokens get() = synchronized(registry) { registry.getOrPut(this) { SoftTokens() } }

fun Router.softTokenRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/tokensoftware/enrollment"
    val random = SecureRandom()

    post(base) { req ->
        val user = req.session!!.user
        val seed = ByteArray(16).also { random.nextBytes(it) }
        val serial = "%012d".format(1_000_000_000L + random.nextInt(1_000_000_000))
        val code = "%08d".format(random.nextInt(100_000_000))
        store.softTokens.issued[user] = SoftTokens.Token(serial, seed, req.bodyMap()["deviceId"] as? String)
        store.softTokens.sms[user] = code
        Response.ok(mapOf(
            "tokenSoftware" to true, "tokenSoftwareDaInstallare" to true, "tokenSerialNumber" to serial,
            "deployContent" to TokenFileWriter.xml(serial, code, seed), "deployMimeType" to "application/xml",
            "lunghezzaPassword" to code.length, "notificaSMS" to true, "sdtid" to true, "ctkip" to false
        ))
    }

    post("$base/conferma") { req ->
        val token = store.softTokens.issued[req.session!!.user]
            ?: return@post Response.error(404, "TOKEN_NON_TROVATO", "Nessun token software da attivare")
        token.confirmed = true
        Response.ok(mapOf("increment" to false))
    }
}
