/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the movements of the user's accounts (CardRechargeTransactionsApi: list with filters, groups,
 * parameters, detail, operations not yet booked, statement as PDF/XLS), the categorisation rules
 * (CategorizationRuleApi) and the category and tags of a movement (TransactionApi). Movements are the
 * seeded ones of each rapporto, read live; their category is computed on every answer: the category
 * set on the movement, else the first of the user's rules whose keyword is in its description, else
 * the seeded or the bank's own category.
 */
package stubs.bank

import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicInteger

fun Router.movementRoutes(store: BankStore) {

    // The bank's categories: id -> (label, parent). Parents have no parent; 103 and 1201 are the transfers between own accounts.
    val categories = linkedMapOf(
        1 to ("Entrate" to null), 101 to ("Stipendi e pensioni" to 1), 102 to ("Altre entrate" to 1), 103 to ("Giroconti in entrata" to 1),
        2 to ("Casa" to null), 201 to ("Utenze" to 2), 202 to ("Affitto e mutuo" to 2),
        3 to ("Alimentari" to null), 301 to ("Supermercato" to 3),
        4 to ("Tempo libero" to null), 401 to ("Ristoranti e bar" to 4), 402 to ("Libri e cultura" to 4),
        5 to ("Contanti" to null), 501 to ("Prelievi" to 5),
        12 to ("Trasferimenti" to null), 1201 to ("Giroconti in uscita" to 12),
        99 to ("Altre uscite" to null), 9901 to ("Non categorizzate" to 99)
    )
    // The bank's own categorisation: a keyword of the description -> category (by sign where it differs).
    val system = listOf("stipendio" to 101, "utenze" to 201, "affitto" to 202, "supermercato" to 301,
        "ristorante" to 401, "libreria" to 402, "prelievo" to 501)
    // The groups of movement types by causale.
    val groups = listOf(
        mapOf("codiceGruppo" to "BONIFICI", "stileCss" to "bonifici", "icona" to "ic_bonifico", "causali" to listOf("48", "26")),
        mapOf("codiceGruppo" to "ADDEBITI", "stileCss" to "addebiti", "icona" to "ic_addebito", "causali" to listOf("66")),
        mapOf("codiceGruppo" to "CARTE", "stileCss" to "carte", "icona" to "ic_carta", "causali" to listOf("43"))
    )

    class UserState {
        val rules = LinkedHashMap<Int, MutableMap<String, Any?>>()
        val categoryOf = HashMap<String, Int>()
        val tagsOf = HashMap<String, List<String>>()
        val tags = LinkedHashSet<String>()
    }
    val states = HashMap<String, UserState>()
    val ruleIds = AtomicInteger()

    fun state(req: Request): UserState = synchronized(states) {
        val user = req.session!!.user
        states.getOrPut("${user.codiceIstituto}/${user.codiceUtente}") { UserState() }
    }

    fun number(value: Any?): Long? = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull()
    fun date(value: Any?): OffsetDateTime? = (value as? String)?.takeIf { it.isNotEmpty() }?.let(OffsetDateTime::parse)

    @Suppress("UNCHECKED_CAST")
    fun movementsOf(rapporto: Map<String, Any?>) = rapporto["movimenti"] as? List<Map<String, Any?>> ?: emptyList()

    /** The user's rapporto by its id or its account number (the one in a movement's nativeId). */
    fun rapporto(req: Request, codice: Long?) =
        req.session!!.user.rapporti.firstOrNull { number(it["id"]) == codice || number(it["numeroConto"]) == codice }

    fun signed(m: Map<String, Any?>) = ((m["totale"] as? Number)?.toDouble() ?: 0.0) * if (m["segno"] == "D") -1 else 1

    /** The movement as the app sees it: with its category, the rule that gave it and its tags. */
    fun categorised(st: UserState, m: Map<String, Any?>): Map<String, Any?> = synchronized(st) {
        val id = m["nativeId"] as String?
        val text = (m["descrizione"] as String?).orEmpty().lowercase()
        val outflow = m["segno"] == "D"
        val rule = st.rules.values.firstOrNull { r ->
            text.contains((r["keyword"] as String).lowercase()) && (r["outflow"] == null || r["outflow"] == outflow)
        }
        val category = st.categoryOf[id] ?: (rule?.get("category") as Number?)?.toInt()
            ?: (m["idCategoriaPfm"] as String?)?.toIntOrNull()
            ?: system.firstOrNull { text.contains(it.first) }?.second
            ?: if (text.contains("giroconto")) (if (outflow) 1201 else 103) else if (outflow) 9901 else 102
        m + mapOf(
            "idCategoriaPfm" to category.toString(),
            "tipoCategoria" to if (categories[category]?.second == 1 || category == 1) "ENTRATE" else "USCITE",
            // The side of the movement, as the app's category screen reads it: incomes take the income categories.
            "comparto" to (m["comparto"] ?: if (outflow) "USCITE" else "ENTRATE"),
            "ruleId" to if (st.categoryOf[id] == null) rule?.get("id") else null,
            "tags" to (st.tagsOf[id] ?: m["tags"] ?: emptyList<String>())
        )
    }

    /** The movements of a rapporto filtered by the list's query, newest first, with the balances of the period. */
    fun filtered(req: Request, rapporto: Map<String, Any?>): Map<String, Any?> {
        // Bounds compare calendar days (each date in its own offset), both included.
        val from = req.query("dataIniziale")?.let(OffsetDateTime::parse)?.toLocalDate()
        val to = req.query("dataFinale")?.let(OffsetDateTime::parse)?.toLocalDate()
        val min = req.query("importoDa")?.toDouble()
        val max = req.query("importoA")?.toDouble()
        val causali = req.query("filtroGruppo")?.split(',')?.filter { it.isNotBlank() }?.flatMap { code ->
            @Suppress("UNCHECKED_CAST")
            groups.firstOrNull { it["codiceGruppo"] == code }?.get("causali") as List<String>? ?: emptyList()
        }
        val segno = req.query("filtroSegno")?.takeIf { it.isNotBlank() }
        val text = req.query("testoLibero")?.takeIf { it.isNotBlank() }?.lowercase()
        val all = movementsOf(rapporto)
        val selected = all.filter { m ->
            val day = date(m["dataContabile"])?.toLocalDate()
            val amount = (m["totale"] as? Number)?.toDouble() ?: 0.0
            (from == null || day != null && !day.isBefore(from)) && (to == null || day != null && !day.isAfter(to)) &&
                (min == null || amount >= min) && (max == null || amount <= max) &&
                (causali == null || m["causale"] in causali) && (segno == null || m["segno"] == segno) &&
                (text == null || (m["descrizione"] as String?).orEmpty().lowercase().contains(text))
        }.sortedByDescending { date(it["dataContabile"]) }
        @Suppress("UNCHECKED_CAST")
        val saldo = rapporto["saldo"] as Map<String, Any?>
        val current = (saldo["saldoContabile"] as Number).toDouble()
        // The balance at the end of the period: the current one less what was booked after it.
        val end = current - all.filter { m -> to != null && date(m["dataContabile"])?.toLocalDate()?.isAfter(to) == true }.sumOf(::signed)
        val start = end - all.filter { m ->
            val day = date(m["dataContabile"])?.toLocalDate()
            (from == null || day != null && !day.isBefore(from)) && (to == null || day != null && !day.isAfter(to))
        }.sumOf(::signed)
        val st = state(req)
        return mapOf(
            "dataInizialeSaldo" to (req.query("dataIniziale") ?: selected.lastOrNull()?.get("dataContabile")),
            "dataFinaleSaldo" to (req.query("dataFinale") ?: selected.firstOrNull()?.get("dataContabile")),
            "saldoIniziale" to Math.round(start * 100) / 100.0,
            "saldoFinale" to Math.round(end * 100) / 100.0,
            "movimenti" to selected.map { categorised(st, it) },
            "saldo" to saldo
        )
    }

    fun accounts(req: Request) = req.session!!.user.rapporti.map { r ->
        mapOf("rapporto" to r.filterKeys { it != "movimenti" && it != "saldo" && it != "prenotate" && it != "titoli" }, "saldo" to r["saldo"])
    }

    val base = "{codiceIstituto}/{codiceUtente}/movimenti"

    get("$base/{codiceRapporto}") { req ->
        val rapporto = rapporto(req, req.path("codiceRapporto").toLongOrNull())
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Rapporto ${req.path("codiceRapporto")} non trovato")
        Response.ok(filtered(req, rapporto))
    }

    get("$base/gruppi") { Response.ok(groups) }

    get("$base/parametri") { req ->
        val st = state(req)
        val now = OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(store.now()), ZoneId.systemDefault())
        Response.ok(mapOf(
            "dordedex" to accounts(req),
            "parametri" to mapOf("PFM.ABILITAZIONE" to true),
            "tagsAndCategories" to mapOf(
                "categories" to categories.filter { it.value.second == null }.map { (id, c) ->
                    mapOf("label" to c.first, "cssId" to if (id == 1) "ENTRATE" else "cat_$id", "value" to id, "type" to if (id == 1) 1 else 2,
                        "subcategories" to categories.filter { it.value.second == id }.map { (sub, s) ->
                            mapOf("label" to s.first, "value" to sub.toString(), "cssId" to "cat_$sub")
                        })
                },
                "tags" to synchronized(st) { st.tags.toList() }
            ),
            "dataIniziale" to now.minusMonths(3).toString(),
            "dataFinale" to now.toString()
        ))
    }

    get("$base/parametri/home") { req ->
        val timeDeposit = store.parametri(req.session!!.user.codiceIstituto)?.get("WIDGET.ESTRATTOCONTOITALIA.TIPO_SALDO_AGGIUNTO")
        Response.ok(mapOf("dordedex" to accounts(req),
            "parametri" to mapOf("PFM.ABILITAZIONE" to true, "WIDGET.ESTRATTOCONTOITALIA.TIPO_SALDO_AGGIUNTO" to timeDeposit)))
    }

    post("$base/dettaglio") { req ->
        val body = req.bodyMap()
        val nativeId = body["nativeId"] as String?
        val movement = rapporto(req, number(body["codiceRapporto"]))?.let(::movementsOf)?.firstOrNull { it["nativeId"] == nativeId }
            ?: return@post Response.error(404, "MOVIMENTO_NON_TROVATO", "Movimento $nativeId non trovato")
        Response.ok(categorised(state(req), movement))
    }

    get("$base/{codiceRapporto}/prenotate") { req ->
        val rapporto = rapporto(req, req.path("codiceRapporto").toLongOrNull())
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Rapporto ${req.path("codiceRapporto")} non trovato")
        @Suppress("UNCHECKED_CAST")
        val rows = rapporto["prenotate"] as? List<Map<String, Any?>> ?: emptyList()
        val total = rows.sumOf { (it["importo"] as? Number)?.toDouble() ?: 0.0 }
        @Suppress("UNCHECKED_CAST")
        Response.ok(mapOf(
            "intestazione" to rapporto["intestazione"], "divisa" to rapporto["divisa"],
            "saldoEvidenze" to total, "altro" to rapporto["altro"], "tabellaEvidenze" to rows,
            "saldo" to (rapporto["saldo"] as Map<String, Any?>) + ("operazioniNonContabilizzate" to total)
        ))
    }

    // The statement of the filtered list: a one-page PDF, or for XLS a tab-separated sheet.
    get("$base/{codiceRapporto}/stampa") { req ->
        val rapporto = rapporto(req, req.path("codiceRapporto").toLongOrNull())
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Rapporto ${req.path("codiceRapporto")} non trovato")
        val tipo = req.query("tipoReport")?.uppercase()
        if (tipo != "PDF" && tipo != "XLS") return@get Response.error(400, "RICHIESTA_NON_VALIDA", "tipoReport $tipo non ammesso")
        @Suppress("UNCHECKED_CAST")
        val rows = (filtered(req, rapporto)["movimenti"] as List<Map<String, Any?>>).map { m ->
            listOf((m["dataContabile"] as String).take(10), m["descrizione"], "%.2f".format(java.util.Locale.ITALY, signed(m)))
        }
        val title = "Movimenti ${rapporto["alias"]} ${rapporto["codiceRapportoFormattatoPerTipo"]}"
        val bytes = if (tipo == "XLS") sheet(listOf(listOf("Data", "Descrizione", "Importo")) + rows)
        else pdf(listOf(title) + rows.map { it.joinToString("  ") })
        Response.ok(mapOf("pdf" to bytes.toList()))
    }

    // Categorisation rules of the user.
    val rules = "{codiceIstituto}/{codiceUtente}/categorization-rule"

    fun ruleBody(req: Request, id: Int): Any {
        val body = req.bodyMap()
        val keyword = (body["keyword"] as String?)?.trim()
        val category = (body["category"] as Number?)?.toInt()
        if (keyword.isNullOrEmpty()) return Response.error(400, "RICHIESTA_NON_VALIDA", "Parola chiave mancante")
        if (category == null || categories[category]?.second == null)
            return Response.error(400, "CATEGORIA_NON_VALIDA", "Categoria $category non valida")
        return mutableMapOf("id" to id, "category" to category, "transactionType" to body["transactionType"],
            "keyword" to keyword, "product" to body["product"], "outflow" to body["outflow"], "type" to "USER")
    }

    get("$rules/user") { req -> val st = state(req); Response.ok(synchronized(st) { st.rules.values.toList() }) }

    post("$rules/user") { req ->
        @Suppress("UNCHECKED_CAST")
        val rule = when (val r = ruleBody(req, ruleIds.incrementAndGet())) { is Response -> return@post r else -> r as MutableMap<String, Any?> }
        val st = state(req)
        synchronized(st) { st.rules[rule["id"] as Int] = rule }
        Response.ok(rule["id"])
    }

    put("$rules/user/{ruleid}") { req ->
        val id = req.path("ruleid").toIntOrNull()
        val st = state(req)
        synchronized(st) {
            if (id == null || id !in st.rules) return@put Response.error(404, "REGOLA_NON_TROVATA", "Regola ${req.path("ruleid")} non trovata")
            @Suppress("UNCHECKED_CAST")
            val rule = when (val r = ruleBody(req, id)) { is Response -> return@put r else -> r as MutableMap<String, Any?> }
            st.rules[id] = rule
            Response.ok(id)
        }
    }

    delete("$rules/user/{ruleid}") { req ->
        val st = state(req)
        synchronized(st) {
            if (st.rules.remove(req.path("ruleid").toIntOrNull()) == null)
                Response.error(404, "REGOLA_NON_TROVATA", "Regola ${req.path("ruleid")} non trovata")
            else Response.noContent()
        }
    }

    get("$rules/parametri") {
        Response.ok(mapOf("categoryList" to categories.map { (id, c) -> mapOf("category" to id, "name" to c.first, "parent" to c.second) }))
    }

    // The category and tags of one movement; futureUse also makes a rule of futureSearchPattern.
    val transaction = "{codiceIstituto}/{codiceUtente}/transaction"

    post(transaction) { req ->
        val body = req.bodyMap()
        val nativeId = body["nativeId"] as String?
        if (req.session!!.user.rapporti.flatMap(::movementsOf).none { it["nativeId"] == nativeId })
            return@post Response.error(404, "MOVIMENTO_NON_TROVATO", "Movimento $nativeId non trovato")
        val category = (body["category"] as Number?)?.toInt()
        if (category != null && categories[category]?.second == null)
            return@post Response.error(400, "CATEGORIA_NON_VALIDA", "Categoria $category non valida")
        val st = state(req)
        synchronized(st) {
            if (category != null) st.categoryOf[nativeId!!] = category
            if (body["setTags"] == true) {
                @Suppress("UNCHECKED_CAST")
                val tags = (body["tags"] as? List<String>).orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct()
                st.tagsOf[nativeId!!] = tags
                st.tags += tags
            }
            val pattern = (body["futureSearchPattern"] as String?)?.trim()
            if (body["futureUse"] == true && category != null && !pattern.isNullOrEmpty()) {
                val id = ruleIds.incrementAndGet()
                st.rules[id] = mutableMapOf("id" to id, "category" to category, "keyword" to pattern, "type" to "USER")
            }
        }
        Response.noContent()
    }

    get("$transaction/tags") { req -> val st = state(req); Response.ok(synchronized(st) { st.tags.toList() }) }

    delete("$transaction/tags") { req ->
        @Suppress("UNCHECKED_CAST")
        val gone = (req.bodyMap()["tags"] as? List<String>).orEmpty().toSet()
        val st = state(req)
        synchronized(st) {
            st.tags -= gone
            st.tagsOf.replaceAll { _, tags -> tags - gone }
        }
        Response.noContent()
    }
    // The budget's widgets (BilancioRoutes) over the categorised movements of the current accounts, with their IBAN.
    bilancioRoutes(categories) { req ->
        val st = state(req)
        req.session!!.user.rapporti.filter { number(it["servizio"]) == 1L }
            .flatMap { r -> movementsOf(r).map { r["iban"] as String? to categorised(st, it) } }
    }
}

/** A sheet of [rows] for XLS: one line a row, its cells tab-separated. */
fun sheet(rows: List<List<Any?>>): ByteArray = rows.joinToString("\n") { it.joinToString("\t") }.toByteArray()

/** A one-page PDF with one line of text a row (Helvetica, no images). */
private fun pdf(lines: List<String>): ByteArray {
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = "BT /F1 10 Tf 40 800 Td 14 TL " + lines.joinToString(" ") { "(${esc(it)}) '" } + " ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o ->
        val at = out.toString().toByteArray(Charsets.ISO_8859_1).size
        out.append("${i + 1} 0 obj\n$o\nendobj\n")
        at
    }
    val xref = out.toString().toByteArray(Charsets.ISO_8859_1).size
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
