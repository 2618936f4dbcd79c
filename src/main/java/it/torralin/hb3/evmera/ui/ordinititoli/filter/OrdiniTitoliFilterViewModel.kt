/*
 * Holds the filter being edited: the default filter, the current filter published as LiveData, and
 * editable copies of its states and date range as plain Java-visible fields. setFilter copies
 * these values into the fields and then publishes the filter. Later direct writes to the fields,
 * such as from period selection, do not republish it.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.domain.usecase.language.TranslateUseCase
import java.time.OffsetDateTime

class OrdiniTitoliFilterViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    /**
     * Reading this before setDefault throws.
     */
    lateinit var defaultFilter: OrdiniTitoliFilter
    @JvmField
    var states: List<String>? = null
    @JvmField
    var fromDate: OffsetDateTime? = null
    @JvmField
    var toDate: OffsetDateTime? = null

    private val filterLiveData = MutableLiveData<OrdiniTitoliFilter>()
    val filter: LiveData<OrdiniTitoliFilter> = filterLiveData

    fun setDefault(value: OrdiniTitoliFilter) {
        defaultFilter = value
    }

    fun setFilter(value: OrdiniTitoliFilter) {
        states = value.states
        fromDate = value.fromDate
        toDate = value.toDate

        filterLiveData.value = value
    }
}
