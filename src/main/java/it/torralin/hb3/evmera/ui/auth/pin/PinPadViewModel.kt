/*
 * Drives a PIN pad screen that authenticates the user for one of several AuthMode cases: logins,
 * password change, authorising or revoking a dispositive, desktop operation confirmation, offline
 * OTP from a QR code, user block and RSA desktop login. The screen sets mode first, then calls
 * tryUserAuth with the typed digits or tryBiometricsLogin. Both entry points raise loading, launch
 * a coroutine in viewModelScope and hand the work to handleMode. handleMode picks the use case for
 * the current mode and posts the outcome to resultLiveData. Any exception goes to handleAuthError,
 * which shows it or posts it depending on the mode, may ask the screen to clear the PIN, then
 * drops loading and posts finish.
 */
package it.torralin.hb3.evmera.ui.auth.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.shared.core.presentation.BaseLoginViewModel
import app.shared.core.presentation.screens.auth.PinPadResult
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.shared.core.domain.errors.DecryptionErrorException
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaRevocaUseCase
import app.shared.core.domain.usecase.auth.BiometricsAndPinLoginUseCase
import app.shared.core.domain.usecase.auth.BiometricsLoginUseCase
import app.shared.core.domain.usecase.auth.ChangePasswordUseCase
import hb.app.core.domain.errors.AppException
import app.domain.auth.usecase.CloseLastOperationUseCase
import app.shared.core.domain.usecase.auth.GetOtpFromQrCodeDataUseCase
import app.shared.core.domain.usecase.auth.GetRSADesktopLoginOtpUseCase
import app.shared.core.domain.usecase.auth.GetRSADispositiveOtpUseCase
import app.shared.core.domain.usecase.auth.GetRSAMaxCountdownIntervalUseCase
import app.shared.core.domain.usecase.auth.GetTDPRawDataFromQrCodeUseCase
import app.domain.auth.usecase.ProceedWithLoginFlowUseCase
import app.domain.auth.usecase.RegisterNotificationTokenUseCase
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import app.shared.core.domain.usecase.user.IsBiometricsEnabledUseCase
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import app.shared.core.domain.usecase.block.BloccoUtenzaUseCase
import app.shared.core.domain.usecase.privator.PrivatorRegisterTokenUseCase
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase

/**
 * Only the use cases kept as properties are used here; the language, homepage, visibility,
 * translation, loading and error helpers are passed straight to BaseLoginViewModel.
 */
class PinPadViewModel(
    private val proceedWithLoginFlowUseCase: ProceedWithLoginFlowUseCase,
    private val isBiometricsEnabledUseCase: IsBiometricsEnabledUseCase,
    private val biometricsLoginUseCase: BiometricsLoginUseCase,
    private val biometricsAndPinLoginUseCase: BiometricsAndPinLoginUseCase,
    private val dispositivaAutorizzaUseCase: DispositivaAutorizzaUseCase,
    private val dispositivaRevocaUseCase: DispositivaRevocaUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val saveUserCredentialUseCase: SaveUserCredentialUseCase,
    private val registerNotificationTokenUseCase: RegisterNotificationTokenUseCase,
    private val privatorRegisterTokenUseCase: PrivatorRegisterTokenUseCase,
    private val closeLastOperationUseCase: CloseLastOperationUseCase,
    private val getOtpFromQrCodeDataUseCase: GetOtpFromQrCodeDataUseCase,
    private val getTDPRawDataFromQrCodeUseCase: GetTDPRawDataFromQrCodeUseCase,
    private val bloccoUtenzaUseCase: BloccoUtenzaUseCase,
    private val getRSADispositiveOtpUseCase: GetRSADispositiveOtpUseCase,
    private val getRSADesktopLoginOtpUseCase: GetRSADesktopLoginOtpUseCase,
    private val getRSAMaxCountdownIntervalUseCase: GetRSAMaxCountdownIntervalUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    getCurrentLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseLoginViewModel(getCurrentLandingHomepageUseCase, accountAmountVisibilityHandler, translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    // LiveData per lo stato di caricamento
    private val _loading = UiLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    // Carries the outcome of handleMode. The PinPadResult variant depends on the mode, and for
    // PasswordChange also on the error seen in handleAuthError.
    private val _resultLiveData = UiLiveData<PinPadResult>()
    val resultLiveData: LiveData<PinPadResult> get() = _resultLiveData

    // Posted at the end of every handleAuthError call, after loading is set back to false. The
    // success paths never post it.
    private val _finishLiveData = UiLiveData<Unit>()
    val finishLiveData: LiveData<Unit> get() = _finishLiveData

    // Asks the screen to empty the PIN fields after a failed attempt; it is skipped for decryption
    // errors.
    private val _clearPinLiveData = UiLiveData<Unit>()
    val clearPinLiveData: LiveData<Unit> get() = _clearPinLiveData

    // Must be assigned before tryUserAuth or tryBiometricsLogin run, because handleMode and
    // handleAuthError both read it.
    lateinit var mode: AuthMode

    // Computed when first observed: it reads the flag from the repository behind the use case. On
    // any exception the error is shown and false is emitted instead, so observers still get a
    // value.
    val isBiometricsEnabled: LiveData<Boolean> = liveData {
        val enabled = try {
            isBiometricsEnabledUseCase.biometricsRepository.isBiometricsEnabled()
        } catch (e: Exception) {
            showError(e)
            false
        }
        emit(enabled)
    }

    val loadingTitle = translateUseCase.execute("loading.titolo")

    // Both entry points pass this value as isOperationConfirmed to handleMode; only the
    // DesktopOperationAuth branch reads it.
    var pinInputEnabled = true

    // Runs in two passes. The first derives the credentials for the four dispositive-style modes;
    // the second dispatches on mode to the matching use case and posts its result. Exceptions from
    // any use case propagate to the caller, which routes them to handleAuthError. loginAction is
    // invoked only for Login and PasswordLogin, so every other mode ignores it.
    suspend fun handleMode(
        loginAction: suspend () -> Unit,
        pin: String?,
        hasBiometrics: Boolean,
        isOperationConfirmed: Boolean
    ) {
        // Both values keep their initial values for every mode outside the first when.
        var password: String? = ""
        var temporaryPin: String? = ""
        when (mode) {
            is AuthMode.PasswordChange,
            is AuthMode.DispositiveAuth,
            is AuthMode.DispositiveRevokeAuth,
            is AuthMode.BlockUser -> {
                // Per il tipo di autenticazione con ordinale 8 si usa l'OTP RSA al posto della password
                password = if (mode.getAuthType().ordinal != 8) pin else null
                // Example: with any other ordinal and pin 1234, password is 1234 and temporaryPin
                // is null. With ordinal 8 the OTP use case receives the pin and the biometrics
                // flag, and password is null.
                temporaryPin =
                    if (mode.getAuthType().ordinal != 8) null else getRSADispositiveOtpUseCase.execute(
                        pin,
                        hasBiometrics
                    )
            }

            else -> {
                // Default: nessuna operazione
            }
        }

        // Binding currentMode gives smart casts, so each branch reads the fields of its own
        // subtype.
        when (val currentMode = mode) {
            is AuthMode.Login, is AuthMode.PasswordLogin -> {
                // refreshSession runs only if loginAction returns without throwing.
                loginAction()
                refreshSession()
            }

            is AuthMode.PasswordChange -> {
                // The SMART_OTP or RSA flag comes from the mode's own authType8 field, while the
                // ordinal test above uses getAuthType().
                val isSmartOtpOrRSA = currentMode.authType8 == AuthType.SMART_OTP || currentMode.authType8 == AuthType.RSA
                changePasswordUseCase.execute(
                    currentMode.oldPassword,
                    currentMode.newPassword,
                    password,
                    temporaryPin,
                    hasBiometrics,
                    isSmartOtpOrRSA
                )
                // Success is posted only after the change use case returns.
                _resultLiveData.postValue(PinPadResult.Success)
            }

            is AuthMode.DispositiveAuth -> {
                val isSmartOtpOrRSA = currentMode.authType4 == AuthType.SMART_OTP || currentMode.authType4 == AuthType.RSA
                val result = dispositivaAutorizzaUseCase.execute(
                    currentMode.functionType,
                    currentMode.dispositiveId,
                    password,
                    temporaryPin,
                    hasBiometrics,
                    isSmartOtpOrRSA
                )
                _resultLiveData.postValue(PinPadResult.DispositivaResult(result))
            }

            is AuthMode.DispositiveRevokeAuth -> {
                val isSmartOtpOrRSA = currentMode.authType5 == AuthType.SMART_OTP || currentMode.authType5 == AuthType.RSA
                val result = dispositivaRevocaUseCase.execute(
                    currentMode.functionType,
                    password,
                    temporaryPin,
                    hasBiometrics,
                    isSmartOtpOrRSA
                )
                _resultLiveData.postValue(PinPadResult.DispositivaResult(result))
            }

            is AuthMode.DesktopOperationAuth -> {
                // pin is forwarded as it is, so it is null when the call comes from
                // tryBiometricsLogin.
                closeLastOperationUseCase.closeLastOperation(pin, hasBiometrics, isOperationConfirmed)
                _resultLiveData.postValue(PinPadResult.Completed)
            }

            is AuthMode.OfflineOtp -> {
                val otpResult = getOtpFromQrCodeDataUseCase.execute(
                    currentMode.qrCodeData,
                    pin,
                    hasBiometrics
                )
                // Both use cases read the same qrCodeData. The OTP is computed first, so a failure
                // there skips the TDP lookup.
                val tdpResponse = getTDPRawDataFromQrCodeUseCase.execute(currentMode.qrCodeData)
                _resultLiveData.postValue(
                    PinPadResult.OperationCompleted(
                        otpResult,
                        null,
                        null,
                        pin ?: "",
                        hasBiometrics,
                        tdpResponse
                    )
                )
            }

            is AuthMode.BlockUser -> {
                // This branch takes the flag from getAuthType() of the mode rather than from a
                // per-mode field.
                val isSmartOtpOrRSA = (mode as AuthMode).getAuthType() == AuthType.SMART_OTP || (mode as AuthMode).getAuthType() == AuthType.RSA
                val result = bloccoUtenzaUseCase.execute(
                    password,
                    temporaryPin,
                    hasBiometrics,
                    isSmartOtpOrRSA
                )
                _resultLiveData.postValue(PinPadResult.BiometricsAvailable(result))
            }

            is AuthMode.RSADesktopLoginAuth -> {
                // A null pin becomes an empty string. rsaOtpData may be null, and then the value
                // and message in the result are null as well.
                val rsaOtpData =
                    getRSADesktopLoginOtpUseCase.execute(pin ?: "", hasBiometrics)
                // The countdown limit is read straight from the RSA repository and travels in the
                // same OperationCompleted result as the OTP.
                val maxInterval = getRSAMaxCountdownIntervalUseCase.rsaRepository.getMaxCountdownInterval()
                _resultLiveData.postValue(
                    PinPadResult.OperationCompleted(
                        rsaOtpData?.value,
                        rsaOtpData?.message,
                        maxInterval,
                        pin ?: "",
                        hasBiometrics,
                        null,
                    )
                )
            }
        }
    }

    // Called only from the saveCredential path of a Login, after the notification token has been
    // registered.
    private suspend fun registerPrivator() {
        try {
            // Any failure while logging in to the SDK, fetching or registering this token is
            // ignored, so it never fails a login that already succeeded.
            PrivatorManagerClient.login(privatorRegisterTokenUseCase.cacheDataSource.userCode!!)
            // The messaging token is fetched again here, separately from the fetch in tryUserAuth.
            val token = FirebaseMessaging.getInstance().token.await()
            privatorRegisterTokenUseCase.execute(token)
        } catch (_: Exception) { }
    }

    // Decides how a failed attempt reaches the screen. Login, PasswordLogin, desktop operation,
    // offline OTP, block user and RSA desktop errors go through showError, and PasswordChange
    // splits on the error. The dispositive modes post an AuthErrorMessage whose message gets the
    // errore. prefix: for example, message BAD becomes errore.BAD.
    private fun handleAuthError(e: Exception) {
        var showClearPinEvent = true
        when (mode) {
            is AuthMode.Login,
            is AuthMode.PasswordLogin,
            is AuthMode.DesktopOperationAuth,
            is AuthMode.OfflineOtp,
            is AuthMode.BlockUser,
            is AuthMode.RSADesktopLoginAuth -> showError(e)

            is AuthMode.PasswordChange -> {
                // A message containing DECRYPTION_ERROR is replaced by a new
                // DecryptionErrorException, and the PIN fields are kept.
                if (e.message != null && e.message!!.contains("DECRYPTION_ERROR")) {
                    showError(DecryptionErrorException(""))
                    showClearPinEvent = false
                } else if (((e as? AppException)?.code ?: e.message) in listOf("A_NUOVA_CREDENZIALE_ERRATA", "C_VALIDAZIONE_INPUT")) {
                    // Reached when the AppException code, or the message for other exceptions, is
                    // one of the two listed keys. The error is shown rather than posted as a
                    // result.
                    showError(e)
                } else {
                    // Any other PasswordChange failure is handed to the screen as ExceptionResult.
                    _resultLiveData.postValue(PinPadResult.ExceptionResult(e))
                }
            }

            is AuthMode.DispositiveAuth,
            is AuthMode.DispositiveRevokeAuth -> {
                // A null message gives an Exception without the errore. prefix.
                _resultLiveData.postValue(PinPadResult.AuthErrorMessage(Exception(e.message?.let { "errore.$it" } ?: "")))
            }

            else -> {
            }
        }
        // The type check covers a DecryptionErrorException thrown directly by a use case in any
        // mode; showClearPinEvent covers the one built from a message above.
        if (e !is DecryptionErrorException && showClearPinEvent){
            _clearPinLiveData.postValue(Unit)
        }
        // These two steps run for every mode, including the empty else branch.
        _loading.value = false
        _finishLiveData.postValue(Unit)
    }

    /** The login once the biometric sensor recognised the user: the PIN kept for biometrics opens the session. */
    fun tryBiometricsLogin() {
        _loading.value = true
        viewModelScope.launch {
            try {
                // No PIN is passed and hasBiometrics is true, so in the dispositive modes with a
                // non-8 ordinal the password is null.
                handleMode({ biometricsLoginUseCase.execute() }, null, true, pinInputEnabled)
            } catch (e: Exception) {
                handleAuthError(e)
            }
        }
    }

    // Requires the first four digits; if any of them is null, the call does nothing and loading is
    // not touched. Example: 1, 2, 3, 4 with the fifth and sixth null give 1234, and with all six
    // set the six are joined in order.
    fun tryUserAuth(firstPinNumber: CharSequence?, secondPinNumber: CharSequence?, thirdPinNumber: CharSequence?, fourthPinNumber: CharSequence?, fifthPinNumber: CharSequence?, sixthPinNumber: CharSequence?) {
        // Controllo per assicurarsi che le prime quattro cifre siano presenti
        if (firstPinNumber != null && secondPinNumber != null && thirdPinNumber != null && fourthPinNumber != null) {
            val enteredPin = buildString {
                append(firstPinNumber.toString())
                append(secondPinNumber.toString())
                append(thirdPinNumber.toString())
                append(fourthPinNumber.toString())
                append(fifthPinNumber?.toString().orEmpty())
                append(sixthPinNumber?.toString().orEmpty())
            }

            _loading.value = true
            viewModelScope.launch {
                try {
                    // handleMode invokes this lambda only for Login and PasswordLogin. For
                    // PasswordLogin the cast yields null, so the plain login flow runs.
                    val loginAction: suspend () -> Unit = {
                        val login = mode as? AuthMode.Login
                        if (login == null) {
                            proceedWithLoginFlowUseCase.execute(enteredPin)
                        } else {
                            // A login started from biometrics uses the combined biometrics-and-PIN
                            // use case.
                            if (login.isFromBiometrics) {
                                biometricsAndPinLoginUseCase.execute(enteredPin)
                            } else {
                                proceedWithLoginFlowUseCase.execute(enteredPin)
                            }
                            // Saving the credential also triggers notification token registration
                            // and then registerPrivator, in that order.
                            if (login.saveCredential) {
                                saveUserCredentialUseCase.execute()
                                // Unlike registerPrivator, a failure here is not swallowed. It
                                // reaches handleAuthError after the credential has already been
                                // saved.
                                val token = FirebaseMessaging.getInstance().token.await()
                                registerNotificationTokenUseCase.registerNotificationToken(token)
                                registerPrivator()
                            }
                        }

                    }
                    // enteredPin is passed again so that non-login modes can use it as password,
                    // OTP input or PIN, with hasBiometrics false.
                    handleMode(loginAction, enteredPin, false, pinInputEnabled)
                } catch (e: Exception) {
                    handleAuthError(e)
                }
            }
        }
    }
}
