/*
 * Runs a natural-language search through the data source, parses the raw reply into NlpResponse
 * with the inherited fromJSON, and maps its searchResponse into a RisultatoRicercaNlp holding an
 * op code and ten attribute slots.
 */
package app.data.repositories

import app.f24.mapping.BaseRepository
import app.data.datasources.nlp.MotoreDiRicercaNlpDataSource
import app.domain.models.RicercaAttributi
import app.domain.models.RisultatoRicercaNlp
import app.domain.repositories.MotoreDiRicercaNlpRepository
import it.torralin.hb3.data.models.NlpResponse
import it.torralin.hb3.domain.models.CDNlpOpCode

class MotoreDiRicercaNlpRepositoryImpl(private val motoreDiRicercaNlpDataSource: MotoreDiRicercaNlpDataSource) : BaseRepository(), MotoreDiRicercaNlpRepository {

    /**
     * A null raw reply, a null body or a missing searchResponse all reach the final error() and
     * throw IllegalStateException, while a null attributes block only leaves the result's
     * attributes null.
     */
    override suspend fun ricerca(query: String): RisultatoRicercaNlp {
        // Parsing runs only when the data source returns a non-null string.
        val response = motoreDiRicercaNlpDataSource.search(query)?.let { fromJSON<NlpResponse?>(it) }
        val body = response?.body
        return body?.searchResponse?.run {
            RisultatoRicercaNlp(
                // an unknown op code yields null
                opCode = try { CDNlpOpCode.valueOf(opCode) } catch (e: Exception) { null },
                attributes = attributes?.run {
                    RicercaAttributi(
                        attribute1 = attribute1,
                        attribute2 = attribute2,
                        attribute3 = attribute3,
                        attribute4 = attribute4,
                        attribute5 = attribute5,
                        attribute6 = attribute6,
                        attribute7 = attribute7,
                        attribute8 = attribute8,
                        attribute9 = attribute9,
                        attribute10 = attribute10
                    )
                }
            )
        } ?: error("Response body MotoreDiRicercaNlpRepository")
    }

}
