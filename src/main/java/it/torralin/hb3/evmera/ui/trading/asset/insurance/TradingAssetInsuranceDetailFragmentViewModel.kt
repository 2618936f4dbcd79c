package it.torralin.hb3.evmera.ui.trading.asset.insurance

import app.client.banking.domain.model.bottomsheet.BottomSheetItem
import app.domain.resources.ResourceProvider
import app.client.banking.domain.usecase.card.CardColorsUseCase
import app.client.banking.domain.usecase.insurance.InsuranceDetailUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.client.banking.domain.usecase.profile.ProfileUseCase
import app.client.banking.ui.CardColorHandler
import app.trading.asset.overview.TradingAssetDetailViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/**
 * ViewModel of [TradingAssetInsuranceDetailFragment]
 */
class TradingAssetInsuranceDetailFragmentViewModel(
    private val getDettaglioAssicurazioniUseCase: InsuranceDetailUseCase,
    resourceProvider: ResourceProvider,
    getColoriCardUseCase: CardColorsUseCase,
    colorHandler: CardColorHandler,
    profiliUseCase: ProfileUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : TradingAssetDetailViewModel(
    resourceProvider, getColoriCardUseCase,
    colorHandler,
    profiliUseCase,
    getCurrentLanguageUseCase,
    uiLoadingHandler,
    translateUseCase,
    accountAmountVisibilityHandler,
    uiErrorHandler
) {

    /**
     * Only this ViewModel can assign these actions; the fragment side only observes them through
     * the delegate.
     */
    var insuranceDetailActions: ArrayList<CDSMultipleDetailActions.DetailAction> by ObservableProperty()
        private set

    /**
     * Same rule as the actions: assignment stays private here and readers observe. The use case is
     * kept as a field, while the other constructor dependencies go straight to the superclass.
     */
    var bottomSheetItems: List<BottomSheetItem> by ObservableProperty()
        private set
}
