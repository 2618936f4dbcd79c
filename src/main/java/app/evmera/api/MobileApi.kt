/*
 * Maps the backend's market, watchlist, order and portfolio calls onto Retrofit suspend functions.
 * Each one answers a Response, so an HTTP error status is read from it rather than thrown. The
 * calls come in two families that share method names. The first family puts the Int bank code and
 * the user code in the path and takes only its own values. The second family puts a String bank
 * code and the channel in the same two path slots, and takes every common query and header as an
 * explicit parameter with no default. Kotlin picks the overload by parameter types, so an Int or a
 * String first argument chooses the family. Retrofit leaves null queries and headers out of the
 * request.
 */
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
import it.torralin.hb3.achilleapi.models.Book
import it.torralin.hb3.achilleapi.models.DatiRiepilogativiGPM
import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato
import it.torralin.hb3.achilleapi.models.Mercato
import it.torralin.hb3.achilleapi.models.PortafoglioTitoli
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioCambio
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioIndice
import it.torralin.hb3.achilleapi.models.QuotazioniCambi
import it.torralin.hb3.achilleapi.models.QuotazioniIndici
import it.torralin.hb3.achilleapi.models.SchedaIndice
import it.torralin.hb3.achilleapi.models.WatchlistStatica
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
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

    // The calls of BelvarixMobileDataSource: bank code and channel first, then the request's own values and
    // the common arguments in its order (the client adds those left null).
    @POST("{codiceIstituto}/{canale}/mobile/watchlist")
    suspend fun postStaticWatchlist(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body body: WatchlistStatica,
    ): Response<WatchlistQuotazioni>

    /**
     * Overloads the first-family postStaticWatchlistItem with the same path and HTTP method, but
     * here the second segment carries canale instead of the user code. The POST has no body. The
     * watchlist, the security and the market to add travel only in the three path values, and all
     * three must be non-null. The answer is a WatchlistQuotazioni, the same type
     * getWatchlistQuotazioni returns for that code.
     */
    @POST("{codiceIstituto}/{canale}/mobile/watchlist/{codice}/titoli/{codiceTitolo}/{codiceMercato}")
    suspend fun postStaticWatchlistItem(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codice") codice: String, @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<WatchlistQuotazioni>

    /**
     * Sends the Watchlist object as the request body through the client's converter. The body is
     * the last parameter, after all common arguments. The watchlist to change is picked by the
     * codice path value. The answer is a WatchlistQuotazioni, not the List<Watchlist> that
     * deleteWatchlist returns. Apart from the path slots and the explicit common arguments, it
     * matches the first-family putWatchlist.
     */
    @PUT("{codiceIstituto}/{canale}/mobile/watchlist/{codice}")
    suspend fun putWatchlist(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codice") codice: String, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Body body: Watchlist,
    ): Response<WatchlistQuotazioni>

    /**
     * Uses the same three-part path as postStaticWatchlistItem, with DELETE instead of POST. The
     * codice, codiceTitolo and codiceMercato values together name the entry to remove, so a
     * security listed on two markets needs one call per market. The answer is a
     * WatchlistQuotazioni, so the caller gets the watchlist's quotations in the same response.
     */
    @DELETE("{codiceIstituto}/{canale}/mobile/watchlist/{codice}/titoli/{codiceTitolo}/{codiceMercato}")
    suspend fun deleteStaticWatchlistItem(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codice") codice: String, @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<WatchlistQuotazioni>

    /**
     * Deletes a whole watchlist by its codice. Unlike the item calls, it answers List<Watchlist>,
     * the same type getWatchlists returns. A caller holding that list can replace it with the
     * answer instead of fetching it again.
     */
    @DELETE("{codiceIstituto}/{canale}/mobile/watchlist/{codice}")
    suspend fun deleteWatchlist(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codice") codice: String, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<List<Watchlist>>

    /**
     * Returns intraday data of an exchange rate on a market. Both dates are nullable, and Retrofit
     * omits a null one from the query. In the parameter order, dataFine comes before dataInizio
     * here, while the index and security intraday calls take dataInizio first. Both are
     * OffsetDateTime?, so swapped positional arguments still compile; pass them by name.
     */
    @GET("{codiceIstituto}/{canale}/mobile/intradaycambio/{codiceCambio}/{codiceMercato}")
    suspend fun getDatiIntradayCambio(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceCambio") codiceCambio: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataFine") dataFine: OffsetDateTime?,
        @Query("dataInizio") dataInizio: OffsetDateTime?,
    ): Response<DatiIntraday>

    /**
     * Returns intraday data of an index. It takes the same arguments as getDatiIntradayCambio,
     * with an index code in place of the exchange code, but dataInizio comes before dataFine. Both
     * bounds are optional and left out when null. All three intraday calls answer DatiIntraday.
     */
    @GET("{codiceIstituto}/{canale}/mobile/intradayindice/{codiceIndice}/{codiceMercato}")
    suspend fun getDatiIntradayIndice(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceIndice") codiceIndice: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime?,
        @Query("dataFine") dataFine: OffsetDateTime?,
    ): Response<DatiIntraday>

    /**
     * Overloads the first-family getDatiIntradayTitolo with the same URL shape. It adds the two
     * optional date bounds that the first-family version never sends. With both left null, the
     * query carries no dates, exactly as the first-family call does.
     */
    @GET("{codiceIstituto}/{canale}/mobile/intradaytitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getDatiIntradayTitolo(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime?,
        @Query("dataFine") dataFine: OffsetDateTime?,
    ): Response<DatiIntraday>

    /**
     * Returns summary data for the account whose Long contoId fills the path. Apart from that
     * value, it takes only the bank code, channel and common arguments. The answer is
     * DatiRiepilogativiGPM.
     */
    @GET("{codiceIstituto}/{canale}/mobile/gpm/{contoId}")
    suspend fun getDatiRiepilogativiGPM(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("contoId") contoId: Long, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<DatiRiepilogativiGPM>

    /**
     * Returns historical data of an exchange rate between two dates. Unlike the intraday calls,
     * both dates are non-null, so they are always sent. Retrofit turns each into a string for the
     * query. All three second-family historical calls need dataFine as well as dataInizio; the
     * first-family getDatiStoriciTitolo takes only dataInizio.
     */
    @GET("{codiceIstituto}/{canale}/mobile/storicocambio/{codiceCambio}/{codiceMercato}")
    suspend fun getDatiStoriciCambi(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceCambio") codiceCambio: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime,
        @Query("dataFine") dataFine: OffsetDateTime,
    ): Response<DatiStoriciRest>

    /**
     * Returns historical index data, with the same shape as getDatiStoriciCambi: an index code,
     * then dataInizio and dataFine, both required. All three historical calls answer
     * DatiStoriciRest, so the same parsing serves exchange rates, indices and securities.
     */
    @GET("{codiceIstituto}/{canale}/mobile/storicoindice/{codiceIndice}/{codiceMercato}")
    suspend fun getDatiStoriciIndice(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceIndice") codiceIndice: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime,
        @Query("dataFine") dataFine: OffsetDateTime,
    ): Response<DatiStoriciRest>

    /**
     * Overloads the first-family getDatiStoriciTitolo with the same path apart from the second
     * segment. Here the range is closed by a required dataFine, while the first-family version
     * sends only dataInizio. A caller moving between the two must supply an end date.
     */
    @GET("{codiceIstituto}/{canale}/mobile/storicotitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getDatiStoriciTitolo(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime,
        @Query("dataFine") dataFine: OffsetDateTime,
    ): Response<DatiStoriciRest>

    /**
     * Lists the markets for exchange rates as List<Mercato>. It takes nothing beyond the bank
     * code, channel and common arguments. The cambio calls in this interface each take a
     * codiceMercato path value.
     */
    @GET("{codiceIstituto}/{canale}/mobile/mercaticambi")
    suspend fun getMercatiCambi(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<List<Mercato>>

    /**
     * Works like getMercatiCambi but for indices: the path ends in mercatiindici and the answer is
     * again a List<Mercato>. The index calls here each take a codiceMercato path value.
     */
    @GET("{codiceIstituto}/{canale}/mobile/mercatiindici")
    suspend fun getMercatiIndici(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<List<Mercato>>

    /**
     * Returns the order parameters of a security, given its idSottosezione and ISIN. Besides the
     * required mercato, it requires incremento, durata and tipoOrdine as non-null Strings placed
     * after the common arguments. The optional vendiTutto Boolean is omitted when null. The
     * first-family overload takes tipoOrdine and mercato plus the optional noFeedback and
     * ordinamento flags, which this one never sends.
     */
    @GET("{codiceIstituto}/{canale}/mobile/ordineparametriavanzati/{idSottosezione}/{codiceIsin}")
    suspend fun getOrdineParametriAvanzatiIsin(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("idSottosezione") idSottosezione: Long, @Path("codiceIsin") codiceIsin: String, @Query("mercato") mercato: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Query("incremento") incremento: String, @Query("durata") durata: String, @Query("tipoOrdine") tipoOrdine: String,
        @Query("vendiTutto") vendiTutto: Boolean?,
    ): Response<OrdineParametri>

    /**
     * Returns the orders of an account. Both date bounds are optional and come after the common
     * arguments. A call with both null sends no date range, the same request the first-family
     * getOrdini makes with its defaults.
     */
    @GET("{codiceIstituto}/{canale}/mobile/ordini/{contoId}")
    suspend fun getOrdini(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("contoId") contoId: Long, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("dataInizio") dataInizio: OffsetDateTime?, @Query("dataFine") dataFine: OffsetDateTime?,
    ): Response<DossierOrdini>

    /**
     * Returns a securities portfolio chosen by the required codice query, which comes last after
     * the common arguments. The path holds only the bank code and channel, so codice is the only
     * argument naming the portfolio.
     */
    @GET("{codiceIstituto}/{canale}/mobile/portafoglio")
    suspend fun getPortafoglioTitoli(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Query("codice") codice: String,
    ): Response<PortafoglioTitoli>

    /**
     * Returns the detailed quotation of one exchange rate on one market. The title, index and
     * exchange detail calls share the same argument shape but answer three different types; this
     * one answers QuotazioneDettaglioCambio.
     */
    @GET("{codiceIstituto}/{canale}/mobile/quotazionecambio/{codiceCambio}/{codiceMercato}")
    suspend fun getQuotazioneCambioDettaglio(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceCambio") codiceCambio: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<QuotazioneDettaglioCambio>

    /**
     * Returns the detailed quotation of one index on one market, with the same arguments as
     * getQuotazioneCambioDettaglio. It answers QuotazioneDettaglioIndice.
     */
    @GET("{codiceIstituto}/{canale}/mobile/quotazioneindice/{codiceIndice}/{codiceMercato}")
    suspend fun getQuotazioneIndiceDettaglio(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceIndice") codiceIndice: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<QuotazioneDettaglioIndice>

    /**
     * Overloads the first-family getQuotazioneTitolo. The path is the same with canale in the
     * second segment, and the answer is the same QuotazioneDettaglioTitolo type, so both overloads
     * feed one model.
     */
    @GET("{codiceIstituto}/{canale}/mobile/quotazionetitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getQuotazioneTitolo(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<QuotazioneDettaglioTitolo>

    /**
     * Returns a paged list of exchange-rate quotations on a market. The descrizione filter, page
     * number, page size, ordinamento and direzione are all optional and dropped when null; with
     * all five null, none of them is sent. ordinamento is a String here, while the first-family
     * getOrdineParametriAvanzatiIsin sends a Boolean under the same query name.
     */
    @GET("{codiceIstituto}/{canale}/mobile/quotazionicambi/{codiceMercato}")
    suspend fun getQuotazioniCambi(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("descrizione") descrizione: String?, @Query("numeroPagina") numeroPagina: Int?,
        @Query("dimensionePagina") dimensionePagina: Int?, @Query("ordinamento") ordinamento: String?, @Query("direzione") direzione: String?,
    ): Response<QuotazioniCambi>

    /**
     * Returns a paged list of index quotations on a market. It takes the same five optional paging
     * and sorting values, in the same order, as getQuotazioniCambi, and answers QuotazioniIndici.
     */
    @GET("{codiceIstituto}/{canale}/mobile/quotazioniindici/{codiceMercato}")
    suspend fun getQuotazioniIndici(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?, @Query("descrizione") descrizione: String?, @Query("numeroPagina") numeroPagina: Int?,
        @Query("dimensionePagina") dimensionePagina: Int?, @Query("ordinamento") ordinamento: String?, @Query("direzione") direzione: String?,
    ): Response<QuotazioniIndici>

    /**
     * Searches news. testo and both dates are required, and the two page values are optional. Here
     * dimensionePagina comes before numeroPagina, the reverse of the first-family getRicercaNews.
     * Both are Int?, so swapped positional arguments compile and send the page size as the page
     * number; pass them by name.
     */
    @GET("{codiceIstituto}/{canale}/mobile/news")
    suspend fun getRicercaNews(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Query("testo") testo: String, @Query("dataInizio") dataInizio: OffsetDateTime, @Query("dataFine") dataFine: OffsetDateTime,
        @Query("dimensionePagina") dimensionePagina: Int?, @Query("numeroPagina") numeroPagina: Int?,
    ): Response<NewsBelvarix>

    /**
     * Returns the card of an index on a market as SchedaIndice. It takes only the index and market
     * codes beyond the common arguments.
     */
    @GET("{codiceIstituto}/{canale}/mobile/schedaindice/{codiceIndice}/{codiceMercato}")
    suspend fun getSchedaIndice(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceIndice") codiceIndice: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<SchedaIndice>

    /**
     * Overloads the first-family getSchedaTitolo that takes a security code and a market, and
     * answers the same SchedaTitolo type. The other first-family getSchedaTitolo takes a single
     * idTitolo and answers SchedaTitoloBelvarix.
     */
    @GET("{codiceIstituto}/{canale}/mobile/schedatitolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getSchedaTitolo(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<SchedaTitolo>

    /**
     * Returns the book of a security on a market as Book. The path matches the quotation call
     * except for the book segment.
     */
    @GET("{codiceIstituto}/{canale}/mobile/book/{codiceTitolo}/{codiceMercato}")
    suspend fun getTitoliBook(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<Book>

    /**
     * Reads a watchlist's quotations. The same path is used with PUT by putWatchlist and with
     * DELETE by deleteWatchlist, so the codice value picks the same watchlist in all three.
     */
    @GET("{codiceIstituto}/{canale}/mobile/watchlist/{codice}")
    suspend fun getWatchlistQuotazioni(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codice") codice: String, @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<WatchlistQuotazioni>

    /**
     * Lists the watchlists. Unlike the first-family getWatchlists, the path names no user; only
     * the bank code and channel fill it, and the common arguments are the rest of the request.
     */
    @GET("{codiceIstituto}/{canale}/mobile/watchlist")
    suspend fun getWatchlists(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Query("lingua") lingua: String?, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?, @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("versioneApplicazione") versioneApplicazione: String?, @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<List<Watchlist>>

    /**
     * Returns a security's data on a market for one account. The required Long codiceConto sits
     * among the common arguments, between idApplicazioneChiamante and sessionKey, not at the end
     * like the other calls' own values. A caller passing arguments by position must put it there.
     */
    @GET("{codiceIstituto}/{canale}/mobile/datititolo/{codiceTitolo}/{codiceMercato}")
    suspend fun getDatiTitoloConMercato(
        @Path("codiceIstituto") codiceIstituto: String, @Path("canale") canale: String,
        @Path("codiceTitolo") codiceTitolo: String, @Path("codiceMercato") codiceMercato: String, @Query("lingua") lingua: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("idOperazione") idOperazione: String?, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?, @Query("tipoApplicazione") tipoApplicazione: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?, @Header("X-CorrelationID") xCorrelationId: String?, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("codiceConto") codiceConto: Long, @Header("SESSION_KEY") sessionKey: String?, @Header("OAM_REMOTE_USER") oamRemoteUser: String?, @Query("versioneApplicazione") versioneApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?, @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
    ): Response<DatiTitoloConMercato>
}
