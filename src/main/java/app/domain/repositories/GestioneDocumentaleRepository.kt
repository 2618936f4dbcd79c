package app.domain.repositories

import app.documents.dto.ArchiveDocumentFilter
import app.documents.dto.Communication
import app.documents.dto.DocumentParameters

/** The document archive: new documents, the documents of a filter, a document's PDF, the archive's settings. */
interface GestioneDocumentaleRepository {
    suspend fun countNewMessages(): Int

    suspend fun getDocumenti(filter: ArchiveDocumentFilter): List<Communication>

    suspend fun getComunicazioni(filter: ArchiveDocumentFilter, soloNonLette: Boolean): List<Communication>

    suspend fun getAnteprima(id: String, tipologia: String): ByteArray

    suspend fun getParametri(): DocumentParameters
}
