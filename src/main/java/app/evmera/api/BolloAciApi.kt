/*
 * Declares the three car tax calls, built by Retrofit from the annotations with the same
 * identification arguments as the freccia slip calls: two path values, five headers and ten
 * queries, all non-null and without defaults. No call can leave an identification value out, so
 * the caller fills each one. Answers come back wrapped in Response, so an error status shows up
 * through isSuccessful and errorBody rather than as an exception.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.achilleapi.models.ParametriCBill
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The car tax (bollo ACI) calls of the backend, with the shared identification layout of the other
 * payment APIs: the debit accounts and the vehicle types, the check of a vehicle's tax (kept for its
 * authorisation, EBILLING) and the receipt of a paid one.
 */
interface BolloAciApi {

    /**
     * Fetches the form's parameters with a GET that carries no body. The answer is decoded as
     * ParametriCBill, not a type named for the car tax, so a change to that model also changes
     * what this call reads.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bolloaci/parametri")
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
    ): Response<ParametriCBill>

    /**
     * Sends the vehicle's data as a BolloACI body and receives a BolloACI back. The request object
     * stays as it was passed, so fields the bank fills in during the check can be read only from
     * the response body. The path and shared arguments match getParametri, with the body as the
     * final argument.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bolloaci/controllo")
    suspend fun checkBollo(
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
        @Body bollo: BolloACI
    ): Response<BolloACI>

    /**
     * Fetches the receipt of a paid tax by its id, passed as the query parameter id alongside the
     * shared values; for example, id 7 adds id=7 to the query string. The answer is a
     * StampaResponse, unlike the freccia receipt's StampaFrecciaRisposta.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bolloaci/stampatipizzata/dettaglio")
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
        @Query("id") id: Long
    ): Response<StampaResponse>
}
