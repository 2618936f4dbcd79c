/*
 * Drives a security's detail screen from the product it is given. updateProduct cancels any
 * earlier load and fetches the order parameters for the item's report, market and ISIN codes. It
 * then publishes the description and the formatted last price and change. Next it asks the base
 * class for quotation data, card and news, and last it enables the favourite when the product has
 * a non-empty market. If the parameters call fails, the error is handled and the load continues
 * with null parameters, falling back to the item's title. The tab callback publishes the selected
 * page.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.core.domain.usecase.order.OrdineParametriAvanzatiIsinUseCase
import app.client.shared.core.ui.trading.search.product.detail.ProductDetailFragmentArgs
import app.core.main.domain.usecase.finance.NewsApi
import app.core.main.domain.usecase.finance.PortafoglioTitoliUseCase
import app.core.main.domain.usecase.finance.QuotazioneTitoloUseCase
import app.core.main.domain.usecase.finance.SchedaTitoloUseCase
import app.core.main.domain.usecase.trading.TradingDataUseCase
import app.core.main.presentation.screens.trading.product.detail.format.PercentFormatter
import app.core.main.presentation.util.formatPercentage
import app.core.main.presentation.util.formatPrice
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.market.model.OrderParameters
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciTitoloUseCase
import it.torralin.hb3.evmera.ui.trading.asset.founds.CDSAssetElementoRest
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A security's detail: its order parameters on its market (last price, change, currency), then the
 * quotation, card and news that [ProductDetailsViewModel] fetches with them; the favourite (a watchlist)
 * is offered once the security has a market.
 */
class ProductDetailViewModel(
    private val ordineParametriAvanzatiIsinUseCase: OrdineParametriAvanzatiIsinUseCase,
    getDatiStoriciTitoloUseCase: GetDatiStoriciTitoloUseCase,
    getTradingDataUseCase: TradingDataUseCase,
    getSchedaTitoloUseCase: SchedaTitoloUseCase,
    getQuotazioneTitoloUseCase: QuotazioneTitoloUseCase,
    getRicercaNewsUseCase: NewsApi,
    private val resources: ResourceProvider,
    getPortafoglioTitoliUseCase: PortafoglioTitoliUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : ProductDetailsViewModel(
    getDatiStoriciTitoloUseCase, getTradingDataUseCase, getSchedaTitoloUseCase, getQuotazioneTitoloUseCase, getRicercaNewsUseCase,
    resources, getPortafoglioTitoliUseCase, getCurrentLanguageUseCase, translateUseCase, uiLoadingHandler, uiErrorHandler
), CDSTabLayout.TabLayoutCallback {

    /** Where the detail was opened from. */
    var origin: String? = null

    /**
     * Set before the load starts, so currentProduct and favoriteKey reflect the newest request
     * even while its load is still running.
     */
    private var product: ProductDetailFragmentArgs.Product? = null
    private var assetItem: CDSAssetElementoRest? = null
    /**
     * The running load, kept so that a newer product or a null one can cancel it.
     */
    private var productJob: Job? = null

    val description = MutableLiveData<String?>()
    val lastPrice = MutableLiveData<CharSequence>()
    val lastPriceChange = MutableLiveData<CharSequence>()
    val orderParameters = MutableLiveData<OrderParameters?>()
    val favoriteEnabled = MutableLiveData<Boolean>()
    val tabPage = MutableLiveData<Int>()

    fun currentProduct(): ProductDetailFragmentArgs.Product? = product

    fun currentAsset(): CDSAssetElementoRest? = assetItem

    /** The market a favourite is kept under; none, no favourite. */
    fun favoriteKey(): String? = product?.market?.takeIf { it.isNotEmpty() }

    fun toolbarConfig(title: String): CharSequence = translate(title)

    /**
     * Exposes the base class's loading state as read-only LiveData.
     */
    fun loadingState(): LiveData<Boolean> = loading

    /**
     * Only stored here; it is read back through currentAsset.
     */
    fun updateAsset(asset: CDSAssetElementoRest?) {
        assetItem = asset
    }

    /** Loads [product]'s detail; null forgets the one shown. */
    fun updateProduct(product: ProductDetailFragmentArgs.Product?) {
        // Stored even when null, so currentProduct and favoriteKey then return null.
        this.product = product
        // Cancelling first stops an earlier load from publishing its results after those of the
        // new product.
        productJob?.cancel()
        if (product == null) return
        val item = product.item
        productJob = viewModelScope.launch {
            // CancellationException is rethrown, so a cancel from a newer updateProduct ends this
            // coroutine instead of being reported as an error. Any other failure goes to
            // handleError and yields null parameters.
            val parameters = try {
                ordineParametriAvanzatiIsinUseCase.getOrderParameters(item.reportCode, item.externalMarketCode, item.isinCode, false,
                    null, item.orderMarketCode, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
                null
            }
            // Null parameters are published too, replacing any value left from an earlier product.
            orderParameters.value = parameters
            // The description from the parameters takes precedence; the item's own title is the
            // fallback.
            description.value = parameters?.titleDescription ?: item.title
            // Last price and change update only when quotations and the relevant field are
            // present; otherwise the texts shown before stay.
            parameters?.quotations?.let { quote ->
                quote.lastPrice?.let { lastPrice.value = it.formatPrice(24, 16, languageTag, parameters.currency, null) }
                quote.changePercent?.let {
                    lastPriceChange.value = it.formatPercentage(16, 16, languageTag, showSign = true, formatter = PercentFormatter(resources))
                }
            }
            // One FetchParam feeds the quotation, the card and the news, so all three use the same
            // parameters, which may be null.
            val fetchParam = FetchParam(item, parameters)
            fetchQuotationData(fetchParam)
            selectRange(null)
            fetchCard(fetchParam)
            fetchNews(fetchParam)
            // Set last, so it stays at its previous value until the parameters call ends, and is
            // never set by a load that was cancelled first.
            favoriteEnabled.value = favoriteKey() != null
        }
    }

    /**
     * No action is taken before a page changes.
     */
    override fun onBeforePageSelected2(adapter: CDSTabPageAdapter<*>, fromPosition: Int, toPosition: Int) {}

    override fun onAfterPageSelected2(adapter: CDSTabPageAdapter<*>, position: Int) {
        // Publishes the position of the tab just selected.
        tabPage.value = position
    }
}
