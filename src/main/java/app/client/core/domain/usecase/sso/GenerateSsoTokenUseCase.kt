package app.client.core.domain.usecase.sso

import app.data.datasources.firma.DocumentSignatureDataSource

/** The address of the web collaboration page, with its one-time token. */
class GenerateSsoTokenUseCase(private val dataSource: DocumentSignatureDataSource) {
    suspend operator fun invoke(): String? = dataSource.getWebCollaborationToken()
}
