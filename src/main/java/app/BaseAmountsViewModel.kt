package app

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/** Base of the view models of screens that show balances (amount visibility and language). */
abstract class BaseAmountsViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /** A label through the dictionary (the name the screens of these view models call it by). */
    fun T(key: String): CharSequence = translate(key)

    /** Whether the amounts are hidden now (the opposite of the amounts' visibility). */
    val amountHidden: LiveData<Boolean> get() = MutableLiveData(!isAmountVisible())

    /**
     * [amount] in [currency] ("-" without one), masked when [isHidden], with a "+" before a gain when [showSign];
     * a language code in place of the currency (as the foreign transfer passes it) gives the amount in euro in that language.
     */
    fun formatAmount(amount: Number?, currency: String? = "EUR", isHidden: Boolean = false, showSign: Boolean = false): CharSequence =
        if (isHidden) HIDDEN_AMOUNT else if (currency?.length == 2) amount?.formatAmount(currency) ?: "-"
        else amount?.formatAmount(currency = currency, showSign = showSign) ?: "-"

    /** A failure caught by `runCatching`: an error the screen shows. */
    fun handleError(e: Throwable) = handleError(e as? Exception ?: Exception(e))

    private companion object {
        const val HIDDEN_AMOUNT = "••••••"
    }
}
