/*
 * Stand-in for the bank's backend: the freccia slip (bollettino bancario, BollettinoFrecciaApi, paths of
 * this app's own). GET .../bollettinofreccia/parametri: the user's accounts with their balances.
 * POST .../controllo: validates the slip (payment code SIA + creditor's reference, the creditor's IBAN,
 * amount and balance), prices it and keeps it pending for the dispositive authorisation (BOLLETTINOBANCARIO),
 * which debits the account ([applyPayment]); then pending for its revocation (BOLLETTINOBANCARIOSP_ANNULLO,
 * sent as operazionetipizzataAutenticata's revocaFreccia), which refunds it.
 * GET .../stampatipizzata/dettaglio: the receipt of a paid slip (base64 PDF).
 */
package stubs.bank

import java.util.Base64

private const val FRECCIA = "BOLLETTINOBANCARIO"

fun Router.frecciaRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/bollettinofreccia"

    fun refuse(code: String, text: String) = Response.error(422, code, text)

    get("$base/parametri") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("dordedex" to saldiRapporti(user), "parametri" to emptyMap<String, Any?>()))
    }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        @Suppress("UNCHECKED_CAST")
        val dati = body["datiBollettino"] as? Map<String, Any?> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val codice = dati["codiceIdentificativo"] as? Map<String, Any?> ?: emptyMap()
        if (!Regex("[A-Z0-9]{5}").matches(codice["codiceSia"] as? String ?: "") ||
            !Regex("[A-Z0-9]{16}").matches(codice["riferimentoCreditore"] as? String ?: ""))
            return@post refuse("FRECCIA_CODICE_NON_VALIDO", "Codice pagamento non valido")
        if (!validIban(dati["iban"] as? String)) return@post refuse("FRECCIA_IBAN_NON_VALIDO", "IBAN del creditore non valido")
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?: return@post refuse("FRECCIA_RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (importo < 0.01) return@post refuse("FRECCIA_IMPORTO_NON_VALIDO", "Importo non valido")
        val commissioni = 1.0
        val total = cents(importo + commissioni)
        @Suppress("UNCHECKED_CAST")
        val available = ((account["saldo"] as Map<String, Any?>)["saldoDisponibile"] as Number).toDouble()
        if (total > available) return@post refuse("FRECCIA_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        val now = payNow()
        body.remove("id")
        body["stato"] = "DA_AUTORIZZARE"
        body["statoDisposizione"] = "NON_AUTORIZZATO"
        body["revocabile"] = true
        body["dataPrenotazione"] = now.toString()
        body["datiPagamento"] = mutableMapOf<String, Any?>(
            "importoBollettino" to importo, "commissioni" to commissioni, "importoQuietanza" to total,
            "dataValuta" to now.plusDays(1).toString(), "descrizioneCodiceSia" to "Creditore ${codice["codiceSia"]}"
        )
        val id = store.dispositions.keep(user, FRECCIA, "pagamentoFreccia", body) {
            val id = (body["id"] as Number).toLong()
            // Once paid, the same id waits for its revocation.
            store.applyPayment(user, FRECCIA, id).second ?: null.also {
                store.dispositions.keep(user, "${FRECCIA}SP_ANNULLO", "pagamentoFreccia", body) { store.revokePayment(user, id).second }
            }
        }
        store.payments.byId[id] = Payments.Payment(user, FRECCIA, body, total)
        Response.ok(body)
    }

    // The revocation sent with the credential: DisposizioneAutenticata.revocaFreccia {freccia: the paid slip}.
    store.dispositions.operations["revocaFreccia"] = { req, op ->
        @Suppress("UNCHECKED_CAST")
        val id = accountNumber((op["freccia"] as? Map<String, Any?>)?.get("id"))
        val pending = id?.let { store.dispositions.take(req.session!!.user, it) }?.takeIf { it.funzione.endsWith("_ANNULLO") }
        if (pending == null) refuse("DISPOSIZIONE_NON_REVOCABILE", "La disposizione non è revocabile")
        else pending.apply() ?: Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("pagamentoFreccia" to pending.disposizione)))
    }

    get("$base/stampatipizzata/dettaglio") { req ->
        val id = req.query("id")?.toLongOrNull()
        val p = id?.let { store.payments.byId[it] }?.takeIf { it.user === req.session!!.user && it.funzione == FRECCIA }
            ?: return@get Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Disposizione $id non trovata")
        val lines = p.body.entries.filter { it.value !is Map<*, *> && it.value != null }.map { "${it.key}: ${it.value}" } +
            "Totale addebitato: ${p.total} EUR"
        @Suppress("UNCHECKED_CAST")
        val pdf = (paymentPdf("Ricevuta bollettino freccia", lines)["pdf"] as List<Int>).map { it.toByte() }.toByteArray()
        Response.ok(mapOf("stampa" to Base64.getEncoder().encodeToString(pdf)))
    }
}
