/*
 * Holds the state and server calls behind the enrolment steps: checking PIN and password entries,
 * requesting activation SMS codes, activating the licence with the entered code and finishing by
 * saving credentials. The UI writes the entered values into public vars and then calls a validate
 * or suspend method. Those methods report back by emitting on the UiLiveData fields, which are
 * exposed as LiveData. The user's schema code from getUserSchemaUseCase decides the auth type and,
 * with it, the required PIN length. Every suspend method except registerPrivator sends exceptions
 * to the inherited handleError, so a failed call emits none of its success events.
 */
package it.torralin.hb3.evmera.ui.login.enrollment

import androidx.lifecycle.LiveData
import app.domain.auth.usecase.ActivateLicenseUseCase
import app.domain.auth.usecase.ActivateRsaLicenseUseCase
import app.domain.auth.usecase.ChangeRsaCredentialsUseCase
import app.domain.auth.usecase.DeactivateLocalLicenseUseCase
import app.domain.auth.usecase.GetDispositiveAuthInformationsUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.auth.usecase.IsPasswordChangeRequestedUseCase
import app.domain.auth.usecase.LogoutUseCase
import app.domain.auth.usecase.ProceedWithLoginFlowUseCase
import app.domain.auth.usecase.RegisterNotificationTokenUseCase
import app.domain.auth.usecase.SendActivationSmsCodeUseCase
import app.domain.auth.usecase.SendRsaActivationSmsCodeUseCase
import app.shared.core.domain.usecase.privator.PrivatorRegisterTokenUseCase
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import app.mobile.core.domain.usecases.preferences.GetUserPasswordUseCase
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import app.mobile.core.domain.usecases.preferences.SetBiometricsStateUseCase
import app.mobile.core.domain.usecases.preferences.SetRsaNotificationStateUseCase
import app.mobile.core.domain.usecases.preferences.SetSmartOtpNotificationStateUseCase
import app.usecase.session.GetSessionEventFlowUseCase
import app.shared.core.presentation.BaseLoginViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import com.google.firebase.messaging.FirebaseMessaging
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.domain.usecases.auth.GetRSANotificationsStateUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

class EnrollmentViewModel(
    private val sendActivationSmsCodeUseCase: SendActivationSmsCodeUseCase,
    private val sendRsaActivationSmsCodeUseCase: SendRsaActivationSmsCodeUseCase,
    private val activateLicenseUseCase: ActivateLicenseUseCase,
    private val activateRsaLicenseUseCase: ActivateRsaLicenseUseCase,
    private val changeRsaCredentialsUseCase: ChangeRsaCredentialsUseCase,
    private val proceedWithLoginFlowUseCase: ProceedWithLoginFlowUseCase,
    private val saveUserCredentialUseCase: SaveUserCredentialUseCase,
    private val setSmartOtpNotificationStateUseCase: SetSmartOtpNotificationStateUseCase,
    private val setRsaNotificationStateUseCase: SetRsaNotificationStateUseCase,
    private val setBiometricsStateUseCase: SetBiometricsStateUseCase,
    private val isPasswordChangeRequestedUseCase: IsPasswordChangeRequestedUseCase,
    private val getDispositiveAuthInformationsUseCase: GetDispositiveAuthInformationsUseCase,
    private val registerNotificationTokenUseCase: RegisterNotificationTokenUseCase,
    private val getUserPasswordUseCase: GetUserPasswordUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val getRsaNotificationsStateUseCase: GetRSANotificationsStateUseCase,
    private val privatorRegisterTokenUseCase: PrivatorRegisterTokenUseCase,
    private val getSessionEventFlowUseCase: GetSessionEventFlowUseCase,
    logoutUseCase: LogoutUseCase,
    private val deactivateLocalLicenseUseCase: DeactivateLocalLicenseUseCase,
    getCurrentLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseLoginViewModel(getCurrentLandingHomepageUseCase, accountAmountVisibilityHandler, translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    // Required entry lengths used by validatePins: 5 for RSA and every other non-smart-OTP type, 4
    // for SMART_OTP.
    val pinLength = 5
    val otpLength = 4

    // Written by both validatePasswords and validatePins, so the most recent call decides the
    // button state; getConfirmPinEnabled also hands this object out directly.
    private val _confirmPinEnabled = UiLiveData<Boolean>()
    val confirmPinEnabledLive: LiveData<Boolean> = _confirmPinEnabled
    private val _pinError = UiLiveData<Unit>()
    val pinErrorLive: LiveData<Unit> = _pinError
    private val _smsCodeError = UiLiveData<Unit>()
    val smsCodeErrorLive: LiveData<Unit> = _smsCodeError
    private val _passwordError = UiLiveData<Unit>()
    val passwordErrorLive: LiveData<Unit> = _passwordError
    private val _confirmNavigation = UiLiveData<Unit>()
    val confirmNavigationLive: LiveData<Unit> = _confirmNavigation
    private val _passwordsMatch = UiLiveData<Boolean>()
    val passwordsMatchLive: LiveData<Boolean> = _passwordsMatch
    private val _passwordsDiffer = UiLiveData<Boolean>()
    val passwordsDifferLive: LiveData<Boolean> = _passwordsDiffer
    private val _pinsDiffer = UiLiveData<Boolean>()
    val pinsDifferLive: LiveData<Boolean> = _pinsDiffer
    private val _pinsMatch = UiLiveData<Boolean>()
    val pinsMatchLive: LiveData<Boolean> = _pinsMatch
    private val _rsaNotificationsState = UiLiveData<GetRSANotificationsStateUseCase.RSANotificationsState>()
    val rsaNotificationsStateLive: LiveData<GetRSANotificationsStateUseCase.RSANotificationsState> = _rsaNotificationsState

    // firstPassword and confirmPassword feed validatePins, newPassword and repeatedPassword feed
    // validatePasswords, and oldPasswordValue holds the code that validate passes to the
    // activation use case.
    var firstPassword: String? = null
    var confirmPassword: String? = null
    // Read at most once: the first access blocks the calling thread until getUserPasswordUseCase
    // returns, and later reads reuse that value.
    val oldPassword: String? by lazy { runBlocking { getUserPasswordUseCase() } }
    var oldPasswordValue: String? = null
    var newPassword: String? = null
    var repeatedPassword: String? = null
    var selectedAuthValue: String? = null

    // Emitted only at the end of completeEnrollment, after the credential and biometrics steps
    // have succeeded.
    private val _navigationEvent = UiLiveData<Unit>()
    val navigationEventLive: LiveData<Unit> = _navigationEvent
    // Starts at WELCOME, whose enum entry has the confirm button enabled from the outset.
    var currentState = EnrollState.WELCOME

    fun validatePasswords() {
        // True only when both entries are set and equal: "1234" and "1234" gives true, while two
        // nulls give false even though they compare equal.
        _confirmPinEnabled.value = newPassword == repeatedPassword && newPassword != null && repeatedPassword != null
        val repeated = repeatedPassword
        _pinsMatch.value = repeated != null && newPassword != repeated
    }

    // True only for an exact match with this code; any other value from the repository gives
    // false.
    fun isPasswordChangeRequired() =
        isPasswordChangeRequestedUseCase.repository.getChangeRequirement() == "MODIFICA_OBBLIGATORIA"

    suspend fun registerPrivator() {
        // Any throw in this block is swallowed below: a null userCode hitting !!, a failed login
        // or a failed token task. Callers such as completeEnrollment carry on regardless.
        try {
            // The user logs in to the SDK (calls and chat) under the bank's user code.
            PrivatorManagerClient.login(privatorRegisterTokenUseCase.cacheDataSource.userCode!!)
            // await suspends until the Firebase token task finishes and throws if it failed, so
            // registerToken runs only with a fetched token and only after the login above.
            val token = FirebaseMessaging.getInstance().token.await()
            privatorRegisterTokenUseCase.registerToken(token)
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }

    // Maps the user's authentication schema code to the matching auth type
    fun getAuthType(): AuthType {
        // Any schema code not listed falls to NO_AUTH, which validatePins treats like RSA when
        // choosing the required length.
        return when (getUserSchemaUseCase()) {
            "S44" -> AuthType.RSA
            "S47" -> AuthType.SECURE_CALL_DIRECT
            "S48" -> AuthType.SECURE_CALL_CHOOSE
            "S55" -> AuthType.SMART_OTP
            else -> AuthType.NO_AUTH
        }
    }

    // Emits three results from firstPassword and confirmPassword: whether confirm is enabled,
    // whether the two entries differ, and (on passwordsDifferLive) whether the first entry's
    // length differs from the required one.
    fun validatePins() {
        // This result is emitted before the auth type is checked.
        _confirmPinEnabled.value = firstPassword == confirmPassword && firstPassword != null && confirmPassword != null
        // The required PIN length depends on the auth type
        val requiredLength = when (getAuthType()) {
            // Example: schema S44 gives RSA, so the required length is pinLength, which is 5.
            AuthType.RSA -> pinLength
            AuthType.SMART_OTP -> otpLength
            else -> pinLength
        }
        val confirm = confirmPassword
        // True only once confirmPassword is set and differs from firstPassword; a null confirm
        // emits false even when the first entry is set.
        _pinsDiffer.value = confirm != null && firstPassword != confirm
        val first = firstPassword
        // Example: schema S55 gives SMART_OTP and a required length of 4, so a first entry of
        // "12345" emits true, while under S44 the same entry emits false. A null first entry emits
        // false.
        _passwordsDiffer.value = first != null && first.length != requiredLength
    }

    // ---- The enrolment's steps (EnrollmentFragment and its sections) ----

    /** The licence this device enrols: the soft token, unless it holds a smart OTP licence (S55). */
    fun getAuthMethod(): AuthType = if (getUserSchemaUseCase() == "S55") AuthType.SMART_OTP else AuthType.RSA

    /** Told when the welcome step is done: the enrolment goes on. */
    val smsCodeError: UiLiveData<Unit> get() = _smsCodeError

    // Returns the mutable UiLiveData itself rather than the LiveData view, so callers share the
    // same object that the validate methods write.
    fun getConfirmPinEnabled(): UiLiveData<Boolean> = _confirmPinEnabled

    /** The soft token is issued for this device; its activation code comes by SMS. */
    suspend fun continueEnrollment() {
        try {
            sendRsaActivationSmsCodeUseCase.invoke()
            // Emitted only after the SMS request returns without throwing; on failure this is
            // skipped and the exception goes to handleError.
            _smsCodeError.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** A new soft token and a new SMS (the last code no longer works). */
    suspend fun resendEventPassword() {
        // Uses the same RSA SMS use case as continueEnrollment, but signals success on
        // passwordErrorLive instead.
        try {
            sendRsaActivationSmsCodeUseCase.invoke()
            _passwordError.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }

    // Requests the code through sendActivationSmsCodeUseCase rather than the RSA variant, and
    // signals success on passwordErrorLive like resendEventPassword.
    suspend fun resendSmsCode() {
        try {
            sendActivationSmsCodeUseCase.invoke()
            _passwordError.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** The soft token is activated with the SMS code (held in oldPasswordValue) and confirmed to the bank. */
    suspend fun validateSmsCodeInLogIn() = validate { activateRsaLicenseUseCase.invoke(it) }

    // Same flow as validateSmsCodeInLogIn, but activates through activateLicenseUseCase instead of
    // the RSA use case.
    suspend fun validateSmsCode() = validate { activateLicenseUseCase.invoke(it) }

    // Shared by both SMS validation entry points: the caller supplies only the activation call,
    // and this method supplies the input, the success events and the error handling.
    private suspend fun validate(activate: suspend (String) -> Unit) {
        try {
            // A null oldPasswordValue is passed on as an empty string rather than skipping the
            // call. Success is signalled only if activate returns without throwing: first
            // passwordsMatchLive emits true, then confirmNavigationLive fires.
            activate(oldPasswordValue.orEmpty())
            _passwordsMatch.value = true
            _confirmNavigation.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** The last step: the credential is saved on the device (PIN login from the next start), biometrics as chosen. */
    suspend fun completeEnrollment(biometrics: Boolean) {
        try {
            // Order matters: if saving the credential or setting biometrics throws, the steps
            // after it and the navigation event are skipped. registerPrivator catches its own
            // exceptions, so a failure there does not stop navigation.
            saveUserCredentialUseCase.execute()
            setBiometricsStateUseCase(biometrics)
            registerPrivator()
            _navigationEvent.value = Unit
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
