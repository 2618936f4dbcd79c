/*
 * Calls the card service for the user in the session cache: it fetches the parameters, fetches the
 * data for a chosen account and submits a request. The institute and the user code are read from
 * the cache on every call. Each answer goes through unwrap, which yields the body or throws the
 * backend's error.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.domain.repositories.AmexRepository
import app.evmera.api.CarteAmexApi
import it.torralin.hb3.achilleapi.models.CarteAmexDatiDaRapporto
import it.torralin.hb3.achilleapi.models.CarteAmexParametri
import it.torralin.hb3.achilleapi.models.CarteAmexProcedi
import it.torralin.hb3.achilleapi.models.CarteAmexProcediResponse

/** CarteAmexApi for the logged-in user of the cache; the arguments left null are the common ones, which the client adds. */
class AmexRepositoryImpl(
    private val carteAmexApi: CarteAmexApi,
    private val cacheDataSource: CacheDataSource,
) : AmexRepository {
    /**
     * These are getters, not stored values: each call reads the current session, and a call made
     * with no one logged in throws before any request.
     */
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    override suspend fun getParametri(): CarteAmexParametri =
        carteAmexApi.fetchCardParameters(
            istituto, utente, null, null, null, null, null, null, null, null, null, null,
            codiceRapporto = null, sessionKey = null, xCorrelationID = null, tipoApplicazione = null, wDataCambioPassword = null, accessTokenDb = null
        ).unwrap()

    /**
     * This has the same shape as getParametri, with the chosen account set.
     */
    override suspend fun cambioRapporto(codiceRapporto: Long): CarteAmexDatiDaRapporto =
        carteAmexApi.fetchCardRelationshipChange(
            istituto, utente, null, null, null, null, null, null, null, null, null, null,
            codiceRapporto = codiceRapporto, sessionKey = null, xCorrelationID = null, tipoApplicazione = null, wDataCambioPassword = null, accessTokenDb = null
        ).unwrap()

    /**
     * Here the account goes as the third positional argument, and the request goes as the body.
     */
    override suspend fun inoltraRichiesta(codiceRapporto: Long, richiesta: CarteAmexProcedi): CarteAmexProcediResponse =
        carteAmexApi.submitCardRequest(
            istituto, utente, codiceRapporto, null, null, null, null, null, null, null, null, null, null,
            sessionKey = null, xCorrelationID = null, tipoApplicazione = null, wDataCambioPassword = null, accessTokenDb = null, datiRichiesta = richiesta
        ).unwrap()
}
