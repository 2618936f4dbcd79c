/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api): the budget of
 * the PFM widgets (WidgetService). getBilancioCC sums the movements of the user's current accounts (or of the IBANs
 * asked, "relationships") booked in the period asked ("dataRange": from and to day, both included) by category: the
 * incomes and outcomes of each with its share; with categoryIds, the sub-categories of those and their movements.
 * getChartData sums incomes and outcomes by month. The movements come categorised from MovementRoutes (the category
 * the user set, else the user's rules, else the bank's own), so a change of category moves the sums.
 */
package stubs.bank

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

fun Router.bilancioRoutes(
    categories: Map<Int, Pair<String, Int?>>,
    movements: (Request) -> List<Pair<String?, Map<String, Any?>>>
) {
    fun day(m: Map<String, Any?>): LocalDate = LocalDate.parse((m["dataContabile"] as String).take(10))
    fun amount(m: Map<String, Any?>) = (m["totale"] as Number).toDouble()
    fun signed(m: Map<String, Any?>) = amount(m) * if (m["segno"] == "D") -1 else 1
    fun category(m: Map<String, Any?>) = (m["idCategoriaPfm"] as String).toInt()
    fun parentOf(m: Map<String, Any?>): Int = category(m).let { categories[it]?.second ?: it }
    fun round(v: Double) = Math.round(v * 100) / 100.0
    fun money(v: Double) = "%,.2f €".format(Locale.ITALY, v)

    post("{codiceIstituto}/{codiceUtente}/widgets/rest/ui/puzzle/getBilancioCC") { req ->
        val query = req.bodyMap()
        @Suppress("UNCHECKED_CAST")
        val range = (query["dataRange"] as? List<String>)?.map { LocalDate.parse(it.take(10)) }
        if (range != null && (range.size != 2 || range[0].isAfter(range[1])))
            return@post Response.error(400, "RICHIESTA_NON_VALIDA", "Periodo non valido")
        @Suppress("UNCHECKED_CAST")
        val ibans = (query["relationships"] as? List<String>)?.takeIf { it.isNotEmpty() }
        val chosen = (query["categoryIds"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }?.takeIf { it.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val include = (query["includeTags"] as? List<String>).orEmpty()
        @Suppress("UNCHECKED_CAST")
        val exclude = (query["excludeTags"] as? List<String>).orEmpty()
        val search = (query["search"] as String?)?.takeIf { it.isNotBlank() }?.lowercase()
        val all = movements(req)
            .filter { (iban, m) -> (ibans == null || iban in ibans) && (range == null || day(m) in range[0]..range[1]) }
            .map { it.second }
            .filter { m ->
                @Suppress("UNCHECKED_CAST")
                val tags = m["tags"] as List<String>
                (include.isEmpty() || tags.any { it in include }) && tags.none { it in exclude } &&
                    (search == null || (m["descrizione"] as String?).orEmpty().lowercase().contains(search))
            }
        val selected = if (chosen == null) all else all.filter { parentOf(it) in chosen || category(it) in chosen }
        fun items(outflow: Boolean): List<Map<String, Any?>> {
            val rows = selected.filter { (it["segno"] == "D") == outflow }
            val total = rows.sumOf(::amount)
            return rows.groupBy { if (chosen == null) parentOf(it) else category(it) }
                .map { (id, ms) ->
                    val sum = round(ms.sumOf(::amount))
                    mapOf("categoryId" to id, "id" to id, "name" to categories[id]?.first, "icon" to "cat_$id",
                        "color" to "#%06X".format((id * 2654435761L and 0xFFFFFF)), "spent" to money(sum), "spentValue" to sum,
                        "hasChildren" to (categories[id]?.second == null), "type" to if (outflow) "USCITE" else "ENTRATE",
                        "perc" to if (total == 0.0) 0.0 else Math.round(sum / total * 1000) / 10.0)
                }.sortedByDescending { it["spentValue"] as Double }
        }
        val uscite = round(selected.filter { it["segno"] == "D" }.sumOf(::amount))
        val entrate = round(selected.filter { it["segno"] != "D" }.sumOf(::amount))
        val limit = (query["pageSize"] as? Number ?: query["limit"] as? Number)?.toInt() ?: Int.MAX_VALUE
        Response.ok(mapOf(
            "incomes" to items(false), "outcomes" to items(true),
            "spent" to money(uscite), "spentValue" to uscite, "totEntrate" to entrate, "totUscite" to uscite,
            "details" to if (chosen == null) emptyList() else selected.sortedByDescending(::day).take(limit).map { m ->
                mapOf("amount" to money(signed(m)), "amountValue" to signed(m), "nativeId" to m["nativeId"],
                    "date" to day(m).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "shortDescription" to m["descrizione"],
                    "id" to category(m), "type" to if (m["segno"] == "D") 2 else 1, "icon" to "cat_${category(m)}")
            }
        ))
    }

    // Incomes against outcomes by month: the months of set_p1 ("yyyy-MM", or a period "dd/MM/yyyy - dd/MM/yyyy"), else
    // the last three with movements; chartData holds one series a kind, ["p1" (incomes) | "p2" (outcomes), the month
    // labels..., the amounts...], of the current accounts, of one category (cat) when given.
    post("{codiceIstituto}/{codiceUtente}/widgets/rest/ui/confrontoEntrateUscite/getChartData") { req ->
        val query = req.bodyMap()
        val cat = (query["cat"] as? Number)?.toInt()?.takeIf { it != 0 }
        val all = movements(req).map { it.second }
            .filter { m -> cat == null || category(m).let { it == cat || categories[it]?.second == cat } }
        val dayFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        @Suppress("UNCHECKED_CAST")
        val months = (query["set_p1"] as? List<String>).orEmpty().flatMap { p ->
            val ends = p.split(" - ")
            if (ends.size == 2) {
                val from = YearMonth.from(LocalDate.parse(ends[0].trim(), dayFormat))
                val to = YearMonth.from(LocalDate.parse(ends[1].trim(), dayFormat))
                generateSequence(from) { it.plusMonths(1) }.takeWhile { !it.isAfter(to) }.toList()
            } else listOf(YearMonth.parse(p))
        }.distinct().ifEmpty { all.map { YearMonth.from(day(it)) }.distinct().sorted().takeLast(3) }
        val labels = months.map { ym ->
            ym.month.getDisplayName(TextStyle.FULL, Locale.ITALIAN).replaceFirstChar { it.uppercase() } + " ${ym.year}"
        }
        fun series(outflow: Boolean) = months.map { ym ->
            round(all.filter { YearMonth.from(day(it)) == ym && (it["segno"] == "D") == outflow }.sumOf(::amount))
        }
        val incomes = series(false)
        val outcomes = series(true)
        Response.ok(mapOf(
            "chartData" to listOf(listOf("p1") + labels + incomes, listOf("p2") + labels + outcomes),
            "chartXLabels" to labels, "chartLegend" to listOf("Entrate", "Uscite"),
            "totP1" to money(incomes.sum()), "totP2" to money(outcomes.sum()),
            "type" to query["type"], "cat" to query["cat"]
        ))
    }
}
