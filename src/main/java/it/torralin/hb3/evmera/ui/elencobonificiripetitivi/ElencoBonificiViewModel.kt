/*
 * Holds the state of the recurring-transfer screens: the account carousel, the orders of one
 * account, the detail rows of one order, its paid instalments, and the suspend, reactivate or
 * revoke flow with its outcome. Setting selectedAccountId, or calling loadMore, writes
 * accountIdSource, and its switchMap fetches the bank's parameters and then the filtered orders.
 * Setting lastBonifico writes pendingSource, and its switchMap fetches that order's paid
 * instalments. setSelected must come before loadDetail, changeState or getAuthMode, and
 * changeState must come before onAuthorizationResult, which reads functionType and then clears it.
 * Failures in the loads go to showError and leave the matching LiveData without a new value.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import common.cards.support.toCDRipetitivo
import app.ui.mapper.toUIBonifico
import common.cards.support.toUIBonificoRipetitivo
import app.data.repositories.formatDate
import app.data.repositories.DateUtils.formatDateTime
import app.bank.transfer.params.AccountCardData
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.banking.core.domain.usecases.ripetitivo.DettaglioUseCase
import core.app.modules.domain.usecases.recurring.ElencoBonificiUseCase
import core.app.modules.domain.usecases.recurring.ElencoPagamentiEffettuatiUseCase
import app.banking.core.domain.usecases.ripetitivo.ParametriUseCase
import app.banking.core.domain.usecases.ripetitivo.StampaTipizzataBelveRaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import core.app.modules.ui.common.StateLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.format
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import app.ui.fragment.util.SingleLiveEvent
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are only handed to BaseAmountsViewModel. translate,
 * showError, showLoading, hideLoading, currentLanguage and isAmountVisible are not declared here
 * and are inherited from that base.
 */
class ElencoBonificiViewModel(
    private val parametriUseCase: ParametriUseCase,
    private val dettaglioUseCase: DettaglioUseCase,
    private val elencoBonificiUseCase: ElencoBonificiUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val elencoBonificiPagamentiEffettuatiUseCase: ElencoPagamentiEffettuatiUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val stampaTipizzataBelveRaUseCase: StampaTipizzataBelveRaUseCase,
    private val cardColorHandler: CardColorHandler,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val contextActionProvider: ContextActionProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    private val dispositivaDataCache: app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /**
     * Stores the amount-visibility choice last passed to updateAccountCard, where true means
     * amounts are shown. It is read back when the cards are rebuilt.
     */
    private val refreshAmountVisibility = StateLiveData<Boolean>()
    /**
     * Numeric id of the account whose orders are listed. Every value set, including a repeat of
     * the current one, makes ripetitiviList build a new liveData block and load again.
     */
    private val accountIdSource = MutableLiveData<Long>()
    /**
     * Written only by the pendingRipetitivo setter, so pagamentiList loads again whenever an order
     * is chosen for its instalments.
     */
    private val pendingSource = MutableLiveData<UIBelveRa?>()
    /**
     * The action picked on a list row. loadDetail reads it to decide whether revokeDetail is also
     * published.
     */
    internal var itemAction: RecurringTransferAdapter.ItemAction? = null
    /**
     * The operation under authorisation. changeState sets it, getAuthMode and buildRevokeAuth read
     * it, and onAuthorizationResult reads it and then clears it. While it is null, results are
     * ignored.
     */
    internal var functionType: CDAutenticazioniFunctionType? = null

    /**
     * Assigned directly with value, so any code that writes it must run on the main thread.
     */
    internal val accountsData = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = accountsData

    /**
     * Backing field of selectedAccount. ordinanteDetails falls back to its holder name when the
     * order has none.
     */
    private var account: Account? = null
    /**
     * Bank parameters, null until loadBonifici stores the result of ParametriUseCase. Its accounts
     * are the source of the carousel cards.
     */
    private var accountCard: AccountCardData? = null

    /**
     * True when the last loaded list holds at least one actionable order. It reaches the cards as
     * showThresholds, not as the amount visibility.
     */
    private var showAmounts = false
    /**
     * Published by onAuthorizationResult for every handled result, success or failure.
     */
    private val dispositiveStateData = StateLiveData<UIDispositiveState>()
    val dispositiveState: LiveData<UIDispositiveState> = dispositiveStateData
    /**
     * Filled by loadDetail with the order as read back from the bank.
     */
    internal val ripetitivoDetailData = StateLiveData<UIBelveRa>()
    val ripetitivoDetail: LiveData<UIBelveRa> = ripetitivoDetailData
    /**
     * Filled by loadDetail with the same object as ripetitivoDetail, but only for the edit and
     * details row actions.
     */
    internal val revokeDetailData = StateLiveData<UIBelveRa>()
    val revokeDetail: LiveData<UIBelveRa> = revokeDetailData
    // stampa
    private val shareData = StateLiveData<ByteArray>()
    val share: LiveData<ByteArray> = shareData
    /**
     * The order that the detail, state-change and authorisation steps act on. loadDetail replaces
     * it with the fuller copy read from the bank.
     */
    internal var selectedRipetitivo: UIBelveRa? = null
    internal var pendingRipetitivo: UIBelveRa? = null
        set(value) {
            // The setter then forwards the value to pendingSource. Assigning the same order again,
            // or null, also restarts pagamentiList, and with null that load ends in an error.
            field = value
            pendingSource.value = value
        }
    // ricaricaDati
    /**
     * Indica che è stata richiesta la ricarica dei dati
     */
    private var reloadRequested = false
    internal var detailLoaded = false
    /**
     * The last authorisation outcome, written by onAuthorizationResult together with the published
     * state.
     */
    internal var revokeState: UIDispositiveState? = null

    /**
     * Once a new id arrives, switchMap stops forwarding the block built for the previous id, so a
     * slower earlier load cannot overwrite the newer list.
     */
    internal val ripetitiviList: LiveData<List<UIBelveRa>> = accountIdSource.switchMap {
        liveData {

            try {
                // The parameters are fetched again on each list load, only to derive the filters.
                // accountCard itself is not replaced here.
                val cards = parametriUseCase.execute(accountCard)
                // The two parts of the returned pair are passed, with the account id, to the list
                // call.
                val filtersPair = cards.filtersFor("belveRa", filtersSet = false)
                // apply flags each returned order in place with isActionable, before conversion,
                // so showAmounts below can read the flag.
                val ripetitivi =
                    elencoBonificiUseCase.execute(it, filtersPair.first, filtersPair.second)
                        .map { cdRipetitivo ->
                            cdRipetitivo.apply { isActionable = isRipetitivoActionable(this) }
                        }
                // Example: one revoked and one suspended order give true, since suspended counts
                // as actionable. An empty list gives false.
                showAmounts = ripetitivi.any { it.isActionable }
                // Rebuilds the cards with the user's chosen amount visibility, now that showAmounts
                // reflects the loaded list.
                updateAccountCard(!isAmountVisible())
                val uiRipetitivo = ripetitivi.map { p -> p.toUIBonificoRipetitivo() }
                emit(uiRipetitivo)
            } catch (e: Exception) {
                // On failure nothing is emitted, and observers keep whatever this source last
                // delivered.
                showError(e)
            }
        }
    }

    /**
     * Built with switchMap, so the block runs again each time pendingRipetitivo is set and reads
     * it at that moment. pendingRipetitivo must be set before observing.
     * If it is null, an error is shown and nothing is emitted.
     */
    val pagamentiList: LiveData<List<UIBonifico>> = pendingSource.switchMap { liveData {
        try {
            val ripetitivo =
                pendingRipetitivo ?: throw IllegalStateException("Transfer is null for detail")
            // The order's id stands in for a missing reference (the bank's code), -1 for a missing
            // ordering account id. The same fallbacks are used in loadDetail.
            val ref = ripetitivo.disposizione.reference ?: ripetitivo.id?.toString() ?: ""
            val rate = ripetitivo.ordinante?.accountId ?: -1L
            // The instalments are read from the use case's repository and each one is converted to
            // UIBonifico. Example: reference null and id 42 asks for "42"; with both null, "" is
            // sent.
            val pagamenti = elencoBonificiPagamentiEffettuatiUseCase.repository
                .getPagamenti(ref, rate)
                .map {
                    it.toUIBonifico()
                }
            emit(pagamenti)
        } catch (e: Exception) {
            showError(e)
        }
    } }


    /**
     * Genera i parametri per l'autenticazione
     */
    internal fun buildRevokeAuth(authType: AuthType): AuthMode? {
        try {
            // With no pending operation, null is returned and no error is shown.
            val functionType = this.functionType ?: return null
            val detail = selectedRipetitivo
            // Only the single and recurring revocation types yield a reference, the beneficiary
            // IBAN. Any other type throws, is caught below, shown as an error, and null is
            // returned.
            val refAutorizzazione: String? = when (functionType) {
                CDAutenticazioniFunctionType.REVOCABONIFICOUNICO,
                CDAutenticazioniFunctionType.REVOCABONIFICORIPETITIVO -> detail?.beneficiario?.iban
                else -> throw IllegalArgumentException("Operation not handled")
            }
            // The second argument is null. The amount is the selected order's base amount, and it
            // is null when nothing is selected.
            return AuthMode.DispositiveRevokeAuth(
                functionType,
                null,
                refAutorizzazione,
                detail?.disposizione?.baseAmount,
                authType
            )
        } catch (e: Exception) {
            showError(e)
        }
        return null
    }
    /**
     * Three rows in fixed order: beneficiary IBAN, beneficiary holder and destination bank name. A
     * missing value gives an empty text, not a dropped row.
     */
    internal fun beneficiarioDetails(item: UIBelveRa): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("elencobonificiripetitivi.info.beneficiario.iban.label"),
                item.beneficiario?.iban ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("elencobonificiripetitivi.info.beneficiario.intestatario.label"),
                item.beneficiario?.holderName ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("elencobonificiripetitivi.info.beneficiario.istituto.label"),
                item.destinatario?.bankName ?: ""
            )
        )
    }
    internal fun ordinanteDetails(item: UIBelveRa): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val iban = translate("elencobonificiripetitivi.info.ordinante.iban.label") to (item.ordinante?.iban
            ?: "")
        // The holder name comes from the order's ordering account first, then from the carousel's
        // selected account, then falls back to empty.
        val nominativo =
            translate("elencobonificiripetitivi.info.ordinante.intestatario.label") to (item.ordinante?.holderName
                ?: (account?.holderName ?: ""))
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(iban.first, iban.second),
            CDSMultipleDetailActions.DetailAction(nominativo.first, nominativo.second)
        )
    }
    /**
     * Dettagli del pagamento del bonifico ripetitivo [UIBelveRa].
     */
    internal fun pagamentoDetails(item: UIBelveRa): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // Each row is built as a label-value pair. Amounts are formatted for the current language,
        // and dates go through formatDate or formatDateTime; missing values show as empty text.
        val info = item.disposizione
        val importo = translate("elencobonificiripetitivi.info.pagamento.importo.label") to
            (info.baseAmount?.let { it.format(currentLanguage()) } ?: "")
        val commissione = translate("elencobonificiripetitivi.info.pagamento.commissioni.label") to
            (info.orderCommission?.let { it.format(currentLanguage()) } ?: "")
        val causale = translate("elencobonificiripetitivi.info.pagamento.causale.label") to
            (info.orderReason ?: "")
        // Active, suspended and revoked get their own labels. Every other state, null included,
        // shares the closed/cancelled/error label.
        val stato = translate("belvera.info.stato.label") to
            (
                translate(
                    when (info.dispositionStatus) {
                        CDDisposizione.StatoDisposizione.ATTIVO -> "elencobonificiripetitivi.info.infostati.attivo.label"
                        CDDisposizione.StatoDisposizione.SOSPESO -> "elencobonificiripetitivi.info.infostati.sospeso.label"
                        CDDisposizione.StatoDisposizione.REVOCATO -> "elencobonificiripetitivi.info.infostati.revocato.label"
                        else -> "elencobonificiripetitivi.info.infostati.chiusoannullatoerrato.label"
                    }
                    )
                )
        val primoPagamento = translate("elencobonificiripetitivi.info.pagamento.dataprimopagamento.label") to
            (info.firstInstallmentDate?.let { formatDate(it) } ?: "")
        // The translation key is the frequency prefix with the period's value appended, so each
        // period value needs its own key. Without a period the row is empty.
        val frequenza = translate("elencobonificiripetitivi.info.pagamento.frequenza.label") to
            (info.period?.value?.let { translate("dispositiva.bonifico.bonifico_ripetitivo.lbl.frequenza.$it") } ?: "")
        // The expiry row depends on the disposition type. Open-ended orders show a translated type
        // label, and orders with a due date show their end date. Orders by count show the count
        // and the translated instalments label, e.g. 12 gives "12 " plus that label. Any other or
        // null type shows empty.
        val scadenza = translate("elencobonificiripetitivi.info.pagamento.scadenza.label") to
            (
                when (info.dispositionType) {
                    CDDisposizione.TipoDisposizione.finoARevoca -> {
                        val tipo = info.dispositionType?.value
                        translate(
                            when (tipo) {
                                CDDisposizione.TipoDisposizione.finoARevoca.value -> "bonificiperiodici.tipiDisposizione.finoArevoca"
                                CDDisposizione.TipoDisposizione.dataScadenza.value -> "bonificiperiodici.tipiDisposizione.dataScadenza"
                                CDDisposizione.TipoDisposizione.numeroRate.value -> "bonificiperiodici.tipiDisposizione.numeroRate"
                                else -> "bonificiperiodici.tipiDisposizione.$tipo"
                            }
                        )
                    }
                    CDDisposizione.TipoDisposizione.dataScadenza ->
                        info.endDate?.let { formatDate(it) } ?: ""
                    CDDisposizione.TipoDisposizione.numeroRate ->
                        "${info.totalInstallments} ${translate("belvera.info.raten.label")}"
                    else -> ""
                }
                )
        val dataOraInserimento =
            translate("elencobonificiripetitivi.info.pagamento.dataorainserimento.label") to
                (item.insertionDate?.let { formatDateTime(it) } ?: "")
        // The base list has eight rows, with the insertion date last, so both optional rows below
        // are inserted before it.
        val dettagli = arrayListOf(
            CDSMultipleDetailActions.DetailAction(importo.first, importo.second),
            CDSMultipleDetailActions.DetailAction(commissione.first, commissione.second),
            CDSMultipleDetailActions.DetailAction(causale.first, causale.second),
            CDSMultipleDetailActions.DetailAction(stato.first, stato.second),
            CDSMultipleDetailActions.DetailAction(primoPagamento.first, primoPagamento.second),
            CDSMultipleDetailActions.DetailAction(frequenza.first, frequenza.second),
            CDSMultipleDetailActions.DetailAction(scadenza.first, scadenza.second),
            CDSMultipleDetailActions.DetailAction(dataOraInserimento.first, dataOraInserimento.second)
        )
        // data revoca
        if (item.revocationDate != null) {
            // Example: with both dates present, the revocation date goes in at index 7 of 8 rows,
            // and the last-payment date at index 8 of 9. The tail then reads expiry, revocation
            // date, last payment, insertion date.
            dettagli.add(
                dettagli.size - 1, // prima dell'ultima voce
                CDSMultipleDetailActions.DetailAction(
                    translate("belvera.info.datarevoca.label"),
                    item.revocationDate?.let { formatDateTime(it) } ?: ""
                )
            )
        }
        // data ultimo pagamento
        if (info.lastInstallmentDate != null) {
            dettagli.add(
                index = dettagli.size - 1,
                element = CDSMultipleDetailActions.DetailAction(
                    translate("belvera.info.dataultimopagamento.label"),
                    info.lastInstallmentDate?.let { formatDateTime(it) } ?: ""
                )
            )
        }
        return dettagli
    }

    /**
     * Aggiorna la scritta sulla card se locked o no
     */
    fun updateAccountCard(isHidden: Boolean) {
        // The argument is inverted: passing false stores true, meaning amounts visible. Callers in
        // this class pass !isAmountVisible(), so the stored value follows the base class's
        // setting.
        this.refreshAmountVisibility.update(!isHidden)
        // Before loadBonifici succeeds, accountCard is null and the cards are built from a null
        // source. showAmounts is read at call time, so the list load calls this again after
        // updating it.
        accountsData.value = toAccountCards(
            source = accountCard?.accounts,
            language = currentLanguage(),
            showAmounts = refreshAmountVisibility.value ?: false,
            showThresholds = showAmounts,
            cardColorHandle = cardColorHandler,
            accountTitle = translate("card_conto.title.disponibilita"),
            amountPlaceholder = translate("card_conto.placeholder.amount"),
            balanceLabel = translate("card_conto.saldo_contabile.label"),
            deposiTimeLabel = translate("movimenti.lbl.saldoTimeDeposit")
        )
    }


    /**
     * Loading shows before the conversion and is hidden in finally, on failure as well. On
     * success, share emits the generated bytes.
     */
    internal fun share(item: UIBelveRa) {
        viewModelScope.launch {
            try {
                showLoading()
                val ripetitivo = toCDRipetitivo(item)
                val data = stampaTipizzataBelveRaUseCase.execute(ripetitivo)
                shareData.value = data
            } catch (e: Exception) {
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Requires selectedRipetitivo. Without it an error is shown and nothing is published.
     */
    internal fun loadDetail() {
        // carica dettaglio ripetitivo
        viewModelScope.launch {
            try {
                val selected =
                    selectedRipetitivo ?: throw IllegalStateException("Selected Transfer is null")
                // Same fallbacks as pagamentiList: the order's id as its reference (the bank's code) and account id -1.
                val ref = selected.disposizione.reference ?: selected.id?.toString() ?: ""
                val rate = selected.ordinante?.accountId ?: -1L
                val detail = dettaglioUseCase.repository.getDettaglioRipetitivo(ref, rate).toUIBonificoRipetitivo()
                // Replacing the selection means later changeState and getAuthMode work on the
                // bank's current state and codes, not on the list row.
                selectedRipetitivo = detail

                ripetitivoDetailData.value = detail

                // Any other action, null included, publishes only ripetitivoDetail.
                val shouldRevoke =
                    itemAction == RecurringTransferAdapter.ItemAction.EditAction ||
                        itemAction == RecurringTransferAdapter.ItemAction.DetailsAction
                if (shouldRevoke) {
                    revokeDetailData.value = detail
                }

            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    fun reloadData() {
        reloadRequested = true
        // loadDetail starts its own coroutine, so this outer launch only schedules that start.
        viewModelScope.launch {
            loadDetail()
        }
    }
    
    fun setSelected(uiBelveRa: UIBelveRa) {
        // No check is made here. A null or stale selection only shows up when loadDetail or
        // changeState runs.
        selectedRipetitivo = uiBelveRa
    }
    // The list screen's members (ElencoBonificiFragment names them so).
    var isDarkTheme = false
    /**
     * Set to true by refresh and by a successful authorisation. This class never sets it back to
     * false.
     */
    var shouldReload = false
    /** "Mostra tutti": closed orders listed too. */
    var showAll = false
    var selectedAccount: Account?
        get() = account
        set(value) { account = value }
    /** The account whose orders are listed (the carousel's id): each id set loads its list. */
    val selectedAccountId: MutableLiveData<String> = object : MutableLiveData<String>() {
        // Every string is stored. Only one that parses as a Long reaches accountIdSource: "123"
        // loads account 123, while "abc" or null leaves the list as it is.
        override fun setValue(value: String?) {
            super.setValue(value)
            value?.toLongOrNull()?.let { accountIdSource.value = it }
        }
    }
    val bonificiLive: LiveData<List<UIBelveRa>> get() = ripetitiviList
    /**
     * Reads and writes itemAction.
     */
    var lastAction: RecurringTransferAdapter.ItemAction?
        get() = itemAction
        set(value) { itemAction = value }
    /** The order whose paid instalments are shown. */
    var lastBonifico: UIBelveRa?
        get() = pendingRipetitivo
        set(value) { pendingRipetitivo = value }
    /** The paid instalments' screen: its theme, the instalments of [lastBonifico] and the one tapped. */
    var isDark = false
    val bonifici: LiveData<List<UIBonifico>> get() = pagamentiList
    val bonificoSelected = MutableLiveData<app.domain.models.BonificoSepaData>()
    /** The accounts are loaded (the carousel shows them). */
    val refreshEvent = SingleLiveEvent<Unit>()
    val resetEvent = SingleLiveEvent<Unit>()
    val homeRefreshEvent = SingleLiveEvent<Unit>()
    /** The bank answered the change of an order's state (the summary opens the result, once). */
    val stateChangedEvent = SingleLiveEvent<Unit>()
    /**
     * A single event, set only after a successful authorisation, with the success text for the
     * operation.
     */
    private val messageData = SingleLiveEvent<CharSequence>()
    fun messageText(): LiveData<CharSequence> = messageData

    /** The bank's parameters: the accounts of the carousel and the states of the list. */
    suspend fun loadBonifici() {
        try {
            // The current parameters go in and the result replaces them. On failure accountCard
            // keeps its old value, the cards are not rebuilt and refreshEvent does not fire.
            accountCard = parametriUseCase.execute(accountCard)
            updateAccountCard(!isAmountVisible())
            refreshEvent.value = Unit
        } catch (e: Exception) {
            showError(e)
        }
    }

    /** The list of the account shown, read again. */
    fun loadMore() {
        // Assigning the same id again restarts the list load. Before any id is set this does
        // nothing.
        accountIdSource.value?.let { accountIdSource.value = it }
    }

    fun selectItem(item: UIBelveRa) = setSelected(item)

    /** The selected order read again from the bank, for its detail. */
    fun openDetails() = loadDetail()

    /** A new order filled in as the listed one, through the screen that runs it. */
    fun repeatItem(item: UIBelveRa) {
        try {
            // A failure in the conversion or in starting the operation is shown as an error.
            contextActionProvider.launchOperation(toCDRipetitivo(item))
        } catch (e: Exception) {
            showError(e)
        }
    }

    /** An order the user can act on: active or suspended at the bank. */
    fun isRipetitivoActionable(ripetitivo: CDRipetitivo): Boolean =
        ripetitivo.disposizione?.statoDisposizione.let { it == null || it == CDDisposizione.StatoDisposizione.attiva || it == CDDisposizione.StatoDisposizione.sospesa }

    /**
     * The suspension (an active order), reactivation (a suspended one) or revocation of the selected order:
     * the request kept for the PIN pad, then the bank asked how it is authorised.
     */
    fun changeState(revoke: Boolean) {
        // Without a selection the call does nothing and shows no error.
        val detail = selectedRipetitivo ?: return
        // Revocation wins when requested. Otherwise an active order is suspended, and every other
        // state, null included, is reactivated.
        val type = when {
            revoke -> CDAutenticazioniFunctionType.REVOCA
            detail.disposizione.statoDisposizione == CDDisposizione.StatoDisposizione.attiva -> CDAutenticazioniFunctionType.SOSPENDI
            else -> CDAutenticazioniFunctionType.RIATTIVA
        }
        functionType = type
        // The bank's disposition code is used when present, otherwise the order's id as text.
        val code = detail.disposizione.codiceDisposizione ?: detail.id?.toString()
        val account = detail.ordinante?.accountId
        val stato = detail.disposizione.statoDisposizione?.value
        // The request data are cached before authorisation is requested, so the later steps of the
        // flow find them.
        dispositivaDataCache.setData(type, belvera.ui.ripetitivoStateChange(type, code, account, stato))
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(type, detail.id.toString())
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /** The PIN pad's mode for the change asked: the revocation's, or the suspension's and reactivation's. */
    fun getAuthMode(authType: AuthType): AuthMode? = when (functionType) {
        // functionType!! cannot fail here, since this branch matched a non-null value. Every other
        // type goes to buildRevokeAuth, which yields an auth mode only for its two revocation
        // types.
        CDAutenticazioniFunctionType.SOSPENDI, CDAutenticazioniFunctionType.RIATTIVA ->
            AuthMode.DispositiveRevokeAuth(functionType!!, selectedRipetitivo?.id?.toString(), authType)
        else -> buildRevokeAuth(authType)
    }

    /** The bank's outcome: on success the list is read again and says what was done. */
    fun onAuthorizationResult(result: it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Results that arrive with no pending operation are dropped. That includes a second result
        // for the same change, because functionType is cleared below.
        val type = functionType ?: return
        // The authorisation asked is over: the list, shown again, does not see its request as an error.
        hideLoading()
        // A null result gives a state with null status and code. The last flag is true only for
        // revocation.
        val state = UIDispositiveState(result?.stato, result?.codiceErrore, type == CDAutenticazioniFunctionType.REVOCA)
        lastChange = type
        revokeState = state
        // Only the OK status sets the reload flag, posts the success message for the type and
        // fires the home refresh.
        if (result?.stato == it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            shouldReload = true
            messageData.value = translate(when (type) {
                CDAutenticazioniFunctionType.SOSPENDI -> "elencobonificiripetitivi.info.sospesoconsuccesso.label"
                CDAutenticazioniFunctionType.RIATTIVA -> "elencobonificiripetitivi.info.riattivatoconsuccesso.label"
                else -> "elencobonificiripetitivi.info.revocatoconsuccesso.label"
            })
            homeRefreshEvent.value = Unit
        }
        // Cleared before the outcome is published. The state and stateChangedEvent then fire for
        // every handled result, including failed or null ones.
        functionType = null
        dispositiveStateData.value = state
        stateChangedEvent.value = Unit
    }

    // The state change's result (BaseElencoBonificiEsitoFragment).
    /** The bank's outcome of the change. */
    val esitoData: LiveData<UIDispositiveState> get() = dispositiveState
    /**
     * A single event, so the reread order is delivered once.
     */
    private val ripetitivoLive = SingleLiveEvent<UIBelveRa>()
    /** The order read back from the bank in its new state. */
    val ripetitivoData: LiveData<UIBelveRa> = ripetitivoLive
    /** The order the result shows and its actions act on. */
    val dialogHandler = ElencoBonificiDialogHandler()

    /** The change the result tells of. */
    var lastChange: CDAutenticazioniFunctionType? = null

    fun getRipetitivoSelezionato(): UIBelveRa? = selectedRipetitivo

    /** [item] read back from the bank. */
    fun loadRipetitivo(item: UIBelveRa?) {
        viewModelScope.launch {
            try {
                // Same fallbacks as loadDetail, but selectedRipetitivo is left untouched and the
                // result goes only to ripetitivoData.
                val selected = item ?: throw IllegalStateException("Selected Transfer is null")
                ripetitivoLive.value = dettaglioUseCase.repository.getDettaglioRipetitivo(
                    selected.disposizione.reference ?: selected.id?.toString() ?: "", selected.ordinante?.accountId ?: -1L
                ).toUIBonificoRipetitivo()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /** The list reads its orders again when shown. */
    fun refresh() {
        // Only sets the flag. No load starts here.
        shouldReload = true
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the repository cache kept for BELVERA when this ViewModel is cleared, after the
        // base class's own cleanup.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.BELVERA)
    }
}
