package app.mobile.core.domain.usecases.settings

// The device settings of the privacy and security screens (biometrics, notifications). Their view
// model holds them; the permissions screen that calls them is not in the build yet.

class SetSmartOtpNotificationStateUseCase

class SetRsaNotificationStateUseCase

class SetBiometricsStateUseCase

class AreNotificationsEnabledUseCase

class IsBiometricsEnabledUseCase

class SetNotAskForBiometricsUseCase
