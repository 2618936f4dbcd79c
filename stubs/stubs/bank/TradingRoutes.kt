/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * securities trading (BelvarixApi, and MobileApi's order parameters, security card and orders list).
 * The securities, their quotations, lots and the fee schedule come from trading-data.json next to the
 * bank's data file; holdings are the `titoli` of the user's dossiers (DT) in the bank's data.
 * POST .../belvarix/controllo checks an order (market, lots, limit and stop prices, the quantity held for
 * a sale, the settlement account's balance for a purchase), prices it with its fee and keeps it pending
 * under the TRADING function; its authorisation (DispositionRoutes) executes it: a market order, or a
 * limit order the last price reaches, is filled at the last price, the account is debited or credited and
 * the holding changes; any other order stays open (INSERITO). POST .../controllorevoca accepts the
 * revocation of an open order, which its TRADING_ANNULLO authorisation carries out.
 * A sale realises (price - average cost) x quantity / divisor: a gain, net of the losses of the last four
 * years still available, bears a 26% withholding that is debited; a loss is set aside until its fourth year
 * after (TitoliPositionApi's posizioneTitoli/anni and /mese list them).
 * GET .../posizioneGlobale/investimenti values the dossiers' holdings at their last prices beside the current
 * accounts' liquidity (and the asset management mandates of GpmRoutes), grouped into the asset classes' cards; .../titolievidenza lists the largest holdings;
 * .../investimenti/{codiceRapporto} values one dossier's securities and their classes.
 * GET .../posizioneGlobale/stampatipizzata: that position as a one-page PDF (pdfOf): total, sections, classes' cards.
 */
package stubs.bank

import com.squareup.moshi.Moshi
import java.io.File
import java.time.OffsetDateTime
import java.util.WeakHashMap

/** The trading routes' seed (securities master, fees, trading parameters), next to the bank's data file. */
@Suppress("UNCHECKED_CAST")
internal val tradingSeed: Map<String, Any?> by lazy {
    val file = File(File(System.getProperty("bank.data", BankStore.DEFAULT_DATA_FILE)).parentFile, "trading-data.json")
        .takeIf { it.exists() } ?: File(File(BankStore.DEFAULT_DATA_FILE).parentFile, "trading-data.json")
    Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText()) as Map<String, Any?>
}

@Suppress("UNCHECKED_CAST")
internal val securities: List<Map<String, Any?>> get() = tradingSeed["titoli"] as List<Map<String, Any?>>

internal fun num(value: Any?): Double? = (value as? Number)?.toDouble() ?: (value as? String)?.toDoubleOrNull()

internal fun Map<String, Any?>.d(key: String): Double = num(get(key)) ?: 0.0

/** The orders of each user, newest first. */
private val orderBooks = WeakHashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()

private fun BankStore.User.orders(): MutableList<MutableMap<String, Any?>> =
    synchronized(orderBooks) { orderBooks.getOrPut(this) { ArrayList() } }

/** The realised gains and losses of each user, in the order they were made. */
private val fiscalBooks = WeakHashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()

private fun BankStore.User.fiscal(): MutableList<MutableMap<String, Any?>> =
    synchronized(fiscalBooks) { fiscalBooks.getOrPut(this) { ArrayList() } }

private const val WITHHOLDING_RATE = 0.26

/** Records the result [gain] of a sale; returns the withholding due on it. */
private fun BankStore.realise(user: BankStore.User, titolo: String, gain: Double): Double {
    val now = today()
    val year = now.year
    val book = user.fiscal()
    val movement = mutableMapOf<String, Any?>("anno" to year, "dataInserimento" to now.toString(), "dataValuta" to now.toString(),
        "numeroInserimento" to dispositions.nextId(), "nomeTitolo" to titolo, "segnoImporto" to if (gain < 0) "-" else "+",
        "importo" to roundCents(Math.abs(gain)))
    var tax = 0.0
    if (gain < 0) {
        movement["residuo"] = roundCents(-gain)
        movement["creditoImpostaDisponibile"] = roundCents(-gain * WITHHOLDING_RATE)
        movement["ritenutaVersata"] = 0.0
    } else {
        var taxable = gain
        for (loss in book.filter { (it["residuo"] as? Double ?: 0.0) > 0 && (it["anno"] as Int) >= year - 4 }) {
            val used = minOf(taxable, loss["residuo"] as Double)
            loss["residuo"] = roundCents(loss["residuo"] as Double - used)
            taxable -= used
        }
        tax = roundCents(taxable * WITHHOLDING_RATE)
        movement["ritenutaVersata"] = tax
        movement["creditoImpostaDisponibile"] = 0.0
    }
    book += movement
    return tax
}

/** The fee of a trade of countervalue [cv]: the rate, within the minimum and the maximum. */
@Suppress("UNCHECKED_CAST")
fun tradingFee(cv: Double): Double {
    val fees = tradingSeed["commissioni"] as Map<String, Any?>
    return roundCents((cv * fees.d("percentuale") / 100).coerceIn(fees.d("minimo"), fees.d("massimo")))
}

internal fun security(isin: String?, titolo: Any? = null): Map<String, Any?>? =
    securities.firstOrNull { isin != null && it["codiceIsin"] == isin }
        ?: num(titolo)?.let { t -> securities.firstOrNull { num(it["titolo"]) == t } }

private fun BankStore.User.dossiers() = rapporti.filter { it["categoria"] == "DT" }

private fun BankStore.User.currentAccounts() = rapporti.filter { it["categoria"] == "CC" }

@Suppress("UNCHECKED_CAST")
private fun MutableMap<String, Any?>.holdings(): MutableList<MutableMap<String, Any?>> =
    getOrPut("titoli") { ArrayList<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

private fun MutableMap<String, Any?>.held(isin: String?): Double =
    holdings().firstOrNull { it["codiceIsin"] == isin }?.let { num(it["quantita"]) } ?: 0.0

/** The account an order settles on: the one it names (rapportoCC), else the user's default current account. */
@Suppress("UNCHECKED_CAST")
private fun BankStore.User.settlement(order: Map<String, Any?>): MutableMap<String, Any?>? {
    val conto = num((order["rapportoCC"] as? Map<String, Any?>)?.get("conto"))
    return currentAccounts().firstOrNull { conto != null && num(it["numeroConto"]) == conto }
        ?: currentAccounts().firstOrNull { it["predefinito"] == true } ?: currentAccounts().firstOrNull()
}

private fun saldoRapporto(r: Map<String, Any?>) =
    mapOf("rapporto" to (r - "saldo" - "movimenti" - "titoli" - "prenotate"), "saldo" to r["saldo"])

/** The dossier's value: each holding at its last price (per its divisor). */
private fun dossierValue(dossier: MutableMap<String, Any?>): Double = roundCents(dossier.holdings().sumOf { h ->
    val s = security(h["codiceIsin"] as? String)
    num(h["quantita"])!! * (s?.d("ultimoPrezzo") ?: num(h["prezzo"]) ?: 0.0) / (s?.d("divisore") ?: 1.0)
})

/** Fills [order] at [price]: moves the money and the holding and records the fill. */
private fun BankStore.fill(user: BankStore.User, order: MutableMap<String, Any?>, price: Double) {
    val s = security(order["codiceIsin"] as? String)!!
    val qty = order.d("quantita")
    val divisore = s.d("divisore")
    val cv = roundCents(qty * price / divisore)
    val fee = tradingFee(cv)
    val dossier = user.account(num(order["codiceRapporto"])?.toLong())!!
    val account = user.settlement(order)!!
    val buy = order["segno"] == "A"
    val holdings = dossier.holdings()
    val holding = holdings.firstOrNull { it["codiceIsin"] == s["codiceIsin"] }
    if (buy) {
        book(account, -(cv + fee), "TITOLI", "Acquisto ${s["descrizione"]}", "TITOLI")
        if (holding == null) holdings += mutableMapOf<String, Any?>("codiceIsin" to s["codiceIsin"],
            "descrizione" to s["descrizione"], "quantita" to qty, "prezzo" to price, "divisa" to s["divisa"])
        else {
            val q0 = holding.d("quantita")
            holding["prezzo"] = (q0 * holding.d("prezzo") + qty * price) / (q0 + qty)
            holding["quantita"] = q0 + qty
        }
    } else {
        book(account, cv - fee, "TITOLI", "Vendita ${s["descrizione"]}", "TITOLI")
        val tax = realise(user, s["descrizione"] as String, (price - holding!!.d("prezzo")) * qty / divisore)
        if (tax > 0) book(account, -tax, "TITOLI", "Ritenuta su plusvalenza ${s["descrizione"]}", "TITOLI")
        val left = holding!!.d("quantita") - qty
        if (left <= 0.0) holdings.remove(holding) else holding["quantita"] = left
    }
    dossier.saldo()["saldoContabile"] = dossierValue(dossier)
    dossier.saldo()["saldoDisponibile"] = dossierValue(dossier)
    order.putAll(mapOf("stato" to "ESEGUITO", "fase" to "ESEGUITO", "quantitaEseguita" to qty,
        "prezzoMedioEsecuzione" to price, "controvaloreTotale" to cv, "commissioniTotali" to fee,
        "speseTotali" to 0.0, "revocabile" to false, "dataEsecuzione" to today().toString()))
}

fun Router.tradingRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/belvarix"

    fun refuse(code: String, text: String) = Response.error(422, code, text)

    fun parametri(req: Request): Response {
        val user = req.session!!.user
        return Response.ok(mapOf("parametri" to tradingSeed["parametri"],
            "dordedex" to user.dossiers().map { saldoRapporto(it) },
            "rubriche" to user.currentAccounts().map { saldoRapporto(it) }))
    }
    get("$base/parametri/{codiceFunzione}") { req -> parametri(req) }
    get("$base/parametridossier/{codiceFunzione}") { req -> parametri(req) }

    get("$base/rubriche/{codiceRapporto}/{codiceFunzione}") { req ->
        val user = req.session!!.user
        user.account(req.path("codiceRapporto").toLongOrNull())?.takeIf { it["categoria"] == "DT" }
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Dossier non trovato")
        Response.ok(user.currentAccounts().map { saldoRapporto(it) })
    }

    get("$base/ricercatitoli") { req ->
        val isin = req.query("codiceIsin").orEmpty().trim().uppercase()
        val text = req.query("descrizione").orEmpty().trim().lowercase()
        val group = req.query("raggruppamentoTitolo")?.toIntOrNull() ?: 0
        val market = req.query("mercatoTitolo").orEmpty()
        val closedToo = req.query("flagMercatoChiuso") == "true"
        Response.ok(securities.filter { s ->
            (isin.isEmpty() || (s["codiceIsin"] as String).startsWith(isin)) &&
                (text.isEmpty() || (s["descrizione"] as String).lowercase().contains(text)) &&
                (group == 0 || num(s["raggruppamento"])?.toInt() == group) &&
                (market.isEmpty() || s["mercato"] == market) &&
                (closedToo || s["mercatoAperto"] == true)
        }.map { s ->
            mapOf("titolo" to s["titolo"], "indicativo" to s["indicativo"], "codiceIsin" to s["codiceIsin"],
                "descrizione" to s["descrizione"], "mercatoOrdine" to s["mercato"], "mercatoEsterno" to s["mercato"],
                "titoloTrattabile" to (s["mercatoAperto"] == true), "tipoTitolo" to s["tipoTitolo"], "divisore" to s["divisore"])
        })
    }

    /** OrdineParametri: the security's quotation and lots, the quantity held and the account's balance. */
    fun orderParameters(user: BankStore.User, dossierId: Long?, isin: String, mercato: String?): Response {
        val s = security(isin) ?: return Response.error(404, "TITOLO_NON_TROVATO", "Titolo $isin non trovato")
        val dossier = (dossierId?.let { user.account(it) } ?: user.dossiers().firstOrNull())
            ?.takeIf { it["categoria"] == "DT" } ?: return Response.error(404, "RAPPORTO_NON_TROVATO", "Dossier non trovato")
        val account = user.settlement(emptyMap())!!
        val held = dossier.held(isin)
        val last = s.d("ultimoPrezzo")
        val lots = mapOf("lottoMinimo" to s["lottoMinimo"], "lottoSuccessivo" to s["lottoSuccessivo"], "codiceMercato" to s["mercato"])
        return Response.ok(mapOf(
            "codiceIsin" to isin, "descTitolo" to s["descrizione"], "divisa" to s["divisa"], "mercato" to (mercato?.takeIf { it.isNotEmpty() } ?: s["mercato"]),
            "mercati" to listOf(lots), "mercatiOrdine" to listOf(s["mercato"]), "mercatiSelezione" to false,
            "prezzoLimitato" to true, "sePrezzoLimite" to true, "saldoTitolo" to held,
            "aliasContoCollegato" to account["alias"], "ibanContoCollegato" to account["iban"],
            "saldoConto" to mapOf("divisa" to "EUR", "saldo" to account.available()),
            "quotazioni" to mapOf("ultimoPrezzo" to last, "varPerc" to roundCents((last - s.d("chiusuraPrecedente")) / s.d("chiusuraPrecedente") * 100),
                "codiceTitolo" to s["codiceIsin"], "miglioreDenaro" to last, "miglioreLettera" to last),
            "visualizzaSchedaTitolo" to true, "visualizzaPdfKiid" to (num(s["tipoTitolo"]) == 4.0),
            "indicativoTitolo" to s["indicativo"], "titolo" to s["titolo"], "tipoTitolo" to s["tipoTitolo"], "divisore" to s["divisore"],
            "controvaloreTitoloDivisa" to s["divisa"], "controvaloreTitoloSaldoDivisa" to roundCents(held * last / s.d("divisore")),
            "controvaloreTitoloSaldoEuro" to roundCents(held * last / s.d("divisore")),
            // The order's advanced parameters: the validities (day, until a date) and the price parameters.
            "parametriAvanzati" to mapOf("validita" to listOf("GIO", "VSD"), "validitaDefault" to "GIO",
                "validitaDataScadenzaDefault" to store.today().plusDays(30).toString(),
                "prezzo" to listOf("PREZZO_LIMITE", "PREZZO_MERCATO"), "esecuzione" to listOf("NEG"), "quantita" to listOf("TUTTO_O_NIENTE"))
        ))
    }
    get("$base/parametriTitolo/{codiceRapporto}/{codiceIsin}") { req ->
        orderParameters(req.session!!.user, req.path("codiceRapporto").toLongOrNull(), req.path("codiceIsin"), req.query("mercato"))
    }
    get("{codiceIstituto}/{codiceUtente}/mobile/ordineparametriavanzati/{idSottosezione}/{codiceIsin}") { req ->
        orderParameters(req.session!!.user, null, req.path("codiceIsin"), req.query("mercato"))
    }
    get("{codiceIstituto}/{codiceUtente}/mobile/schedatitolo/{idTitolo}") { req ->
        val s = security(req.path("idTitolo"), req.path("idTitolo"))
            ?: return@get Response.error(404, "TITOLO_NON_TROVATO", "Titolo non trovato")
        Response.ok(mapOf("scheda" to "${s["descrizione"]} (${s["codiceIsin"]}), mercato ${s["mercato"]}, " +
            "lotto minimo ${num(s["lottoMinimo"])?.toLong()}, divisa ${s["divisa"]}"))
    }
    // A security's market data: the last price against the previous close; the day runs from the close to the last price.
    fun quoted(req: Request) = security(req.path("codiceTitolo"))?.takeIf { it["mercato"] == req.path("codiceMercato") }
    val unknown = Response.error(404, "TITOLO_NON_TROVATO", "Titolo non trovato")
    get("{codiceIstituto}/{codiceUtente}/mobile/quotazionetitolo/{codiceTitolo}/{codiceMercato}") { req ->
        val s = quoted(req) ?: return@get unknown
        val last = s.d("ultimoPrezzo")
        val previous = s.d("chiusuraPrecedente")
        Response.ok(mapOf("apertura" to previous, "chiusura" to previous, "varAssoluta" to roundCents(last - previous),
            "valoreMax52Sett" to maxOf(last, previous), "valoreMin52Sett" to minOf(last, previous),
            "denari" to listOf(last), "lettere" to listOf(last)))
    }
    get("{codiceIstituto}/{codiceUtente}/mobile/schedatitolo/{codiceTitolo}/{codiceMercato}") { req ->
        val s = quoted(req) ?: return@get unknown
        val kinds = mapOf(1 to "Azione", 2 to "Obbligazione", 4 to "ETF")
        Response.ok(mapOf("mercato" to s["mercato"], "codice" to s["codiceIsin"], "desc" to s["descrizione"],
            "tipologia" to kinds[num(s["tipoTitolo"])?.toInt()], "codiceIsin" to s["codiceIsin"], "quantitaMin" to s["lottoMinimo"],
            "valoreNominale" to if (s.d("divisore") == 100.0) 100.0 else null))
    }
    get("{codiceIstituto}/{codiceUtente}/mobile/intradaytitolo/{codiceTitolo}/{codiceMercato}") { req ->
        val s = quoted(req) ?: return@get unknown
        val last = s.d("ultimoPrezzo")
        val previous = s.d("chiusuraPrecedente")
        val now = OffsetDateTime.now()
        Response.ok(mapOf("valoreMin" to minOf(last, previous), "valoreMax" to maxOf(last, previous),
            "dati" to listOf(mapOf("data" to now.withHour(9).withMinute(0).toString(), "valore" to previous),
                mapOf("data" to now.toString(), "valore" to last))))
    }
    get("{codiceIstituto}/{codiceUtente}/mobile/storicotitolo/{codiceTitolo}/{codiceMercato}") { req ->
        val s = quoted(req) ?: return@get unknown
        val yesterday = OffsetDateTime.now().minusDays(1)
        val quotes = listOf(yesterday to s.d("chiusuraPrecedente"), OffsetDateTime.now() to s.d("ultimoPrezzo")).map { (day, price) ->
            mapOf("time" to day.toInstant().toEpochMilli(), "data" to day.toString(), "chiusura" to price, "ultimoPrezzo" to price)
        }
        Response.ok(mapOf("dati" to quotes, "totaleQuotazioni" to quotes.size))
    }
    get("$base/stampatipizzata/pdfkiid") { req ->
        val s = security(req.query("isin")) ?: return@get Response.error(404, "TITOLO_NON_TROVATO", "Titolo non trovato")
        Response.ok(pdfOf("KIID ${s["descrizione"]}", listOf("ISIN ${s["codiceIsin"]}", "Mercato ${s["mercato"]}")))
    }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val order = req.bodyMap().toMutableMap()
        val s = security(order["codiceIsin"] as? String, order["titolo"])
            ?: return@post refuse("TOL_TITOLO_NON_VALIDO", "Titolo non trovato")
        val dossier = user.account(num(order["codiceRapporto"])?.toLong())?.takeIf { it["categoria"] == "DT" }
            ?: return@post refuse("TOL_DOSSIER_NON_VALIDO", "Dossier non valido")
        val account = user.settlement(order) ?: return@post refuse("TOL_CONTO_NON_VALIDO", "Conto di regolamento non valido")
        val market = (order["mercatoOrdine"] as? String)?.takeIf { it.isNotEmpty() } ?: s["mercato"] as String
        if (market != s["mercato"]) return@post refuse("TOL_MERCATO_NON_VALIDO", "Mercato non valido per il titolo")
        if (s["mercatoAperto"] != true && order["ordineProssimaGiornata"] != true)
            return@post refuse("TOL_MERCATO_CHIUSO", "Il mercato del titolo è chiuso")
        val buy = when (order["segnoOrdine"]) { "A" -> true; "V" -> false
            else -> return@post refuse("TOL_SEGNO_NON_VALIDO", "Indicare acquisto o vendita") }
        val qty = num(order["quantitaRichiesta"]) ?: 0.0
        val lotMin = s.d("lottoMinimo"); val lotNext = s.d("lottoSuccessivo")
        if (qty <= 0.0 || qty < lotMin || Math.abs((qty - lotMin) / lotNext - Math.rint((qty - lotMin) / lotNext)) > 1e-9)
            return@post refuse("TOL_LOTTO_NON_VALIDO", "La quantità deve essere di almeno ${lotMin.toLong()} e multipla di ${lotNext.toLong()}")
        if (!buy && qty > dossier.held(s["codiceIsin"] as String))
            return@post refuse("TOL_QUANTITA_INSUFFICIENTE", "Quantità superiore a quella in portafoglio")
        val limit = num(order["prezzoLimite"])
        val stop = num(order["prezzoStop"])
        val priceType = order["parametroPrezzo"] as? String ?: if (order["ordineLimitato"] == true) "LIMITATO" else "AL_MEGLIO"
        when (priceType) {
            "LIMITATO" -> if (limit == null || limit <= 0.0) return@post refuse("TOL_PREZZO_LIMITE_NON_VALIDO", "Indicare il prezzo limite")
            "SB", "SL" -> if (stop == null || stop <= 0.0) return@post refuse("TOL_PREZZO_STOP_NON_VALIDO", "Indicare il prezzo di attivazione")
            "SBL", "SLL" -> {
                if (stop == null || stop <= 0.0 || limit == null || limit <= 0.0)
                    return@post refuse("TOL_PREZZO_STOP_NON_VALIDO", "Indicare prezzo di attivazione e prezzo limite")
                if (priceType == "SBL" && limit < stop || priceType == "SLL" && limit > stop)
                    return@post refuse("TOL_PREZZO_LIMITE_NON_VALIDO", "Prezzo limite incoerente con il prezzo di attivazione")
            }
        }
        val price = limit?.takeIf { priceType == "LIMITATO" || priceType == "SBL" || priceType == "SLL" } ?: s.d("ultimoPrezzo")
        val cv = roundCents(qty * price / s.d("divisore"))
        val fee = tradingFee(cv)
        if (buy && cv + fee > account.available())
            return@post refuse("TOL_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente per l'ordine")

        val now = store.today()
        val numero = store.dispositions.nextId()
        val record = mutableMapOf<String, Any?>(
            "idOrdine" to numero.toString(), "numeroOrdine" to numero, "codiceIsin" to s["codiceIsin"], "descTitolo" to s["descrizione"],
            "segno" to order["segnoOrdine"], "quantita" to qty, "mercato" to market, "fase" to "INSERITO", "stato" to "INSERITO",
            "quantitaTrattata" to 0.0, "quantitaEseguita" to 0.0, "parametroPrezzo" to priceType,
            "prezzoLimitato" to (limit != null), "prezzoLimite" to limit, "prezzoStop" to stop, "stopOrder" to (stop != null),
            "condizioneStop" to order["condizioneStop"], "parametroQuantita" to order["parametroQuantita"],
            "parametroTempo" to order["parametroTempo"], "dataScadenza" to (order["dataFinale"] ?: now.toString()),
            "divisa" to s["divisa"], "data" to now.toString(), "revocabile" to true, "titolo" to s["titolo"],
            "indicativoTitolo" to s["indicativo"], "dossier" to dossier["codiceRapportoFormattatoPerTipo"],
            "codiceRapporto" to dossier["id"], "rapportoCC" to mapOf("conto" to account["numeroConto"]), "canaleDiVendita" to "MOBILE")
        order.putAll(mapOf("idOrdine" to numero, "numeroOrdine" to numero, "titolo" to s["titolo"], "indicativoTitolo" to s["indicativo"],
            "mercatoOrdine" to market, "controvalorePresunto" to cv, "saldoContoCorrente" to account.available(),
            "divisa" to s["divisa"], "dataOrdine" to now.toString(), "faseOrdine" to "DA_AUTORIZZARE",
            "adeguatoAppropriato" to true, "conflittoInteressi" to false, "productGovernance" to mapOf("esito" to "G"),
            "visualizzaSpeseVerificaOrdine" to true, "obbligatorioVisionePopupSpese" to false))
        order["id"] = numero
        store.dispositions.keep(user, "TRADING", "ordineTrading", order) {
            // The balance may have moved since the check.
            if (buy && cv + fee > account.available()) return@keep refuse("TOL_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente per l'ordine")
            if (!buy && qty > dossier.held(s["codiceIsin"] as String)) return@keep refuse("TOL_QUANTITA_INSUFFICIENTE", "Quantità superiore a quella in portafoglio")
            user.orders().add(0, record)
            val last = s.d("ultimoPrezzo")
            val marketable = when (priceType) {
                "AL_MEGLIO" -> true
                "LIMITATO" -> if (buy) limit!! >= last else limit!! <= last
                else -> false
            }
            if (marketable) store.fill(user, record, last)
            order["faseOrdine"] = record["stato"]
            null
        }
        Response.ok(order)
    }

    post("$base/controllorevoca") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        val numero = num(body["numeroOrdine"])?.toLong()
        val record = user.orders().firstOrNull { num(it["numeroOrdine"])?.toLong() == numero }
            ?: return@post refuse("TOL_ORDINE_NON_TROVATO", "Ordine non trovato")
        if (record["revocabile"] != true) return@post refuse("TOL_ORDINE_NON_REVOCABILE", "L'ordine non è revocabile")
        val answer = mutableMapOf<String, Any?>("id" to numero, "idOrdine" to numero, "numeroOrdine" to numero,
            "codiceIsin" to record["codiceIsin"], "titolo" to record["titolo"], "segnoOrdine" to record["segno"],
            "quantitaRichiesta" to record["quantita"], "faseOrdine" to "REVOCA_DA_AUTORIZZARE")
        store.dispositions.keep(user, "TRADING_ANNULLO", "ordineTrading", answer) {
            if (record["revocabile"] != true) return@keep refuse("TOL_ORDINE_NON_REVOCABILE", "L'ordine non è revocabile")
            record["stato"] = "REVOCATO"; record["fase"] = "REVOCATO"; record["revocabile"] = false
            answer["faseOrdine"] = "REVOCATO"
            null
        }
        Response.ok(answer)
    }

    // The same revocation authorised with the credential (operazionetipizzataAutenticata, disposizione.revocaOrdine).
    store.dispositions.operations["revocaOrdine"] = { req, op ->
        val pending = num(op["numeroOrdine"])?.toLong()?.let { store.dispositions.take(req.session!!.user, it) }
            ?.takeIf { it.funzione == "TRADING_ANNULLO" }
        if (pending == null) refuse("TOL_ORDINE_NON_REVOCABILE", "L'ordine non è revocabile")
        else synchronized(store) { pending.apply() }
            ?: Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("revocaOrdine" to pending.disposizione)))
    }

    // ---- the financial news (MobileApi.getRicercaNews), dated back from today by their giorniFa ----
    get("{codiceIstituto}/{codiceUtente}/mobile/news") { req ->
        val text = req.query("testo").orEmpty().trim()
        val from = req.query("dataInizio")?.let { OffsetDateTime.parse(it) }
        val to = req.query("dataFine")?.let { OffsetDateTime.parse(it) }
        val now = OffsetDateTime.now()
        @Suppress("UNCHECKED_CAST")
        val found = (tradingSeed["news"] as List<Map<String, Any?>>).map { n ->
            (n - "giorniFa") + ("data" to now.minusDays(num(n["giorniFa"])!!.toLong()).withNano(0).toString())
        }.filter { n ->
            val day = OffsetDateTime.parse(n["data"] as String)
            (text.isEmpty() || listOf(n["oggetto"], n["testo"]).any { (it as String).contains(text, ignoreCase = true) }) &&
                (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
        }.sortedByDescending { it["data"] as String }
        val size = req.query("dimensionePagina")?.toIntOrNull()?.takeIf { it > 0 } ?: found.size.coerceAtLeast(1)
        val page = req.query("numeroPagina")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        Response.ok(mapOf("totaleNews" to found.size, "news" to found.drop((page - 1) * size).take(size)))
    }

    /** The fills of a security in a dossier between two dates. */
    get("$base/operazioni") { req ->
        val user = req.session!!.user
        val dossier = user.account(req.query("codiceRapporto")?.toLongOrNull())
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Dossier non trovato")
        val from = req.query("dataInizio")?.let { OffsetDateTime.parse(it) }
        val to = req.query("dataFine")?.let { OffsetDateTime.parse(it) }
        val titolo = num(req.query("titolo"))
        val s = security(null, titolo)
        val fills = user.orders().filter { o ->
            o["stato"] == "ESEGUITO" && num(o["codiceRapporto"]) == num(dossier["id"]) && (titolo == null || num(o["titolo"]) == titolo) &&
                OffsetDateTime.parse(o["dataEsecuzione"] as String).let { d -> (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)) }
        }
        Response.ok(mapOf("rapportoFormattato" to dossier["codiceRapportoFormattatoPerTipo"], "codiceIsin" to s?.get("codiceIsin"),
            "descrizioneTitolo" to s?.get("descrizione"),
            "operazionis" to fills.map { o -> mapOf("numeroOrdine" to o["numeroOrdine"], "codiceIsin" to o["codiceIsin"],
                "descrizioneTitolo" to o["descTitolo"], "segnoOrdine" to o["segno"], "quantitaEseguita" to o["quantitaEseguita"],
                "mercatoOrdine" to o["mercato"], "prezzoEsecuzione" to o["prezzoMedioEsecuzione"], "controvaloreTotale" to o["controvaloreTotale"],
                "speseTotali" to o["speseTotali"], "commissioniTotali" to o["commissioniTotali"], "statoOperazione" to o["stato"],
                "canaleDiVendita" to o["canaleDiVendita"], "dataEsecuzione" to o["dataEsecuzione"], "dataContabile" to o["dataEsecuzione"],
                "dataValuta" to o["dataEsecuzione"]) }))
    }

    /** The orders of a dossier (DossierOrdini), newest first, within the dates when given. */
    get("{codiceIstituto}/{codiceUtente}/mobile/ordini/{contoId}") { req ->
        val user = req.session!!.user
        val dossier = user.account(req.path("contoId").toLongOrNull())?.takeIf { it["categoria"] == "DT" }
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Dossier non trovato")
        val from = req.query("dataInizio")?.let { OffsetDateTime.parse(it) }
        val to = req.query("dataFine")?.let { OffsetDateTime.parse(it) }
        val orders = user.orders().filter { o -> num(o["codiceRapporto"]) == num(dossier["id"]) &&
            OffsetDateTime.parse(o["data"] as String).let { d -> (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)) } }
        Response.ok(mapOf("lista" to listOf(mapOf("codice" to dossier["id"].toString(), "descrizione" to dossier["alias"],
            "rapporto" to dossier["codiceRapportoFormattatoPerTipo"], "listaOrdini" to orders))))
    }

    // ---- the investments' position (PosizioneGlobaleApi) ----
    /** A holding as an asset row: value at the last price, gain or loss on the average cost, its share of [total]. */
    fun asset(h: Map<String, Any?>, total: Double): Map<String, Any?> {
        val s = security(h["codiceIsin"] as? String)
        val qty = num(h["quantita"]) ?: 0.0
        val div = s?.d("divisore") ?: 1.0
        val last = s?.d("ultimoPrezzo") ?: num(h["prezzo"]) ?: 0.0
        val cv = roundCents(qty * last / div)
        return mapOf("descrizione" to (s?.get("descrizione") ?: h["descrizione"]), "isin" to h["codiceIsin"], "idTitolo" to s?.get("titolo"),
            "controvalore" to cv, "plusMinus" to roundCents((last - (num(h["prezzo"]) ?: last)) * qty / div),
            "raggruppamento" to s?.get("raggruppamento"), "perc" to if (total > 0) roundCents(cv / total * 100) else 0.0,
            "varPerc" to s?.let { roundCents((it.d("ultimoPrezzo") - it.d("chiusuraPrecedente")) / it.d("chiusuraPrecedente") * 100) },
            "mercatoEsterno" to s?.get("mercato"), "mercatoOrdine" to s?.get("mercato"), "quantita" to qty, "prezzo" to last,
            "titoloTrattabile" to (s?.get("mercatoAperto") == true))
    }

    /** Liquidity (the current accounts), the dossiers' securities at their last prices, and the asset classes' cards. */
    fun position(user: BankStore.User): Map<String, Any?> {
        val accounts = user.currentAccounts()
        val liquidity = roundCents(accounts.sumOf { num(it.saldo()["saldoContabile"]) ?: 0.0 })
        val dossiers = user.dossiers()
        val funds = roundCents(dossiers.sumOf { dossierValue(it) })
        val rows = dossiers.flatMap { d -> d.holdings().map { asset(it, funds) } }
        val groups = rows.groupBy { it["raggruppamento"] }
        val managed = managedEstate(user, store.today().toLocalDate())
        val gpm = num(managed?.get("saldoTotale")) ?: 0.0
        return user.withInsurances(mapOf("saldoTotale" to roundCents(liquidity + funds + gpm), "patrimonioComplessivo" to roundCents(liquidity + funds + gpm),
            "patrimonioGestito" to managed,
            "liquidita" to mapOf("saldoTotale" to liquidity, "dordedex" to accounts.map { a ->
                mapOf("saldo" to a.saldo()["saldoDisponibile"], "divisa" to a["divisa"], "codiceRapporto" to a["id"],
                    "codiceRapportoFormattatoPerTipo" to a["codiceRapportoFormattatoPerTipo"],
                    "saldoContabile" to a.saldo()["saldoContabile"], "descrizione" to a["alias"]) }),
            "titoliFondi" to mapOf("saldoTotale" to funds, "plusMinusTotale" to roundCents(rows.sumOf { it["plusMinus"] as Double }),
                "dettagli" to dossiers.map { d -> mapOf("saldoDisponibile" to dossierValue(d), "saldoContabile" to dossierValue(d),
                    "divisa" to d["divisa"], "codiceRapporto" to d["id"], "codiceRapportoFormattatoPerTipo" to d["codiceRapportoFormattatoPerTipo"],
                    "descrizione" to d["alias"], "plusMinus" to roundCents(d.holdings().sumOf { asset(it, funds)["plusMinus"] as Double })) }),
            "card" to groups.map { (grouping, list) ->
                val cv = roundCents(list.sumOf { it["controvalore"] as Double })
                mapOf("raggruppamento" to grouping, "controvalore" to cv, "plusMinus" to roundCents(list.sumOf { it["plusMinus"] as Double }),
                    "perc" to if (funds > 0) roundCents(cv / funds * 100) else 0.0) },
            "titoli" to listOf(mapOf("titoli" to dossiers.map { d ->
                mapOf("descrizione" to d["alias"], "rapporto" to d["codiceRapportoFormattatoPerTipo"], "idrapporto" to d["id"],
                    "controvaloretotale" to dossierValue(d), "listaTitoli" to d.holdings().map { asset(it, funds) }) }))))
    }

    get("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti") { req -> Response.ok(position(req.session!!.user)) }

    /** The position's PDF (StampaResponse): its total, each section's balance and rows, the asset classes' cards. */
    get("{codiceIstituto}/{codiceUtente}/posizioneGlobale/stampatipizzata") { req ->
        val user = req.session!!.user
        val p = position(user)
        fun eur(v: Any?) = String.format(java.util.Locale.ITALY, "%,.2f EUR", num(v) ?: 0.0)
        fun section(key: String, title: String) = (p[key] as? Map<*, *>)?.let { s ->
            listOf("$title: ${eur(s["saldoTotale"])}") + ((s["dettagli"] ?: s["dordedex"]) as? List<*>).orEmpty().map { r ->
                r as Map<*, *>; "    ${r["descrizione"]} ${r["codiceRapportoFormattatoPerTipo"] ?: ""}: ${eur(r["saldoContabile"] ?: r["saldoTotale"] ?: r["controvalore"])}" }
        }.orEmpty()
        val lines = listOf("${user.data["nome"]} ${user.data["cognome"]}", "Patrimonio complessivo: ${eur(p["patrimonioComplessivo"])}", "") +
            section("liquidita", "Liquidità") + section("titoliFondi", "Risparmio amministrato e fondi") +
            section("patrimonioGestito", "Gestioni patrimoniali") + section("assicurazioni", "Assicurazioni") +
            (p["card"] as List<*>).map { c -> c as Map<*, *>; "Classe ${c["raggruppamento"]}: ${eur(c["controvalore"])} (${c["perc"]}%)" }
        Response.ok(pdfOf("Posizione globale", lines))
    }

    /** The user's holdings of largest value, at most five (TitoloEvidenza). */
    get("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/titolievidenza") { req ->
        val user = req.session!!.user
        Response.ok(user.dossiers().flatMap { d -> d.holdings().map { h -> asset(h, 0.0) + ("rapporto" to d["codiceRapportoFormattatoPerTipo"]) } }
            .sortedByDescending { it["controvalore"] as Double }.take(5).map { a ->
                mapOf("descrizione" to a["descrizione"], "controvalore" to a["controvalore"], "varPerc" to a["varPerc"],
                    "raggruppamento" to a["raggruppamento"], "codiceIsin" to a["isin"], "mercatoEsterno" to a["mercatoEsterno"],
                    "rapporto" to a["rapporto"], "titoloTrattabile" to a["titoloTrattabile"]) })
    }

    /**
     * The investments of one dossier (RisparmioAmministratoFondi): its securities' classes (value, gain or loss,
     * share of the dossier) and its securities at their last prices.
     */
    get("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/{codiceRapporto}") { req ->
        val user = req.session!!.user
        val dossier = user.dossiers().firstOrNull { num(it["id"])?.toLong() == req.path("codiceRapporto").toLongOrNull() }
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Dossier non trovato")
        val total = dossierValue(dossier)
        val rows = dossier.holdings().map { asset(it, total) }
        val classNames = mapOf(1 to "Azioni", 2 to "Obbligazioni e titoli di Stato", 3 to "Fondi ed ETF", 4 to "Certificati")
        Response.ok(mapOf(
            "asset" to rows.groupBy { num(it["raggruppamento"])?.toInt() }.map { (grouping, list) ->
                val cv = roundCents(list.sumOf { it["controvalore"] as Double })
                mapOf("descrizione" to (classNames[grouping] ?: "Altro"), "raggruppamento" to grouping, "controvalore" to cv,
                    "plusMinus" to roundCents(list.sumOf { it["plusMinus"] as Double }),
                    "perc" to if (total > 0) roundCents(cv / total * 100) else 0.0, "titoloTrattabile" to true)
            },
            "titoli" to listOf(mapOf("descrizione" to dossier["alias"], "rapporto" to dossier["codiceRapportoFormattatoPerTipo"],
                "idrapporto" to dossier["id"], "controvaloretotale" to total, "listaTitoli" to rows))))
    }

    /**
     * The coupons and redemptions falling due in a dossier (or in every dossier) from today to dataFine
     * (three months on when not given): each bond held, its coupons stepping back from maturity every
     * mesiCedola months; the net is quantity x rate / 100 x months / 12, less the 12.5% withholding of
     * government bonds; at maturity the quantity is paid back (DossierTitoliScadenza).
     */
    get("$base/titoliscadenza") { req ->
        val user = req.session!!.user
        val from = store.today().toLocalDate()
        val to = req.query("dataFine")?.let { OffsetDateTime.parse(it).toLocalDate() } ?: from.plusMonths(3)
        val only = req.query("codiceRapporto")?.toLongOrNull()
        val dossiers = user.dossiers().filter { only == null || num(it["id"])?.toLong() == only }
        Response.ok(mapOf("lista" to dossiers.map { d ->
            val events = d.holdings().flatMap { h ->
                val s = security(h["codiceIsin"] as String?) ?: return@flatMap emptyList()
                val maturity = (s["dataScadenza"] as? String)?.let { java.time.LocalDate.parse(it) } ?: return@flatMap emptyList()
                val months = s.d("mesiCedola").toInt()
                val qty = h.d("quantita")
                fun event(date: java.time.LocalDate, causale: String, natura: String, net: Double) = mapOf(
                    "dataEvento" to date.atStartOfDay(java.time.ZoneId.systemDefault()).toOffsetDateTime().toString(),
                    "titolo" to s["titolo"], "indicativoTitolo" to s["indicativo"], "codiceIsin" to s["codiceIsin"],
                    "descrizioneTitolo" to s["descrizione"], "tassoLordo" to s["tassoCedola"], "quantita" to qty,
                    "causale" to causale, "importoNetto" to roundCents(net), "naturaFlusso" to natura, "diviso" to s["divisa"],
                    "codiceRapporto" to num(d["id"])?.toLong())
                val coupon = qty * s.d("tassoCedola") / 100 * months / 12 * (1 - 0.125)
                generateSequence(maturity) { it.minusMonths(months.toLong()) }.takeWhile { !it.isBefore(from) }
                    .filter { !it.isAfter(to) }.flatMap { date ->
                        listOfNotNull(event(date, "Stacco cedola", "CEDOLA", coupon),
                            if (date == maturity) event(date, "Rimborso a scadenza", "RIMBORSO", qty) else null)
                    }.toList()
            }.sortedBy { it["dataEvento"] as String }
            mapOf("descrizione" to d["codiceRapportoFormattatoPerTipo"], "rapporto" to num(d["id"])?.toLong()?.toString(), "listaTitoli" to events)
        }))
    }

    // ---- the securities fiscal position (TitoliPositionApi) ----
    fun holder(user: BankStore.User) = "${user.data["nome"]} ${user.data["cognome"]}".uppercase()

    fun movements(req: Request): List<Map<String, Any?>> {
        val anno = req.query("anno")?.toIntOrNull()
        val mese = req.query("mese")?.toIntOrNull()
        return req.session!!.user.fiscal().filter { m ->
            (anno == null || m["anno"] == anno) && (mese == null || OffsetDateTime.parse(m["dataValuta"] as String).monthValue == mese)
        }.map { it - "residuo" - "anno" }
    }

    get("{codiceIstituto}/{codiceUtente}/posizioneTitoli/anni") { req ->
        val user = req.session!!.user
        val years = user.fiscal().groupBy { it["anno"] as Int }.toSortedMap(reverseOrder())
        Response.ok(mapOf("codiceFiscale" to user.data["codiceFiscale"], "intestatario" to holder(user),
            "anni" to years.map { (anno, list) ->
                val total = roundCents(list.sumOf { (if (it["segnoImporto"] == "-") -1 else 1) * (it["importo"] as Double) })
                val setAside = roundCents(list.sumOf { it["residuo"] as? Double ?: 0.0 })
                mapOf("anno" to anno, "annoScadenza" to anno + 4, "esito" to if (total < 0) "MINUSVALENZA" else "PLUSVALENZA",
                    "importoTotaleAnno" to total, "minusvalenzeAccantonate" to setAside,
                    "creditiImposta" to roundCents(setAside * WITHHOLDING_RATE),
                    "minusvalenzeImportate" to 0.0, "minusvalenzeCertificate" to 0.0)
            }))
    }
    get("{codiceIstituto}/{codiceUtente}/posizioneTitoli/mese") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("codiceFiscale" to user.data["codiceFiscale"], "intestatario" to holder(user),
            "anno" to req.query("anno")?.toIntOrNull(), "movimenti" to movements(req)))
    }
    get("{codiceIstituto}/{codiceUtente}/posizioneTitoli/mese/stampatipizzata") { req ->
        Response.ok(pdfOf("Posizione fiscale titoli ${req.query("anno").orEmpty()}", movements(req).map {
            "${(it["dataValuta"] as String).take(10)} ${it["nomeTitolo"]} ${it["segnoImporto"]}${it["importo"]} ritenuta ${it["ritenutaVersata"]}"
        }))
    }
}

// ---- the watchlists (MobileApi's watchlist calls): kept per user, seeded with trading-data.json's "watchlist" ----

/** The watchlists of each user: codice, nome, tipo and the securities (isin and market) they follow. */
private val watchlistBooks = WeakHashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()

@Suppress("UNCHECKED_CAST")
private fun BankStore.User.watchlists(): MutableList<MutableMap<String, Any?>> = synchronized(watchlistBooks) {
    watchlistBooks.getOrPut(this) {
        (tradingSeed["watchlist"] as? List<Map<String, Any?>>).orEmpty().mapIndexedTo(ArrayList()) { i, w ->
            mutableMapOf("codice" to "W${i + 1}", "nome" to w["nome"], "tipo" to "Statica",
                "items" to (w["items"] as List<Map<String, Any?>>).mapTo(ArrayList()) { it.toMutableMap() })
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun MutableMap<String, Any?>.items() = get("items") as MutableList<MutableMap<String, Any?>>

/** WatchlistQuotazioni: each followed security at its last price, its change on the previous close. */
private fun quotesOf(w: MutableMap<String, Any?>): Map<String, Any?> {
    val quotes = w.items().mapNotNull { item ->
        val s = security(item["codice"] as? String) ?: return@mapNotNull null
        val last = s.d("ultimoPrezzo")
        val previous = s.d("chiusuraPrecedente")
        val change = if (previous != 0.0) roundCents((last - previous) / previous * 100) else 0.0
        mapOf("codice" to s["codiceIsin"], "codiceMercato" to (item["mercato"] ?: s["mercato"]), "desc" to s["descrizione"],
            "trend" to change.compareTo(0.0), "varPerc" to change, "ultimoPrezzo" to last, "chiusura" to previous,
            "codiceIsin" to s["codiceIsin"])
    }
    return mapOf("codiceWatchlist" to w["codice"], "nomeWatchlist" to w["nome"], "tipoWatchlist" to w["tipo"],
        "quotazioni" to quotes, "totaleQuotazioni" to quotes.size)
}

fun Router.watchlistRoutes() {
    val base = "{codiceIstituto}/{codiceUtente}/mobile/watchlist"
    fun summary(user: BankStore.User) = user.watchlists().map { mapOf("codice" to it["codice"], "nome" to it["nome"], "tipo" to it["tipo"]) }
    fun find(req: Request) = req.session!!.user.watchlists().firstOrNull { it["codice"] == req.path("codice") }
    fun notFound() = Response.error(404, "WATCHLIST_NON_TROVATA", "Watchlist non trovata")
    fun named(req: Request): String? = (req.bodyMap()["nome"] as? String)?.trim()?.takeIf { it.isNotEmpty() }

    get(base) { req -> Response.ok(summary(req.session!!.user)) }
    get("$base/{codice}") { req -> find(req)?.let { Response.ok(quotesOf(it)) } ?: notFound() }
    put("$base/{codice}") { req ->
        val w = find(req) ?: return@put notFound()
        w["nome"] = named(req) ?: return@put Response.error(422, "NOME_OBBLIGATORIO", "Indica il nome della watchlist")
        Response.ok(quotesOf(w))
    }
    delete("$base/{codice}") { req ->
        val w = find(req) ?: return@delete notFound()
        req.session!!.user.watchlists().remove(w)
        Response.ok(summary(req.session.user))
    }
    post("$base/{codice}/titoli/{codiceTitolo}/{codiceMercato}") { req ->
        val w = find(req) ?: return@post notFound()
        val s = security(req.path("codiceTitolo")) ?: return@post Response.error(404, "TITOLO_NON_TROVATO", "Titolo non trovato")
        if (w["tipo"] != "Statica") return@post Response.error(422, "WATCHLIST_DINAMICA", "La watchlist non accetta titoli")
        if (w.items().any { it["codice"] == s["codiceIsin"] })
            return@post Response.error(422, "TITOLO_PRESENTE", "Il titolo è già nella watchlist")
        w.items() += mutableMapOf<String, Any?>("codice" to s["codiceIsin"], "mercato" to req.path("codiceMercato"))
        Response.ok(quotesOf(w))
    }
    delete("$base/{codice}/titoli/{codiceTitolo}/{codiceMercato}") { req ->
        val w = find(req) ?: return@delete notFound()
        if (!w.items().removeIf { it["codice"] == req.path("codiceTitolo") })
            return@delete Response.error(404, "TITOLO_NON_TROVATO", "Il titolo non è nella watchlist")
        Response.ok(quotesOf(w))
    }
}
