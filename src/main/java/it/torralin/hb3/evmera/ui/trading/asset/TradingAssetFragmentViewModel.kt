package it.torralin.hb3.evmera.ui.trading.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.lifecycle.delegates.mapLive
import app.BaseViewModel3
import it.torralin.hb3.evmera.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.trading.CDPosizioneGlobaleTOL
import it.torralin.hb3.domain.usecases.finance.GetParametersFinanceSearch
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import it.torralin.hb3.domain.usecases.position.PositionInvestmentUseCase
import it.torralin.hb3.domain.usecases.position.StampaPosizioneGlobaleUseCase

internal class TradingAssetFragmentViewModel(
    getPositionInvestmentTOLUseCase: PositionInvestmentUseCase,
    stampaTipizzataPosizioneGlobaleUseCase: StampaPosizioneGlobaleUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    getParametersFinanceSearch: GetParametersFinanceSearch,
    private val colorHandler: CardColorHandler,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel3(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase,
) {
    private val positionInvestmentUseCase = getPositionInvestmentTOLUseCase
    private val stampaPosizioneGlobaleUseCase = stampaTipizzataPosizioneGlobaleUseCase
    private val parametersFinanceSearch = getParametersFinanceSearch

    var investmentData: CDPosizioneGlobaleTOL? by ObservableProperty<CDPosizioneGlobaleTOL?>()
        private set

    /**
     * Derived from investmentData through TradingFoundChecker, which also reads userHasTrading
     * even though that property is not the mapped source.
     */
    override val tradingFound: Boolean by mapLive(::investmentData, TradingFoundChecker())
    var isEnabledEclass5: Boolean by ObservableProperty(true)
    var isEnabledIndici: Boolean by ObservableProperty(true)
    var isEnabledTrading: Boolean by ObservableProperty(true)
    var userHasTrading: Boolean by ObservableProperty(false)

    private val mutableTradingFound = MutableLiveData<Boolean>()

    /**
     * Read-only view of mutableTradingFound, so only this class can post values.
     */
    val tradingFoundLiveData: LiveData<Boolean> = mutableTradingFound

    var initialized: Boolean = false

    // True when any of the position lists has entries or the user has trading enabled.
    private inner class TradingFoundChecker: Function1<CDPosizioneGlobaleTOL?, Boolean> {
        /**
         * Checks funds, then insurances, then managedEstate, and returns true at the first
         * non-empty list. Null data or a null list counts as size 0, so with null data the result
         * is just userHasTrading.
         */
        override fun invoke(data: CDPosizioneGlobaleTOL?): Boolean {
            val numeroFondi = data?.fundsSecurities?.items?.size ?: 0
            if (numeroFondi <= 0) {
                val numeroAssicurazioni = data?.insurances?.items?.size ?: 0
                if (numeroAssicurazioni <= 0) {
                    val numeroObbAzi = data?.managedEstate?.items?.size ?: 0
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

    /**
     * Returns the colour string that colorHandler picks for this card type and theme. A null id is
     * passed on as is.
     */
    fun buildCardLabel(id: Long?, cardType: CardType, isDarkModeOn: Boolean): String {
        return colorHandler.getCardColor(isDarkModeOn, cardType, id)
    }
}
