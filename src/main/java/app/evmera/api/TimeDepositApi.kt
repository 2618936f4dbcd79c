/*
 * Reaches the time-deposit endpoints: it simulates an opening or a termination, reads one deposit,
 * its coupon schedule or a filtered list of deposits, and fetches price lists and parameters.
 * Every method shares the institute and user path prefix, the same calling-application query
 * parameters, and the SESSION_KEY, X-CorrelationID, OAM_REMOTE_USER, wDataCambioPassword and
 * ACCESS_TOKEN_DB headers. getDetails and getCouponSchedule pick a deposit by codiceRapporto and
 * numeroOperazione. getTimeDepositList uses codiceRapporto plus filters, and simulateOpening works
 * from a TimeDeposit body.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.ListiniTimeDeposit
import it.torralin.hb3.achilleapi.models.ParametriTimeDeposit
import it.torralin.hb3.achilleapi.models.PianoCedole
import it.torralin.hb3.achilleapi.models.TimeDeposit
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL, which must end
 * with a slash. Each call returns a Response that carries HTTP error statuses instead of throwing,
 * so callers check isSuccessful before reading body().
 */
interface TimeDepositApi {
    /**
     * Posts a TimeDeposit and gets a TimeDeposit back, so the simulation result uses the same
     * model that getDetails returns. The body is serialised by the registered converter factory
     * and is the last argument, after all the headers. codiceIstituto (an Int) and codiceUtente (a
     * String) are both percent-encoded into the path.
     */
    @POST("{codiceIstituto}/{codiceUtente}/timedeposit/simula/apertura")
    suspend fun simulateOpening(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String, @Body timeDeposit: TimeDeposit): Response<TimeDeposit>
    /**
     * This is a GET with no body, and the deposit is picked by contoValrenex and numeroOperazione.
     * Here numeroOperazione is an Int, while the detail and coupon calls take a Long, so an
     * operation number above 2147483647 can reach those calls but not this one.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/simula/estinzione")
    suspend fun simulateTermination(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("contoValrenex") contoValrenex: Long, @Query("numeroOperazione") numeroOperazione: Int, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<DisposizioneVirtuale>
    /**
     * Selects one deposit by codiceRapporto and numeroOperazione, both Long, whereas
     * simulateTermination takes contoValrenex instead of codiceRapporto. No body is sent, and the
     * TimeDeposit in the Response is null whenever the status is not successful.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/dettaglio")
    suspend fun getDetails(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Query("codiceRapporto") codiceRapporto: Long, @Query("numeroOperazione") numeroOperazione: Long, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<TimeDeposit>
    /**
     * Every filter is non-null, so stato and all four date bounds are always sent; the Da and A
     * values for dataDecorrenza and dataScadenza go out as four separate query parameters. Each
     * OffsetDateTime becomes query text through a registered string converter if there is one,
     * otherwise through toString, which gives ISO-8601 text with the offset. codiceRapporto and
     * the filters are split around the headers, so named arguments keep calls readable and
     * correctly bound.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/lista")
    suspend fun getTimeDepositList(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Query("codiceRapporto") codiceRapporto: Long, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String, @Query("stato") stato: String, @Query("dataDecorrenzaDa") dataDecorrenzaDa: OffsetDateTime, @Query("dataDecorrenzaA") dataDecorrenzaA: OffsetDateTime, @Query("dataScadenzaDa") dataScadenzaDa: OffsetDateTime, @Query("dataScadenzaA") dataScadenzaA: OffsetDateTime): Response<List<TimeDeposit>>
    /**
     * Uses the same codiceRapporto and numeroOperazione pair as getDetails. A caller that has
     * already read one deposit can therefore request its coupons with the same two Long values and
     * receive a list of PianoCedole.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/pianocedole")
    suspend fun getCouponSchedule(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Query("codiceRapporto") codiceRapporto: Long, @Query("numeroOperazione") numeroOperazione: Long, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<List<PianoCedole>>
    /**
     * Takes no deposit or account selector, only the shared caller context, and returns a list of
     * ListiniTimeDeposit.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/listini")
    suspend fun getPriceLists(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<List<ListiniTimeDeposit>>
    /**
     * Like getPriceLists, it needs only the shared caller context. It returns a single
     * ParametriTimeDeposit rather than a list, so the caller reads one object from body(), which
     * is null when the status is not successful.
     */
    @GET("{codiceIstituto}/{codiceUtente}/timedeposit/parametri")
    suspend fun getParameters(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<ParametriTimeDeposit>
}
