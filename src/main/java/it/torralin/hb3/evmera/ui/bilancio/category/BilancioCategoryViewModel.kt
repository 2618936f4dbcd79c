/*
 * Loads the budget for one period and filter and exposes it, the category icon and a sorted list
 * of row items to the category screen. init fills bilancio and categoryIcon in one coroutine.
 * transactionsList is derived from MovementsSource by sorting its details and converting each one
 * with toTransactionItem, which reads categoryIcon at conversion time.
 */
package it.torralin.hb3.evmera.ui.bilancio.category

import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.bilancio.category.MovementsComparator
import app.bilancio.category.MovementsSource
import app.data.repositories.DateUtils
import app.domain.resources.ResourceProvider
import app.transaction.items.TransactionItem
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.domain.usecases.widgets.GetBilancioUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.usecase.movement.GetMovementBalanceUseCase
import app.usecase.movimenti.IconsMovementUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import ca.cards.support.mapLive
import ca.cards.support.parseAmount
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import app.domain.models.widgets.BilancioDetailItem
import it.torralin.hb3.domain.models.widgets.CDMovimento
import app.domain.models.widgets.BilancioResult
import kotlinx.coroutines.launch
import app.banking.mobile.ui.common.MovementIcons

class BilancioCategoryViewModel(

    private val getBilancioCCUseCase: GetBilancioUseCase,
    private val getIconsMovementUseCase: IconsMovementUseCase,
    private val dordedexPerServizioUseCase: RapportiProfiloUseCase,
    private val resourceProvider: ResourceProvider,
    val movementBalanceUseCase: GetMovementBalanceUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler

) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
) {
    var bilancio: BilancioResult? by ObservableProperty()
        private set
    var categoryIcon: Int? by ObservableProperty()
        private set
    /**
     * Plain LiveData that the fragment observes with MovementsObserver.
     */
    var movements: MutableLiveData<CDMovimento> = MutableLiveData()

    /**
     * A null source value or null details gives a null list, not an empty one.
     */
    val transactionsList: List<TransactionItem>? by MovementsSource(this).mapLive {
        it?.details
            ?.sortedWith(MovementsComparator())
            ?.map { item -> toTransactionItem(this, item) }
    }

    /**
     * The type label translates a key ending in the nativeId characters at index 8 and 9: for
     * example, "ABCDEFGH42XY" gives the suffix 42. A nativeId shorter than ten characters throws,
     * and a null one puts "null" in the key. Missing tags are passed as an empty string.
     */
    companion object {
        // The row's id is the movement's nativeId (its causale at 8..10), its day and amount the detail's date and amount.
        private fun toTransactionItem(model: BilancioCategoryViewModel, e: BilancioDetailItem) = TransactionItem(
            e.nativeId,
            e.date,
            e.amountValue?.run {
                // Formatted only when amountValue is non-null; otherwise the row's amount is null.
                formatAmount(this, 14, 10, model.locale)
            },
            model.translate("widget.detaglioMovimentoPuzzle.type.${e.nativeId?.substring(8,10)}").toString(),
            DateUtils.parseTags(e.tags ?: ""),
            false, model.categoryIcon, false, false, true, 0
        )
    }

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared. bilancio is
     * assigned before the icon is resolved, and the period id goes to resolveIcon as a string.
     */
    fun init(periodId: Int, filter: BilancioFilter) {
        viewModelScope.launch {
            bilancio = getBilancioCCUseCase(periodId, filter)
            categoryIcon = MovementIcons.iconFor(resourceProvider, getIconsMovementUseCase.resolveIcon(periodId.toString(), null), null)
        }
    }
}
