package app.talbelor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseViewModel3
import app.CardColorHandler
import app.bank.transfer.params.*
import app.data.repositories.dateFormatter
import app.data.repositories.dateTimeFormatter
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroCambioDivisaUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroCambioSpreadUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroControlloUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroPaesiBicUseCase
import app.domain.bonificoestero.usecase.BonificoEsteroParametriUseCase
import app.domain.bonificoestero.usecase.StampaTipizzataBonificoEsteroDettaglioUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.contatti.usecase.GetContattoUseCase
import app.domain.dispositiva.usecase.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.dto.CDBonificoEstero
import app.dto.DivisaOption
import app.dto.contatti.ContattoReqRes
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.formatCurrency
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.formatIban
import common.cards.support.toCDBonificoEstero
import common.cards.support.toUIBonificoEstero
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UITalbeLor
import it.torralin.hb3.evmera.ui.common.UITalbeLor.UIDatiEsecuzioneTalbeLor
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import kotlinx.coroutines.launch

/**
 * Shared state for the foreign transfer screens. The transfer being edited lives in bonifico and
 * each change swaps in a new copy, then fires an event so observers redraw. When the ViewModel is
 * cleared, the cached repository data for this function is cleared too.
 */
abstract class BaseTalbeLorViewModel(
    val talbeLorParametriUseCase: BonificoEsteroParametriUseCase,
    val talbeLorControlloUseCase: BonificoEsteroControlloUseCase,
    val talbeLorCambioDivisaUseCase: BonificoEsteroCambioDivisaUseCase,
    val talbeLorCambioSpreadUseCase: BonificoEsteroCambioSpreadUseCase,
    val talbeLorPaesiBicUseCase: BonificoEsteroPaesiBicUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataTalbeLorDettaglioUseCase: StampaTipizzataBonificoEsteroDettaglioUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val getContattoByIdUseCase: GetContattoByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val getContattoUseCase: GetContattoUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel3(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler
) {

    var functionType: CDAutenticazioniFunctionType? = null
    var tariffePrimarie: List<SpesaBoeView>? = emptyList()
    var tariffeSecondarie: List<SpesaBoeView>? = emptyList()
    var commissioni: Double = 0.0
    var speseDatiIncompleti: Double = 0.0
    var commissioniPagamentoOur: Double = 0.0
    var localDraft: UITalbeLor? = null
    val loadingState: EventLiveData<Boolean> = EventLiveData()
    var valute: List<Valuta>? = emptyList()
    var valuteAccredito: List<Valuta>? = emptyList()
    protected var divise: List<Divisa> = emptyList()
    var paesi: List<Paese> = emptyList()
    var paesiSecondari: List<Paese> = emptyList()
    var bonifico: UITalbeLor = createEmptyBonifico()
    var flag: Boolean = false
    protected val mutableParametri: MutableLiveData<ParametriBonifico> = MutableLiveData()
    val parametri: LiveData<ParametriBonifico> = mutableParametri
    protected val mutableAccounts: MutableLiveData<List<Account>?> = MutableLiveData()
    val accounts: LiveData<List<Account>?> = mutableAccounts
    protected val mutablePaesi: MutableLiveData<List<Paese>> = MutableLiveData()
    val paesiLive: LiveData<List<Paese>> = mutablePaesi
    protected val mutableDivise: MutableLiveData<List<Divisa>> = MutableLiveData()
    val diviseLive: LiveData<List<Divisa>> = mutableDivise
    protected val mutableSottoconti: MutableLiveData<List<Sottoconto>> = MutableLiveData()
    val sottoconti: LiveData<List<Sottoconto>> = mutableSottoconti
    protected val mutableReset: EventLiveData<Unit> = EventLiveData()
    val resetEvent: LiveData<Unit> = mutableReset
    val mutableSuccess: EventLiveData<Unit> = EventLiveData()
    val success: LiveData<Unit> = mutableSuccess
    protected val mutableDraftSaved: MutableLiveData<Unit> = MutableLiveData()
    val mutablePdfBytes: EventLiveData<ByteArray> = EventLiveData()
    val pdfBytes: LiveData<ByteArray> = mutablePdfBytes
    val mutableDettaglio: EventLiveData<ContattoReqRes> = EventLiveData()
    val dettaglio: LiveData<ContattoReqRes> = mutableDettaglio
    protected val mutableNavigate: EventLiveData<Unit> = EventLiveData()
    val navigate: LiveData<Unit> = mutableNavigate
    protected val mutableCambioInfo: MutableLiveData<String> = MutableLiveData()
    val cambioInfo: LiveData<String> = mutableCambioInfo
    protected val mutableBeneficiario: MutableLiveData<Paese> = MutableLiveData()
    val beneficiario: LiveData<Paese> = mutableBeneficiario
    protected val mutableDivisaOptions: MutableLiveData<List<DivisaOption>> = MutableLiveData()
    val divisaOptions: LiveData<List<DivisaOption>> = mutableDivisaOptions
    protected val mutableShowDivisa: EventLiveData<Unit> = EventLiveData()
    val showDivisa: LiveData<Unit> = mutableShowDivisa
    protected val mutableShowCambio: EventLiveData<Unit> = EventLiveData()
    val showCambio: LiveData<Unit> = mutableShowCambio
    val dispositiveState: MutableLiveData<UIDispositiveState> = MutableLiveData()
    val mutableCommissioni: EventLiveData<Unit> = EventLiveData()
    val commissioniUpdated: LiveData<Unit> = mutableCommissioni
    protected val mutableUpdate: EventLiveData<Unit> = EventLiveData()
    val updateEvent: LiveData<Unit> = mutableUpdate
    protected val mutableValidation: EventLiveData<Unit> = EventLiveData()
    val validationEvent: LiveData<Unit> = mutableValidation
    val mutableBozzaSaved: EventLiveData<Unit> = EventLiveData()
    val bozzaSaved: LiveData<Unit> = mutableBozzaSaved
    protected val mutableErrorEvent: EventLiveData<Unit> = EventLiveData()
    val errorEvent: LiveData<Unit> = mutableErrorEvent
    val mutableConfirm: EventLiveData<Boolean> = EventLiveData()
    val confirmEnabled: LiveData<Boolean> = mutableConfirm

    val mutableTariffe: MutableLiveData<List<RubricaItem>> = MutableLiveData()
    val tariffe: LiveData<List<RubricaItem>> = mutableTariffe

    fun updateSecondaryCountries(countries: List<Paese>) {
        // Names come from the translation keys, and a null code keeps a null name. This list and
        // the primary one share mutablePaesi, so observers see whichever list was set last.
        paesiSecondari = countries.map { country ->
            Paese(country.code, country.code?.let { getCountryName(it) }, country.description)
        }
        mutablePaesi.value = paesiSecondari
    }

    fun updateCountries(countries: List<Paese>) {
        paesi = countries.map { country ->
            Paese(country.code, country.code?.let { getCountryName(it) }, country.description)
        }
        mutablePaesi.value = paesi
    }

    fun updateDivisaLabels(divise: List<Divisa>) {
        // A null key gives a null label. The description is kept unchanged.
        this.divise = divise.map { divisa ->
            Divisa(
                key = divisa.key,
                label = divisa.key?.let { translate("dispositiva.bonifico.bonifico_estero.divisa.$it").toString() },
                description = divisa.description
            )
        }
        mutableDivise.value = this.divise
    }

    fun getBozzaLocale() {
        // A stored draft is looked up only when the current transfer is still missing a required
        // field. A fully filled form is never overwritten by an autosave.
        if (bonifico.debitAccount <= 0L ||
            bonifico.debitIban.isNullOrEmpty() ||
            bonifico.beneficiaryIban.isNullOrEmpty() ||
            bonifico.beneficiaryName.isNullOrEmpty() ||
            bonifico.amount == 0.0 ||
            bonifico.reason.isNullOrEmpty()
        ) {
            viewModelScope.launch {
                try {
                    // The draft is loaded at most once per ViewModel. Once localDraft is set,
                    // later calls do nothing.
                    if (localDraft != null) {
                        return@launch
                    }
                    val lastDraft = getLastDraftUseCase.execute(TipologiaDraftAutosave.BONIFICO_ESTERO)
                    // Any other result from the lookup, including null, is ignored and no draft
                    // event is sent.
                    if (lastDraft is CDBonificoEstero) {
                        localDraft = lastDraft.toUIBonificoEstero()
                        mutableBozzaSaved.value = Unit
                    }
                } catch (throwable: Exception) {
                    handleError(throwable)
                }
            }
        }
    }

    fun refreshBonifico() {
        // This starts from an empty transfer and carries over only the fields the user entered,
        // plus the bank name, branch name and BIC from executionData. Every other execution field
        // goes back to null.
        val fresh = createEmptyBonifico()
        bonifico = fresh.copy(
            amount = bonifico.amount,
            debitAccount = bonifico.debitAccount,
            beneficiaryName = bonifico.beneficiaryName,
            beneficiaryIban = bonifico.beneficiaryIban,
            reason = bonifico.reason,
            countryCode = bonifico.countryCode,
            currency = bonifico.currency,
            location = bonifico.location,
            debitType = bonifico.debitType,
            executionData = UIDatiEsecuzioneTalbeLor(
                null, null, null, null, null, null, null,
                bonifico.executionData.bankName,
                bonifico.executionData.branchName,
                null, null, null, null,
                bonifico.executionData.bic,
                null, null
            ),
            debitIban = bonifico.debitIban,
            address = bonifico.address,
            destinationCountry = bonifico.destinationCountry,
            bicCountry = bonifico.bicCountry
        )
    }

    fun buildDispositiveAuth(authType: AuthType): AuthMode? {
        return try {
            // With no function type there is no auth mode and no error is reported. Any other type
            // goes through handleError and also returns null.
            val type = functionType ?: return null
            // only the function type with ordinal 2 is supported
            when (type.ordinal) {
                // This matches on declaration order, so reordering the enum entries changes which
                // type is accepted.
                2 -> {
                    AuthMode.DispositiveAuth(
                        type,
                        bonifico.transferId.toString(),
                        authType
                    )
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (throwable: Exception) {
            handleError(throwable)
            null
        }
    }

    fun onImportoChanged(importo: Double) {
        val previous = bonifico.amount
        bonifico = bonifico.copy(amount = importo)
        // A zero amount clears the exchange label. The label is rebuilt only when the amount
        // really changed and a currency is already chosen. The update event fires in every case.
        if (importo == 0.0) {
            mutableCambioInfo.value = ""
        } else if (previous != importo && bonifico.currency.isNotEmpty()) {
            viewModelScope.launch {
                updateCambioLabel()
            }
        }
        mutableUpdate.value = Unit
    }

    fun onDivisaSelected(key: String) {
        // If the key is not among the current options, or the options are not loaded yet,
        // debitType becomes null.
        val selected = mutableDivisaOptions.value?.firstOrNull { it.key == key }
        bonifico = bonifico.copy(debitType = selected?.label)
        mutableUpdate.value = Unit
    }

    open fun buildPaymentDetails(): ArrayList<DetailAction> {
        val spese: ArrayList<DetailAction> = arrayListOf(
            DetailAction(
                title = translate("talbelor.info.importo.label"),
                description = formatCurrency(
                    value = bonifico.amount,
                    language = getCurrentLanguage(),
                    currencyCode = bonifico.currency
                )
            ),
            DetailAction(
                title = translate("talbelor.info.controvaloreindicativo.label"),
                description = buildString {
                    // This shows the stored counter value and exchange rate as they are, with no
                    // recalculation here.
                    append(formatAmount(bonifico.counterValue, getCurrentLanguage()))
                    append(" ( ")
                    append(translate("talbelor.info.cambio.label"))
                    append(" ")
                    append(bonifico.exchangeRate)
                    append(" )")
                }
            ),
            DetailAction(
                title = translate("talbelor.info.commissioni.label"),
                description = formatAmount(commissioni, getCurrentLanguage())
            )
        )
        // The total row appears only once executionData has a total.
        bonifico.executionData.totalAmount?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.importototale.label"),
                    description = formatAmount(it, getCurrentLanguage())
                )
            )
        }
        spese.add(
            DetailAction(
                title = translate("talbelor.form.localita.label"),
                description = bonifico.location
            )
        )
        // The address is listed only for countries in the foreignCountriesWithAddress parameter.
        if (isBicCountry(bonifico.countryCode.orEmpty())) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.indirizzo.label"),
                    description = bonifico.address.orEmpty()
                )
            )
        }
        spese.add(
            DetailAction(
                title = translate("talbelor.info.causale.label"),
                description = bonifico.reason
            )
        )
        bonifico.executionData.insertionTimestamp?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.dataorainserimento.label"),
                    description = dateTimeFormatter(it)
                )
            )
        }
        bonifico.executionData.croCode?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.cro.label"),
                    description = it
                )
            )
        }
        // Only the first value date is shown. An entry with a null date shows an empty
        // description.
        if (!valute.isNullOrEmpty()) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.valutaaddebito.label"),
                    description = valute?.firstOrNull()?.date?.let { dateFormatter(it) }.orEmpty()
                )
            )
        }
        if (!valuteAccredito.isNullOrEmpty()) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.valutaaccredito.label"),
                    description = valuteAccredito?.firstOrNull()?.date?.let { dateFormatter(it) }.orEmpty()
                )
            )
        }
        // extra charges go right after the commission row
        if (commissioniPagamentoOur > 0.0) {
            // Both optional rows are inserted at index 3, and this only works because they run
            // after every append. The list always starts with the amount, counter value and
            // commission rows, so index 3 is valid. The second insert pushes this row down, so the
            // final order is commissions, incomplete-data charges, then this row.
            spese.add(
                3,
                DetailAction(
                    title = translate("talbelor.info.commissionipagamentoour.label"),
                    description = formatAmount(commissioniPagamentoOur, getCurrentLanguage())
                )
            )
        }
        if (speseDatiIncompleti > 0.0) {
            spese.add(
                3,
                DetailAction(
                    title = translate("talbelor.info.speseperdatiincompleti.label"),
                    description = formatAmount(speseDatiIncompleti, getCurrentLanguage())
                )
            )
        }
        return spese
    }

    fun buildBeneficiaryDetails(): ArrayList<DetailAction> {
        return arrayListOf(
            DetailAction(
                title = translate("talbelor.info.contoaccredito.label"),
                description = bonifico.beneficiaryIban
            ),
            DetailAction(
                title = translate("talbelor.info.bic.label"),
                description = bonifico.executionData.bic.orEmpty()
            ),
            DetailAction(
                title = translate("talbelor.info.intestatariobeneficiario.label"),
                description = bonifico.beneficiaryName
            )
        )
    }

    fun buildOrdinanteIbanDetails(): ArrayList<DetailAction> {
        return arrayListOf(
            DetailAction(
                title = translate("talbelor.info.ibanordinante.label"),
                description = formatIban(bonifico.debitIban.toString())
            )
        )
    }


    fun getCountryName(key: String): String {
        return translate("datiPersonali.paese.lbl.$key").toString()
    }

    fun getSpeseTypeLabel(key: String): String {
        return translate("bonifico.estero.tipoSpese.$key").toString()
    }

    fun isBicCountry(codicePaese: String): Boolean {
        // This returns false until the parameters have been loaded.
        return parametri.value?.transferParams?.foreignCountriesWithAddress?.contains(codicePaese) == true
    }

    fun computeCommissioni() {
        commissioni = 0.0
        // commissioni is reset first so repeated calls do not pile up. It becomes the first "SPESE
        // BONIFICO" primary tariff plus every "COMMISSIONI" secondary tariff. For example, 5.0
        // plus secondary entries of 2.0 and 1.5 gives 8.5. A null list or a null amount counts as
        // 0.0.
        var baseCommission = tariffePrimarie?.firstOrNull { it.code == "SPESE BONIFICO" }?.amount ?: 0.0
        tariffeSecondarie?.forEach { spesa ->
            if (spesa.code == "COMMISSIONI") {
                commissioni += spesa.amount ?: 0.0
            }
        }
        commissioni += baseCommission
        // Only the first matching tariff is used here. When there is no match the value is 0.0,
        // which hides its row in buildPaymentDetails.
        speseDatiIncompleti = tariffePrimarie?.firstOrNull { it.code == "SPESE MT SWIFT NO STP" }?.amount ?: 0.0
        commissioniPagamentoOur = tariffeSecondarie?.firstOrNull { it.code == "SPESE OUR PAGAMENTI" }?.amount ?: 0.0
    }

    fun createEmptyBonifico(): UITalbeLor {
        return UITalbeLor()
    }

    open fun updateCambioLabel() {
        // This formats the current counterValue and exchangeRate and does not compute them.
        // Callers must update those fields first.
        mutableCambioInfo.value = buildString {
            append(translate("talbelor.form.paria.label"))
            append(" ")
            append(formatAmount(bonifico.counterValue, getCurrentLanguage()))
            append(" ( ")
            append(translate("talbelor.form.cambio.label"))
            append(" ")
            append(bonifico.exchangeRate)
            append(" )")
        }
        mutableUpdate.value = Unit
    }

    // This is fire-and-forget: failures go to handleError and nothing signals success.
    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                val draft = bonifico.toCDBonificoEstero()
                saveDraftUseCase.execute(draft)
            } catch (throwable: Exception) {
                handleError(throwable)
            }
        }
    }

    fun setBeneficiaryAccount(iban: String, id: Long, name: String) {
        // This fills the debit account id, debit IBAN and ordering holder, not the beneficiary
        // fields.
        bonifico = bonifico.copy(
            debitAccount = id,
            debitIban = iban,
            orderingHolder = name
        )
        mutableUpdate.value = Unit
    }

    override fun onCleared() {
        super.onCleared()
        // This runs after the base cleanup so the next screen starts without cached foreign
        // transfer data.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.TALBELOR)
    }
}
