/*
 * Builds the detail screen for one security from a FetchParam made from the selected product and
 * its order parameters. fetchCard, fetchQuotationData and fetchNews each load remote data through
 * their use cases and turn it into label/value rows or news items, which are then published
 * through the observable properties. The security card, intraday quotation and quote detail are
 * fetched only while still null, so later calls reuse them. Chart packages are built from the
 * cached intraday quotation or from a historical request. That historical request depends on the
 * FetchParam stored by fetchQuotationData, so fetchQuotationData must run first.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.main.common.ext.formatDate
import app.core.main.common.ext.formatDateTime
import app.market.model.AccountGroup
import app.market.model.HistoricalData
import app.market.model.NewsItem
import app.market.model.OrderParameters
import app.market.model.PortfolioHolding
import app.market.model.QuoteOrderParams
import app.market.model.SecurityCard
import app.core.main.domain.model.trading.SecurityQuotation
import app.trading.order.SecurityQuoteDetail
import app.domain.resources.ResourceProvider
import app.core.main.domain.usecase.finance.NewsApi
import app.core.main.domain.usecase.finance.PortafoglioTitoliUseCase
import app.core.main.domain.usecase.finance.QuotazioneTitoloUseCase
import app.core.main.domain.usecase.finance.SchedaTitoloUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.main.domain.usecase.trading.TradingDataUseCase
import app.core.main.presentation.items.news.list.NewsListItem
import app.core.main.presentation.screens.trading.base.BaseTradingViewModel
import app.core.main.presentation.screens.trading.product.detail.format.AbsoluteFormatter
import app.core.main.presentation.screens.trading.product.detail.format.PercentFormatter
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.main.presentation.util.formatAmountValue
import app.core.main.presentation.util.formatPercentage
import app.core.main.presentation.util.formatPrice
import app.core.main.presentation.util.formatValue
import app.core.main.presentation.util.formatValueWithCurrency
import com.github.mikephil.charting.data.Entry
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciTitoloUseCase
import support.chart.core.data.util.EntryComparator
import support.extensions.common.formatNumberSpan
import support.extensions.common.ifNullOrDefault
import support.extensions.common.ifNullOrEmpty
import support.extensions.common.toDateOrNull
import support.extensions.common.toEpochSeconds
import java.time.OffsetDateTime
import kotlin.coroutines.cancellation.CancellationException

open class ProductDetailsViewModel(
    private val getDatiStoriciTitoloUseCase: GetDatiStoriciTitoloUseCase,
    private val getTradingDataUseCase: TradingDataUseCase,
    private val getSchedaTitoloUseCase: SchedaTitoloUseCase,
    private val getQuotazioneTitoloUseCase: QuotazioneTitoloUseCase,
    private val getRicercaNewsUseCase: NewsApi,
    private val resourceProvider: ResourceProvider,
    private val getPortafoglioTitoliUseCase: PortafoglioTitoliUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseTradingViewModel<GetDatiStoriciTitoloUseCase.FiltroDataInizialeTitoli>(
    translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase
) {

    /**
     * Set only by fetchQuotationData and read by requestGraphData. Being lateinit, reading it
     * before the first fetchQuotationData throws UninitializedPropertyAccessException.
     */
    private lateinit var _fetchParam: FetchParam

    /**
     * Cached intraday data from getTradingDataUseCase. It feeds createChartData and the high/low
     * rows, and is refetched only while null, so a failed request is retried on the next call.
     */
    var quotation: SecurityQuotation? = null
    var asset: SecurityCard? = null
    var quotazione: SecurityQuoteDetail? = null
    private val productLoadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = productLoadingState

    var assetDataActions:   ArrayList<DetailAction>
                by ObservableProperty()
    var quotationDataActions:   ArrayList<DetailAction>
                by ObservableProperty()
    var cardActions:        ArrayList<DetailAction>
                by ObservableProperty()
    var newsList:           List<NewsListItem>
                by ObservableProperty()

    var assetRapporto: AccountGroup?    by ObservableProperty()
        private set
    var assetTitle: PortfolioHolding?   by ObservableProperty()
        private set

    /**
     * Builds the intraday chart. Each point becomes an Entry with epoch seconds as x and price as
     * y, and a missing time or price falls back to 0f. A missing low or high becomes NaN instead
     * of a number. When no quotation has been cached yet, an empty package is returned.
     */
    override fun createChartData(): GraphDataPackage {
        val chartData = quotation
        if (chartData != null) {
            // The points are ordered with EntryComparator after mapping. A null points list
            // produces an empty entry list rather than an empty package.
            val pointDataSet = chartData.points?.prepareForChart()?.map { point ->
                Entry(
                    /* x = */ point.time?.toEpochSeconds() ?: 0f,
                    /* y = */ point.price?.toFloat() ?: 0f
                )
            }?.sortedWith(EntryComparator()) ?: emptyList()

            return GraphDataPackage(pointDataSet, chartData.low?.toFloat() ?: Float.NaN, chartData.high?.toFloat() ?: Float.NaN, "HH:mm")
        } else {
            return GraphDataPackage()
        }
    }

    /**
     * Loads the historical series for the given range and maps it the same way as the intraday
     * chart, but labels dates with a day/month/year pattern. A null result from requestGraphData,
     * whether from missing keys or a failed request, yields an empty GraphDataPackage.
     */
    override suspend fun createGraphDataPackage(graphRange: GetDatiStoriciTitoloUseCase.FiltroDataInizialeTitoli): GraphDataPackage {
        val historicalData = requestGraphData(graphRange)

        return if (historicalData != null) {
            historicalData.data?.prepareForChart()?.map { point ->
                Entry(
                    /* x = */ point.time?.toEpochSeconds() ?: 0f,
                    // The close price is preferred, the reference price is the fallback
                    /* y = */ (point.closePrice ?: point.referencePrice)?.toFloat() ?: 0f
                )
            }.toGraphDataPackage(dateFormat = "dd/MM/yyyy")
        } else {
            GraphDataPackage()
        }
    }

    /**
     * Builds the descriptive rows of the card. The security card is requested only when not yet
     * cached and only when both isin and quotationCode are present. Otherwise the rows are still
     * built, with "-" for every asset-derived value.
     */
    suspend fun fetchCard(fetchParam: FetchParam) {

        if (asset == null) {
            fetchParam.isin?.let { isin ->
                fetchParam.quotationCode?.let { quotationCode ->
                    try {
                        asset = getSchedaTitoloUseCase.execute(isin, quotationCode)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so coroutine cancellation propagates instead of
                        // being reported through handleError like a request failure.
                        throw e
                    } catch (e: Exception) {
                        handleError(e)
                        productLoadingState.setValue(true)
                        asset = null
                    }
                }
            }
        }

        // This point is reached after a failure too, so the card always shows its seven rows. The
        // ISIN and description rows come from the product item, and the rest come from the fetched
        // card.
        val productItem = fetchParam.productItem
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
        // inside the branches below.
        val asset = asset
        val actions = arrayListOf(
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_isin),
                actionDetail = productItem?.isinCode.ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_description),
                actionDetail = productItem?.title.ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_tipologia),
                actionDetail = asset?.type.ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_numero_titoli_quotati),
                actionDetail = if (asset?.quotedCount != null) {
                    (asset.quotedCount?.toDouble() ?: 0.0).formatAmountValue(
                        integerTextSize = 14,
                        cultureCode = languageTag,
                        hideDecimalIfZero = false,
                        suffix = "",
                        minDecimals = 0,
                        maxDecimals = 0
                    ).toString()
                } else {
                    "-"
                }
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_settore_merce),
                actionDetail = asset?.sector.ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = translate("belvarix.dettaglio.societa_emittente"),
                actionDetail = asset?.issuer.ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = translate("belvarix.dettaglio.valore_nominale"),
                actionDetail = asset?.let { asset ->
                    asset.nominalValue?.formatValueWithCurrency(
                        integerTextSize = 16,
                        decimalTextSize = 16,
                        cultureCode = languageTag,
                        maxDecimal = 4,
                        currency = ""
                    )
                } ?: "-"
            )
        )

        // Loading is set to true only after the rows are built, and the error branch sets the same
        // value. The rows are then published as cardActions.
        productLoadingState.value = true
        cardActions = actions
    }

    /**
     * Searches news for the product over the last four months, requesting page 1 with up to 100
     * results and keeping only the first five. For example, 12 returned items yield 5 list
     * entries. A null news field or any failure gives an empty list.
     */
    suspend fun fetchNews(fetchParam: FetchParam) {
        try {
            // Without a product item the query falls back to an empty search term.
            val searchTerm = fetchParam.productItem?.getIsinAndOrderCode() ?: ""

            newsList = getRicercaNewsUseCase.execute(
                query = searchTerm,
                from = OffsetDateTime.now().minusMonths(4),
                to = OffsetDateTime.now(),
                page = 1,
                pageSize = 100
            ).news?.take(5)?.mapNews() ?: emptyList()

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
            newsList = emptyList()
        }
    }

    /**
     * Converts each NewsItem into a list row, keeping id, subject and text. A null date stays
     * null. Every row gets the same translated detail-button label.
     */
    fun List<NewsItem>.mapNews(): List<NewsListItem> {

        return map { newsItem ->
            val formattedDate = newsItem.date?.formatDateTime()
            NewsListItem(
                newsId = newsItem.newsId,
                date = formattedDate,
                subject = newsItem.subject,
                text = newsItem.text,
                detailButton = getStringResource(R.string.trading_news_item_detail)
            )
        }
    }

    /**
     * Stores the parameters for later graph requests, then fills the quotation and quote-detail
     * caches if they are empty. Each fetch needs its own pair of keys: isin with description, or
     * isin with quotationCode. Finally it builds the eleven quotation rows. Date, percent change,
     * last price and bid/ask volumes come from the order parameters, high/low from the trading
     * data, and absolute change and 52-week extremes from the quote detail.
     */
    suspend fun fetchQuotationData(fetchParam: FetchParam) {
        // This assignment must come before any requestGraphData call, because requestGraphData
        // reads _fetchParam.
        _fetchParam = fetchParam

        if (quotation == null) {
            fetchParam.isin?.let { isin ->
                fetchParam.description?.let { description ->
                    try {
                        quotation = getTradingDataUseCase.execute(isin, description)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        handleError(e)
                        quotation = null
                    }
                }
            }
        }

        // Posted between the two fetches, after the trading data request has finished and before
        // the quote detail request starts.
        progress.postValue(null)

        if (quotazione == null) {
            fetchParam.isin?.let { isin ->
                fetchParam.quotationCode?.let { quotationCode ->
                    try {
                        quotazione = getQuotazioneTitoloUseCase.execute(isin, quotationCode)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        handleError(e)
                        quotazione = null
                    }
                }
            }
        }

        // Each row below falls back to "-" independently, so a failed fetch blanks only the rows
        // that depend on it.
        val orderParametersQuotations = fetchParam.quotationInfo
        val orderParameters = fetchParam.orderParametersResponse
        val currency = orderParameters?.currency
        val quotation = quotation
        val quotazione = quotazione

        // The timestamp is parsed with a pattern that expects a numeric zone offset. A string in
        // another form gives null here, and the row then shows the raw text.
        val orderParametersQuotationsDate = orderParametersQuotations?.lastPriceTime?.toDateOrNull(
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )

        quotationDataActions = arrayListOf(
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_data),
                // Falls back to the raw timestamp when it cannot be parsed
                actionDetail = (orderParametersQuotationsDate?.formatDate()
                        ?: orderParametersQuotations?.lastPriceTime).ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.patrimonio_info_divisa_label),
                actionDetail = currency?.toString().ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_massimo),
                actionDetail = quotation?.high?.formatValue(
                    16,
                    languageTag
                ).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_minimo),
                actionDetail = quotation?.low?.formatValue(
                    16,
                    languageTag
                ).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_variazione_percentuale),
                actionDetail = orderParametersQuotations?.changePercent?.formatPercentage(
                    integerTextSize = 16,
                    decimalTextSize = 16,
                    cultureCode = languageTag,
                    showSign = true,
                    formatter = PercentFormatter(resourceProvider)
                ).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_ultimo_prezzo),
                actionDetail = orderParametersQuotations?.lastPrice?.formatPrice(
                    integerTextSize = 16,
                    decimalTextSize = 16,
                    cultureCode = languageTag,
                    currency = " ",
                    suffix = null
                ).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_volume_migliore_denaro),
                actionDetail = orderParametersQuotations?.bestBidVolume?.formatNumberSpan(16, languageTag).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_volume_migliore_lettera),
                actionDetail = orderParametersQuotations?.bestAskVolume?.formatNumberSpan(16, languageTag).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_variazione_assoluta),
                actionDetail = quotazione?.absoluteChange?.formatValueWithCurrency(
                    integerTextSize = 16,
                    decimalTextSize = 16,
                    cultureCode = languageTag,
                    showSign = true,
                    formatter = AbsoluteFormatter(resourceProvider),
                    currency = ""
                ).ifNullOrDefault("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_max_52),
                actionDetail = quotazione?.maxValue52Weeks?.toString().ifNullOrEmpty("-")
            ),
            DetailAction(
                actionTitle = getStringResource(R.string.belvarix_dettaglio_min_52),
                actionDetail = quotazione?.minValue52Weeks?.toString().ifNullOrEmpty("-")
            ),
        )
    }

    /**
     * Only productItem and orderParametersResponse take part in the generated equals, hashCode and
     * copy. The body properties are derived from them once, when the instance is constructed.
     */
    data class FetchParam(
        val productItem: ProductItem?,
        val orderParametersResponse: OrderParameters?
    ) {
        /**
         * Each derived key is null when its source object or field is missing, and the fetches
         * above skip any request whose key is null.
         */
        val isin = productItem?.externalMarketCode
        val description = productItem?.isinCode
        val quotationInfo: QuoteOrderParams? = orderParametersResponse?.quotations
        val quotationCode = quotationInfo?.securityCode
    }

    /**
     * Requests historical data for the range using the isin and description stored by
     * fetchQuotationData. It returns null when either key is missing. A failed request is passed
     * to handleError and also returns null, while cancellation is rethrown.
     */
    suspend fun requestGraphData(graphRange: GetDatiStoriciTitoloUseCase.FiltroDataInizialeTitoli): HistoricalData? {
        val fetchParam = _fetchParam
        val isin = fetchParam.isin
        val description = fetchParam.description
        return if (isin != null && description != null) {
            try {
                getDatiStoriciTitoloUseCase.execute(isin, description, graphRange)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)

                null
            }
        } else {
            null
        }
    }

    /**
     * Looks up the string resource and passes its text through translate, so labels go through the
     * same translation step as the keys used directly in fetchCard.
     */
    fun getStringResource(@StringRes stringResId: Int): CharSequence {
        return translate(resourceProvider.getString(stringResId))
    }
}
