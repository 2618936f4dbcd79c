/*
 * Stand-in for the bank's backend: the secure call, the dispositive credential of a user whose scheme
 * (`schemaDispositivo` in the data) is S47 (the bank calls the user) or S48 (the user chooses Italy or
 * abroad). The authorisation info names the scheme as `codiceCredenziale`. A request to authorise
 * (a disposition, a revocation, a credential change, the block) that such a user sends places the
 * bank's call to the user's phone once and is answered ATTENDERE while the call lasts; the user answers
 * the call and confirms, or refuses, the operation on the phone's keypad ([SecureCalls.answer]: the
 * phone is outside the app, a test answers as the user does), and the next request is authorised, or
 * refused with CREDENZIALE_ERRATA.
 */
package stubs.bank

import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class SecureCalls {
    enum class State { RINGING, CONFIRMED, REFUSED }

    /** The bank's calls to the users, by user. */
    val calls = ConcurrentHashMap<BankStore.User, State>()

    /** The user answers the ringing call and confirms ([confirmed]) or refuses the operation. */
    fun answer(user: BankStore.User, confirmed: Boolean): Boolean =
        calls.replace(user, State.RINGING, if (confirmed) State.CONFIRMED else State.REFUSED)

    /** Null once the call confirmed the operation, else the answer: ATTENDERE (the call placed) or refused. */
    fun check(user: BankStore.User): Response? = when (calls.putIfAbsent(user, State.RINGING) ?: State.RINGING) {
        State.RINGING -> Response.ok(mapOf("stato" to "ATTENDERE"))
        State.CONFIRMED -> null.also { calls.remove(user) }
        State.REFUSED -> Response.ok(mapOf("stato" to "CREDENZIALE_ERRATA", "codiceErrore" to "A_CREDENZIALE_ERRATA"))
            .also { calls.remove(user) }
    }
}

private val secureCallRegistry = WeakHashMap<BankStore, SecureCalls>()

val BankStore.secureCalls: SecureCalls get() = synchronized(secureCallRegistry) { secureCallRegistry.getOrPut(this) { SecureCalls() } }

/** The user's secure call scheme (S47, S48), or null for a user who authorises with the PIN. */
val BankStore.User.secureCallScheme: String? get() = (data["schemaDispositivo"] as? String)?.takeIf { it == "S47" || it == "S48" }
