/*
 * Declares the Retrofit client for the postal slip endpoints: reading parameters, saving, listing
 * and deleting drafts, checking a slip, and printing a receipt. Every call is a suspend function
 * returning a Retrofit Response, so HTTP error statuses come back as a Response the caller must
 * test with isSuccessful, while connection failures are thrown. All six calls share the same two
 * path segments, five headers and ten query values, and only their endpoints, bodies and a few
 * extra queries differ.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.ParametriBollettiniPostali
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * Retrofit builds the implementation at runtime from these annotations, so a call only works
 * through an instance created by a configured Retrofit object with a base URL and body converters.
 * The same institute, user, channel, calling-app and session values are passed to every method, so
 * a caller normally keeps them together and reuses them.
 */
interface BollettinoPostaleApi {
    /**
     * codiceIstituto and codiceUtente fill the placeholders in the path, which Retrofit encodes by
     * default. codiceRapporto is nullable, and Retrofit leaves a null query value out of the URL
     * entirely, so the request can be made with or without it. The body is decoded as
     * ParametriBollettiniPostali.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bollettini/parametri")
    suspend fun getParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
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
        @Header("ACCESS_TOKEN_DB") authToken: String,
        @Query("codiceRapporto") codiceRapporto: Long?
    ): Response<ParametriBollettiniPostali>

    /**
     * The BollettinoPostale sent as the body is serialized by the converter on the Retrofit
     * instance. The reply is decoded as StampaResponse, not as a slip.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bollettini/stampatipizzata/quietanza")
    suspend fun printReceipt(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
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
        @Header("ACCESS_TOKEN_DB") authToken: String,
        @Body bpRest: BollettinoPostale
    ): Response<StampaResponse>

    /**
     * Posts the slip to the same bozze path that getDrafts reads and that deleteDraft extends with
     * an id, and decodes the reply as a BollettinoPostale.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bollettini/bozze")
    suspend fun saveDraft(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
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
        @Header("ACCESS_TOKEN_DB") authToken: String,
        @Body bollettinoPostale: BollettinoPostale
    ): Response<BollettinoPostale>

    /**
     * dataIniziale, dataFinale, indicePrimoRisultato, numeroRisultati and codiceRapporto are
     * nullable and are dropped from the query when null, while tipologia and searchKeywords are
     * non-null and always sent. Retrofit turns the OffsetDateTime values into text with toString,
     * which gives ISO-8601 form, unless a converter factory on the Retrofit instance supplies a
     * string converter for that type. The body is decoded as a list of BollettinoPostale.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bollettini/bozze")
    suspend fun getDrafts(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApp: String,
        @Query("tipoApplicazioneChiamante") tipoApp: String,
        @Query("infoApplicazioneChiamante") infoApp: String,
        @Query("osApplicazioneChiamante") osApp: String,
        @Query("deviceApplicazioneChiamante") deviceApp: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApp: String,
        @Query("tipologia") tipologia: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") correlationId: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") changePasswordDate: String,
        @Header("ACCESS_TOKEN_DB") authToken: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime?,
        @Query("dataFinale") dataFinale: OffsetDateTime?,
        @Query("searchKeywords") searchKeywords: String,
        @Query("indicePrimoRisultato") indicePrimoRisultato: Int?,
        @Query("numeroRisultati") numeroRisultati: Int?,
        @Query("codiceRapporto") accountCode: Long?
    ): Response<List<BollettinoPostale>>

    /**
     * Sends the slip to the controllo endpoint and decodes the reply as a BollettinoPostale, which
     * is the same type that saveDraft returns.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bollettini/controllo")
    suspend fun checkPostalSlip(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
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
        @Header("ACCESS_TOKEN_DB") authToken: String,
        @Body bollettino: BollettinoPostale
    ): Response<BollettinoPostale>

    /**
     * Retrofit matches path parameters by name and not by position, so having id first in the list
     * still puts it in the last path segment. With Response of Unit, the reply body is discarded,
     * and the caller learns the outcome from the status code alone.
     */
    @DELETE("{codiceIstituto}/{codiceUtente}/bollettini/bozze/{id}")
    suspend fun deleteDraft(
        @Path("id") id: Long,
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") userId: String,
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
        @Header("ACCESS_TOKEN_DB") authToken: String,
    ): Response<Unit>
}
