package app.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecases.GetThemeModeUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Base of the screens' view models: labels through the dictionary ([translate] and the names
 * the screens call it by), loading and error state ([UiLoadingHandler], [UiErrorHandler],
 * merged in [uiState]), the user's language and theme, the amount formatting and visibility.
 */
abstract class BaseViewModel(
    private val translateUseCase: TranslateUseCase,
    private val uiLoadingHandler: UiLoadingHandler,
    private val uiErrorHandler: UiErrorHandler,
    private val accountAmountVisibilityHandler: AccountAmountVisibilityHandler? = null,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase? = null,
    private val getThemeModeUseCase: GetThemeModeUseCase? = null
) : ViewModel(), UiLoadingHandler by uiLoadingHandler, UiErrorHandler by uiErrorHandler {

    constructor(
        translateUseCase: TranslateUseCase,
        uiLoadingHandler: UiLoadingHandler,
        uiErrorHandler: UiErrorHandler,
        getCurrentLanguageUseCase: GetCurrentLanguageUseCase
    ) : this(translateUseCase, uiLoadingHandler, uiErrorHandler, null, getCurrentLanguageUseCase)

    /**
     * Loading, idle and error states of this screen, in the order they happen. An error is told to the screens
     * that observe when it happens, not again to one that starts observing later (another screen sharing this
     * view model, or one shown again): e.g. the request that opens the PIN pad goes to the screen that asked.
     */
    override val uiState: LiveData<UiState> = object : MediatorLiveData<UiState>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in UiState>) {
            val told = value as? UiState.Error
            super.observe(owner) { if (told == null || it !== told) observer.onChanged(it) }
        }
    }.apply {
        addSource(uiLoadingHandler.loadingState) { value = it }
        addSource(uiErrorHandler.uiState) { value = it }
    }

    fun uiState(): LiveData<UiState> = uiState

    fun errorState(): LiveData<UiState> = uiState

    // --- Labels -------------------------------------------------------------------------

    fun translate(key: String): CharSequence = translateUseCase.execute(key)

    fun localize(key: String): CharSequence = translate(key)

    fun getLabel(key: String): CharSequence = translate(key)

    fun getLocalizedString(key: String): CharSequence = translate(key)

    fun resolveLabel(key: String): CharSequence = translate(key)

    fun getText(key: String): CharSequence = translate(key)

    fun label(key: String): CharSequence = translate(key)

    fun formatText(key: String): CharSequence = translate(key)

    fun resolveText(key: String): CharSequence = translate(key)

    fun getTranslation(key: String): CharSequence = translate(key)

    fun toDisplayText(key: String): CharSequence = translate(key)

    @JvmName("toDisplayTextOf")
    fun String.toDisplayText(): CharSequence = translate(this)

    fun localThranslate(key: String): CharSequence = translate(key)

    /** A label whose text is HTML, translated; the caller renders the markup. */
    fun translateHtml(key: String): CharSequence = translate(key)

    // --- Language -----------------------------------------------------------------------

    fun currentLanguage(): String = getCurrentLanguageUseCase?.execute() ?: Locale.getDefault().language

    fun getLanguage(): String = currentLanguage()

    /** The user's language and locale, as properties. */
    val currentLanguage: String @JvmName("currentLanguageValue") get() = currentLanguage()

    val locale: Locale get() = currentLocale()

    fun currentLocale(): Locale = getCurrentLanguageUseCase?.locale() ?: Locale.getDefault()

    // --- Theme --------------------------------------------------------------------------

    private val themeModeData = MutableLiveData<CDThemeMode>()

    /** The theme chosen by the user, published by [refreshThemeMode]. */
    val themeMode: LiveData<CDThemeMode> get() = themeModeData

    /** Reads the saved theme again and publishes it on [themeMode]. */
    fun refreshThemeMode() {
        val useCase = getThemeModeUseCase ?: return
        viewModelScope.launch {
            try {
                themeModeData.postValue(useCase.execute())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // --- Amounts ------------------------------------------------------------------------

    fun isAmountVisible(): Boolean = accountAmountVisibilityHandler?.isAmountVisible() ?: true

    open val amountVisibility: LiveData<Boolean>?
        get() = accountAmountVisibilityHandler?.amountVisibility

    /**
     * Formats [amount] as "1.234,56 €" (Italian grouping, two decimals): the integer part at
     * [primaryTextSize] sp, the decimals and the symbol at [secondaryTextSize] sp when both are
     * given. [currencyCode] is shown as its symbol when [isCurrency], else as it is (e.g. "%");
     * [absIfNegative] drops the minus sign.
     */
    fun formatCurrency(
        amount: Number,
        currencyCode: String = "EUR",
        primaryTextSize: Int = 0,
        secondaryTextSize: Int = 0,
        absIfNegative: Boolean = false,
        isCurrency: Boolean = true
    ): CharSequence {
        val value = if (absIfNegative) abs(amount.toDouble()) else amount.toDouble()
        val symbols = DecimalFormatSymbols(Locale.ITALY)
        val number = DecimalFormat("#,##0.00", symbols).format(value)
        val unit = if (isCurrency) currencySymbol(currencyCode) else currencyCode
        val builder = SpannableStringBuilder(number).append(' ').append(unit)
        if (primaryTextSize > 0 && secondaryTextSize > 0) {
            val decimals = number.lastIndexOf(symbols.decimalSeparator)
            builder.setSpan(AbsoluteSizeSpan(primaryTextSize, true), 0, decimals, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(secondaryTextSize, true), decimals, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun currencySymbol(currencyCode: String): String =
        if (currencyCode == "EUR") "€" else try {
            Currency.getInstance(currencyCode).getSymbol(Locale.ITALY)
        } catch (e: IllegalArgumentException) {
            currencyCode
        }
}
