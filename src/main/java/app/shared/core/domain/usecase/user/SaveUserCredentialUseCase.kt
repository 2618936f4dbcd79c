package app.shared.core.domain.usecase.user

import android.content.SharedPreferences
import app.data.datasources.CacheDataSource
import app.mobile.core.domain.repository.RsaRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/**
 * Saves on this device the credential of the user logged in: the user code and the scheme of the
 * device's licence (S44 once the soft token is enrolled). From the next start the device opens on
 * the PIN login.
 */
class SaveUserCredentialUseCase(
    private val preferences: SharedPreferences,
    private val cacheDataSource: CacheDataSource,
    private val rsaRepository: RsaRepository
) {
    suspend fun execute() {
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No user logged in")
        val editor = preferences.edit().putString(GetUserCredentialUseCase.KEY_USER, user)
        if (rsaRepository.isRsaActive()) editor.putString(GetUserCredentialUseCase.KEY_SCHEME, SCHEME_RSA)
        else editor.remove(GetUserCredentialUseCase.KEY_SCHEME)
        editor.apply()
    }

    companion object {
        const val SCHEME_RSA = "S44"
    }
}
