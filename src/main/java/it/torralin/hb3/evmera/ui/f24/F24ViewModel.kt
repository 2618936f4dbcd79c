/*
 * Holds one F24 tax-payment form as an immutable modelloF24 value and swaps in a copy on every
 * change, so payer, payment reasons, debit account and dates all pass through that one property.
 * Screens feed edits through updatePayer and updatePayment, which both end in refreshValidity;
 * updatePayment also recomputes the total first. loadModello takes a whole form and runs, in
 * order, the date check, the total, a local draft save and validity, then publishes payer and
 * reasons only when they are complete. Receipt printing and draft saving and deletion run in
 * viewModelScope and send any exception to handleException. When the ViewModel is cleared, cached
 * F24 repository data is cleared too.
 */
package it.torralin.hb3.evmera.ui.f24

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repositories.DateUtils
import app.correspondence.dto.AccountStatement
import app.mapping.toAccountStatements
import f24.model.DelegheRequest
import f24.model.*
import f24.model.builders.*
import it.torralin.hb3.evmera.ui.f24.builders.*
import f24.model.SpRequest
import app.mobile.base.domain.usecases.bank.GetBankAbiUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.mobile.base.domain.usecases.f24.ParametriModelloF24UseCase
import app.mobile.base.domain.usecases.f24.StampaDettaglioF24UseCase
import app.mobile.base.domain.usecases.f24.StampaTipizzataDettaglioF24UseCase
import app.mobile.base.domain.usecases.f24.StampaTipizzataQuietanzaF24UseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.f24.payer.*
import app.mobile.base.ui.features.forms.payment.F24Payment
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import it.torralin.hb3.achilleapi.models.DettaglioRequest
import it.torralin.hb3.achilleapi.models.RequestSP
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/**
 * translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler and
 * getCurrentLanguageUseCase are handed to BaseViewModel rather than kept as fields of this class.
 */
class F24ViewModel(
    @JvmField val cardColorHandler: CardColorHandler,
    private val parametriModelloF24UseCase: ParametriModelloF24UseCase,
    stampaDettaglioF24UseCase: StampaDettaglioF24UseCase,
    private val stampaTipizzataDettaglioF24UseCase: StampaTipizzataDettaglioF24UseCase,
    private val stampaTipizzataQuietanzaF24UseCase: StampaTipizzataQuietanzaF24UseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    private val getBankAbiUseCase: GetBankAbiUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    var isBozzaLoaded = false

    /**
     * When this is DETAILS, ensureDateNotPast keeps the stored dates. Null or any other value lets
     * a past operation date be moved to now.
     */
    var actionType: CDContextActionType? = null


    /**
     * accounts and accountsLiveData expose the same MutableLiveData. accounts, being mutable, is
     * how values get posted, and findAccountById reads its current value.
     */
    private val _accounts = MutableLiveData<List<Account>>()
    val accountsLiveData: LiveData<List<Account>>
        get() = _accounts
    @JvmField val accounts = _accounts

    /**
     * Changes only in publishContribuente, so updatePayer alone does not notify observers of the
     * new payer.
     */
    private val _contribuente = MutableLiveData<UIContribuente>()
    val contribuenteLiveData: LiveData<UIContribuente>
        get() = _contribuente

    private val _motiviPagamento = MutableLiveData<List<UIMotivoPagamento>>()
    val motiviPagamentoLiveData: LiveData<List<UIMotivoPagamento>>
        get() = _motiviPagamento

    /**
     * Written only by refreshValidity.
     */
    private val _isDataValid = MutableLiveData<Boolean>()
    val isDataValidLiveData: LiveData<Boolean>
        get() = _isDataValid

    private val _refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLiveData: LiveData<Unit>
        get() = _refreshEvent

    private val _amountVisibility = MutableLiveData<Boolean>()
    val amountVisibilityLiveData: LiveData<Boolean> get() = _amountVisibility
    /**
     * Its current value decides whether updateTotalAmount and getZeroAmountText format amounts as
     * visible. An unset value counts as false.
     */
    @JvmField val refreshAmountVisibility = SingleLiveEvent<Boolean>()

    /**
     * Filled by loadAccounts and searched by selectRapporto for the CAB. While it is null,
     * selectRapporto stores an empty CAB.
     */
    @JvmField var dordedex: List<AccountStatement>? = null

    @JvmField var isSaving = false
    @JvmField var isDeleting = false
    /**
     * isPrinting is true only while stampaQuietanza runs. isDeleting is reset by newModello and
     * repeatModello and is read through isRevoca.
     */
    @JvmField var isPrinting = false

    /** The F24 being authorised: the id the bank checked it under (the credential's target). */
    class AuthTarget(@JvmField var authPayload: Long? = null)

    /**
     * A single instance made once. The property cannot be reassigned, but its authPayload is a var
     * that starts as null and is changed in place.
     */
    @JvmField val currentModel = AuthTarget()

    /** The bank keeps the payer among the contacts (the authorisation's outcome said so). */
    var autosaveAvailable = false

    private val _paymentSent = SingleLiveEvent<Unit>()
    /** The F24 has been paid (the result screen shows it). */
    val paymentSentLiveData: LiveData<Unit> get() = _paymentSent

    /**
     * Set in init before any method can read it. It is never mutated, only replaced with copies,
     * so a reference taken earlier keeps the old values.
     */
    lateinit var modelloF24: UIModelloF24
    private var modelloF24Draft: UIModelloF24? = null

    private val _printEvent = SingleLiveEvent<Unit>()
    val printEventLiveData: LiveData<Unit> get() = _printEvent

    private val _quietanzaEvent = SingleLiveEvent<Unit>()
    val quietanzaEventLiveData: LiveData<Unit> get() = _quietanzaEvent

    /**
     * Receives whatever the receipt use case returns in stampaQuietanza.
     */
    private val _pdfBytes = SingleLiveEvent<ByteArray?>()
    val pdfBytesLiveData: LiveData<ByteArray?> get() = _pdfBytes

    /**
     * Written by updateTotalAmount with the formatted net balance.
     */
    private val _amountText = MutableLiveData<CharSequence?>()
    val amountTextLiveData: LiveData<CharSequence?>
        get() = _amountText

    init {
        val abi = getBankAbiUseCase.getBankAbi()

        // Gives modelloF24 a fresh form for the bank's ABI; newModello repeats the same two steps.
        modelloF24 = AppUiHelpers.createF24Model(abi)
    }










    // True when every payer field needed to show the payer is filled in
    fun hasCompletePayer(): Boolean {
        // birthDate is formatted first, so a null date becomes null and fails the check. All seven
        // values must be non-null and non-empty: a missing province alone makes the payer
        // incomplete.
        return with(modelloF24.contribuente) {
            listOf(
                fiscalCode,
                surname,
                firstName,
                birthDate?.let { DateUtils.formatDate(it) },
                gender,
                municipality,
                province
            ).all { !it.isNullOrEmpty() }
        }
    }

    fun hasCompletePayments(): Boolean {
        // True for an empty reasons list and requires every reason to be complete.
        // refreshValidity, by contrast, needs at least one reason and accepts a single complete
        // one.
        return modelloF24.paymentReasons.all { !it.section.isNullOrEmpty() && !it.tributeCode.isNullOrEmpty() && !it.agencyCode.isNullOrEmpty() }
    }



    /** The accounts an F24 can be paid from (the bank's F24 parameters); their cards follow [amountVisibility]. */
    fun loadAccounts() {
        viewModelScope.launch {
            try {
                // dordedex and the visibility flag are set only after parametriModelloF24UseCase
                // returns. On failure, dordedex keeps its previous value.
                dordedex = parametriModelloF24UseCase().dordedex.toAccountStatements()
                _amountVisibility.value = isAmountVisible()
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /** The debit account chosen, as the cards' selection. */
    fun getQuery(): String = modelloF24.accountCode.toString()

    fun findAccountById(accountId: Long?): Account? {
        // Returns null both when no list has been posted and when no id matches. With duplicate
        // ids, the first account in list order wins.
        val accounts = accountsLiveData.value ?: return null

        return accounts.firstOrNull { it.id == accountId }
    }


    fun ensureDateNotPast() {
        if (actionType == CDContextActionType.DETAILS) {
            return
        }

        // The comparison includes the time of day, so an operation date from earlier today is also
        // moved to now.
        val now = Calendar.getInstance().time

        if (modelloF24.operationDate < now) {
            // setDate moves the insertion, operation and payment dates together.
            setDate(now)
        }

    }

    fun updateTotalAmount() {
        // The net balance is debits minus credits, with null counting as 0. For example, reasons
        // 100.0/0.0 and 0.0/30.0 give 70.0, and credits larger than debits give a negative total.
        val total: Double = modelloF24.paymentReasons.sumOf { reason ->
            (reason.debitAmount ?: 0.0) - (reason.creditAmount ?: 0.0)
        }

        // finalBalance is stored on the model, so a later saveBozzaLocale persists the same total
        // that is shown.
        modelloF24 = modelloF24.copy(finalBalance = total)
        _amountText.value = AmountFormatter.formatAmount(total, 16, 12, currentLanguage(), "EUR", refreshAmountVisibility.value ?: false)
    }

    /** The amounts' format (their currency). */
    fun amountFormat() = "EUR"

    /** The language the result writes its amounts in. */
    fun currency() = currentLanguage()

    /** The result shows a revocation (the summary authorised the F24's revocation). */
    val isRevoca: Boolean get() = isDeleting

    /** The user's session as the result reads it: the login's scheme. */
    class UserSession(@JvmField val userSchema: String?)

    /**
     * Builds a new UserSession and calls getUserSchemaUseCase on every read; nothing is cached.
     */
    val session: UserSession get() = UserSession(getUserSchemaUseCase())

    /** A new, empty F24 (the result's "Nuovo F24"). */
    fun newModello() {
        /**
         * Cleared first so isRevoca reads false for the new form.
         */
        isDeleting = false
        modelloF24 = AppUiHelpers.createF24Model(getBankAbiUseCase.getBankAbi())
        /**
         * Unlike loadModello, this runs no date check, total or draft save. Payer and reasons are
         * published even when empty.
         */
        refreshValidity()
        publishContribuente()
        publishMotivi()
    }

    /** The F24 shown, again as a new one (the result's "Ripeti"). */
    fun repeatModello() {
        isDeleting = false
        // Clears the identity and status fields so the copy counts as new, keeping payer, reasons,
        // account and amounts. loadModello then moves past dates to now (unless actionType is
        // DETAILS) and saves the copy as the local draft.
        loadModello(modelloF24.copy(modelId = null, status = "", revocable = false, stato = null,
            dispositiveState = UIDispositiveState()))
    }

    /** The paid F24's receipt (quietanza) as a PDF ([pdfBytesLiveData]). */
    fun stampaQuietanza() {
        viewModelScope.launch {
            try {
                // isPrinting and the loading indicator are set before the call and always reset in
                // finally, even after an exception.
                isPrinting = true
                showLoading()
                // The year of insertionDate, taken in the device's default calendar and time zone.
                val year = Calendar.getInstance().apply { time = modelloF24.insertionDate }.get(Calendar.YEAR)
                // A form without modelId sends 0. toInt narrows the Long id to Int, keeping only
                // its low 32 bits.
                _pdfBytes.value = stampaTipizzataQuietanzaF24UseCase(DettaglioRequest(campiF24SP = RequestSP(
                    year, (modelloF24.modelId ?: 0L).toInt(), modelloF24.typology, modelloF24.accountCode)))
            } catch (e: Exception) {
                handleException(e)
            } finally {
                isPrinting = false
                hideLoading()
            }
        }
    }

    /** The F24 as the bank answered (checked, sent or revoked): shown from now on. */
    fun updateModelloF24(modello: UIModelloF24) {
        // Replaces the form without recomputing validity or the total and without publishing
        // anything; callers must trigger those if they need them.
        modelloF24 = modello
    }

    /** The F24 was paid: its local draft is no longer needed. */
    fun notifyPaymentSent() {
        // The deletion runs in a coroutine, so the paid event is emitted before the deletion
        // finishes.
        deleteBozzaLocale()
        _paymentSent.value = Unit
    }

    fun getZeroAmountText(): CharSequence {
        // Uses the same format arguments as updateTotalAmount, applied to a zero amount.
        return AmountFormatter.formatAmount(0.0, 16, 12, currentLanguage(), "EUR", refreshAmountVisibility.value ?: false)
    }



    fun selectRapporto(codiceRapporto: Long) {
        // Finds the chosen relationship by profiloRapporto id. If dordedex is null or nothing
        // matches, the CAB becomes an empty string.
        val currentAccountCode = dordedex?.firstOrNull { it.profiloRapporto?.id == codiceRapporto }?.profiloRapporto?.cab

        modelloF24 = modelloF24.copy(accountCode = codiceRapporto, cabCode = currentAccountCode ?: "")
    }

    fun updatePayer(payer: F24PayerState) {
        // Null text fields become empty strings, which hasCompletePayer and refreshValidity treat
        // as missing. taxYear and the guardian fields are copied as they are, still nullable.
        val contribuente = UIContribuente(
            fiscalCode = payer.fiscalCode ?: "",
            taxYear = payer.taxYear,
            surname = payer.surname ?: "",
            firstName = payer.firstName ?: "",
            birthDate = payer.birthDate?.let { AppUiHelpers.toDateDefault(it) },
            gender = payer.gender ?: "",
            municipality = payer.municipality ?: "",
            province = payer.province ?: "",
            minorTaxpayerFiscalCode = payer.guardianFiscalCode,
            minorTaxpayerCode = payer.guardianIdentifier,
        )

        // Only the payer is replaced; reasons, account and amounts are kept.
        modelloF24 = modelloF24.copy(contribuente = contribuente)

        refreshValidity()
    }

    fun updatePayment(payment: F24Payment) {
        // A null reasons list becomes an empty list, which refreshValidity rejects. Missing
        // numbers default to 0 and missing texts to empty strings; amount texts go through
        // toFormattedDoubleWithReplace.
        val motiviPagamento = payment.reasons?.map { reason ->
            UIMotivoPagamento(
                section = reason.bank?.section ?: "",
                tributeCode = reason.tributeCode ?: "",
                agencyCode = reason.agencyCode ?: "",
                repentanceFlag = reason.repentance,
                reportFlag = reason.variance,
                depositFlag = reason.deposit,
                balanceFinalFlag = reason.balance,
                realEstateProperty = reason.propertiesNumber?.toIntOrNull() ?: 0,
                rateOrYear = reason.installment ?: "",
                referenceYear = reason.referenceYear?.toIntOrNull() ?: 0,
                tax = reason.deduction?.let { AppUiHelpers.toFormattedDoubleWithReplace(it) } ?: 0.0,
                debitAmount = reason.debitAmount?.let { AppUiHelpers.toFormattedDoubleWithReplace(it) } ?: 0.0,
                creditAmount = reason.creditAmount?.let { AppUiHelpers.toFormattedDoubleWithReplace(it) } ?: 0.0
            )
        } ?: emptyList()

        // The reasons are replaced as a whole, not merged, together with the operation id.
        modelloF24 = modelloF24.copy(paymentReasons = motiviPagamento, operationId = payment.operationId)

        // The total is computed before validity, so the amount text already matches the new
        // reasons.
        updateTotalAmount()

        refreshValidity()
    }

    // Valid when a fiscal code is set and at least one payment reason is complete
    fun refreshValidity() {
        // A fiscal code alone is enough here, whereas hasCompletePayer needs all seven fields.
        val hasPayer = (modelloF24.contribuente.fiscalCode?.length ?: 0) > 0
        // One complete reason is enough: a complete reason next to one with an empty tributeCode
        // still counts as valid.
        val hasCompletePayments = modelloF24.paymentReasons.isNotEmpty() && modelloF24.paymentReasons.any {
            !it.section.isNullOrEmpty() && !it.tributeCode.isNullOrEmpty() && !it.agencyCode.isNullOrEmpty()
        }

        _isDataValid.value = hasPayer && hasCompletePayments
    }

    fun publishContribuente() {
        _contribuente.value = modelloF24.contribuente
    }

    /** The reasons confirmed on their screen show on the start. */
    fun confirmPayment() = publishMotivi()

    fun publishMotivi() {
        _motiviPagamento.value = modelloF24.paymentReasons
    }

    fun deleteBozzaLocale() {
        viewModelScope.launch {

            try {
                // Deletes the drafts of type F24 as a group rather than one specific draft.
                deleteDraftsUseCase.deleteDrafts(TipologiaDraftAutosave.F24)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun saveLocalDraft() = saveBozzaLocale()

    fun saveBozzaLocale() {
        viewModelScope.launch {

            try {
                // A failure while converting the form to the storage model is caught as well and
                // goes to handleException.
                val model = AppUiHelpers.toCDModelloF24(modelloF24)
                saveDraftUseCase.saveDraft(model)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun loadModello(newModelloF24: UIModelloF24) {
        modelloF24 = newModelloF24
        // The date check runs before the save, so the stored draft does not keep a past date
        // unless actionType is DETAILS.
        ensureDateNotPast()
        // The total is recomputed from the reasons rather than taken from the incoming
        // finalBalance.
        updateTotalAmount()
        // Every loaded form, including a repeated one, becomes the local draft.
        saveBozzaLocale()
        refreshValidity()

        // An incomplete payer or reasons list is not published, so observers keep their previous
        // value.
        if (hasCompletePayer()) {
            publishContribuente()
        }

        if (hasCompletePayments()) {
            publishMotivi()
        }
    }

    fun setDate(date: Date) {
        modelloF24 = modelloF24.copy(insertionDate = date,
            operationDate = date,
            paymentDate = date)
    }

    override fun onCleared() {
        super.onCleared()

        // Cached F24 repository data does not outlive this ViewModel.
        clearRepositoryCacheUseCase.clearCache(CDRepoFunctionType.F24)
    }

    private fun toAutosaveModel(f24Model: F24Model?): DelegheRequest {
        return DelegheRequest(
            dataOperazione = f24Model?.dataOperazione ?: Date(),
            fiscalCodePagatore = f24Model?.taxpayer?.fiscalCode ?: "",
            codRapportoValrenex = f24Model?.campiF24DelegheRB?.progressivoTecnico ?: 0L,
            personalCode = f24Model?.codiceRapporto ?: 0L,
            provenienza = f24Model?.campiF24DelegheRB?.provenienzaMovimento,
            dataInvio = f24Model?.campiF24DelegheRB?.dataInvio,
            progressivoDelegaInvio = f24Model?.campiF24DelegheRB?.progressivoDelegaInvio,
            progressivoInvio = f24Model?.campiF24DelegheRB?.progressivoInvio
        )
    }

    private fun toDraftDetails(f24Model: F24Model?): SpRequest {
        return SpRequest(
            annoRiferimento = f24Model?.spFields?.referenceYear ?: 0,
            numeroProgressivo = f24Model?.spFields?.progressiveNumber ?: 0,
            tipologia = f24Model?.section ?: "",
            codRapporto = f24Model?.codiceRapporto ?: 0L,
        )
    }
}
