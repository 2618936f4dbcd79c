package app.mobile.core.domain.usecases.preferences

import app.domain.repositories.PreferenceRepository

/** Turns the biometric login on this device on or off. */
class SetBiometricsStateUseCase(private val preferenceRepository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = preferenceRepository.setBiometricsEnabled(enabled)
}
