package app.domain.auth.usecase

import android.content.SharedPreferences
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/**
 * The authentication scheme of this device's licence, as the enrollment saved it with the user's
 * credential ("S44" RSA, "S47"/"S48" secure call, "S55" smart OTP); null when never enrolled.
 */
class GetUserSchemaUseCase(private val preferences: SharedPreferences) {

    fun execute(): String? = preferences.getString(GetUserCredentialUseCase.KEY_SCHEME, null)

    operator fun invoke(): String? = execute()

    fun schema(): String? = execute()

    fun getSchema(): String? = execute()
}
