/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * time deposits (TimeDepositApi).
 * GET .../timedeposit/parametri, /listini: the user's accounts and the bank's settings and price lists.
 * POST .../timedeposit/simula/apertura: checks the account and the amount against the price list, computes
 * the expiry, the gross interest and its withholding tax and keeps the deposit pending for the TIMEDEPOSITIACQUISTO
 * authorisation of DispositionRoutes, which debits the account and opens it.
 * GET .../timedeposit/simula/estinzione: computes the penalty of an early closing and keeps it pending for
 * TIMEDEPOSITIACQUISTO_ANNULLO, which pays back the capital less the penalty and closes it.
 * GET .../timedeposit/lista, /dettaglio, /pianocedole: the user's deposits of an account, one deposit, its coupon.
 */
package stubs.bank

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap

/** The price lists: code, months, yearly gross rate, yearly penalty rate of an early closing. */
private class Listino(val codice: String, val mesi: Int, val tasso: Double, val tassoPenale: Double)

private val LISTINI = listOf(Listino("TD03", 3, 2.0, 1.0), Listino("TD06", 6, 2.5, 1.0), Listino("TD12", 12, 3.0, 1.5))
private const val MINIMO = 1000.0
private const val MULTIPLO = 500.0
private const val MASSIMO = 500_000.0
private const val RITENUTA = 26.0

/** The time deposits opened on this server, newest first. */
private val depositRegistry = WeakHashMap<BankStore, MutableList<MutableMap<String, Any?>>>()
private val BankStore.deposits get() = synchronized(depositRegistry) { depositRegistry.getOrPut(this) { ArrayList() } }

/** The price list as the bank lists it, for a deposit opened on [today]. */
private fun Listino.toMap(today: OffsetDateTime) = mapOf(
    "codiceListino" to codice, "dataDecorrenza" to today.toString(), "dataScadenza" to today.plusMonths(mesi.toLong()).toString(), "descrizione" to "Time deposit $mesi mesi", "tipoTasso" to "FISSO",
    "tipoInteressi" to "POSTICIPATI", "importoMinimo" to MINIMO, "importoMassimo" to MASSIMO, "importoMultiplo" to MULTIPLO,
    "importoMassimoCliente" to MASSIMO, "tipoOperazione" to "VINCOLO", "durataOperazione" to mesi,
    "rangeTassi" to mapOf("tasso1" to tasso), "commissione" to mapOf("tipo" to "FISSA", "importo" to 0.0),
    "penale" to mapOf("tipo" to "TASSO", "tasso" to tassoPenale), "ritenutaFiscale" to "$RITENUTA", "divisoreAnnuo" to 365
)

/** Gross interest of [amount] at [rate]% a year from [from] to [to] (actual days over 365). */
private fun interest(amount: Double, rate: Double, from: OffsetDateTime, to: OffsetDateTime) =
    roundCents(amount * rate / 100 * ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate()) / 365)

fun Router.loanRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/timedeposit"

    fun refuse(code: String, text: String) = Response.error(422, code, text)

    fun saldiRapporti(user: BankStore.User) = user.rapporti.map { r ->
        mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" }, "saldo" to r["saldo"])
    }

    fun find(user: BankStore.User, conto: Long?, numero: Long?) = store.deposits.firstOrNull {
        it["utente"] === user && (conto == null || accountNumber(it["contoValrenex"]) == conto) && accountNumber(it["numeroOperazione"]) == numero
    }

    fun view(deposit: Map<String, Any?>) = deposit - "utente"

    get("$base/parametri") { req ->
        val dordedex = saldiRapporti(req.session!!.user)
        val flags = listOf("TIMEDEPOSITINFO.NASCONDI_PRODOTTO_LISTINO", "TIMEDEPOSITACQUISTO.NASCONDI_PENALE",
            "TIMEDEPOSITINFO.NASCONDI_TIPO_COMMISSIONI", "TIMEDEPOSITINFO.NASCONDI_IMPORTO_COMMISSIONI", "TIMEDEPOSITINFO.LOG",
            "TIMEDEPOSITACQUISTO.VERIFICA_ACCETTAZIONE", "TIMEDEPOSITACQUISTO.BLOCCA_ESTINZIONE_ANT").associateWith { false }
        Response.ok(mapOf("dordedexInfo" to dordedex, "dordedexAcquisto" to dordedex, "parametri" to flags + mapOf(
            "TIMEDEPOSIT.PIANOCEDOLE" to true, "TIMEDEPOSITINFO_STAMPADETTAGLIO" to true,
            "DEFAULT.TIMEDEPOSITACQUISTO_SALDO_DISPONIBILE" to true, "DEFAULT.TIMEDEPOSITINFO_STAMPAELENCO" to true,
            "TIMEDEPOSITINFO_STAMPAPIANOCEDOLARE" to true, "TIMEDEPOSITIACQUISTO.CHECK_VINCOLO" to true,
            "TIMEDEPOSITACQUISTO.ELABORAZIONE_ORA_INIZIALE" to "08:00", "TIMEDEPOSITACQUISTO.ELABORAZIONE_ORA_FINALE" to "20:00",
            "TIMEDEPOSITIACQUISTO.BLOCCO_ORA_INIZIALE" to "00:00", "TIMEDEPOSITIACQUISTO.BLOCCO_ORA_FINALE" to "00:00",
            "FUNZIONE_APERTURA" to "TIMEDEPOSITIACQUISTO", "FUNZIONE_ESTINZIONE" to "TIMEDEPOSITIACQUISTO_ANNULLO",
            "TIMEDEPOSITINFO_STATI_FILTRO" to "IN_CORSO,INVIATO,REVOCATO",
            "DEFAULT.TIMEDEPOSITINFO.DATA_INIZIALE_DECORRENZA" to "01/01/2020", "DEFAULT.TIMEDEPOSITINFO.DATA_FINALE_DECORRENZA" to "31/12/2030",
            "DEFAULT.TIMEDEPOSITINFO.DATA_INIZIALE_SCADENZA" to "01/01/2020", "DEFAULT.TIMEDEPOSITINFO.DATA_FINALE_SCADENZA" to "31/12/2035"
        )))
    }

    get("$base/listini") { Response.ok(LISTINI.map { it.toMap(store.today()) }) }

    post("$base/simula/apertura") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val listino = LISTINI.firstOrNull { it.codice == body["listino"] } ?: return@post refuse("TD_LISTINO_NON_VALIDO", "Listino non valido")
        val account = user.account(accountNumber(body["contoValrenex"])) ?: return@post refuse("TD_RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val amount = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (amount < MINIMO || amount > MASSIMO) return@post refuse("TD_IMPORTO_NON_VALIDO", "Importo tra $MINIMO e $MASSIMO")
        if (Math.abs(amount / MULTIPLO - Math.rint(amount / MULTIPLO)) > 1e-9) return@post refuse("TD_IMPORTO_NON_MULTIPLO", "Importo multiplo di $MULTIPLO")
        if (amount > account.available()) return@post refuse("TD_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        val start = store.today()
        val end = start.plusMonths(listino.mesi.toLong())
        val gross = interest(amount, listino.tasso, start, end)
        val tax = roundCents(gross * RITENUTA / 100)
        body.putAll(mapOf(
            "dataDecorrenza" to start.toString(), "dataScadenza" to end.toString(), "durata" to listino.mesi,
            "tassoOperazione" to listino.tasso, "interessi" to roundCents(gross - tax), "ritenutaFiscale" to tax,
            "tipoInteressi" to "POSTICIPATI", "commissione" to 0.0, "tipoCommissioni" to "FISSA",
            "tassoPenale" to listino.tassoPenale, "tipoPenale" to "TASSO", "descrizioneProdotto" to "Time deposit ${listino.mesi} mesi",
            "importoMinimo" to MINIMO, "importoMassimo" to MASSIMO, "importoMultiplo" to MULTIPLO,
            "importoScadenza" to roundCents(amount + gross - tax), "statoDisposizione" to "NON_AUTORIZZATO", "isRevocabile" to false
        ))
        body.remove("id")
        store.dispositions.keep(user, "TIMEDEPOSITIACQUISTO", "timeDeposit", body) {
            if (amount > account.available()) return@keep refuse("TD_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -amount, "TIMEDEPOSIT", "Apertura time deposit ${listino.mesi} mesi", "TD")
            body["numeroOperazione"] = body["id"]
            body["statoDisposizione"] = "INVIATO"
            body["statoApertura"] = "ELABORATO"
            body["statoOperazione"] = "IN_CORSO"
            body["isRevocabile"] = true
            body["esecuzione"] = store.today().toString()
            store.deposits.add(0, (body + ("utente" to user)).toMutableMap())
            null
        }
        Response.ok(body)
    }

    get("$base/simula/estinzione") { req ->
        val user = req.session!!.user
        val deposit = find(user, req.query("contoValrenex")?.toLongOrNull(), req.query("numeroOperazione")?.toLongOrNull())
            ?.takeIf { it["statoOperazione"] == "IN_CORSO" }
            ?: return@get refuse("TD_NON_REVOCABILE", "Time deposit non trovato o non in corso")
        val amount = (deposit["importo"] as Number).toDouble()
        val end = OffsetDateTime.parse(deposit["dataScadenza"] as String)
        val penalty = interest(amount, (deposit["tassoPenale"] as Number).toDouble(), store.today(), end)
        val revoca = (view(deposit) - "id" + ("penale" to penalty)).toMutableMap()
        val id = store.dispositions.keep(user, "TIMEDEPOSITIACQUISTO_ANNULLO", "timeDeposit", revoca) {
            if (deposit["statoOperazione"] != "IN_CORSO") return@keep refuse("TD_NON_REVOCABILE", "Time deposit non in corso")
            val account = user.account(accountNumber(deposit["contoValrenex"]))!!
            store.book(account, roundCents(amount - penalty), "TIMEDEPOSIT", "Estinzione anticipata time deposit", "TD")
            deposit.putAll(mapOf("statoOperazione" to "ESTINTO", "statoDisposizione" to "REVOCATO", "isRevocabile" to false,
                "penale" to penalty, "dataEstenzione" to store.today().toString()))
            null
        }
        Response.ok(mapOf("id" to mapOf("codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente,
            "codiceDisposizione" to "$id"), "statoDisposizione" to "NON_AUTORIZZATO", "customData" to "$penalty"))
    }

    get("$base/lista") { req ->
        val user = req.session!!.user
        val conto = req.query("codiceRapporto")?.toLongOrNull()
        val stato = req.query("stato").orEmpty()
        Response.ok(store.deposits.filter {
            it["utente"] === user && accountNumber(it["contoValrenex"]) == conto && (stato.isEmpty() || it["statoOperazione"] == stato)
        }.map(::view))
    }

    get("$base/dettaglio") { req ->
        find(req.session!!.user, req.query("codiceRapporto")?.toLongOrNull(), req.query("numeroOperazione")?.toLongOrNull())
            ?.let { Response.ok(view(it)) } ?: Response.error(404, "TD_NON_TROVATO", "Time deposit non trovato")
    }

    get("$base/pianocedole") { req ->
        val deposit = find(req.session!!.user, req.query("codiceRapporto")?.toLongOrNull(), req.query("numeroOperazione")?.toLongOrNull())
            ?: return@get Response.error(404, "TD_NON_TROVATO", "Time deposit non trovato")
        Response.ok(listOf(mapOf("interessiNetti" to deposit["interessi"], "ritenutaFiscale" to deposit["ritenutaFiscale"],
            "dataScadenza" to deposit["dataScadenza"], "tassoCedola" to deposit["tassoOperazione"],
            "statoCedola" to if (deposit["statoOperazione"] == "IN_CORSO") "DA_PAGARE" else "ANNULLATA")))
    }
}
