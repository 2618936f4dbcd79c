/*
 * Sends the logged-in user's natural-language query to NlpApi and returns the response body as
 * text.
 */
package app.data.datasources.nlp

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.NlpApi
import it.torralin.hb3.achilleapi.models.QueryMotoreRicerca

/** The natural-language search of the logged-in user: the engine's answer as JSON text. */
class MotoreDiRicercaNlpDataSource(
    private val nlpApi: NlpApi,
    private val cacheDataSource: CacheDataSource,
) {
    /**
     * These are getters, so each search reads the cache again and throws when there is no session.
     */
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    suspend fun search(query: String): String? = nlpApi.search(istituto, utente, QueryMotoreRicerca(query)).bodyOrThrow().string()
}
