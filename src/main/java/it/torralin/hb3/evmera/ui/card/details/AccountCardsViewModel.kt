package it.torralin.hb3.evmera.ui.card.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.core.banking.domain.model.DisposizioneBonifico
import app.core.banking.domain.model.DisposizioneOneClick
import app.core.banking.domain.model.autosave.AutosaveInfo
import app.core.banking.domain.model.cards.CardsData
import app.core.banking.domain.model.operations.OperationResult
import app.core.banking.domain.model.transactions.AccountsData
import app.core.banking.domain.model.transactions.TransactionsResult
import app.domain.resources.ResourceProvider
import app.core.banking.domain.usecase.accounts.GetAccountCardParametersUseCase
import app.core.banking.domain.usecase.accounts.transactions.GetTransactionsParametersUseCase
import app.core.banking.domain.usecase.accounts.transactions.GetTransactionsUseCase
import app.core.banking.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.core.banking.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.core.banking.domain.usecase.contacts.GetContattoByIdUseCase
import app.core.banking.domain.usecase.contacts.GetContattoUseCase
import app.core.banking.domain.usecase.contacts.IsMergeContactsEnabledUseCase
import app.core.banking.domain.usecase.dispositive.DispositivaUseCase
import app.core.banking.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.banking.domain.usecase.oneclick.CreaOneClickUseCase
import app.core.banking.domain.usecase.oneclick.GetOneClickEnabledUseCase
import app.ui.BaseViewModel
import app.core.banking.presentation.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.LiveEvent
import app.core.banking.presentation.common.StateDelegate
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.banking.presentation.common.toAmountText
import app.core.banking.presentation.model.contacts.ContactItem
import app.transaction.items.TransactionItem
import app.core.banking.support.dates.DateParser
import app.core.banking.support.extensions.getLocalizedString
import app.core.banking.support.extensions.toDisplayDate
import app.data.utils.toOffsetDateTime

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilter
import it.torralin.hb3.evmera.ui.common.UIBonifico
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
import shared.mapping.ui.toUIBonifico
import shared.mapping.ui.toUIOperazioneOneClick
import shared.time.calendar.util.currentDate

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
    val dispositivaUseCase: DispositivaUseCase,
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

    var autosaveInfo: AutosaveInfo? = null

    var transactions: TransactionsResult? = null

    var accountsData: AccountsData? = null

    var cardsData: CardsData? = null

    /**
     * Read once at construction, so a later change in the repository is not reflected.
     */
    val isOneClickEnabled: Boolean = getOneClickEnabledUseCase.repository.isOneClickEnabled()
    var showMessageStates: Boolean = false
    val refreshAmountVisibility: LiveEvent<Boolean> = LiveEvent()

    val amountVisibleEvent = LiveEvent<Boolean>()
    val amountVisible: LiveData<Boolean> = amountVisibleEvent
    val operationResultEvent = LiveEvent<OperationResult>()
    val operationResult: LiveData<OperationResult> = operationResultEvent
    val documentEvent = LiveEvent<ByteArray>()
    val document: LiveData<ByteArray> = documentEvent

    val loadingState = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = loadingState
    val visibilityState = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> = visibilityState

    var selectedDealId: Long? = null
    var beneficiaryId: Long? = null
    val actionEvent: LiveEvent<Unit> = LiveEvent()
    val action: LiveData<Unit> = actionEvent

    val bonificoCompletedEvent: LiveEvent<Unit> = LiveEvent()
    val bonificoCompleted: LiveData<Unit> = bonificoCompletedEvent

    val cardsState = MutableLiveData<List<Account>>()
    val cards: LiveData<List<Account>> = cardsState

    val accountsState = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = accountsState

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

    var oneClickOperation: UIOperazioneOneClick = UIOperazioneOneClick()
    /**
     * Declared before bonifico because property initialisers run in order, and the bonifico
     * initialiser reads this value.
     */
    val defaultCausale =
        translate(resourceProvider.getLocalizedString(R.string.recharge_card_form_causale)).toString()

    /**
     * beneficiaryId is still null here, so the initial beneficiary id is always -1. resetBonifico
     * builds the same defaults but uses whatever beneficiaryId holds then.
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
     * Replaced by the balance currency whenever transactions load. It is used for every amount in
     * the payment details.
     */
    var currency = "EUR"

    var transactionItems = MutableLiveData<List<TransactionItem>>()

    /**
     * At construction accountsData and selectedDealId are still null, so the starting filter is a
     * plain TransactionsFilter() paired with false.
     */
    var transactionsFilter: Pair<TransactionsFilter?, Boolean> by StateDelegate(
        Pair(buildTransactionsFilter(), false)
    )

    /**
     * Returns null when no operation is waiting for authentication. An unsupported ordinal is
     * passed to handleError and also yields null, so callers never see the exception.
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

    fun buildTransactionsFilter(): TransactionsFilter = accountsData?.parameters?.let {
        TransactionsFilter(
            dealId = selectedDealId,
            dataInizio = parseFilterDate(it, "DEFAULT.ESTRATTOCONTOITALIA.DATA_INIZIALE"),
            dataFine = parseFilterDate(it, "DEFAULT.ESTRATTOCONTOITALIA.DATA_FINALE")
        )
    } ?: TransactionsFilter()

    fun getBeneficiaryDetails() = arrayListOf(
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.intestatariobeneficiario.label"),
            bonifico.nomeBeneficiario,
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.ibanbeneficiario.label"),
            bonifico.ibanBeneficiario,
        )
    )

    /**
     * A null ordering name is shown as empty text.
     */
    fun getOrdinanteDetails() = arrayListOf(
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.ibanordinante.label"),
            bonifico.ibanOrdinante,
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.intestatarioordinante.label"),
            bonifico.nomeOrdinante ?: "",
        )
    )

    /**
     * Missing fees or total are shown as a zero amount in the current currency. Missing dates are
     * shown as empty text.
     */
    fun getPaymentDetails() = arrayListOf(
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.importo.label"),
            formatAmount(bonifico.importo, currency),
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.commissioni.label"),
            formatAmount(bonifico.datiEsecuzione.commissioni ?: 0.0, currency),
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.descrizione.label"),
            bonifico.causale,
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.importototale.label"),
            formatAmount(bonifico.datiEsecuzione.importoTotale ?: 0.0, currency),
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.dataorainserimento.label"),
            bonifico.datiEsecuzione.dataInserimento?.toDisplayDate() ?: "",
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.dataaddebito.label"),
            bonifico.datiEsecuzione.dataValrenex?.toDisplayDate() ?: "",
        ),
        CDSMultipleDetailActions.Item(
            translate("ixvebex.info.dataaccredito.label"),
            bonifico.datiEsecuzione.dataAccredito?.toDisplayDate() ?: "",
        ),
    )

    /**
     * With no filter, only the unfiltered request is made. groupByDCPlus is sent only on the
     * filtered path.
     */
    suspend fun getTransactions(dealId: Long): TransactionsResult? {
        val filter = transactionsFilter.first
        checkValue(filter)
        if (filter != null) {
            // Falls back to the unfiltered request when the filtered one returns nothing
            getTransactionsUseCase.execute(
                dealId,
                filter.dataInizio,
                filter.dataFine,
                tipoTransazione = filter.tipoTransazione,
                segno = filter.segno,
                isComplete = filter.isComplete,
                groupByDCPlus = true
            )?.let { return it }
        }
        return getTransactionsUseCase.execute(dealId)
    }

    /**
     * Without a pending type this does nothing. A null result, or a disposition of the wrong
     * class, throws IllegalStateException to the caller. In that case authFunctionType stays set,
     * because it is cleared only after a branch succeeds.
     */
    fun onAuthResult(authResult: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        val type = authFunctionType ?: return
        // Ordinal 0 is the bonifico, ordinal 33 the one-click operation
        when (type.ordinal) {
            0 -> {
                val disposizione = authResult?.disposizione as? DisposizioneBonifico
                if (authResult == null || disposizione == null) throw IllegalStateException()
                // The bonifico is replaced before any event is posted, so observers of
                // bonificoCompleted read the authorised disposition with its outcome and message.
                bonifico = disposizione.toUIBonifico().copy(
                    statoDisposizione = UIDispositiveState(
                        authResult.esito,
                        authResult.messaggio,
                    )
                )
                // A missing autosave or status posts false. Only a status equal to oK counts as
                // saved.
                beneficiarySavedState.postValue(
                    authResult.autosave?.stato?.value == CDAutosaveBeneficiario.oK.value
                )
                // autosaveInfo is kept only for the CHECK status, so the save prompt has the data
                // it needs.
                if (authResult.autosave?.stato?.value == CDAutosaveBeneficiario.cHECK.value) {
                    autosaveInfo = authResult.autosave
                    viewModelScope.launch { saveBeneficiaryPromptState.postValue(true) }
                }
                bonificoCompletedEvent.postValue(Unit)
            }

            33 -> {
                val disposizione = authResult?.disposizione as? DisposizioneOneClick
                if (authResult == null || disposizione == null) throw IllegalStateException()
                disposizione.toUIOperazioneOneClick().copy(
                    dispositiveState = UIDispositiveState(
                        authResult.esito,
                        authResult.messaggio,
                    )
                ).also {
                    oneClickOperation = it
                    oneClickStateEvent.postValue(it.dispositiveState)
                }
            }

            else -> throw IllegalArgumentException("Operation not handled")
        }
        // Clearing this last lets a later result with no pending type return early instead of
        // being applied twice.
        authFunctionType = null
    }

    /**
     * refreshAmountVisibility is set synchronously, which LiveData allows only on the main thread.
     * Both lists are then rebuilt with that flag. The card list gets no debit label.
     */
    fun refreshAccountBalances(isHidden: Boolean) {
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
        // Nothing changes if accounts are not loaded, the selected deal is missing from them, or
        // its IBAN is null.
        accounts.value?.firstOrNull { it.id == selectedDealId }?.iban?.let(::setOrdinanteIban)
    }

    fun selectOrdinanteName() {
        // Nothing changes if accounts are not loaded, the selected deal is missing from them, or
        // its holder is null.
        accounts.value?.firstOrNull { it.id == selectedDealId }?.intestatario?.let(::setOrdinanteName)
    }

    /**
     * The other fields of the existing filter are kept and only the deal id changes. A null filter
     * stays null, and the flag always goes back to false.
     */
    fun setSelectedDeal(dealId: Long?) {
        selectedDealId = dealId
        transactionsFilter = Pair(
            transactionsFilter.first?.let {
                TransactionsFilter(
                    dealId = dealId,
                    dataInizio = it.dataInizio,
                    dataFine = it.dataFine,
                    segno = it.segno,
                    isComplete = it.isComplete,
                    tipoTransazione = it.tipoTransazione
                )
            },
            false
        )
    }

    /**
     * Data is reloaded only when nothing has been loaded yet, the id changed, or forced is true.
     * Otherwise loading is just switched off.
     */
    fun fetchData(id: Long?, oldId: Long?, forced: Boolean?) {
        viewModelScope.launch {
            if (transactions == null || oldId != id || forced == true) {
                // This runs before the null check, so a null id still clears the selected deal and
                // the filter's deal id.
                setSelectedDeal(id)
                loadingState.value = true
                if (id == null) return@launch

                // A failed request is reported through handleError and leaves transactions null.
                // Currency then falls back to EUR and an empty list is posted.
                transactions = try {
                    getTransactions(id)
                } catch (e: Exception) {
                    handleError(e)
                    null
                }

                currency = transactions?.balance?.currency ?: "EUR"
                // A movement with no dettagli shows a single line holding its causale, or an empty
                // string when that is null as well. Amounts use 16 integer and 12 decimal digits
                // and are always signed.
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
                            icon = R.drawable.ic_card_transaction,
                            shouldForceSign = true
                        )
                    } ?: emptyList()
                )
                loadingState.postValue(false)
            } else {
                loadingState.postValue(false)
            }
        }
    }

    /**
     * A missing key or null value reaches DateParser as the text "null", because toString on a
     * null Any? returns that text.
     */
    fun parseFilterDate(map: Map<String, Any?>, key: String): OffsetDateTime? =
        DateParser.parse(map[key].toString()).toOffsetDateTime()

    /**
     * Stays false until setAmountVisible has posted a value.
     */
    val isAmountVisible: Boolean
        get() = amountVisible.value ?: false

    /**
     * Discards every field set since the last reset, including both IBANs and the ordering name.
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

    fun setAmountVisible(isAnotherCard: Boolean) {
        amountVisibleEvent.postValue(
            isAnotherCard
        )
    }

    /**
     * The beneficiary name is not updated here, so getBeneficiaryDetails shows whatever name the
     * bonifico already had.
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
     * A null amount is formatted as 0. The defaults of 14 integer and 10 decimal digits differ
     * from the 16/12 used for the transaction list, and the amount is unsigned here.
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

    companion object {
        // These values fill every bonifico built by the initial value and by resetBonifico.
        @JvmField
        val MOTIVAZIONE_PAGAMENTO: String = MotivazionePagamento.RICA.value

        @JvmField
        val SCHEMA_BONIFICO: String = "SCT"
    }
}
