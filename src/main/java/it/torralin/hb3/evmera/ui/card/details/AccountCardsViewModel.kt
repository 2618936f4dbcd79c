/*
 * Backs the card account screen and the card top-up flow: it loads accounts, cards and their
 * movements, builds the top-up as a UIBonifico, has the bank check it, asks for authorisation and
 * stores the outcome. Data comes in through the parameter and transaction use cases and is kept in
 * accountsData, cardsData and transactions. It leaves as Account and TransactionItem lists posted
 * to LiveData. The bonifico field is the shared state of the top-up: each setter replaces it with
 * a copy, and observeViewModel swaps in the bank's checked version, whose id confirm, print and
 * creaOneClick then send. authFunctionType must be set before an authorisation result arrives,
 * because onAuthResult reads it to pick a branch and then clears it.
 */
package it.torralin.hb3.evmera.ui.card.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.core.banking.domain.model.autosave.AutosaveInfo
import app.core.banking.domain.model.cards.CardsData
import app.core.banking.domain.model.operations.OperationResult
import app.core.banking.domain.model.transactions.AccountsData
import app.core.banking.domain.model.transactions.TransactionsResult
import app.domain.resources.ResourceProvider
import app.core.banking.domain.usecase.accounts.GetAccountCardParametersUseCase
import app.core.banking.domain.usecase.accounts.transactions.GetTransactionsParametersUseCase
import app.core.banking.domain.usecase.accounts.transactions.GetTransactionsUseCase
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.contatti.usecase.GetContattoUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase
import base.mobile.app.domain.usecases.oneclick.GetOneClickEnabledUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.LiveEvent
import app.core.banking.presentation.common.StateDelegate
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.mobile.banking.presentation.common.toAmountText
import app.banking.core.ui.list.items.ContactItem
import app.transaction.items.TransactionItem
import app.core.banking.support.dates.DateParser
import app.ui.fragment.util.UiState
import app.mobile.banking.utils.extensions.toDisplayDate
import app.data.utils.toOffsetDateTime

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilter
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

import java.time.OffsetDateTime

import kotlinx.coroutines.launch

import shared.mapping.ui.checkValue
import shared.mapping.ui.toAccountList
import shared.mapping.ui.toAmountText
import shared.mapping.ui.toUIBonifico
import shared.mapping.ui.toUIOperazioneOneClick
import shared.time.calendar.util.currentDate

/**
 * The parameters that are not declared with val (language, translation, loading, error and
 * visibility handlers) go only to BaseViewModel. The others stay as public properties that the
 * methods below call.
 */
class AccountCardsViewModel constructor(
    val getTransactionsParametersUseCase: GetTransactionsParametersUseCase,
    val getAccountCardParametersUseCase: GetAccountCardParametersUseCase,
    val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val getTransactionsUseCase: GetTransactionsUseCase,
    val resourceProvider: ResourceProvider,
    val ibanValidationUseCase: IbanValidationUseCase,
    val getContattoByIdUseCase: GetContattoByIdUseCase,
    val ixveBexControlloUseCase: BonificoSepaControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val getContattoUseCase: GetContattoUseCase,
    val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    val creaOneClickUseCase: CreaOneClickUseCase,
    val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    val getOneClickEnabledUseCase: GetOneClickEnabledUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    /**
     * Type of operation needing Auth; null or Bonifico v OneClick
     */
    var authFunctionType: CDAutenticazioniFunctionType? = null

    /**
     * Set only by onAuthResult, when the bank's autosave state is the CHECK one, so the
     * save-beneficiary prompt has the data it refers to.
     */
    var autosaveInfo: AutosaveInfo? = null

    /**
     * The last movements loaded by fetchData. It is null before the first load and after a failed
     * one, and in both cases the next fetchData reloads.
     */
    var transactions: TransactionsResult? = null

    /**
     * The accounts and their parameters map. buildTransactionsFilter reads the default period from
     * the map, and refreshAccountBalances turns the accounts into the accountsState list.
     */
    var accountsData: AccountsData? = null

    /**
     * The source of the cards list. loadOrdinanti fills it with the accounts returned by the
     * transaction parameters.
     */
    var cardsData: CardsData? = null

    /**
     * Read once at construction, so a later change in the use case's answer is not seen here.
     */
    val isOneClickEnabled: Boolean = getOneClickEnabledUseCase.isEnabled()
    /**
     * Passed unchanged to every toAccountList call in refreshAccountBalances.
     */
    var showMessageStates: Boolean = false
    /**
     * Holds the flag last given to refreshAccountBalances. It is set synchronously, so the same
     * call can read it straight back.
     */
    val refreshAmountVisibility: LiveEvent<Boolean> = LiveEvent()

    /**
     * Each event below is exposed twice: as the LiveEvent the view model posts to, and as a
     * LiveData view of that same object for observers.
     */
    val amountVisibleEvent = LiveEvent<Boolean>()
    val amountVisible: LiveData<Boolean> = amountVisibleEvent
    val operationResultEvent = LiveEvent<OperationResult>()
    val operationResult: LiveData<OperationResult> = operationResultEvent
    val documentEvent = LiveEvent<ByteArray>()
    val document: LiveData<ByteArray> = documentEvent

    /**
     * Starts as true, so the screen shows loading until fetchData posts false.
     */
    val transactionsLoadingState = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = transactionsLoadingState
    val visibilityState = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> = visibilityState

    /**
     * The deal whose movements are shown. setSelectedDeal keeps it equal to the deal id in the
     * filter, and selectOrdinanteIban and selectOrdinanteName look up the account with this id.
     */
    var selectedDealId: Long? = null
    /**
     * Read only when a UIBonifico is built; when it is null the beneficiary id becomes -1.
     */
    var beneficiaryId: Long? = null
    val actionEvent: LiveEvent<Unit> = LiveEvent()
    val action: LiveData<Unit> = actionEvent

    val bonificoCompletedEvent: LiveEvent<Unit> = LiveEvent()
    val bonificoCompleted: LiveData<Unit> = bonificoCompletedEvent

    val cardsState = MutableLiveData<List<Account>>()
    val cards: LiveData<List<Account>> = cardsState

    val accountsState = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = accountsState

    /**
     * A MutableLiveData rather than a LiveEvent, so an observer that subscribes later still gets
     * the last one-click state.
     */
    val oneClickStateEvent = MutableLiveData<UIDispositiveState>()
    val oneClickState: LiveData<UIDispositiveState> = oneClickStateEvent

    val secondaryActionEvent: LiveEvent<Unit> = LiveEvent()
    val secondaryAction: LiveData<Unit> = secondaryActionEvent

    val beneficiarySavedState = MutableLiveData<Boolean>()
    val beneficiarySaved: LiveData<Boolean> = beneficiarySavedState

    val saveBeneficiaryPromptState = MutableLiveData<Boolean>()
    val saveBeneficiaryPrompt: LiveData<Boolean> = saveBeneficiaryPromptState

    val contactItemsState = MutableLiveData<List<ContactItem>>()
    val contactItems: LiveData<List<ContactItem>> = contactItemsState

    /**
     * Replaced by creaOneClick with the operation the bank created, and by onAuthResult with that
     * operation's authorised state.
     */
    var oneClickOperation: UIOperazioneOneClick = UIOperazioneOneClick()
    /**
     * Translated once, at construction, in the language current at that moment.
     */
    val defaultCausale =
        translate(resourceProvider.getLocalizedString(R.string.recharge_card_form_causale)).toString()

    /**
     * At construction beneficiaryId is still null, so the id starts at -1. resetBonifico builds
     * the same defaults and picks up a beneficiaryId set later.
     */
    var bonifico = UIBonifico(
        importo = 0.0,
        causale = defaultCausale,
        idAnagraficaBeneficiario = beneficiaryId?.let { it } ?: -1,
        ibanBeneficiario = "",
        data = currentDate(),
        datiEsecuzione = UIBonifico.UIDatiEsecuzioneBonifico(),
        ibanOrdinante = "",
        motivazionePagamento = MOTIVAZIONE_PAGAMENTO,
        schemaBonifico = SCHEMA_BONIFICO,
        nomeOrdinante = "",
    )
    /**
     * Defaults to EUR. fetchData replaces it with the balance currency of the loaded movements,
     * and the amounts in getPaymentDetails are formatted with it.
     */
    var currency = "EUR"

    /**
     * Movements as list rows, posted by fetchData. The list is empty when loading fails or when
     * there are no movements.
     */
    var transactionItems = MutableLiveData<List<TransactionItem>>()

    /**
     * Kept by StateDelegate. first is the filter (null is allowed) and second is a flag that every
     * assignment in this class sets to false. At construction accountsData is still null, so the
     * initial filter is an empty TransactionsFilter.
     */
    var transactionsFilter: Pair<TransactionsFilter?, Boolean> by StateDelegate(
        Pair(buildTransactionsFilter(), false)
    )

    /**
     * Builds the AuthMode for the pending operation from authFunctionType and the id of either
     * bonifico or oneClickOperation. It returns null without an error when no operation is
     * pending. Any other failure, including an unhandled type, goes to handleError and also
     * returns null.
     */
    fun createDispositiveAuth(authType: AuthType): AuthMode? {
        return try {
            val type = authFunctionType ?: return null
            // Ordinal 0 is the bonifico, ordinal 33 the one-click operation
            when (type.ordinal) {
                0 -> AuthMode.DispositiveAuth(
                    type,
                    bonifico.id.toString(),
                    authType
                )
                33 -> AuthMode.DispositiveAuth(
                    type,
                    oneClickOperation.id.toString(),
                    authType
                )
                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            handleError(e)
            null
        }
    }

    /**
     * Reads the default start and end dates from the parameters map of accountsData and leaves
     * amounts and search text null. With no accountsData, or no parameters, it returns an empty
     * TransactionsFilter.
     */
    fun buildTransactionsFilter(): TransactionsFilter = accountsData?.parameters?.let {
        TransactionsFilter(
            selectedDealId,
            parseFilterDate(it, "DEFAULT.ESTRATTOCONTOITALIA.DATA_INIZIALE"),
            parseFilterDate(it, "DEFAULT.ESTRATTOCONTOITALIA.DATA_FINALE"), null, null, null
        )
    } ?: TransactionsFilter()

    /**
     * Two label/value rows for the beneficiary. They are read from the current bonifico at call
     * time, and the labels go through translate.
     */
    fun getBeneficiaryDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.intestatariobeneficiario.label"),
            bonifico.nomeBeneficiario,
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.ibanbeneficiario.label"),
            bonifico.ibanBeneficiario,
        )
    )

    /**
     * nomeOrdinante may be null, and then it shows as an empty string.
     */
    fun getOrdinanteDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.ibanordinante.label"),
            bonifico.ibanOrdinante,
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.intestatarioordinante.label"),
            bonifico.nomeOrdinante ?: "",
        )
    )

    /**
     * Seven rows. Missing fees and a missing total show as zero in the current currency, and
     * missing dates show as empty strings.
     */
    fun getPaymentDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.importo.label"),
            formatAmount(bonifico.importo, currency),
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.commissioni.label"),
            formatAmount(bonifico.datiEsecuzione.commissioni ?: 0.0, currency),
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.descrizione.label"),
            bonifico.causale,
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.importototale.label"),
            formatAmount(bonifico.datiEsecuzione.importoTotale ?: 0.0, currency),
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.dataorainserimento.label"),
            bonifico.datiEsecuzione.dataInserimento?.toDisplayDate() ?: "",
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.dataaddebito.label"),
            bonifico.datiEsecuzione.dataValrenex?.toDisplayDate() ?: "",
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.dataaccredito.label"),
            bonifico.datiEsecuzione.dataAccredito?.toDisplayDate() ?: "",
        ),
    )

    /**
     * checkValue is applied to the filter before it is used. With no filter, only the unfiltered
     * call runs. Exceptions from either call reach the caller, and fetchData catches them.
     */
    suspend fun getTransactions(dealId: Long): TransactionsResult? {
        val filter = transactionsFilter.first
        checkValue(filter)
        if (filter != null) {
            // Falls back to the unfiltered request when the filtered one returns nothing
            getTransactionsUseCase.execute(
                dealId,
                filter.fromDate,
                filter.toDate,
                groupByDCPlus = true,
                importoDa = filter.fromAmount,
                importoA = filter.toAmount,
                descrizione = filter.search
            )?.let { return it }
        }
        return getTransactionsUseCase.execute(dealId)
    }

    /**
     * Turns the authorisation outcome into the state of the pending operation named by
     * authFunctionType; with no pending operation the result is ignored. A null result, or a
     * disposizione of the wrong type, throws IllegalStateException. authFunctionType then stays
     * set, because it is cleared only after a branch completes.
     */
    fun onAuthResult(authResult: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        val type = authFunctionType ?: return
        // Ordinal 0 is the bonifico, ordinal 33 the one-click operation
        when (type.ordinal) {
            0 -> {
                // The safe cast gives null when the disposizione is not a BonificoSepaData, which
                // leads to the exception below.
                val disposizione = authResult?.disposizione as? BonificoSepaData
                if (authResult == null || disposizione == null) throw IllegalStateException()
                // The whole bonifico is replaced by the bank's data, including its id, and the
                // outcome and message are added as its state.
                bonifico = disposizione.toUIBonifico().copy(
                    statoDisposizione = UIDispositiveState(
                        authResult.esito,
                        authResult.messaggio,
                    )
                )
                // Posts true only when the autosave state equals OK; a missing autosave posts
                // false.
                beneficiarySavedState.postValue(
                    authResult.autosave?.stato?.value == CDAutosaveBeneficiario.oK.value
                )
                // In the CHECK state the autosave data is kept and the prompt is posted, so the
                // screen can ask whether to save the beneficiary.
                if (authResult.autosave?.stato?.value == CDAutosaveBeneficiario.cHECK.value) {
                    autosaveInfo = authResult.autosave
                    viewModelScope.launch { saveBeneficiaryPromptState.postValue(true) }
                }
                // Posted last, after the new bonifico is stored, so observers that move on to the
                // result read the updated state.
                bonificoCompletedEvent.postValue(Unit)
            }

            33 -> {
                val disposizione = authResult?.disposizione as? OneClickData
                if (authResult == null || disposizione == null) throw IllegalStateException()
                disposizione.toUIOperazioneOneClick().copy(
                    dispositiveState = UIDispositiveState(
                        authResult.esito,
                        authResult.messaggio,
                    )
                ).also {
                    // Stored before posting, so readers of oneClickOperation see the same state
                    // that observers receive.
                    oneClickOperation = it
                    oneClickStateEvent.postValue(it.dispositiveState)
                }
            }

            else -> throw IllegalArgumentException("Operation not handled")
        }
        // Cleared so that a repeated or late result for the same operation is ignored.
        authFunctionType = null
    }

    /**
     * Rebuilds both carousel lists from accountsData and cardsData with the given flag and the
     * current language and labels. The card list gets no debitLabel, unlike the account list.
     */
    fun refreshAccountBalances(isHidden: Boolean) {
        // Set synchronously so the toAccountList calls below read this value rather than an older
        // one.
        refreshAmountVisibility.value = isHidden

        accountsState.postValue(
            accountsData?.accounts.toAccountList(
                getLanguage(),
                refreshAmountVisibility.value ?: false,
                showMessageStates,
                cardColorHandler,
                translate("card_conto.title.disponibilita"),
                translate("card_conto.placeholder.amount"),
                debitLabel = translate("card_conto.title.type_debit"),
                availableBalanceLabel = translate("card_conto.saldo_contabile.label"),
                timeDepositPlaceholder = translate("movimenti.lbl.saldoTimeDeposit")
            )
        )
        cardsState.postValue(
            cardsData?.cards.toAccountList(
                getLanguage(),
                refreshAmountVisibility.value ?: false,
                showMessageStates,
                cardColorHandler,
                translate("card_conto.title.disponibilita"),
                translate("card_conto.placeholder.amount"),
                availableBalanceLabel = translate("card_conto.saldo_contabile.label"),
                timeDepositPlaceholder = translate("movimenti.lbl.saldoTimeDeposit")
            )
        )
    }

    fun selectOrdinanteIban() {
        // Copies the IBAN of the account matching selectedDealId into bonifico. Nothing changes
        // when no account matches or the account has no IBAN.
        accounts.value?.firstOrNull { it.id == selectedDealId }?.iban?.let(::setOrdinanteIban)
    }

    fun selectOrdinanteName() {
        // Same lookup as selectOrdinanteIban, but it copies the account holder's name.
        accounts.value?.firstOrNull { it.id == selectedDealId }?.intestatario?.let(::setOrdinanteName)
    }

    /**
     * Keeps selectedDealId and the filter's deal id equal. The other filter fields are kept, a
     * null filter stays null, and the flag resets to false.
     */
    fun setSelectedDeal(dealId: Long?) {
        selectedDealId = dealId
        transactionsFilter = Pair(
            transactionsFilter.first?.let {
                TransactionsFilter(
                    dealId,
                    it.fromDate,
                    it.toDate,
                    it.fromAmount, it.toAmount, it.search
                )
            },
            false
        )
    }

    /**
     * Loads movements for id when none are loaded yet, when the id has changed, or when forced is
     * true; otherwise it only clears loading. Example: fetchData(5, 5, false) after a successful
     * load just posts false, while fetchData(5, 3, null) reloads.
     */
    fun fetchData(id: Long?, oldId: Long?, forced: Boolean?) {
        viewModelScope.launch {
            if (transactions == null || oldId != id || forced == true) {
                setSelectedDeal(id)
                // Set directly, since viewModelScope runs on the main thread, so loading shows
                // before the request starts.
                transactionsLoadingState.value = true
                // A null id still updates the selected deal and the filter, then stops loading
                // without making a request.
                if (id == null) {
                    transactionsLoadingState.value = false
                    return@launch
                }

                // A failure is reported and leaves transactions null, so the next call reloads
                // even for the same id.
                transactions = try {
                    getTransactions(id)
                } catch (e: Exception) {
                    handleError(e)
                    null
                }

                // Falls back to EUR when there is no balance or no currency.
                currency = transactions?.balance?.currency ?: "EUR"
                transactionItems.postValue(
                    transactions?.movements?.map { movimento ->
                        TransactionItem(
                            movimento.id,
                            movimento.data?.toDisplayDate(),
                            movimento.importo?.toAmountText(
                                16,
                                12,
                                getLanguage(),
                                signed = true
                            ),
                            movimento.descrizione,
                            movimento.dettagli ?: listOf(movimento.causale ?: ""),
                            false, R.drawable.ic_card_transaction,
                            false, false, false, 0
                        )
                    } ?: emptyList()
                )
                // Posted after the rows, so the list is already filled when loading ends.
                transactionsLoadingState.postValue(false)
            } else {
                transactionsLoadingState.postValue(false)
            }
        }
    }

    /**
     * For a missing key, map[key] is null and toString gives the text "null"; what DateParser does
     * with that text is its own rule.
     */
    fun parseFilterDate(map: Map<String, Any?>, key: String): OffsetDateTime? =
        DateParser.parse(map[key].toString()).toOffsetDateTime()

    /**
     * JVM callers see this getter as isAnotherCardVisible. It is false until a value is posted to
     * amountVisibleEvent.
     */
    @get:JvmName("isAnotherCardVisible")
    val isAmountVisible: Boolean
        get() = amountVisible.value ?: false

    /**
     * Starts a new top-up with the same defaults as the bonifico field. Fields not listed take
     * UIBonifico's defaults, so the old id and state are dropped. beneficiaryId is read now, so a
     * value set after construction is used.
     */
    fun resetBonifico() {
        bonifico = UIBonifico(
            importo = 0.0,
            causale = defaultCausale,
            idAnagraficaBeneficiario = beneficiaryId?.let { it } ?: -1,
            ibanBeneficiario = "",
            data = currentDate(),
            datiEsecuzione = UIBonifico.UIDatiEsecuzioneBonifico(),
            ibanOrdinante = "",
            motivazionePagamento = MOTIVAZIONE_PAGAMENTO,
            schemaBonifico = SCHEMA_BONIFICO,
            nomeOrdinante = "",
        )
    }

    /**
     * Uses postValue, so amountVisible and isAmountVisible show the change only after the main
     * thread runs it.
     */
    fun setAmountVisible(isAnotherCard: Boolean) {
        amountVisibleEvent.postValue(
            isAnotherCard
        )
    }

    /**
     * Like the setters below, it replaces bonifico with a copy and keeps every field it does not
     * name.
     */
    fun setBeneficiary(iban: String, id: Long) {
        bonifico = bonifico.copy(
            idAnagraficaBeneficiario = id,
            ibanBeneficiario = iban,
        )
    }

    fun setCausale(causale: String) {
        bonifico = bonifico.copy(
            causale = causale,
        )
    }

    fun setOrdinanteIban(iban: String) {
        bonifico = bonifico.copy(
            ibanOrdinante = iban,
        )
    }

    fun setOrdinanteName(nome: String) {
        bonifico = bonifico.copy(
            nomeOrdinante = nome,
        )
    }

    /**
     * A null amount is formatted as 0.0. The size limits and the final false are passed to
     * toAmountText unchanged.
     */
    private fun formatAmount(
        amount: Double?,
        amountCurrency: String? = null,
        integersSize: Int = 14,
        decimalsSize: Int = 10,
    ): CharSequence = (amount ?: 0.0).toAmountText(
        integersSize,
        decimalsSize,
        getLanguage(),
        amountCurrency,
        false
    )


    // --- The members the card screens call this view model by (the recharge form, its summary and result, the card account) ---

    /** The form's data under the names the recharge screens give it; written back into [bonifico]. */
    var bonificoData: CardRechargeData
        get() = CardRechargeData(
            amount = bonifico.importo,
            name = bonifico.nomeOrdinante.orEmpty(),
            iban = bonifico.ibanOrdinante,
            reason = bonifico.causale,
            beneficiary = bonifico.nomeOrdinante.orEmpty(),
            description = bonifico.causale,
            dispositiveState = bonifico.statoDisposizione,
        )
        set(value) {
            // Only amount, name, IBAN, reason and state are written back. The getter's beneficiary
            // and description mirror nomeOrdinante and causale, so setting them here has no
            // effect.
            bonifico = bonifico.copy(
                importo = value.amount,
                nomeOrdinante = value.name,
                ibanOrdinante = value.iban,
                causale = value.reason,
                statoDisposizione = value.dispositiveState,
            )
        }

    /**
     * Same text as defaultCausale, which was translated once at construction.
     */
    val defaultCausaleText: String get() = defaultCausale

    /** The card accounts: those of the carousel of the card account screen, those the top-up can credit. */
    val ordinanti: LiveData<List<Account>> get() = cards

    /** The selected account that pays for the top-up. */
    var selectedAccountId: Long? = null

    /**
     * For JVM callers the setter is named compactLayout. setCompactLayout below makes the same
     * assignment.
     */
    @set:JvmName("compactLayout")
    var isCompactLayout: Boolean = false

    fun setCompactLayout(compact: Boolean) {
        isCompactLayout = compact
    }

    /**
     * Fulfils BaseViewModel's amountVisibility with the amountVisible event.
     */
    override val amountVisibility: LiveData<Boolean> get() = amountVisible

    /**
     * One currency under two names: currencyCode on the JVM, and currency() below.
     */
    @JvmName("currencyCode")
    fun getCurrency(): String = currency

    fun currency(): String = currency

    /**
     * The answer comes from IbanValidationUseCase alone.
     */
    fun isIbanValido(iban: String): Boolean = ibanValidationUseCase.execute(iban)

    private val formValidationState = MutableLiveData<Boolean>()

    /** Whether the form can go on: both an account and a card, and an amount. */
    fun formValidation(): LiveData<Boolean> = formValidationState

    /** The contact whose IBAN the typed one is (its name fills the form). */
    data class CheckResult(val matchedItem: ContactItem? = null)

    val checkResult: LiveData<CheckResult> = MutableLiveData()

    /** The card chosen to scroll the carousels to. */
    data class Refresh(val item: Account.Details? = null)

    val refresh: LiveData<Refresh> = MutableLiveData()

    /** The date the top-up is credited (the day it is entered, as a transfer between accounts of this bank). */
    data class CardStatus(val response: Response? = null) {
        data class Response(val amortizationPlan: AmortizationPlan)
        data class AmortizationPlan(val rechargeDate: java.util.Date?)
    }

    private val cardStatusState = MutableLiveData<CardStatus>()
    val cardStatus: LiveData<CardStatus> = cardStatusState

    /**
     * Reports bonifico.data as the recharge date. It sets value rather than posting it, so it must
     * run on the main thread.
     */
    suspend fun collectCardStatus() {
        cardStatusState.value = CardStatus(CardStatus.Response(CardStatus.AmortizationPlan(bonifico.data)))
    }

    /** The top-up's parameters: the accounts that can pay and the card accounts that can be topped up. */
    suspend fun collectOrdinanti() {
        try {
            // Splits the use case result into account data and card data. Both are stored before
            // the lists are rebuilt, and the flag passed is the negation of the current
            // visibility.
            val (accountsParams, cardsParams) = getAccountCardParametersUseCase.execute()
            accountsData = accountsParams
            cardsData = cardsParams
            refreshAccountBalances(!isAmountVisible())
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** The card account screen: the card accounts and the default period of their movements. */
    fun loadOrdinanti() {
        // The returned accounts go into cardsData, and accountsData keeps only the other fields,
        // so the accounts list comes out empty and the card list shows them.
        viewModelScope.launch {
            try {
                val params = getTransactionsParametersUseCase.execute()
                accountsData = params.copy(accounts = emptyList())
                cardsData = CardsData(params.accounts)
                // Rebuilt after accountsData is set, so the filter picks up the default period
                // from the new parameters.
                transactionsFilter = Pair(buildTransactionsFilter(), false)
                refreshAccountBalances(!isAmountVisible())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Never gives a null filter: a null filter becomes an empty TransactionsFilter, and the flag
     * is passed through.
     */
    val transactionsFilterPair: Pair<TransactionsFilter, Boolean>
        get() = Pair(transactionsFilter.first ?: TransactionsFilter(), transactionsFilter.second)

    /**
     * The same MutableLiveData as transactionItems, under the name the screens use.
     */
    val transactionRowsMutable: MutableLiveData<List<TransactionItem>> get() = transactionItems

    /**
     * The same object as isLoading, and so as transactionsLoadingState.
     */
    val loading: LiveData<Boolean> get() = isLoading

    /** Whether the movements' filter is the default one. */
    val error: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Both messages() and errors return BaseViewModel's uiState.
     */
    fun messages(): LiveData<UiState> = uiState()

    val errors: LiveData<UiState> get() = uiState()

    /**
     * Each access builds new lists from the current bonifico, so values set since the last access
     * show up.
     */
    @get:JvmName("ordinanteDetailsList") val ordinanteDetails get() = getOrdinanteDetails()
    @get:JvmName("beneficiaryDetailsList") val beneficiaryDetails get() = getBeneficiaryDetails()
    @get:JvmName("paymentDetailsList") val paymentDetails get() = getPaymentDetails()

    /** The summary and the result go on once the top-up is authorised (or refused). */
    val navigateMutable: LiveEvent<Unit> get() = bonificoCompletedEvent
    /**
     * Both navigate names lead to the event onAuthResult posts once a transfer result is stored.
     */
    val navigate: LiveData<Unit> get() = bonificoCompleted

    /** The summary: the bank checks and prices the top-up and keeps it under its id. */
    fun observeViewModel() {
        // Replaces bonifico with the version the bank returns, which carries the id that confirm,
        // print and creaOneClick use later. The request sends an empty search field when the
        // beneficiary id is not positive, as with the default -1.
        viewModelScope.launch {
            try {
                showLoading()
                bonifico = ixveBexControlloUseCase.execute(bonifico.toBonificoSepaData()).toUIBonifico()
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The summary's confirmation: the bank says how the top-up is authorised, and the PIN pad opens. */
    fun confirm() {
        // Set before the request so onAuthResult knows which operation the later result belongs
        // to. It stays set if the request fails.
        authFunctionType = CDAutenticazioniFunctionType.IXVEBEX
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.IXVEBEX, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The receipt of the top-up, to share. */
    fun print() {
        viewModelScope.launch {
            try {
                // A missing id sends -1. value can be set directly because viewModelScope runs on
                // the main dispatcher.
                documentEvent.value = stampaTipizzataBonificoDettaglioUseCase.execute(bonifico.id ?: -1)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * oneClickResult, dispositiveState and close below all expose the same oneClickState.
     */
    val imageData: LiveData<ByteArray> get() = document
    val oneClickResult: LiveData<UIDispositiveState> get() = oneClickState
    val saveBeneficiaryResult: LiveData<Boolean> get() = saveBeneficiaryPrompt
    /**
     * Gives write access to the one-click state that onAuthResult posts to.
     */
    val dispositiveStateMutable: MutableLiveData<UIDispositiveState> get() = oneClickStateEvent
    val dispositiveState: LiveData<UIDispositiveState> get() = oneClickState

    /** The One-Click screen closes once its operation is saved. */
    val close: LiveData<UIDispositiveState> get() = oneClickState

    /** The top-up saved as One-Click: the bank checks it, then the PIN pad authorises it. */
    fun creaOneClick(alias: String) {
        viewModelScope.launch {
            try {
                // Creates the operation for the current bonifico's id, or -1 when there is none.
                // authFunctionType is set only after creation succeeds, so a failure leaves it
                // unchanged.
                oneClickOperation = creaOneClickUseCase.execute(alias, CDAutenticazioniFunctionType.IXVEBEX.value, bonifico.id ?: -1).toUIOperazioneOneClick()
                authFunctionType = CDAutenticazioniFunctionType.ONECLICK
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.ONECLICK, oneClickOperation.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The bank's transfer of this top-up. The screens call the card topped up the "ordinante" and the account that
     * pays the "beneficiario": the account is the bank's debit account, the card its payee.
     */
    private fun UIBonifico.toBonificoSepaData() = BonificoSepaData(
        operationId = id ?: -1,
        debitAccountSearch = idAnagraficaBeneficiario.takeIf { it > 0 }?.toString() ?: "",
        debitAccount = ibanBeneficiario,
        beneficiaryAmount = importo,
        beneficiaryIban = ibanOrdinante,
        beneficiaryName = nomeOrdinante.orEmpty(),
        beneficiaryNotes = causale,
        transferDate = data,
        paymentDetails = app.bank.transfer.params.PaymentDetails(null, motivazionePagamento),
    )

    companion object {
        // @JvmField exposes these values to Java as static fields. Both are placed in every new
        // UIBonifico.
        @JvmField
        val MOTIVAZIONE_PAGAMENTO: String = MotivazionePagamento.RICA.code

        @JvmField
        val SCHEMA_BONIFICO: String = "SCT"
    }
}
