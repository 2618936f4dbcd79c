package app.evmera.api

import it.torralin.hb3.achilleapi.models.CambioCredenzialeRequest
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CredentialService {

    /**
     * Api per il cambio di una credenziale dell'utente
     *
     * @param codiceCredenziale Codice credenziale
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
     * @param cambioCredenzialeRequest Informazioni di cambio credenziale
     * @return [Response]<[EsitoAutorizzazioneDisposizioneRest]>
     */
    @POST("autenticazione-parziale/{codiceIstituto}/{codiceUtente}/sicurezza/credenziali_da_cambiare/{codiceCredenziale}/cambioCredenziale")
    suspend fun changeCredential(
        @Path("codiceCredenziale") codiceCredenziale: String,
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
        @Body cambioCredenzialeRequest: CambioCredenzialeRequest?,
        @Header("SESSION_KEY") wSessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") wAuthorization: String,
    ): Response<EsitoAutorizzazioneDisposizioneRest>

}
