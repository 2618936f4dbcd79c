/*
 * Backs the index detail screen: it loads an index's quote detail, profile, intraday trading data
 * and historical series through use cases. It turns them into formatted detail rows, header price
 * strings and chart point packages bound to the UI. Two extension functions in the companion fill
 * the profile card and the header prices, then raise LiveData readiness flags. fetchQuotationData
 * builds the quotation rows and caches the intraday graph response. The request methods wrap each
 * use case, pass failures to handleError and return null instead of throwing. requestGraphData
 * reads the stored index item, so updateLastPrices must run before a historical range is
 * requested.
 */
package it.torralin.hb3.evmera.ui.trading.search.indices.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.utils.EntryXComparator
import com.github.mikephil.charting.data.Entry
import common.ui.helpers.orDefault
import common.ui.helpers.toEpochSeconds
import core.shared.base.domain.model.graph.GraphResponse
import app.market.model.HistoricalData
import app.market.model.IndexProfile
import app.market.model.IndexQuote
import app.market.model.IndexQuoteDetail
import app.domain.resources.ResourceProvider
import core.shared.base.domain.usecases.indices.QuotazioniIndiciDettaglioUseCase
import core.shared.base.domain.usecases.indices.SchedaIndiceUseCase
import core.shared.base.domain.usecases.indices.TradingDataIndiceUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.shared.base.ui.common.BindableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import core.shared.base.ui.common.formatPercent
import core.shared.base.ui.common.formatPrice
import core.shared.base.ui.common.formatSimple
import core.shared.base.ui.features.finance.chart.ChartViewModel
import core.shared.base.ui.features.finance.trading.search.colorizers.AbsoluteChangeColorizer
import core.shared.base.ui.features.finance.trading.search.colorizers.PercentChangeColorizer
import core.shared.base.ui.features.finance.trading.search.colorizers.PercentageColorizer
import core.shared.base.utils.extensions.formatDate
import core.shared.base.utils.extensions.formatDateTime
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciIndiceUseCase
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

/**
 * All business logic behind the Index Details screen is handled in this class.
 */
class IndexDetailsViewModel(
    private val getDatiStoriciIndiceUseCase: GetDatiStoriciIndiceUseCase,
    private val getQuotazioniIndiciDettaglioUseCase: QuotazioniIndiciDettaglioUseCase,
    private val getTradingDataIndiceUseCase: TradingDataIndiceUseCase,
    private val getSchedaIndiceUseCase: SchedaIndiceUseCase,
    private val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : ChartViewModel<GetDatiStoriciIndiceUseCase.FiltroDataInizialeIndici>(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
) {

    /**
     * These helpers are extension functions declared inside the class body, so they can write the
     * private LiveData fields and the private-set bindable properties directly.
     */
    companion object {
        /**
         * Populates the index card details.
         */
        fun IndexDetailsViewModel.populateCardActions(
            itemSelected: IndexItem,
            schedaIndiceResponse: IndexProfile?
        ) {
            // Builds three rows (description, type, start date); each value falls back to "-" when
            // the profile or the field is null, so a failed profile request still yields a
            // complete card.
            val cardActions = arrayListOf(
                CDSMultipleDetailActions.DetailAction(
                    translateResource(R.string.belvarix_dettaglio_description),
                    itemSelected.title ?: "-"
                ),  // Descrizione
                CDSMultipleDetailActions.DetailAction(
                    translateResource(R.string.belvarix_dettaglio_tipologia),
                    schedaIndiceResponse?.type ?: "-"
                ),  // Tipo
                CDSMultipleDetailActions.DetailAction(
                    translateResource(R.string.belvarix_dettaglio_data_iniziale),
                    schedaIndiceResponse?.startDate?.formatDate() ?: "-"
                )   // Data di inizio
            )
            // Assigned before the flag is raised, so an observer reacting to cardsReady already
            // finds the rows in place.
            this.cardActions = cardActions
            this.cardsReady.setValue(true)
        }

        /**
         * Populates the details info in the UI.
         */
        fun IndexDetailsViewModel.updateLastPrices(
            itemSelected: IndexItem,
            quotazioneDettaglioIndiceResponse: IndexQuote?,
            langCode: String?
        ) {
            // Storing the item here is what later lets requestGraphData build its request, since
            // that method takes the market and index codes from this property.
            this.indexItem = itemSelected

            // Null when the quote request failed, leaving the description binding empty rather
            // than showing a placeholder.
            this.description = quotazioneDettaglioIndiceResponse?.description

            // Captured in a local so the smart cast to non-null works inside the condition below.
            val lastPrice = quotazioneDettaglioIndiceResponse?.lastPrice
            // The header shows an empty string, not "-", when either the quote or its last price
            // is missing.
            this.lastPriceValue = if (quotazioneDettaglioIndiceResponse != null && lastPrice != null) lastPrice.formatAmount(
                14, 14, langCode, suffix = ""
            ) else ""

            // Colore dinamico in base alla variazione
            val changePercent = quotazioneDettaglioIndiceResponse?.changePercent
            // The percent change is formatted with a leading plus for gains and coloured by
            // PercentChangeColorizer; with no change value the header stays blank.
            this.lastPriceChangeValue =
                if (changePercent != null) {
                    changePercent.formatPercent(
                        10,
                        10, langCode, true, 10, addPlusSign = true, colorize = PercentChangeColorizer(
                            resourceProvider
                        )
                    )
                } else {
                    ""
                }
            // Raised after every header field is set, so observers of pricesReadyData can read all
            // three values together.
            this.pricesReady.setValue(true)
        }
    }

    /**
     * Set to true only by populateCardActions; it is exposed read-only through cardsReadyData.
     */
    private val cardsReady = MutableLiveData<Boolean>()

    val cardsReadyData: LiveData<Boolean> = cardsReady

    /**
     * Set to true only by updateLastPrices; it is exposed read-only through pricesReadyData.
     */
    private val pricesReady = MutableLiveData<Boolean>()

    val pricesReadyData: LiveData<Boolean> = pricesReady

    /**
     * Holds the eleven quotation rows built by fetchQuotationData; it stays null until that method
     * runs.
     */
    var quotationDataActions by BindableProperty<ArrayList<CDSMultipleDetailActions.DetailAction>?>()
        private set

    /**
     * Intraday trading data cached by fetchQuotationData; it stays null after a failed request, so
     * the next call retries.
     */
    private var graphResponse: GraphResponse? = null

    /** Optional graph data shown with hour on X axis */
    override fun getGraphDataPackage(): GraphDataPackage {
        // With no cached response the chart gets an empty GraphDataPackage. Points with no date
        // land at x = 0 and points with no value at y = 0, and a null point list becomes an empty
        // list.
        return graphResponse?.let {
            val entries = it.points
                ?.sampleRange()
                ?.map {
                    Entry(
                        it.date?.toEpochSeconds()?.toFloat() ?: 0f,
                        it.value?.toFloat() ?: 0f
                    )
                }?.toMutableList() ?: mutableListOf()

            // The charting library expects entries in ascending x order, so the entries are sorted
            // by timestamp after mapping.
            Collections.sort(entries, EntryXComparator())
            // A missing min or max becomes NaN rather than 0, so an absent bound is not mistaken
            // for a real zero.
            GraphDataPackage(
                lineChartPoints = entries,
                lineChartPointMin = it.minValue?.toFloat() ?: Float.NaN,
                lineChartPointMax = it.maxValue?.toFloat() ?: Float.NaN,
                xAxisFormatPattern = "HH:mm",
            )
        } ?: GraphDataPackage()
    }

    /** Optional graph data shown with date on X axis */
    override suspend fun createGraphDataPackage(graphRange: GetDatiStoriciIndiceUseCase.FiltroDataInizialeIndici): GraphDataPackage {
        // A failed or empty historical request yields an empty package instead of propagating an
        // error.
        val historicalDataResponse = requestGraphData(graphRange) ?: return GraphDataPackage()
        // The y value prefers the reference price, then the close, then 0. For example, refPrice
        // null and close 101.5 plots 101.5.
        val entries = historicalDataResponse.data?.sampleRange()
            ?.map { quote ->
                Entry(
                    quote.date?.toEpochSeconds() ?: 0f,
                    (quote.refPrice ?: quote.close ?: 0.0).toFloat()
                )
            }
        // Points are handed to the base class helper with a day-month-year axis pattern, whereas
        // the intraday chart uses hours and minutes.
        return buildGraphData(entries, "dd/MM/yyyy")
    }

    /**
     * Private and written only by updateLastPrices; requestGraphData depends on it being set
     * first.
     */
    private var indexItem by BindableProperty<IndexItem>()

    var description by BindableProperty<String?>()
        private set

    var lastPriceValue by BindableProperty<CharSequence?>()
        private set

    var lastPriceChangeValue by BindableProperty<CharSequence?>()
        private set

    /**
     * The intraday graph is fetched only while graphResponse is null, so repeated calls reuse the
     * first successful response. The quotation rows are rebuilt on every call.
     */
    suspend fun fetchQuotationData(
        indexItem: IndexItem, quotazioneDettaglioIndiceResponse: IndexQuoteDetail?
    ) {
        // A failure is reported through handleError and graphResponse is reset to null, so the
        // method continues and still builds the rows.
        if (this.graphResponse == null) {
            try {
                this.graphResponse = getTradingDataIndiceUseCase(
                    indexItem.externalMarketCode, indexItem.indexCode
                )
            } catch (e: Exception) {
                handleError(e)
                this.graphResponse = null
            }
        }

        // Reset loading state
        loadingState.setValue(null)

        // Most rows read from this nested quote. Index type, absolute change and the 52-week
        // bounds come from the outer response.
        val indexQuote = quotazioneDettaglioIndiceResponse?.indexQuote

        // Populate quotation data
        val quotationDataActions = arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_data),
                indexQuote?.date?.formatDateTime() ?: "-"
            ),  // Data e ora
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_massimo),
                indexQuote?.maxValue?.formatSimple(14, _currentLanguage).orDefault("-")
            ),  // Massimo
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_minimo),
                indexQuote?.minValue?.formatSimple(14, _currentLanguage).orDefault("-")
            ),  // Minimo
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_variazione_percentuale),
                indexQuote?.changePercent?.formatPercent(
                    14, 14, _currentLanguage, addPlusSign = true,
                    colorize = PercentageColorizer(resourceProvider)
                ) ?: "-"
            ),  // Variazione percentuale
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_ultimo_prezzo),
                indexQuote?.lastPrice?.formatPrice(
                    14, 14, _currentLanguage, 4, suffix = ""
                ) ?: "-"
            ),  // Quotazione
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_tipologia_indice),
                quotazioneDettaglioIndiceResponse?.indexType?.takeIf { it.isNotBlank() } ?: "-"
            ),  // Tipologia indice
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_apertura),
                indexQuote?.openPrice?.formatPrice(
                    14, 14, _currentLanguage, 4, suffix = ""
                ) ?: "-"
            ),  // Apertura
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_chiusura),
                indexQuote?.closePrice?.formatPrice(
                    14, 14, _currentLanguage, 4, suffix = ""
                ) ?: "-"
            ),  // Chiusura
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_variazione_assoluta),
                quotazioneDettaglioIndiceResponse?.absoluteChange
                    ?.formatPrice(
                        14,
                        14,
                        _currentLanguage,
                        addPlusSign = true,
                        colorize = AbsoluteChangeColorizer(resourceProvider),
                        suffix = "",
                    ) ?: "-"
            ),  // Variazione assoluta
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_max_52),
                quotazioneDettaglioIndiceResponse?.max52WeekValue?.toString() ?: "-"
            ),
            CDSMultipleDetailActions.DetailAction(
                translateResource(R.string.belvarix_dettaglio_min_52),
                quotazioneDettaglioIndiceResponse?.min52WeekValue?.toString() ?: "-"
            ))

        // Every row falls back to "-" when its source is null; the index type also becomes "-"
        // when it is blank.
        this.quotationDataActions = quotationDataActions
    }

    /**
     * Returns the quote detail, or null after handleError when the use case throws.
     */
    suspend fun requestQuotazioneDettaglioIndice(indexItem: IndexItem) =
        try {
            getQuotazioniIndiciDettaglioUseCase(
                indexItem.externalMarketCode,
                indexItem.indexCode,
            )
        } catch (e: Exception) {
            handleError(e)
            null
        }

    /**
     * Returns the index profile used by populateCardActions, or null after handleError when the
     * use case throws.
     */
    suspend fun requestSchedaIndice(indexItem: IndexItem) =
        try {
            getSchedaIndiceUseCase(
                indexItem.externalMarketCode, indexItem.indexCode
            )
        } catch (e: Exception) {
            handleError(e)
            null
        }

    /**
     * Takes its codes from the stored indexItem rather than from a parameter, so updateLastPrices
     * must have set it first.
     */
    suspend fun requestGraphData(graphRange: GetDatiStoriciIndiceUseCase.FiltroDataInizialeIndici): HistoricalData? {
        try {
            return getDatiStoriciIndiceUseCase(
                indexItem.externalMarketCode, indexItem.indexCode, graphRange
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an error
            // and turned into a null result.
            throw e
        } catch (e: Exception) {
            handleError(e)
            return null
        }
    }

    /**
     * Resolves the Android string resource, then passes the text through the base class translate
     * before it becomes a row label.
     */
    private fun translateResource(stringResId: Int): CharSequence =
        translate(
            resourceProvider.resolveString(stringResId)
        )

    /**
     * Holds the three profile rows set by populateCardActions; it stays null until that runs.
     */
    var cardActions by BindableProperty<ArrayList<CDSMultipleDetailActions.DetailAction>?>()
        private set
}
