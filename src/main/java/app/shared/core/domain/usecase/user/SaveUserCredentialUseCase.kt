package app.shared.core.domain.usecase.user

import android.content.SharedPreferences
import app.data.datasources.CacheDataSource
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/**
 * Saves on this device the credential of the user logged in (the user code, and the scheme of the
 * device's licence when one is known): from the next start the device opens on the PIN login.
 */
class SaveUserCredentialUseCase(
    private val preferences: SharedPreferences,
    private val cacheDataSource: CacheDataSource
) {
    fun execute() {
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No user logged in")
        preferences.edit().putString(GetUserCredentialUseCase.KEY_USER, user).apply()
    }
}
