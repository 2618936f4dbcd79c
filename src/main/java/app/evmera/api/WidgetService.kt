package app.evmera.api

import it.torralin.hb3.achilleapi.models.Andamento
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioni
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioniQuery
import it.torralin.hb3.achilleapi.models.WidgetBilancio
import it.torralin.hb3.achilleapi.models.WidgetCategory
import it.torralin.hb3.achilleapi.models.WidgetPuzzleQuery
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WidgetService {

    /**
     * Api per ottenere gli andamenti di un saldo per un particolare rapporto
     *
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @return [Response]<[Andamento]>
     */
    @GET("{codiceIstituto}/{codiceUtente}/widgets/andamentosaldo")
    suspend fun fetchAndamentoSaldo(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("codiceRapporto") codiceRapporto: Long,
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
    ): Response<Andamento>

    /**
     * Api per ottenere il widget per un confronto di spesa o incasso.
     *
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param body Informazioni di transazioni da confrontare
     * @param xCorrelationID ID correlazione
     * @return [Response]<[ConfrontoTransazioni]>
     */
    @POST("{codiceIstituto}/{codiceUtente}/widgets/rest/ui/confrontoEntrateUscite/getChartData")
    suspend fun fetchChartData(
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
        @Body body: ConfrontoTransazioniQuery?
    ): Response<ConfrontoTransazioni>

    /**
     * Api per ottenere la lista di tutte le categorie
     *
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @return [Response]<[WidgetCategory]>
     */
    @POST("{codiceIstituto}/{codiceUtente}/widgets/rest/ui/categories/getAllCategoriesData")
    suspend fun fetchAllCategories(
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
    ): Response<WidgetCategory>

    /**
     * Api per ottenere il widget con il bilancio di un conto corrente
     *
     * @param idOperazione Id operazione
     * @param canale Canale
     * @param idApplicazioneChiamante Id Applicazione Chiamante
     * @param tipoApplicazioneChiamante Tipo dell'applicazione chiamante
     * @param infoApplicazioneChiamante Info dell'applicazione chiamante
     * @param osApplicazioneChiamante OS dell'applicazione chiamante
     * @param deviceApplicazioneChiamante Device
     * @param deviceIdApplicazioneChiamante ID del device
     * @param xCorrelationID ID correlazione
     * @return [Response]<[WidgetBilancio]>
     */
    @POST("{codiceIstituto}/{codiceUtente}/widgets/rest/ui/puzzle/getBilancioCC")
    suspend fun fetchBilancioCc(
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
        @Body body: WidgetPuzzleQuery?
    ): Response<WidgetBilancio>

}
