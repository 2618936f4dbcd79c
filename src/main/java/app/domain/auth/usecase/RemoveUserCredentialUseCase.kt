package app.domain.auth.usecase

import android.content.SharedPreferences
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/** Forgets the credential saved on this device: from the next start it opens on the password login. */
class RemoveUserCredentialUseCase(private val preferences: SharedPreferences) {

    suspend fun invoke() {
        preferences.edit().remove(GetUserCredentialUseCase.KEY_USER).remove(GetUserCredentialUseCase.KEY_SCHEME).apply()
    }
}
