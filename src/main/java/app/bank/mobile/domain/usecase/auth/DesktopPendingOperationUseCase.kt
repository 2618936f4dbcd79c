package app.bank.mobile.domain.usecase.auth

import app.mobile.banking.domain.models.PendingOperation
import app.mobile.core.domain.repository.RsaRepository

/**
 * The operation pending on the desktop site, waiting for this device's soft token; the notification
 * centre takes it and calls nothing on it, the desktop dispositive screen loads it.
 */
class DesktopPendingOperationUseCase(private val rsaRepository: RsaRepository) {

    suspend fun getDesktopPendingOperation(): PendingOperation? = rsaRepository.getPendingDesktopOperation()
}
