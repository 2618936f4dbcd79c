/*
 * Asks the top-up repository for one top-up's receipt PDF, sending the session's user code.
 */
package banking.app.core.domain.usecases.stampa

import app.data.datasources.CacheDataSource
import app.domain.repositories.RicaricaCellulareRepository
import java.time.OffsetDateTime

/** The receipt (PDF) of an executed top-up [id]. */
class GeneralStampaUseCase(private val repository: RicaricaCellulareRepository, private val session: CacheDataSource) {
    /**
     * A single now gives both bounds, so the window is exactly the year ending at the call.
     */
    suspend fun execute(id: Long): ByteArray = OffsetDateTime.now().let { now ->
        repository.stampaRicaricaCellulare(session.userCode ?: throw IllegalStateException("No session"), id, now.minusYears(1), now)
    }
}
