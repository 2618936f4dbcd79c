/*
 * Declares the three freccia slip calls, which Retrofit builds from the annotations:
 * codiceIstituto and codiceUtente go into the path, five values into headers and ten into the
 * query string. Each of these is a non-null parameter with no default, so a caller must have every
 * session and device value at hand before any call. Each suspend call returns the raw Response. A
 * non-2xx answer does not throw, so the caller checks isSuccessful and reads body or errorBody
 * itself. A network failure does throw.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.Freccia
import it.torralin.hb3.achilleapi.models.ParametriFreccia
import it.torralin.hb3.achilleapi.models.StampaFrecciaRisposta
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The freccia slip (bollettino bancario) calls of the backend, with the identification layout of the
 * other payment APIs (the tree holds their models, ParametriFreccia, Freccia, StampaFrecciaRisposta,
 * but no interface: the paths are this app's own): the debit accounts, the check of a slip (priced
 * and kept for its authorisation, BOLLETTINOBANCARIO) and the receipt of a paid one.
 */
interface BollettinoFrecciaApi {

    /**
     * Reads the parameters the slip form needs. It is a GET with no body, and its argument list is
     * exactly the shared identification set, which the other two calls repeat before their own
     * last argument. The answer is decoded as ParametriFreccia.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bollettinofreccia/parametri")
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
    ): Response<ParametriFreccia>

    /**
     * Posts the slip as the request body after the shared values and gets a Freccia back. The
     * object passed in is not changed by the call, so anything the bank sets on the checked slip
     * is found only in the response body, and that is the object to carry forward.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bollettinofreccia/controllo")
    suspend fun checkFreccia(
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
        @Body freccia: Freccia
    ): Response<Freccia>

    /**
     * Asks for the receipt of a slip by its id. The id is sent as the query parameter id, not as a
     * path segment; for example, id 42 appends id=42 to the other query values. Unlike the car tax
     * receipt, the answer is decoded as StampaFrecciaRisposta rather than StampaResponse.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bollettinofreccia/stampatipizzata/dettaglio")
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
    ): Response<StampaFrecciaRisposta>
}
