package app.mobile.core.domain.usecases.settings

// The device settings of the privacy and security screens (biometrics, notifications), under the
// names their view model gives them.

class SetSmartOtpNotificationStateUseCase

class SetRsaNotificationStateUseCase

typealias SetBiometricsStateUseCase = app.mobile.core.domain.usecases.preferences.SetBiometricsStateUseCase

/** Without the soft token: whether the smart OTP's push notifications are on, on this device. */
class AreNotificationsEnabledUseCase(private val preferenceRepository: app.domain.repositories.PreferenceRepository) {
    suspend operator fun invoke(): Boolean = preferenceRepository.getSmartOtpNotificationActivated()
}

typealias IsBiometricsEnabledUseCase = app.shared.core.domain.usecase.user.IsBiometricsEnabledUseCase

class SetNotAskForBiometricsUseCase
