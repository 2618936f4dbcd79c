package app.dordedex.datasource

import it.torralin.hb3.achilleapi.models.ColoriRapporto
import it.torralin.hb3.achilleapi.models.Corrispondenza
import it.torralin.hb3.achilleapi.models.CorrispondenzaParametri
import it.torralin.hb3.achilleapi.models.LimitiOperativi
import it.torralin.hb3.achilleapi.models.MessaggioBody
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.achilleapi.models.DordedexPredefiniti
import app.evmera.api.AccountApi
import app.evmera.api.LimitiOperativiApi
import app.data.datasources.CacheDataSource
import app.bank.mobile.data.network.bodyOrThrow

/**
 * Holds no state of its own. The institute (abi) and the user are read from
 * cacheDataSource on every call, so a change in that cache shows up in the next request without
 * recreating this class. Nothing here caches responses or retries a failed call.
 */
class DordedexDataSource(
    val limitiOperativiApi : LimitiOperativiApi,
    val gestioneDordedexApi: AccountApi,
    val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /**
     * The session's common headers and queries are added by the client (CommonArgumentsInterceptor)
     * on every call, so no request reuses an earlier correlation or operation id.
     */
    suspend fun getDordedexProfilo(): List<ProfiloRapporto> {
        return gestioneDordedexApi.getProfiles(istituto, utente).bodyOrThrow()
    }
    suspend fun getColoriDordedex(): List<ColoriRapporto> {
        return gestioneDordedexApi.getColors(istituto, utente).bodyOrThrow()
    }
    /** The palette of card colours for a theme mode (the path's modalita). */
    suspend fun getColoriCard(pan: String): List<String> {
        return gestioneDordedexApi.getCardColors(istituto, utente, modalita = pan).bodyOrThrow()
    }
    suspend fun getCondizioniEconomiche(): MessaggioBody {
        return gestioneDordedexApi.getConditions(istituto, utente).bodyOrThrow()
    }

    /**
     * tipoRapporto is forwarded as given, including an empty string. It is the only argument that
     * changes the query. Every other field comes from the cache.
     */
    suspend fun getCorrispondenza(tipoRapporto: String): List<Corrispondenza> {
        return gestioneDordedexApi.getCorrespondence(istituto, utente, tipoEstrazione = tipoRapporto).bodyOrThrow()
    }

    /**
     * This is the only method that calls limitiOperativiApi. All other methods go through
     * gestioneDordedexApi.
     */
    suspend fun getLimitiOperativi(): LimitiOperativi{
        return limitiOperativiApi.getOperatingLimits(istituto, utente).bodyOrThrow()
    }

    /**
     * Takes no arguments, so the result depends only on the cached customer and user identifiers
     * at call time.
     */
    suspend fun getParametriCorrispondenzaDordedex(): CorrispondenzaParametri {
        return gestioneDordedexApi.getCorrespondenceParams(istituto, utente).bodyOrThrow()
    }

    /** The result is whatever bodyOrThrow yields for this call. */
    suspend fun getDordedexPredefiniti(): DordedexPredefiniti{
        return gestioneDordedexApi.getDefaultAccounts(istituto, utente).bodyOrThrow()
    }
}
