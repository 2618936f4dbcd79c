package app.documents.usecase

import app.documents.dto.ArchiveDocumentFilter
import app.documents.dto.Communication
import app.domain.repositories.GestioneDocumentaleRepository

/** The archived documents that match the filter (type, period, account). */
class GetDocumentiUseCase(private val repository: GestioneDocumentaleRepository) {
    suspend fun getDocumenti(filter: ArchiveDocumentFilter): List<Communication> = repository.getDocumenti(filter)
}
