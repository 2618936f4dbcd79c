package app.evmera.api

import it.torralin.hb3.achilleapi.models.NewsBelvarix
import it.torralin.hb3.achilleapi.models.DossierOrdini
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.SchedaTitoloBelvarix
import it.torralin.hb3.achilleapi.models.DatiIntraday
import it.torralin.hb3.achilleapi.models.DatiStoriciRest
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioTitolo
import it.torralin.hb3.achilleapi.models.SchedaTitolo
import it.torralin.hb3.achilleapi.models.Watchlist
import it.torralin.hb3.achilleapi.models.WatchlistQuotazioni
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * The backend's market-data interface (quotations, security cards, advanced order parameters).
 * The session's common headers and queries are added by the client (CommonArgumentsInterceptor).
 */
interface MobileApi {

    /** The order parameters of a security on a market, with its quotation. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/ordineparametriavanzati/{idSottosezione}/{codiceIsin}")
    suspend fun getOrdineParametriAvanzatiIsin(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("idSottosezione") idSottosezione: Long,
        @Path("codiceIsin") codiceIsin: String,
        @Query("tipoOrdine") tipoOrdine: String,
        @Query("mercato") mercato: String,
        @Query("noFeedback") noFeedback: Boolean? = null,
        @Query("ordinamento") ordinamento: Boolean? = null,
    ): Response<OrdineParametri>

    /** The security card (scheda) of a security. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/schedatitolo/{idTitolo}")
    suspend fun getSchedaTitolo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("idTitolo") idTitolo: String,
    ): Response<SchedaTitoloBelvarix>

    /** The financial news whose title or text holds [testo], published between the two dates, newest first, by page. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/news")
    suspend fun getRicercaNews(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("testo") testo: String,
        @Query("dataInizio") dataInizio: OffsetDateTime,
        @Query("dataFine") dataFine: OffsetDateTime,
        @Query("numeroPagina") numeroPagina: Int?,
        @Query("dimensionePagina") dimensionePagina: Int?,
    ): Response<NewsBelvarix>

    /** The orders of a dossier, newest first; a null date leaves that bound open. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/ordini/{contoId}")
    suspend fun getOrdini(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("contoId") contoId: Long,
        @Query("dataInizio") dataInizio: OffsetDateTime? = null,
        @Query("dataFine") dataFine: OffsetDateTime? = null,
    ): Response<DossierOrdini>

    /** The user's watchlists. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/watchlist")
    suspend fun getWatchlists(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<List<Watchlist>>


    /** The quotations of the securities a watchlist follows. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/watchlist/{codice}")
    suspend fun getWatchlistQuotazioni(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codice") codice: String,
    ): Response<WatchlistQuotazioni>

    /** Renames a watchlist. */
    @PUT("{codiceIstituto}/{codiceUtente}/mobile/watchlist/{codice}")
    suspend fun putWatchlist(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codice") codice: String,
        @Body body: Watchlist,
    ): Response<WatchlistQuotazioni>

    /** Deletes a watchlist; answers the ones left. */
    @DELETE("{codiceIstituto}/{codiceUtente}/mobile/watchlist/{codice}")
    suspend fun deleteWatchlist(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codice") codice: String,
    ): Response<List<Watchlist>>


    /** Removes a security from a static watchlist. */
    @DELETE("{codiceIstituto}/{codiceUtente}/mobile/watchlist/{codice}/titoli/{codiceTitolo}/{codiceMercato}")
    suspend fun deleteStaticWatchlistItem(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codice") codice: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
    ): Response<WatchlistQuotazioni>

    /** Adds a security on a market to a static watchlist. */
    @POST("{codiceIstituto}/{codiceUtente}/mobile/watchlist/{codice}/titoli/{codiceTitolo}/{codiceMercato}")
    suspend fun postStaticWatchlistItem(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codice") codice: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
    ): Response<WatchlistQuotazioni>

    /** A security's quotation on a market: last price, bests, 52 weeks' range. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/quotazionetitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getQuotazioneTitolo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
    ): Response<QuotazioneDettaglioTitolo>

    /** A security's card on a market. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/schedatitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getSchedaTitolo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
    ): Response<SchedaTitolo>

    /** A security's prices of the day. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/intradaytitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getDatiIntradayTitolo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
    ): Response<DatiIntraday>

    /** A security's daily prices since [dataInizio]. */
    @GET("{codiceIstituto}/{codiceUtente}/mobile/storicotitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getDatiStoriciTitolo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceTitolo") codiceTitolo: String,
        @Path("codiceMercato") codiceMercato: String,
        @Query("dataInizio") dataInizio: OffsetDateTime,
    ): Response<DatiStoriciRest>
}
