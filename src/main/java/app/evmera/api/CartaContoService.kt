package app.evmera.api

import it.torralin.hb3.achilleapi.models.ParametriCartaConto
import it.torralin.hb3.achilleapi.models.ParametriMovimenti
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both calls are GETs with no body and no nullable query parameter, so every listed query value is
 * always sent. Only the OAM_REMOTE_USER header is omitted, and only when it is null. The two paths
 * differ only in movimenti/parametri versus parametri under the same cartaconto prefix, and they
 * return different models. The header and query set matches the other services of this package, so
 * adding or renaming a shared parameter means editing both methods here as well. An error status
 * comes back as a Response with isSuccessful() false and a null body(), not as an exception. A
 * failure to reach the server is thrown from the suspended call.
 */
interface CartaContoService {

    /**
     * Api per avere i parametri della carta conto
     *
     * @param codiceIstituto Codice istituto
     * @param codiceUtente Codice utente
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID correlazione
     * @return [Response]<[ParametriCartaConto]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/cartaconto/parametri")
    suspend fun getCartaContoParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") wSessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") wAuthorization: String,
    ): Response<ParametriCartaConto>

    /**
     * Api per avere i parametri dei movimenti della carta conto
     *
     * @param codiceIstituto Codice istituto
     * @param codiceUtente Codice utente
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID correlazione
     * @return [Response]<[ParametriMovimenti]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/cartaconto/movimenti/parametri")
    suspend fun getCartaContoMovementParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") wSessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") wAuthorization: String,
    ): Response<ParametriMovimenti>

}
