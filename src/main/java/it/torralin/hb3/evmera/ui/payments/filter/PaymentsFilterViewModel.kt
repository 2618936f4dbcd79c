package it.torralin.hb3.evmera.ui.payments.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.data.repositories.DateUtils2 as DateUtils
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.domain.models.payments.request.PaymentState
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime
import java.util.Date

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

    var filterId: Long? = null
    var paymentTypeFilter: List<PaymentType>? = null

    /**
     * Each default value is the fallback buildFilter uses when the matching user-chosen value is
     * null.
     */
    private val _defaultMinAmount = MutableLiveData<Double>()
    val defaultMinAmount: LiveData<Double> = _defaultMinAmount

    private val _defaultMaxAmount = MutableLiveData<Double>()
    val defaultMaxAmount: LiveData<Double> = _defaultMaxAmount

    private val _defaultPaymentStates = MutableLiveData<List<PaymentState>>()
    val defaultPaymentStates: LiveData<List<PaymentState>> = _defaultPaymentStates

    private val _defaultPaymentTypes = MutableLiveData<List<PaymentType>>()
    val defaultPaymentTypes: LiveData<List<PaymentType>> = _defaultPaymentTypes

    private val _defaultFromDate = MutableLiveData<OffsetDateTime>()
    val defaultFromDate: LiveData<OffsetDateTime> = _defaultFromDate

    private val _defaultToDate = MutableLiveData<OffsetDateTime>()
    val defaultToDate: LiveData<OffsetDateTime> = _defaultToDate

    private val _defaultSearchText = MutableLiveData<String>()

    private val _minAmount = MutableLiveData<Double>()
    val minAmount: LiveData<Double> = _minAmount

    private val _maxAmount = MutableLiveData<Double>()
    val maxAmount: LiveData<Double> = _maxAmount

    private val _paymentStates = MutableLiveData<List<PaymentState>>()
    val paymentStates: LiveData<List<PaymentState>> = _paymentStates

    private val _paymentTypes = MutableLiveData<List<PaymentType>>()
    val paymentTypes: LiveData<List<PaymentType>> = _paymentTypes

    private val _fromDate = MutableLiveData<OffsetDateTime>()
    val fromDate: LiveData<OffsetDateTime> = _fromDate

    private val _toDate = MutableLiveData<OffsetDateTime>()
    val toDate: LiveData<OffsetDateTime> = _toDate

    private val _searchText = MutableLiveData<String>()
    val searchText: LiveData<String> = _searchText

    /**
     * Holds every PaymentType by default. It is a var so callers can narrow the choices offered.
     */
    var allPaymentTypes: Array<PaymentType> = PaymentType.values()


    /**
     * Each field takes the user's value, else its default. A field stays null when neither is set.
     * filterId is passed as it stands.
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
     * True only when both dates match exactly. For months = 3, fromDate must be midnight of the
     * day three months before today, and toDate must be midnight today. Unset dates, or dates with
     * any other time of day, give false.
     */
    fun isLastMonths(months: Int): Boolean {
        return fromDate.value == DateUtils.toOffsetDateTime(DateUtils.startOfDay(DateUtils.addMonths(Date(), -months)))
                && toDate.value == DateUtils.toOffsetDateTime(DateUtils.startOfDay(Date()))
    }

}
