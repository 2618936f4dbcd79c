/*
 * Holds the state of the activation flow for all screens that share it: the user's verification
 * state, the outcome of the authorised operation, the generated code and the user's profile.
 * loadData hands the loading to LoadDataCoroutine, and the profile reaches the view model through
 * the static setUserProfile. createAuthMode needs lastCDAutenticazioniFunctionType to be set
 * first. The authorisation outcome comes in through handleDispositiveResult, which fills the code
 * and state that the result screen later reads together with dateFormatter.
 */
package it.torralin.hb3.evmera.ui.renmetor.activation

import app.renmetor.activation.GenerateActivationCodeCoroutine
import app.renmetor.activation.LoadDataCoroutine
import app.renmetor.activation.UserProfileProperty
import app.cards.support.mapLive
import app.cards.support.resetLoading
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import androidx.lifecycle.LiveData
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDVerificaStatoUtente
import it.torralin.hb3.domain.models.jiffy.VirtualCode
import app.profilo.model.CDProfilo
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import it.torralin.hb3.domain.usecases.jiffy.AccountRepository
import it.torralin.hb3.domain.usecases.jiffy.BankingConfigRepository
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import java.time.format.DateTimeFormatter

class RenmeTorActivationViewModel constructor(
    val dispositivaUseCase: ActivationUseCase,
    var verificaStatoUtenteUseCase: AccountRepository,
    val controlloGeneraCodiceAttivazioneUseCase: BankingConfigRepository,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    val profiliUseCase: ProfileUseCase
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler, getCurrentLanguageUseCase
) {
    /**
     * Only its disposition code is used here, by createAuthMode, which falls back to an empty code
     * while this is null.
     */
    var virtualDisposition: CDDisposizioneVirtuale? = null

    var userVerification by ObservableProperty<CDVerificaStatoUtente?>()
    var dispositiveState by ObservableProperty<UIDispositiveState?>()
    /**
     * This is a plain field rather than an observable one, so readers pick it up when they next
     * look, for example on the result screen.
     */
    var dispositiveResult: VirtualCode? = null
    var userProfile by ObservableProperty<CDProfilo?>()

    /**
     * The live value follows the profile, mapping it to its personal data, and is null whenever
     * the profile or any link in that chain is null.
     */
    val personalData by mapLive(UserProfileProperty(this)) { it?.datiUtente?.datiPersonali }

    /** The screen's states (loading, errors), which the result screen observes. */
    fun getResultData(): LiveData<UiState> = uiState

    /** Loads the user's state in the service and the profile shown. */
    suspend fun loadData() = LoadDataCoroutine(this)()

    /**
     * Must be assigned before createAuthMode is called, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastCDAutenticazioniFunctionType: CDAutenticazioniFunctionType

    /**
     * The pattern has no seconds field, so an expiry string that carries seconds fails to parse
     * here.
     */
    var dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmX")

    fun createAuthMode(authType: AuthType): AuthMode = AuthMode.DispositiveAuth(
        lastCDAutenticazioniFunctionType,
        virtualDisposition?.id?.codiceDisposizione.orEmpty(),
        authType
    )

    fun handleDispositiveResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Loading is reset before any check, so it is cleared even for a null result or a
        // disposition type that throws.
        resetLoading(this)

        if (result == null) return

        // A VirtualCode is the code generated; a result with no disposition (a refusal such as a
        // wrong PIN, or an error turned into KO by the screen) reaches the state as it is. Any
        // other disposition type throws after loading has been reset.
        when (val dispositivo = result.disposizione) {
            is VirtualCode -> {
                // The code is stored before the state is set, so anything reacting to the new
                // state already finds the code in place.
                dispositiveResult = dispositivo
                dispositiveState = UIDispositiveState(result.stato, result.codiceErrore)
            }

            // Here dispositiveResult is not cleared, so a code from an earlier VirtualCode result
            // is kept.
            null -> dispositiveState = UIDispositiveState(result.stato, result.codiceErrore)
            else -> throw IllegalStateException()
        }
    }

    companion object {
        /** The profile's setter as its property reference (UserProfileProperty) calls it. */
        @JvmStatic
        fun setUserProfile(viewModel: RenmeTorActivationViewModel, profile: CDProfilo?) {
            viewModel.userProfile = profile
        }
    }
}
