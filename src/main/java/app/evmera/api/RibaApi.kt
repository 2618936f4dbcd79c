/*
 * Declares the Retrofit contract for the riba endpoints: parameters, a POST check of a request
 * body, the list for one rapporto and a typed print of the detail. Each method takes the same path
 * prefix, canonical query block and session headers as DocumentaleApi, so callers build the same
 * argument set for every request. Results are wrapped in Response, so status handling and reading
 * body() are the caller's job.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.AvvisoRestModel
import it.torralin.hb3.achilleapi.models.ControlloRequest
import it.torralin.hb3.achilleapi.models.ParametriRiba
import it.torralin.hb3.achilleapi.models.RibaRestModel
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL, and the implementation is generated from these
 * annotations at runtime.
 */
interface RibaApi {

    /**
     * Returns ParametriRiba and sends no body. Because the header parameters are non-null Strings,
     * a call cannot leave out SESSION_KEY, X-CorrelationID, wDataCambioPassword or
     * ACCESS_TOKEN_DB, and a null value cannot be passed without a compile error.
     */
    @GET("{codiceIstituto}/{codiceUtente}/riba/parametri")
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
    ): Response<ParametriRiba>

    /**
     * This is the only POST and the only method with a body: controlloRequest is serialized by the
     * converter factory registered on Retrofit, and the reply is decoded as RibaRestModel. A
     * missing converter for either type fails at runtime when the method is first used, not at
     * compile time.
     */
    @POST("{codiceIstituto}/{codiceUtente}/riba/controllo")
    suspend fun checkRiba(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String,
        // Body request parameters
        @Body controlloRequest: ControlloRequest
    ): Response<RibaRestModel>

    /**
     * Here codiceRapporto is a non-null Long placed in the path, unlike the optional query
     * parameter of the same name in DocumentaleApi, so every call must name one rapporto.
     * codiceFiscale travels as a query value, so it appears in the request URL.
     */
    @GET("{codiceIstituto}/{codiceUtente}/riba/elenco/{codiceRapporto}")
    suspend fun getElenco(
        // Path parameters
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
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
        @Query("codiceFiscale") codiceFiscale: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String
    ): Response<List<AvvisoRestModel>>

    /**
     * numeroElementi and tipoReport are plain Strings, so any number must be formatted by the
     * caller, and nothing is checked on the client. The body decodes to StampaResponse, a
     * different type from the StampaResponseBase64 returned by DocumentaleApi.getAnteprima.
     */
    @GET("{codiceIstituto}/{codiceUtente}/riba/stampatipizzata/dettaglio")
    suspend fun getStampaDettaglio(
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
        @Query("numeroElementi") numeroElementi: String,
        @Query("tipoReport") tipoReport: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDB: String
    ): Response<StampaResponse>
}
