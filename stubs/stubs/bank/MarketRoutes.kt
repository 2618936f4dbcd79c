/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * market data of MobileApi (BelvarixMobileDataSource's calls) beside the securities' (TradingRoutes), from the
 * seed in trading-data.json.
 * - Indices: each index is a basket of the seed's securities (quantities in `paniere`); its last value is its
 *   previous close times the basket's value at the securities' last prices over its value at their previous
 *   closes, its change the difference. The day runs from the previous close to the last value; the history of
 *   the range asked holds the previous close (yesterday) and the last value (today).
 * - Exchange rates: a rate's last value and its previous close (seeded), its change; the fixing of the day is
 *   the previous close, the previous fixing the one before.
 * - A security's order book: five bids below and five asks above its last price, a tick apart (0.01 up to 10,
 *   0.05 above), each level's quantity some lots of the security, more the nearer the price.
 */
package stubs.bank

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId

@Suppress("UNCHECKED_CAST")
private fun seedList(key: String): List<Map<String, Any?>> = (tradingSeed[key] as? List<Map<String, Any?>>).orEmpty()

/** A quoted thing's last value and previous close. */
private class Quote(val last: Double, val previous: Double) {
    val change: Double get() = if (previous != 0.0) roundCents((last - previous) / previous * 100) else 0.0
    val low: Double get() = minOf(last, previous)
    val high: Double get() = maxOf(last, previous)
}

@Suppress("UNCHECKED_CAST")
private fun indexQuote(index: Map<String, Any?>): Quote {
    val basket = index["paniere"] as List<Map<String, Any?>>
    var now = 0.0
    var before = 0.0
    for (part in basket) {
        val s = security(part["isin"] as String) ?: continue
        now += part.d("quantita") * s.d("ultimoPrezzo")
        before += part.d("quantita") * s.d("chiusuraPrecedente")
    }
    val previous = index.d("chiusuraPrecedente")
    return Quote(if (before != 0.0) roundCents(previous * now / before) else previous, previous)
}

private fun rateQuote(rate: Map<String, Any?>) = Quote(rate.d("ultimoPrezzo"), rate.d("chiusuraPrecedente"))

private fun today() = LocalDate.now(ZoneId.systemDefault())

private fun at(day: LocalDate, hour: Int) = OffsetDateTime.of(day, LocalTime.of(hour, 0), ZoneId.systemDefault().rules.getOffset(day.atTime(hour, 0)))

/** The day's prices: the open (previous close) at 9 (yesterday's before 9), the last value now. */
private fun intraday(q: Quote) = mapOf("valoreMin" to q.low, "valoreMax" to q.high,
    "dati" to listOf(mapOf("data" to at(today(), 9).let { if (it.isAfter(OffsetDateTime.now())) it.minusDays(1) else it }.toString(), "valore" to q.previous),
        mapOf("data" to OffsetDateTime.now().toString(), "valore" to q.last)))

/** The daily closes from [from]: yesterday's (the previous close) and today's (the last value). */
private fun history(q: Quote, from: String?): Map<String, Any?> {
    val start = from?.let { OffsetDateTime.parse(it).toLocalDate() } ?: today().minusMonths(1)
    val days = listOf(today().minusDays(1) to q.previous, today() to q.last).filter { !it.first.isBefore(start) }
    val quotes = days.map { (day, price) ->
        val time = at(day, 17)
        mapOf("time" to time.toInstant().toEpochMilli(), "data" to time.toString(), "apertura" to price, "massimo" to price,
            "minimo" to price, "chiusura" to price, "ultimoPrezzo" to price, "prezzoRif" to price)
    }
    return mapOf("dati" to quotes, "totaleQuotazioni" to quotes.size, "dataIniziale" to at(start, 0).toString(),
        "dataFinale" to OffsetDateTime.now().toString())
}

/** Page [page] (from 1) of [size] of [items]. */
private fun <T> List<T>.page(page: Int?, size: Int?): List<T> {
    val n = size?.takeIf { it > 0 } ?: return this
    return drop(((page ?: 1) - 1).coerceAtLeast(0) * n).take(n)
}

fun Router.marketRoutes() {
    // BelvarixMobileDataSource names the channel where the other calls name the user: the session tells the user.
    val base = "{codiceIstituto}/{canale}/mobile"

    // Indices
    fun index(req: Request) = seedList("indici").firstOrNull { it["codice"] == req.path("codiceIndice") && it["mercato"] == req.path("codiceMercato") }
    val noIndex = Response.error(404, "INDICE_NON_TROVATO", "Indice non trovato")
    fun indexRow(i: Map<String, Any?>): Map<String, Any?> {
        val q = indexQuote(i)
        return mapOf("mercato" to i["mercato"], "codice" to i["codice"], "desc" to i["desc"], "data" to OffsetDateTime.now().toString(),
            "valoreMax" to q.high, "valoreMin" to q.low, "trend" to q.change.compareTo(0.0), "varPerc" to q.change,
            "ultimoPrezzo" to q.last, "apertura" to q.previous, "chiusura" to q.previous)
    }
    get("$base/mercatiindici") { Response.ok(seedList("mercatiIndici")) }
    get("$base/quotazioniindici/{codiceMercato}") { req ->
        val all = seedList("indici").filter { it["mercato"] == req.path("codiceMercato") }
            .filter { i -> req.query("descrizione")?.let { (i["desc"] as String).contains(it, ignoreCase = true) } ?: true }
        Response.ok(mapOf("totaleQuotazioni" to all.size,
            "quotazioni" to all.page(req.query("numeroPagina")?.toIntOrNull(), req.query("dimensionePagina")?.toIntOrNull()).map(::indexRow)))
    }
    get("$base/quotazioneindice/{codiceIndice}/{codiceMercato}") { req ->
        val i = index(req) ?: return@get noIndex
        val q = indexQuote(i)
        Response.ok(mapOf("valoreMax52Sett" to q.high, "valoreMin52Sett" to q.low, "quotazione" to indexRow(i),
            "tipologiaIndice" to i["tipologia"], "varAssoluta" to roundCents(q.last - q.previous)))
    }
    get("$base/schedaindice/{codiceIndice}/{codiceMercato}") { req ->
        val i = index(req) ?: return@get noIndex
        Response.ok(mapOf("mercato" to i["mercato"], "codice" to i["codice"], "desc" to i["desc"], "tipologia" to i["tipologia"],
            "dataIniziale" to at(LocalDate.parse(i["dataIniziale"] as String), 12).toString(), "valoreIniziale" to i["valoreIniziale"]))
    }
    get("$base/intradayindice/{codiceIndice}/{codiceMercato}") { req -> index(req)?.let { Response.ok(intraday(indexQuote(it))) } ?: noIndex }
    get("$base/storicoindice/{codiceIndice}/{codiceMercato}") { req ->
        index(req)?.let { Response.ok(history(indexQuote(it), req.query("dataInizio"))) } ?: noIndex
    }

    // Exchange rates
    fun rate(req: Request) = seedList("cambi").firstOrNull { it["codice"] == req.path("codiceCambio") && it["mercato"] == req.path("codiceMercato") }
    val noRate = Response.error(404, "CAMBIO_NON_TROVATO", "Cambio non trovato")
    fun rateRow(r: Map<String, Any?>): Map<String, Any?> {
        val q = rateQuote(r)
        val spread = r.d("spread")
        return mapOf("mercato" to r["mercato"], "codice" to r["codice"], "desc" to r["desc"], "data" to OffsetDateTime.now().toString(),
            "valoreMax" to q.high, "valoreMin" to q.low, "apertura" to q.previous, "chiusura" to q.last,
            "miglioreLettera" to q.last + spread, "miglioreDenaro" to q.last - spread, "fixing" to q.previous,
            "fixingDate" to at(today().minusDays(1), 14).toString())
    }
    get("$base/mercaticambi") { Response.ok(seedList("mercatiCambi")) }
    get("$base/quotazionicambi/{codiceMercato}") { req ->
        val all = seedList("cambi").filter { it["mercato"] == req.path("codiceMercato") }
            .filter { r -> req.query("descrizione")?.let { (r["desc"] as String).contains(it, ignoreCase = true) } ?: true }
        Response.ok(mapOf("totaleQuotazioni" to all.size,
            "quotazioni" to all.page(req.query("numeroPagina")?.toIntOrNull(), req.query("dimensionePagina")?.toIntOrNull()).map(::rateRow)))
    }
    get("$base/quotazionecambio/{codiceCambio}/{codiceMercato}") { req ->
        val r = rate(req) ?: return@get noRate
        val q = rateQuote(r)
        val before = r.d("fixingPrecedente")
        Response.ok(mapOf("valoreMax52Sett" to q.high, "valoreMin52Sett" to q.low, "quotazione" to rateRow(r),
            "fixingPrec" to before, "fixingDatePrec" to at(today().minusDays(2), 14).toString(),
            "fixingVarAssoluta" to Math.round((q.previous - before) * 10000) / 10000.0,
            "fixingVarPerc" to if (before != 0.0) roundCents((q.previous - before) / before * 100) else 0.0))
    }
    get("$base/intradaycambio/{codiceCambio}/{codiceMercato}") { req -> rate(req)?.let { Response.ok(intraday(rateQuote(it))) } ?: noRate }
    get("$base/storicocambio/{codiceCambio}/{codiceMercato}") { req ->
        rate(req)?.let { Response.ok(history(rateQuote(it), req.query("dataInizio"))) } ?: noRate
    }

    // A security's book
    get("$base/book/{codiceTitolo}/{codiceMercato}") { req ->
        val s = security(req.path("codiceTitolo"))?.takeIf { it["mercato"] == req.path("codiceMercato") }
            ?: return@get Response.error(404, "TITOLO_NON_TROVATO", "Titolo non trovato")
        val last = s.d("ultimoPrezzo")
        val tick = if (last <= 10.0) 0.01 else 0.05
        val lot = s.d("lottoMinimo").toInt().coerceAtLeast(1)
        val levels = 1..5
        Response.ok(mapOf("codiceMercato" to s["mercato"], "codice" to s["codiceIsin"], "codiceIsin" to s["codiceIsin"],
            "ultimoPrezzo" to last, "varPerc" to Quote(last, s.d("chiusuraPrecedente")).change, "oraUltimoPrezzo" to OffsetDateTime.now().toString(),
            "volTrade" to lot * 100,
            "denari" to levels.map { roundCents(last - it * tick) }, "lettere" to levels.map { roundCents(last + it * tick) },
            "numDenari" to levels.map { 6 - it }, "numLettere" to levels.map { 6 - it },
            "volumeDenari" to levels.map { (6 - it) * 100 * lot }, "volumeLettere" to levels.map { (6 - it) * 80 * lot }))
    }
}
