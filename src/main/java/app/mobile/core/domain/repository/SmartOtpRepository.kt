package app.mobile.core.domain.repository

/** The smart OTP licence (scheme S55) of this device: its push notifications, its pending operation, its removal. */
interface SmartOtpRepository {

    suspend fun registerNotificationToken(token: String)

    /** Confirms with [pin] the operation started on the desktop site; [keepLicenseOpen] keeps the licence in use. */
    suspend fun closeLastOperation(pin: String, keepLicenseOpen: Boolean)

    suspend fun deactivateLocalLicense()

    /** Asks the bank for the licence's activation code by SMS. */
    suspend fun sendActivationSms()

    /** Activates the licence with the code received by SMS. */
    suspend fun activateLicense(code: String)
}
