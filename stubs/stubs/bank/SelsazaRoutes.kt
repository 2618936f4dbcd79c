/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the user's reloadable prepaid cards (CardRechargeApi), kept in the data file's carteRicaricabili of each user.
 * GET .../carte/ricaricabili/movimenti/parametri: the accounts that can top a card up (dordedex: the operative
 * current accounts with their balances), the cards with their balances (carte; soloAttive: the active ones) and
 * the default period of the movements (DEFAULT.CARTARICARICABILEMOVIMENTI.DATA_INIZIALE/DATA_FINALE: the last
 * three months).
 * GET .../carte/ricaricabili/parametri: the same accounts and cards.
 * GET .../carte/ricaricabili/{cardId}/movimenti: the movements of the user's card cardId between dataIniziale
 * and dataFinale, newest first; another user's card is RAPPORTO_NON_TROVATO.
 * POST .../carte/ricaricabili/controllo: the check of a top-up (RicaricaCarte): the paying account is one of the
 * user's operative current accounts, the PAN a card of the bank (the user's or another's) that is active, the
 * amount at least 25,00 and, with the fee, within the account's balance; priced and kept for the authorisation
 * (CARTARICARICABILEDISPO), which debits the account, credits the card and lists the top-up among its movements.
 * GET .../carte/ricaricabili/stampatipizzata/dettaglio?id: the receipt of an authorised top-up as a PDF.
 */
package stubs.bank

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

private val ZONE: ZoneId = ZoneId.systemDefault()

@Suppress("UNCHECKED_CAST")
fun BankStore.User.prepaidCards(): MutableList<MutableMap<String, Any?>> =
    data.getOrPut("carteRicaricabili") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

/** A card as the bank's SaldoCarta: its account's profile, its balance and its card data. */
private fun Map<String, Any?>.saldoCarta(): Map<String, Any?> = mapOf(
    "rapporto" to (this - "saldo" - "movimenti"),
    "saldo" to this["saldo"],
    "pan" to this["pan"],
    "dataScadenza" to this["dataScadenza"],
    "tipologiaCarta" to this["tipologiaCarta"],
)

/** The fee of a prepaid card top-up. */
private const val CARD_TOPUP_FEE = 1.0

private fun String.dateTime(): OffsetDateTime? = runCatching { OffsetDateTime.parse(replace(' ', '+')) }.getOrNull()

fun Router.selsazaRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/carte/ricaricabili"

    fun payers(req: Request) = req.session!!.user.rapporti
        .filter { (it["servizio"] as? Number)?.toLong() == 1L && it["dispositivo"] == true }
        .map { mapOf("rapporto" to (it - "saldo" - "movimenti" - "titoli"), "saldo" to it["saldo"]) }

    fun cards(req: Request, onlyActive: Boolean) = req.session!!.user.prepaidCards()
        .filter { !onlyActive || it["stato"] == "ATTIVO" }
        .map { it.saldoCarta() }

    get("$base/movimenti/parametri") { req ->
        synchronized(req.session!!.user) {
            val today = Instant.ofEpochMilli(store.now()).atZone(ZONE).toLocalDate()
            Response.ok(mapOf(
                "dordedex" to payers(req),
                "carte" to cards(req, req.query("soloAttive") == "true"),
                "parametri" to mapOf(
                    "DEFAULT.CARTARICARICABILEMOVIMENTI.DATA_INIZIALE" to today.minusMonths(3).toString(),
                    "DEFAULT.CARTARICARICABILEMOVIMENTI.DATA_FINALE" to today.toString(),
                ),
            ))
        }
    }

    get("$base/parametri") { req ->
        synchronized(req.session!!.user) {
            Response.ok(mapOf("dordedex" to payers(req), "carte" to cards(req, true), "parametri" to emptyMap<String, Any?>()))
        }
    }

    val topUps = java.util.concurrent.ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?.takeIf { (it["servizio"] as? Number)?.toLong() == 1L && it["dispositivo"] == true }
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val pan = (body["pan"] as? String).orEmpty().replace(" ", "")
        val card = store.users.flatMap { it.prepaidCards() }.firstOrNull { it["pan"] == pan }
            ?: return@post Response.error(422, "CARTA_NON_VALIDA", "Numero carta non valido")
        if (card["stato"] != "ATTIVO") return@post Response.error(422, "CARTA_NON_ATTIVA", "La carta non è attiva")
        val amount = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (amount < 25.0) return@post Response.error(422, "IMPORTO_NON_VALIDO", "L'importo minimo della ricarica è 25,00 EUR")
        val total = roundCents(amount + CARD_TOPUP_FEE)
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        body.remove("id")
        body.putAll(mapOf("pan" to pan, "divisa" to "EUR", "commissioneOperazione" to CARD_TOPUP_FEE, "commissioneServizio" to 0.0,
            "totaleValrenex" to total, "nomeTitolare" to card["intestazione"], "statoCarta" to card["stato"],
            "statoDisposizione" to "NON_AUTORIZZATO", "dataOraCompilazione" to store.today().toString()))
        store.dispositions.keep(user, "CARTARICARICABILEDISPO", "cartaRicaricabile", body) {
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "RICARICA", "Ricarica carta prepagata ${pan.takeLast(4)}", "48")
            val now = store.today()
            @Suppress("UNCHECKED_CAST")
            val saldo = card["saldo"] as MutableMap<String, Any?>
            saldo["saldoDisponibile"] = roundCents((saldo["saldoDisponibile"] as Number).toDouble() + amount)
            saldo["saldoContabile"] = roundCents((saldo["saldoContabile"] as Number).toDouble() + amount)
            @Suppress("UNCHECKED_CAST")
            val movements = card.getOrPut("movimenti") { ArrayList<Any?>() } as MutableList<Any?>
            movements.add(0, mutableMapOf("dataOperazione" to now.toString(), "dataValuta" to now.toString(),
                "descrizione" to "Ricarica carta", "importo" to amount, "controvaloreEuro" to amount, "valuta" to "EUR"))
            body.putAll(mapOf("statoDisposizione" to "INVIATO", "rrn" to "%012d".format(body["id"] as Long), "annoRrn" to now.year,
                "dataOraAutorizzazione" to now.toString(), "importoResiduo" to saldo["saldoDisponibile"], "divisaResiduo" to "EUR",
                "esito" to "OK"))
            topUps[body["id"] as Long] = body
            null
        }
        Response.ok(body)
    }

    get("$base/stampatipizzata/dettaglio") { req ->
        val r = req.query("id")?.toLongOrNull()?.let { topUps[it] }
            ?: return@get Response.error(404, "RICARICA_NON_TROVATA", "Ricarica non trovata")
        Response.ok(pdfOf("Ricarica carta prepagata", listOf("Carta: **** ${(r["pan"] as String).takeLast(4)}", "Titolare: ${r["nomeTitolare"]}",
            "Importo: ${r["importo"]} EUR", "Commissioni: ${r["commissioneOperazione"]} EUR", "Totale: ${r["totaleValrenex"]} EUR",
            "RRN: ${r["rrn"]}")))
    }

    get("$base/{cardId}/movimenti") { req ->
        synchronized(req.session!!.user) {
            val id = req.path("cardId").toLongOrNull()
            val card = req.session!!.user.prepaidCards().firstOrNull { (it["id"] as Number).toLong() == id }
                ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "La carta ${req.path("cardId")} non è dell'utente")
            val from = req.query("dataIniziale")?.dateTime()?.toLocalDate() ?: LocalDate.MIN
            val to = req.query("dataFinale")?.dateTime()?.toLocalDate() ?: LocalDate.MAX
            @Suppress("UNCHECKED_CAST")
            val movements = (card["movimenti"] as? List<Map<String, Any?>>).orEmpty()
                .filter { m -> (m["dataOperazione"] as String).dateTime()!!.toLocalDate().let { !it.isBefore(from) && !it.isAfter(to) } }
                .sortedByDescending { (it["dataOperazione"] as String).dateTime() }
            Response.ok(movements)
        }
    }
}
