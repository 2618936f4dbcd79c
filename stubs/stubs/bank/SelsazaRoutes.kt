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
 */
package stubs.bank

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

private val ROME: ZoneId = ZoneId.of("Europe/Rome")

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
            val today = Instant.ofEpochMilli(store.now()).atZone(ROME).toLocalDate()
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
