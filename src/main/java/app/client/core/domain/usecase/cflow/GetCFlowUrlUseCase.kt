package app.client.core.domain.usecase.cflow

import app.data.datasources.firma.DocumentSignatureDataSource

/** The address of the CFlow page [url] with the user's one-time token. */
class GetCFlowUrlUseCase(private val dataSource: DocumentSignatureDataSource) {
    suspend operator fun invoke(url: String): String? = dataSource.getCFlowToken(url)
}
