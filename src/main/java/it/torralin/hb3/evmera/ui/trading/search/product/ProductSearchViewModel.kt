/*
 * Drives a securities search screen. loadProducts fetches the search parameters once and keeps
 * them, sets the enabled sections, the market list and the product-type choices. search needs
 * those parameters and uses the typed text, the ISIN flag and the chosen product type and market
 * to fill productBottomSheetItems. fetchAdditionalDataForPosition then adds quotation data to one
 * result row and posts it with its position through itemColorUpdates.
 */
package it.torralin.hb3.evmera.ui.trading.search.product

import androidx.lifecycle.viewModelScope
import app.trading.order.CDFinanceParameters
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.base.core.domain.usecase.order.OrdineParametriAvanzatiIsinUseCase
import app.core.base.domain.usecase.finance.GetParametersFinanceSearch
import app.base.core.domain.usecase.search.SearchTitoliUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.AmountFormatter
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import it.torralin.hb3.evmera.ui.trading.search.product.list.SelectProductItem
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColor
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColorPerTipo
import kotlinx.coroutines.launch

class ProductSearchViewModel(
    val getParametersFinanceSearch: GetParametersFinanceSearch,
    val getOrdineParametriAvanzatiIsinUseCase: OrdineParametriAvanzatiIsinUseCase,
    val searchTitoliUseCase: SearchTitoliUseCase,
    val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
) {

    /**
     * Set directly by the screen and read by search; null means no product type is chosen.
     */
    var selectedProductItem: SelectProductItem? = null
    var selectedMarketType: String? = null
    var selectedProductId = -1L
    /**
     * -1 means no market is chosen; selectMarketType keeps this in step with selectedMarketType.
     */
    var selectedMarketIndex = -1

    /**
     * Filled by loadProducts; selectMarketType indexes into it, so indices are only valid after
     * loading.
     */
    var marketTypes: List<String> by ObservableProperty(emptyList())
        private set

    var productBottomSheetItems: List<ProductItem> by ObservableProperty()
        private set

    var productTypes: List<SelectProductItem> by ObservableProperty(emptyList())
        private set

    val itemColorUpdates = MutableLiveData<Pair<ProductItem, Int>>()

    /**
     * Starts true, but loadProducts sets it to false when the response has no parameters.
     */
    var isEnabledEclass5: Boolean by ObservableProperty(true)
    var isEnabledIndici: Boolean by ObservableProperty(true)

    var searchByIsin: Boolean by ObservableProperty(false)

    var queryText: String by ObservableProperty("")

    /**
     * search checks isInitialized, so calling it before loadProducts has succeeded does nothing.
     */
    private lateinit var parametersResponse: CDFinanceParameters

    /** The trading parameters: the product types and markets offered, the sections enabled. */
    fun loadProducts() {
        // hideLoading is reached only on success; any exception, including one from parsing the
        // product type ids, goes to handleError instead.
        viewModelScope.launch {
            try {
                showLoading()
                parametersResponse = getParametersFinanceSearch.execute()
                val config = parametersResponse.parameters
                isEnabledEclass5 = config?.enableEclass5 ?: false
                isEnabledIndici = config?.enableIndices ?: false
                marketTypes = config?.defaultMarkets.orEmpty()
                // The check == true is false for both null and false, so only an explicit true
                // picks the per-type colour table; inside that branch config is known to be
                // non-null.
                productTypes = if (config?.defaultGroupingsByType == true) config.defaultGroupingByTitle.toSelectProductItemsPerTipo()
                    else config?.defaultGroupingByTitle.toSelectProductItems()
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Returns the same flag as isEnabledEclass5.
     */
    fun isEnabledEclass53(): Boolean = isEnabledEclass5

    /**
     * The securities whose ISIN starts with, or whose description holds, the text typed, of the product
     * type and market picked, for the user's first dossier; each one as a row of the results.
     */
    fun search() {
        // Surrounding spaces are dropped, and a blank query starts no request.
        val text = queryText.trim()
        if (text.isEmpty() || !::parametersResponse.isInitialized) return
        // Uses the first relationship's account profile id, or 0 when there is none.
        val dossier = parametersResponse.relationships?.firstOrNull()?.accountProfile?.id ?: 0L
        viewModelScope.launch {
            try {
                showLoading()
                // The chosen product type id is parsed as an Int, so "12" gives 12 while a missing
                // or non-numeric id gives 0; no market gives an empty string.
                val found = searchTitoliUseCase.execute(
                    codiceRapporto = dossier,
                    testo = text,
                    byIsin = searchByIsin,
                    raggruppamentoTitolo = selectedProductItem?.itemId?.toIntOrNull() ?: 0,
                    mercato = selectedMarketType.orEmpty(),
                )
                // The row id joins ISIN and order market, so ISIN A on market M gives "A|M" and
                // one ISIN on two markets gives two ids; findProductItem matches rows by this id.
                productBottomSheetItems = found.map { titolo ->
                    ProductItem(
                        "${titolo.codiceIsin}|${titolo.mercatoOrdine}", titolo.descrizione, titolo.tipoTitolo, null, dossier,
                        titolo.codiceIsin, titolo.mercatoOrdine, titolo.mercatoEsterno, null, null, false, false,
                        titolo.titoloTrattabile == true, titolo.titolo?.toString()
                    )
                }
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Looks up order parameters from the item's report code, external market, ISIN and order
     * market, and on success fills in the row's percent change, last price, security code and
     * expanded flag.
     */
    fun fetchAdditionalDataForPosition(item: ProductItem, position: Int) {
        // The list is copied once the lookup returns, but the copy holds the same ProductItem
        // objects, so the edits below change those items in place and the copy is then assigned
        // back as a new list.
        viewModelScope.launch {
            // A failed lookup becomes null, so the row keeps its old values apart from the loading
            // flag.
            val ordineParameters = try {
                getOrdineParametriAvanzatiIsinUseCase.getOrderParameters(
                    department = item.reportCode,
                    market = item.externalMarketCode,
                    ricerca = item.isinCode,
                    isinSearch = false,
                    currency = null,
                    orderMarketCode = item.orderMarketCode,
                    orderSystemCode = null
                )
            } catch (exception: Exception) {
                // TODO: Manage exception
                null
            } finally {
                // Runs whether the lookup succeeded or failed, and finds the row by id in the
                // current list, because a newer search may have replaced it; if the row is gone,
                // nothing changes.
                findProductItem(productBottomSheetItems, item.itemId)?.loading = false
            }

            val items = productBottomSheetItems.toMutableList()
            if (ordineParameters != null) {
                findProductItem(items, item.itemId)?.let { target ->
                    target.perc = ordineParameters.quotations?.changePercent?.let {
                        AmountFormatter.formatPercent(
                            it,
                            14,
                            14,
                            language = currentLanguage(),
                            colored = true,
                            colorProvider = resourceProvider::getColor
                        )
                    }
                    // The amount is formatted in the currency returned with the parameters.
                    target.total = ordineParameters.quotations?.lastPrice?.let {
                        AmountFormatter.formatAmount(
                            it,
                            16,
                            10,
                            language = currentLanguage(),
                            currency = ordineParameters.currency
                        )
                    }
                    target.expanded = true
                    target.titleCode = ordineParameters.quotations?.securityCode
                }
            }

            // The list is assigned even when the lookup failed, so observers are notified in both
            // cases.
            productBottomSheetItems = items
            // The update is posted only if the row is still in the list, and it carries the
            // position passed in by the caller, not the row's index.
            findProductItem(items, item.itemId)?.let { target ->
                itemColorUpdates.postValue(target to position)
            }
        }
    }

    private fun findProductItem(productsList: List<ProductItem>, itemId: String): ProductItem? =
        productsList.find { it.itemId == itemId }

    /**
     * -1 clears the market to an empty string; any other index must lie within marketTypes or the
     * lookup throws.
     */
    fun selectMarketType(index: Int) {
        selectedMarketIndex = index
        selectedMarketType = if (index == -1) {
            ""
        } else {
            marketTypes[index]
        }
    }

    /**
     * A null list gives an empty one; each id forms a translation key from the fixed prefix, and a
     * non-numeric id makes toInt throw.
     */
    private fun List<String>?.toSelectProductItems(): List<SelectProductItem> =
        this?.map { productTypeId ->
            SelectProductItem(
                productTypeId,
                translate("ricercatitoli.lbl.descRaggruppamento." + productTypeId).toString(),
                PatrimonioInvestimentiColor.getResourceByCode(productTypeId.toInt()), false
            )
        } ?: emptyList()

    /**
     * Same as toSelectProductItems, but the colour comes from the per-type table.
     */
    private fun List<String>?.toSelectProductItemsPerTipo(): List<SelectProductItem> =
        this?.map { productTypeId ->
            SelectProductItem(
                productTypeId,
                translate("ricercatitoli.lbl.descRaggruppamento." + productTypeId).toString(),
                PatrimonioInvestimentiColorPerTipo.getResourceByCode(productTypeId.toInt()), false
            )
        } ?: emptyList()
}
