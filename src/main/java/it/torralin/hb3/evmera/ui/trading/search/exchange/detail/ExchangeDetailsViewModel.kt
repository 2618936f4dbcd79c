/*
 * Drives the detail screen for one exchange rate. configure fetches the rate's detail, publishes
 * its last price, eight quotation rows and six fixing rows, then starts the chart. Intraday quotes
 * are fetched once into quoteSet and drawn with an hour-minute axis by graphDataPackage.
 * createGraphDataPackage fetches historical closes for a chosen date range and draws them by day.
 * The exchangeItem property set by updateLastPrice is shared state: the row fallbacks and the
 * historical request read it, so it must be set first. Failed requests go to onError and yield
 * null, which the builders turn into dashes, item values or an empty chart.
 */
package it.torralin.hb3.evmera.ui.trading.search.exchange.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.github.mikephil.charting.data.Entry
import app.market.model.ExchangeRateDetail
import app.market.model.HistoricalData
import app.trading.order.CurrencyQuote
import core.mobile.app.domain.model.trading.CurrencyQuoteSet
import app.domain.resources.ResourceProvider
import core.mobile.app.domain.usecases.exchange.GetQuotazioneCambioDettaglioUseCase
import core.mobile.app.domain.usecases.exchange.GetTradingDataCambioUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.format
import core.shared.base.ui.common.formatSimple
import core.mobile.app.ui.screens.trading.graph.ChannelDao
import app.data.repositories.formatDate
import app.mobile.banking.utils.extensions.getString
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.exchange.bottomsheet.ExchangeItem
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciCambiUseCase
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciCambiUseCase.FiltroDataInizialeCambi
import java.util.Collections
import common.ui.helpers.orDefault
import common.ui.helpers.toEpochSeconds
import support.chart.core.data.util.EntryComparator
import support.live.LiveValue
import kotlin.coroutines.cancellation.CancellationException

class ExchangeDetailsViewModel(
    private val getDatiStoriciCambiUseCase: GetDatiStoriciCambiUseCase,
    private val getQuotazioneCambioDettaglioUse: GetQuotazioneCambioDettaglioUseCase,
    private val getTradingDataCambioUseCase: GetTradingDataCambioUseCase,
    private val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : ChannelDao<FiltroDataInizialeCambi>(
    translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase
) {

    /* ---------------
     * BACKING FIELDS
     * --------------- */

    var quotationDataActions: ArrayList<DetailAction> by ObservableProperty()
        private set
    var fixingActions: ArrayList<DetailAction> by ObservableProperty()
        private set
    /**
     * Intraday quotes cached after the first successful fetch in fetchQuotationData. It stays null
     * until then, or after a failure, and while null graphDataPackage returns an empty package.
     */
    private var quoteSet: CurrencyQuoteSet? = null
    /**
     * Set by updateLastPrice and read by the fallbacks in fetchQuotationData and
     * updateFixingActions and by requestGraphData, so it must be assigned before any of them run.
     */
    var exchangeItem: ExchangeItem by ObservableProperty()
        private set
    var lastPriceValue: CharSequence by ObservableProperty()
        private set
    var lastPriceChangeValue: CharSequence by ObservableProperty()
        private set
    private val mutableLoading = LiveValue<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableLastPriceReady = LiveValue<Boolean>()
    val lastPriceReady: LiveData<Boolean> = mutableLastPriceReady
    /**
     * Alias of lastPriceReady, so it fires whenever updateLastPrice marks the price as ready.
     */
    val detailsEvent: LiveData<Boolean> get() = lastPriceReady

    /* -----
     * VIEW
     * ----- */

    override fun graphDataPackage(): GraphDataPackage {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val quoteSet = quoteSet
        return if (quoteSet != null) {
            // Points missing a time or value are placed at 0 on that axis rather than dropped; for
            // example, a point with no value becomes (its time, 0F).
            val graphValues = quoteSet.quotes?.let { downsample(it) }?.map { point ->
                Entry(point.time?.toEpochSeconds() ?: 0F, point.value?.toFloat() ?: 0F)
            } ?: emptyList()
            // Sorts the entries by x, so the chart gets them in time order whatever order
            // downsample returns.
            Collections.sort(graphValues, EntryComparator())
            // A missing min or max becomes NaN, not 0.
            GraphDataPackage(
                graphValues,
                quoteSet.min?.toFloat() ?: Float.NaN,
                quoteSet.max?.toFloat() ?: Float.NaN,
                "HH:mm"
            )
        } else {
            GraphDataPackage()
        }
    }

    /**
     * Gets called with the selected range. A null response from requestGraphData gives an empty
     * package. Otherwise closes are plotted against their date in epoch seconds, with a missing
     * date or close becoming 0F, and the day-month-year pattern is passed to
     * buildGraphDataPackage.
     */
    override suspend fun createGraphDataPackage(graphRange: FiltroDataInizialeCambi): GraphDataPackage {
        val historicalData = requestGraphData(graphRange)
        if (historicalData != null) {
            val graphValues = historicalData.data?.let { downsample(it) }?.map { quote ->
                Entry(quote.date?.toEpochSeconds() ?: 0F, quote.close?.toFloat() ?: 0F)
            }
            return buildGraphDataPackage(graphValues, "dd/MM/yyyy")
        } else {
            return GraphDataPackage()
        }
    }

    /* ---------------
     * VIEW MODEL API
     * --------------- */

    /** Loads the rate's detail: its last value and change, the quotation's and fixing's rows, then the chart of the day. */
    fun configure(item: ExchangeItem?) {
        // A null item leaves the screen untouched.
        item ?: return
        viewModelScope.launch {
            val detail = requestExchangeRateDetail(item)
            // Runs first because it assigns exchangeItem, which the next steps read for fallbacks
            // and which requestGraphData uses for its codes.
            updateLastPrice(item, detail?.quotation, currentLanguage())
            fetchQuotationData(item, detail)
            updateFixingActions(detail)
            detailsData.value = true
            // The chart loads last, after all rows and the last price are published.
            loadGraph()
        }
    }

    /**
     * Fetches the intraday quote set only while none is cached, so repeated calls reuse it and a
     * failed fetch is retried on the next call. It then builds the eight quotation rows from the
     * detail, falling back to exchangeItem fields or a dash.
     */
    suspend fun fetchQuotationData(exchangeItem: ExchangeItem, exchangeRateDetailResponse: ExchangeRateDetail?) {
        if (quoteSet == null) {
            try {
                quoteSet = getTradingDataCambioUseCase.repository.getTradingData(
                    exchangeItem.externalMarketCode, exchangeItem.exchangeCode, null, null
                )
            } catch (throwable: Exception) {
                onError(throwable)
                // Keeping null after a failure lets the next call try the fetch again.
                quoteSet = null
            }
        }
        loadingState.update(null)

        val quotationData = exchangeRateDetailResponse?.quotation
        quotationDataActions = arrayListOf(
            DetailAction(getString(R.string.belvarix_dettaglio_data),
                (quotationData?.date ?: this.exchangeItem.date)?.formatDate() ?: "-"
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_massimo),
                (quotationData?.maxValue?.formatSimple(16, currentLanguage())).orDefault("-")
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_minimo),
                (quotationData?.minValue?.formatSimple(16, currentLanguage())).orDefault("-")
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_chiusura),
                quotationData?.closing?.format(
                    14,
                    14,
                    currentLanguage(),
                    4,
                    emptyValue = ""
                )
                    ?: this.exchangeItem.total
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_volume_migliore_lettera),
                quotationData?.bestAsk?.format(
                    14,
                    14,
                    currentLanguage(),
                    4,
                    emptyValue = ""
                )
                    ?: this.exchangeItem.miglioreLettera
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_volume_migliore_denaro),
                quotationData?.bestBid?.format(
                    14,
                    14,
                    currentLanguage(),
                    4,
                    emptyValue = ""
                )
                    ?: this.exchangeItem.miglioreDenaro
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_max_52),
                exchangeRateDetailResponse?.max52WeekValue?.formatSimple(14, currentLanguage()).orDefault("-") ?: "-"
            ),
            DetailAction(
                getString(R.string.belvarix_dettaglio_min_52),
                exchangeRateDetailResponse?.min52WeekValue?.formatSimple(14, currentLanguage()).orDefault("-") ?: "-"
            )
        )
    }

    /**
     * Errors are reported through onError and turned into null, so configure still builds rows
     * from the item's own fields.
     */
    suspend fun requestExchangeRateDetail(exchangeItem: ExchangeItem): ExchangeRateDetail? {
        return try {
            getQuotazioneCambioDettaglioUse.repository.getExchangeRateDetail(
                exchangeItem.externalMarketCode, exchangeItem.exchangeCode
            )
        } catch (throwable: Exception) {
            onError(throwable)
            null
        }
    }

    suspend fun requestGraphData(graphDateFilterItem: FiltroDataInizialeCambi): HistoricalData? {
        return try {
            getDatiStoriciCambiUseCase.execute(
                exchangeItem.externalMarketCode, exchangeItem.exchangeCode, graphDateFilterItem
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Other failures are reported and return null, which createGraphDataPackage turns into
            // an empty chart.
            onError(exception)
            null
        }
    }

    /* -------
     * HELPERS
     * ------- */

    fun getString(stringResId: Int): CharSequence {
        // Calls the two-argument imported getString with the resource provider, not this method,
        // then passes the text through translate.
        return translate(getString(resourceProvider, stringResId))
    }

    /* ----------------
     * STATIC METHODS
     * ---------------- */

    companion object {

        /**
         * This extension sits in the companion but can still assign the private setters. It stores
         * the item and formats the quote's closing as the last price and its fixing as the change,
         * each empty when absent. It then sets lastPriceReady to true, which detailsEvent also
         * exposes.
         */
        @JvmStatic
        fun ExchangeDetailsViewModel.updateLastPrice(
            exchangeItem: ExchangeItem, exchangeRateDetail: CurrencyQuote?, langCode: String?
        ) {
            this.exchangeItem = exchangeItem
            lastPriceValue = exchangeRateDetail?.closing?.format(
                14, 14, langCode,
                emptyValue = ""
            ) ?: ""
            lastPriceChangeValue = exchangeRateDetail?.let {
                val fixing = it.fixing
                if (fixing != null) {
                    fixing.format(
                        10, 10, langCode, 4, true, 10, true,
                        emptyValue = ""
                    )
                } else {
                    ""
                }
            } ?: ""
            mutableLastPriceReady.update(true)
        }

        /**
         * Builds six fixing rows. The fixing value and date fall back to exchangeItem fields; the
         * absolute and percent changes, the previous fixing and its date fall back to a dash.
         */
        @JvmStatic
        fun ExchangeDetailsViewModel.updateFixingActions(exchangeDetail: ExchangeRateDetail?) {
            val fixingDetail: CurrencyQuote? = exchangeDetail?.quotation
            fixingActions = arrayListOf(
                DetailAction(
                    getString(R.string.belvarix_dettaglio_fixing),
                    fixingDetail?.fixing?.format(
                        14, 14, currentLanguage(), 4,
                        emptyValue = ""
                    )
                        ?: exchangeItem.totalFixing
                ),
                DetailAction(
                    getString(R.string.belvarix_dettaglio_data),
                    fixingDetail?.fixingDate?.formatDate() ?: exchangeItem.fixingDate
                ),
                DetailAction(
                    getString(R.string.belvarix_dettaglio_variazione_assoluta),
                    exchangeDetail?.fixingAbsoluteChange?.format(
                        14, 10, currentLanguage(), 4,
                        showSign = true,
                        emptyValue = ""
                    )
                        ?: "-"
                ),
                DetailAction(
                    getString(R.string.belvarix_dettaglio_variazione_percentuale),
                    exchangeDetail?.fixingChangePercent?.format(
                        14, 10, currentLanguage(), 4,
                        showSign = true,
                        emptyValue = ""
                    )
                        ?: "-"
                ),
                DetailAction(
                    getString(R.string.belvarix_dettaglio_precedente),
                    exchangeDetail?.previousFixing?.format(
                        16, 10, currentLanguage(), 4,
                        emptyValue = ""
                    )
                        ?: "-"
                ),
                DetailAction(
                    getString(R.string.belvarix_dettaglio_data_precedente),
                    exchangeDetail?.previousFixingDate?.formatDate() ?: "-"
                )
            )
        }
    }
}
