package app.shared.core.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository

/** The transaction data that the desktop site's QR code carries, as the soft token reads it. */
class GetTDPRawDataFromQrCodeUseCase(private val rsaRepository: RsaRepository) {

    suspend fun execute(qrCodeData: String): String = rsaRepository.extractTransactionData(qrCodeData)
}
