/*
 * Registers the notification token with the repository that matches the stored credential's
 * scheme, and for S44 only when the fetched notifications state allows it.
 */
package app.domain.auth.usecase

import it.torralin.hb3.domain.usecases.auth.GetRSANotificationsStateUseCase
import app.mobile.core.domain.repository.RsaRepository
import app.mobile.core.domain.repository.SmartOtpRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

class RegisterNotificationTokenUseCase(
    private val smartOtpRepository: SmartOtpRepository,
    private val rsaRepository: RsaRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase,
    private val getRSANotificationsStateUseCase: GetRSANotificationsStateUseCase
) {

    suspend fun registerNotificationToken(pin: String) {
        // Null when no credential is stored, which lands in the else branch, so nothing is
        // registered and no error is raised.
        val scheme = getUserCredentialUseCase.invoke()?.second
        when (scheme) {
            "S55" -> smartOtpRepository.registerNotificationToken(pin)
            "S44" -> {
                // The state is fetched on every S44 call. Any state other than OFF_DISABLED leads
                // to registration, while OFF_DISABLED skips the RSA call without an error.
                val state = getRSANotificationsStateUseCase.fetchNotificationsState()
                if (state != GetRSANotificationsStateUseCase.RSANotificationsState.OFF_DISABLED) {
                    rsaRepository.registerNotificationToken(pin)
                }
            }
            else -> Unit
        }
    }
}
