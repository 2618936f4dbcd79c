/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the user's accounts (AccountApi, dordedex): the list, the alias / card colours / default flag that the
 * user changes and the server keeps, the colours and the palettes, the default account of each category,
 * the balance of an account and the total; the operating limits (LimitiOperativiApi), with the amounts
 * used computed from the debits booked today and this month; the savings books (LibrettiRisparmioApi):
 * their list with balances, and the movements of one in a period, filtered by description; the American
 * Express card request (CarteAmexApi): the current accounts it can be requested on and the user's data,
 * the data of the account picked, the request (one per account, recorded, with the page to complete it);
 * the card accounts (CartaContoService): the accounts that can top one up and the card accounts with their
 * balances, and the default period of a card account's movements; the due diligence of the accounts.
 */
package stubs.bank

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID

/** The card colours the user can pick, by theme mode (dordedex/coloricard/{modalita}). */
private val PALETTES = mapOf(
    "light" to listOf("#0B4F8A", "#1E88E5", "#00897B", "#43A047", "#F4511E", "#8E24AA", "#6D4C41", "#546E7A"),
    "dark" to listOf("#5E9ED6", "#64B5F6", "#4DB6AC", "#81C784", "#FF8A65", "#BA68C8", "#A1887F", "#90A4AE")
)

/** The operating limits of a user without limits of his own in the data file. */
private val DEFAULT_LIMITS = mapOf(
    "maxGiornaliero" to 5000.0,
    "maxMensile" to 25000.0,
    "serviziSoggetti" to listOf("BONIFICO", "GIROCONTO", "RICARICA", "F24", "BOLLETTINO")
)

private const val SERVIZIO_CONTI = 1L
private const val SERVIZIO_LIBRETTI = 20L
private const val SERVIZIO_CARTA_CONTO = 41L
/** The longest period of a savings book's movements, and how far back it can start. */
private const val MAX_DAYS = 365L
private const val MAX_DEPTH_YEARS = 2L
private val COLOUR = Regex("#[0-9A-Fa-f]{6}")

/** The account as the backend shows it (ProfiloRapporto): without its balance and movements. */
private fun Map<String, Any?>.profilo(): Map<String, Any?> = this - "saldo" - "movimenti" - "titoli"

private fun Any?.asLong(): Long? = (this as? Number)?.toLong() ?: (this as? String)?.toLongOrNull()

private fun Any?.amount(): Double = (this as? Number)?.toDouble() ?: 0.0

private fun round2(value: Double) = Math.round(value * 100) / 100.0

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.movements(): List<Map<String, Any?>> = this["movimenti"] as? List<Map<String, Any?>> ?: emptyList()

private fun bookingDate(movement: Map<String, Any?>): LocalDate? =
    (movement["dataContabile"] as? String)?.let { OffsetDateTime.parse(it).toLocalDate() }

/**
 * The due diligence of the user's accounts (Profilo.adeguataVerificaDordedex, in ProfileRoutes' profile): each account
 * with a deadline in the data file ("scadenzaAdeguataVerifica"); from ADEGUATAVERIFICA.GIORNIGRACEPERIOD days before it
 * the days left are given, past it the account is disabled (disabilitaDordedex).
 */
fun BankStore.adeguataVerifica(user: BankStore.User): Map<String, Any?> {
    val grace = (parametri(user.codiceIstituto)?.get("ADEGUATAVERIFICA.GIORNIGRACEPERIOD") as? Number)?.toLong() ?: 30L
    val today = Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate()
    return mapOf("giorniGracePeriod" to grace, "disabilitaDordedex" to true, "dordedexADV" to user.rapporti.mapNotNull { r ->
        val left = ChronoUnit.DAYS.between(today, LocalDate.parse(r["scadenzaAdeguataVerifica"] as? String ?: return@mapNotNull null))
        mapOf("codiceRapporto" to r["id"].asLong(), "codiceRapportoFormattatoPerTipo" to r["codiceRapportoFormattatoPerTipo"], "iban" to r["iban"],
            "abilitato" to (left > 0), "giorniResidui" to left.takeIf { it in 1..grace })
    })
}

fun Router.accountRoutes(store: BankStore) {

    fun accounts(req: Request) = req.session!!.user.rapporti

    fun account(req: Request, id: Long?): MutableMap<String, Any?>? = (accounts(req) + req.session!!.user.financings).firstOrNull { it["id"].asLong() == id }

    fun notFound(id: Any?) = Response.error(404, "RAPPORTO_NON_TROVATO", "Il rapporto $id non è dell'utente")

    fun today(): LocalDate = Instant.ofEpochMilli(store.now()).atZone(ZoneId.systemDefault()).toLocalDate()

    get("{codiceIstituto}/{codiceUtente}/dordedex") { req ->
        synchronized(req.session!!.user) { Response.ok(accounts(req).map { it.profilo() }) }
    }

    // The user's change of alias, card colours and default flag: kept, and at most one default per service.
    put("{codiceIstituto}/{codiceUtente}/dordedex/aggiorna") { req ->
        val body = req.bodyMap()
        val user = req.session!!.user
        synchronized(user) {
            val stored = account(req, body["id"].asLong()) ?: return@put notFound(body["id"])
            val colours = listOf("coloreCardLight", "coloreCardDark").map { it to body[it] as String? }
            colours.firstOrNull { (_, c) -> c != null && !COLOUR.matches(c) }?.let { (name, c) ->
                return@put Response.error(400, "COLORE_NON_VALIDO", "$name: $c")
            }
            stored["alias"] = (body["alias"] as String?)?.trim()?.takeIf { it.isNotEmpty() }
            colours.forEach { (name, c) -> stored[name] = c }
            if (body["predefinito"] == true) {
                accounts(req).filter { it["servizio"] == stored["servizio"] }.forEach { it["predefinito"] = false }
            }
            if (body["predefinito"] != null) stored["predefinito"] = body["predefinito"] == true
            Response.ok(stored.profilo())
        }
    }

    get("{codiceIstituto}/{codiceUtente}/dordedex/colori") { req ->
        synchronized(req.session!!.user) {
            Response.ok(accounts(req).map { mapOf("id" to it["id"], "coloreCardLight" to it["coloreCardLight"], "coloreCardDark" to it["coloreCardDark"]) })
        }
    }

    get("{codiceIstituto}/{codiceUtente}/dordedex/coloricard/{modalita}") { req ->
        val palette = PALETTES[req.path("modalita").lowercase()]
            ?: return@get Response.error(400, "MODALITA_NON_VALIDA", "Modalità ${req.path("modalita")} sconosciuta")
        Response.ok(palette)
    }

    // The default account of each category (RapportoPerServizio), with the accounts that can operate.
    get("{codiceIstituto}/{codiceUtente}/dordedex/predefiniti") { req ->
        synchronized(req.session!!.user) {
            Response.ok(mapOf("dordedexPredefiniti" to accounts(req).groupBy { it["categoria"] as String? ?: "" }.map { (categoria, list) ->
                mapOf(
                    "codiceCategoria" to categoria,
                    "codiceRapportoPredefinito" to list.firstOrNull { it["predefinito"] == true }?.get("id"),
                    "dordedexAbilitati" to list.filter { it["dispositivo"] == true }.map { it["id"] }
                )
            }))
        }
    }

    get("{codiceIstituto}/{codiceUtente}/dordedex/saldi/{codiceConto}") { req ->
        synchronized(req.session!!.user) {
            val stored = account(req, req.path("codiceConto").asLong()) ?: return@get notFound(req.path("codiceConto"))
            Response.ok(stored["saldo"] ?: mapOf("divisa" to stored["divisa"], "saldoContabile" to 0.0, "saldoDisponibile" to 0.0))
        }
    }

    // The total available on the current accounts.
    get("{codiceIstituto}/{codiceUtente}/dordedex/saldocomplessivo") { req ->
        synchronized(req.session!!.user) {
            @Suppress("UNCHECKED_CAST")
            val total = accounts(req).filter { it["servizio"] == SERVIZIO_CONTI }
                .sumOf { (it["saldo"] as Map<String, Any?>?)?.get("saldoDisponibile").amount() }
            Response.ok(mapOf("divisa" to "EUR", "saldoDisponibile" to round2(total)))
        }
    }

    // Limits: the maximum of the user (or the default), used = the debits of the services subject to the
    // limits booked today / this month on the user's accounts, remaining = maximum - used (not below 0).
    get("{codiceIstituto}/{codiceUtente}/dordedex/limitioperativi") { req ->
        val user = req.session!!.user
        synchronized(user) {
            @Suppress("UNCHECKED_CAST")
            val limits = DEFAULT_LIMITS + (user.data["limitiOperativi"] as Map<String, Any?>? ?: emptyMap())
            @Suppress("UNCHECKED_CAST")
            val services = limits["serviziSoggetti"] as List<String>
            val today = today()
            val debits = accounts(req).flatMap { it.movements() }
                .filter { it["segno"] == "D" && it["tipo"] in services }
                .mapNotNull { m -> bookingDate(m)?.let { it to m["totale"].amount() } }
            val day = round2(debits.filter { it.first == today }.sumOf { it.second })
            val month = round2(debits.filter { it.first.year == today.year && it.first.month == today.month }.sumOf { it.second })
            val maxDay = limits["maxGiornaliero"].amount()
            val maxMonth = limits["maxMensile"].amount()
            Response.ok(mapOf(
                "maxGiornaliero" to maxDay, "utilizzatoGiornaliero" to day, "residuoMaxGiornaliero" to round2(maxOf(0.0, maxDay - day)),
                "maxMensile" to maxMonth, "utilizzatoMensile" to month, "residuoMaxMensile" to round2(maxOf(0.0, maxMonth - month)),
                "serviziSoggetti" to services
            ))
        }
    }

    // Savings books: each with its balance, and the default period of the movements (the last three months).
    get("{codiceIstituto}/{codiceUtente}/librettirisparmio/parametri") { req ->
        synchronized(req.session!!.user) {
            val today = today()
            Response.ok(mapOf(
                "dordedex" to accounts(req).filter { it["servizio"] == SERVIZIO_LIBRETTI }
                    .map { mapOf("rapporto" to it.profilo(), "saldo" to it["saldo"]) },
                "parametri" to mapOf(
                    "dataIniziale" to today.minusMonths(3).toString(), "dataFinale" to today.toString(),
                    "dataMaxProfondita" to today.minusYears(MAX_DEPTH_YEARS).toString(),
                    "maxGiorniIntervallo" to MAX_DAYS, "ordinamento" to "DESC", "abilitaOrdinamento" to false
                )
            ))
        }
    }

    // The movements of one savings book booked from dataIniziale to dataFinale (inclusive, yyyy-MM-dd; at most
    // MAX_DAYS apart, from at most MAX_DEPTH_YEARS ago),
    // whose description holds the text given, newest first; the balance is the book's balance now.
    get("{codiceIstituto}/{codiceUtente}/librettirisparmio/{codiceRapporto}/movimenti") { req ->
        synchronized(req.session!!.user) {
            val book = account(req, req.path("codiceRapporto").asLong())?.takeIf { it["servizio"] == SERVIZIO_LIBRETTI }
                ?: return@get notFound(req.path("codiceRapporto"))
            val from = req.query("dataIniziale")?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it.take(10)) }
            val to = req.query("dataFinale")?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it.take(10)) }
            val today = today()
            if (from != null && to != null && from.isAfter(to))
                return@get Response.error(400, "PERIODO_NON_VALIDO", "La data iniziale segue la data finale")
            if (from != null && (from.isBefore(today.minusYears(MAX_DEPTH_YEARS)) || ChronoUnit.DAYS.between(from, to ?: today) > MAX_DAYS))
                return@get Response.error(400, "PERIODO_NON_VALIDO", "Periodo oltre $MAX_DAYS giorni o oltre $MAX_DEPTH_YEARS anni fa")
            val text = req.query("descrizione")?.trim()?.lowercase().orEmpty()
            val movements = book.movements().filter { m ->
                val date = bookingDate(m)
                date != null && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to)) &&
                    (m["descrizione"] as String? ?: "").lowercase().contains(text)
            }.sortedByDescending { it["dataContabile"] as String }.map { m ->
                mapOf(
                    "totale" to m["totale"], "segno" to m["segno"], "dataContabile" to m["dataContabile"],
                    "dataValuta" to m["dataValuta"], "descrizione" to m["descrizione"], "causaleMovimento" to m["causale"],
                    "flagMovimentoGiorno" to if (bookingDate(m) == today) "S" else "N"
                )
            }
            @Suppress("UNCHECKED_CAST")
            Response.ok(mapOf("movimenti" to movements, "saldoContabile" to (book["saldo"] as Map<String, Any?>?)?.get("saldoContabile")))
        }
    }

    // American Express: eligible = the user's operative current accounts.
    fun amexAccounts(req: Request) = accounts(req).filter { it["servizio"] == SERVIZIO_CONTI && it["dispositivo"] == true }

    fun amexAccount(req: Request): MutableMap<String, Any?>? =
        req.query("codiceRapporto").asLong().let { id -> amexAccounts(req).firstOrNull { it["id"].asLong() == id } }

    get("{codiceIstituto}/{codiceUtente}/carteamex/parametri") { req ->
        val user = req.session!!.user
        synchronized(user) {
            Response.ok(mapOf(
                "dordedex" to amexAccounts(req).map { mapOf("rapporto" to it.profilo(), "saldo" to it["saldo"]) },
                "parametri" to emptyMap<String, Any?>(),
                "valoriCampi" to mapOf(
                    "codiceFicale" to user.data["codiceFiscale"], "nomeIntestazione" to user.data["nome"],
                    "cognomeIntestazione" to user.data["cognome"]
                )
            ))
        }
    }

    get("{codiceIstituto}/{codiceUtente}/carteamex/cambioRapporto") { req ->
        synchronized(req.session!!.user) {
            val account = amexAccount(req) ?: return@get notFound(req.query("codiceRapporto"))
            Response.ok(mapOf("type" to account["tipologia"], "dataApertura" to account["dataApertura"]))
        }
    }

    // The request: on an eligible account, naming the same account, with the user's own tax code; at most
    // one per account. Recorded with its token in the user's data (richiesteAmex).
    post("{codiceIstituto}/{codiceUtente}/carteamex/inoltraRichiesta") { req ->
        val user = req.session!!.user
        synchronized(user) {
            val account = amexAccount(req) ?: return@post notFound(req.query("codiceRapporto"))
            val body = req.bodyMap()
            @Suppress("UNCHECKED_CAST")
            val dati = body["datiUtente"] as Map<String, Any?>? ?: emptyMap()
            if (body["codiceRapporto"].asLong() != account["id"].asLong())
                return@post Response.error(400, "RAPPORTO_NON_VALIDO", "La richiesta nomina un altro rapporto")
            if (dati["codiceFicale"] != user.data["codiceFiscale"])
                return@post Response.error(400, "DATI_NON_VALIDI", "Il codice fiscale non è quello dell'utente")
            @Suppress("UNCHECKED_CAST")
            val requests = user.data.getOrPut("richiesteAmex") { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>
            if (requests.any { it["codiceRapporto"] == account["id"] })
                return@post Response.error(409, "RICHIESTA_GIA_INOLTRATA", "Carta già richiesta sul rapporto ${account["id"]}")
            val token = UUID.randomUUID().toString()
            requests += mutableMapOf("codiceRapporto" to account["id"], "token" to token, "datiUtente" to dati, "stato" to "INOLTRATA")
            Response.ok(mapOf(
                "message" to "Richiesta inoltrata",
                "bearer" to token,
                "iframeUrl" to "http://${req.header("host")}/public/carteamex/richiesta/$token"
            ))
        }
    }

    // The page of a request (where the user completes it at American Express): its state.
    get("public/carteamex/richiesta/{token}", public = true) { req ->
        val request = store.users.asSequence().flatMap { user ->
            synchronized(user) {
                @Suppress("UNCHECKED_CAST")
                (user.data["richiesteAmex"] as List<Map<String, Any?>>?).orEmpty().toList()
            }
        }.firstOrNull { it["token"] == req.path("token") } ?: return@get Response.error(404, "RICHIESTA_NON_TROVATA", req.path("token"))
        Response.ok(mapOf("codiceRapporto" to request["codiceRapporto"], "stato" to request["stato"]))
    }

    // Card accounts: topped up (and emptied) by a SEPA transfer with reason RICA from/to an operative current account.
    fun withBalance(list: List<Map<String, Any?>>) = list.map { mapOf("rapporto" to it.profilo(), "saldo" to it["saldo"]) }

    get("{codiceIstituto}/{codiceUtente}/cartaconto/parametri") { req ->
        synchronized(req.session!!.user) {
            Response.ok(mapOf(
                "dordedex" to withBalance(amexAccounts(req)),
                "dordedexBeneficiario" to withBalance(accounts(req).filter { it["servizio"] == SERVIZIO_CARTA_CONTO }),
                "parametri" to emptyMap<String, Any?>(),
                "motivazioniPagamento" to listOf(mapOf("codice" to "RICA", "descrizione" to "Ricarica carta conto", "principale" to true))
            ))
        }
    }

    get("{codiceIstituto}/{codiceUtente}/cartaconto/movimenti/parametri") { req ->
        synchronized(req.session!!.user) {
            val today = today()
            val from = today.minusMonths(3)
            val zone = ZoneId.systemDefault()
            Response.ok(mapOf(
                "dordedex" to withBalance(accounts(req).filter { it["servizio"] == SERVIZIO_CARTA_CONTO }),
                "parametri" to mapOf(
                    "DEFAULT.ESTRATTOCONTOITALIA.DATA_INIZIALE" to from.toString(),
                    "DEFAULT.ESTRATTOCONTOITALIA.DATA_FINALE" to today.toString()
                ),
                "dataIniziale" to from.atStartOfDay(zone).toOffsetDateTime().toString(),
                "dataFinale" to today.atStartOfDay(zone).toOffsetDateTime().toString()
            ))
        }
    }
}
