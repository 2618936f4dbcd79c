package app.evmera.api

import it.torralin.hb3.achilleapi.models.MessaggioBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageService {

    /**
     * Ritorna la lista dei messaggi dell'utente
     *
     * @param codiceIstituto Codice istituto
     * @param codiceUtente Codice utente
     * @param canale Canale
     * @param idOperazione ID operazione
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID di correlazione
     * @return [Response]<[List]<[MessaggioBody]>>
     */
    @GET("{codiceIstituto}/{codiceUtente}/messaggi")
    suspend fun listMessages(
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
    ): Response<List<MessaggioBody>>

    /**
     * Api per listare i messaggi di tipo bloccante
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
     * @return [Response]<[List]<[MessaggioBody]>>
     */
    @GET("{codiceIstituto}/{codiceUtente}/messaggi/bloccanti")
    suspend fun listBlockingMessages(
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
    ): Response<List<MessaggioBody>>

    /**
     * Api per aggiornare un messaggio
     *
     * @param codiceIstituto Codice istituto
     * @param codiceUtente Codice utente
     * @param idMessaggio Id del messaggio
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID correlazione
     * @return [Response]<[Unit]>
     */
    @PUT("{codiceIstituto}/{codiceUtente}/messaggi/{idMessaggio}")
    suspend fun updateMessage(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("idMessaggio") idMessaggio: Long,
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
    ): Response<Unit>

    /**
     * Api per ricevere il numero dei nuovi messaggi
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
     * @return [Response]<[Int]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/messaggi/nuovi")
    suspend fun countNewMessages(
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
    ): Response<Int>

    /**
     * Api per risalire ai messaggi di accettazione di una funzione
     *
     * @param codiceIstituto Codice istituto
     * @param codiceUtente Codice utente
     * @param funzione Tipo di funzione
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID correlazione
     * @return [Response]<[List]<[MessaggioBody]>>
     */
    @GET("{codiceIstituto}/{codiceUtente}/messaggi/accettazioni/{funzione}")
    suspend fun listAcceptances(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("funzione") funzione: String,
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
    ): Response<List<MessaggioBody>>

}
