package app.mobile.core.domain.usecases.preferences

import app.domain.repositories.PreferenceRepository

/** Turns the soft token's push notifications on or off. */
class SetRsaNotificationStateUseCase(private val preferenceRepository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = preferenceRepository.setRSANotificationActivated(enabled)
}
