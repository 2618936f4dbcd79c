package app.shared.core.presentation.screens.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** What the PIN pad's view model hands back once the typed PIN (or OTP) was used for its AuthMode. */
sealed class PinPadResult {

    /** The login or the password change went through. */
    object Success : PinPadResult()

    /** The operation started on the desktop site was closed. */
    object Completed : PinPadResult()

    /** The backend's outcome of a disposition's authorisation or revocation. */
    data class DispositivaResult(val result: CDEsitoAutorizzazioneDisposizioneTipizzata) : PinPadResult()

    /** An OTP computed on the device (offline from a QR code, or the soft token's for the desktop login). */
    data class OperationCompleted(
        val otp: String?,
        val message: String?,
        val maxCountdownInterval: Int?,
        val pin: String,
        val hasBiometrics: Boolean,
        val tdpRawData: String?
    ) : PinPadResult()

    /** The outcome of the emergency block of the user. */
    data class BiometricsAvailable(val result: CDEsitoAutorizzazioneDisposizioneTipizzata) : PinPadResult()

    /** A failure that the screen which opened the pad handles. */
    data class ExceptionResult(val exception: Exception) : PinPadResult()

    /** A refused authorisation, its message the dictionary key of the backend's error code. */
    data class AuthErrorMessage(val exception: Exception) : PinPadResult()
}
