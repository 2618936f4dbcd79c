package app.data.repositories

import app.data.datasources.gestionedocumentale.GestioneDocumentaleDataSource
import app.domain.repositories.GestioneDocumentaleRepository

class GestioneDocumentaleRepositoryImpl(
    private val gestioneDocumentaleDataSource: GestioneDocumentaleDataSource
) : GestioneDocumentaleRepository {
    /**
     * A null body becomes an IllegalStateException, so callers get either a count or an exception.
     */
    override suspend fun countNewMessages(): Int =
            gestioneDocumentaleDataSource.getMessaggiNuovi()
                    ?: throw IllegalStateException("Response body is null in getMessaggiNuovi response")
}
