/*
 * Loads an account's operations not yet booked through ElencoPrenotateUseCase and turns each
 * EvidenceRow into a DealMovement with a formatted amount, date, translated label and category
 * icon. When the list carries an other amount, one extra row is added for it. The loaded
 * ReservedList is kept in reservedList, which toDealMovement reads for the currency and
 * createDeals reads for that extra row, so a load must succeed before either gives useful output.
 * Rows are published one by one through deals and dealMovementsChanges, while loadMovement
 * separately feeds the detail screen with the chosen movement and its icon.
 */
package it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.credit.model.EvidenceRow
import app.credit.model.ReservedList
import app.data.repositories.formatDate
import app.domain.resources.ResourceProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.banking.mobile.ui.common.MovementIcons
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.getTransactionType
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.usecase.movimenti.IconsMovementUseCase
import app.usecase.statement.ElencoPrenotateUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import it.torralin.hb3.evmera.views.lastmovement.DealMovement
import it.torralin.hb3.domain.models.widgets.CDMovimento
import kotlinx.coroutines.launch

class NonAccountedDealsViewModel(
    private val contextActionProvider: ContextActionProvider,
    private val resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getElencoPrenotateUseCase: ElencoPrenotateUseCase,
    private val getCategoryIconsWithMovementUseCase: IconsMovementUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    private val _deals = MutableLiveData<List<DealMovement>>()
    val deals: LiveData<List<DealMovement>> = _deals
    var selectedMovement = MutableLiveData<UiMovement>()

    private val _totalValue = MutableLiveData<Int>()
    val totalValue: LiveData<Int> = _totalValue

    /**
     * A null receiver or a null highlightsTable both yield an empty list. Each row waits for its
     * icon lookup in turn, so the list is returned only after every lookup is done.
     */
    private suspend fun ReservedList?.mapMovementsDetail(): List<DealMovement> {
        this ?: return emptyList()
        return highlightsTable?.map { evidenceRow ->
            toDealMovement(evidenceRow, getMovimentoIcon(evidenceRow))
        } ?: emptyList()
    }

    /**
     * The currency comes from reservedList at call time, so a row built before a load, or after a
     * newer one, carries that list's currency. A missing motivazione becomes an empty string, and
     * a missing importo leaves both amount and transactionType null.
     */
    fun toDealMovement(it: EvidenceRow, icon: Int?) = DealMovement(
        id = "${it.numero}",
        date = it.dataAccensione?.let(::formatDate),
        amount = it.importo?.let {
            it.formatAmount(
                maxIntegerDigits = 16,
                maxFractionDigits = 10,
                language = currentLanguage(),
                currency = reservedList?.currency,
                showCurrency = true
            )
        },
        movName = it.descrizioneCausale,
        createdAt = it.motivazione ?: "",
        transactionType = it.importo?.let(::getTransactionType),
        detailIcon = icon,
        detailLabel = translate(resourceProvider.translationKey(R.string.saldoemovimenti_details_cta_key)).toString()
    )

    var reservedList: ReservedList? = null

    /** The account's list as the bank gave it (the rows the screens match a tap against). */
    val dealDetail: ReservedList? get() = reservedList

    private val _dealMovementsChanges = MutableLiveData<DealMovement>()
    /** Each row once it is in [deals]. */
    val dealMovementsChanges: LiveData<DealMovement> = _dealMovementsChanges

    /**
     * Loads the operations not yet booked of the account [accountId]: each row with its icon, then the
     * "other" row when the bank gives an amount for it.
     */
    fun loadNonAccountedDeals(accountId: Long?) = viewModelScope.launch {
        // A null id does nothing: no error is raised and deals is not reset.
        accountId ?: return@launch
        // On failure, reservedList and deals keep the values from the previous load.
        runCatching { getElencoPrenotateUseCase(accountId) }
            .onFailure { handleError(it) }
            .onSuccess { list ->
                reservedList = list
                // deals is first cleared so observers drop the rows of an earlier load. Each later
                // step publishes a fresh copy, so a list already handed out is never changed
                // afterwards.
                val rows = mutableListOf<DealMovement>()
                _deals.value = rows.toList()
                (list.mapMovementsDetail() + createDeals().orEmpty()).forEach { row ->
                    rows += row
                    _deals.value = rows.toList()
                    _dealMovementsChanges.value = row
                }
            }
    }

    private val _state = MutableLiveData<UiMovement>()
    /** The operation the detail shows. */
    val state: LiveData<UiMovement> = _state

    private val _events = MutableLiveData<Int>()
    /** The category icon of the operation the detail shows, once resolved. */
    val events: LiveData<Int> = _events

    /** Shows the selected operation in the detail, then the icon of its category ([movement]). */
    fun loadMovement(movement: CDMovimento) {
        // state takes the value of selectedMovement, not of movement, so the caller must set
        // selectedMovement first. If it is null, state keeps its old value.
        selectedMovement.value?.let { _state.value = it }
        // The icon is resolved in a coroutine, so events can be set after state.
        viewModelScope.launch { _events.value = getMovimentoIcon(movement) }
    }

    /**
     * Exposes the base class's uiState as the error stream.
     */
    fun errors(): LiveData<*> = uiState

    fun toolbarWithTitle(title: String): CharSequence = translate(title)

    fun createDeals(): List<DealMovement>? {
        // Returns null when no list is loaded or the list has no other amount. Otherwise it
        // returns one row built from -1, other as a Double and the translated "other" label, with
        // its icon taken from getIdentifier instead of the category lookup.
        return reservedList?.other?.let {
            listOf(
                toDealMovement(it = EvidenceRow(
                    -1, null, null, it.toDouble(), null,
                    translate(
                        resourceProvider.translationKey(R.string.dettaglio_operazioni_non_contabilizatte_altro_label)
                    ).toString(), null, null, null, null, null, null
                ), icon = resourceProvider
                    // the comparison is always false, so the uncategorised-expense icon is used
                    .getIdentifier("ic_${if (null == "A") "entrate" else "spese_non_categorizzate"}", "drawable", 0)))
        }

    }

    /**
     * Resolves the icon from the PFM category id, the causale and the sign segno.
     */
    private suspend fun getMovimentoIcon(mov: CDMovimento): Int = MovementIcons.iconFor(
        resourceProvider, getCategoryIconsWithMovementUseCase.resolveIcon(mov.idCategoriaPfm, mov.causale), mov.segno
    )
    /**
     * Rows carry no category id or sign, so tipo is passed as text and the sign is null.
     */
    private suspend fun getMovimentoIcon(
        mov: EvidenceRow
    ): Int = MovementIcons.iconFor(
        resourceProvider, getCategoryIconsWithMovementUseCase.resolveIcon(
            "${mov.tipo}", mov.causale
        ), null
    )


    /**
     * The builder runs when the LiveData first gets an active observer and emits the language
     * once. It does not emit again when the language changes later.
     */
    val liveLanguage: LiveData<String> = liveData {
        emit(currentLanguage())
    }

}
