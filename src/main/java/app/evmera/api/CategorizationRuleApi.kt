package app.evmera.api

import it.torralin.hb3.achilleapi.models.CategorizationRuleParameters
import it.torralin.hb3.achilleapi.models.UserCategorizationRule
import it.torralin.hb3.achilleapi.models.UserCategorizationRuleExtended
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Categorization rules API
 * Handles CRUD operations for user-defined categorization rules
 */
interface CategorizationRuleApi {
    
    /**
     * Get user categorization rules
     */
    @GET("{codiceIstituto}/{codiceUtente}/categorization-rule/user")
    suspend fun getUserRules(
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
    ): Response<List<UserCategorizationRuleExtended>>
    
    /**
     * Create new categorization rule
     */
    @POST("{codiceIstituto}/{codiceUtente}/categorization-rule/user")
    suspend fun createUserRule(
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
        @Body body: UserCategorizationRule
    ): Response<Int>
    
    /**
     * Update existing categorization rule
     */
    @PUT("{codiceIstituto}/{codiceUtente}/categorization-rule/user/{ruleid}")
    suspend fun updateUserRule(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("ruleid") ruleid: Long,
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
        @Body newRule: UserCategorizationRule
    ): Response<Int>
    
    /**
     * Delete categorization rule
     */
    @DELETE("{codiceIstituto}/{codiceUtente}/categorization-rule/user/{ruleid}")
    suspend fun deleteUserRule(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("ruleid") ruleid: Long,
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
    ): Response<Unit>
    
    /**
     * Get categorization rule parameters
     */
    @GET("{codiceIstituto}/{codiceUtente}/categorization-rule/parametri")
    suspend fun getRuleParameters(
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
    ): Response<CategorizationRuleParameters>
}
