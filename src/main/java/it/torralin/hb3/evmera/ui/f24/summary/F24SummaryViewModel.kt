package it.torralin.hb3.evmera.ui.f24.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData

import f24.model.CampiF24Deleghe
import f24.model.CampiF24Sp
import f24.model.Contribuente2
import f24.model.*
import f24.model.builders.*

import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

import app.mapping.extensions.asCDModelloF24

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.f24.UIModelloF24
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

import kotlinx.coroutines.launch
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.RequestSP
import it.torralin.hb3.achilleapi.models.RevocaRequestSP
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Calendar

import app.ui.BaseViewModel
import app.core.base.domain.usecases.f24.AddBozzaUseCase
import app.core.base.domain.usecases.f24.ControlloF24UseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.usecase.language.TranslateUseCase

class F24SummaryViewModel(
    addBozzaUseCase: AddBozzaUseCase,
    private val controlloF24UseCase: ControlloF24UseCase,
    private val dispositivaUseCase: ActivationUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler
) {

    var pendingFunction: CDAutenticazioniFunctionType? = null
    var f24ModelloPending: F24Model? = null

    val mutableIdLiveData = MutableLiveData<Long>()

    /** -1 when the summary cannot go back to the form (a new F24 or a revocation from its result). */
    val operationId = MutableLiveData<Long>()

    /** The authorisation's outcome is in: the result screen opens ([alerts]). */
    val showDialog = SingleLiveEvent<Unit>()
    val alerts: LiveData<Unit> get() = showDialog

    /** The function the credential is asked for (F24SEMPLIFICATO, or F24SP_ANNULLO to revoke). */
    var functionType: CDAutenticazioniFunctionType? = null

    /** The F24 as the bank checked it, to keep as a draft or One-Click. */
    var modelloF24ToSave: F24Model? = null

    /** The id the credential is asked on. */
    @JvmField val authPayload = MutableLiveData<Long>()

    /** The checked F24's id: the credential is asked for it, once (not again by a summary shown later). */
    val completion: LiveData<Long> by lazy { SingleLiveEvent<Long>().also { event -> modelloId.observeForever { event.value = it } } }

    fun authorizationState(): LiveData<app.ui.fragment.util.UiState> = uiState

    /** Confirm on the summary ([events]). */
    fun confirm() = mutableEvents.setValue(Unit)

    /** The F24 the bank checked (the result's calendar event reads its date and final balance). */
    val bozza: F24Model? get() = f24ModelloPending

    /**
     * The bank checks [modello]: a new F24 (simplified) to pay. A paid one that may be revoked is revoked instead:
     * its revocation (by its insertion's year and number) is kept for the PIN pad, which sends it with the credential.
     */
    @Suppress("UNUSED_PARAMETER")
    fun submit(modello: UIModelloF24, isPrinting: Boolean) {
        val id = modello.modelId
        if (modello.dispositionState == CDStatoDisposizione.INVIATO && modello.isRevocable() == true && id != null) {
            pendingFunction = CDAutenticazioniFunctionType.F24SP_ANNULLO
            functionType = pendingFunction
            val year = Calendar.getInstance().apply { time = modello.insertionDate }.get(Calendar.YEAR)
            dispositivaDataCache.setData(pendingFunction!!, DisposizioneAutenticata(revocaF24SP = RevocaRequestSP(
                funzione = pendingFunction!!.value, codiceRapporto = modello.accountCode,
                revocaRequestSP = RequestSP(year, id.toInt(), modello.typology, modello.accountCode))))
            modelloPresent.value = id
            return
        }
        pendingFunction = CDAutenticazioniFunctionType.F24SEMPLIFICATO
        functionType = pendingFunction
        controlloF24(modello, false)
    }

    /** Asks how the checked F24 [id] is authorised: the screen opens the credential's dialog. */
    fun authorize(id: Long) {
        authPayload.value = id
        modelloF24ToSave = f24ModelloPending
        viewModelScope.launch {
            try {
                showLoading()
                dispositivaUseCase.activate(pendingFunction ?: CDAutenticazioniFunctionType.F24SEMPLIFICATO, id.toString())
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The credential's dialog could not run. */
    fun onAuthError(e: Exception) {
        hideLoading()
        handleError(e)
    }

    private val mutableEvents = SingleLiveEvent<Unit>()
    val events: LiveData<Unit> = mutableEvents

    private val modelloPresent = MutableLiveData<Long>()
    val modelloId: LiveData<Long> = modelloPresent

    private val mutableConfirmationLiveData = SingleLiveEvent<Unit>()
    val confirmationLiveData: LiveData<Unit> = mutableConfirmationLiveData

    fun controlloF24(uiModelloF24: UIModelloF24, isF24Deleghe: Boolean) {
        val modello = uiModelloF24.asCDModelloF24()
        viewModelScope.launch {
            val bozza = try {
                showLoading()
                with(modello) {
                    // Exactly one of campiF24Deleghe or campiF24SP is set, chosen by isF24Deleghe.
                    // The tutor identifier is cut to its first two characters, and null stays
                    // null.
                    copy(
                        dataInserimento = dataInserimento,
                        dataEstrazione = dataEstrazione,
                        dataPagamento = dataPagamento,
                        contribuente = Contribuente2(
                            codiceFiscale = contribuente.codiceFiscale,
                            datiAnagrafici = contribuente.datiAnagrafici,
                            domicilio = contribuente.domicilio,
                            annoImpostaSolare = contribuente.annoImpostaSolare,
                            codiceFiscaleTutore = contribuente.codiceFiscaleTutore,
                            codiceIdentificativoCFTutore = contribuente.codiceIdentificativoCFTutore?.take(
                                2
                            )
                        ),
                        campiF24Deleghe = if (isF24Deleghe) {
                            CampiF24Deleghe(
                                carboraDelega = "B0",
                                identificativoOperazioni = 0,
                                chiediSeProntoPerInvio = "U",
                            )
                        } else {
                            null
                        },
                        campiF24SP = if (isF24Deleghe) {
                            null
                        } else {
                            // Missing SP fields are replaced by an empty CampiF24Sp, so the
                            // non-delega request always carries one.
                            campiF24SP ?: CampiF24Sp("")
                        }
                    )
                }.let {
                    controlloF24UseCase.submit(it)
                }
            } catch (e: Exception) {
                // A failed check is reported and gives a null bozza, so no pending model or id is
                // stored.
                handleError(e)
                null
            } finally {
                // Runs on success, failure and cancellation, so the loading state is always
                // cleared.
                hideLoading()
            }
            if (bozza != null) {
                // Keeps the payment date from the submitted model, not the one in the response.
                f24ModelloPending = with(bozza) {
                    copy(
                        dataPagamento = modello.dataPagamento
                    )
                }
                // Only a non-null id is published through modelloId.
                bozza.id?.let {
                    modelloPresent.setValue(it)
                }
            }
        }
    }

    fun buildAuthMode(authType: AuthType, idModelloF24: Long?): AuthMode? {
        return try {
            // With no pending function there is nothing to authorise, so this returns null without
            // reporting an error.
            val function = pendingFunction ?: return null
            // dispatch on the position of the function in CDAutenticazioniFunctionType
            when (function.ordinal) {
                // These cases depend on the declaration order of CDAutenticazioniFunctionType, so
                // reordering its entries changes which mode is built. Any other ordinal throws, is
                // passed to handleError and yields null.
                42 -> {
                    AuthMode.DispositiveAuth(
                        function,
                        idModelloF24.toString(),
                        authType = authType,
                    )
                }

                // Ordinal 44 builds the revoke variant with the same target id and auth type.
                44 -> {
                    AuthMode.DispositiveRevokeAuth(
                        function,
                        idModelloF24.toString(),
                        authType = authType,
                    )
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (ex: Exception) {
            handleError(ex)
            null
        }
    }
}
