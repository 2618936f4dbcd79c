/*
 * View model for the trading screen. It passes all its use cases and handlers on to
 * BaseTradingViewModel and adds one derived value, the carousel list. That list combines two
 * sources built over this view model, one giving positions and one giving a Boolean, and stays
 * null while no position is present. Building a non-null list also sets contentVisible to true, so
 * visibility changes as a side effect of computing the carousel.
 */
package it.torralin.hb3.evmera.ui.trading

import app.domain.resources.ResourceProvider
import app.core.base.domain.usecase.cards.GetColoriCardByRapportoUseCase
import app.core.base.domain.usecase.finance.GetParametersFinanceSearch
import app.core.base.domain.usecase.investment.GetTitoliInEvidenzaUseCase
import app.core.base.domain.usecase.investment.PositionInvestmentUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.base.ui.feature.trading.BaseTradingViewModel
import app.core.base.ui.feature.trading.PositionsSource
import app.core.base.ui.feature.trading.TitoliSource
import app.ui.carousel2.ListItem
import ca.cards.support.AppUiHelpers

class TradingViewModel(
    getPositionInvestmentTOLUseCase: PositionInvestmentUseCase,
    getParametersFinanceSearch: GetParametersFinanceSearch,
    getTitoliInEvidenzaUseCase: GetTitoliInEvidenzaUseCase,
    resourceProvider: ResourceProvider,
    getColoriCardByRapportoUseCase: GetColoriCardByRapportoUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) :
    BaseTradingViewModel(
        getPositionInvestmentTOLUseCase,
        getParametersFinanceSearch,
        getTitoliInEvidenzaUseCase,
        resourceProvider,
        getColoriCardByRapportoUseCase,
        getCurrentLanguageUseCase,
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler,
        accountAmountVisibilityHandler
    ) {
    /**
     * Delegated through AppUiHelpers.combine, whose lambda receives a position and a Boolean from
     * the two sources. A null position yields a null list. Otherwise the position's cards and the
     * Boolean go to buildCarouselItems.
     */
    val tradingCarousel: List<ListItem>? by
        AppUiHelpers.combine(Pair(PositionsSource(this), TitoliSource(this))) { position, boolean ->
            if (position != null) {
                // Set whenever a position is present, whatever buildCarouselItems then returns.
                contentVisible.value = true
                buildCarouselItems(position.cards, boolean)
            } else null
        }
}
