/*
 * Builds the assets-detail screen's view model by handing each constructor argument to
 * BaseTradingAssetAssetsDetailViewModel in turn, adding no members of its own, so all loading,
 * colouring, translation and error handling comes from the base class.
 */
package it.torralin.hb3.evmera.ui.trading.asset.assets

import app.ui.CardColorHandler
import ui.trading.asset.assetsdetail.BaseTradingAssetAssetsDetailViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.domain.resources.ResourceProvider
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.gpm.DatiRiepilogativiGpmUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase

/**
 * The arguments are passed by position, so any change to the base constructor's parameter order
 * has to be repeated here to keep each use case in its slot.
 */
class TradingAssetAssetsDetailFragmentViewModel(
    getDatiRiepilogativiGPM: DatiRiepilogativiGpmUseCase,
    resourceProvider: ResourceProvider,
    getColoriCardUseCase: CardColorsUseCase,
    colorHandler: CardColorHandler,
    profiliUseCase: ProfileUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseTradingAssetAssetsDetailViewModel(
    getDatiRiepilogativiGPM,
    resourceProvider,
    getColoriCardUseCase,
    colorHandler,
    profiliUseCase,
    getCurrentLanguageUseCase,
    uiLoadingHandler,
    translateUseCase,
    accountAmountVisibilityHandler,
    uiErrorHandler
)
