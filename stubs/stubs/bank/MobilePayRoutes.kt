/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the mobile payments service (JiffyApi).
 * GET .../jiffy/verificastatoutente: the user's state in the service (P2P active when the user may use it,
 * JIFFYP2BACCOUNT among the enabled functions) and the session its operations go under (one per login).
 * GET .../jiffy/controllo/generacodiceattivazione/{idSessioneChiamante}: checks the session and keeps a
 * request of a new app activation code for the authorisation (JIFFYP2BACCOUNT), which generates the
 * code (8 random digits) valid for ten minutes and answers it as "pagamentoJiffy".
 * The service's settings (JIFFYACCOUNT): GET .../jiffy/parametri (the current accounts it may be linked to, the
 * limits' ranges), GET .../listaservizioperativi/{idSessioneChiamante} (the linked account, none before the
 * enrolment), GET .../recuperaimpostazioni (its limits: daily G, monthly M, single payment SP); POST
 * .../controllo/enrollment/{codiceRapporto}/{idSessioneChiamante}, .../controllo/modificaimpostazioni (each limit
 * within its range, SP <= G <= M) and .../controllo/disattivazione/{idSessioneChiamante} are kept for the
 * authorisation (JIFFYACCOUNT), which links the account with the default limits, sets the limits or ends the
 * enrolment.
 */
package stubs.bank

import java.security.SecureRandom
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private const val ACTIVATION_FUNCTION = "JIFFYP2BACCOUNT"
private const val CODE_MINUTES = 10L
private const val SETTINGS_FUNCTION = "JIFFYACCOUNT"

/** The limits' ranges and their values at the enrolment, by type. */
private val LIMIT_RANGES = mapOf("G" to (0.0 to 1500.0), "M" to (0.0 to 5000.0), "SP" to (0.0 to 1000.0))
private val LIMIT_DEFAULTS = mapOf("G" to 500.0, "M" to 1500.0, "SP" to 250.0)

/** A user's enrolment: the linked account and the limits. */
private class Enrolment(val account: MutableMap<String, Any?>, val limits: MutableMap<String, Double>)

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

    val enrolments = ConcurrentHashMap<String, Enrolment>()

    fun sessionOk(req: Request, id: String?) = sessions[req.session!!.key] == id

    fun disposition(user: BankStore.User, body: MutableMap<String, Any?>, apply: () -> Unit): Response {
        val id = store.dispositions.keep(user, SETTINGS_FUNCTION, "disposizioneJiffy", body) { apply(); null }
        return Response.ok(mapOf(
            "id" to mapOf("codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente, "codiceDisposizione" to id.toString()),
            "statoDisposizione" to "NON_AUTORIZZATO", "dataInserimento" to store.today().toString(),
            "codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente))
    }

    fun linkable(user: BankStore.User) = user.rapporti.filter { it["categoria"] == "CC" && it["dispositivo"] == true }

    get("$base/parametri") { req ->
        Response.ok(mapOf("dordedex" to linkable(req.session!!.user).map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" && it != "prenotate" }, "saldo" to r["saldo"])
        }, "parametri" to LIMIT_RANGES.flatMap { (type, range) ->
            listOf("JIFFY.SOGLIA_${type}_MIN" to range.first, "JIFFY.SOGLIA_${type}_MAX" to range.second)
        }.toMap()))
    }

    get("$base/listaservizioperativi/{idSessioneChiamante}") { req ->
        if (!sessionOk(req, req.path("idSessioneChiamante"))) return@get Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        val enrolment = enrolments[req.session!!.user.codiceUtente]
        Response.ok(mapOf("returnCode" to "00", "serviziOperativi" to listOfNotNull(enrolment?.let {
            mapOf("idServizio" to "P2P", "idStrumento" to "IBAN${accountNumber(it.account["id"])}", "iban" to it.account["iban"],
                "defaultRicezione" to true, "defaultInvio" to true)
        })))
    }

    get("$base/recuperaimpostazioni") { req ->
        if (!sessionOk(req, req.query("idSessioneChiamante"))) return@get Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        val enrolment = enrolments[req.session!!.user.codiceUtente]?.takeIf { accountNumber(it.account["id"]) == accountNumber(req.query("codiceRapporto")) }
            ?: return@get Response.error(404, "SERVIZIO_NON_ATTIVO", "Il conto non è collegato al servizio")
        Response.ok(mapOf("returnCode" to "00", "numeroContratto" to "P2P${req.session.user.codiceUtente}",
            "rangeSoglie" to LIMIT_RANGES.map { (type, range) ->
                mapOf("tipoSoglia" to type, "sogliaMinima" to range.first, "sogliaMassima" to range.second, "sogliaImpostata" to enrolment.limits[type])
            }))
    }

    post("$base/controllo/enrollment/{codiceRapporto}/{idSessioneChiamante}") { req ->
        val user = req.session!!.user
        if (!sessionOk(req, req.path("idSessioneChiamante"))) return@post Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        if (enrolments.containsKey(user.codiceUtente)) return@post Response.error(422, "SERVIZIO_GIA_ATTIVO", "Il servizio è già attivo")
        val account = linkable(user).firstOrNull { accountNumber(it["id"]) == accountNumber(req.path("codiceRapporto")) }
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto non collegabile al servizio")
        disposition(user, mutableMapOf("codiceRapporto" to account["id"])) {
            enrolments[user.codiceUtente] = Enrolment(account, LIMIT_DEFAULTS.toMutableMap())
        }
    }

    post("$base/controllo/modificaimpostazioni") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        if (!sessionOk(req, body["idSessioneChiamante"] as? String)) return@post Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        val enrolment = enrolments[user.codiceUtente] ?: return@post Response.error(422, "SERVIZIO_NON_ATTIVO", "Servizio non attivo")
        @Suppress("UNCHECKED_CAST")
        val limits = enrolment.limits + (body["soglie"] as? List<Map<String, Any?>>).orEmpty().associate { (it["tipo"] as? String) to (it["valore"] as? Number)?.toDouble() }
        limits.forEach { (type, value) ->
            val range = LIMIT_RANGES[type] ?: return@post Response.error(422, "SOGLIA_NON_VALIDA", "Soglia $type sconosciuta")
            if (value == null || value < range.first || value > range.second)
                return@post Response.error(422, "SOGLIA_NON_VALIDA", "La soglia $type deve essere tra ${range.first} e ${range.second}")
        }
        if (limits["SP"]!! > limits["G"]!! || limits["G"]!! > limits["M"]!!)
            return@post Response.error(422, "SOGLIA_NON_VALIDA", "Il singolo pagamento non può superare il giornaliero, né il giornaliero il mensile")
        disposition(user, mutableMapOf("soglie" to limits)) {
            limits.forEach { (type, value) -> enrolment.limits[type!!] = value!! }
        }
    }

    post("$base/controllo/disattivazione/{idSessioneChiamante}") { req ->
        val user = req.session!!.user
        if (!sessionOk(req, req.path("idSessioneChiamante"))) return@post Response.error(422, "SESSIONE_NON_VALIDA", "Sessione non valida")
        if (!enrolments.containsKey(user.codiceUtente)) return@post Response.error(422, "SERVIZIO_NON_ATTIVO", "Servizio non attivo")
        disposition(user, mutableMapOf()) { enrolments.remove(user.codiceUtente) }
    }
}
