package app.evmera.api

import it.torralin.hb3.achilleapi.models.ContattoMergeReq
import it.torralin.hb3.achilleapi.models.ContattoReqRes
import it.torralin.hb3.achilleapi.models.ParametriContatti
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Contacts management API
 * Handles operations on contacts
 */
interface ContattiApi {
    
    /**
     * Get contact parameters
     */
    @GET("{codiceIstituto}/{codiceUtente}/contatti/parametri")
    suspend fun getContactParameters(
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
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ParametriContatti>
    
    /**
     * Create new contact
     */
    @POST("{codiceIstituto}/{codiceUtente}/contatti")
    suspend fun createContact(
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
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body body: ContattoReqRes
    ): Response<Long>
    
    /**
     * Get contact by ID
     */
    @GET("{codiceIstituto}/{codiceUtente}/contatti/{id}")
    suspend fun getContact(
        @Path("id") id: Long,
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
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ContattoReqRes>
    
    /**
     * Search contacts
     */
    @GET("{codiceIstituto}/{codiceUtente}/contatti")
    suspend fun searchContacts(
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
        @Query("ricerca") ricerca: String?,
        @Query("nome") nome: String?,
        @Query("cognome") cognome: String?,
        @Query("alias") alias: String?,
        @Query("azienda") azienda: String?,
        @Query("ibanAlias") ibanAlias: String?,
        @Query("parziale") parziale: Int?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<ContattoReqRes>>
    
    /**
     * Check contact
     */
    @POST("{codiceIstituto}/{codiceUtente}/contatti/controllo")
    suspend fun checkContact(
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
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body body: ContattoReqRes
    ): Response<String>
    
    /**
     * Merge contacts
     */
    @POST("{codiceIstituto}/{codiceUtente}/contatti/unisci")
    suspend fun mergeContacts(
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
        @Header("X-CorrelationID") xCorrelationID: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body body: ContattoMergeReq
    ): Response<Long>
}
