package app.domain.repositories

import app.credit.model.Categoria
import app.credit.model.MovementGroups
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage
import kotlinx.coroutines.flow.Flow

/** The user's stored preferences (implemented by PreferenceRepositoryImpl). */
interface PreferenceRepository {
    /** The groups of movement types last stored. */
    val movementGroups: Flow<List<MovementGroups>>

    suspend fun setMovementGroups(item: List<MovementGroups>)

    /** Whether the bank enables the personal financial management (PFM.ABILITAZIONE). */
    fun setPfmEnabled(item: Boolean)

    /** The screen the app opens on after login. */
    suspend fun getCurrentLandingHomepage(): CDLandingHomepage

    /** The PFM categories last stored. */
    val categories: Flow<List<Categoria>>
    val isPfmEnabled: Boolean

    /** The category icons of the PFM (widgets) are used when the bank enables the PFM. */
    fun isWidgetEnabled(): Boolean = isPfmEnabled
    suspend fun setCategories(item: List<Categoria>)

    // The device: its licence (smart OTP), the user saved on it, biometrics and the PIN kept for them.
    suspend fun getDeviceLicense(): String?
    suspend fun setDeviceLicense(m: String?)
    suspend fun removeDeviceLicense()
    suspend fun getUserCredential(): String?
    suspend fun setUserCredential(m: String?)
    suspend fun getUserInfo(): String?
    suspend fun setUserInfo(m: String?)
    suspend fun getBiometricsEnabled(): Boolean
    suspend fun setBiometricsEnabled(m: Boolean)
    suspend fun getNotAskForBiometrics(): Boolean
    suspend fun setNotAskForBiometrics(m: Boolean)
    suspend fun getUserPin(username: String): String?
    suspend fun setUserPin(m: String?, username: String)
    suspend fun removeUserPin(username: String)
    suspend fun isBiometricsEnabled(): Boolean = getBiometricsEnabled()
    /** The PIN kept for [username]'s biometric login. */
    suspend fun getBiometricsPin(username: String): String? = getUserPin(username)
    fun isCurrentUser(username: String): Flow<Boolean>
    suspend fun setUserFlag(username: String?, m: Boolean)

    // The soft token (RSA) and the smart OTP.
    suspend fun getRSANotificationActivated(): Boolean
    suspend fun setRSANotificationActivated(m: Boolean)
    suspend fun getSmartOtpNotificationActivated(): Boolean
    suspend fun setSmartOtpNotificationActivated(m: Boolean)
    suspend fun getRSAMaxCountdownInterval(): Int?
    suspend fun setRSAMaxCountdownInterval(m: Int?)
    suspend fun getRSATokenSerialNumber(): String?
    suspend fun setRSATokenSerialNumber(m: String?)
    suspend fun removeRSATokenSerialNumber()

    // The app: theme, landing page, language, amounts, release notes, the database's password.
    suspend fun getThemeMode(): CDThemeMode?
    suspend fun setThemeMode(mode: CDThemeMode?)
    suspend fun setLandingHomepage(m: CDLandingHomepage)
    suspend fun getUserLanguage(): String?
    suspend fun setUserLanguage(m: String)
    suspend fun isAccountAmountHidden(): Boolean
    suspend fun setAccountAmountHidden(m: Boolean)
    suspend fun getNotAskForReleaseNote(): Boolean
    suspend fun setNotAskForReleaseNote(m: Boolean)
    suspend fun getNotAskForReleaseNoteVersion(): String?
    suspend fun setNotAskForReleaseNoteVersion(m: String?)
    suspend fun getDatabasePassword(): String?
    suspend fun setDatabasePassword(m: String?)
}
