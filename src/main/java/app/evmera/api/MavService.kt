package app.evmera.api

import it.torralin.hb3.achilleapi.models.Mav
import it.torralin.hb3.achilleapi.models.ParametriMav
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MavService {

    /**
     * Api per il controllo dei dati del MAV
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
     * @param mav Informazioni da controllare
     * @return [Response]<[Mav]>
     */
    @POST("{codiceIstituto}/{codiceUtente}/mav/controllo")
    suspend fun checkMav(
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
        @Body mav: Mav?
    ): Response<Mav>

    /**
     * Api per avere i parametri MAV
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
     * @return [Response]<[ParametriMav]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/mav/parametri")
    suspend fun getMavParameters(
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
    ): Response<ParametriMav>

    /**
     * Api per stampare l'MAV del dettaglio fornito.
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
     * @param dettaglioNsId Id del dettaglio
     * @param dettaglioSpAnno Anno
     * @param numeroRisultati Numero di risultati
     * @param codiceRapporto Numero del rapporto
     * @param dettaglioSpProgressivo Progressivo
     * @param dataIniziale Data iniziale
     * @param dataFinale Data finale
     * @param ordinamento Tipo di ordinamento
     * @return [Response]<[StampaResponse]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/mav/stampatipizzata/dettaglio")
    suspend fun fetchMavPrintDetail(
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
        @Query("numeroRisultati") numeroRisultati: Int,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Header("SESSION_KEY") wSessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") wAuthorization: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime?,
        @Query("dataFinale") dataFinale: OffsetDateTime?,
        @Query("ordinamento") ordinamento: String?,
        @Query("dettaglioNsId") dettaglioNsId: Long?,
        @Query("dettaglioSpAnno") dettaglioSpAnno: Int?,
        @Query("dettaglioSpProgressivo") dettaglioSpProgressivo: Int?
    ): Response<StampaResponse>

}
