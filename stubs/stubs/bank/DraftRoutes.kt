/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the drafts (bozze) of the payment forms, kept per user and form with an id given by the bank:
 * POST .../bozze saves (a body whose id is one of the user's drafts replaces that draft), GET lists the
 * user's drafts newest first (of one account when codiceRapporto is given and not 0), DELETE .../bozze/{id} deletes.
 * A user's drafts in bank-data.json ("bozze", by form path) are there from the start.
 * BollettinoPostaleApi, CytenixApi, F24Api, ForeignTransferApi.
 */
package stubs.bank

import java.util.concurrent.atomic.AtomicLong

fun Router.draftRoutes(store: BankStore) {
    // Form path -> the draft's field naming the debit account.
    val forms = mapOf(
        "bollettini" to "contoValrenex",
        "cytenix" to "contoValrenex",
        "f24" to "codiceRapporto",
        "bonifici/esteri" to "contoValrenex",
        "bonifici" to "contoValrenex"
    )
    // (institute/user, form) -> drafts by id, in saving order.
    val drafts = HashMap<Pair<String, String>, LinkedHashMap<Long, Map<String, Any?>>>()

    fun accountNumber(value: Any?): Long? = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull()

    // The drafts the data file gives a user ("bozze", by form), kept from the start; new ids follow theirs.
    @Suppress("UNCHECKED_CAST")
    fun seeded(user: BankStore.User, form: String) = (user.data["bozze"] as? Map<String, List<Map<String, Any?>>>)?.get(form).orEmpty()
    val ids = AtomicLong(store.users.flatMap { u -> forms.keys.flatMap { seeded(u, it) } }.mapNotNull { accountNumber(it["id"]) }.maxOrNull() ?: 0)

    fun of(req: Request, form: String) = synchronized(drafts) {
        val user = req.session!!.user
        drafts.getOrPut("${user.codiceIstituto}/${user.codiceUtente}" to form) {
            seeded(user, form).associateByTo(LinkedHashMap()) { accountNumber(it["id"])!! }
        }
    }

    forms.forEach { (form, accountField) ->
        val path = "{codiceIstituto}/{codiceUtente}/$form/bozze"

        post(path) { req ->
            val body = req.bodyMap()
            if (body.isEmpty()) return@post Response.error(400, "RICHIESTA_NON_VALIDA", "Bozza mancante")
            val account = accountNumber(body[accountField])
            if (account != null && req.session!!.user.rapporti.none { accountNumber(it["id"]) == account })
                return@post Response.error(403, "RAPPORTO_NON_AUTORIZZATO", "Il rapporto $account non è dell'utente")
            val userDrafts = of(req, form)
            synchronized(userDrafts) {
                val id = accountNumber(body["id"])?.takeIf { it in userDrafts } ?: ids.incrementAndGet()
                val saved = body + ("id" to id)
                userDrafts.remove(id)
                userDrafts[id] = saved
                Response.ok(saved)
            }
        }

        get(path) { req ->
            // 0 names no account (CytenixApi always sends one): all the user's drafts.
            val account = req.query("codiceRapporto")?.toLongOrNull()?.takeIf { it != 0L }
            val tipologia = req.query("tipologia")?.takeIf { it.isNotEmpty() }
            val userDrafts = of(req, form)
            synchronized(userDrafts) {
                Response.ok(userDrafts.values.reversed().filter { draft ->
                    (account == null || accountNumber(draft[accountField]) == account) &&
                        (tipologia == null || draft["tipologia"] == tipologia)
                })
            }
        }

        delete("$path/{id}") { req ->
            val id = req.path("id").toLongOrNull()
            val userDrafts = of(req, form)
            synchronized(userDrafts) {
                if (userDrafts.remove(id) == null) Response.error(404, "BOZZA_NON_TROVATA", "Bozza ${req.path("id")} non trovata")
                else Response.noContent()
            }
        }
    }
}
