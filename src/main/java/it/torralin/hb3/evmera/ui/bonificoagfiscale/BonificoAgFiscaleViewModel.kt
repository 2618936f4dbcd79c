/*
 * Keeps one UIBonifico for a fiscal transfer form and drives it through loading bank parameters,
 * editing, a server check, authorisation or revocation, and printing a receipt. Results reach the
 * UI through MutableLiveData for state the screen reads again, and SingleLiveEvent for one-time
 * signals. Setters never change bonifico in place; each one replaces it with a copy, and controllo
 * and onAuthResult replace it with the server's version. autorizza and revocaBonifico store
 * functionType before asking for authorisation, and buildAuthMode and onAuthResult read it to pick
 * a branch, so the request must come first. Failures inside coroutines go to handleError.
 */
package it.torralin.hb3.evmera.ui.bonificoagfiscale

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.repositories.DateUtils.formatDate
import app.data.repositories.DateUtils.formatDateTime
import app.domain.models.BonificoSepaData
import app.bank.transfer.params.SepaTransferParams
import app.dto.contatti.ContattoReqRes2
import app.profilo.model.CDProfilo
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.BonificoSepaParametriUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.common.domain.usecases.codicefiscale.CfValidationUseCase
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.banking.core.domain.usecases.contacts.GetContactUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.common.domain.usecases.partitaiva.PIvaValidationUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.formatIban
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toCDBonifico
import shared.common.time.util.DateProvider.now
import androidx.lifecycle.MutableLiveData
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import kotlinx.coroutines.launch
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.AnnullaRequest
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.evmera.ui.common.copy
import ca.cards.support.toAccountCards

/**
 * The val parameters stay public properties. The five unnamed ones are only forwarded to
 * BaseAmountsViewModel.
 */
class BonificoAgFiscaleViewModel(
    val profiliUseCase: ProfileUseCase,
    val bonificoAgFiscaleParametriUseCase: BonificoSepaParametriUseCase,
    val bonificoAgFiscaleControlloUseCase: BonificoSepaControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataBonificoAgFiscaleDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val ibanValidationUseCase: IbanValidationUseCase,
    val cfValidationUseCase: CfValidationUseCase,
    val getContattoUseCase: GetContactUseCase,
    val pIvaValidationUseCase: PIvaValidationUseCase,
    val getContattoByIdUseCase: GetContactByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    // These values are read from the enums when the companion is first used. MOTIVAZIONE_FIS is
    // only a prefix filter in selectMotivazione, while MOTIVAZIONE_FISC is the default reason for
    // an empty transfer.
    companion object {
        val MOTIVAZIONE_FIS = MotivazionePagamento.FIS.getValue()
        val MOTIVAZIONE_FISC = MotivazionePagamento.FISC.getValue()
        val NATURA_SCT = NaturaMovimento.SCT.getValue()
        const val MAX_ORDINANTI = 10
    }

    // Set only by onAuthResult, and only when the authorisation result's autosave outcome is
    // cHECK.
    var autosaveBeneficiario: CDAutosaveBeneficiario? = null
    // Pending operation: set by autorizza or revocaBonifico, read by buildAuthMode and
    // onAuthResult, and set back to null at the end of a handled onAuthResult. While it is null,
    // both readers do nothing.
    var functionType: CDAutenticazioniFunctionType? = null
    var pendingCount: Int = 0

    val booleanEvent = SingleLiveEvent<Boolean>()

    // Fired by getBozzaLocale when it has loaded a stored draft into bozzaLocale, not when a draft
    // is written.
    val bozzaLocaleSavedEvent = SingleLiveEvent<Unit>()
    val bozzaLocaleSaved: LiveData<Unit>
        get() = bozzaLocaleSavedEvent

    val clearFormEvent = SingleLiveEvent<Unit>()
    val clearForm: LiveData<Unit>
        get() = clearFormEvent

    val statusEvent = MutableLiveData<CDProfilo>()
    val status: LiveData<CDProfilo>
        get() = statusEvent

    // Holds the raw parameters from loadParametri, including the motivations that
    // selectMotivazione filters.
    val responseEvent = MutableLiveData<SepaTransferParams>()
    val response: LiveData<SepaTransferParams>
        get() = responseEvent

    val accountsEvent = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>>
        get() = accountsEvent

    // Each entry pairs a motivation code with its translated label. indexOfMotivazione looks an
    // entry up by equality, so key and label must both match.
    val motivazioneOptionsEvent = MutableLiveData<List<Map.Entry<String, String>>>()
    val motivazioneOptions: LiveData<List<Map.Entry<String, String>>>
        get() = motivazioneOptionsEvent

    val authEvent = SingleLiveEvent<Unit>()
    val authEventLive: LiveData<Unit>
        get() = authEvent

    val dispositiveEvent = SingleLiveEvent<Unit>()
    val dispositiveEventLive: LiveData<Unit>
        get() = dispositiveEvent

    val pdfBytesEvent = SingleLiveEvent<ByteArray>()
    val pdfBytes: LiveData<ByteArray>
        get() = pdfBytesEvent

    val draftEvent = SingleLiveEvent<ContattoReqRes2>()
    val draft: LiveData<ContattoReqRes2>
        get() = draftEvent

    val errorEvent = SingleLiveEvent<Unit>()
    val error: LiveData<Unit>
        get() = errorEvent

    // True only when the last authorisation result reports an autosave outcome equal to oK. A
    // missing autosave gives false.
    val saveEnabledEvent = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean>
        get() = saveEnabledEvent

    val confirmEnabledEvent = MutableLiveData<Boolean>()
    val confirmEnabled: LiveData<Boolean>
        get() = confirmEnabledEvent

    val contactOptionsEvent = MutableLiveData<List<RubricaItem>>()
    val contactOptions: LiveData<List<RubricaItem>>
        get() = contactOptionsEvent

    // Fired only after controllo succeeds, once bonifico holds the checked transfer.
    val detailsEvent = SingleLiveEvent<Unit>()
    val details: LiveData<Unit>
        get() = detailsEvent

    // Stays null until getBozzaLocale finds a draft. Once it is set, getBozzaLocale no longer
    // queries the store.
    var bozzaLocale: UIBonifico? = null

    var loading: Boolean = false
    // The single transfer being edited, replaced wholesale on every change. It starts as a fresh
    // empty transfer.
    var bonifico: UIBonifico = newEmptyBonifico()

    /** Valida i codici fiscali che nel caso di aziende corrispondono a partite IVA */
    fun isValidCodiceFiscaleOrPiva(cfiva: String): Boolean {
        // The tax-code check runs first, and the VAT-number check runs only if it fails. Input
        // accepted by either one passes.
        return cfValidationUseCase(cfiva) || pIvaValidationUseCase(cfiva)
    }

    /**
     * now() is read on each call, so every empty transfer is dated when it is built, not
     * when the ViewModel is created.
     */
    fun newEmptyBonifico() = UIBonifico(
            executionDate = now(),
            paymentReason = MOTIVAZIONE_FISC,
            movementNature = NATURA_SCT
        )

    /** Carica l'ultima bozza salvata se il bonifico corrente non è completo */
    fun getBozzaLocale() {
        // A single missing field is enough to look for a draft. For example, amount 0.0 or a null
        // taxData.administrator triggers it, even if every other field is filled.
        if (bonifico.debitAccount <= 0 || bonifico.debitIban.isNullOrEmpty() ||
            bonifico.beneficiaryIban.isNullOrEmpty() || bonifico.beneficiaryName.isNullOrEmpty() ||
            bonifico.amount == 0.0 || bonifico.reason.isNullOrEmpty() ||
            bonifico.paymentReason.isNullOrEmpty() || bonifico.taxData.beneficiary.isNullOrEmpty() ||
            bonifico.taxData.administrator.isNullOrEmpty()
        ) {
            viewModelScope.launch {
                try {
                    // Only the first successful load is kept. Later calls skip the store, even if
                    // a newer draft exists.
                    if (bozzaLocale == null) {
                        val lastDraft = getLastDraftUseCase(TipologiaDraftAutosave.BONIFICO_AG_FISCALE)
                        // A draft of any other type is ignored without an event.
                        if (lastDraft is BonificoSepaData) {
                            bozzaLocale = lastDraft.toUIBonifico()
                            // Only bozzaLocale is filled here. bonifico is left unchanged, so the
                            // UI decides whether to apply the draft.
                            bozzaLocaleSavedEvent.setValue(Unit)
                        }
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                // Stores the current bonifico converted to the domain model. Success emits no
                // event; only a failure reaches handleError.
                saveDraftUseCase(bonifico.toCDBonifico())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // Returns null when no operation is pending. An unexpected ordinal throws inside the try and
    // also ends in handleError and null. The transfer id is passed as text.
    fun buildAuthMode(authType: AuthType): AuthMode? {
        try {
            val type = functionType ?: return null
            // 7: autorizzazione della disposizione, 17: revoca
            return when (type.ordinal) {
                7 -> AuthMode.DispositiveAuth(
                    type,
                    bonifico.id.toString(),
                    authType
                )
                17 -> AuthMode.DispositiveRevokeAuth(
                    type,
                    bonifico.id.toString(),
                    authType = authType
                )
                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            handleError(e)
            return null
        }
    }

    // Returns without effect when no operation is pending. A null auth, a disposition that is not
    // BonificoSepaData, or an unhandled ordinal throws out of this method without handleError, and
    // functionType then stays set.
    fun onAuthResult(auth: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // 7: autorizzazione della disposizione, 17: revoca
        when ((functionType
            ?: return).ordinal) {
            7 -> {
                val disposizioneTipizzata = auth
                    ?: throw IllegalStateException()
                val disposizione =
                    disposizioneTipizzata.disposizione as? BonificoSepaData
                        ?: throw IllegalStateException()
                // The server's disposition replaces the form state entirely, so any local edits
                // are lost. The result's status and error code are attached as the dispositive
                // state.
                bonifico = disposizione
                    .toUIBonifico()
                    .copy(
                        dispositiveState = UIDispositiveState(
                            disposizioneTipizzata.stato,
                            disposizioneTipizzata.codiceErrore
                        )
                    )
                // Local drafts are deleted only when the state is the oK constant. === is an
                // identity check on that constant.
                if (disposizioneTipizzata.stato === CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                    viewModelScope.launch {
                        try {
                            deleteDraftsUseCase()
                        } catch (e: Exception) {
                            handleError(e)
                        }
                    }
                }
                // Compares the outcome's value with CDAutosaveBeneficiario.oK's value. A missing
                // autosave or outcome makes the comparison false, which disables saving.
                saveEnabledEvent.setValue(
                    disposizioneTipizzata.autosaveBeneficiario?.esito?.value ==
                            CDAutosaveBeneficiario.oK.value
                )
                // Only the cHECK outcome keeps the autosave data on the ViewModel, in
                // autosaveBeneficiario.
                if (disposizioneTipizzata.autosaveBeneficiario?.esito?.value ==
                    CDAutosaveBeneficiario.cHECK.value
                ) {
                    autosaveBeneficiario = disposizioneTipizzata.autosaveBeneficiario
                    viewModelScope.launch {
                    }
                }
                // Fired after bonifico and saveEnabled are updated, so observers read the new
                // state.
                dispositiveEvent.setValue(Unit)
            }
            17 -> {
                val disposizioneTipizzata = auth
                    ?: throw IllegalStateException()
                val disposizione =
                    disposizioneTipizzata.disposizione as? BonificoSepaData
                        ?: throw IllegalStateException()
                // Same rebuild as the authorisation branch, but UIDispositiveState gets an extra
                // true argument. This branch does not touch drafts or saveEnabled.
                bonifico = disposizione
                    .toUIBonifico()
                    .copy(
                        dispositiveState = UIDispositiveState(
                            disposizioneTipizzata.stato,
                            disposizioneTipizzata.codiceErrore,
                            true
                        )
                    )
                dispositiveEvent.setValue(Unit)
            }
            else -> throw IllegalArgumentException("Operation not handled")
        }
        // Cleared after either handled branch, so a repeated result without a new request returns
        // at the top.
        functionType = null // one shot
    }

    // Reads isRevoca from the current transfer's dispositive state, which onAuthResult sets.
    val isFlagEnabled: Boolean
        get() = bonifico.dispositiveState.isRevoca

    fun setBeneficiarioIban(iban: String, id: Long) {
        // Updates the debit account id and its IBAN in one copy, so they change together.
        bonifico = bonifico.copy(debitAccount = id, debitIban = iban)
    }

    fun setOrdinanti(list: List<String>) {
        // Replaces the whole list of ordering parties' codes inside taxData.
        bonifico = bonifico.copy(taxData = bonifico.taxData.copy(ordinanti = list))
    }

    fun updateOrdinante(index: Int, value: String) {
        // Keeps the list length and only swaps one position. For example, updateOrdinante(1, "C")
        // on ["A","B"] gives ["A","C"]. An index of 5 leaves the list unchanged, and no entry can
        // be added this way.
        setOrdinanti(bonifico.taxData.ordinanti.mapIndexed { i, s -> if (i == index) value else s })
    }

    fun setMotivazioneOptions(options: List<String>) {
        // java.util.Map.entry builds an immutable entry. Its equality compares key and value,
        // which indexOfMotivazione depends on.
        motivazioneOptionsEvent.setValue(options.map { key -> java.util.Map.entry(key, getMotivazioneOrdine(key).toString()) })
    }

    fun getMotivazioneOrdine(mot: String): CharSequence {
        // The translation key is the fixed prefix followed by the motivation code as given.
        return translate("dispositiva.bonifico.bonifico_sepa.lbl.bonificoitalia_motivazione${mot}")
    }

    fun setMotivazione(key: String?) {
        // A null key is stored as an empty string, which getBozzaLocale treats as a missing
        // reason.
        bonifico = bonifico.copy(paymentReason = key ?: "")
    }

    /** Sceglie la motivazione iniziale: la prima fiscale SCT abilitata, altrimenti il primo tipo bonifico */
    fun selectMotivazione(resp: SepaTransferParams, tipoBonificoList: List<String>) {
        // Keeps codes whose motivation has SCT nature, starts with MOTIVAZIONE_FIS and is enabled.
        // A null abilitata counts as disabled, and a null code drops the entry.
        val motivazioniFiscali = resp.motivazioni.mapNotNull { motivazione ->
            motivazione.codice?.takeIf {
                motivazione.natura == NATURA_SCT && it.startsWith(MOTIVAZIONE_FIS) && motivazione.abilitata == true
            }
        }
        // The first matching fiscal code wins. Otherwise the first entry of tipoBonificoList is
        // used, or MOTIVAZIONE_FISC when both are empty. loadParametri passes an empty list, so
        // with no match it falls back to MOTIVAZIONE_FISC.
        val selected = when {
            motivazioniFiscali.isNotEmpty() -> motivazioniFiscali[0]
            tipoBonificoList.isNotEmpty() -> tipoBonificoList[0]
            else -> MOTIVAZIONE_FISC
        }
        setMotivazione(selected)
    }

    fun copyFiscalData() {
        // Starts from a fresh empty transfer, so every field not listed below takes its value from
        // newEmptyBonifico, including executionDate, which becomes now. debitHolderName, for
        // example, is not carried over.
        val empty = newEmptyBonifico()
        bonifico = empty.copy(
            amount = bonifico.amount,
            reason = bonifico.reason,
            debitAccount = bonifico.debitAccount,
            debitIban = bonifico.debitIban,
            beneficiaryIban = bonifico.beneficiaryIban,
            paymentReason = bonifico.paymentReason,
            beneficiaryName = bonifico.beneficiaryName,
            taxData = empty.taxData.copy(
                beneficiary = bonifico.taxData.beneficiary,
                administrator = bonifico.taxData.administrator,
                ordinanti = bonifico
                    .taxData
                    .ordinanti
            ),
            onBehalfOf = bonifico.onBehalfOf
        )
    }

    // Four rows always appear, with a missing payee tax code or institute shown as an empty value.
    fun getBeneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val list = arrayListOf(
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.ibanbeneficiario.label"),
                bonifico.beneficiaryIban.formatIban()
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.intestatariobeneficiario.label"),
                bonifico.beneficiaryName
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.codfisbeneficiario.label"),
                bonifico.taxData.beneficiary ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.istitutobeneficiario.label"),
                bonifico.dettaglio.istitutoBeneficiario ?: ""
            )
        )
        // The administrator row is added only when that field is non-null. An empty string still
        // produces a row.
        if (bonifico.taxData.administrator != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.codfisamministratore.label"),
                    bonifico.taxData.administrator ?: ""
                )
            )
        }
        return list
    }

    // Rows are built in display order: debit IBAN, holder, one row per ordering party, then each
    // on-behalf-of field that is set.
    fun getOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val list = ArrayList<CDSMultipleDetailActions.DetailItem>()
        list.add(
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.ibanordinante.label"),
                bonifico.debitIban.formatIban()
            )
        )
        list.add(
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.intestatarioordinante.label"),
                bonifico.debitHolderName ?: ""
            )
        )
        // Every ordering party gets the same label, in list order. A null entry shows as an empty
        // value.
        for (ordinante in bonifico.taxData.ordinanti) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.codfisordinante.label"),
                    ordinante ?: ""
                )
            )
        }
        // Each on-behalf-of field is added only when it is non-null, so an absent onBehalfOf adds
        // none of these six rows.
        if (bonifico.onBehalfOf?.intestazione != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.intestatario.label"),
                    bonifico.onBehalfOf?.intestazione ?: ""
                )
            )
        }
        if (bonifico.onBehalfOf?.indirizzo != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.indirizzo.label"),
                    bonifico.onBehalfOf?.indirizzo ?: ""
                )
            )
        }
        if (bonifico.onBehalfOf?.comune != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.comune.label"),
                    bonifico.onBehalfOf?.comune ?: ""
                )
            )
        }
        if (bonifico.onBehalfOf?.cap != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.cap.label"),
                    bonifico.onBehalfOf?.cap ?: ""
                )
            )
        }
        if (bonifico.onBehalfOf?.provincia != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.provincia.label"),
                    bonifico.onBehalfOf?.provincia ?: ""
                )
            )
        }
        if (bonifico.onBehalfOf?.paese != null) {
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate("bonificoagevolazionefiscale.info.bonificoeseguitopercontodi.paese.label"),
                    bonifico.onBehalfOf?.paese ?: ""
                )
            )
        }
        return list
    }

    // Always returns nine rows. Missing amounts and dates show as empty strings, except the credit
    // date, which shows " - ".
    fun getBonificoDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.importo.label"),
                formatAmount(bonifico.amount, currentLocale())
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.commissioni.label"),
                bonifico.dettaglio.commissioni?.let { formatAmount(it, currentLocale()) } ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.importototale.label"),
                bonifico.dettaglio.importoTotale?.let { formatAmount(it, currentLocale()) } ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.causale.label"),
                bonifico.reason
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.tipobonifico.label"),
                getMotivazioneOrdine(bonifico.paymentReason)
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.dataorainserimento.label"),
                bonifico.dettaglio.dataOraInserimento?.let { formatDateTime(it) } ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.dataaddebito.label"),
                bonifico.dettaglio.dataValrenex?.let { formatDate(it) } ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.dataaccredito.label"),
                bonifico.dettaglio.dataAccredito?.let { formatDate(it) } ?: " - "
            ),
            CDSMultipleDetailActions.DetailItem(
                translate("bonificoagevolazionefiscale.info.cro.label"),
                bonifico.dettaglio.cro ?: ""
            )
        )
    }

    // Returns 0 when no options are loaded yet. When the current reason is not among the options,
    // indexOf returns -1.
    fun indexOfMotivazione(): Int {
        val motivazioneOptions = motivazioneOptionsEvent.getValue() ?: return 0
        return motivazioneOptions.indexOf(
            java.util.Map.entry(bonifico.paymentReason, getMotivazioneOrdine(bonifico.paymentReason).toString())
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Clears the cached transfer repository data when the ViewModel is discarded.
        clearRepositoryCacheUseCase(CDRepoFunctionType.BONIFICO)
    }

    /**
     * The bank's transfer parameters: the debit accounts (as the form's cards) and the payment reasons, of
     * which the first enabled fiscal one is chosen.
     */
    fun loadParametri() {
        viewModelScope.launch {
            try {
                showLoading()
                // showLoading runs before the request, and hideLoading runs only when every step
                // has succeeded.
                val params = bonificoAgFiscaleParametriUseCase.execute()
                // Published before selectMotivazione, which reads the same parameters.
                responseEvent.value = params
                selectMotivazione(params, emptyList())
                // The first flag is the negation of isAmountVisible, so balances are hidden
                // exactly when amounts are not visible.
                accountsEvent.value = params.accounts.toAccountCards(
                    !isAmountVisible(), false, cardColorHandler,
                    translate("bonificoagevolazionefiscale.form.saldodisponibile.label"),
                    translate("bonificoagevolazionefiscale.form.importonascosto.label")
                )
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The bank checks the transfer, the payee's and the ordering parties' tax codes, prices it and keeps it
     * pending under its id; the form goes on to the summary (detailsEvent). A refusal shows the bank's message.
     */
    fun controllo() {
        viewModelScope.launch {
            try {
                showLoading()
                // The checked transfer returned by the server replaces the form's, so its id and
                // detail come from the response.
                bonifico = bonificoAgFiscaleControlloUseCase.execute(bonifico.toCDBonifico()).toUIBonifico()
                hideLoading()
                // The summary event fires only after the new transfer is stored.
                detailsEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The summary's confirmation: the bank says how the checked transfer is authorised, and the PIN pad opens. */
    fun autorizza() {
        // Set before the request is launched. If the request fails, functionType stays set.
        functionType = CDAutenticazioniFunctionType.BONIFICOFISCALE
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICOFISCALE, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation of a transfer dated later (kept by the bank until its date), confirmed on the PIN pad. */
    fun revocaBonifico() {
        functionType = CDAutenticazioniFunctionType.BONIFICOFISCALE_ANNULLO
        // The revocation the PIN pad sends with the credential.
        dispositivaDataCache.setData(CDAutenticazioniFunctionType.BONIFICOFISCALE_ANNULLO, DisposizioneAutenticata(
            revocaBonifico = AnnullaRequest(CDAutenticazioniFunctionType.BONIFICOFISCALE_ANNULLO.value, idBonifico = bonifico.id)
        ))
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICOFISCALE_ANNULLO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The sent transfer's receipt (a PDF the result shares). */
    fun stampaDettaglio() {
        viewModelScope.launch {
            try {
                // A transfer without an id asks for id -1.
                pdfBytesEvent.value = stampaTipizzataBonificoAgFiscaleDettaglioUseCase.execute(bonifico.id ?: -1)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
