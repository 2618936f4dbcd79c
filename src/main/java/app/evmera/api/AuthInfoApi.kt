package app.evmera.api

import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Authentication info API
 * Provides OTP and login authentication information, and the bank's labels (public, before the login)
 */
interface AuthInfoApi {
    
    /**
     * Get OTP info for user
     */
    @GET("public/infoOtp/{codiceIstituto}/{codiceUtente}")
    suspend fun getOtpInfo(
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
    ): Response<InformazioniAutenticazioneDispositivaRest>
    
    /**
     * Get post-login app info
     */
    @GET("applicazione/postlogin")
    suspend fun getPostLoginInfo(
        @Query("abi") abi: String?,
        @Query("codiceProdotto") codiceProdotto: String?,
        @Query("canale") canale: String?
    ): Response<Map<String, Any>>
    
    /**
     * Get login authentication info
     */
    @GET("public/infoAutenticazioneLogin/{codiceIstituto}/{codiceUtente}")
    suspend fun getLoginAuthInfo(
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
    ): Response<Map<String, Any>>

    /**
     * Get the bank's labels by key in a language (the dictionary of TranslateUseCase)
     */
    @GET("public/{codiceIstituto}/traduzioni")
    suspend fun getTraduzioni(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Query("lingua") lingua: String?
    ): Response<Map<String, String>>
}
