/*
 * Holds the state behind a balance screen: a filter, the fetched balance, a period comparison, the
 * matching service accounts and the chart data built from them. loadData reads balanceFilter once,
 * loads the profile's services, keeps those whose codiceServizio is 1, then requests the balance
 * and the comparison. It stores the results in balanceData and confrontoTransazioni, and any
 * failure goes to handleError. Pie entries come from balanceData through the suspending
 * loadOutcomes. Both pie lists come from those entries, and the bar chart comes from
 * confrontoTransazioni.
 */
package app.bilancio.base

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bilancio.BilancioViewModel.Companion.FILTER_DEFAULT
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import app.bilancio.base.outcome.CategoryItem
import app.common.map
import app.common.switchMap
import app.common.toQueryValue
import app.common.toRelationshipList
import app.common.validateFilter
import app.correspondence.dto.ServiceAccountList
import app.domain.models.widgets.BalanceRequest
import app.domain.models.widgets.BilancioItem
import app.domain.models.widgets.BilancioResult
import app.domain.models.widgets.ConfrontoParams
import app.domain.models.widgets.ConfrontoResult
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.usecase.movimenti.IconsMovementUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import app.domain.usecases.widgets.ConfrontoEntrateUseCase
import app.domain.usecases.widgets.GetBilancioUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.banking.mobile.ui.common.MovementIcons
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import kotlinx.coroutines.launch

abstract class BaseBilancioViewModel(
    val getBilancioCCUseCase: GetBilancioUseCase,
    val dordedexPerServizioUseCase: RapportiProfiloUseCase,
    val getCategoryIconsWithMovementUseCase: IconsMovementUseCase,
    val getconfrontoEntrateUsciteUseCase: ConfrontoEntrateUseCase,
    val resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    var initialized = true
    var ready = true

    /**
     * Starts at FILTER_DEFAULT; loadData reads it to choose the date range and relationships, so
     * it must be set before loadData is called.
     */
    var balanceFilter: BilancioFilter by ObservableProperty(FILTER_DEFAULT)
    /**
     * Written only by loadData; it is the single source of the pie entries.
     */
    var balanceData: BilancioResult? by ObservableProperty()
        private set
    /**
     * Written only by loadData after balanceData, and only if the balance request succeeded.
     */
    var confrontoTransazioni: ConfrontoResult? by ObservableProperty()
        private set
    /**
     * Starts as an empty list and is replaced with the filtered service list on each successful
     * service load.
     */
    var serviceReport: List<ServiceAccountList>? by ObservableProperty(emptyList())
        private set

    var selectedItem: BilancioItem? by ObservableProperty()

    var filterApplied: Boolean by ObservableProperty()
        private set

    /**
     * Not called by the setters here, so after changing balanceFilter this must be called for
     * filterApplied to follow; it compares with FILTER_DEFAULT by equality.
     */
    fun updateFilterApplied() {
        filterApplied = balanceFilter != FILTER_DEFAULT
    }


    /**
     * A null category gives no icon; otherwise the use case picks an icon name, MovementIcons
     * turns it into a resource, and the cast to Drawable fails if getDrawable returns null.
     */
    suspend fun getMovementIcon(categoryId: String?): Drawable? {
        if (categoryId == null) return null
        val iconName = getCategoryIconsWithMovementUseCase.resolveIcon(categoryId, null)
        return resourceProvider.getDrawable(
            MovementIcons.resolve(resourceProvider, iconName, null)
        ) as Drawable
    }


    /**
     * Derived from balanceData by passing it to the suspending loadOutcomes, with viewModelScope's
     * context handed to switchMap; both pie lists below are built from these entries.
     */
    private val outcomes: List<PieEntry> by switchMap(
        ::balanceData,
        viewModelScope.coroutineContext
    ) { loadOutcomes(it) }
    val histogramOutcomes: BarData? by map(::confrontoTransazioni, ::buildHistogram)
    val firstOutcomes: List<PieEntry> by map(::outcomes, ::buildFirstOutcomes)
    val allOutcomes: List<CategoryItem> by map(::outcomes, ::buildAllOutcomes)

    /**
     * A null argument resets the filter to FILTER_DEFAULT; filterApplied is left as it was.
     */
    fun setBalanceFilterOrDefault(balanceFilter: BilancioFilter?) {
        this.balanceFilter = balanceFilter ?: FILTER_DEFAULT
    }

    fun loadData() = viewModelScope.launch {
        // If the services cannot be loaded, the error is reported and nothing else runs, so
        // serviceReport and both results keep their previous values.
        val serviceList = try {
            dordedexPerServizioUseCase.load()
        } catch (e: Exception) {
            handleError(e)
            return@launch
        }
        val cardAccountList = serviceList.filter {
            it.codiceServizio == 1
        }
        serviceReport = cardAccountList
        try {
            // Reading the filter once keeps both requests on the same snapshot even if
            // balanceFilter is changed while the coroutine is suspended.
            val balanceFilter = this@BaseBilancioViewModel.balanceFilter
            balanceFilter.validateFilter()
            // A relationship chosen in the filter narrows the request to that one; otherwise every
            // filtered service account is used, and entries without an iban are dropped.
            val relationship =
                balanceFilter.relationship?.let { listOf(it) } ?: cardAccountList.toRelationshipList()
            val balanceRequest = BalanceRequest(
                listOf(
                    balanceFilter.fromDate.toQueryValue(),
                    balanceFilter.toDate.toQueryValue()
                ),
                relationships = relationship.mapNotNull { relationship ->
                    relationship.iban
                }
            )
            val bilancioResult = getBilancioCCUseCase.getBilancio(balanceRequest)
            // Set before the comparison request, so if that request fails the new balance stays
            // while confrontoTransazioni keeps its old value.
            balanceData = bilancioResult

            val confrontoParams = ConfrontoParams(
                thisPeriod = balanceFilter.getDisplayLabel(currentLanguage),
                comparedPeriod = balanceFilter.getDisplayLabel(currentLanguage),
                detailed = false,
                type = 1
            )


            val confrontoResult =
                getconfrontoEntrateUsciteUseCase.getConfronto(
                        confrontoParams,
                currentLanguage
                )
            confrontoTransazioni = confrontoResult
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Builds one pie entry per balance item, tinted with its category icon,
     * sorted by descending amount
     */
    private suspend fun loadOutcomes(balance: BilancioResult?): List<PieEntry> {
        val items = balance?.items ?: return emptyList()
        return items.map { item ->
            val drawable = getMovementIcon(item.categoryId?.toString())?.mutate()
            if (drawable != null) {
                val color = resourceProvider.getColor(R.color.pieChartIcon)
                drawable.colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) // Imposta il colore
            }
            // A missing amount counts as zero; the BilancioItem rides along as data so
            // buildAllOutcomes can read it back.
            PieEntry(item.amount?.toFloat() ?: 0f, "", drawable, item)
        }.sortedWith(OutcomeComparator())
    }

    /**
     * The "p1" series holds the incomes, the "p2" series the outcomes
     */
    private fun buildHistogram(confronto: ConfrontoResult?): BarData? {
        confronto ?: return null

        // The first series list containing "p1" or "p2" is used; first throws
        // NoSuchElementException if no list has the tag, while a null series returns null.
        val allMonths = confronto.months ?: return null
        val outcome1 =
            confronto.series?.first { item -> (item as List<*>).contains("p1") } as? List<*>
                ?: return null
        val outcome2 =
            confronto.series?.first { item -> (item as List<*>).contains("p2") } as? List<*>
                ?: return null

        val group1 = ArrayList<BarEntry>()
        val group2 = ArrayList<BarEntry>()
        // Values are read at index i + months + 1, so with 12 months the first month's value sits
        // at index 13.
        val space = allMonths.size + 1

        for (i in allMonths.indices) {
            // The label is the text before the first space, uppercased, or empty if there is none.
            val label = allMonths[i].split(" ").firstOrNull().orEmpty().uppercase()
            // Outcomes are placed 0.4 to the right of each income bar, and with a bar width of
            // 0.25 the two bars of a month sit side by side.
            group1.add(BarEntry(i.toFloat() + 0.4f, outcome2[i + space].toString().toFloat(), label))
            group2.add(BarEntry(i.toFloat(), outcome1[i + space].toString().toFloat(), label))
        }

        val barDataSetOutcomes = BarDataSet(group1, "outcomes").apply {
            color = resourceProvider.getColor(R.color.negativeAmount)
        }
        val barDataSetIncomes = BarDataSet(group2, "incomes").apply {
            color = resourceProvider.getColor(R.color.positiveAmount)
        }

        return BarData(barDataSetOutcomes, barDataSetIncomes).apply {
            barWidth = 0.25f
            setDrawValues(false)
            isHighlightEnabled = false
        }
    }

    /**
     * Returns the categories that took at least 5% of the total outcomes,
     * followed by one entry that groups all the other categories
     */
    private fun buildFirstOutcomes(outcomes: List<PieEntry>): List<PieEntry> {
        val pieEntries = arrayListOf<PieEntry>()

        // With an empty list the sum is 0, each share is NaN and fails the test, and no "other"
        // entry is added, so the result is empty.
        var sum = 0.0
        outcomes.forEach {
            sum += it.value.toDouble()
        }

        val twoPercentEntries = arrayListOf<PieEntry>()
        outcomes.forEach {
            val value = it.value * 100 / sum
            // With values 60, 30, 6, 3 and 1 the sum is 100; 60, 30 and 6 are kept, and 3 and 1
            // fall below 5.
            if (value >= 5.0) {
                twoPercentEntries.add(it)
            }
        }

        pieEntries.addAll(twoPercentEntries)

        // Continuing the example, sumOther is 4; it becomes one translated "other" entry whose
        // percentage is 4.
        var sumOther = 0.0
        outcomes.forEach {
            if (it !in pieEntries)
                sumOther += it.value
        }

        // When every category reaches 5%, sumOther is 0 and no "other" entry is added.
        sumOther.toFloat().takeIf {
            it > 0
        }?.let {
            val label = translate(resourceProvider.getString(R.string.bilancio_info_altro_label)).toString()

            pieEntries.add(PieEntry(
                it,
                label,
                BilancioItem(
                    amount = it.toDouble(),
                    description = label,
                    percentage = it * 100 / sum
                )
            ))
        }

        return pieEntries
    }


    private fun buildAllOutcomes(outcomes: List<PieEntry>): List<CategoryItem> {

        val categoryItems = arrayListOf<CategoryItem>()
        outcomes.forEach {
            // Every entry is expected to carry a BilancioItem, as loadOutcomes builds them; the
            // cast fails otherwise.
            val movement = it.data as BilancioItem
            // The amount is formatted as EUR in the current language; a null amount leaves the
            // text null.
            val amount = movement.amount?.let {
                AmountFormatter.format(
                    it, 16, 10, currentLanguage, "EUR", false
                )
            }
            val entry = CategoryItem(
                movement.categoryId.toString(),
                movement.description,
                amount,
                it.icon
            )

            categoryItems.add(entry)
        }
        return categoryItems
    }
}
