package app.evmera.api

import it.torralin.hb3.achilleapi.models.DettaglioMovimentoRichiesta
import it.torralin.hb3.achilleapi.models.ElencoPrenotate
import it.torralin.hb3.achilleapi.models.GruppiMovimenti
import it.torralin.hb3.achilleapi.models.ListaMovimenti
import it.torralin.hb3.achilleapi.models.Movimento
import it.torralin.hb3.achilleapi.models.ParametriMovimenti
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * The movements of the user's accounts (lista movimenti): list with filters, movement groups, the
 * parameters of the balance screens (full and home), the detail of one movement, the operations not
 * yet booked (prenotate) and the statement print. Same conventions as the other interfaces of
 * app/evmera/api: paths under {codiceIstituto}/{codiceUtente}, the common headers and queries after
 * the path, a null argument omitted (the common ones are filled by the client's interceptor).
 */
interface CardRechargeTransactionsApi {
    /**
     * The movements of one account, newest first, filtered by accounting date, amount range,
     * group of causali (filtroGruppo, comma separated), sign (A/D) and free text.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/{codiceRapporto}")
    suspend fun getListaMovimenti(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
        @Query("dataIniziale") dataIniziale: OffsetDateTime? = null,
        @Query("dataFinale") dataFinale: OffsetDateTime? = null,
        @Query("importoDa") importoDa: Double? = null,
        @Query("importoA") importoA: Double? = null,
        @Query("filtroGruppo") filtroGruppo: String? = null,
        @Query("filtroSegno") filtroSegno: String? = null,
        @Query("ordinamento") ordinamento: String? = null,
        @Query("testoLibero") testoLibero: String? = null,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<ListaMovimenti>

    /**
     * The groups of movement types (causali by group), with their icon.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/gruppi")
    suspend fun getGruppiMovimenti(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<List<GruppiMovimenti>>

    /**
     * The accounts with balances, parameters, tags and categories of the movements screens.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/parametri")
    suspend fun getParametriMovimenti(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<ParametriMovimenti>

    /**
     * The accounts with balances and the parameters shown on the home page.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/parametri/home")
    suspend fun getParametriMovimentiHome(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<ParametriMovimenti>

    /**
     * The detail of one movement, looked up by account, causale, value date and nativeId.
     */
    @POST("{codiceIstituto}/{codiceUtente}/movimenti/dettaglio")
    suspend fun getDettaglioMovimento(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Body richiesta: DettaglioMovimentoRichiesta
    ): Response<Movimento>

    /**
     * The operations not yet booked (partite prenotate) of one account.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/{codiceRapporto}/prenotate")
    suspend fun getElencoPrenotate(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<ElencoPrenotate>

    /**
     * The statement of one account as a document (tipoReport PDF or XLS), with the list's filters.
     */
    @GET("{codiceIstituto}/{codiceUtente}/movimenti/{codiceRapporto}/stampa")
    suspend fun stampaEstrattoContoElenco(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
        @Query("tipoReport") tipoReport: String?,
        @Query("dataIniziale") dataIniziale: OffsetDateTime? = null,
        @Query("dataFinale") dataFinale: OffsetDateTime? = null,
        @Query("importoDa") importoDa: Double? = null,
        @Query("importoA") importoA: Double? = null,
        @Query("filtroGruppo") filtroGruppo: String? = null,
        @Query("filtroSegno") filtroSegno: String? = null,
        @Query("ordinamento") ordinamento: String? = null,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<StampaResponse>

    /** The movements of a prepaid card [cardId] with the list's filters (description, tags, categories, amounts, sign, order). */
    @GET("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/{cardId}/transazioni")
    suspend fun getTransactions(
        @Path("cardId") cardId: Long,
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("dataIniziale") dateFrom: OffsetDateTime? = null,
        @Query("dataFinale") dateTo: OffsetDateTime? = null,
        @Query("descrizione") description: String? = null,
        @Query("tags") tags: String? = null,
        @Query("categorie") categories: String? = null,
        @Query("importoDa") minAmount: Double? = null,
        @Query("importoA") maxAmount: Double? = null,
        @Query("addebito") debit: Boolean? = null,
        @Query("ordinamento") sortBy: String? = null,
        @Query("verso") sortOrder: String? = null,
        @Query("esteso") extended: Boolean? = null,
        @Query("idApplicazioneChiamante") clientId: String? = null,
    ): Response<ListaMovimenti>
}
