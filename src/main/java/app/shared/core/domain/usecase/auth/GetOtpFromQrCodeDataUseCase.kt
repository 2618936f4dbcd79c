package app.shared.core.domain.usecase.auth

import app.domain.auth.usecase.ComputeUserPinUseCase
import app.mobile.core.domain.repository.RsaRepository

/**
 * The code the user types on the desktop site for the operation its QR code shows: the soft
 * token's signature of the transaction data, with the PIN typed (or kept for biometrics).
 */
class GetOtpFromQrCodeDataUseCase(
    private val rsaRepository: RsaRepository,
    private val computeUserPinUseCase: ComputeUserPinUseCase
) {
    suspend fun execute(qrCodeData: String, pin: String?, hasBiometrics: Boolean): String? =
        rsaRepository.signPayload(rsaRepository.extractTransactionData(qrCodeData), computeUserPinUseCase.invoke(pin, hasBiometrics))
}
