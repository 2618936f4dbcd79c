/*
 * Holds the state of the securities-due screens. loadDossiers fetches parameters, wraps each
 * dordedex entry as an AccountStatement inside a DossierTitoli and turns that into carousel cards.
 * It then calls loadTitoli for the last selected dossier, or else the first card. loadTitoli fills
 * titoli with the rows due up to appliedFilter's date. A selected row is mapped into label/value
 * detail rows for the detail screen. Several @JvmField properties are the same LiveData objects as
 * the private fields under other names, so a write through either name reaches the same observers.
 */
package it.torralin.hb3.evmera.ui.titoliinscadenza

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CancellationException
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import app.bank.mobile.data.models.dossier.DossierTitoli
import app.bank.mobile.ui.AppSettings
import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountStatement
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiState
import ca.cards.support.AppUiHelpers
import app.mapping.toAccountProfile
import it.torralin.hb3.achilleapi.models.TitoloScadenza
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import lib.bank.app.core.util.addMonths
import lib.bank.app.core.util.startOfDay
import lib.bank.app.domain.models.titoli.CardGroup
import lib.bank.app.domain.models.titoli.TitoliFilter
import lib.bank.app.domain.models.titoli.TitoloItem
import lib.bank.app.domain.models.titoli.TitoloSelection
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import lib.bank.app.domain.usecases.titoli.ListaTitoliDossierUseCase
import lib.bank.app.domain.usecases.titoli.ParametriUseCase
import app.ui.BaseViewModel
import lib.bank.app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AppLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import java.util.Date

class TitoliInScadenzaViewModel(
    private val parametriUseCase: ParametriUseCase,
    private val listaTitoliDossierUseCase: ListaTitoliDossierUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val cardColorHandler: CardColorHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler, getCurrentLanguageUseCase,
) {

    /**
     * Starts true because isFilterEnabled always returns true; onDateFilterSelected sets it to
     * true again.
     */
    private val filtersEnabled = MutableLiveData(isFilterEnabled())

    private val accountsData = AppLiveData<List<Account>>()
    internal val accounts: LiveData<List<Account>> = accountsData

    private val titoliData = AppLiveData<List<TitoloItem>>()
    internal val titoli: LiveData<List<TitoloItem>> = titoliData

    private val selectionData = MutableLiveData<TitoloSelection>()
    internal val selection: LiveData<TitoloSelection> = selectionData

    private val reloadEventData = AppLiveData<Unit>()
    internal val reloadEvent: LiveData<Unit> = reloadEventData

    private val loadingData = MutableLiveData<Boolean>()
    internal val loading: LiveData<Boolean> = loadingData

    /**
     * Built during construction, when selectedGroup, declared below, is still null. So the date is
     * null and defaultFilter is TitoliFilter(null), as is filterData's first value.
     */
    var defaultFilter = buildDefaultFilter(); private set
    private val filterData = MutableLiveData<TitoliFilter>().apply { value = TitoliFilter(defaultFilter.date) }
    internal val filters: LiveData<TitoliFilter> = filterData
    var selectedGroup: CardGroup? = null

    internal var isDarkTheme = false

    fun selection(selected: TitoloSelection) {
        selectionData.value = selected
    }

    private fun buildDefaultFilter(): TitoliFilter {
        // startOfDay is the same normalisation matchesMonthsAgo applies, so dates on the same day
        // compare equal to the millisecond.
        val date = selectedGroup?.filter?.date?.let { startOfDay(it) }

        return TitoliFilter(date)
    }

    /**
     * Reads the pending filter, not appliedFilter; the default is rebuilt only if filterData holds
     * null.
     */
    fun currentFilter(): TitoliFilter = filterData.value ?: buildDefaultFilter()

    /**
     * True when the pending date equals startOfDay(addMonths(Date(), monthsAgo)) to the
     * millisecond. A null pending date gives null == Long, which is false.
     */
    fun matchesMonthsAgo(monthsAgo: Int): Boolean {
        return currentFilter().date?.time == startOfDay(addMonths(Date(), monthsAgo)).time
    }

    // The names the loaders, observers and listeners of these screens use for the state above.
    @JvmField val cards: MutableLiveData<List<Account>> = accountsData
    @JvmField val isDefaultFilter: MutableLiveData<Boolean> = loadingData
    @JvmField val pendingFilter: MutableLiveData<TitoliFilter> = filterData
    /**
     * A separate var from pendingFilter, and the only filter loadTitoli reads. Changing the
     * pending value does not affect the loaded rows until this is reassigned.
     */
    @JvmField var appliedFilter: TitoliFilter = defaultFilter
    /** Told once when the filter is applied: the filter screen closes, the list reloads with it. */
    @JvmField val applyEvent = SingleLiveEvent<Unit>()
    /**
     * Exposes the one-shot apply event as plain LiveData.
     */
    val state: LiveData<Unit> get() = applyEvent
    /**
     * Starts from the amount visibility at construction. loadDossiers reads it, treating null as
     * visible.
     */
    @JvmField val refreshAmountVisibility = MutableLiveData(isAmountVisible())
    @JvmField var dossier: DossierTitoli? = null
    /**
     * Uses the handler's current value, or a new default CardColorHandler when it has none.
     */
    @JvmField val intl: app.ui.CardColorHandler = cardColorHandler.value ?: app.ui.CardColorHandler()
    @JvmField var appSettings = AppSettings(false)
    /** The coupon or redemption the detail screen shows, as its rows. */
    val selectedTitolo: LiveData<List<CDSMultipleDetailActions.DetailAction>> = selection.map { it.titolo.toDetailActions() }
    /**
     * Remembered so that a later loadDossiers keeps the user's dossier instead of falling back to
     * the first card.
     */
    private var selectedAccountId: String? = null

    fun getViewState(): LiveData<UiState> = uiState

    /** The amount visibility as the user switches it. */
    fun messages(): LiveData<Boolean> = amountVisibility ?: MutableLiveData(true)

    fun getTitle(): String = translate("titoliinscadenza.info.dossier.label").toString()

    fun isFilterEnabled(): Boolean = true

    /** A period picked on the filter screen: the pending filter is no longer the default one. */
    fun onDateFilterSelected() {
        filtersEnabled.value = true
    }

    /** The user's dossiers as cards; then the rows of the first one. */
    suspend fun loadDossiers() {
        // On failure, handleError runs and parametri becomes null; the finally block hides the
        // loading state on both paths. With null parametri, dossier gets a null list and the cards
        // are built from that.
        val parametri = try {
            showLoading()
            parametriUseCase.execute()
        } catch (e: Exception) {
            handleError(e)
            null
        } finally {
            hideLoading()
        }
        appSettings = AppSettings(isDarkTheme)
        dossier = DossierTitoli(parametri?.dordedex?.map {
            // A null saldo gives a statement with a null balance instead of dropping the entry.
            AccountStatement(it.rapporto.toAccountProfile(), it.saldo?.let { s ->
                AccountBalance(divisa = s.divisa, saldoContabile = s.saldoContabile, saldoDisponibile = s.saldoDisponibile) })
        })
        cards.value = AppUiHelpers.buildDossierCards(dossier?.titoli, getTitle(), refreshAmountVisibility.value ?: true, intl,
            appSettings, localize("card_conto.title.disponibilita"), localize("card_conto.placeholder.amount"))
        // The earlier selection wins. Example: after the user picks dossier "42", a reload still
        // loads "42" rather than the first card's id.
        loadTitoli(selectedAccountId ?: cards.value?.firstOrNull()?.accountId)
    }

    /** The rows of the dossier [accountId] falling due up to the applied filter's date. */
    suspend fun loadTitoli(accountId: String?) {
        selectedAccountId = accountId
        // The id is recorded even when it is not numeric. Example: "12345" becomes 12345L and
        // loads; null or "AB1" returns here with titoli unchanged.
        val rapporto = accountId?.toLongOrNull() ?: return
        titoliData.value = try {
            listaTitoliDossierUseCase.execute(rapporto, appliedFilter.date)
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled job does not replace the rows with an empty
            // list.
            if (e is CancellationException) throw e
            handleError(e)
            emptyList()
        }
    }

    /**
     * listOfNotNull drops each absent field, so the detail lists only the values present, in this
     * fixed order. Example: grossRate 2.5 shows "2.5%". When division is null, the net amount's
     * trailing space is trimmed away.
     */
    private fun TitoloScadenza.toDetailActions(): List<CDSMultipleDetailActions.DetailAction> = listOfNotNull(
        titleDescription?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.titolo.label"), it) },
        isinCode?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.isin.label"), it) },
        reason?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.causale.label"), it) },
        eventDate?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.dataevento.label"),
            it.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))) },
        grossRate?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.tassolordo.label"), "$it%") },
        quantity?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.quantita.label"), formatAmount(it)) },
        netAmount?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.importonetto.label"),
            "${formatAmount(it)} ${division.orEmpty()}".trim()) },
        debitIban?.let { CDSMultipleDetailActions.DetailAction(translate("titoliinscadenza.info.rapportoaccredito.label"), it) },
    )

    /**
     * Every amount in the detail rows goes through this one formatter.
     */
    private fun formatAmount(value: Double): String = AppUiHelpers.formatAmountText(value)
}
