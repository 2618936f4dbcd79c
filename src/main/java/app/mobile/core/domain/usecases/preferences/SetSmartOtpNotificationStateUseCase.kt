package app.mobile.core.domain.usecases.preferences

import app.domain.repositories.PreferenceRepository

/** Turns the smart OTP's push notifications on or off. */
class SetSmartOtpNotificationStateUseCase(private val preferenceRepository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = preferenceRepository.setSmartOtpNotificationActivated(enabled)
}
