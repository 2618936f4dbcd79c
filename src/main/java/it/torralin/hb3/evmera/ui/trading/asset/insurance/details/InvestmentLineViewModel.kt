/*
 * Holds the state for the investment line details screen: a nullable list of detail actions
 * exposed through an observable property, and a helper that turns a string resource into
 * translated text. Its collaborators are handed to BaseAmountsViewModel, which supplies translate.
 */
package it.torralin.hb3.evmera.ui.trading.asset.insurance.details

import androidx.annotation.StringRes
import app.BaseAmountsViewModel
import app.common.resources.getStringResource
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

class InvestmentLineViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val resourceProvider: ResourceProvider,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /**
     * Null until assigned; the private setter means only code in this class can replace the list.
     */
    var orderDetailActions: ArrayList<CDSMultipleDetailActions.DetailAction>? by ObservableProperty()
        private set

    /**
     * Looks up the raw string through resourceProvider, then passes it through the inherited
     * translate, so the result can be null.
     */
    fun getResourceText(@StringRes resId: Int): CharSequence? = translate(resourceProvider.getStringResource(resId))

}
