/*
 * Loads the finance search parameters and then the investment position for the trading asset
 * screens, and publishes the results through observable properties and LiveData.
 * loadGlobalPosition sets the trading flags first, then investmentData, from which tradingFound is
 * derived through TradingFoundChecker, and only then pushes tradingFoundLiveData, globalPosition
 * and positionUpdates. After one successful load, later non-refresh calls just re-emit the cached
 * position. download fetches the position's PDF separately, and both paths bracket their work with
 * showLoading and hideLoading and send failures to handleError.
 */
package it.torralin.hb3.evmera.ui.trading.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cards.support.mapObservable
import app.BaseAmountsViewModel
import androidx.lifecycle.viewModelScope
import app.domain.position.GlobalPosition
import app.ui.fragment.util.UiState
import kotlinx.coroutines.launch
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import app.portfolio.position.GlobalPositionTOL
import app.core.base.domain.usecase.finance.GetParametersFinanceSearch
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.base.domain.usecase.investment.PositionInvestmentUseCase
import app.core.base.domain.usecase.investment.StampaPosizioneGlobaleUseCase

class TradingAssetFragmentViewModel(
    getPositionInvestmentTOLUseCase: PositionInvestmentUseCase,
    stampaTipizzataPosizioneGlobaleUseCase: StampaPosizioneGlobaleUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    getParametersFinanceSearch: GetParametersFinanceSearch,
    private val colorHandler: CardColorHandler,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase,
) {
    private val positionInvestmentUseCase = getPositionInvestmentTOLUseCase
    private val stampaPosizioneGlobaleUseCase = stampaTipizzataPosizioneGlobaleUseCase
    private val parametersFinanceSearch = getParametersFinanceSearch

    /**
     * Written only after a successful load; it stays null before the first load and whenever the
     * position use case returns null.
     */
    var investmentData: GlobalPositionTOL? by ObservableProperty<GlobalPositionTOL?>()
        private set

    /**
     * Derived from investmentData through TradingFoundChecker, which also reads userHasTrading, so
     * that flag has to be set before investmentData changes.
     */
    val tradingFound: Boolean by mapObservable(::investmentData, TradingFoundChecker())
    /**
     * These flags keep their defaults until a load succeeds; a load that returns no parameters
     * sets the trading and Eclass5 flags to false, while isEnabledIndici is not touched by the
     * load.
     */
    var isEnabledEclass5: Boolean by ObservableProperty(true)
    var isEnabledIndici: Boolean by ObservableProperty(true)
    var isEnabledTrading: Boolean by ObservableProperty(true)
    var userHasTrading: Boolean by ObservableProperty(false)

    private val mutableTradingFound = MutableLiveData<Boolean>()

    val tradingFoundLiveData: LiveData<Boolean> = mutableTradingFound

    /**
     * Becomes true only after a load succeeds, so a failed load leaves it false and the next
     * non-refresh call fetches again.
     */
    var initialized: Boolean = false

    // True when any of the position lists has entries or the user has trading enabled.
    private inner class TradingFoundChecker: Function1<GlobalPositionTOL?, Boolean> {
        /**
         * Example: no funds, no insurances and two managed-estate entries give true; a null
         * position makes every count 0, so the result is just userHasTrading.
         */
        override fun invoke(data: GlobalPositionTOL?): Boolean {
            val numeroFondi = data?.fundsSecurities?.details?.size ?: 0
            if (numeroFondi <= 0) {
                val numeroAssicurazioni = data?.insurances?.details?.size ?: 0
                if (numeroAssicurazioni <= 0) {
                    val numeroObbAzi = data?.managedEstate?.details?.size ?: 0
                    if (numeroObbAzi > 0 || userHasTrading) {
                        return true
                    }
                    return false
                }
                return true
            }
            return true
        }
    }

    fun buildCardLabel(id: Long?, cardType: CardType, isDarkModeOn: Boolean): String {
        return colorHandler.getCardColor(isDarkModeOn, cardType, id)
    }
    /** Whether the screens of the graph show one dossier's position (set by the arguments that open it). */
    var isDossier = false

    private val globalPosition = MutableLiveData<GlobalPosition?>()

    fun getGlobalPosition(): LiveData<GlobalPosition?> = globalPosition

    /** The screen's loading and errors. */
    @JvmName("screenLoadingState")
    fun getLoadingState(): LiveData<UiState> = uiState

    /** True each time a position has been loaded and handed to the screen. */
    val positionUpdates = MutableLiveData<Boolean>()

    /** The colour of a card of [cardType] for the id [id]. */
    fun getCardColor(id: Long?, cardType: CardType, isDarkModeOn: Boolean): String = buildCardLabel(id, cardType, isDarkModeOn)

    /**
     * Loads the trading parameters and the position (again when [refresh], else once for the graph's
     * screens); [overall] asks for the whole position, liquidity included, which the bank always answers.
     */
    fun loadGlobalPosition(refresh: Boolean, overall: Boolean) {
        // Reassigning the same value makes LiveData dispatch it again, so existing observers
        // receive the cached position without a new request.
        if (!refresh && initialized) {
            globalPosition.value = globalPosition.value
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                val parameters = parametersFinanceSearch.execute().parameters
                isEnabledTrading = parameters?.tradingEnableDispo ?: false
                isEnabledEclass5 = parameters?.enableEclass5 ?: false
                // Set before investmentData so that the tradingFound read below sees the flag from
                // these parameters.
                userHasTrading = isEnabledTrading
                val data = positionInvestmentUseCase.execute(true, true)
                investmentData = data
                // Marked before the LiveData updates so that the cache check at the top applies
                // once any observer has seen this position.
                initialized = true
                mutableTradingFound.value = tradingFound
                globalPosition.value = data?.let { GlobalPosition(it) }
                positionUpdates.value = true
            } catch (e: Exception) {
                // On failure, initialized and the published values keep their earlier state; only
                // the flags already assigned in this try may have changed.
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The position's PDF, its bytes handed to [callback] (null when the bank sends none). */
    fun download(callback: (List<Byte>?) -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                // A null result and a result with no pdf both hand null to the callback, and an
                // exception thrown by the callback itself also goes to handleError.
                callback(stampaPosizioneGlobaleUseCase.execute()?.pdf)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
