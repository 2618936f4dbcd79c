/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the mobile payments service (JiffyApi).
 * GET .../jiffy/verificastatoutente: the user's state in the service (P2P active when the user may use it,
 * JIFFYP2BACCOUNT among the enabled functions) and the session its operations go under (one per login).
 * GET .../jiffy/controllo/generacodiceattivazione/{idSessioneChiamante}: checks the session and keeps a
 * request of a new app activation code for the authorisation (JIFFYP2BACCOUNT), which generates the
 * code (8 random digits) valid for ten minutes and answers it as "pagamentoJiffy".
 */
package stubs.bank

import java.security.SecureRandom
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private const val ACTIVATION_FUNCTION = "JIFFYP2BACCOUNT"
private const val CODE_MINUTES = 10L

fun Router.mobilePayRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/jiffy"
    val sessions = ConcurrentHashMap<String, String>()
    val random = SecureRandom()

    get("$base/verificastatoutente") { req ->
        val session = req.session!!
        val active = ACTIVATION_FUNCTION in session.user.funzioni
        val id = sessions.computeIfAbsent(session.key) { UUID.randomUUID().toString() }
        Response.ok(mapOf("returnCode" to if (active) "00" else "01",
            "returnMessage" to if (active) "Servizio attivo" else "Servizio non attivo",
            "attivazioneP2P" to active, "idSessioneChiamante" to id))
    }

    get("$base/controllo/generacodiceattivazione/{idSessioneChiamante}") { req ->
        val session = req.session!!
        val user = session.user
        if (ACTIVATION_FUNCTION !in user.funzioni) return@get Response.error(403, "SERVIZIO_NON_ATTIVO", "Servizio non attivo")
        if (sessions[session.key] != req.path("idSessioneChiamante"))
            return@get Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        val body = mutableMapOf<String, Any?>()
        val id = store.dispositions.keep(user, ACTIVATION_FUNCTION, "pagamentoJiffy", body) {
            val expiry = store.today().plusMinutes(CODE_MINUTES)
            body.putAll(mapOf("codiceAttivazione" to "%08d".format(random.nextInt(100_000_000)),
                "dataScadenza" to expiry.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmX"))))
            null
        }
        Response.ok(mapOf(
            "id" to mapOf("codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente, "codiceDisposizione" to id.toString()),
            "statoDisposizione" to "NON_AUTORIZZATO", "dataInserimento" to store.today().toString(),
            "codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente))
    }
}
