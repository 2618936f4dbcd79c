package app.evmera.api

import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.ListaServiziOperativiOutput
import it.torralin.hb3.achilleapi.models.ModificaIbanInput
import it.torralin.hb3.achilleapi.models.ModificaImpostazioniInput
import it.torralin.hb3.achilleapi.models.ParametriJiffy
import it.torralin.hb3.achilleapi.models.RecuperaImpostazioni
import it.torralin.hb3.achilleapi.models.VerificaStatoUtente
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API client para os endpoints /jiffy.
 *
 * Cobre enrollment, parâmetros, impostazioni e disattivazione do serviço Jiffy.
 */
interface JiffyApi {

  /**
   * Controllo se è stato effettuato l&#39;enrollment del servizio Jiffy.
   *
   * POST /{codiceIstituto}/{codiceUtente}/jiffy/controllo/enrollment/{codiceRapporto}/{idSessioneChiamante}
   */
    @POST("{codiceIstituto}/{codiceUtente}/jiffy/controllo/enrollment/{codiceRapporto}/{idSessioneChiamante}")
    suspend fun checkJiffyEnrollment(
        @Path("codiceRapporto") codiceRapporto: Long,
        @Path("idSessioneChiamante") idSessioneChiamante: String,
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
    ): Response<DisposizioneVirtuale>

  /**
   * Ritorna i parametri di enrollment del servizio Jiffy.
   *
   * Ritorna i parametri di enrollment del servizio Jiffy.
   *
   * GET /{codiceIstituto}/{codiceUtente}/jiffy/parametri
   */
    @GET("{codiceIstituto}/{codiceUtente}/jiffy/parametri")
    suspend fun getJiffyParameters(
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
    ): Response<ParametriJiffy>

  /**
   * Genera codice di attivazione Jiffy.
   *
   * Operazione di controllo per richiesta generazione codice di attivita&#39; per servizio Jiffy.
   *
   * GET /{codiceIstituto}/{codiceUtente}/jiffy/controllo/generacodiceattivazione/{idSessioneChiamante}
   */
    @GET("{codiceIstituto}/{codiceUtente}/jiffy/controllo/generacodiceattivazione/{idSessioneChiamante}")
    suspend fun generateJiffyActivationCode(
        @Path("idSessioneChiamante") idSessioneChiamante: String,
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
    ): Response<DisposizioneVirtuale>

  /**
   * Operazione di controllo modifica iban.
   *
   * Operazione di controllo modifica iban
   *
   * POST /{codiceIstituto}/{codiceUtente}/jiffy/controllo/modificaiban
   */
    @POST("{codiceIstituto}/{codiceUtente}/jiffy/controllo/modificaiban")
    suspend fun checkJiffyIbanChange(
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
        @Body modificaiban: ModificaIbanInput
    ): Response<DisposizioneVirtuale>

  /**
   * Lista servizi operativi.
   *
   * Restituisce la lista dei servizi operativi Jiffy.
   *
   * GET /{codiceIstituto}/{codiceUtente}/jiffy/listaservizioperativi/{idSessioneChiamante}
   */
    @GET("{codiceIstituto}/{codiceUtente}/jiffy/listaservizioperativi/{idSessioneChiamante}")
    suspend fun getJiffyOperativeServices(
        @Path("idSessioneChiamante") idSessioneChiamante: String,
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
    ): Response<ListaServiziOperativiOutput>

  /**
   * Recupero delle impostazioni di Jiffy.
   *
   * Recupera le impostazioni del servizio Jiffy.
   *
   * GET /{codiceIstituto}/{codiceUtente}/jiffy/recuperaimpostazioni
   */
    @GET("{codiceIstituto}/{codiceUtente}/jiffy/recuperaimpostazioni")
    suspend fun getJiffySettings(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idServizio") idServizio: String,
        @Query("idStrumento") idStrumento: String,
        @Query("codiceRapporto") codiceRapporto: String,
        @Query("idSessioneChiamante") idSessioneChiamante: String,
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
    ): Response<RecuperaImpostazioni>

  /**
   * Verifica stato utente Jiffy.
   *
   * Verifica lo stato dell&#39;utente Jiffy.
   *
   * GET /{codiceIstituto}/{codiceUtente}/jiffy/verificastatoutente
   */
    @GET("{codiceIstituto}/{codiceUtente}/jiffy/verificastatoutente")
    suspend fun checkJiffyUserStatus(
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
    ): Response<VerificaStatoUtente>

  /**
   * Operazione di controllo disattivazione servizio Jiffy.
   *
   * Operazione di controllo disattivazione servizio Jiffy.
   *
   * POST /{codiceIstituto}/{codiceUtente}/jiffy/controllo/disattivazione/{idSessioneChiamante}
   */
    @POST("{codiceIstituto}/{codiceUtente}/jiffy/controllo/disattivazione/{idSessioneChiamante}")
    suspend fun checkJiffyDeactivation(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("idSessioneChiamante") idSessioneChiamante: String,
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
    ): Response<DisposizioneVirtuale>

  /**
   * Operazione di controllo modifica impostazioni.
   *
   * Operazione di controllo per la modifica delle impostazioni di Jiffy
   *
   * POST /{codiceIstituto}/{codiceUtente}/jiffy/controllo/modificaimpostazioni
   */
    @POST("{codiceIstituto}/{codiceUtente}/jiffy/controllo/modificaimpostazioni")
    suspend fun checkJiffySettingsChange(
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
        @Body modificaimpostazioni: ModificaImpostazioniInput
    ): Response<DisposizioneVirtuale>

}
