package app.mobile.banking.domain.repositories

/** The soft token's licence state kept on the device (implemented by PreferenceRepositoryImpl beside it in data). */
interface PreferenceRepository {
    /** The serial of the token imported at activation. */
    suspend fun getStoredRsaSeed(): String?

    suspend fun saveTokenSerial(serial: String)

    suspend fun saveInterval(interval: Int)

    suspend fun clearLicenseState()

    /** Forgets what is kept for [userCode] (its PIN). */
    suspend fun removePreferences(userCode: String)

    suspend fun updateLicenseStatus(active: Boolean)

    suspend fun updateRsaActivation(active: Boolean)

    suspend fun setDeactivated(deactivated: Boolean)

    suspend fun getSavedPin(userCode: String): String?

    suspend fun savePin(pin: String, userCode: String)

    suspend fun getRetryCount(): Int?
}
