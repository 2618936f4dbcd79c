/*
 * Holds the state for a screen that lists savings books and their movements, and for a filter
 * screen that narrows those movements by text and period. refreshAccounts fetches the books and
 * the default period, stores that period as both the pending and the applied filter, and loads the
 * first book. getElencoDepositiRisparmio then fetches that book's movements in a coroutine,
 * rebuilds the account cards and publishes movement items through LiveData. The filter side edits
 * its values in separate LiveData and, on apply, writes them into pendingFilter and appliedFilter,
 * which the next load reads. A load returns without fetching until pendingFilter has a start date,
 * which refreshAccounts sets from the default period or applyPendingFilter sets from the edited
 * dates.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData

import it.torralin.hb3.evmera.views.accountcardcarousel.Account

import java.time.OffsetDateTime

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.data.repositories.DateUtils
import app.correspondence.dto.AccountStatement
import app.payments.savings.SavingsBook
import app.payments.savings.SavingsBookParameters
import app.domain.resources.ResourceProvider
import app.usecase.movimenti.IconsMovementUseCase
import app.banking.mobile.domain.usecases.savings.ElencoDepositiUseCase
import app.banking.mobile.domain.usecases.savings.ParametriElencoUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.banking.mobile.ui.common.MovementIcons
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.banking.mobile.ui.common.toAmountColor
import app.banking.mobile.ui.models.movements.MovementItem
import ca.cards.support.toAccountCards
import ca.cards.support.AppUiHelpers.validateFilter

class LibrettiRisparmioViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val getParametriElencoDepositoRisparmiUseCase: ParametriElencoUseCase,
    val cardColorHandler: CardColorHandler,
    val getElencoDepositiRisparmioUseCase: ElencoDepositiUseCase,
    val resourceProvider: ResourceProvider,
    val getCategoryIconsWithMovementUseCase: IconsMovementUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) :
    BaseAmountsViewModel(
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler,
        accountAmountVisibilityHandler,
        getCurrentLanguageUseCase
    ) {

    /**
     * The default period from the last refreshAccounts call; createFilter builds its filter from
     * this, so every reset to the default period depends on it being set.
     */
    var searchParams: SavingsBookParameters? = null
    /**
     * The books from the last refreshAccounts call; a load finds the selected book here by
     * accountProfile id and builds the account cards from this list.
     */
    var libretti: List<AccountStatement>? = null
    /**
     * Set by each load, even one that then returns early; mapToMovements formats amounts with this
     * book's currency.
     */
    var selectedLibretto: AccountStatement? = null
    /**
     * Id of the last requested book, recorded before its fetch finishes, so a repeated request for
     * the same id is skipped unless forced.
     */
    var lastElencoId: Long? = null
    var balanceHidden: Boolean = false
    /**
     * appliedFilter is the filter the screen shows and pendingFilter is the one the next fetch
     * uses; every method here assigns both to the same value together.
     */
    var appliedFilter: LibrettiRisparmioFilter? = null
    var pendingFilter: LibrettiRisparmioFilter? = null
    /**
     * The running load; a new load cancels it so that an older, slower fetch cannot overwrite
     * newer movements.
     */
    private var elencoJob: Job? = null

    /**
     * Starts from isAmountVisible() at construction; the account cards read its current value,
     * with false when it is unset.
     */
    val refreshAmountVisibility = MutableLiveData(isAmountVisible())
    val mutableMovements = MutableLiveData<List<MovementItem>>()
    val movements: LiveData<List<MovementItem>> = mutableMovements
    val mutableDescription = MutableLiveData<String>()
    val description: LiveData<String> = mutableDescription
    val mutableStartDate = MutableLiveData<OffsetDateTime>()
    val startDate: LiveData<OffsetDateTime> = mutableStartDate
    val mutableEndDate = MutableLiveData<OffsetDateTime>()
    val endDate: LiveData<OffsetDateTime> = mutableEndDate
    val mutableSelected = MutableLiveData<MovementItem>()
    val selected: LiveData<MovementItem> = mutableSelected
    val mutableAccounts = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = mutableAccounts
    val mutableReload = EventLiveData<Unit>()
    val reload: LiveData<Unit> = mutableReload
    /**
     * applyFilter posts true here when the applied filter equals the default one from
     * createFilter.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun createFilter(): LibrettiRisparmioFilter? {
        // The local copy lets the nullable property be smart-cast below.
        val searchParams = searchParams
        return if (searchParams != null) {
            // The default filter has no text, only the period; a missing start or end date stays
            // null.
            LibrettiRisparmioFilter(
                null,
                searchParams.dataIniziale?.let { DateUtils.toOffsetDateTime(it) },
                searchParams.dataFinale?.let { DateUtils.toOffsetDateTime(it) }
            )
        } else null
    }

    suspend fun getMovimentoIcon(causale: String?, segno: String?): Int {
        // The category icon is resolved from the causale alone, then turned, together with the
        // sign segno, into the Int icon returned.
        return MovementIcons.iconFor(
            resourceProvider,
            getCategoryIconsWithMovementUseCase.resolveIcon(null, causale),
            segno
        )
    }

    fun applyFilter() {
        // postValue delivers on the main thread later, so observers may briefly still see the
        // previous filter's values.
        mutableDescription.postValue(appliedFilter?.description)
        mutableStartDate.postValue(appliedFilter?.fromDate)
        mutableEndDate.postValue(appliedFilter?.toDate)
        // Compared with ==, so the result depends on how LibrettiRisparmioFilter defines equality.
        mutableLoading.postValue(appliedFilter == createFilter())
    }

    suspend fun SavingsBook?.mapToMovements(): List<MovementItem> {
        // Ids are list positions, so three movements get "0", "1" and "2"; a null book or null
        // movement list gives an empty list. Because mapIndexed is inline, the suspend icon lookup
        // runs once per movement, in order.
        return this?.movimenti?.mapIndexed { index, savingsBook2 ->
            MovementItem(
                id = index.toString(),
                date = savingsBook2.dataContabile?.let { DateUtils.formatDate(it) },
                amount = savingsBook2.totale?.formatAmount(
                    16,
                    10,
                    currentLanguage(),
                    selectedLibretto?.accountProfile?.divisa,
                    showSign = true
                ),
                detail = savingsBook2.descrizione,
                amountColor = savingsBook2.totale?.toAmountColor(),
                icon = getMovimentoIcon(savingsBook2.causaleMovimento, savingsBook2.segno)
            )
        } ?: emptyList()
    }

    /**
     * Loads the movements of the savings book with the given id, only when the id changes
     * or a reload is forced.
     */
    fun getElencoDepositiRisparmio(id: Long, forceReload: Boolean) {
        // Example: with book 5 loaded, a call for 5 without force does nothing, while a call for
        // 7, or for 5 with forceReload true, starts a new fetch.
        if (lastElencoId == null || lastElencoId != id || forceReload) {
            // Set before launching, so a second call for the same id made while this fetch runs is
            // skipped, even if this fetch later fails.
            lastElencoId = id
            elencoJob?.cancel()
            elencoJob = viewModelScope.launch {
                try {
                    // If no book matches, or no books are loaded yet, selectedLibretto becomes
                    // null and amounts are then formatted with a null currency.
                    val libretto = libretti?.firstOrNull { it.accountProfile?.id == id }
                    selectedLibretto = libretto
                    pendingFilter?.let { validateFilter(it) }
                    // Without a pending filter or a start date, the coroutine ends here: nothing
                    // is fetched, and the cards and movements keep their previous values.
                    val filter = pendingFilter ?: return@launch
                    val from = filter.fromDate ?: return@launch

                    // The fetch goes straight to the use case's repository, with the period, the
                    // optional text and the fixed type "D".
                    val execute = getElencoDepositiRisparmioUseCase.repository.getElencoDepositiRisparmio(
                        id = id,
                        from = from,
                        to = filter.toDate,
                        text = filter.description,
                        tp = "D"
                    )

                    val libretti = libretti
                    // On each successful load the cards are rebuilt from all the books, not only
                    // the selected one, using the current language and translated labels.
                    mutableAccounts.setValue(
                        libretti.toAccountCards(
                            language = currentLanguage(),
                            amountVisible = refreshAmountVisibility.getValue() ?: false,
                            balanceHidden = balanceHidden,
                            cardColorHandler = cardColorHandler,
                            balanceTitle = translate("card_conto.title.balance"),
                            amountPlaceholder = translate("card_conto.placeholder.amount"),
                            prepaidTitle = translate("card_conto.title.prepaid"),

                            accountingTitle = translate("card_conto.saldo_contabile.label"),
                            timeDepositTitle = translate("movimenti.lbl.saldoTimeDeposit")
                        )
                    )
                    // setValue is used because viewModelScope runs its coroutines on the main
                    // thread.
                    mutableMovements.setValue(execute.mapToMovements())
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a load cancelled by a newer one neither
                    // reports an error nor clears the list.
                    if (e is CancellationException) throw e
                    handleError(e)
                    // Any other failure leaves an empty movement list rather than the previous
                    // book's movements.
                    mutableMovements.setValue(emptyList())
                }
            }
        }
    }

    /** The user's savings books and the default period; the first book's movements are loaded with that period. */
    suspend fun refreshAccounts() {
        try {
            val request = getParametriElencoDepositoRisparmiUseCase()
            searchParams = request.parametri
            libretti = request.dordedex
            // An existing pending filter is kept, so a filter the user set survives a refresh;
            // only when none exists is the default period used.
            if (pendingFilter == null) pendingFilter = createFilter()
            appliedFilter = pendingFilter
            applyFilter()
            // The first book is loaded with force, so its movements are fetched again even if it
            // is already the one shown; with no books, nothing is loaded.
            libretti?.firstOrNull()?.accountProfile?.id?.let { getElencoDepositiRisparmio(it, true) }
        } catch (e: Exception) {
            // A failure in the parameters call happens before any assignment, so books, period and
            // filters stay as they were.
            handleError(e)
        }
    }

    /** The movements of the book [dealId]: with the filter being edited when [isFilter], else (another book) with the default period. */
    fun loadElencoDepositiRisparmio(dealId: Long, isFilter: Boolean) {
        // Switching to another book without a filter resets to the default period; if there is no
        // default period, createFilter returns null and the current pending filter stays.
        if (!isFilter && dealId != lastElencoId) {
            pendingFilter = createFilter() ?: pendingFilter
            appliedFilter = pendingFilter
            applyFilter()
        }
        // isFilter doubles as forceReload: a filter change refetches the same book, while a plain
        // re-selection of the current book is skipped.
        getElencoDepositiRisparmio(dealId, isFilter)
    }

    /** A movement given to the screen, as the selected movement of its detail. */
    fun loadMovementDetails(movement: it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement) {
        // Formatted like the list items, with the movement's own currency, but without an icon.
        mutableSelected.value = MovementItem(
            id = movement.movementId,
            date = movement.releaseDate,
            amount = movement.amount.formatAmount(16, 10, currentLanguage(), movement.currencyCode, showSign = true),
            detail = movement.description,
            amountColor = movement.amount.toAmountColor(),
        )
    }

    val errorLiveData: LiveData<app.ui.fragment.util.UiState> get() = uiState

    fun amountVisibilityLive(): LiveData<Boolean> = amountVisibility ?: refreshAmountVisibility

    /** The id of the book whose movements are shown. */
    fun selectedAccountId(): Long? = selectedLibretto?.accountProfile?.id

    // --- The filter screen ---------------------------------------------------------------

    private val mutableFilter = MutableLiveData<LibrettiRisparmioFilter>()
    /**
     * setFromDate and setToDate change only these, so mutableFilter keeps the values from the last
     * edit call.
     */
    private val mutableFromDate = MutableLiveData<OffsetDateTime?>()
    private val mutableToDate = MutableLiveData<OffsetDateTime?>()
    /**
     * An event fired once for each applyPendingFilter call.
     */
    private val mutableState = EventLiveData<Unit>()

    /** The filter being edited, its period's start and end. */
    val filter: LiveData<LibrettiRisparmioFilter> = mutableFilter
    val fromDate: LiveData<OffsetDateTime?> = mutableFromDate
    val toDate: LiveData<OffsetDateTime?> = mutableToDate

    /** The filter was applied: the movements follow. */
    val state: LiveData<Unit> = mutableState

    /** The filter screen opens on the filter applied (the default period when none is). */
    fun initFilter() = edit(appliedFilter ?: createFilter() ?: LibrettiRisparmioFilter())

    /**
     * Sets the filter and both dates together, so the edited period always starts from that
     * filter's dates.
     */
    private fun edit(filter: LibrettiRisparmioFilter) {
        mutableFilter.value = filter
        mutableFromDate.value = filter.fromDate
        mutableToDate.value = filter.toDate
    }

    fun setFromDate(date: OffsetDateTime) {
        mutableFromDate.value = date
    }

    fun setToDate(date: OffsetDateTime) {
        mutableToDate.value = date
    }

    /** Back to the default period, with no text. */
    fun clearFilter() = edit(createFilter() ?: LibrettiRisparmioFilter())

    /** The movements of the book shown are loaded again with [description] and the chosen period. */
    fun applyPendingFilter(description: String?) {
        // Blank or whitespace-only text becomes null, so "  " searches without text. The period
        // comes from the dates being edited, including a null one, and a null start makes the next
        // load return without fetching.
        pendingFilter = LibrettiRisparmioFilter(description?.takeIf { it.isNotBlank() }, fromDate.value, toDate.value)
        appliedFilter = pendingFilter
        applyFilter()
        // This method fetches nothing itself; it only stores the filter and signals state.
        mutableState.value = Unit
    }
}
