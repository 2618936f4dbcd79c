/*
 * Holds the state of a foreign transfer form (UITalbeLor) and drives its flow. That flow loads the
 * bank's parameters, accounts, currencies and countries, then prices the transfer through the
 * bank's check, asks for authorisation and records the outcome. The mutable `bonifico` is the
 * single working copy, and every setter replaces it with a `copy`. The results of the check (fee
 * lists, value dates, commission totals) feed `buildPaymentDetails` and the other detail builders.
 * Screens observe the LiveData pairs: each protected or public mutable field has a read-only view,
 * and `mutableUpdate` fires after almost every change so the form can redraw. `functionType` links
 * `autorizza` to `buildDispositiveAuth` and `onAuthorizationResult`, so those two only work after
 * `autorizza` has run.
 */
package app.talbelor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.bank.transfer.params.*
import app.data.repositories.DateUtils.formatDate
import app.data.repositories.DateUtils.formatDateTime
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
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.TalbeLorDraftEntity
import app.dto.DivisaOption
import app.dto.contatti.ContattoReqRes2
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.formatIban
import common.cards.support.toCDBonificoEstero
import common.cards.support.toUIBonificoEstero
import common.cards.support.toTalbeLor
import common.cards.support.toUITalbeLor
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
import app.data.mappers.mapDordedex
import app.data.repositories.DateUtils
import ca.cards.support.toAccountCards
import it.torralin.hb3.achilleapi.models.TalbeLor
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.*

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
) : BaseAmountsViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler
) {

    // Set by `autorizza` and cleared by `onAuthorizationResult`; while it is null,
    // `buildDispositiveAuth` returns null and `onAuthorizationResult` does nothing.
    var functionType: CDAutenticazioniFunctionType? = null
    var tariffePrimarie: List<SpesaBoeView>? = emptyList()
    var tariffeSecondarie: List<SpesaBoeView>? = emptyList()
    // The three charge totals are filled only by `computeCommissioni`, which runs after each
    // successful `controllo`; until then they stay at 0.0 and the extra charge rows are left out
    // of the payment details.
    var commissioni: Double = 0.0
    var speseDatiIncompleti: Double = 0.0
    var commissioniPagamentoOur: Double = 0.0
    // The draft found by `getBozzaLocale`; once it is set, later calls to that method do not query
    // again.
    var localDraft: UITalbeLor? = null
    val loadingFlag: EventLiveData<Boolean> = EventLiveData()
    var valute: List<Valuta>? = emptyList()
    var valuteAccredito: List<Valuta>? = emptyList()
    protected var divise: List<Divisa> = emptyList()
    var paesi: List<Paese> = emptyList()
    var paesiSecondari: List<Paese> = emptyList()
    // The working transfer; it is never changed in place, only replaced by `copy`, so readers that
    // captured the old instance keep seeing old values.
    var bonifico: UITalbeLor = createEmptyBonifico()
    // Passed unchanged to `toAccountCards` when the debit accounts are built in `loadInitialData`.
    var flag: Boolean = false
    // Each protected or public mutable holder is paired with a read-only LiveData view below it,
    // and observers subscribe to the view.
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
    val mutableDettaglio: EventLiveData<ContattoReqRes2> = EventLiveData()
    val dettaglio: LiveData<ContattoReqRes2> = mutableDettaglio
    val mutableNavigate: EventLiveData<Unit> = EventLiveData()
    val navigate: LiveData<Unit> = mutableNavigate
    protected val mutableCambioInfo: MutableLiveData<String> = MutableLiveData()
    val cambioInfo: LiveData<String> = mutableCambioInfo
    val mutableBeneficiario: MutableLiveData<Paese> = MutableLiveData()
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
    val mutableUpdate: EventLiveData<Unit> = EventLiveData()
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

    // Rewrites each country's name from the translated country label, keeping the code and
    // description. For example, a country with code "DE" gets the name from key
    // datiPersonali.paese.lbl.DE, and a null code leaves the name null. It publishes to the same
    // `mutablePaesi` as `updateCountries`, so whichever runs last decides what `paesiLive` shows,
    // while `paesi` and `paesiSecondari` stay separate.
    fun updateSecondaryCountries(countries: List<Paese>) {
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

    // Replaces each currency label with the translation of its key, so key "USD" reads key
    // dispositiva.bonifico.bonifico_estero.divisa.USD; a null key gives a null label. The result
    // is kept in `divise` before publishing because `loadInitialData` reads that field right
    // after.
    fun updateDivisaLabels(divise: List<Divisa>) {
        this.divise = divise.map { divisa ->
            Divisa(
                key = divisa.key,
                label = divisa.key?.let { translate("dispositiva.bonifico.bonifico_estero.divisa.$it").toString() },
                description = divisa.description
            )
        }
        mutableDivise.value = this.divise
    }

    // Looks for a saved local draft only while the form is still incomplete, that is, when any of
    // the debit account, the two IBANs, the beneficiary name, the amount or the reason is unset. A
    // draft counts only when it is a TalbeLorDraftEntity; it is then kept in `localDraft` and
    // `bozzaSaved` fires so the screen can offer it.
    fun getBozzaLocale() {
        if (bonifico.debitAccount <= 0L ||
            bonifico.debitIban.isNullOrEmpty() ||
            bonifico.beneficiaryIban.isNullOrEmpty() ||
            bonifico.beneficiaryName.isNullOrEmpty() ||
            bonifico.amount == 0.0 ||
            bonifico.reason.isNullOrEmpty()
        ) {
            viewModelScope.launch {
                try {
                    if (localDraft != null) {
                        return@launch
                    }
                    val lastDraft = getLastDraftUseCase.execute(TipologiaDraftAutosave.BONIFICO_ESTERO)
                    if (lastDraft is TalbeLorDraftEntity) {
                        localDraft = lastDraft.toUIBonificoEstero()
                        mutableBozzaSaved.value = Unit
                    }
                } catch (throwable: Exception) {
                    handleError(throwable)
                }
            }
        }
    }

    // Starts over from an empty transfer but carries forward the user's entries and the chosen
    // bank's name, branch and BIC. Every other field, including transferId, exchangeRate,
    // counterValue and all other execution data, returns to the UITalbeLor() default.
    fun refreshBonifico() {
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

    // Builds the authorisation mode for the PIN pad from the transfer id and the function type
    // that `autorizza` stored. A missing function type gives null with no error. An unhandled
    // ordinal throws inside the try, so it goes through `handleError` and the method also returns
    // null.
    fun buildDispositiveAuth(authType: AuthType): AuthMode? {
        return try {
            val type = functionType ?: return null
            // only the function type with ordinal 2 is supported
            when (type.ordinal) {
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

    // When the amount is 0.0, the rate label is cleared. When the amount really changed and a
    // currency is already chosen, the rate is fetched again so that `loadCambioData` recomputes
    // the counter-value for the new amount. The update event fires in every case.
    fun onImportoChanged(importo: Double) {
        val previous = bonifico.amount
        bonifico = bonifico.copy(amount = importo)
        if (importo == 0.0) {
            mutableCambioInfo.value = ""
        } else if (previous != importo && bonifico.currency.isNotEmpty()) {
            loadCambioData()
        }
        mutableUpdate.value = Unit
    }

    // Looks up the chosen fee-type option by key and stores its label in `debitType`; a key not
    // among `divisaOptions`, or options not yet loaded, stores null.
    fun onDivisaSelected(key: String) {
        val selected = mutableDivisaOptions.value?.firstOrNull { it.key == key }
        bonifico = bonifico.copy(debitType = selected?.label)
        mutableUpdate.value = Unit
    }

    // Builds the rows of the payment summary from state that `controllo` and `computeCommissioni`
    // set: the amount, the counter-value with its rate, the commission total, then optional rows
    // for the total, location, address, reason, insertion time, CRO and the two value dates. The
    // address row appears only for countries that `isBicCountry` lists, and each value-date row
    // shows only the first date of its list. Subclasses may override it.
    open fun buildPaymentDetails(): ArrayList<DetailAction> {
        val spese: ArrayList<DetailAction> = arrayListOf(
            DetailAction(
                title = translate("talbelor.info.importo.label"),
                texto = formatCurrency(
                    amount = bonifico.amount,
                    currencyCode = bonifico.currency
                )
            ),
            DetailAction(
                title = translate("talbelor.info.controvaloreindicativo.label"),
                texto = buildString {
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
                texto = formatAmount(commissioni, getCurrentLanguage())
            )
        )
        bonifico.executionData.totalAmount?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.importototale.label"),
                    texto = formatAmount(it, getCurrentLanguage())
                )
            )
        }
        spese.add(
            DetailAction(
                title = translate("talbelor.form.localita.label"),
                texto = bonifico.location
            )
        )
        if (isBicCountry(bonifico.countryCode.orEmpty())) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.indirizzo.label"),
                    texto = bonifico.address.orEmpty()
                )
            )
        }
        spese.add(
            DetailAction(
                title = translate("talbelor.info.causale.label"),
                texto = bonifico.reason
            )
        )
        bonifico.executionData.insertionTimestamp?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.dataorainserimento.label"),
                    texto = formatDateTime(it)
                )
            )
        }
        bonifico.executionData.croCode?.let {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.cro.label"),
                    texto = it
                )
            )
        }
        // The value-date rows are added only when their lists are not empty; a list whose first
        // entry has no date still adds the row with an empty text.
        if (!valute.isNullOrEmpty()) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.valutaaddebito.label"),
                    texto = valute?.firstOrNull()?.date?.let { formatDate(it) }.orEmpty()
                )
            )
        }
        if (!valuteAccredito.isNullOrEmpty()) {
            spese.add(
                DetailAction(
                    title = translate("talbelor.info.valutaaccredito.label"),
                    texto = valuteAccredito?.firstOrNull()?.date?.let { formatDate(it) }.orEmpty()
                )
            )
        }
        // extra charges go right after the commission row
        if (commissioniPagamentoOur > 0.0) {
            spese.add(
                3,
                DetailAction(
                    title = translate("talbelor.info.commissionipagamentoour.label"),
                    texto = formatAmount(commissioniPagamentoOur, getCurrentLanguage())
                )
            )
        }
        // Inserted after the OUR row at the same index 3, so when both charges are present the
        // incomplete-data row comes first: rows [importo, controvalore, commissioni, …] become
        // [importo, controvalore, commissioni, spese dati incompleti, commissioni OUR, …].
        if (speseDatiIncompleti > 0.0) {
            spese.add(
                3,
                DetailAction(
                    title = translate("talbelor.info.speseperdatiincompleti.label"),
                    texto = formatAmount(speseDatiIncompleti, getCurrentLanguage())
                )
            )
        }
        return spese
    }

    // The three beneficiary rows; the BIC row shows an empty text until `setBic` or the bank's
    // check has filled one.
    fun buildBeneficiaryDetails(): ArrayList<DetailAction> {
        return arrayListOf(
            DetailAction(
                title = translate("talbelor.info.contoaccredito.label"),
                texto = bonifico.beneficiaryIban
            ),
            DetailAction(
                title = translate("talbelor.info.bic.label"),
                texto = bonifico.executionData.bic.orEmpty()
            ),
            DetailAction(
                title = translate("talbelor.info.intestatariobeneficiario.label"),
                texto = bonifico.beneficiaryName
            )
        )
    }

    // The debit IBAN passes through `toString()` before formatting, so a null IBAN reaches
    // `formatIban` as the text "null".
    fun buildOrdinanteIbanDetails(): ArrayList<DetailAction> {
        return arrayListOf(
            DetailAction(
                title = translate("talbelor.info.ibanordinante.label"),
                texto = formatIban(bonifico.debitIban.toString())
            )
        )
    }


    // Returns the translated country label for the code; the text depends entirely on the
    // translation resources.
    fun getCountryName(key: String): String {
        return translate("datiPersonali.paese.lbl.$key").toString()
    }

    fun getSpeseTypeLabel(key: String): String {
        return translate("bonifico.estero.tipoSpese.$key").toString()
    }

    // Reads the list of countries that need an address from the loaded parameters; before
    // `loadInitialData` has published them, it returns false for every code.
    fun isBicCountry(codicePaese: String): Boolean {
        return parametri.value?.transferParams?.foreignCountriesWithAddress?.contains(codicePaese) == true
    }

    // Resets the commission total first so that repeated checks don't add up. It then adds every
    // secondary entry coded COMMISSIONI to the first primary entry coded SPESE BONIFICO. For
    // example, a primary SPESE BONIFICO of 5.0 and secondary COMMISSIONI of 1.5 and 2.0 give 8.5.
    // The two extra charges take only the first matching entry, and a missing entry or a null
    // amount counts as 0.0.
    fun computeCommissioni() {
        commissioni = 0.0
        var baseCommission = tariffePrimarie?.firstOrNull { it.code == "SPESE BONIFICO" }?.amount ?: 0.0
        tariffeSecondarie?.forEach { spesa ->
            if (spesa.code == "COMMISSIONI") {
                commissioni += spesa.amount ?: 0.0
            }
        }
        commissioni += baseCommission
        speseDatiIncompleti = tariffePrimarie?.firstOrNull { it.code == "SPESE MT SWIFT NO STP" }?.amount ?: 0.0
        commissioniPagamentoOur = tariffeSecondarie?.firstOrNull { it.code == "SPESE OUR PAGAMENTI" }?.amount ?: 0.0
    }

    fun createEmptyBonifico(): UITalbeLor {
        return UITalbeLor()
    }

    // Writes the "pari a" label with the counter-value and rate that `loadCambioData` stored, then
    // fires the update event; subclasses may override it.
    open fun updateCambioLabel() {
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

    // Saves the current transfer as the local draft; failures go to `handleError` and no event is
    // sent on success.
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

    // Stores the picked account's id as `debitAccount`, its IBAN as `debitIban` and the name as
    // `orderingHolder`, then asks the form to redraw.
    fun setBeneficiaryAccount(iban: String?, id: Long, name: String?) {
        bonifico = bonifico.copy(
            debitAccount = id,
            debitIban = iban,
            orderingHolder = name
        )
        mutableUpdate.value = Unit
    }

    // After the base cleanup, drops the cached repository data kept for the TALBELOR function.
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.TALBELOR)
    }

    /* The form's loading, check and authorisation (over the bonifici/esteri use cases). */

    private val mutableCurrency: MutableLiveData<String> = MutableLiveData()
    val currencyLive: LiveData<String> = mutableCurrency
    val errorsLive: LiveData<Unit> = mutableErrorEvent

    // Exposes the base class's current language; each formatted amount in this class uses it.
    fun getCurrentLanguage(): String = currentLanguage()

    /** The parameters: the debit accounts, the currencies, the countries and the fee types (SHA, OUR, BEN). */
    fun loadInitialData() {
        // The order matters. The currency and country lists are stored in `divise` and `paesi` by
        // the two update calls before `ParametriBonifico` reads those fields.
        viewModelScope.launch {
            try {
                // This local `parametri` shadows the LiveData property of the same name for the
                // rest of the block.
                val parametri = talbeLorParametriUseCase.execute()
                val settings = parametri.parametri.orEmpty()
                // The `as?` casts give null when a setting is absent or not a List; the element
                // type is not checked.
                @Suppress("UNCHECKED_CAST")
                val transferParams = ForeignTransferParams(
                    null, null, settings["BONIFICOESTERO.PAESICONINDIRIZZO"] as? List<String>, null, null, null, null,
                    null, null, null, null, null, null, null, settings["BONIFICOESTERO.TIPOSPESE"] as? List<String>, null, null, "TALBELOR"
                )
                // Each currency starts with its code as both key and label, and
                // `updateDivisaLabels` then swaps the label for the translation.
                updateDivisaLabels(parametri.divise.orEmpty().map { Divisa(it.codice, it.codice, it.descrizione) })
                updateCountries(parametri.paesiDestinazione.orEmpty().map { Paese(it.codice, it.descrizione, it.descrizione) })
                mutableParametri.value = ParametriBonifico(transferParams, divise, paesi)
                // When the transfer parameters carry no fee-type list, the options fall back to
                // SHA, OUR and BEN, each used as both key and label.
                mutableDivisaOptions.value = (transferParams.defaultForeignExpenseType ?: listOf("SHA", "OUR", "BEN"))
                    .map { DivisaOption(it, it) }
                // The account cards hide balances when amounts are not visible and use "*****" as
                // the masked text.
                mutableAccounts.value = mapDordedex(parametri.dordedex).toAccountCards(
                    !isAmountVisible(), flag, cardColorHandler, translate("talbelor.form.saldodisponibile.label"), "*****"
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The counter-value in EUR of the amount at the bank's rate of the chosen currency. */
    fun loadCambioData() {
        // With no currency chosen, nothing is fetched and the counter-value stays as it was.
        val code = bonifico.currency.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch {
            try {
                // A rate of null ends the call silently with no change and no error.
                val rate = talbeLorCambioDivisaUseCase.execute(code).cambio ?: return@launch
                // The counter-value is the amount divided by the rate, rounded to cents. For
                // example, 100.0 at rate 1.08 gives 92.5925…, which becomes 9259 after ×100 and
                // rounding, and then 92.59. The amount is read when the rate arrives, so an amount
                // edited during the call is the one used.
                bonifico = bonifico.copy(exchangeRate = rate, counterValue = Math.round(bonifico.amount / rate * 100) / 100.0)
                // The label is redrawn only for a positive amount; at zero it was already cleared
                // by `onImportoChanged`.
                if (bonifico.amount > 0.0) updateCambioLabel()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // Choosing a currency always asks for a new rate, even if the same code is chosen again.
    fun onCurrencySelected(code: String) {
        bonifico = bonifico.copy(currency = code)
        mutableCurrency.value = code
        loadCambioData()
        mutableUpdate.value = Unit
    }

    // Sets both the country code and the destination country to the same code, and publishes the
    // matching entry from `paesi` (null when the code is not among them) as the beneficiary
    // country.
    fun onCountrySelected(code: String) {
        bonifico = bonifico.copy(countryCode = code, destinationCountry = code)
        mutableBeneficiario.value = paesi.firstOrNull { it.code == code }
        mutableUpdate.value = Unit
    }

    /* The BIC calculation: the destination country, the banks the bank finds there by name, the one chosen. */
    var country: String? = null
    val bicResults: MutableLiveData<List<app.bank.transfer.params.BicSearchResult>> = MutableLiveData()
    val bicFound: EventLiveData<Unit> = EventLiveData()

    fun getErrorState(): LiveData<app.ui.fragment.util.UiState> = uiState

    /** The countries whose banks the bank's directory knows, for the calculation's country picker. */
    fun loadPaesiBic() {
        viewModelScope.launch {
            try {
                // The country list for the BIC calculation goes into `paesiSecondari`, and the
                // names are translated the same way as for the main list.
                updateSecondaryCountries(talbeLorPaesiBicUseCase.execute().paesiDestinazione.orEmpty().map { Paese(it.codice, it.descrizione, it.descrizione) })
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // Searches the bank directory by bank name in the given country; a null country is sent as an
    // empty string. The loading indicator is hidden on both the success and the failure path.
    fun calculateBic(denominazioneBanca: String, countryCode: String?) {
        viewModelScope.launch {
            try {
                showLoading()
                val banks = talbeLorPaesiBicUseCase.cercaBic(countryCode.orEmpty(), denominazioneBanca).tabellaSportelli.orEmpty()
                hideLoading()
                // Each result's address joins the street and the town and drops nulls, so street
                // "Via Roma 1" with a null town gives "Via Roma 1", and both present give "Via
                // Roma 1, Milano". The same banks are also published as `Sottoconto` pairs of BIC
                // and name.
                bicResults.value = banks.map { app.bank.transfer.params.BicSearchResult(it.codiceBic, it.denominazione, listOfNotNull(it.indirizzo, it.localita).joinToString(", ")) }
                mutableSottoconti.value = banks.map { Sottoconto(it.codiceBic, it.denominazione) }
                bicFound.value = Unit
            } catch (e: Exception) {
                hideLoading()
                handleError(e)
            }
        }
    }

    // Rebuilds the execution data positionally, copying every field and replacing only the BIC,
    // because the new value must sit in the fourteenth position.
    private fun setBic(bic: String?) {
        val dati = bonifico.executionData
        bonifico = bonifico.copy(executionData = UIDatiEsecuzioneTalbeLor(
            dati.importoCommissioni, dati.importoSpese, dati.importoTotale, dati.dataValrenex, dati.dataEsecuzioneValrenex,
            dati.dataValuta, dati.dataRegolamento, dati.denominazioneBanca, dati.denominazioneSportello, dati.revocabile,
            dati.revocato, dati.riferimentoOperazione, dati.timestampInserimento, bic, dati.incerto, dati.cro
        ))
    }

    /** The BIC confirmed on the calculation screen: the form gets it. */
    fun bicSelected(bic: String) {
        // This path ends with the success event, while the overload that takes a search result
        // ends with the navigate event, so the two screens react differently.
        setBic(bic)
        mutableUpdate.value = Unit
        mutableSuccess.value = Unit
    }

    /** A bank chosen among the results: the form gets its BIC. */
    fun bicSelected(item: app.bank.transfer.params.BicSearchResult) {
        setBic(item.bic)
        mutableUpdate.value = Unit
        mutableNavigate.value = Unit
    }

    /** The payee picked in the address book. */
    fun loadDraftById(id: Long) {
        // Fetches the address-book contact with this id and publishes it on `dettaglio`; it does
        // not change `bonifico`.
        viewModelScope.launch {
            try {
                mutableDettaglio.value = getContattoByIdUseCase.execute(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun saveRemoteDraft() {
        viewModelScope.launch {
            try {
                // Sends the current transfer to the bank as a remote draft; `bozzaSaved` fires
                // only after the call returns without error.
                generalInserisciBozzaRemotaUseCase.execute(bonifico.toTalbeLor())
                mutableBozzaSaved.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The bank's check: it prices the transfer (counter-value, fees) and keeps it pending until authorised. */
    fun controllo() {
        // The bank's check returns the fees, commissions, value dates and priced transfer. The fee
        // lists must be set before `computeCommissioni` runs, because it reads them. The returned
        // transfer is merged over the current one by `toUITalbeLor(bonifico)`.
        viewModelScope.launch {
            try {
                showLoading()
                val checked = talbeLorControlloUseCase.execute(bonifico.toTalbeLor())
                tariffePrimarie = checked.spese.orEmpty().map { SpesaBoeView(it.descrizione, it.divisa, it.importo, it.controvalore) }
                tariffeSecondarie = checked.commissioni.orEmpty().map { SpesaBoeView(it.descrizione, it.divisa, it.importo, it.controvalore) }
                // Value dates pass through `DateUtils.toDate`, and an entry without a date keeps a
                // null date.
                valute = checked.valutaValrenex.orEmpty().map { Valuta(it.descrizione, it.valuta?.let(DateUtils::toDate)) }
                valuteAccredito = checked.valutaAccredito.orEmpty().map { Valuta(it.descrizione, it.valuta?.let(DateUtils::toDate)) }
                bonifico = checked.toUITalbeLor(bonifico)
                computeCommissioni()
                hideLoading()
                // The commissions event fires before the validation event, so the totals are ready
                // when the screen moves on.
                mutableCommissioni.value = Unit
                mutableValidation.value = Unit
            } catch (e: Exception) {
                hideLoading()
                // A failed check sends `errorEvent`, which is also exposed as `errorsLive`, in
                // addition to the general error handling.
                mutableErrorEvent.value = Unit
                handleError(e)
            }
        }
    }

    /** Asks the bank how the checked transfer is authorised: the answer opens the PIN pad (through uiState). */
    fun autorizza() {
        // The function type is set before the request is sent, so `buildDispositiveAuth` can build
        // the PIN pad mode as soon as the answer arrives.
        functionType = CDAutenticazioniFunctionType.TALBELOR
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.TALBELOR, bonifico.transferId.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The authorisation's outcome: the transfer as sent (or refused), for the result screen. */
    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Results that arrive without a pending authorisation are ignored. Clearing the type right
        // away means a second result for the same request is ignored too.
        functionType ?: return
        functionType = null
        // A null result counts as refused (kO).
        val stato = result?.stato ?: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO
        bonifico = bonifico.copy(dispositiveState = UIDispositiveState(stato, result?.codiceErrore))
        // Only a successful outcome deletes the saved local drafts of this transfer type; the
        // success event fires for both outcomes, and the result screen reads the state from
        // `bonifico`.
        if (stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            viewModelScope.launch {
                try {
                    deleteDraftsUseCase.execute(TipologiaDraftAutosave.BONIFICO_ESTERO)
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
        mutableSuccess.value = Unit
    }

    fun stampa() {
        viewModelScope.launch {
            try {
                // Without a transfer id there is nothing to print and no event fires; the PDF text
                // from the response is turned into bytes with Kotlin's default UTF-8, and a null
                // text becomes an empty array.
                stampaTipizzataTalbeLorDettaglioUseCase.execute(bonifico.transferId ?: return@launch).let { pdf ->
                    mutablePdfBytes.value = pdf.pdf.orEmpty().toByteArray()
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
