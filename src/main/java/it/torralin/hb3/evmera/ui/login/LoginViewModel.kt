package it.torralin.hb3.evmera.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.usecase.language.TranslateUseCase
import app.mobile.core.domain.repository.AuthenticationRepository
import app.ui.BaseViewModel
import app.domain.auth.usecase.ChangeRsaCredentialsUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.auth.usecase.IsPasswordChangeRequestedUseCase
import app.mobile.core.domain.usecases.preferences.GetUserPasswordUseCase
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.AuthRequiredException
import app.ui.fragment.util.SingleLiveEvent
import it.torralin.hb3.evmera.ui.auth.AuthType
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.usecase.session.RenewSessionUseCase
import kotlinx.coroutines.launch

/**
 * View model of the login graph (shared by its screens through navGraphViewModels): the user code
 * and password typed on the login screen, whether the login button can be pressed, and the login
 * itself: the session opened with the backend ([sessionState] true), its countdown started.
 */
class LoginViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val authenticationRepository: AuthenticationRepository,
    private val renewSessionUseCase: RenewSessionUseCase,
    private val isPasswordChangeRequestedUseCase: IsPasswordChangeRequestedUseCase,
    private val changeRsaCredentialsUseCase: ChangeRsaCredentialsUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val getUserPasswordUseCase: GetUserPasswordUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    @JvmField
    var username: String? = null

    @JvmField
    var password: String? = null

    private val buttonStateData = MutableLiveData(false)

    /** True when both the user code and the password are filled in. */
    val buttonState: LiveData<Boolean> get() = buttonStateData

    /** The user code and password as typed. */
    fun onCredentialsChanged(username: String?, password: String?) {
        this.username = username
        this.password = password
        buttonStateData.value = !username.isNullOrBlank() && !password.isNullOrBlank()
    }

    private val sessionStateData = SingleLiveEvent<Boolean>()

    /** True once the login opened the session: the screen then opens the home. */
    val sessionState: LiveData<Boolean> get() = sessionStateData

    /**
     * Logs in with the user code and password typed: the session's key goes in the session cache,
     * the session's countdown starts. A refusal (wrong password, blocked user) goes to the errors.
     */
    fun startLogin(isFromBiometrics: Boolean = false) {
        val user = username
        val secret = password
        if (user.isNullOrBlank() || secret.isNullOrBlank()) return
        showLoading()
        viewModelScope.launch {
            try {
                authenticationRepository.login(user, secret, true, null)
                renewSessionUseCase.renewSession()
                when {
                    isPasswordChangeRequestedUseCase.execute(user) -> passwordChangeRequiredData.value = true
                    isPasswordChangeRequestedUseCase.pinChangeRequired -> pinChangeRequiredData.value = true
                    isPasswordChangeRequestedUseCase.enrollmentRequired -> {
                        getUserPasswordUseCase.password = secret
                        enrollmentRequiredData.value = true
                    }
                    else -> sessionStateData.value = true
                }
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun continueLogin(isFromBiometrics: Boolean = false) = startLogin(isFromBiometrics)

    private val passwordChangeRequiredData = SingleLiveEvent<Boolean>()

    /** True when the login asks the user to change the password first: the screen opens the password change. */
    val passwordChangeRequired: LiveData<Boolean> get() = passwordChangeRequiredData

    fun logout() {
        viewModelScope.launch {
            try {
                authenticationRepository.logout()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // ---- The password change of the login (PasswordResetFragment) ----

    var oldPassword: String? = null
    var newPassword: String? = null
    private var repeatedPassword: String? = null

    private val fieldVisibilityData = MutableLiveData(false)

    /**
     * True locks the fields and shows the loader. The change runs on the PIN pad (with its own loader), which
     * closes without telling this screen on Annulla or on a refusal it shows itself (a wrong current or new
     * password), so the form is not locked behind it.
     */
    val fieldVisibility: LiveData<Boolean> get() = fieldVisibilityData

    private val oldPasswordStateData = MutableLiveData(false)
    private val newPasswordStateData = MutableLiveData(false)
    private val confirmPasswordStateData = MutableLiveData(false)

    /** True when the old password was refused. */
    val oldPasswordState: LiveData<Boolean> get() = oldPasswordStateData

    /** True when the new password does not follow the rules (or is the old one). */
    val newPasswordState: LiveData<Boolean> get() = newPasswordStateData

    /** True when the three fields are filled and the new password is repeated: the change can be confirmed. */
    val confirmPasswordState: LiveData<Boolean> get() = confirmPasswordStateData

    private val passwordResetStateData = SingleLiveEvent<Exception>()

    /** The change's outcome that the screen handles: the authorisation to ask for, or an error. */
    fun passwordResetState(): LiveData<Exception> = passwordResetStateData

    private val passwordChangedData = SingleLiveEvent<Unit>()

    val passwordChanged: LiveData<Unit> get() = passwordChangedData

    fun onPasswordsChanged(old: String?, new: String?, repeated: String?) {
        oldPassword = old
        newPassword = new
        repeatedPassword = repeated
        oldPasswordStateData.value = false
        newPasswordStateData.value = !new.isNullOrEmpty() && (!PASSWORD_RULE.matches(new) || new == old)
        confirmPasswordStateData.value = !old.isNullOrEmpty() && !new.isNullOrEmpty() && new == repeated &&
            newPasswordStateData.value != true
    }

    /** The change is confirmed: it is authorised on the PIN pad with the dispositive PIN. */
    fun requestPasswordChange() {
        if (confirmPasswordStateData.value != true) return
        passwordResetStateData.value = AuthRequiredException(AuthType.SMART_OTP)
    }

    /** An error of the change or of its authorisation (a wrong PIN): shown, the fields unlocked. */
    fun reportError(e: Exception) {
        fieldVisibilityData.value = false
        passwordResetStateData.value = e
    }

    fun handleUiState(e: Exception) {
        fieldVisibilityData.value = false
        if (e.message == "C_VALIDAZIONE_INPUT") oldPasswordStateData.value = true
    }

    // ---- The enrolment of this device asked for by the login (EnrollmentFragment) ----

    private val enrollmentRequiredData = SingleLiveEvent<Boolean>()

    /** True when the login asks to enrol this device: the screen opens the enrolment. */
    val enrollmentRequired: LiveData<Boolean> get() = enrollmentRequiredData

    private val notificationData = SingleLiveEvent<SnackbarMessage>()

    /** Messages for the user (e.g. the SMS sent again). */
    val notification: LiveData<SnackbarMessage> get() = notificationData

    fun showNotification(message: SnackbarMessage) {
        notificationData.value = message
    }

    // ---- The PIN reset asked for by the login (PinResetFragment) ----

    private val pinChangeRequiredData = SingleLiveEvent<Boolean>()

    /** True when the login asks the user for a new PIN: the screen opens the PIN reset. */
    val pinChangeRequired: LiveData<Boolean> get() = pinChangeRequiredData

    val sessionEvents: LiveData<Boolean> get() = sessionState

    private val pinErrorsData = SingleLiveEvent<Exception>()

    fun loginErrors(): LiveData<Exception> = pinErrorsData

    val pinLength = 5
    val rsaPinLength = 5

    /** The soft token's PIN on a device enrolled with it (scheme S44), else the app's. */
    fun pinType(): PinType = if (getUserSchemaUseCase.execute() == "S44") PinType.RSA else PinType.PIN

    private var newPin: String = ""
    private var repeatedPin: String = ""

    private val pinValidityData = MutableLiveData<Boolean?>(false)

    /** True when the new PIN is complete and repeated: the reset can be confirmed. */
    val pinValidity: LiveData<Boolean?> get() = pinValidityData

    private val pinStateData = SingleLiveEvent<Unit>()

    /** Told when the PIN was refused: the boxes are emptied. */
    val pinState: LiveData<Unit> get() = pinStateData

    private val pinActionData = MutableLiveData(0)

    /** The digits of a new PIN that cannot be used (all the same): its boxes are marked and emptied. */
    val pinAction: LiveData<Int> get() = pinActionData

    private val pinResultData = SingleLiveEvent<Boolean?>()

    val pinResult: LiveData<Boolean?> get() = pinResultData

    private val returnToLoginData = SingleLiveEvent<Unit>()

    val returnToLogin: LiveData<Unit> get() = returnToLoginData

    fun returnToLogin() {
        returnToLoginData.value = Unit
    }

    fun onChangeUserNewPin(pin: String, position: Int) {
        newPin = pin
        pinActionData.value = if (pin.length == pinLength && pin.toSet().size == 1) pin.length else 0
        checkPins()
    }

    fun onChangeUserRepeatNewPin(pin: String, position: Int) {
        repeatedPin = pin
        checkPins()
    }

    private fun checkPins() {
        pinValidityData.value = newPin.length == pinLength && newPin == repeatedPin && newPin.toSet().size > 1
    }

    /** Sets the new PIN with the bank; pinResult true once done. */
    fun onChangeUserPinConfirm() {
        if (pinValidityData.value != true) return
        showLoading()
        viewModelScope.launch {
            try {
                pinResultData.value = changeRsaCredentialsUseCase.invoke(newPin, "", false)
            } catch (e: Exception) {
                pinStateData.value = Unit
                pinErrorsData.value = e
            } finally {
                hideLoading()
            }
        }
    }

    companion object {
        /** 8 to 20 characters, with letters and digits, no spaces. */
        private val PASSWORD_RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$")
    }
}
