package app.documents.usecase

import app.documents.dto.DocumentParameters
import app.domain.repositories.GestioneDocumentaleRepository

/** The archive's settings: the tabs shown, the card accounts left out, the communications' defaults. */
class GetDocumentiParametersUseCase(private val repository: GestioneDocumentaleRepository) {
    suspend operator fun invoke(): DocumentParameters = repository.getParametri()
}
