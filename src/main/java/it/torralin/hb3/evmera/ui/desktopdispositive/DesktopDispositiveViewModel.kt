/*
 * Drives the desktop-dispositive screen. On creation it loads translations first and then fetches
 * any pending desktop operation, which it publishes through session. If the fetch throws
 * OperationException, it signals state instead, and other failures go to BaseViewModel's
 * handleError. The user's schema and name are read lazily and cached, and each blocks its caller
 * on first access. closeLastOperation closes the operation with the outcome it is given.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.mobile.banking.domain.exceptions.OperationException
import app.mobile.banking.domain.models.PendingOperation
import app.domain.auth.usecase.CloseLastOperationUseCase
import app.bank.mobile.domain.usecase.auth.DesktopPendingOperationUseCase
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import app.domain.usecases.GetThemeModeUseCase
import app.lib.core.domain.usecase.translation.LoadTranslationsUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.auth.AuthType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DesktopDispositiveViewModel(
    private val getDesktopPendingOperation: DesktopPendingOperationUseCase,
    private val closeLastOperationUseCase: CloseLastOperationUseCase,
    private val loadTranslationsUseCase: LoadTranslationsUseCase,
    private val getUserCredentialUseCase: GetUserCredentialUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getThemeModeUseCase: GetThemeModeUseCase
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiErrorHandler = uiErrorHandler,
    uiLoadingHandler = uiLoadingHandler,
    getThemeModeUseCase = getThemeModeUseCase
) {

    /**
     * Carries no data; the posted value itself is the signal that the pending operation could not
     * be obtained.
     */
    private val mutableState = EventLiveData<Unit>()
    val state: LiveData<Unit> = mutableState

    private val mutableSession = EventLiveData<PendingOperation>()
    val session: LiveData<PendingOperation> = mutableSession

    /**
     * runBlocking holds the calling thread until the schema loads, once; later reads reuse the
     * cached value.
     */
    private val userSchema: String? by lazy {
        runBlocking { getUserCredentialUseCase.loadUserSchema() }
    }

    val userName: String? by lazy {
        runBlocking { getUserCredentialUseCase.loadUserName() }
    }

    private var initialized: Boolean = false

    init {
        initialized = true
        viewModelScope.launch {
            try {
                loadTranslationsUseCase.loadTranslations()
                // A null result posts nothing, so session stays without a value.
                getDesktopPendingOperation.getDesktopPendingOperation()?.let {
                    mutableSession.value = it
                }
            } catch (e: OperationException) {
                mutableState.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Called by the activity once it is created: the view model's loading has started in init. */
    fun initialize() {
        initialized = true
    }

    /**
     * resultDone is passed as the outcome, and the other two arguments are fixed at null and
     * false; failures go to handleError, not to state.
     */
    fun closeLastOperation(resultDone: Boolean) {
        initialized = resultDone
        viewModelScope.launch {
            try {
                closeLastOperationUseCase.closeLastOperation(null, false, resultDone)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun getAuthType(): AuthType {
        // Only these four exact codes select an authentication type; for example "S47" gives
        // SECURE_CALL_DIRECT, while null or any other code gives NO_AUTH.
        return when (userSchema) {
            "S44" -> AuthType.RSA
            "S47" -> AuthType.SECURE_CALL_DIRECT
            "S48" -> AuthType.SECURE_CALL_CHOOSE
            "S55" -> AuthType.SMART_OTP
            else -> AuthType.NO_AUTH
        }
    }

    /**
     * Replaces every "{opName}" in the translated text, so "Confirm {opName}" with "Transfer"
     * becomes "Confirm Transfer"; text without the placeholder comes back unchanged.
     */
    fun translateWithOperation(key: String, value: CharSequence) =
        translate(key).toString().replace("{opName}", value.toString())
}
