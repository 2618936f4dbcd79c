/*
 * Fetches offers from the remote offers source and keeps one session id in the cache so that later
 * calls reuse it. startSessionAndGetOffers reads the cached id. When that id is null or empty, it
 * generates a new one and stores it first. It then delegates to getOffers, which builds the
 * request and maps each returned entry to an Offer view.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.datasources.offers.OffersRemoteDataSource
import app.domain.models.offers.Offer
import app.domain.repositories.OffersRepository
import it.torralin.hb3.achilleapi.models.GetOffersRequest
import kotlin.math.floor
import kotlin.math.roundToInt

class OffersRepositoryImpl(
    private val offersDataSource: OffersRemoteDataSource,
    private val cacheDataSource: CacheDataSource
) : OffersRepository {
    private val appId = "IP_HB_VP1"
    override suspend fun startSessionAndGetOffers(
        identificativoCliente: String,
        codiceFiscale: String
    ): List<Offer> {
        val sessionId = cacheDataSource.getSessionId()
        // A new session id is generated and cached when none is stored yet
        return if (sessionId.isNullOrEmpty()) {
            val newSession = generateId()
            cacheDataSource.setSessionId(newSession)
            getOffers(newSession)
        } else {
            getOffers(sessionId)
        }
    }

    /**
     * Callable directly without a session: a null id gets a fresh generated one that is not
     * cached. A null response or a null offers list gives an empty list.
     */
    suspend fun getOffers(sessionId: String?): List<Offer> {
        return offersDataSource.getOffers(
            GetOffersRequest(
                sessionId ?: generateId(),
                999,
                appId,
                null,
                null,
                null
            )
        )?.offers?.map { it.toOfferView() }
            ?: emptyList()
    }


    // Builds a random 20-character alphanumeric identifier
    fun generateId(): String {
        val charactersLength = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
                "0123456789").length
        var identificativoSessione = ""

        // Appends one randomly picked character from the alphanumeric set on each of the twenty
        // passes.
        for (i in 0 until 20) {
            identificativoSessione += ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
                    "0123456789")[floor(Math.random() * charactersLength).roundToInt()]
        }

        return identificativoSessione
    }
}
