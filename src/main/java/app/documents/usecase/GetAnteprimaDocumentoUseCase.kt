package app.documents.usecase

import app.domain.repositories.GestioneDocumentaleRepository

/** A document's PDF, by its id and type. */
class GetAnteprimaDocumentoUseCase(private val repository: GestioneDocumentaleRepository) {
    suspend operator fun invoke(id: String, tipologia: String): ByteArray = repository.getAnteprima(id, tipologia)
}
