package it.torralin.hb3.evmera.ui.bilancio.filter

import app.common.validateFilter
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import java.time.OffsetDateTime

/**
 * The budget's filter screen: the filter shown ([bilancioFilter]), the one its reset goes back to
 * ([defaultFilter]) and the account and period being chosen, from which [buildFilter] makes the new one.
 */
class BilancioFilterViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var bilancioFilter: BilancioFilter by ObservableProperty()
        private set

    @JvmField
    var _defaultBilancioFilter: BilancioFilter? = null

    var defaultFilter: BilancioFilter
        get() = _defaultBilancioFilter ?: throw UninitializedPropertyAccessException("_defaultBilancioFilter")
        set(value) {
            _defaultBilancioFilter = value
        }

    var selectedRelationship: Relationship? = null

    @JvmField
    var startDate: OffsetDateTime? = null

    @JvmField
    var endDate: OffsetDateTime? = null

    fun getStartDate(): OffsetDateTime? = startDate

    fun getEndDate(): OffsetDateTime? = endDate

    /** Shows [filter]: its account and period become the ones being chosen. */
    fun setFilter(filter: BilancioFilter) {
        selectedRelationship = filter.relationship
        startDate = filter.fromDate
        endDate = filter.toDate
        bilancioFilter = filter
    }

    /** The filter chosen; a period longer than three months or reversed is refused. */
    fun buildFilter(): BilancioFilter =
        BilancioFilter(selectedRelationship, startDate ?: defaultFilter.fromDate, endDate ?: defaultFilter.toDate)
            .also { it.validateFilter() }
}
