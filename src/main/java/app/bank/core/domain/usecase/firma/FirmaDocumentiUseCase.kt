package app.bank.core.domain.usecase.firma

import app.data.datasources.firma.DocumentSignatureDataSource

/** The address of the document signature page, with its one-time token. */
class FirmaDocumentiUseCase(private val dataSource: DocumentSignatureDataSource) {
    suspend operator fun invoke(): String? = dataSource.getDocumentSignToken()
}
