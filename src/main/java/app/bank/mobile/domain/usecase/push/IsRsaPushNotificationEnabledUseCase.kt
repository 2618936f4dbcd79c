package app.bank.mobile.domain.usecase.push

import app.mobile.core.domain.repository.RsaRepository

/** Whether the soft token's push notifications are enabled: asked of [repository]. */
class IsRsaPushNotificationEnabledUseCase(val repository: RsaRepository)
