package app.mobile.core.domain.usecase.credential

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The credential saved on this device by the enrollment: the user's code and the authentication
 * scheme of the device's licence ("S44" RSA, "S55" smart OTP, ...); null when the device was never
 * enrolled (or the credential was removed).
 */
class GetUserCredentialUseCase(private val preferences: SharedPreferences) {

    suspend fun invoke(): Pair<String?, String?>? = withContext(Dispatchers.IO) {
        val user = preferences.getString(KEY_USER, null)
        val scheme = preferences.getString(KEY_SCHEME, null)
        if (user == null && scheme == null) null else user to scheme
    }

    suspend fun loadUserName(): String? = invoke()?.first

    suspend fun loadUserSchema(): String? = invoke()?.second

    companion object {
        /** The preferences that hold the saved credential. */
        const val KEY_USER = "user_credential"
        const val KEY_SCHEME = "user_credential_scheme"
    }
}
