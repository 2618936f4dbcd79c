/*
 * Runs the secure-call authentication step as a view model. A caller sets mode, then
 * startAlbeLiaRequest launches a polling coroutine, and its handleMode picks the polling use case
 * that matches the mode and collects its results. Login results are matched by code string.
 * Dispositive, revoke, password-change and block-user results go through private FlowCollector
 * classes that read the outcome's ordinal. Each emission dismisses the loading state; a completed
 * outcome runs onAlbeLiaComplete, which cancels polling and posts the completion and finish
 * events, while other outcomes post a DialogResult that the UI observes through read-only
 * LiveData.
 */
package it.torralin.hb3.evmera.ui.auth.albelia

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.client.core.domain.errors.PollingCancelledException
import app.client.core.domain.errors.ServiceError
import app.core.banking.domain.model.operations.OperationResult
import app.client.core.domain.usecase.auth.ChangePasswordPollingUseCase
import app.domain.auth.usecase.GetDispositiveAuthInformationsUseCase
import app.client.core.domain.usecase.auth.GetPollingDispositiveInfoUseCase
import app.client.core.domain.usecase.auth.GetSecureCallLoginInfoUseCase
import app.client.core.domain.usecase.auth.GetSecureCallLoginValidationFlowUseCase
import app.client.core.domain.usecase.dispositive.DispositivaAutorizzaPollingUseCase
import app.client.core.domain.usecase.dispositive.DispositivaRevocaPollingUseCase
import app.client.core.domain.usecase.dispositive.DispositivaRichiediAttivazioneUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.client.core.domain.usecase.securecall.GetScDtmfSeparatore1UseCase
import app.client.core.domain.usecase.securecall.GetScDtmfSeparatore2UseCase
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import app.client.core.domain.usecase.userblock.BloccaUtenzaPollingUseCase
import app.client.core.domain.usecase.userblock.GetUserBlockAuthInformationsUseCase
import app.shared.core.presentation.BaseLoginViewModel
import app.client.core.ui.screens.auth.DialogResult
import app.ui.fragment.util.AccountAmountVisibilityHandler
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.UiErrorHandler
import app.mobile.banking.presentation.common.UiFadingSnackbarHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.SessionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Snackbar calls on this view model are delegated to the injected uiFadingSnackbarHandler through
 * the class delegation clause; the remaining handlers and use cases are passed up to
 * BaseLoginViewModel.
 */
class AlbeLiaAuthViewModel(
    private val getAlbeLiaLoginValidationFlowUseCase: GetSecureCallLoginValidationFlowUseCase,
    private val getAlbeLiaLoginInfoUseCase: GetSecureCallLoginInfoUseCase,
    private val dispositivaUseCase: DispositivaRichiediAttivazioneUseCase,
    private val getDispositiveAuthInformationsUseCase: GetDispositiveAuthInformationsUseCase,
    private val getUserBlockAuthInformationsUseCase: GetUserBlockAuthInformationsUseCase,
    private val getPollingDispositiveInfoUseCase: GetPollingDispositiveInfoUseCase,
    private val dispositivaAutorizzaPollingUseCase: DispositivaAutorizzaPollingUseCase,
    private val dispositivaRevocaPollingUseCase: DispositivaRevocaPollingUseCase,
    private val changePasswordPollingUseCase: ChangePasswordPollingUseCase,
    private val bloccaUtenzaPollingUseCase: BloccaUtenzaPollingUseCase,
    private val saveUserCredentialUseCase: SaveUserCredentialUseCase,
    private val getScDtmfSeparatore1UseCase: GetScDtmfSeparatore1UseCase,
    private val getScDtmfSeparatore2UseCase: GetScDtmfSeparatore2UseCase,
    getCurrentLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    uiFadingSnackbarHandler: UiFadingSnackbarHandler,
    val sessionManager: SessionHandler
) : BaseLoginViewModel(
    getCurrentLandingHomepageUseCase,
    accountAmountVisibilityHandler,
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
),
    UiFadingSnackbarHandler by uiFadingSnackbarHandler {

    // Each pair below keeps the MutableLiveData private and exposes it as LiveData, so only this
    // class and its nested collectors can write the values.
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableDialogResult = MutableLiveData<DialogResult>()
    val dialogResult: LiveData<DialogResult> = mutableDialogResult

    private val mutableAlbeLiaEvent = MutableLiveData<Unit>()
    val albeLiaEvent: LiveData<Unit> = mutableAlbeLiaEvent

    private val mutableDismissEvent = MutableLiveData<Unit>()
    val dismissEvent: LiveData<Unit> = mutableDismissEvent

    private val mutableDirectCallEvent = MutableLiveData<Unit>()
    val directCallEvent: LiveData<Unit> = mutableDirectCallEvent

    private val mutableMessageEvent = MutableLiveData<OperationResult>()
    val messageEvent: LiveData<OperationResult> = mutableMessageEvent

    private val mutableFinishEvent = MutableLiveData<Unit>()
    val finishEvent: LiveData<Unit> = mutableFinishEvent

    // Assigned only in startAlbeLiaRequest, before the polling coroutine is launched; until then
    // any read throws.
    private lateinit var albeLiaPollingDispatcher: CoroutineDispatcher

    // Must be assigned from outside before startAlbeLiaRequest or currentMode is called.
    lateinit var mode: AuthMode

    private var pendingUsername: String? = null

    private var pendingPassword: String? = null

    // Holds the running polling coroutine so that a new request or cancelPolling can stop it;
    // cancelPolling sets it back to null.
    private var pollingJob: Job? = null

    // Records the direct argument of the last startAlbeLiaRequest call: onItalyNationClicked
    // stores false and onAbroadNationClicked stores true.
    var albeLiaFlag = false

    // Mode and albeLiaPollingDispatcher must both be set before this runs, or the lateinit
    // access throws; modes other than the ones handled here throw IllegalStateException.
    suspend fun handleMode() = when (val m = mode) {
        is AuthMode.Login, is AuthMode.PasswordLogin ->
            getAlbeLiaLoginValidationFlowUseCase.execute(albeLiaPollingDispatcher)
                .collect {
                    // Loading is dismissed on every emission, including codes that fall into the
                    // empty branch below, where polling simply goes on.
                    dismissLoading()
                    // Upper-casing with Locale.ROOT lets a code such as "ok" match "OK" no matter
                    // what the device locale is.
                    when (it.code.uppercase(Locale.ROOT)) {
                        "A_CREDENZIALE_ERRATA", "KO" -> onAlbeLiaComplete()
                        "OK" -> {
                            // Only a Login mode carries saveCredential, so a PasswordLogin that
                            // reaches OK never saves credentials.
                            val login = currentMode() as? AuthMode.Login
                            if (login != null && login.saveCredential) {
                                saveUserCredentialUseCase.execute()
                            }
                            // Refreshes the session and posts navigationEvent, so observers move
                            // on after a successful login.
                            handleSession()
                        }
                        else -> {
                        }
                    }
                }
        is AuthMode.DispositiveAuth -> dispositivaAutorizzaPollingUseCase.execute(
            m.functionType,
            m.dispositiveId,
            albeLiaPollingDispatcher
        ).collect(DispositiveAuthResultCollector(this))
        is AuthMode.DispositiveRevokeAuth -> dispositivaRevocaPollingUseCase.execute(
            m.functionType,
            albeLiaPollingDispatcher
        ).collect(DispositiveRevokeResultCollector(this))
        is AuthMode.PasswordChange -> changePasswordPollingUseCase.execute(
            m.oldPassword,
            m.newPassword,
            albeLiaPollingDispatcher
        )
            .collect(PasswordChangeResultCollector(this))
        is AuthMode.BlockUser ->
            bloccaUtenzaPollingUseCase.execute(albeLiaPollingDispatcher)
                .collect(BlockUserResultCollector(this))
        else -> throw IllegalStateException("Mode not supported from secure call")
    }

    // Result states are matched by their ordinal position
    private class DispositiveAuthResultCollector(
        private val viewModel: AlbeLiaAuthViewModel
    ) : FlowCollector<CDEsitoAutorizzazioneDisposizioneTipizzata?> {
        /**
         * The outcome drives the reaction: ordinal 1 completes the step and 2 keeps waiting.
         * Anything else, including a null value or a null stato, posts a Tipizzata dialog that may
         * wrap null.
         */
        override suspend fun emit(value: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
            with(viewModel) {
                dismissLoading()
                when (value?.stato?.ordinal) {
                    1 -> onAlbeLiaComplete()
                    2 -> {
                    }
                    else -> mutableDialogResult.postValue(
                        DialogResult.Tipizzata(value)
                    )
                }
                // The block ends in Unit so that emit, written as an expression body, returns
                // Unit.
                Unit
            }
    }

    // Handles revoke outcomes exactly as DispositiveAuthResultCollector handles authorization
    // outcomes.
    private class DispositiveRevokeResultCollector(
        private val viewModel: AlbeLiaAuthViewModel
    ) : FlowCollector<CDEsitoAutorizzazioneDisposizioneTipizzata?> {
        override suspend fun emit(value: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
            with(viewModel) {
                dismissLoading()
                when (value?.stato?.ordinal) {
                    1 -> onAlbeLiaComplete()
                    2 -> {
                    }
                    else -> mutableDialogResult.postValue(
                        DialogResult.Tipizzata(value)
                    )
                }
                Unit
            }
    }

    private class PasswordChangeResultCollector(
        private val viewModel: AlbeLiaAuthViewModel
    ) : FlowCollector<CDEsitoAutorizzazioneDisposizioneRest> {
        /**
         * The value is non-null here but stato may be null. Ordinal 0 posts Cleared, 1 completes,
         * and 2 keeps waiting. A null stato or any higher ordinal posts a Failure that wraps a new
         * ServiceError.
         */
        override suspend fun emit(value: CDEsitoAutorizzazioneDisposizioneRest) = with(viewModel) {
            dismissLoading()
            when (value.stato?.ordinal) {
                0 -> mutableDialogResult.postValue(
                    DialogResult.Cleared
                )
                1 -> onAlbeLiaComplete()
                2 -> {
                }
                else -> mutableDialogResult.postValue(
                    DialogResult.Failure(ServiceError())
                )
            }
            Unit
        }
    }

    private class BlockUserResultCollector(
        private val viewModel: AlbeLiaAuthViewModel
    ) : FlowCollector<CDEsitoAutorizzazioneDisposizioneRest> {
        /**
         * Ordinal 0 posts Confirmation(true), 1 completes, and 2 keeps waiting. A null stato or
         * any other ordinal posts Confirmation(false).
         */
        override suspend fun emit(value: CDEsitoAutorizzazioneDisposizioneRest) = with(viewModel) {
            dismissLoading()
            when (value.stato?.ordinal) {
                0 -> mutableDialogResult.postValue(
                    DialogResult.Confirmation(true)
                )
                1 -> onAlbeLiaComplete()
                2 -> {
                }
                else -> mutableDialogResult.postValue(
                    DialogResult.Confirmation(false)
                )
            }
            Unit
        }
    }


    // The steps run in order: the dispatcher is set before the launch because handleMode reads it,
    // and any earlier job is cancelled first so that only one polling coroutine runs at a time.
    // The setValue on mutableLoading needs the main thread.
    fun startAlbeLiaRequest(direct: Boolean) {
        albeLiaFlag = direct
        mutableLoading.value = true
        albeLiaPollingDispatcher = Dispatchers.IO
        // The PollingCancelledException is passed as the cancellation cause of the previous job.
        pollingJob?.cancel(PollingCancelledException())
        pollingJob = viewModelScope.launch {
            handleMode()
        }
    }

    fun cancelPolling() {
        // Any exception is swallowed. One case: if no request has started yet, reading the
        // lateinit dispatcher throws, and the catch absorbs it.
        try {
            pollingJob?.cancel(PollingCancelledException())
            pollingJob = null
            albeLiaPollingDispatcher.cancel(PollingCancelledException())
        } catch (e: Exception) {
        }
    }

    // Usually called from inside a collector, so the job it cancels is its own. Cancellation is
    // cooperative, so the event posts below still run.
    fun onAlbeLiaComplete() {
        cancelPolling()
        (if (mode.authType == AuthType.SECURE_CALL_DIRECT) {
            mutableDirectCallEvent
        } else {
            mutableAlbeLiaEvent
        })
            .postValue(Unit)
        // setValue delivers the finish event at once, while postValue above only queues its event
        // on the main thread, so finishEvent observers are notified first.
        mutableFinishEvent.value = Unit
    }

    // Sends the dismiss event before turning loading off. Both use setValue, so this must run on
    // the main thread.
    override fun dismissLoading() {
        mutableDismissEvent.value = Unit
        mutableLoading.value = false
    }

    // Throws if mode has not been assigned yet.
    fun currentMode() = mode

    /** The secure call from Italy: the user calls the toll-free number; abroad, the bank calls the user. */
    fun onItalyNationClicked() = startAlbeLiaRequest(false)

    // Starts the request with direct set to true, which is stored in albeLiaFlag.
    fun onAbroadNationClicked() = startAlbeLiaRequest(true)

    /** A login by secure call opened the session: the flow goes on to the landing page. */
    private fun handleSession() {
        // refreshSession comes from BaseLoginViewModel and runs before the navigation event is
        // set.
        refreshSession()
        mutableNavigationEvent.value = Unit
    }

    // Declared after handleSession but initialized at construction, so it is ready before any
    // polling can reach handleSession.
    private val mutableNavigationEvent = MutableLiveData<Unit>()
    val navigationEvent: LiveData<Unit> = mutableNavigationEvent

    /** The outcome and the close requests of the dialog's hosts; nothing in the tree posts them. */
    val authResult: LiveData<Unit> = MutableLiveData()
    val closeEvent: LiveData<Unit> = MutableLiveData()

    // Returns the view model itself, whose snackbar calls go to the delegated
    // uiFadingSnackbarHandler.
    val snackbarHandler: UiFadingSnackbarHandler get() = this

}
