/*
 * Backs the prepaid card screens: it loads the cards and the top-up accounts, lists a chosen
 * card's movements for the default period, and carries a top-up from form to bank check,
 * authorisation and receipt. loadAccounts fills accountSnapshot and savingsSnapshot, builds
 * transactionsFilter from the first, then feeds both carousels through refreshAccounts. loadData
 * then looks up the chosen card's pan and lists its movements. The top-up lives in rechargeCard:
 * the setters copy-modify it, translateActiveLanguage replaces it with the bank's priced version,
 * confirm sends it for authorisation, and print turns it into a receipt. Results reach the screens
 * through LiveData and single events, and most errors go to the base class's handleError.
 */
package it.torralin.hb3.evmera.ui.selsaza.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.banking.support.dates.DateParser
import app.core.main.common.ext.formatDate
import app.data.utils.toOffsetDateTime
import app.mobile.banking.domain.models.cards.CardDetails
import app.dto.contatti.ContattoReqRes2
import app.mobile.banking.domain.models.movements.RechargeCardMovementView
import app.mobile.banking.domain.models.recharge.RechargeCardParametersView
import app.domain.resources.ResourceProvider
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.mobile.banking.domain.usecases.recharge.ControlloRicaricaCarteUseCase
import app.mobile.banking.domain.usecases.recharge.GetRechargeCardMovementsUseCase
import app.mobile.banking.domain.usecases.recharge.GetRechargeCardParametersUseCase
import app.mobile.banking.domain.usecases.recharge.GetRechargeCardTransactionsParametersUseCase
import app.mobile.banking.domain.usecases.recharge.StampaTipizzataRicaricaDettaglioUseCase
import app.ui.BaseViewModel
import app.mobile.banking.ui.CardColorHandler
import app.transaction.items.TransactionItem
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.selsaza.details.filter.SelsazaTransactionsFilter
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.toUIRicaricaCarte
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.launch
import ca.cards.support.AppUiHelpers

class SelsazaCardsViewModel(
    private val getRechargeCardTransactionsParametersUseCase: GetRechargeCardTransactionsParametersUseCase,
    private val getRechargeCardParametersUseCase: GetRechargeCardParametersUseCase,
    private val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getRechargeCardMovements: GetRechargeCardMovementsUseCase,
    private val resourceProvider: ResourceProvider,
    private val getContattoByIdUseCase: GetContattoByIdUseCase,
    private val controlloRicaricaCarte: ControlloRicaricaCarteUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val stampaTipizzataRicaricaDettaglioUseCase: StampaTipizzataRicaricaDettaglioUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase,
) {
    /**
     * Holds the last visibility flag given to refreshAccounts. Both carousel builds read it back
     * as showAmount, with false when unset.
     */
    private val refreshAmountVisibility = SingleLiveEvent<Boolean>()
    private val _amountVisibility: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Carries the another-card flag posted by setAnotherCard. isAnotherCard reads its current
     * value and treats unset as false.
     */
    val amountVisibilityLive = _amountVisibility as LiveData<Boolean>

    private val _closeEvent = SingleLiveEvent<Unit>()
    val closeEventLive = _closeEvent as LiveData<Unit>

    private val _refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive = _refreshEvent as LiveData<Unit>

    private val _accountDetails = MutableLiveData<ContattoReqRes2?>()
    val accountDetailsLive = _accountDetails as LiveData<ContattoReqRes2?>

    private val _receiptPdf = SingleLiveEvent<ByteArray?>()
    val receiptPdfLive = _receiptPdf as LiveData<ByteArray?>

    // ---------------- STATE ----------------
    private val _loadingState = MutableLiveData(true)
    /**
     * Starts as true, so the screen shows loading until loadAccounts fails or loadData finishes.
     */
    val loadingStateLive = _loadingState as LiveData<Boolean>

    private val _errorState = MutableLiveData<Boolean>()
    val errorStateLive = _errorState as LiveData<Boolean>

    private val _accountsState = MutableLiveData<List<Account>>()
    val accountsStateLive = _accountsState as LiveData<List<Account>>

    private val _selectedAccounts = MutableLiveData<List<Account>>()
    val selectedAccountsLive = _selectedAccounts as LiveData<List<Account>>

    private val _filterState = MutableLiveData<Boolean>()
    val filterStateLive = _filterState as LiveData<Boolean>

    private val _checkingState = MutableLiveData<Boolean>()
    val checkingStateLive = _checkingState as LiveData<Boolean>

    /** Whether the movements' filter is the default one (the filter button's colour follows it). */
    class FilterState : MutableLiveData<Boolean>(true) {
        // Uses postValue, so it may be called off the main thread; the value lands on the main
        // thread afterwards.
        fun update(isDefault: Boolean) = postValue(isDefault)
    }

    /**
     * Starts as true, meaning the default filter.
     */
    val defaultFilterState = FilterState()

    /** The state of the screen's requests (their errors). */
    fun transactionItemsState(): LiveData<app.ui.fragment.util.UiState> = uiState()

    /** Whether the amounts are shown. */
    fun balanceLive(): LiveData<Boolean> = amountVisibility ?: MutableLiveData(isAmountVisible())

    /**
     * The prepaid cards with the default period of their movements, and the accounts that can top them up; then the
     * carousels' cards.
     */
    fun loadAccounts() {
        // The order matters: buildTransactionsFilter reads accountSnapshot, so it runs after the
        // first request, and refreshAccounts reads both snapshots. If a request throws, nothing
        // after it runs, any snapshot already set stays set, and loading is switched off here. On
        // success loading stays on until loadData ends it.
        viewModelScope.launch {
            try {
                accountSnapshot = getRechargeCardTransactionsParametersUseCase(true)
                savingsSnapshot = getRechargeCardParametersUseCase()
                transactionsFilter = buildTransactionsFilter()
                // The isAmountVisible() value is stored in refreshAmountVisibility and becomes
                // showAmount for both carousels.
                refreshAccounts(isAmountVisible())
            } catch (e: Exception) {
                handleError(e)
                _loadingState.value = false
            }
        }
    }

    // ---------------- DISPOSITIVA AUTH ----------------
    var pendingFunctionType: CDAutenticazioniFunctionType? = null

    /**
     * Builds the authorisation mode for the pending function, using the same payload text that
     * confirm sent. Returns null with no error when nothing is pending. A function whose ordinal
     * is not the handled one throws; that error, like any failure here, goes to handleError and
     * yields null.
     */
    fun buildDispositiveAuth(authType: AuthType): AuthMode? {
        return try {
            val pendingFunctionType = this.pendingFunctionType ?: return null
            when (pendingFunctionType.ordinal) {
                // unico tipo di funzione gestito
                45 -> AuthMode.DispositiveAuth(
                    pendingFunctionType,
                    rechargeCard.payload.toString(),
                    authType,
                )

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            handleError(e)
            null
        }
    }
    // ---------------------------------------------------

    var rechargeCard: UIRicaricaCarte = buildDefaultCard()

    /**
     * Used for every amount's formatting and sent with the check; currencyCode falls back to "EUR"
     * if this is set to null.
     */
    var currency: String? = "EUR"

    /**
     * The last movements loaded by loadData; null when the request failed.
     */
    var transactions: List<RechargeCardMovementView>? = null

    // mi salvo tutta la risposta ricevuta
    var accountSnapshot: RechargeCardParametersView? = null
    /**
     * Source of the balance carousel; accountSnapshot feeds the card carousel and the movements'
     * default dates.
     */
    var savingsSnapshot: RechargeCardParametersView? = null

    // var per rimanere dentro il viewmodel, prende il cardDetails passato dall'esterno
    var cardDetails: CardDetails? = null
    /**
     * Exposed as a plain field to Java callers; loadData posts the mapped movements into it.
     */
    @JvmField
    var transactionItems = MutableLiveData<List<TransactionItem>>()
    /**
     * Initialised while accountSnapshot is still null, so it starts as null and getTransactions
     * returns nothing until loadAccounts rebuilds it.
     */
    var transactionsFilter: SelsazaTransactionsFilter? = buildTransactionsFilter()

    /**
     * Passed as showBalance to both carousel builders; nothing in this class changes it.
     */
    var showBalance: Boolean = false

    /**
     * Set by loadData and matched against the card carousel's ids, both there and in
     * selectCurrentAccount.
     */
    var selectedAccountId: Long? = null
    /**
     * The pan of the selected card, looked up in loadData; null when the id is not in the current
     * carousel list.
     */
    var selectedPan: String? = null
    /**
     * Read by buildDefaultCard and resetCard. It is declared after rechargeCard, so it is still
     * null while rechargeCard's initializer runs, and the first card gets accountId -1 and no card
     * number.
     */
    var defaultAccountId: Long? = null

    /**
     * Returns null until accountSnapshot has been loaded. Otherwise it takes the start and end
     * dates stored under the two default keys of the snapshot's parameters map.
     */
    fun buildTransactionsFilter(): SelsazaTransactionsFilter? {
        val date = accountSnapshot?.parameters
            ?: return null

        return SelsazaTransactionsFilter(
            date.getDateFromMap("DEFAULT.CARTARICARICABILEMOVIMENTI.DATA_INIZIALE"),
            date.getDateFromMap("DEFAULT.CARTARICARICABILEMOVIMENTI.DATA_FINALE")
        )
    }

    /**
     * The stored value is turned into text with toString before parsing, so whatever type the map
     * holds under the key is parsed as its string form.
     */
    private fun Map<String, Any>.getDateFromMap(key: String): OffsetDateTime {
        return DateParser.parse(this[key].toString()).toOffsetDateTime()
    }

    /**
     * Builds a single row: the translated label and the masked card number. A null number is
     * masked as an empty string.
     */
    fun buildCardNumberDetails(): ArrayList<CDSMultipleDetailActions.DetailAction?> {
        val cardNumberRows: ArrayList<CDSMultipleDetailActions.DetailAction?> = arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate(
                    resourceProvider.getString(
                        R.string.cartaesi_info_beneficiario_numerocarta_label
                    )
                ),
                AppUiHelpers.maskCardNumber(rechargeCard.cardNumber.orEmpty())
            ),
        )

        return cardNumberRows
    }

    /**
     * The first row shows the iban, or the account id as text when no iban is set, so the default
     * card shows "-1". The holder row is added only when holderName is not null.
     */
    fun buildOrderingDetails(): ArrayList<CDSMultipleDetailActions.DetailAction?> {
        val orderingRows: ArrayList<CDSMultipleDetailActions.DetailAction?> = arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate(
                    resourceProvider.getString(R.string.cartaesi_info_ordinante_iban_label)
                ),
                rechargeCard.iban ?: rechargeCard.accountId.toString(),
            )
        )
        rechargeCard.holderName?.let {
            orderingRows.add(
                CDSMultipleDetailActions.DetailAction(
                    translate(
                        resourceProvider.getString(R.string.cartaesi_info_ordinante_intestatario_label)
                    ),
                    rechargeCard.holderName.orEmpty(),
                )
            )
        }
        return orderingRows
    }

    /**
     * Builds three rows: amount, fees and total, each formatted in currency. A null amount or a
     * null total shows as 0.
     */
    fun buildPaymentDetails(): ArrayList<CDSMultipleDetailActions.DetailAction?> {
        val paymentRows: ArrayList<CDSMultipleDetailActions.DetailAction?> = arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate(
                    resourceProvider.getString(R.string.cartaesi_info_datipagamento_importo_label)
                ),
                formatAmount(rechargeCard.amount, currency),
            ),
            CDSMultipleDetailActions.DetailAction(
                translate(
                    resourceProvider.getString(R.string.cartaesi_info_datipagamento_commissioni_label)
                ),
                (rechargeCard.commission?.plus(rechargeCard.extraCommission ?: 0.0) ?: 0.0).let {
                    // The fee is commission plus extraCommission, with a null extraCommission
                    // counted as 0. For example, 1.5 and 0.25 give 1.75, and 1.5 and null give
                    // 1.5. A null commission gives 0 whatever extraCommission holds.
                    formatAmount(it, currency)
                },
            ),
            CDSMultipleDetailActions.DetailAction(
                translate(
                    resourceProvider.getString(R.string.cartaesi_info_datipagamento_importototale_label)
                ),
                formatAmount(rechargeCard.totalAmount ?: 0.0, currency),
            ),
        )

        return paymentRows
    }

    // formatta l'importo nella valuta indicata
    private fun formatAmount(
        value: Double?,
        currency: String? = null,
        maxLength: Int = 14,
        maxDecimalDigits: Int = 10,
    ): CharSequence? {
        // A null value formats as 0. The defaults allow 14 characters with up to 10 decimals, and
        // the language comes from the base class.
        return AmountFormatter.format(
            value ?: 0.0,
            maxLength,
            maxDecimalDigits,
            getLanguage(),
            currency,
            false,
        )
    }

    /**
     * Returns an empty list when no filter has been built yet or the repository returns null.
     * Otherwise it asks for the movements of the dealId account between the filter's dates,
     * passing the pan as nomeTitolare.
     */
    private suspend fun getTransactions(dealId: Long, pan: String): List<RechargeCardMovementView> {
        val filter = transactionsFilter ?: return mutableListOf()
        AppUiHelpers.checkNotNull(filter)

        return getRechargeCardMovements.repository.getRechargeCardMovements(
            contoValrenex = dealId,
            dataInizio = filter.fromDate,
            dataFine = filter.toDate,
            nomeTitolare = pan,
        ) ?: mutableListOf()
    }

    /**
     * Rebuilds both carousels from the snapshots; with no snapshot loaded, the builders get null
     * lists. The argument is kept in refreshAmountVisibility and becomes showAmount for both, so
     * calling this again with a new flag redraws the amounts without new requests.
     */
    fun refreshAccounts(isHidden: Boolean) {
        // aggiorna lo stato di visibilità del saldo
        refreshAmountVisibility.value = isHidden

        // aggiorna la snapshot per la lista account
        val accounts = AppUiHelpers.buildCardAccounts(
            accounts = accountSnapshot?.accounts,
            language = getLanguage(),
            showAmount = refreshAmountVisibility.value ?: false,
            showBalance = showBalance,
            cardColorHandler = cardColorHandler,
            availabilityTitleText = translate("card_conto.title.disponibilita"),
            amountPlaceholderText = translate("card_conto.placeholder.amount"),
            cardType = CardType.CARTA_E_SI_CARD,
            prepaidTitleText = translate("card_conto.title.prepaid"),
        )

        // postValue delivers on the main thread afterwards; selectCurrentAccount and loadData read
        // this list's current value.
        _accountsState.postValue(accounts)

        // aggiorna la snapshot per i saldi
        val selectedAccounts = AppUiHelpers.buildBalanceAccounts(
            balanceAccounts = savingsSnapshot?.balanceAccounts,
            language = getLanguage(),
            showAmount = refreshAmountVisibility.value ?: false,
            showBalance = showBalance,
            cardColorHandler = cardColorHandler,
            availabilityTitleText = translate("card_conto.title.disponibilita"),
            amountPlaceholderText = translate("card_conto.placeholder.amount"),
            bookBalanceTitleText = translate("card_conto.saldo_contabile.label"),
            timeDepositBalanceTitleText = translate("movimenti.lbl.saldoTimeDeposit"),
        )

        _selectedAccounts.postValue(selectedAccounts)

    }

    /**
     * Copies into rechargeCard the pan of the carousel card whose id equals selectedAccountId. If
     * no card matches, or its pan is null, rechargeCard is left as it is.
     */
    fun selectCurrentAccount() {
        val currentAccount = accountsStateLive.value?.find {
            it.id == selectedAccountId
        }
        currentAccount?.pan?.let {
            setPan(it)
        }
    }

    /**
     * Stores the id first, so selectCurrentAccount and the lookup below use it. When the request
     * fails, handleError reports it and an empty list is posted; either way loading ends once the
     * items are posted.
     */
    fun loadData(selectedAccountId: Long?) {
        this.selectedAccountId = selectedAccountId
        viewModelScope.launch {
            // recupero il pan del conto selezionato
            selectedPan = accountsStateLive.value?.find { it.id == this@SelsazaCardsViewModel.selectedAccountId }?.pan
            // recupero la lista delle transazioni
            _loadingState.value = true
            if (selectedAccountId == null) return@launch
            transactions = try {
                getTransactions(selectedAccountId, selectedPan.orEmpty())
            } catch (e: Exception) {
                handleError(e)
                null
            }

            // Each item gets a fresh random id, so ids change on every reload. Positive amounts
            // get a "+" prefix: 12.5 shows as "+" before the formatted 12.5, while 0 and negatives
            // get none. A null amount gives null text.
            transactionItems.postValue(transactions?.map {
                TransactionItem(
                    UUID.randomUUID().toString(),
                    it.date?.formatDate(),
                    it.amount?.let { amount ->
                        (if (amount > 0) "+" else "") + AmountFormatter.format(
                            amount,
                            16,
                            12,
                            this@SelsazaCardsViewModel.getLanguage(),
                            it.currency,
                        )
                    },
                    it.description,
                    arrayListOf(it.description.orEmpty()),
                    false,
                    R.drawable.ic_card_transaction,
                    false, false, true, 0,
                )
            } ?: emptyList())

            _loadingState.postValue(false)
        }
    }

    /**
     * Starts a blank top-up of 0 for the default account (-1 when there is none) and the selected
     * pan. The beneficiary type is "TERZI" when the another-card flag is true, otherwise
     * "PERSONALE".
     */
    fun buildDefaultCard(): UIRicaricaCarte {
        return UIRicaricaCarte(
            amount = 0.0,
            accountId = defaultAccountId ?: -1L,
            cardNumber = selectedPan,
            beneficiaryType = if (isAnotherCard()) {
                "TERZI"
            } else {
                "PERSONALE"
            },
        )
    }

    /**
     * Reads the flag posted by setAnotherCard; unset counts as false.
     */
    fun isAnotherCard(): Boolean = amountVisibilityLive.value ?: false

    /**
     * When the ViewModel is destroyed, drops the repository cache kept for the top-up function.
     */
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase(
            CDRepoFunctionType.RICARICA_CARTE,
        )
    }

    /**
     * Builds the same card as buildDefaultCard, from the default account, pan and flag current at
     * call time. Because it is a new object, fields set by an earlier check are not kept.
     */
    fun resetCard() {
        rechargeCard =
            UIRicaricaCarte(
                amount = 0.0,
                accountId = defaultAccountId ?: -1L,
                cardNumber = selectedPan,
                beneficiaryType = if (isAnotherCard()) {
                    "TERZI"
                } else {
                    "PERSONALE"
                },
            )
    }

    /**
     * Changes only the beneficiary type in rechargeCard. The flag is also posted, so isAnotherCard
     * and amountVisibilityLive follow it.
     */
    fun setAnotherCard(isAnotherCard: Boolean) {
        rechargeCard = rechargeCard.copy(
            beneficiaryType = if (isAnotherCard) {
                "TERZI"
            } else {
                "PERSONALE"
            },
        )

        _amountVisibility.postValue(isAnotherCard)
    }

    fun setPan(pan: String?) {
        rechargeCard =
            rechargeCard.copy(
                cardNumber = pan,
            )
    }

    /**
     * The iban set here is shown by buildOrderingDetails and kept as the debit iban after the
     * check; the name becomes both the holder and the orderer.
     */
    fun setAccount(iban: String, id: Long, name: String) {
        rechargeCard =
            rechargeCard.copy(
                accountId = id,
                iban = iban,
                holderName = name,
            )
    }

    // ---------------- TOP-UP: the form, the summary's check and authorisation, the result ----------------

    /** The screens' loading and error state (the summary opens the PIN pad on the bank's request). */
    fun uiStateLive(): LiveData<app.ui.fragment.util.UiState> = uiState()

    /**
     * Carries print's failures as UiState.Error; nothing else sets it.
     */
    private val _operationResult = MutableLiveData<app.ui.fragment.util.UiState>()

    /** The result's own request (its receipt): its error. */
    val operationResult: LiveData<app.ui.fragment.util.UiState> get() = _operationResult

    /**
     * Set by confirm together with the pendingFunctionType field.
     */
    private val _pendingFunctionType = MutableLiveData<CDAutenticazioniFunctionType?>()

    /** The function whose authorisation the summary asked for. */
    fun pendingFunctionTypeLive(): LiveData<CDAutenticazioniFunctionType?> = _pendingFunctionType

    /** The summary goes on: after the bank's check (the rows again) and after the authorisation (the result). */
    val refreshEvent: MutableLiveData<Unit> get() = _refreshEvent

    /** Whether the bank saved the card among the contacts once the top-up was authorised. */
    val filterState: MutableLiveData<Boolean> get() = _filterState

    val receiptPdfLiveData: LiveData<ByteArray?> get() = receiptPdfLive

    fun currencyCode(): String = currency ?: "EUR"

    /** "Another card": no card chosen and no amount. */
    fun clearCard() {
        // Clears both cardNumber and pan, so the check would send a null pan until a new number is
        // set.
        rechargeCard = rechargeCard.copy(cardNumber = null, pan = null, amount = 0.0)
    }

    /** A contact picked from the address book, for the card's number. */
    fun loadContact(id: String) {
        // A non-numeric id makes toLong throw inside the try, so it is reported through
        // handleError like a failed request.
        viewModelScope.launch {
            try {
                _accountDetails.value = getContattoByIdUseCase.execute(id.toLong())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The bank asks whether to keep the card among the contacts: the result offers it. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveImportoOption(type: String, subcategory: String) {
        // Only raises checkingStateLive to true; nothing in this class sets it back.
        _checkingState.value = true
    }

    /**
     * The summary's check (the first commit's name for it, called as the card account's summary calls its
     * observeViewModel): the bank checks the card and the amount, prices the top-up and keeps it under its id.
     */
    fun translateActiveLanguage() {
        // Returns at once unless rechargeCard.id is -1, so a card that already holds another id is
        // not checked again.
        if (rechargeCard.id != -1L) return
        viewModelScope.launch {
            try {
                showLoading()
                val card = rechargeCard
                // The pan sent is the card number when that is not blank, otherwise pan. A null
                // response is turned into an exception, so it follows the same error path.
                val checked = controlloRicaricaCarte(
                    it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte(
                        contoValrenex = card.accountId, pan = card.cardNumber?.takeIf { it.isNotBlank() } ?: card.pan, importo = card.amount,
                        tipoCarta = card.beneficiaryType, divisa = currencyCode(), nomeTitolare = card.holderName,
                    )
                ) ?: throw IllegalStateException()
                // The form's iban, holder and beneficiary type are copied over the converted
                // response, and the iban and holder also become the debit iban and the orderer.
                // rechargeCard is replaced before the refresh event fires, so observers that
                // rebuild the rows read the checked values.
                rechargeCard = checked.toUIRicaricaCarte().copy(
                    iban = card.iban, holderName = card.holderName, beneficiaryType = card.beneficiaryType,
                    debitAccountIban = card.iban, orderer = card.holderName,
                )
                hideLoading()
                _refreshEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The summary's "Conferma": the bank says how the checked top-up is authorised, and the PIN pad opens. */
    fun confirm() {
        // The field is set before the request so that buildDispositiveAuth can build the PIN pad's
        // mode, and the LiveData lets the screen react.
        pendingFunctionType = CDAutenticazioniFunctionType.CARTARICARICABILEDISPO
        _pendingFunctionType.value = pendingFunctionType
        viewModelScope.launch {
            try {
                // Sends the checked card's payload as text; buildDispositiveAuth later sends the
                // same text.
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.CARTARICARICABILEDISPO, rechargeCard.payload.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The receipt of the authorised top-up, to share. */
    fun print() {
        viewModelScope.launch {
            try {
                // Uses the id that the check gave rechargeCard. Failures go to operationResult
                // instead of handleError.
                _receiptPdf.value = stampaTipizzataRicaricaDettaglioUseCase(rechargeCard.id)
            } catch (e: Exception) {
                _operationResult.value = app.ui.fragment.util.UiState.Error(e)
            }
        }
    }
}
