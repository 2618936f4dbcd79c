/*
 * Declares, for Retrofit, the HTTP calls of the belvarix area. Every route starts with the
 * institute code and the user code as path segments, and has no leading slash, so it is resolved
 * against the base URL of the Retrofit instance that creates the implementation. Two POST calls
 * send an order or a revocation request as the body and get an OrdineTrading back. The rest are
 * GET lookups for parameters, dossiers, securities, operations and a printable document. Each
 * method is a suspend function that returns Response, so an HTTP error status comes back as a
 * value to inspect, while network and body-conversion failures are still thrown. The interface
 * holds no state and enforces no call order.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato
import it.torralin.hb3.achilleapi.models.DossierTitoliScadenza
import it.torralin.hb3.achilleapi.models.ElencoOperazioni
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * Every method except getTitoliScadenza takes the same fifteen optional context values: ten go in
 * the query and five are sent as the headers OAM_REMOTE_USER, SESSION_KEY, X-CorrelationID,
 * wDataCambioPassword and ACCESS_TOKEN_DB. They default to null, and Retrofit leaves out any query
 * parameter or header whose value is null, so a caller that passes none sends only the path and
 * the required values. Required parameters often come after the defaulted ones, so a caller that
 * skips the defaults must pass those later parameters by name.
 */
interface BelvarixApi {

    /**
     * Posts the order to the controllo route. The OrdineTrading body is written by the converter
     * registered on the Retrofit instance, and the reply is decoded into the same type. Because
     * ordineTrading follows fifteen defaulted parameters, a caller that skips them must name it,
     * as in checkTradingOrder(1, "U1", ordineTrading = order).
     */
    @POST("{codiceIstituto}/{codiceUtente}/belvarix/controllo")
    suspend fun checkTradingOrder(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Body ordineTrading: OrdineTrading
    ): Response<OrdineTrading>

    /**
     * Reads the ParametriBelvarix for one codiceFunzione from the parametridossier route. The Int
     * codiceIstituto is written in decimal, and Retrofit URL-encodes path values, so 3, "U1" and
     * "F1" give 3/U1/belvarix/parametridossier/F1 relative to the base URL. A slash or space
     * inside a value is encoded rather than splitting the route.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/parametridossier/{codiceFunzione}")
    suspend fun getDossierParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceFunzione") codiceFunzione: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<ParametriBelvarix>

    /**
     * Fetches a list of SaldoRapporto for one codiceRapporto and codiceFunzione. Here
     * codiceRapporto is a String path segment, whereas getSecurityParameters and the query-based
     * calls take it as a Long. A caller holding a Long must convert it; 123 ends up as the text
     * 123 either way.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/rubriche/{codiceRapporto}/{codiceFunzione}")
    suspend fun getRubriche(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: String,
        @Path("codiceFunzione") codiceFunzione: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<List<SaldoRapporto>>

    /**
     * Searches securities with six required query filters: codiceRapporto, codiceIsin,
     * raggruppamentoTitolo, descrizione, mercatoTitolo and flagMercatoChiuso. Unlike the context
     * values, these are non-null, so every request carries all six. The Boolean is written as true
     * or false and the numbers in decimal. For example, codiceRapporto 42 and flagMercatoChiuso
     * false add codiceRapporto=42 and flagMercatoChiuso=false to the query. The reply is a list of
     * DatiTitoloConMercato.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/ricercatitoli")
    suspend fun searchSecurities(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Query("codiceIsin") codiceIsin: String,
        @Query("raggruppamentoTitolo") raggruppamentoTitolo: Int,
        @Query("descrizione") descrizione: String,
        @Query("mercatoTitolo") mercatoTitolo: String,
        @Query("flagMercatoChiuso") flagMercatoChiuso: Boolean,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<List<DatiTitoloConMercato>>

    /**
     * Posts a RevocaOrdineTrading to the controllorevoca route. Like checkTradingOrder, it gets
     * back an OrdineTrading, so one reply type serves both the order check and the revocation
     * check. The body follows the defaulted parameters, so it must be passed by name unless every
     * earlier argument is given.
     */
    @POST("{codiceIstituto}/{codiceUtente}/belvarix/controllorevoca")
    suspend fun revokeTradingOrderCheck(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Body revocaRequest: RevocaOrdineTrading
    ): Response<OrdineTrading>

    /**
     * Requests a document for one security from the stampatipizzata/pdfkiid route. The required
     * isin goes in the query, not the path. The reply is a StampaResponse, the same type that
     * getPrintableStatement in PosizioneGlobaleApi returns, so one handler can read both.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/stampatipizzata/pdfkiid")
    suspend fun getSecurityKiidPdf(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Query("isin") isin: String,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<StampaResponse>

    /**
     * This call has the same codiceFunzione path parameter and ParametriBelvarix reply as
     * getDossierParameters. Only the route segment, "parametri" versus "parametridossier", tells
     * the two apart.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/parametri/{codiceFunzione}")
    suspend fun getFinanceParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceFunzione") codiceFunzione: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<ParametriBelvarix>

    /**
     * Lists the operations of one codiceRapporto between dataInizio and dataFine, narrowed by
     * indicativoTitolo and titolo; all five are required. Retrofit turns the two OffsetDateTime
     * values into query text through a string converter from the instance's converter factories.
     * If no factory offers one, it falls back to toString(), which yields ISO-8601 text that
     * includes the offset.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/operazioni")
    suspend fun getOperations(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Query("dataInizio") dataInizio: OffsetDateTime,
        @Query("dataFine") dataFine: OffsetDateTime,
        @Query("indicativoTitolo") indicativoTitolo: Int,
        @Query("titolo") titolo: Long,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<ElencoOperazioni>

    /**
     * Loads the OrdineParametri for one security in one dossier. codiceRapporto, a Long, and
     * codiceIsin fill the last two path segments, while the required mercato goes in the query.
     * For example, codiceRapporto 42, codiceIsin X1 and mercato M give
     * belvarix/parametriTitolo/42/X1 with mercato=M in the query, plus any context values that are
     * set. The segment is spelled parametriTitolo with a capital T, unlike the all-lowercase
     * segments of the other routes.
     */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/parametriTitolo/{codiceRapporto}/{codiceIsin}")
    suspend fun getSecurityParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
        @Path("codiceIsin") codiceIsin: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Query("mercato") mercato: String,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<OrdineParametri>


    /** The coupons and redemptions falling due up to dataFine in a dossier (every dossier when codiceRapporto is null). */
    @GET("{codiceIstituto}/{codiceUtente}/belvarix/titoliscadenza")
    suspend fun getTitoliScadenza(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("codiceRapporto") codiceRapporto: Long?,
        @Query("dataFine") dataFine: OffsetDateTime?,
    ): Response<DossierTitoliScadenza>
}
