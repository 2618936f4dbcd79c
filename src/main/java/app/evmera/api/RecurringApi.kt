package app.evmera.api

import it.torralin.hb3.achilleapi.models.MovimentoContabile
import it.torralin.hb3.achilleapi.models.ParametriBelveRa
import it.torralin.hb3.achilleapi.models.Ripetitivo
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API client para os endpoints /ripetitivi.
 *
 * Cobre consulta, parâmetros, controlo e impressão de ripetitivi.
 */
interface RecurringApi {

  /**
   * Operazione di controllo ripetitivo.
   *
   * Operazione di controllo di un ripetitivo.
   *
   * POST /{codiceIstituto}/{codiceUtente}/ripetitivi/controllo
   */
    @POST("{codiceIstituto}/{codiceUtente}/ripetitivi/controllo")
    suspend fun checkRecurring(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String,
        @Body ripetitivo: Ripetitivo
    ): Response<Ripetitivo>

  /**
   * Ripetitivi inviati.
   *
   * Restituisce l&#39;elenco dei movimenti contabili di un singolo ripetitivo inviato filtrabili per data (dataIniziale, dataFinale, dataRiferimento).
   *
   * GET /{codiceIstituto}/{codiceUtente}/ripetitivi/inviati/movimenticontabili/{codiceDisposizione}
   */
    @GET("{codiceIstituto}/{codiceUtente}/ripetitivi/inviati/movimenticontabili/{codiceDisposizione}")
    suspend fun getSentRecurringMovements(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceDisposizione") codiceDisposizione: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime,
        @Query("dataFinale") dataFinale: OffsetDateTime,
        @Query("dataRiferimento") dataRiferimento: OffsetDateTime
    ): Response<List<MovimentoContabile>>

  /**
   * Ripetitivi inviati.
   *
   * Restituisce l&#39;elenco dei ripetitivi inviati filtrabili per data (dataIniziale, dataFinale), importo (importoMinimo, importoMassimo, importoUguale) e stato (elencoStato).
   *
   * GET /{codiceIstituto}/{codiceUtente}/ripetitivi/inviati
   */
    @GET("{codiceIstituto}/{codiceUtente}/ripetitivi/inviati")
    suspend fun getSentRecurrings(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime,
        @Query("dataFinale") dataFinale: OffsetDateTime,
        @Query("importoMinimo") importoMinimo: Double?,
        @Query("importoMassimo") importoMassimo: Double?,
        @Query("importoUguale") importoUguale: Double?,
        @Query("elencoStato") elencoStato: String,
        @Query("numeroRisultati") numeroRisultati: Int?,
        @Query("ordinamento") ordinamento: String,
        @Query("causale") causale: String,
        @Query("beneficiario") beneficiario: String
    ): Response<List<Ripetitivo>>

  /**
   * Parametri di bonifico ripetitivo.
   *
   * Restituisce i parametri per un nuovo ripetitivo.
   *
   * GET /{codiceIstituto}/{codiceUtente}/ripetitivi/parametri
   */
    @GET("{codiceIstituto}/{codiceUtente}/ripetitivi/parametri")
    suspend fun getRecurringParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String
    ): Response<ParametriBelveRa>

  /**
   * Ripetitivi inviati.
   *
   * Restituisce il dettaglio di un singolo ripetitivo inviato.
   *
   * GET /{codiceIstituto}/{codiceUtente}/ripetitivi/inviati/{codiceDisposizione}
   */
    @GET("{codiceIstituto}/{codiceUtente}/ripetitivi/inviati/{codiceDisposizione}")
    suspend fun getSentRecurringById(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceDisposizione") codiceDisposizione: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String
    ): Response<Ripetitivo>

  /**
   * Ripetitivi inviati.
   *
   * Restituisce la stampa del dettaglio di un ripetitivo.
   *
   * GET /{codiceIstituto}/{codiceUtente}/ripetitivi/stampatipizzata/dettaglio
   */
    @GET("{codiceIstituto}/{codiceUtente}/ripetitivi/stampatipizzata/dettaglio")
    suspend fun getRecurringPrintDetail(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("codiceDisposizione") codiceDisposizione: String,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") OAM_REMOTE_USERHeader: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") SESSION_KEYHeader: String,
        @Header("X-CorrelationID") X_CorrelationIDHeader: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPasswordHeader: String,
        @Header("ACCESS_TOKEN_DB") ACCESS_TOKEN_DBHeader: String
    ): Response<StampaResponse>

}
