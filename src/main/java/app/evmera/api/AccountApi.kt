/*
 * Declares the Retrofit calls for per-user data under the dordedex path: balances, profiles,
 * colors, correspondence, default accounts, conditions, a total balance and card colors, plus one
 * PUT that sends a profile back. Every call is a suspend function. Each URL starts with an
 * institute number and a user code. Each call accepts the same optional query and header
 * parameters, so callers can build one set of session and device values and pass it to any of
 * them. Retrofit generates the implementation from the annotations. The base URL and body
 * converter come from the Retrofit instance that creates it.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.ColoriRapporto
import it.torralin.hb3.achilleapi.models.Corrispondenza
import it.torralin.hb3.achilleapi.models.CorrispondenzaParametri
import it.torralin.hb3.achilleapi.models.MessaggioBody
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.achilleapi.models.DordedexPredefiniti
import it.torralin.hb3.achilleapi.models.Saldo
import it.torralin.hb3.achilleapi.models.SaldoComplessivo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create builds a runtime proxy for this interface, so the annotations are the whole
 * implementation and each method maps onto one HTTP request. Paths have no leading slash, so
 * Retrofit resolves them relative to the base URL's path. A null optional argument drops that
 * query parameter or header from the request instead of sending an empty value. Each method
 * returns Response<T> for any HTTP status, so callers must check isSuccessful before reading
 * body(), which is null on error statuses. Network and conversion failures are thrown from the
 * suspend call instead.
 */
interface AccountApi {

    /**
     * The only call here with a third path value and the dashboard query. Both numeric path values
     * are written as decimal text. For example, codiceIstituto 123 and codiceConto 45678 give
     * "123/<codiceUtente>/dordedex/saldi/45678". Path values are URL-encoded, so a codiceUtente
     * containing "/" stays inside one segment.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/saldi/{codiceConto}")
    suspend fun getBalance(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceConto") codiceConto: Long,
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Query("dashboard") dashboard: String? = null,
    ): Response<Saldo>

    /**
     * Fetches a list of ProfiloRapporto for the user. updateAccount sends and returns this same
     * type, so the types let a caller take an item from this list, change it and PUT it back.
     * Parameters bind by annotation, not by Kotlin name, but positional callers depend on this
     * order. New parameters are safest appended with a default.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex")
    suspend fun getProfiles(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<List<ProfiloRapporto>>

    /**
     * Returns a list of ColoriRapporto for the whole user, with no account or mode in the path.
     * getCardColors is the separate call that narrows colors by a modalita segment and returns
     * plain strings. With every optional argument left null, the request carries only the two path
     * values. For example, the call becomes GET 123/<codiceUtente>/dordedex/colori with no query
     * string and none of the five custom headers.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/colori")
    suspend fun getColors(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<List<ColoriRapporto>>

    /**
     * Adds tipoEstrazione after the shared parameters. Like the rest, it is dropped when null, so
     * the server sees no extraction type at all rather than an empty one. When it has a value, it
     * is appended after the others in parameter order. For example, giving only lingua and
     * tipoEstrazione yields ?lingua=<value>&tipoEstrazione=<value>.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/corrispondenza")
    suspend fun getCorrespondence(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Query("tipoEstrazione") tipoEstrazione: String? = null,
    ): Response<List<Corrispondenza>>

    /**
     * This is the only PUT here and the only call with a request body. The converter set on the
     * Retrofit instance serializes the ProfiloRapporto into the request body, and the server's
     * ProfiloRapporto comes back in the response. The body parameter is non-null and has no
     * default, so every caller must supply it. Because it comes last, a positional call has to
     * pass all shared parameters first; named arguments avoid that.
     */
    @PUT("{codiceIstituto}/{codiceUtente}/dordedex/aggiorna")
    suspend fun updateAccount(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Body rapporto: ProfiloRapporto,
    ): Response<ProfiloRapporto>

    /**
     * Takes no account code, so the result covers the user as a whole. It is one
     * DordedexPredefiniti object, not a list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/predefiniti")
    suspend fun getDefaultAccounts(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<DordedexPredefiniti>

    /**
     * Its path sits under dordedex/corrispondenza, but it is a separate request from
     * getCorrespondence. Its result is a single CorrispondenzaParametri, not a list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/corrispondenza/parametri")
    suspend fun getCorrespondenceParams(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<CorrispondenzaParametri>

    /**
     * Returns one MessaggioBody instead of a model of its own, and takes no account code. The
     * caller gets whatever that model holds and must still check the Response status before using
     * it.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/condizioni")
    suspend fun getConditions(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<MessaggioBody>

    /**
     * Unlike getBalance, it takes no codiceConto and no dashboard query, so it covers the user
     * rather than one account and returns a single SaldoComplessivo. Its path differs from
     * getBalance's only after dordedex: saldocomplessivo instead of saldi/<codiceConto>. For
     * example: 123/<codiceUtente>/dordedex/saldocomplessivo.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/saldocomplessivo")
    suspend fun getTotalBalance(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<SaldoComplessivo>

    /**
     * modalita is a required String path segment and is encoded the same way as the other path
     * values. An empty string leaves the URL ending in coloricard/ with an empty last segment. The
     * result is a bare List<String>, so no model describes the entries.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/coloricard/{modalita}")
    suspend fun getCardColors(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("modalita") modalita: String,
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<List<String>>
}
