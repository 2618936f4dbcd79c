/*
 * Declares the Retrofit endpoints under the prelievocardless path for one institute and user: a
 * profile lookup, suggested values, withdrawal info, a generation confirmation and an update call.
 * Each is a suspend function that Retrofit turns into an HTTP request when it is called on a proxy
 * built by Retrofit.create. Every method takes the same block of identification values, split
 * between the query string and headers, so callers usually build them once and pass the same
 * values to each call. Three methods send a request body serialized by the converter registered on
 * the Retrofit instance, and two are bodiless GETs. The code here enforces no call order, and each
 * request stands alone.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.AggiornaDispositivaInput
import it.torralin.hb3.achilleapi.models.ConfermaGenerazione
import it.torralin.hb3.achilleapi.models.ConfermaGenerazioneInput
import it.torralin.hb3.achilleapi.models.InfoPrelievo
import it.torralin.hb3.achilleapi.models.InfoPrelievoInput
import it.torralin.hb3.achilleapi.models.PrelievoCardless
import it.torralin.hb3.achilleapi.models.RilevamentoDordedexProfilo
import it.torralin.hb3.achilleapi.models.ValoriSuggeriti
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method returns Response<T>, so an HTTP error status does not throw. The caller must check
 * isSuccessful and then read body(), or errorBody() for the raw reply, while network failures
 * still surface as exceptions from the suspend call. All parameters are non-null Kotlin types, so
 * every query parameter and header is always sent.
 */
interface CardlessWithdrawalApi {

    /**
     * The relative path has no leading slash, so it is appended to the base URL's own path, and
     * Retrofit requires that base URL to end in '/'. The Int codiceIstituto is written into the
     * path as decimal text, so 3 becomes /3/, and codiceUtente is percent-encoded as a path
     * segment. Query values are appended in declaration order, starting with idOperazione.
     */
    @GET("{codiceIstituto}/{codiceUtente}/prelievocardless/rilevamentorapportiprofilo")
    suspend fun detectProfileAccounts(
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
    ): Response<RilevamentoDordedexProfilo>

    /**
     * POST whose body, confermaInput, is serialized by the Retrofit converter. The identification
     * values still travel in the URL and headers, not in the body, so adding a field to
     * ConfermaGenerazioneInput does not move any of them.
     */
    @POST("{codiceIstituto}/{codiceUtente}/prelievocardless/confermagenerazione")
    suspend fun confirmGeneration(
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
        @Body confermaInput: ConfermaGenerazioneInput
    ): Response<ConfermaGenerazione>

    @POST("{codiceIstituto}/{codiceUtente}/prelievocardless/infoprelievo")
    suspend fun getWithdrawalInfo(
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
        @Body infoprelievo: InfoPrelievoInput
    ): Response<InfoPrelievo>

    /**
     * Sends an AggiornaDispositivaInput and receives a PrelievoCardless, so the response model is
     * a different type from the input. The Kotlin name aInput never reaches the wire, and only the
     * annotations decide what is sent.
     */
    @POST("{codiceIstituto}/{codiceUtente}/prelievocardless/aggiornadispositiva")
    suspend fun updateDispositive(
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
        @Body aInput: AggiornaDispositivaInput
    ): Response<PrelievoCardless>

    /**
     * A bodiless GET with exactly the same parameter list as detectProfileAccounts. Nothing here
     * factors the shared headers and query names out, so a change to them must be repeated in
     * every method of the interface.
     */
    @GET("{codiceIstituto}/{codiceUtente}/prelievocardless/valorisuggeriti")
    suspend fun getSuggestedValues(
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
    ): Response<ValoriSuggeriti>
}
