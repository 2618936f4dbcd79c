/*
 * Backs the privacy and security screens: it loads the biometric, notification and soft token
 * states, maps the user's credential scheme to an AuthType, and checks and saves password and PIN
 * changes. The password form and the PIN form keep separate state. onUpdatePasswords stores
 * oldPin, newPin and confirmPin, and refreshState derives the save, match and differ flags from
 * them. The onUpdate*Pin methods store the *PinInput fields, and validatePin checks them against a
 * length chosen by auth type. onSave sends the PIN change, records the outcome in resultState
 * through pinResult, then posts navigationEventLive or passes an error to handleError.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.mobile.core.domain.models.InformationLinks
import app.domain.resources.ResourceProvider
import app.domain.auth.usecase.ChangeRsaCredentialsUseCase
import app.domain.auth.usecase.GetDispositiveAuthInformationsUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.mobile.core.domain.usecases.auth.HasSchemaNotificationsAvailableUseCase
import app.mobile.core.domain.usecases.links.GetInformationLinkUseCase
import app.mobile.core.domain.usecases.settings.AreNotificationsEnabledUseCase
import app.mobile.core.domain.usecases.settings.IsBiometricsEnabledUseCase
import app.mobile.core.domain.usecases.settings.SetBiometricsStateUseCase
import app.mobile.core.domain.usecases.settings.SetNotAskForBiometricsUseCase
import app.mobile.core.domain.usecases.settings.SetRsaNotificationStateUseCase
import app.mobile.core.domain.usecases.settings.SetSmartOtpNotificationStateUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.usecases.auth.GetRSANotificationsStateUseCase

class PrivacySecurityViewModel(
    private val getDispositiveAuthInformationsUseCase: GetDispositiveAuthInformationsUseCase,
    private val changePinUseCase: ChangeRsaCredentialsUseCase,
    private val setSmartOtpNotificationStateUseCase: SetSmartOtpNotificationStateUseCase,
    private val setRSANotificationStateUseCase: SetRsaNotificationStateUseCase,
    private val setBiometricsStateUseCase: SetBiometricsStateUseCase,
    private val areNotificationsEnabledUseCase: AreNotificationsEnabledUseCase,
    private val isBiometricsEnabledUseCase: IsBiometricsEnabledUseCase,
    private val setNotAskForBiometricsUseCase: SetNotAskForBiometricsUseCase,
    private val getInformationLinkUseCase: GetInformationLinkUseCase,
    val resourceProvider: ResourceProvider,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val getRSANotificationsStateUseCase: GetRSANotificationsStateUseCase,
    hasSchemaNotificationsAvailableUseCase: HasSchemaNotificationsAvailableUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler
) {

    /**
     * validatePin requires exactly pinLength characters for every scheme except SMART_OTP, which
     * uses otpLength.
     */
    val pinLength = 5
    val otpLength = 4


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabledLive: LiveData<Boolean> = _saveEnabled
    private val _pinsDiffer = MutableLiveData<Boolean>()
    val pinsDifferLive: LiveData<Boolean> = _pinsDiffer
    private val _pinsMatch = MutableLiveData<Boolean>()
    val pinsMatchLive: LiveData<Boolean> = _pinsMatch

    /**
     * Holds a string resource id for the new-PIN error, or null when there is none; only
     * validatePin sets it.
     */
    private val _pinError = MutableLiveData<Int?>()
    val pinErrorLive: LiveData<Int?> = _pinError

    private val _lengthError = MutableLiveData<Boolean>()
    val lengthErrorLive: LiveData<Boolean> = _lengthError
    private val _confirmMismatch = MutableLiveData<Boolean>()
    val confirmMismatchLive: LiveData<Boolean> = _confirmMismatch

    /**
     * Set only after a successful PIN change in onSave. As a LiveData it keeps its last value, so
     * a later observer receives it too.
     */
    private val _navigationEvent = MutableLiveData<Unit>()
    val navigationEventLive: LiveData<Unit> = _navigationEvent

    /**
     * newPin, confirmPin and oldPin belong to the password form, and only onUpdatePasswords writes
     * them.
     */
    var newPin: String? = null
        private set
    var confirmPin: String? = null
        private set

    /**
     * These belong to the PIN form. onSave sends newPinInput and oldPinInput, using empty strings
     * when they are null. Writing them directly instead of through onUpdate*Pin does not rerun
     * validatePin.
     */
    var oldPinInput: String? = null
    var newPinInput: String? = null
    var confirmPinInput: String? = null

    var oldPin: String? = null
        private set
    /**
     * Starts as a failed result with three empty strings and two translated labels. pinResult
     * replaces the flag and three texts and keeps the other fields.
     */
    var resultState: UiPrivacySecurityResult = UiPrivacySecurityResult(
        translate(
            resourceProvider.resourceString(
                R.string.sicurezzaeprivacy_nav_sicurezzaeprivacy_esito_operazione
            )
        ), false, "", "", "",
        translate(
            resourceProvider.resourceString(
                R.string.sicurezzaeprivacy_modificapassword_info_cosavuoifareora_tornaindietro_btn,
            )
        )
    )

    private val _rsaNotificationsState =
        MutableLiveData<GetRSANotificationsStateUseCase.RSANotificationsState>()
    val rsaNotificationsStateLive: LiveData<GetRSANotificationsStateUseCase.RSANotificationsState> =
        _rsaNotificationsState

    /** The soft token's notifications state, for the permissions screen. */
    fun loadRsaState() {
        viewModelScope.launch {
            try {
                // On failure handleError gets the exception, and the LiveData keeps its previous
                // value.
                _rsaNotificationsState.value = getRSANotificationsStateUseCase.fetchNotificationsState()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The user's credential scheme, as [getAuthType] gives it. */
    val authType: AuthType
        /**
         * The getter is renamed because its default JVM name, getAuthType, would clash with the
         * getAuthType() function. Each read queries the user schema again.
         */
        @JvmName("authTypeOfUser") get() = getAuthType()

    /** Whether the biometric login is on, on this device. */
    fun loadBiometricsState(): LiveData<Boolean> = liveData {
        // Each call builds a new LiveData that emits a single value once it is observed.
        emit(isBiometricsEnabledUseCase.biometricsRepository.isBiometricsEnabled())
    }

    /** The biometric login turned on or off on this device, as the prompt allowed it. */
    fun updateBiometricsEnabled(enabled: Boolean) {
        viewModelScope.launch { setBiometricsStateUseCase(enabled) }
    }

    /** Without the soft token, whether the notifications are on, on this device. */
    fun loadDispositiveAuthInformations(): LiveData<Boolean> = liveData {
        emit(areNotificationsEnabledUseCase())
    }

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Computed once, when the view model is built.
     */
    val hasSchemaNotifications: Boolean = hasSchemaNotificationsAvailableUseCase()

    private fun refreshState() {
        // Example: old "abc", new "xyz", confirm "xyz" gives saveEnabled true. If new is "abc" as
        // well, save becomes false and pinsMatch becomes true.
        _saveEnabled.value =
            newPin.isNullOrEmpty().not() && confirmPin.isNullOrEmpty()
                .not() && oldPin.isNullOrEmpty().not() && newPin == confirmPin && newPin != oldPin
        _pinsMatch.value =
            newPin == oldPin && newPin.isNullOrEmpty().not() && oldPin.isNullOrEmpty().not()
        // A mismatch shows only once confirm is non-empty, so an empty confirm field raises no
        // error.
        _pinsDiffer.value = confirmPin.isNullOrEmpty().not() && newPin != confirmPin
    }

    /** The password form's fields as typed: the save button and the errors follow them. */
    fun onUpdatePasswords(old: String?, new: String?, confirm: String?) {
        oldPin = old
        newPin = new
        confirmPin = confirm
        refreshState()
    }

    /**
     * The save of the new password: it is authorised on the PIN pad (the error observer opens it on
     * the [AuthorizationRequiredException]), which sends the change to the bank.
     */
    fun onSavePassword() {
        // Both loading writes happen in the same synchronous call, around the handleError that
        // starts authorisation.
        _loading.value = true
        // The authorisation request carries the DATI_PERSONALI function type, a null second
        // argument and the user's current auth type.
        handleError(AuthorizationRequiredException(CDAutenticazioniFunctionType.DATI_PERSONALI, null, getAuthType()))
        _loading.value = false
    }

    /**
     * Each field update reruns the full validation over all three PIN inputs.
     */
    fun onUpdateOldPin(pin: String) {
        oldPinInput = pin
        validatePin()
    }

    fun onUpdateNewPin(pin: String) {
        newPinInput = pin
        validatePin()
    }

    fun onUpdateConfirmNewPin(pin: String) {
        confirmPinInput = pin
        validatePin()
    }

    /**
     * The save of the new PIN: the bank checks the current one and sets the new one; either way
     * [resultState] tells the outcome, the result screen opens on [navigationEventLive] or, on an
     * error, from the screen's error observer.
     */
    fun onSave() {
        viewModelScope.launch {
            _loading.value = true
            try {
                // Arguments go as new PIN, then current PIN, then false. The call returns whether
                // the change was applied.
                val changed = changePinUseCase.invoke(newPinInput.orEmpty(), oldPinInput.orEmpty(), false)
                resultState = pinResult(changed)
                // On a false result, resultState is already marked failed, and a generic wrong-PIN
                // message is passed to handleError as an error.
                if (changed) _navigationEvent.value = Unit
                else handleError(IllegalStateException(resourceProvider.getString(R.string.sicurezzaeprivacy_modificapin_form_pin_errato_sconosciuto)))
            } catch (e: Exception) {
                // The result is marked failed before handleError, so the result screen shows the
                // failure texts.
                resultState = pinResult(false)
                handleError(e)
            } finally {
                // Runs on success, on a false result and on an exception, so loading never stays
                // true.
                _loading.value = false
            }
        }
    }

    /**
     * Picks the success or failure title and text. The action title is the same in both cases, and
     * copy keeps the remaining fields of the current resultState.
     */
    private fun pinResult(successful: Boolean) = resultState.copy(
        isSuccessful = successful,
        resultTitle = translate(resourceProvider.getString(
            if (successful) R.string.sicurezzaeprivacy_modificapin_info_messagiosuccesso_title else R.string.sicurezzaeprivacy_modificapin_errore_messagiofallito_title)),
        resultContent = translate(resourceProvider.getString(
            if (successful) R.string.sicurezzaeprivacy_modificapin_info_messagiosuccesso_text else R.string.sicurezzaeprivacy_modificapin_errore_messagiofallito_text)),
        resultActionTitle = translate(resourceProvider.getString(R.string.sicurezzaeprivacy_modificapassword_info_cosavuoifareora_sectiontitle))
    )

    /**
     * Maps the schema code to an AuthType. Any code not listed, including null, gives NO_AUTH.
     * Example: "S55" gives SMART_OTP, so validatePin requires 4 characters.
     */
    fun getAuthType(): AuthType {
        val userSchema = getUserSchemaUseCase()
        return when (userSchema) {
            "S44" -> AuthType.RSA
            "S47" -> AuthType.SECURE_CALL_DIRECT
            "S48" -> AuthType.SECURE_CALL_CHOOSE
            "S55" -> AuthType.SMART_OTP
            else -> AuthType.NO_AUTH
        }
    }

    /**
     * The block runs when the LiveData is first observed. On failure nothing is emitted, and the
     * error goes to handleError.
     */
    val informationLinks: LiveData<InformationLinks> = liveData {
        try {
            emit(getInformationLinkUseCase())
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun validatePin() {
        // Only checks for null, so empty strings count as entered. The exact-length check below
        // still rejects them.
        val allEntered = newPinInput != null && confirmPinInput != null && oldPinInput != null

        _confirmMismatch.value = confirmPinInput != null && newPinInput != confirmPinInput

        // Smart OTP users have a shorter PIN than the other authentication types
        val requiredLength = when (getAuthType()) {
            AuthType.SMART_OTP -> otpLength
            else -> pinLength
        }

        // Example with SMART_OTP: old "1234", new "5678" and confirm "5678" enable save. A new PIN
        // of "56789" has length 5, not 4, so save stays off.
        _saveEnabled.value = newPinInput == confirmPinInput && newPinInput != oldPinInput && allEntered &&
            newPinInput?.length == requiredLength

        // Checks the current PIN's length only.
        _lengthError.value = oldPinInput != null && oldPinInput?.length != requiredLength

        // Equality with the current PIN is checked first, so a new PIN equal to the old one shows
        // that error even when its length is also wrong.
        _pinError.value = when {
            newPinInput == oldPinInput && newPinInput != null && oldPinInput != null ->
                R.string.crea_pin_pin_uguale_vecchio_errore_label
            newPinInput != null && newPinInput?.length != requiredLength ->
                R.string.enrollment_pagina_2_pin_lunghezza_err
            else -> null
        }
    }
}
