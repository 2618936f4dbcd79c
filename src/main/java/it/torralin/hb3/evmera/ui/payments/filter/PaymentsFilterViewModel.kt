/*
 * Keeps the payments filter form's state as pairs of LiveData, one holding a default and one
 * holding the user's current choice for each field, and turns them into a PaymentsFilter on
 * demand. buildFilter, and getFilter through it, merges field by field: it takes the current value
 * and falls back to the default when that is null. isLastMonths tells whether the chosen date
 * range matches a preset window ending today. Each public LiveData field shares its object with a
 * private backing field, so a write through either is seen through both.
 */
package it.torralin.hb3.evmera.ui.payments.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.data.repositories.DateUtils
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.domain.models.payments.request.PaymentState
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

class PaymentsFilterViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase
) {

    /**
     * Passed unchanged as the first argument of the built PaymentsFilter.
     */
    var filterId: Long? = null
    var paymentTypeFilter: List<PaymentType>? = null

    /**
     * Defaults for each field, used by buildFilter only where the matching current value is null.
     */
    private val _defaultMinAmount = MutableLiveData<Double>()
    @JvmField val defaultMinAmount: MutableLiveData<Double> = _defaultMinAmount

    private val _defaultMaxAmount = MutableLiveData<Double>()
    @JvmField val defaultMaxAmount: MutableLiveData<Double> = _defaultMaxAmount

    private val _defaultPaymentStates = MutableLiveData<List<PaymentState>>()
    @JvmField val defaultPaymentStates: MutableLiveData<List<PaymentState>> = _defaultPaymentStates

    private val _defaultPaymentTypes = MutableLiveData<List<PaymentType>>()
    @JvmField val defaultPaymentTypes: MutableLiveData<List<PaymentType>> = _defaultPaymentTypes

    private val _defaultFromDate = MutableLiveData<OffsetDateTime>()
    @JvmField val defaultFromDate: MutableLiveData<OffsetDateTime> = _defaultFromDate

    private val _defaultToDate = MutableLiveData<OffsetDateTime>()
    @JvmField val defaultToDate: MutableLiveData<OffsetDateTime> = _defaultToDate

    private val _defaultSearchText = MutableLiveData<String>()
    @JvmField val defaultSearchText: MutableLiveData<String> = _defaultSearchText

    /**
     * The user's current choices. Each one overrides its default on its own, so a filter can mix
     * user values for some fields with defaults for the rest.
     */
    private val _minAmount = MutableLiveData<Double>()
    @JvmField val minAmount: MutableLiveData<Double> = _minAmount

    private val _maxAmount = MutableLiveData<Double>()
    @JvmField val maxAmount: MutableLiveData<Double> = _maxAmount

    private val _paymentStates = MutableLiveData<List<PaymentState>>()
    @JvmField val paymentStates: MutableLiveData<List<PaymentState>> = _paymentStates

    private val _paymentTypes = MutableLiveData<List<PaymentType>>()
    @JvmField val paymentTypes: MutableLiveData<List<PaymentType>> = _paymentTypes

    private val _fromDate = MutableLiveData<OffsetDateTime>()
    @JvmField val fromDate: MutableLiveData<OffsetDateTime> = _fromDate

    private val _toDate = MutableLiveData<OffsetDateTime>()
    @JvmField val toDate: MutableLiveData<OffsetDateTime> = _toDate

    private val _searchText = MutableLiveData<String>()
    @JvmField val searchText: MutableLiveData<String> = _searchText

    /**
     * Every PaymentType constant. values() gives a fresh array, and the property can be replaced
     * with a narrower set.
     */
    var allPaymentTypes: Array<PaymentType> = PaymentType.values()


    /**
     * Example: with minAmount unset and defaultMinAmount at 10.0, the filter gets minAmount 10.0,
     * and a field with neither value set is passed as null. Values are read at call time, so a
     * filter built earlier does not follow later LiveData changes.
     */
    fun buildFilter(): PaymentsFilter = PaymentsFilter(
        filterId,
        minAmount = minAmount.value ?: defaultMinAmount.value,
        maxAmount = maxAmount.value ?: defaultMaxAmount.value,
        states = paymentStates.value ?: defaultPaymentStates.value,
        keywords = searchText.value ?: _defaultSearchText.value,
        type = paymentTypes.value ?: defaultPaymentTypes.value,
        fromDate = fromDate.value ?: defaultFromDate.value,
        toDate = toDate.value ?: defaultToDate.value
    )

    /**
     * True only when both dates equal exactly what DateUtils derives: fromDate for the start of
     * the day that many months back, and toDate for the start of today. Example: months = 3 asks
     * whether the range runs from the start of the day three months ago to the start of today. A
     * time other than the start of the day fails the match.
     */
    fun isLastMonths(months: Int): Boolean {
        return fromDate.value == DateUtils.toOffsetDateTime(DateUtils.startOfDay(DateUtils.addMonths(Date(), -months)))
                && toDate.value == DateUtils.toOffsetDateTime(DateUtils.startOfDay(Date()))
    }

    /* The names the filter screen and its listeners read the values and the filter under. */
    @JvmField val minAmountLiveData: LiveData<Double> = _minAmount
    @JvmField val maxAmountLiveData: LiveData<Double> = _maxAmount
    @JvmField val paymentStatesLiveData: LiveData<List<PaymentState>> = _paymentStates
    @JvmField val paymentTypesLiveData: LiveData<List<PaymentType>> = _paymentTypes
    @JvmField val fromDateLiveData: LiveData<OffsetDateTime> = _fromDate
    @JvmField val toDateLiveData: LiveData<OffsetDateTime> = _toDate
    @JvmField val searchTextLiveData: LiveData<String> = _searchText

    /**
     * Builds a new PaymentsFilter on every call rather than caching one.
     */
    fun getFilter(): PaymentsFilter = buildFilter()

    /** The amounts' format of the fields: the user's language. */
    fun currencyFormatter(): Locale = currentLocale()

}
