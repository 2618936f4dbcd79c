/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the credentials. The login of an enrolled device: its soft token's passcode, computed with the user's
 * PIN, stands for the password (BankStore.login; a wrong PIN gives a wrong passcode and counts as a failed
 * login). The change of the password (CredentialService: authorised with the dispositive PIN or the
 * token's passcode, the new password checked; a user flagged "modificaPassword" = MODIFICA_OBBLIGATORIA
 * at login, see infoAutenticazioneLogin, is cleared), the emergency block of the user (ProfileApi
 * profili/bloccoUtenza) and the push tokens of a device (PushNotificationApi notify/deviceToken).
 */
package stubs.bank

import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** Whether [secret] is the passcode of [user]'s enrolled soft token with the user's PIN. */
fun BankStore.acceptsDeviceCredential(user: BankStore.User, secret: String?): Boolean {
    val pin = user.data["pinDispositivo"] as? String ?: return false
    return secret != null && softTokens.verify(user, secret, pin) == true
}

/** The push tokens registered, by user code: (provider, application, token). */
class PushTokens {
    val byUser = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
}

private val pushRegistry = WeakHashMap<BankStore, PushTokens>()

val BankStore.pushTokens: PushTokens get() = synchronized(pushRegistry) { pushRegistry.getOrPut(this) { PushTokens() } }

private val PASSWORD_RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$")

private fun outcome(stato: String, codiceErrore: String? = null) = Response.ok(mapOf("stato" to stato, "codiceErrore" to codiceErrore))

/**
 * The new PIN of the user (the dispositive PIN, also the soft token's): 5 digits, repeated. Without the
 * login's request for a new PIN ("modificaPin") the current PIN is asked for (otp).
 */
private fun changePin(store: BankStore, user: BankStore.User, body: Map<String, Any?>): Response {
    if (user.data["modificaPin"] == null) store.checkCredential(user, mapOf("pin" to null, "otp" to body["otp"]))?.let {
        return Response.error(403, "A_CREDENZIALE_ERRATA", "PIN attuale errato")
    }
    val new = body["nuovaCredenziale"] as? String
    if (new == null || new != body["confermaNuovaCredenziale"] || !Regex("^\\d{5}$").matches(new) || new.toSet().size == 1) {
        return Response.error(400, "A_NUOVA_CREDENZIALE_ERRATA", "Il nuovo PIN deve avere 5 cifre, non tutte uguali")
    }
    user.data["pinDispositivo"] = new
    user.data.remove("modificaPin")
    return outcome("OK")
}

fun Router.loginRoutes(store: BankStore) {

    // The change of a credential (the login password), authorised with the dispositive credential.
    post("autenticazione-parziale/{codiceIstituto}/{codiceUtente}/sicurezza/credenziali_da_cambiare/{codiceCredenziale}/cambioCredenziale") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        if (req.path("codiceCredenziale") == "PIN") return@post changePin(store, user, body)
        if (req.path("codiceCredenziale") != "PASSWORD") return@post Response.error(400, "RICHIESTA_NON_VALIDA", "Credenziale non gestita")
        // A refusal carries the bank's message, as the PIN's change does; a secure call still waiting stays an outcome.
        @Suppress("UNCHECKED_CAST")
        store.checkCredential(user, body["credenziali"] as? Map<String, Any?>)?.let {
            return@post if ((it.body as Map<*, *>)["stato"] == "CREDENZIALE_ERRATA") Response.error(403, "A_CREDENZIALE_ERRATA", "PIN dispositivo errato") else it
        }
        val old = body["vecchiaCredenziale"] as? String
        val new = body["nuovaCredenziale"] as? String
        when {
            old != user.password -> Response.error(422, "C_VALIDAZIONE_INPUT", "La password attuale non è corretta")
            new == null || new != body["confermaNuovaCredenziale"] || new == old || !PASSWORD_RULE.matches(new) ->
                Response.error(400, "A_NUOVA_CREDENZIALE_ERRATA", "La nuova password deve avere da 8 a 20 caratteri, lettere e numeri, e differire dall'attuale")
            else -> {
                user.data["password"] = new
                user.data.remove("modificaPassword")
                outcome("OK")
            }
        }
    }

    // The emergency block: once authorised, the user can no longer log in.
    get("{codiceIstituto}/{codiceUtente}/profili/bloccoUtenza") { req -> Response.ok(store.dispositiveAuthInfo(req.session!!.user)) }
    post("{codiceIstituto}/{codiceUtente}/profili/bloccoUtenza") { req ->
        val user = req.session!!.user
        store.checkCredential(user, req.bodyMap())?.let { return@post it }
        user.failedLogins = store.maxLoginAttempts
        store.logout(req.session)
        outcome("OK")
    }

    // The push tokens of the device (the soft token's notifications, the video calls).
    fun register(req: Request): Response {
        val body = req.bodyMap()
        val user = body["codiceUtente"] as? String ?: return Response.error(400, "RICHIESTA_NON_VALIDA", "codiceUtente mancante")
        store.pushTokens.byUser.getOrPut(user) { mutableListOf() }.add(body)
        return Response.ok(mapOf("esito" to "OK"))
    }
    post("public/{codiceIstituto}/notify/deviceToken", public = true) { req -> register(req) }
    post("public/{codiceIstituto}/notify/deviceToken/device", public = true) { req -> register(req) }
}
