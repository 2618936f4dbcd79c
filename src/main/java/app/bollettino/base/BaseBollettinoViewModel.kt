package app.bollettino.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.bank.mobile.data.model.accounts.AccountsResponse
import app.core.lib.domain.usecases.info.InfoPostloginUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.core.lib.domain.usecases.profiles.ProfileUseCase
import app.core.lib.ui.common.formatAmountText
import app.data.mappers.toBollettinoPostale
import app.data.repositories.DateUtils
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.main.core.domain.usecases.bollettino.BollettinoControlloUseCase
import app.main.core.domain.usecases.bollettino.BollettinoParametriUseCase
import app.main.core.domain.usecases.bollettino.BollettinoStampaUseCase
import app.main.core.domain.usecases.bollettino.ValidateBollettinoUseCase
import app.main.core.domain.usecases.cap.ValidateCapUseCase
import app.mav.coroutines.toAccountCards
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import ca.cards.support.AppUiHelpers
import ca.cards.support.formatIban
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bollettino.UIBollettino
import it.torralin.hb3.evmera.ui.bollettino.copy
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shared.ui.mappers.toDataModel
import shared.ui.mappers.toDraftEntity
import shared.ui.mappers.toUIModel
import java.util.Date

/**
 * The postal slip's screens (start, form, summary, result) over one shared slip, [currentBollettino]:
 * the form's parameters and debit accounts (bollettini/parametri), the bank's check of the slip
 * (bollettini/controllo), its authorisation with the dispositive PIN (PAGBOLLETTINO, or
 * PAGBOLLETTINO_ANNULLO for its revocation) and the receipt (bollettini/stampatipizzata/quietanza).
 */
abstract class BaseBollettinoViewModel(
    uiLoadingHandler: UiLoadingHandler,
    private val bollettinoParametriUseCase: BollettinoParametriUseCase,
    private val bollettinoControlloUseCase: BollettinoControlloUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val cardColorHandler: CardColorHandler,
    private val bollettinoStampaUseCase: BollettinoStampaUseCase,
    private val validateBollettinoUseCase: ValidateBollettinoUseCase,
    private val profiliUseCase: ProfileUseCase,
    private val infoPostloginUseCase: InfoPostloginUseCase,
    val resourceProvider: ResourceProvider,
    private val validateCapUseCase: ValidateCapUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    var tipologia: CDTipologia = CDTipologia.bIANCO

    var currentBollettino: UIBollettino = UIBollettino()

    /** The blank slip left unsent in the form on this device, offered again when the form opens. */
    var localDraft: UIBollettino? = null

    /** The authorisation waiting for the PIN pad's outcome (PAGBOLLETTINO or PAGBOLLETTINO_ANNULLO). */
    var functionType: CDAutenticazioniFunctionType? = null

    /** The form's parameters: the debit accounts and the provinces. */
    val dataState = MutableLiveData<AccountsResponse>()
    val accountsResponse: LiveData<AccountsResponse> get() = dataState
    val accounts = MutableLiveData<List<Account>>()
    val accountCards: MutableLiveData<List<Account>> get() = accounts
    val refreshAmountVisibility = MutableLiveData<Boolean>()
    val buttonEvents: LiveData<Boolean> get() = amountVisibility ?: MutableLiveData(isAmountVisible())
    val canSubmit = MutableLiveData(false)

    /** The post-login setting that opens a pre-marked slip on the scanner. */
    val dispositiveFlag = MutableLiveData<Boolean>()

    val stampaEvent = EventLiveData<Unit>()
    val pdfBytes = EventLiveData<ByteArray>()
    val refreshEvent = EventLiveData<Unit>()
    /** The form shows the slip again (a draft restored into it): the same event as [refreshEvent]. */
    val refreshFormEvent: EventLiveData<Unit> get() = refreshEvent
    val restoreDraftEvent: EventLiveData<Unit> get() = refreshEvent
    val mutableUpdateEvent = MutableLiveData<Unit>()

    /** The slip's check answered: the summary opens. */
    val pagingErrorEvent = EventLiveData<Unit>()

    /** The slip kept as a draft at the bank. */
    val syncEvent = EventLiveData<Unit>()

    /** The summary asks for the credential of [functionType] ([AuthType]): the PIN pad opens. */
    val dealEvent = EventLiveData<AuthType>()

    val mutableClearEvent = EventLiveData<Unit>()
    val clearEvent: LiveData<Unit> get() = mutableClearEvent

    val currency: String get() = "EUR"

    fun errorLiveData(): LiveData<UiState> = uiState

    fun toStyledText(key: String): CharSequence = translate(key)

    fun toErrorMessage(key: String): CharSequence = translate(key)

    fun getString(res: Int): String = resourceProvider.getString(res)

    fun getDecimalSeparator(): Char = ','

    fun formatImporto(importo: Double?, divisa: String?): CharSequence =
        formatAmountText(importo ?: 0.0, 14, 2, currentLanguage(), divisa)

    fun getSelectedAccountId(): String? = currentBollettino.contoValrenex.takeIf { it > 0 }?.toString()

    fun setDealId(dealId: Long?) {
        currentBollettino = currentBollettino.copy(contoValrenex = dealId ?: -1L)
        validate()
    }

    fun setDates(date: String) {
        currentBollettino = currentBollettino.copy(dataPagamento = DateUtils.parseDate(date) ?: Date())
    }

    fun findAccountNameBySigla(sigla: String?): String =
        dataState.value?.province?.firstOrNull { it.sigla == sigla }?.descrizione ?: sigla.orEmpty()

    fun findSiglaByName(name: String?): String? =
        dataState.value?.province?.firstOrNull { it.descrizione.equals(name, true) || it.sigla.equals(name, true) }?.sigla

    /** The form can go on once the slip's required fields, by its kind, are filled and valid. */
    fun validate() {
        val b = currentBollettino
        val common = b.importo >= 0.01 && b.contoValrenex > 0 && validateBollettinoUseCase.isValidContoCorrente(b.idUtenza)
        canSubmit.value = common && if (tipologia == CDTipologia.bIANCO) {
            listOf(b.intestatario, b.causale, b.esecutore, b.indirizzo, b.citta, b.provincia).none { it.isNullOrBlank() } &&
                validateCapUseCase.isValid(b.cap)
        } else {
            validateBollettinoUseCase.isValidCodice(tipologia, b.numeroBollettino) && b.tipoDocumento != null
        }
    }

    fun updateBollettino(update: (UIBollettino) -> UIBollettino) {
        currentBollettino = update(currentBollettino)
        validate()
    }

    fun updateBollettinoText(cap: String) = updateBollettino { it.copy(cap = cap) }

    fun setValueDescription(numeroBollettino: String) = updateBollettino { it.copy(numeroBollettino = numeroBollettino) }

    /** The form's parameters: debit accounts as cards, provinces; the post-login camera setting. */
    fun loadData() {
        viewModelScope.launch { loadBollettinoState() }
    }

    suspend fun loadBollettinoState(): Boolean = try {
        showLoading()
        val parametri = bollettinoParametriUseCase.execute()
        dataState.value = AccountsResponse(parametri.dordedex, parametri.province)
        if (draftToLoad) {
            draftToLoad = false
            localDraft = runCatching { getLastDraftUseCase(TipologiaDraftAutosave.BOLLETTINO_BIANCO) as? BollettinoDraftEntity }
                .getOrNull()?.toUIModel()
        }
        refreshAccounts()
        if (dispositiveFlag.value == null) {
            dispositiveFlag.value = runCatching {
                infoPostloginUseCase.execute(profiliUseCase.execute().datiUtente?.codiceProdotto.orEmpty()).bollettinoCameraCaptureEnabled
            }.getOrDefault(false)
        }
        hideLoading()
        true
    } catch (e: Exception) {
        hideLoading()
        handleError(e)
        false
    }

    fun refreshAccounts() {
        accounts.value = AppUiHelpers.toAccountCards(
            this, dataState.value?.accounts, currentBollettino.contoValrenex.takeIf { it > 0 },
            refreshAmountVisibility.value ?: false, cardColorHandler
        )
    }

    /** Whether the blank slip left unsent on this device is still to be looked for (a new slip). */
    private var draftToLoad = false

    /** A new slip of [tipologia]; the blank slip left unsent on this device is looked for with the parameters. */
    fun loadBollettinoDefaults() {
        currentBollettino = UIBollettino().copy(tipologia = tipologia)
        draftToLoad = tipologia == CDTipologia.bIANCO
    }

    fun refreshData() {
        refreshEvent.value = Unit
    }

    fun mark() = showLoading()

    /** An existing slip opened from a list is shown as it was handed over. */
    suspend fun loadBollettinoData(): Boolean {
        hideLoading()
        return currentBollettino.id != null
    }

    /** The last save of the local draft: each save waits for the one before, so the last typed is kept. */
    private var draftSave: Job? = null

    /** The blank slip typed so far, kept on this device. */
    fun saveBozzaLocale() {
        if (tipologia != CDTipologia.bIANCO) return
        val draft = currentBollettino
        val previous = draftSave
        draftSave = viewModelScope.launch {
            previous?.join()
            runCatching { saveDraftUseCase(draft.toDraftEntity()) }
        }
    }

    fun resetDraft() {
        currentBollettino = currentBollettino.copy(id = null, state = null)
    }

    /** The slip handed over, a draft kept at the bank, deleted there (bollettini/bozze/{id}); and the blank slip kept on this device. */
    fun deleteDraft() {
        val id = currentBollettino.id
        val remote = if ((currentBollettino.tipologia ?: tipologia) == CDTipologia.pREMARCATO) TipologiaDraftAutosave.BOLLETTINO_PREMARCATO
        else TipologiaDraftAutosave.BOLLETTINO_BIANCO
        val pendingSave = draftSave
        viewModelScope.launch {
            try {
                id?.let { generalInserisciBozzaRemotaUseCase.repository.deleteBozza(remote, it) }
            } catch (e: Exception) {
                handleError(e)
            }
            pendingSave?.join() // a save still running would keep the slip again after its deletion
            runCatching { deleteDraftsUseCase(TipologiaDraftAutosave.BOLLETTINO_BIANCO) }
        }
    }

    /** The slip kept at the bank as a draft (bollettini/bozze). */
    fun saveRemoteDraft() {
        viewModelScope.launch {
            try {
                generalInserisciBozzaRemotaUseCase(currentBollettino.toDataModel().toBollettinoPostale())
                syncEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** "Avanti": the bank checks and prices the slip, kept pending; the summary opens. */
    suspend fun submit() {
        try {
            showLoading()
            val checked = bollettinoControlloUseCase.execute(currentBollettino.toDataModel())
            currentBollettino = checked.toUIModel()
            hideLoading()
            pagingErrorEvent.value = Unit
        } catch (e: Exception) {
            hideLoading()
            handleError(e)
        }
    }

    /** The summary's confirmation: the bank says which credential it wants, the PIN pad opens. */
    suspend fun confirmBollettino() = authorize(CDAutenticazioniFunctionType.PAGBOLLETTINO)

    suspend fun revokeBollettino() = authorize(CDAutenticazioniFunctionType.PAGBOLLETTINO_ANNULLO)

    private suspend fun authorize(type: CDAutenticazioniFunctionType) {
        functionType = type
        try {
            showLoading()
            dispositivaUseCase.activate(type, currentBollettino.id?.toString())
        } catch (e: AuthorizationRequiredException) {
            dealEvent.value = e.authType
        } catch (e: Exception) {
            clearAuthorization()
            handleError(e)
        }
    }

    fun clearAuthorization() {
        functionType = null
        hideLoading()
        mutableClearEvent.value = Unit
    }

    /** Once paid, the slip typed on this device is no longer offered. */
    suspend fun sendDispositive() {
        hideLoading()
        draftSave?.join() // a save still running would keep the slip again after its deletion
        runCatching { deleteDraftsUseCase(TipologiaDraftAutosave.BOLLETTINO_BIANCO) }
    }

    /** The receipt of the paid slip, as a PDF. */
    fun stampa() {
        viewModelScope.launch {
            try {
                pdfBytes.value = bollettinoStampaUseCase.execute(currentBollettino.toDataModel())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun label(res: Int): CharSequence = translate(resourceProvider.getString(res))

    fun buildAccountDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val account = dataState.value?.accounts?.find { it.profiloRapporto?.id == currentBollettino.contoValrenex }
            ?: return arrayListOf()
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_iban_label), account.profiloRapporto?.iban?.let { formatIban(it) }.orEmpty()),
            CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_intestatario_label), account.profiloRapporto?.intestazione.orEmpty())
        )
    }

    fun buildCcnDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val b = currentBollettino
        val rows = arrayListOf(
            R.string.bollettino_form_sul_cc_n_placeholder to b.idUtenza,
            R.string.bollettino_form_codice_banco_posta_placeholder to b.numeroBollettino,
            R.string.bollettino_form_tipo_bollettino_placeholder to b.tipoDocumento?.toString(),
            R.string.bollettino_form_intestato_a_placeholder to b.intestatario,
            R.string.bollettino_form_causale_placeholder to b.causale,
            R.string.bollettino_form_eseguito_da_placeholder to b.esecutore,
            R.string.bollettino_form_via_piazza_placeholder to b.indirizzo,
            R.string.bollettino_form_cap_placeholder to b.cap,
            R.string.bollettino_form_localita_placeholder to b.citta,
            R.string.bollettino_form_prov_placeholder to b.provincia,
        )
        return rows.filter { !it.second.isNullOrBlank() }
            .mapTo(arrayListOf()) { CDSMultipleDetailActions.DetailAction(label(it.first), it.second!!) }
    }

    fun buildCostDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val b = currentBollettino
        val dati = b.datiEsecuzioneBollettino
        val rows = arrayListOf(
            CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_importo_label), formatImporto(b.importo, currency))
        )
        if (dati != null) {
            rows += CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_commissioni_label), formatImporto(dati.commissioneSuOperazione, currency))
            rows += CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_costi_label), formatImporto(dati.costiAggiuntiviBancaposta, currency))
            rows += CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_totale_label), formatImporto(dati.importoTotale, currency))
        }
        b.dataPagamento?.let {
            rows += CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_form_data_esecuzione_valrenex_placeholder), DateUtils.formatDate(it))
        }
        if (b.state == CDStatoDisposizione.INVIATO || b.state == CDStatoDisposizione.REVOCATO) {
            rows += CDSMultipleDetailActions.DetailAction(label(R.string.bollettino_dettaglio_stato_label), b.state.name)
        }
        return rows
    }
}
