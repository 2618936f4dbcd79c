package it.torralin.hb3.evmera.ui.ixvebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData as e0
import app.core.text.TextHelper
import app.BaseViewModel
import app.CardColorHandler
import app.ixvebex.ui.onDispositiveAuthorized
import app.ixvebex.ui.saveAutosaveBeneficiario
import app.core.util.formatDate
import app.core.util.formatDateTime
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.rubrica.RubricaItem
import app.ui.mapper.formatIban
import app.ui.mapper.toCDBonifico
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toUiOneClickOperation
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date
import kotlinx.coroutines.launch
import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.domain.models.autosave.AutosaveBeneficiarioHolder
import app.domain.models.dispositive.DispositiveResult
import app.domain.models.contatti.Contatto
import app.domain.usecase.dispositiva.ActivationUseCase
import app.domain.usecase.dispositiva.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.BonificoSepaParametriUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.domain.usecase.contatti.GetContattoByIdUseCase
import app.domain.usecase.contatti.GetContattoUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase

class BonificoViewModel(
    private val ixveBexParametriUseCase: BonificoSepaParametriUseCase,
    private val ixveBexControlloUseCase: BonificoSepaControlloUseCase,
    private val creaOneClickUseCase: CreaOneClickUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val cardColorHandler: CardColorHandler,
    private val ibanValidationUseCase: IbanValidationUseCase,
    private val getContattoUseCase: GetContattoUseCase,
    private val getContattoByIdUseCase: GetContattoByIdUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    private val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    // LiveData
    val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Each mutable event is paired with a read-only LiveData view, so observers cannot post
     * values.
     */
    val bozzaLocaleLoaded = SingleLiveEvent<Unit>()
    val bozzaLocaleLoadedLive: LiveData<Unit> = bozzaLocaleLoaded
    val dismissEvent = SingleLiveEvent<Unit>()
    val dismissEventLive: LiveData<Unit> = dismissEvent
    val messageEvent = SingleLiveEvent<String>()
    val messageEventLive:LiveData<String> = messageEvent
    val dispositiveResult = e0<DispositiveResult>()
    val dispositiveResultLive: LiveData<DispositiveResult> = dispositiveResult
    val accounts = e0<List<Account>>()
    val accountsLive: LiveData<List<Account>> = accounts
    val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent
    val dispositiveDoneEvent = SingleLiveEvent<Unit>()
    val dispositiveDoneEventLive: LiveData<Unit> = dispositiveDoneEvent
    val dispositiveState = e0<UIDispositiveState>()
    val dispositiveStateLive: LiveData<UIDispositiveState> = dispositiveState
    val chiusuraEvent = SingleLiveEvent<Unit>()
    val chiusuraEventLive: LiveData<Unit> = chiusuraEvent
    val resetEvent = e0<Unit>()
    val pdfBytes = SingleLiveEvent<ByteArray?>()
    val pdfBytesLive: LiveData<ByteArray?> = pdfBytes
    val contattoEvent = SingleLiveEvent<Contatto>()
    val contattoEventLive: LiveData<Contatto> = contattoEvent

    val esitoOk = e0<Boolean>()
    val esitoOkLive: LiveData<Boolean> = esitoOk

    val esitoCheck = e0<Boolean>()
    val esitoCheckLive: LiveData<Boolean> = esitoCheck

    val nextEvent = SingleLiveEvent<Unit>()
    val nextEventLive: LiveData<Unit> = nextEvent

    val detailSections     = e0<List<RubricaItem>>()
    val detailSectionsLive: LiveData<List<RubricaItem>> = detailSections

    // One-Click
    var operazioneOneClick: UIOperazioneOneClick = UIOperazioneOneClick()

    /**
     * Replaced through copy on every change, never changed in place.
     */
    var bonifico: UIBonifico = createEmptyBonifico()
    var bozzaLocale: UIBonifico? = null
    var confirmed = false

    /**
     * Set only when the autosave outcome is CHECK.
     */
    var pendingBeneficiario: AutosaveBeneficiarioHolder? = null

    /**
     * Selects which branch authModeFor and onAutorizzazioneEsito take. It must be set before
     * either is called.
     */
    var functionType: CDAutenticazioniFunctionType? = null

    // AUTENTICAZIONE ----------------------------------------------------------------------------
    fun authModeFor(authType: AuthType): AuthMode? = try {
        // Returns null when no functionType is set. Any exception, including an unhandled type, is
        // passed to handleError and also gives null, so callers must handle null.
        functionType?.let {
            when(it) {
                CDAutenticazioniFunctionType.BONIFICO -> AuthMode.DispositiveAuth(it, bonifico.id.toString(), authType)
                CDAutenticazioniFunctionType.BONIFICO_REVOKE -> AuthMode.DispositiveRevokeAuth(it, bonifico.id.toString(), authType = authType)
                // One-click authorizes the one-click operation's id, not the transfer's id.
                CDAutenticazioniFunctionType.ONE_CLICK -> AuthMode.DispositiveAuth(it, operazioneOneClick.id.toString(), authType)
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
    } catch (e: Exception) {
        handleError(e)
        null
    }
    // END AUTENTICAZIONE ------------------------------------------------------------------------


    // INIZIO CARICAMENTO RISORSE DI BASE --------------------------------------------------------

    fun getBozzaLocale() {
        // The draft is not loaded once an account, both IBANs, the beneficiary name, a non-zero
        // amount and a description are all present. A negative amount counts as present.
        if (bonifico.contoId > 0 && !bonifico.ibanOrdinante.isNullOrEmpty() && !bonifico.ibanBeneficiario.isNullOrEmpty() && !bonifico.nomeBeneficiario.isNullOrEmpty() && bonifico.importo != 0.0 && !bonifico.descrizione.isNullOrEmpty())
            return // non carico la bozza se ho gia' dei dati
        viewModelScope.launch {
            try {
                // The draft is loaded at most once per ViewModel. Once bozzaLocale is set, later
                // calls return without querying again.
                if (bozzaLocale != null) return@launch
                // Only a BonificoSepaData result is applied. Any other result, including null, is
                // ignored without an event.
                when (val data = getLastDraftUseCase.execute(TipologiaDraftAutosave.BONIFICO_SEPA)) {
                    is BonificoSepaData -> {
                        bozzaLocale = data.toUIBonifico()
                        bozzaLocaleLoaded.setValue(Unit)
                    }
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // INIZIO LOGICA BUSINESS --------------------------------------------------------------------

    fun setBeneficiario(iban: String, id: Long) {
        bonifico = bonifico.copy(ibanOrdinante = iban, contoId = id)
    }

    fun isUrgente(): Boolean {
        return bonifico.statoDispositiva.isRevoca
    }

    // Starts a new bonifico that keeps the amount, description, accounts and beneficiary of the current one
    fun copyToNewBonifico() {
        // The new transfer starts from today's date and the default payment type. It does not keep
        // the current id, state or start date.
        val nuovoBonifico = createEmptyBonifico()
        val current = bonifico
        val datiEsecuzione = current.datiExecuzioneOrdine
        bonifico = nuovoBonifico.copy(
            importo = current.importo,
            descrizione = current.descrizione,
            contoId = current.contoId,
            ibanOrdinante = current.ibanOrdinante,
            datiExecuzioneOrdine = UIBonifico.UIDatiEsecuzioneBonifico(null, null, null, null, null, null, datiEsecuzione.banca,
                datiEsecuzione.bic, null, null, datiEsecuzione.istantaneo, null, null, datiEsecuzione.riferimento, null),
            ibanBeneficiario = current.ibanBeneficiario,
            natura = current.natura,
            nomeBeneficiario = current.nomeBeneficiario,
            infoAggiuntive = current.infoAggiuntive,
            aNomeDi = current.aNomeDi
        )
    }

    // FINE LOGICA BUSINESS ----------------------------------------------------------------------

    // INIZIO PREPARAZIONE DETTAGLIO BONIFICO -------------------------------------------------------
    fun beneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.ibanbeneficiario.label"), bonifico.ibanBeneficiario.formatIban()),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.intestatariobeneficiario.label"), bonifico.nomeBeneficiario),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.istitutobeneficiario.label"), bonifico.datiExecuzioneOrdine.banca ?: ""))
    }

    fun ordinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val list = arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.ibanordinante.label"), bonifico.ibanOrdinante.formatIban()),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.intestatarioordinante.label"), bonifico.nomeOrdinante ?: ""))
        // The "on behalf of" rows are appended in a fixed order, and each one only when its field
        // is non-null. With no aNomeDi, the list has just the two ordering-party rows.
        bonifico.aNomeDi?.let { beneficiario ->
            beneficiario.intestazione?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.intestatario.label"), it))
            }
            beneficiario.indirizzo?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.indirizzo.label"), it))
            }
            beneficiario.comune?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.comune.label"), it))
            }
            beneficiario.cap?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.cap.label"), it))
            }
            beneficiario.provincia?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.provincia.label"), it))
            }
            beneficiario.paese?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.paese.label"), it))
            }
        }
        return list
    }

    fun importiDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // The row order is fixed and every row is always present. Missing amounts and dates show
        // as empty, except the credit date, which shows " - ".
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.importo.label"), AmountFormatter.format(bonifico.importo, currency())),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.commissioni.label"), bonifico.datiExecuzioneOrdine.importoCommissioni?.let { AmountFormatter.format(it, currency()) } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.importototale.label"), bonifico.datiExecuzioneOrdine.importoPrelevato?.let { AmountFormatter.format(it, currency()) } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.descrizione.label"), bonifico.descrizione),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataorainserimento.label"), bonifico.datiExecuzioneOrdine.timestampInserimentoOrdine?.let { it.formatDateTime() } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataaddebito.label"), bonifico.datiExecuzioneOrdine.dataValuta?.let { it.formatDate() } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataaccredito.label"), bonifico.datiExecuzioneOrdine.dataContabile?.let { it.formatDate() } ?: " - "),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.cro.label"), bonifico.datiExecuzioneOrdine.codiceSegnalazioneOrdine ?: ""))
    }
    // FINE PREPARAZIONE DETTAGLIO BONIFICO ---------------------------------------------------------


    fun createEmptyBonifico(): UIBonifico {
        // The start date defaults to the current date, and the payment type defaults to the ORDI
        // value.
        return UIBonifico(
            dataInizio = TextHelper.currentDate(),
            tipoPagamento = motivazionePagamentoOrdi
        )
    }

    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                // The draft is built from bonifico as it is when this line runs. Save failures go
                // to handleError and are not retried.
                saveDraftUseCase.execute(bonifico.toCDBonifico())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // Use 'copy(dataInizio = data)' to change the immutable value while setting the new one.
    fun setDataInizio(data: Date) {
        bonifico = bonifico.copy(dataInizio = data)
        // Every change to the start date is persisted as a draft, so the draft follows each edit.
        saveBozzaLocale()
    }

    // Use 'copy(natura = natura)' to change the immutable value while setting the new one.
    fun setNatura(natura: NaturaMovimento) {
        bonifico = bonifico.copy(natura = natura.value)
        // Only the string value of the enum is stored in the transfer.
        saveBozzaLocale()
    }


    // INIZIO DISPOSITIVE ------------------------------------------------------------------------
    fun onAutorizzazioneEsito(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        functionType?.let {
            when(it) {
                CDAutenticazioniFunctionType.BONIFICO -> {
                    // A null result, or a payload that is not BonificoSepaData, throws here. The
                    // exception leaves this method, so functionType is not reset at the end.
                    val disposizione = esito?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    // The result from the server replaces the whole local transfer, including its
                    // id, so the state shown after authorization is the server's copy. This
                    // assignment must come before the launch below, because that coroutine reads
                    // the updated bonifico.
                    bonifico = disposizione.toUIBonifico().copy(statoDispositiva = UIDispositiveState(esito!!.stato, esito.codiceErrore))
                    if (esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                        viewModelScope.launch { bonifico.onDispositiveAuthorized(this@BonificoViewModel) }
                    }

                    // Posts true only when the beneficiary was auto-saved with outcome OK. A
                    // missing autosave block or any other outcome posts false.
                    esitoOk.setValue(esito.autosaveBeneficiario?.autosaveBeneficiario?.value == CDAutosaveBeneficiario.oK.value)

                    // On CHECK, the holder is kept in pendingBeneficiario before the save is
                    // launched, so the save coroutine can read it.
                    if (esito.autosaveBeneficiario?.autosaveBeneficiario?.value == CDAutosaveBeneficiario.cHECK.value) {
                        pendingBeneficiario = esito.autosaveBeneficiario
                        viewModelScope.launch { saveAutosaveBeneficiario(this@BonificoViewModel) }
                    }

                    dispositiveDoneEvent.setValue(Unit)
                }
                CDAutenticazioniFunctionType.BONIFICO_REVOKE -> {
                    val disposizione = esito?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    // Marks the state as a revocation, unlike the BONIFICO branch. Revocations
                    // neither run the authorized callback nor touch the autosave flags.
                    bonifico = disposizione.toUIBonifico().copy(statoDispositiva = UIDispositiveState(esito!!.stato, esito.codiceErrore, isRevoca = true))
                    dispositiveDoneEvent.setValue(Unit)
                }
                CDAutenticazioniFunctionType.ONE_CLICK -> {
                    val disposizione = esito?.disposizione as? OneClickData ?: throw IllegalStateException()
                    // One-click results go out through dispositiveState, not dispositiveDoneEvent,
                    // so observers of the transfer flow are not triggered.
                    operazioneOneClick = disposizione.toUiOneClickOperation().copy(dispositiveState = UIDispositiveState(esito!!.stato, esito.codiceErrore))
                    dispositiveState.setValue(operazioneOneClick.dispositiveState)
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        // Cleared after every handled result, so a later result that arrives without a new
        // functionType is skipped by the let above.
        functionType = null
    }
    // FINE DISPOSITIVE -------------------------------------------------------------------------


    override fun onCleared() {
        super.onCleared()
        // The repository cache for BONIFICO is cleared only when the ViewModel is destroyed, after
        // the base cleanup.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.BONIFICO)
    }

    companion object {
        // Valori di default per la tipizzazione dei pagamenti
        val motivazionePagamentoOrdi = MotivazionePagamento.ORDI.value
        val naturaMovimentoSct = NaturaMovimento.SCT.value
    }
}
