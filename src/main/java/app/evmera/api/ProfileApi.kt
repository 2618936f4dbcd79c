/*
 * Declares the Retrofit calls for a user's profile resources. Each call is addressed by an
 * institute code and a user code in the path under the base URL. Every method suspends and returns
 * a Response, so an HTTP error status reaches the caller as a Response to check with isSuccessful,
 * while I/O failures still throw. All methods share one block of metadata: client and device
 * descriptors go out as query parameters, and session, correlation, remote-user and access-token
 * values go out as headers. The bloccoUtenza path is served by both a GET and a POST, and two
 * pairs of reads share a result type across different paths.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DatiAnagrafici
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.ParametriProfilo
import it.torralin.hb3.achilleapi.models.Profilo
import it.torralin.hb3.achilleapi.models.ProfiloAnagrafe
import it.torralin.hb3.achilleapi.models.ProfiloImmaginePersonale
import it.torralin.hb3.achilleapi.models.ProfiloMenu
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    /**
     * Reads the authentication information for the user from the bloccoUtenza path. Beyond the
     * shared metadata it carries two flags, eseguiInit and chiamataUscente. Retrofit sends a
     * Boolean as the text true or false, and a null flag adds nothing to the query string, so
     * passing null is not the same request as passing false.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/bloccoUtenza")
    suspend fun getAuthenticationInfo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("eseguiInit") eseguiInit: Boolean?,
        @Query("chiamataUscente") chiamataUscente: Boolean?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<InformazioniAutenticazioneDispositivaRest>

    /**
     * Fetches profile parameters from profili/parametri. It returns the same ParametriProfilo type
     * as getPersonalDataParameters but from a different path, so matching results by type alone
     * cannot tell the two endpoints apart, and callers must pick by method.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/parametri")
    suspend fun getProfileParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ParametriProfilo>

    /**
     * Fetches the ProfiloAnagrafe from profili/anagrafe. It sends no body and only the shared
     * metadata, so the request depends solely on the two path values and whichever query and
     * header arguments are non-null.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/anagrafe")
    suspend fun getProfileRegistry(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ProfiloAnagrafe>

    /**
     * Reads from the nested path profili/datipersonali/parametri. Apart from the path, its
     * arguments and result type match getProfileParameters, so a change to one signature does not
     * carry over to the other.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/datipersonali/parametri")
    suspend fun getPersonalDataParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ParametriProfilo>

    /**
     * Fetches a list from profili/menuprofilo, sharing List<ProfiloMenu> with getMenu, which reads
     * profili/menu instead. Retrofit leaves body() null when the status is not successful, so
     * callers must check the Response before reading the list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/menuprofilo")
    suspend fun getProfileMenuSettings(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<ProfiloMenu>>

    /**
     * Sends the image as a PUT body to profili/immagine, serialized by the Retrofit instance's
     * converter, and parses a ProfiloImmaginePersonale from the response. The body parameter comes
     * last and is not nullable, so every call must supply an image object.
     */
    @PUT("{codiceIstituto}/{codiceUtente}/profili/immagine")
    suspend fun uploadProfileImage(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body immagine: ProfiloImmaginePersonale
    ): Response<ProfiloImmaginePersonale>

    /**
     * Reads the menu entries from profili/menu. On an unsuccessful status body() is null and the
     * server's payload is reachable only through errorBody().
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili/menu")
    suspend fun getMenu(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<ProfiloMenu>>

    /**
     * Fetches the whole Profilo from the bare profili path. It adds daCache and mybank, which are
     * sent as true or false like the other booleans and dropped when null. Neither name appears on
     * any other method in this interface.
     */
    @GET("{codiceIstituto}/{codiceUtente}/profili")
    suspend fun getProfile(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("daCache") daCache: Boolean?,
        @Query("mybank") mybank: Boolean?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<Profilo>

    /**
     * Writes the personal data with a PUT on the same profili path that getProfile reads with GET,
     * so the two calls differ only by HTTP method and body. The result is parsed as a
     * DisposizioneVirtuale, not a Profilo, so a caller that needs the profile after the write must
     * read it again with getProfile.
     */
    @PUT("{codiceIstituto}/{codiceUtente}/profili")
    suspend fun updateProfile(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body datiPersonali: DatiAnagrafici
    ): Response<DisposizioneVirtuale>

    /**
     * Posts a CredenzialeDispositiva to the same bloccoUtenza path that getAuthenticationInfo
     * reads, and parses the outcome as an EsitoAutorizzazioneDisposizioneRest. Unlike that GET, it
     * sends neither the eseguiInit nor the chiamataUscente flag.
     */
    @POST("{codiceIstituto}/{codiceUtente}/profili/bloccoUtenza")
    suspend fun submitUserBlockAuthorization(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String?,
        @Query("canale") canale: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body credenziale: CredenzialeDispositiva
    ): Response<EsitoAutorizzazioneDisposizioneRest>
}
