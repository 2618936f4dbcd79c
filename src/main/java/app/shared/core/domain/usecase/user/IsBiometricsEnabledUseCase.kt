package app.shared.core.domain.usecase.user

import app.domain.repositories.PreferenceRepository

/** Whether the user turned on the biometric login on this device. */
class IsBiometricsEnabledUseCase(val biometricsRepository: PreferenceRepository)
