/*
 * Holds the editable state of a CDRipetitivo disposition in uiBonificoState (a UIBelveRa) and
 * turns it into labelled detail rows, local drafts and authorisation requests. Setters replace
 * uiBonificoState with data-class copies, while the draft methods load, save or delete the
 * BONIFICO_RIPETITVO draft in coroutines and report failures through showError. The caller sets
 * functionType before asking buildAuthMode for an AuthMode and before passing the outcome to
 * onAuthorizationResult. That method rebuilds the state from the returned disposition, emits
 * one-shot events and clears functionType. The BELVERA repository cache is cleared when the
 * ViewModel is destroyed.
 */
package it.torralin.hb3.evmera.ui.belvera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.transfer.params.AccountCardData
import app.dto.contatti.ContattoReqRes2
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.contatti.usecase.GetContattoUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.banking.core.domain.usecases.ripetitivo.IxveBexControlloUseCase
import app.banking.core.domain.usecases.ripetitivo.DettaglioUseCase
import app.banking.core.domain.usecases.ripetitivo.ParametriUseCase
import app.banking.core.domain.usecases.ripetitivo.StampaTipizzataBelveRaUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.banking.core.ui.common.formatCurrency
import app.banking.core.ui.features.ripetitivo.reloadAfterAuth
import app.banking.core.ui.features.ripetitivo.saveAutosaveBeneficiario
import app.ui.list.rubrica.RubricaItem
import app.data.repositories.formatDate
import app.core.lib.utils.extensions.formatDateTime
import ca.cards.support.formatIban
import common.cards.support.toCDRipetitivo
import common.cards.support.toUiRecurringTransfer
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Most use cases are public vals so that the extension functions reloadAfterAuth and
 * saveAutosaveBeneficiario, which receive this ViewModel, can reach them. The language,
 * translation, loading, error and visibility handlers only go to BaseAmountsViewModel.
 */
class RipetitivoViewModel(
    val belveRaParametriUseCase: ParametriUseCase,
    val ixveBexControlloUseCase: IxveBexControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataBelveRaUseCase: StampaTipizzataBelveRaUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val belveRaDettaglioUseCase: DettaglioUseCase,
    val cardColorHandler: CardColorHandler,
    val ibanValidationUseCase: IbanValidationUseCase,
    val getContattoByIdUseCase: GetContattoByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val getContattoUseCase: GetContattoUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    val dispositivaDataCache: app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase,



    ) : BaseAmountsViewModel(
    translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler,getCurrentLanguageUseCase
) {

    //Navigation
    var navType: BelveRaNavType? = null

    //Operation
    var functionType : CDAutenticazioniFunctionType? = null

    //Repository
    var repository: AccountCardData? = null

    //Progress
    var isLoading: Boolean = false

    // LoadingScreen
    val loadingScreenState = SingleLiveEvent<Boolean>()

    //UI state local
    var bozzaLocale: UIBelveRa? = null

    //UI state
    var uiBonificoState : UIBelveRa = UIBelveRa()

    /**
     * Each MutableLiveData or SingleLiveEvent is written here and exposed read-only through its
     * paired ...Live property.
     */
    val accounts = MutableLiveData<List<Account>>()
    val accountsLive: LiveData<List<Account>> = accounts

    /**
     * Holds key/label pairs that translateTipiDisposizione posts, where the label is the
     * translated text for the key.
     */
    val tipiDisposizioneLabels = MutableLiveData<List<Map.Entry<String, String>>>()
    val tipiDisposizioneLabelsLive: LiveData<List<Map.Entry<String, String>>> =
        tipiDisposizioneLabels

    /**
     * Filled by translateFrequenze in the same key/translated-label form.
     */
    val frequenzeLabels = MutableLiveData<List<Map.Entry<String, String>>>()
    val frequenzeLabelsLive: LiveData<List<Map.Entry<String, String>>> = frequenzeLabels

    val bozzaSaved = SingleLiveEvent<Unit>()
    val bozzaSavedLive: LiveData<Unit> = bozzaSaved

    val navigateBack = SingleLiveEvent<Unit>()
    val navigateBackLive: LiveData<Unit> = navigateBack

    /**
     * Set only when an UPDATE result arrives. It is true when the autosave status equals oK and
     * false otherwise, including when the status is null.
     */
    val isBeneficiarioOk = MutableLiveData<Boolean>()
    val isBeneficiarioOkLive: LiveData<Boolean> = isBeneficiarioOk

    val isBeneficiarioCheck = MutableLiveData<Boolean>()
    val isBeneficiarioCheckLive: LiveData<Boolean> = isBeneficiarioCheck

    /**
     * Keeps the CHECK autosave status from an UPDATE result so that saveAutosaveBeneficiario can
     * read it from this ViewModel.
     */
    var beneficiarioAutosave: CDAutosaveBeneficiario? = null

    val pdfBytes = SingleLiveEvent<ByteArray>()
    val pdfBytesLive: LiveData<ByteArray> = pdfBytes

    val printResult = SingleLiveEvent<ContattoReqRes2>()
    val printResultLive: LiveData<ContattoReqRes2> = printResult

    /**
     * Fired after fetchBozzaLocale has stored a draft in bozzaLocale, so observers can read
     * bozzaLocale at that point.
     */
    val bozzaLoaded = SingleLiveEvent<Unit>()
    val bozzaLoadedLive: LiveData<Unit> = bozzaLoaded

    val bozzaDeleted = SingleLiveEvent<Unit>()
    val bozzaDeletedLive: LiveData<Unit> = bozzaDeleted

    val accountCards = MutableLiveData<List<RubricaItem>>()
    val accountCardsLive: LiveData<List<RubricaItem>> = accountCards


    /**
     * A null functionType yields null with no error. UPDATE maps to DispositiveAuth, and SOSPENDI,
     * RIATTIVA and REVOCA map to DispositiveRevokeAuth, each carrying bonificoId as a string. Any
     * other type throws inside the try block.
     */
    fun buildAuthMode(authType: AuthType): AuthMode? =  try {
            functionType?.let {
                when (it) {
                    CDAutenticazioniFunctionType.UPDATE -> AuthMode.DispositiveAuth(it, uiBonificoState.bonificoId.toString(), authType)
                    CDAutenticazioniFunctionType.SOSPENDI, CDAutenticazioniFunctionType.RIATTIVA, CDAutenticazioniFunctionType.REVOCA -> AuthMode.DispositiveRevokeAuth(
                        it,
                        uiBonificoState.bonificoId.toString(),
                        authType = authType
                    )
                    else         -> throw IllegalArgumentException("Operation not handled")
                }
            }
        } catch (e: Exception) {
                // The unhandled-type exception, or any other failure, is shown to the user, and
                // the caller receives null instead of an AuthMode.
                showError(e)
            null
        }

    fun fetchBozzaLocale() {
        with(uiBonificoState) {
            // A complete form needs no local draft
            if (ordinante!=null && beneficiario!=null && destinatario!=null && disposizione.amountType != null && disposizione.periodType != null && !disposizione.installments.isNullOrEmpty() &&
                    insertionDate!=null && nextDebitDate!=null && orderReasonDescription!=null) return
            // Runs only when at least one required field is missing.
            viewModelScope.launch {
                try {
                    // Only the first successful load reads the draft store. Later calls keep the
                    // cached bozzaLocale and do not fire bozzaLoaded again.
                    if (bozzaLocale == null) {
                        val bozza = getLastDraftUseCase.execute(TipologiaDraftAutosave.BONIFICO_RIPETITVO)
                        // A result that is null or not a CDRipetitivo is ignored silently, which
                        // leaves bozzaLocale null so that a later call tries again.
                        if (bozza is CDRipetitivo) {
                            bozzaLocale = toUiRecurringTransfer(bozza)
                            bozzaLoaded.setValue(Unit)
                        }
                    }
                } catch (e: Exception) {
                    showError(e)
                }
            }
        }
    }

    /**
     * Runs without waiting for completion. onAuthorizationResult calls it after an UPDATE that
     * succeeds.
     */
    fun deleteBozzaLocale() {
        viewModelScope.launch {
            try {
                deleteDraftsUseCase.execute(TipologiaDraftAutosave.BONIFICO_RIPETITVO)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Saves a snapshot of uiBonificoState as it is at call time, converted to a CDRipetitivo.
     * Failures go to showError.
     */
    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                saveDraftUseCase.execute(toCDRipetitivo(uiBonificoState))
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Returns three rows: IBAN, holder name and bank. A missing IBAN is formatted from an empty
     * string, a missing holder gives an empty value and a missing bank shows "-".
     */
    fun buildBeneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("belvera.info.ibanbeneficiario.label"),
            (uiBonificoState.beneficiario?.iban ?: "").formatIban()
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("belvera.info.intestatariobeneficiario.label"),
            uiBonificoState.beneficiario?.holderName ?: ""
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("belvera.info.istitutobeneficiario.label"),
            uiBonificoState.destinatario?.bankName ?: "-"
        )
    )

    /**
     * Returns the same IBAN and holder rows as for the beneficiary, but for the ordering account,
     * and without a bank row.
     */
    fun buildOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("belvera.info.ibanordinante.label"),
            (uiBonificoState.ordinante?.iban ?: "").formatIban()
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("belvera.info.intestatarioordinante.label"),
            uiBonificoState.ordinante?.holderName ?: ""
        )
    )

    fun buildDisposizioneDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val disposizione = uiBonificoState.disposizione
        // The total exists only when both amounts are present. For example, 100 plus a commission
        // of 1.50 gives 101.50; if either amount is null, the total row is empty.
        val importoTotale = disposizione.run {
            baseAmount?.takeIf { orderCommission != null }?.plus(orderCommission!!)
        }
        // For ricorrente the row shows the translated label of the type itself. For singola it
        // shows the end date, and for continuativa it shows the number of installments followed by
        // the installment label, such as "12 " plus the label. A null type gives an empty string.
        val scadenza = when (disposizione.dispositionType) {
                    CDDisposizione.TipoDisposizione.ricorrente ->
                            disposizione.dispositionType?.value?.let {translateTipoDisposizione(it)} ?: ""
                    CDDisposizione.TipoDisposizione.singola    -> disposizione.endDate?.formatDate() ?: ""
                    CDDisposizione.TipoDisposizione.continuativa     ->"${disposizione.totalInstallments} ${translate("belvera.info.raten.label")}"
                    else -> ""
        }
        // The rows come in a fixed order: amount, commission, total, description, first credit
        // date, frequency, due date, insertion time and code. The insertion at index 4 below
        // depends on this order.
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.importo.label"),
                disposizione.baseAmount?.formatCurrency(currencyLocale()) ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.commissioni.label"),
                disposizione.orderCommission?.formatCurrency(currencyLocale()) ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.importototale.label"),
                importoTotale?.formatCurrency(currencyLocale()) ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.descrizione.label"),
                disposizione.orderReason ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.dataprimoaccredito.label"),
                disposizione.firstInstallmentDate?.formatDate() ?: " - "
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.frequenza.label"),
                disposizione.period?.value?.let{translateFrequenza(it)} ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.scadenza.label"),
                scadenza
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.dataorainserimento.label"),
                uiBonificoState.insertionDate?.formatDateTime() ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("belvera.info.cro.label"),
                disposizione.dispositionCode.toString()
            )
        ).apply {
            // When a previous debit date exists, its row goes at index 4, between the description
            // and the first credit date, and every later row moves down one place.
            uiBonificoState.previousDebitDate?.let {
                add(
                    4,
                    CDSMultipleDetailActions.DetailAction(
                        translate("belvera.info.dataultimopagamento.label"),
                        it.formatDate()
                    )
                )
            }
        }
    }

    /**
     * If the response holds a CDRipetitivo, the state is rebuilt from it; otherwise the current
     * state is kept. In both cases dispositiveState is replaced with the response's status and
     * error code.
     */
    fun handleRevokeAuthResult(resp: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        with(resp?.disposizione as? CDRipetitivo) {
            uiBonificoState =
                (this?.let { toUiRecurringTransfer(it) } ?: uiBonificoState)
                    .copy(
                        dispositiveState = UIDispositiveState(
                            stato = resp?.stato,
                            codiceErrore = resp?.codiceErrore
                        )
                    )
            // Only the MOD_RIATTIVA and MOD_SOSPENDI navigation types trigger a reload.
            if (navType == BelveRaNavType.MOD_RIATTIVA || navType == BelveRaNavType.MOD_SOSPENDI) {
                viewModelScope.launch {
                    reloadAfterAuth(this@RipetitivoViewModel)
                }
            }
            // Fires right after the reload is launched, without waiting for the reload to finish.
            navigateBack.setValue(Unit)
        }
    }

    /**
     * Nothing happens when functionType is null. When a type is set, the result is handled for
     * that type, and functionType is then cleared so that a repeated result is ignored.
     */
    fun onAuthorizationResult(auth: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        functionType?.let {
            when (it) {
                // UPDATE needs a CDRipetitivo in the response. Without one an
                // IllegalStateException is shown as an error.
                CDAutenticazioniFunctionType.UPDATE -> (auth?.disposizione as? CDRipetitivo)
                    ?.let { disposizione ->
                        uiBonificoState = (toUiRecurringTransfer(disposizione)).copy(
                            dispositiveState = UIDispositiveState(stato = auth?.stato, codiceErrore = auth?.codiceErrore)
                        )
                        // The local draft is removed only when the status is oK; any other status
                        // keeps it for a later retry.
                        if (auth?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                            deleteBozzaLocale()
                        }
                        // Compares the nested enum values, so a missing autosave status posts
                        // false.
                        isBeneficiarioOk.setValue(auth?.autosaveBeneficiario?.value?.value == CDAutosaveBeneficiario.oK.value)
                        // For CHECK, the status is stored before the coroutine starts because
                        // saveAutosaveBeneficiario reads beneficiarioAutosave from this ViewModel.
                        if (auth?.autosaveBeneficiario?.value?.value == CDAutosaveBeneficiario.cHECK.value) {
                            beneficiarioAutosave = auth?.autosaveBeneficiario
                            viewModelScope.launch {
                                saveAutosaveBeneficiario(this@RipetitivoViewModel)
                            }
                        }
                        navigateBack.setValue(Unit)
                    } ?: showError(IllegalStateException())
                // Suspension and reactivation share handleRevokeAuthResult, which may also reload
                // the data depending on navType.
                CDAutenticazioniFunctionType.SOSPENDI, CDAutenticazioniFunctionType.RIATTIVA -> handleRevokeAuthResult(auth)
                // Works like handleRevokeAuthResult but sets isRevoca to true and never reloads.
                // Without a CDRipetitivo in the response, the current state is kept.
                CDAutenticazioniFunctionType.REVOCA -> {
                    val disposizione = auth?.disposizione as? CDRipetitivo
                    uiBonificoState = (disposizione?.let { toUiRecurringTransfer(it) } ?: uiBonificoState).copy(
                        dispositiveState = UIDispositiveState(stato = auth?.stato, codiceErrore = auth?.codiceErrore, isRevoca = true)
                    )
                    navigateBack.setValue(Unit)
                }
                else         -> throw IllegalArgumentException("Operation not handled")
            }
            // Not reached when the else branch throws, since the exception leaves this method
            // before the reset.
            functionType = null
        }
    }

    /**
     * Returns the isRevoca flag, which the REVOCA branch of onAuthorizationResult sets to true.
     */
    fun isBeneficiarioEnabled() = uiBonificoState.dispositiveState.isRevoca

    /** The PIN pad's authorisation of the revocation, suspension or reactivation (the revocation screen's handler). */
    fun getAuthMode(authType: AuthType): AuthMode? = buildAuthMode(authType)

    /**
     * Replaces the id and IBAN but keeps any holder name already set. When no orderer exists yet,
     * the name comes from a default UIOrdinante.
     */
    fun setOrdinanteIban(iban: String?, id: Long?) {
        uiBonificoState = uiBonificoState.copy(
            ordinante = UIBelveRa.UIOrdinante(
                id,
                iban,
                (uiBonificoState.ordinante ?: UIBelveRa.UIOrdinante()).holderName
            )
        )
    }

    /**
     * Splits the date in the device's default time zone. Calendar months start at 0, so a date of
     * 5 March stores selectedDay 5, selectedMonth 3 and the current year, and firstInstallmentDate
     * keeps the same instant.
     */
    fun setDataInizio(data: Date) {
        Calendar.getInstance().run {
            time = data
            uiBonificoState = uiBonificoState.copy(
                disposizione = uiBonificoState.disposizione.copy(
                    selectedDay = get(Calendar.DAY_OF_MONTH),
                    selectedMonth = get(Calendar.MONTH) + 1,
                    selectedYear = get(Calendar.YEAR),
                    firstInstallmentDate = time
                )
            )
        }
    }

    /**
     * Passing null clears the end date.
     */
    fun setDataScadenza(data: Date?) {
        uiBonificoState = uiBonificoState.copy(
            disposizione = uiBonificoState.disposizione.copy(endDate = data)
        )
    }

    /**
     * Only the keys of the entries are used, and each label is rebuilt from its key. A null list
     * posts an empty list.
     */
    fun translateTipiDisposizione(
        tipiDisposizione: List<Map.Entry<String, String?>>?
    ) =
        tipiDisposizioneLabels.setValue(
            mutableListOf<Map.Entry<String, String>>().apply {
                tipiDisposizione?.forEach { tipoDisposizione ->
                    add(java.util.Map.entry(tipoDisposizione.key, translateTipoDisposizione(tipoDisposizione.key).toString()))
                }
            }
        )

    /**
     * Replaces only the period and leaves the other fields of the disposition unchanged.
     */
    fun setFrequenza(frequenza: CDDisposizione.Periodo) {
        uiBonificoState = uiBonificoState.copy(
            disposizione = uiBonificoState.disposizione.copy(period = frequenza)
        )
    }

    /**
     * Uses the same scheme as translateTipiDisposizione: the entry values are ignored, each label
     * comes from translateFrequenza of the key, and a null input posts an empty list.
     */
    fun translateFrequenze(tipiFrequenza: List<Map.Entry<String, String?>>?) =
        frequenzeLabels.setValue(
            mutableListOf<Map.Entry<String, String>>().apply {
                tipiFrequenza?.forEach { frequenza ->
                    add(java.util.Map.entry(frequenza.key, translateFrequenza(frequenza.key).toString()))
                }
            }
        )

    /**
     * Changing the type does not clear the end date or the installment data set for another type.
     */
    fun setTipoDisposizione(tipoDisposizione: CDDisposizione.TipoDisposizione) {
        uiBonificoState = uiBonificoState.copy(
            disposizione = uiBonificoState.disposizione.copy(dispositionType = tipoDisposizione)
        )
    }

    /**
     * The three known type values map to fixed translation keys. Any other value is appended to
     * the bonificiperiodici.tipiDisposizione prefix to form the key.
     */
    fun translateTipoDisposizione(tipoDisposizione: String): CharSequence {
        return translate(when(tipoDisposizione) {
            CDDisposizione.TipoDisposizione.ricorrente.value ->
                "bonificiperiodici.tipiDisposizione.finoArevoca"
            CDDisposizione.TipoDisposizione.singola.value     ->
                "bonificiperiodici.tipiDisposizione.dataScadenza"
            CDDisposizione.TipoDisposizione.continuativa.value ->
                "bonificiperiodici.tipiDisposizione.numeroRate"
            else                         -> "bonificiperiodici.tipiDisposizione.$tipoDisposizione"
        }
        )
    }

    /**
     * The key is the fixed prefix followed by the raw frequency code. For example, code X looks up
     * dispositiva.bonifico.bonifico_ripetitivo.lbl.frequenza.X.
     */
    fun translateFrequenza(frequenza: String): CharSequence {
        return translate("dispositiva.bonifico.bonifico_ripetitivo.lbl.frequenza.$frequenza")
    }


    /**
     * Runs when the ViewModel is destroyed, after the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        // Clears the BELVERA repository cache so that a later screen does not reuse this screen's
        // data.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.BELVERA)
    }




}
