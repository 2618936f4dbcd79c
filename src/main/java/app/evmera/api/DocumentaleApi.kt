/*
 * Declares the Retrofit contract for the documentale endpoints of a per-institute, per-user
 * service: parameters, the nuovi value, document lists, a preview and the communications list.
 * Every call puts codiceIstituto and codiceUtente in the path and repeats the same block of
 * caller-description query values and session headers, so a caller must gather all of them before
 * any request. Results come back wrapped in Response, so a non-2xx status arrives as an
 * unsuccessful response rather than an exception, while network failures are thrown from the
 * suspending call itself.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.Comunicazione
import it.torralin.hb3.achilleapi.models.ParametriDocumentale
import it.torralin.hb3.achilleapi.models.StampaResponseBase64
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from these annotations at runtime. All paths are relative,
 * so the base URL given to the Retrofit builder supplies host and prefix, and Retrofit rejects a
 * base URL that does not end with a slash.
 */
interface DocumentaleApi {

    /**
     * Arguments bind by position, and many adjacent parameters are plain Strings, so swapping two
     * of them still compiles and silently sends a wrong query or header value. Query values are
     * appended to the URL in declaration order, while the interleaved header parameters go to
     * request headers and never reach the URL.
     */
    @GET("{codiceIstituto}/{codiceUtente}/documentale/parametri")
    suspend fun getParametri(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        // Canonical parameters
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
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String
    ): Response<ParametriDocumentale>

    /**
     * Takes the same canonical block as getParametri and no data parameters. The body is decoded
     * as a single Int by the configured converter; on a non-2xx status body() is null, so callers
     * must check isSuccessful before reading it.
     */
    @GET("{codiceIstituto}/{codiceUtente}/documentale/nuovi")
    suspend fun getNuovi(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        // Canonical parameters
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
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String
    ): Response<Int>

    /**
     * The two OffsetDateTime values are turned into query text by a registered string converter,
     * or by toString() when none is registered. codiceRapporto is nullable: passing null leaves
     * the parameter out of the URL entirely instead of sending an empty value, whereas tipologia
     * and both dates are always sent.
     */
    @GET("{codiceIstituto}/{codiceUtente}/documentale/documenti")
    suspend fun getDocumenti(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        // Canonical parameters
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
        // Data parameters
        @Query("tipologia") tipologia: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime,
        @Query("dataFinale") dataFinale: OffsetDateTime,
        @Query("codiceRapporto") codiceRapporto: Long?
    ): Response<List<Comunicazione>>

    /**
     * The id is substituted into the last path segment and URL-encoded, so a slash inside it
     * becomes %2F rather than adding a segment. tipologia goes as a query value, and the body
     * decodes to StampaResponseBase64 instead of a list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/documentale/anteprimatipizzatapertipologiabase64/{id}")
    suspend fun getAnteprima(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("id") id: String,
        // Canonical parameters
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
        // Data parameters
        @Query("tipologia") tipologia: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String
    ): Response<StampaResponseBase64>

    /**
     * Every data parameter except codiceRapporto is non-null, so soloNonLette,
     * ultimeXComunicazioni and numeroUltimeXComunicazioni are always sent, the Booleans as true or
     * false. numeroUltimeXComunicazioni is sent even when ultimeXComunicazioni is false, and
     * tipologiaComunicazione is required here, unlike the tipologia query of getDocumenti.
     */
    @GET("{codiceIstituto}/{codiceUtente}/documentale/comunicazioni")
    suspend fun getComunicazioni(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        // Canonical parameters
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
        // Data parameters
        @Query("soloNonLette") soloNonLette: Boolean,
        @Query("ultimeXComunicazioni") ultimeXComunicazioni: Boolean,
        @Query("numeroUltimeXComunicazioni") numeroUltimeXComunicazioni: Int,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime,
        @Query("dataFinale") dataFinale: OffsetDateTime,
        @Query("codiceRapporto") codiceRapporto: Long?,
        @Query("tipologiaComunicazione") tipologiaComunicazione: String
    ): Response<List<Comunicazione>>
}
