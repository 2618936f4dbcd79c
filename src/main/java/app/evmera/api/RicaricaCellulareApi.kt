/*
 * Declares the Retrofit suspend calls for mobile top-ups. Each returns a Retrofit Response, so an
 * error status arrives as a value to check rather than as an exception. Every call repeats the
 * same seventeen identification arguments, all non-null and passed in by the caller each time: the
 * institute and user as path segments, ten query parameters and five headers. getTagli and
 * getStampaDettaglio add their own queries after these, and checkRicarica adds a JSON body.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.GestoreTelefonico
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCellulare
import it.torralin.hb3.achilleapi.models.RicaricaCellulare
import it.torralin.hb3.achilleapi.models.RicaricaCellulareBozzaControlloRichiesta
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TagliRicaricaCellulare
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The mobile top-up calls of the backend (RicaricaCellulareDataSource), with the shared identification
 * layout of the other payment APIs: the debit accounts, the operators, an operator's amounts, the check
 * of a top-up (kept for its authorisation, RICARICACELLULARE) and the receipt of an executed one.
 */
interface RicaricaCellulareApi {

    /**
     * Fetches the debit accounts and the top-up parameters with only the shared arguments. The
     * path has no leading slash, so it resolves against the client's base URL. The institute
     * number and user code become its first two segments, and the user code is percent-encoded if
     * it holds reserved characters such as '/'.
     */
    @GET("{codiceIstituto}/{codiceUtente}/ricaricacellulare/parametri")
    suspend fun getParametri(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<ParametriRicaricaCellulare>

    /**
     * Takes the same shared arguments as getParametri and returns the operator list. An empty list
     * is a successful answer, distinct from a failed Response, whose body is null.
     */
    @GET("{codiceIstituto}/{codiceUtente}/ricaricacellulare/gestori")
    suspend fun getGestori(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<List<GestoreTelefonico>>

    /**
     * Adds codiceRapporto and codiceSia to the shared arguments. codiceRapporto is a Long, so it
     * is sent as its decimal text: 1234 becomes codiceRapporto=1234.
     */
    @GET("{codiceIstituto}/{codiceUtente}/ricaricacellulare/tagli")
    suspend fun getTagli(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Query("codiceSia") codiceSia: String
    ): Response<TagliRicaricaCellulare>

    /**
     * The only POST here. The draft request is serialised as the JSON body by the client's
     * converter, and the answer is a RicaricaCellulare. On an error status, body() is null and the
     * details are in errorBody().
     */
    @POST("{codiceIstituto}/{codiceUtente}/ricaricacellulare/controllo")
    suspend fun checkRicarica(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Body richiesta: RicaricaCellulareBozzaControlloRichiesta
    ): Response<RicaricaCellulare>

    /**
     * Fetches the receipt of one top-up by idRicarica within a period. The two OffsetDateTime
     * values go through Retrofit's string conversion, which falls back to toString (the ISO-8601
     * form with its offset) unless the client registers a converter for the type.
     */
    @GET("{codiceIstituto}/{codiceUtente}/ricaricacellulare/stampatipizzata/dettaglio")
    suspend fun getStampaDettaglio(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Query("idRicarica") idRicarica: Long,
        @Query("dataIniziale") dataIniziale: java.time.OffsetDateTime,
        @Query("dataFinale") dataFinale: java.time.OffsetDateTime
    ): Response<StampaResponse>
}
