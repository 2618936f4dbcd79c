package app.core.base.ui.feature.trading

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.core.base.domain.usecase.cards.GetColoriCardByRapportoUseCase
import app.core.base.domain.usecase.finance.GetParametersFinanceSearch
import app.core.base.domain.usecase.investment.GetTitoliInEvidenzaUseCase
import app.core.base.domain.usecase.investment.PositionInvestmentUseCase
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.portfolio.position.GlobalPositionAssetElement
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.TitoloEvidenza2
import app.ui.carousel2.ListItem
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch

/**
 * The investments' home: the trading parameters, the user's position (its asset classes' totals
 * and cards) and the highlighted securities, loaded by [load].
 */
abstract class BaseTradingViewModel(
    private val getPositionInvestmentTOLUseCase: PositionInvestmentUseCase,
    private val getParametersFinanceSearch: GetParametersFinanceSearch,
    private val getTitoliInEvidenzaUseCase: GetTitoliInEvidenzaUseCase,
    val resourceProvider: ResourceProvider,
    private val getColoriCardByRapportoUseCase: GetColoriCardByRapportoUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /** True once there is a position to show. */
    val contentVisible = MutableLiveData(false)

    /** The position, null until loaded (and when the backend has none). */
    val position = MutableLiveData<GlobalPositionTOL?>()

    /** Whether the highlighted securities are shown (trading enabled and some loaded). */
    val titoliVisible = MutableLiveData<Boolean>()

    /** False when the user's position holds no investments: the screen shows its placeholder. */
    val hasInvestments = MutableLiveData<Boolean>()

    /** Whether the user may trade (the trading parameters' dispositions). */
    val tradingEnabled = MutableLiveData<Boolean>()

    var titoliInEvidenza: List<TitoloEvidenza2> = emptyList()
        private set

    var isDarkMode = false

    fun load() {
        viewModelScope.launch {
            showLoading()
            try {
                val parameters = getParametersFinanceSearch.execute().parameters
                tradingEnabled.value = parameters?.tradingEnableDispo ?: false
                val data = getPositionInvestmentTOLUseCase.execute(true, true)
                titoliInEvidenza = getTitoliInEvidenzaUseCase.execute().orEmpty()
                hasInvestments.value = (data?.fundsSecurities?.saldoTotale ?: 0.0) > 0 || (data?.insurances?.totalBalance ?: 0.0) > 0 ||
                    (data?.managedEstate?.totalBalance ?: 0.0) > 0
                titoliVisible.value = tradingEnabled.value == true && titoliInEvidenza.isNotEmpty()
                position.value = data
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The four asset classes of the position as (label, value): administered savings and funds, asset management, policies, liquidity. */
    fun assetClasses(data: GlobalPositionTOL): List<Pair<CharSequence, Double>> = listOf(
        translate(resourceProvider.string(R.string.trading_asset_risparmio_fondi)) to (data.fundsSecurities?.saldoTotale ?: 0.0),
        translate(resourceProvider.string(R.string.trading_asset_gestioni)) to (data.managedEstate?.totalBalance ?: 0.0),
        translate(resourceProvider.string(R.string.trading_asset_polizze)) to (data.insurances?.totalBalance ?: 0.0),
        translate(resourceProvider.string(R.string.trading_asset_liquidita)) to (data.liquidity?.totalBalance ?: 0.0),
    )

    /** The label of a securities' grouping code (the securities' raggruppamento). */
    fun groupLabel(raggruppamento: Int?): Int = when (raggruppamento) {
        1 -> R.string.trading_raggruppamento_azioni
        2 -> R.string.trading_raggruppamento_obbligazioni
        3 -> R.string.trading_raggruppamento_fondi
        4 -> R.string.trading_raggruppamento_certificati
        else -> R.string.trading_raggruppamento_altro
    }

    /** The asset classes' cards (the securities grouped by kind), then the highlighted securities when [titoli]. */
    fun buildCarouselItems(cards: List<GlobalPositionAssetElement>?, titoli: Boolean?): List<ListItem> {
        val items = cards.orEmpty().map { card ->
            ListItem(
                title = translate(resourceProvider.string(groupLabel(card.raggruppamento))),
                subtitle = translate(resourceProvider.string(R.string.trading_carousel_plus_minus)).toString() + " " +
                    formatCurrency(card.plusMinus ?: 0.0),
                amount = formatCurrency(card.controvalore ?: 0.0),
                percentage = card.perc?.let { formatCurrency(it, "%", isCurrency = false) },
                color = getColoriCardByRapportoUseCase.execute(card.raggruppamento?.toLong(), CardType.DOSSIER_CARD, isDarkMode)
            )
        }
        if (titoli != true) return items
        return items + titoliInEvidenza.map { titolo ->
            ListItem(
                title = titolo.descrizione.orEmpty(),
                subtitle = titolo.codiceIsin,
                amount = formatCurrency(titolo.controvalore ?: 0.0),
                percentage = titolo.varPerc?.let { formatCurrency(it, "%", isCurrency = false) },
                color = null
            )
        }
    }
}

/** The position of [viewModel] as a source of its carousel. */
class PositionsSource(viewModel: BaseTradingViewModel) : MediatorLiveData<GlobalPositionTOL?>() {
    init {
        addSource(viewModel.position) { value = it }
    }
}

/** Whether [viewModel]'s carousel shows the highlighted securities. */
class TitoliSource(viewModel: BaseTradingViewModel) : MediatorLiveData<Boolean>() {
    init {
        addSource(viewModel.titoliVisible) { value = it }
    }
}
