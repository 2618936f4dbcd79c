/*
 * Holds the filter form's state as one LiveData per field. These are filled from a
 * TransactionsFilter by populateFilter or from the date picker by setPeriodDate, and turned back
 * into a TransactionsFilter by buildFilter. The fragment observes them to fill its fields.
 */
package it.torralin.hb3.evmera.ui.card.details.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import java.time.OffsetDateTime
import javax.inject.Inject

class TransactionsFilterViewModel @Inject constructor(translateUseCase: TranslateUseCase, uiLoadingHandler: UiLoadingHandler, uiErrorHandler: UiErrorHandler, getCurrentLanguageUseCase: GetCurrentLanguageUseCase)
    : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    /**
     * The codiceRapporto of the last populated filter, copied unchanged into each built filter;
     * populateFilter(null) resets it to null.
     */
    private var filterId: Long? = null
    var defaultFilter: TransactionsFilter? = null
    private val fromAmountSource = MutableLiveData<Double>()
    private val toAmountSource = MutableLiveData<Double>()
    private val fromDateSource = MutableLiveData<OffsetDateTime>()
    private val toDateSource = MutableLiveData<OffsetDateTime>()
    private val descriptionSource = MutableLiveData<String>()

    val fromAmount: LiveData<Double> = fromAmountSource
    val toAmount: LiveData<Double> = toAmountSource
    val fromDate: LiveData<OffsetDateTime> = fromDateSource
    val toDate: LiveData<OffsetDateTime> = toDateSource
    val description: LiveData<String> = descriptionSource

    /**
     * postValue hands each value to the main thread to be set later. A .value read straight after
     * this call, as buildFilter does, can therefore still see the previous values.
     */
    fun populateFilter(filter: TransactionsFilter?) {
        filterId = filter?.codiceRapporto
        fromAmountSource.postValue(filter?.fromAmount)
        toAmountSource.postValue(filter?.toAmount)
        fromDateSource.postValue(filter?.fromDate)
        toDateSource.postValue(filter?.toDate)
        descriptionSource.postValue(filter?.search)
    }

    /** The start ([from]) or the end of the period, as picked. */
    fun setPeriodDate(from: Boolean, date: OffsetDateTime?) = (if (from) fromDateSource else toDateSource).postValue(date)

    /**
     * Each field is read through its LiveData .value, so a value still pending from postValue is
     * not included, and empty fields stay null.
     */
    fun buildFilter() = TransactionsFilter(
            filterId,
            fromDate.value,
            toDate.value,
            if (fromAmount.value == null) null else fromAmount.value,
            if (toAmount.value == null) null else toAmount.value,
            description.value
    )

}
