package app.mobile.core.domain.repository

/** The smart OTP licence (scheme S55) of this device: its push notifications, its pending operation, its removal. */
interface SmartOtpRepository {

    suspend fun registerNotificationToken(token: String)

    /** Confirms with [pin] the operation started on the desktop site; [keepLicenseOpen] keeps the licence in use. */
    suspend fun closeLastOperation(pin: String, keepLicenseOpen: Boolean)

    suspend fun deactivateLocalLicense()
}
