package app.bank.core.domain.usecase.vendita

import app.data.datasources.firma.DocumentSignatureDataSource

/** The address of the product sale page (renewal of the customer's data), with its one-time token. */
class VenditaProdottiUseCase(private val dataSource: DocumentSignatureDataSource) {
    suspend operator fun invoke(): String? = dataSource.getProductSaleToken()
}
