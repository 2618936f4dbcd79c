/*
 * Declares Retrofit endpoints under cytenix for one institution and one user. They cover a GET on
 * pin that returns a String, a GET and a POST on bozze, a DELETE on bozze/{id}, a POST to
 * controllo, a PUT on sendlink/{id}, a GET for stampatipizzata/dettaglio and a GET on parametri.
 * Drafts are addressed in two ways: the list and create calls use the bare bozze path, while
 * deleteDraft and sendLink put a Long id into the path. Every method carries the same five headers
 * (OAM_REMOTE_USER, SESSION_KEY, X-CorrelationID, wDataCambioPassword, ACCESS_TOKEN_DB) and the
 * shared caller and device query keys. Each one returns a Response whose status the caller must
 * check.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.achilleapi.models.CytenixParametri
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No method here calls another, so any sequencing between them is up to the caller. Argument order
 * does not matter to Retrofit, because path, query and header values are matched by their
 * annotation names. That is why id can come first in sendLink and deleteDraft, and saldoRichiesto
 * last in getParameters, without changing the URL. An HTTP error status comes back inside the
 * Response rather than as an exception, and body() is null in that case.
 */
interface CytenixApi {

    /**
     * The body is declared as String, so decoding it relies on a converter for String being
     * registered on the Retrofit instance. On an error status body() is null and any text is in
     * errorBody. lingua and deviceIdApplicazioneChiamante are non-null here, so both keys are
     * always in the query.
     */
    @GET("{codiceIstituto}/{codiceUtente}/cytenix/pin")
    suspend fun getPin(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<String>

    /**
     * This uses the same path as getDrafts. Only the HTTP method separates creating a draft from
     * listing them, so changing the verb changes the operation. The draft travels as the request
     * body, and the server's version comes back as a Cytenix.
     */
    @POST("{codiceIstituto}/{codiceUtente}/cytenix/bozze")
    suspend fun createDraft(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String,
        @Body bozza: Cytenix?
    ): Response<Cytenix>

    /**
     * The Cytenix is sent as the body and a Cytenix is returned. lingua is nullable here, unlike
     * createDraft, so a null language sends no lingua key.
     */
    @POST("{codiceIstituto}/{codiceUtente}/cytenix/controllo")
    suspend fun checkCytenix(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String?,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String,
        @Body cytenix: Cytenix?
    ): Response<Cytenix>

    /**
     * Sends no body and decodes the reply as List<Cytenix>. codiceRapporto is a non-null Long and
     * is always sent: for example, 42 adds codiceRapporto=42. On an error status body() is null
     * rather than an empty list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/cytenix/bozze")
    suspend fun getDrafts(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Query("codiceRapporto")
        codiceRapporto: Long,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<List<Cytenix>>

    @PUT("{codiceIstituto}/{codiceUtente}/cytenix/sendlink/{id}")
    suspend fun sendLink(
        @Path("id")
        id: Long,
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<Int>

    /**
     * idCytenix is a nullable String here, while sendLink and deleteDraft take a Long id in the
     * path. A null idCytenix is omitted from the query.
     */
    @GET("{codiceIstituto}/{codiceUtente}/cytenix/stampatipizzata/dettaglio")
    suspend fun getStampaDettaglio(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Query("idCytenix")
        idCytenix: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<StampaResponse>

    /**
     * The Long id in the path selects the draft: id 77 with codiceIstituto 1234 and codiceUtente
     * "abc" targets 1234/abc/cytenix/bozze/77. With Response<Unit>, Retrofit discards any reply
     * body, so the status in the Response is the only result to check.
     */
    @DELETE("{codiceIstituto}/{codiceUtente}/cytenix/bozze/{id}")
    suspend fun deleteDraft(
        @Path("id")
        id: Long,
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<Unit>


    /**
     * Shares its name with ConsentPsd2Api.getParameters, but it calls cytenix/parametri and
     * returns CytenixParametri. saldoRichiesto is an optional Boolean query: null omits the key,
     * and true or false is sent as saldoRichiesto=true or saldoRichiesto=false.
     */
    @GET("{codiceIstituto}/{codiceUtente}/cytenix/parametri")
    suspend fun getParameters(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String,
        @Query("saldoRichiesto")
        saldoRichiesto: Boolean?
    ): Response<CytenixParametri>

}
