package app.domain.models.widgets

import it.torralin.hb3.domain.models.widgets.CDMovimento

/** The movements of one account with its balances by day (the widgets' balance trend). */
data class MovementsResult(val movimenti: List<CDMovimento>?, val saldo: Map<String, Double>?)

/**
 * The budget's request: the period ([dataRange]: from and to day), one category's movements ([categoryId]),
 * the accounts ([relationships]: their IBANs), the categories, tags, search text and page of the widgets' getBilancioCC.
 */
data class BalanceRequest(
    val dataRange: List<String>? = null,
    val categoryId: Int? = null,
    val relationships: List<String>? = null,
    val categoryIds: List<Int>? = null,
    val limit: Int? = null,
    val includeTags: List<String>? = null,
    val excludeTags: List<String>? = null,
    val pageSize: Int? = null,
    val search: String? = null,
    val sortOrder: String? = null,
)

/** The budget: incomes and outcomes per category, their totals, and the movements of one category. */
data class BilancioResult(
    val incomes: List<BilancioItem>?,
    val outcomes: List<BilancioItem>?,
    val spent: String?,
    val totEntrate: Double?,
    val totUscite: Double?,
    val details: List<BilancioDetailItem>?,
) {
    /** The categories of the pie: the outcomes. */
    val items: List<BilancioItem>? get() = outcomes
}

/** One category of the budget with what was spent and its share of the total. */
data class BilancioItem(
    val categoryId: Int? = null,
    val color: String? = null,
    val gradient: String? = null,
    val icon: String? = null,
    val spent: String? = null,
    val spentValue: Double? = null,
    val hasChildren: Boolean? = null,
    val name: String? = null,
    val id: Int? = null,
    val type: String? = null,
    val perc: Double? = null,
    val amount: Double? = spentValue,
    val description: String? = name,
    val percentage: Double? = perc,
)

/** One movement of a budget category. */
data class BilancioDetailItem(
    val amount: String?,
    val amountValue: Double?,
    val nativeId: String?,
    val date: String?,
    val shortDescription: String?,
    val id: Int?,
    val type: Int?,
    val icon: String?,
    val tags: String? = null,
)

/** The comparison of incomes and outgoings over two sets of months ([setP1], [setP2]). */
data class ConfrontoParams(
    val thisPeriod: String? = null,
    val comparedPeriod: String? = null,
    val detailed: Boolean? = null,
    val cat: Int? = null,
    val setP1: List<String>? = null,
    val setP2: List<String>? = null,
    val type: Int? = null,
)

/** The comparison's chart: one series per period, the month labels, the legend and the totals. */
data class ConfrontoResult(
    val chartData: List<Any>?,
    val chartXLabels: List<String>?,
    val chartLegend: List<String>?,
    val totP1: String?,
    val totP2: String?,
    val type: Int?,
    val cat: Int?,
) {
    /** The months of the chart and its series (["p1" | "p2", the month labels..., the amounts...]). */
    val months: List<String>? get() = chartXLabels
    val series: List<Any>? get() = chartData
}
