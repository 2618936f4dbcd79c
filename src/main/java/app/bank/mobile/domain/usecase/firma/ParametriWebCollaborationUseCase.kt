package app.bank.mobile.domain.usecase.firma

import app.data.datasources.firma.DocumentSignatureDataSource

/** Whether the bank offers the user web collaboration: its web collaboration parameters (webcollaboration/parametri). */
class ParametriWebCollaborationUseCase(private val dataSource: DocumentSignatureDataSource) {
    suspend fun isEnabled(): Boolean = dataSource.getWebCollaborationParams().abilitazione == true
}
