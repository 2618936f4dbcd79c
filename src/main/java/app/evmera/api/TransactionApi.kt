/*
 * Declares the Retrofit calls for a user's transactions and their tags. Each call is addressed by
 * institute and user codes in the path and carries the same query and header metadata as the
 * profile calls. The two writes return Response<Unit>, so only their status tells the caller
 * anything, while the tag read returns a list of strings.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.DeleteTags
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Null metadata arguments are dropped from the request. Every method suspends and reports an HTTP
 * error status through its Response rather than by throwing.
 */
interface TransactionApi {
    /**
     * Posts a TransactionUpdate to the transaction path. With a Unit result Retrofit discards any
     * response content, so success can only be judged by isSuccessful and the status code.
     */
    @POST("{codiceIstituto}/{codiceUtente}/transaction")
    suspend fun updateTransaction(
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
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Body query: TransactionUpdate
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "{codiceIstituto}/{codiceUtente}/transaction/tags", hasBody = true)
    suspend fun deleteTransactionTags(
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceIstituto") codiceIstituto: Int,
        @Query("lingua") lingua: String?,
        @Query("canale") canale: String?,
        @Query("idOperazione") idOperazione: String?,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String?,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @Header("SESSION_KEY") sessionKey: String?,
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Body query: DeleteTags
    ): Response<Unit>


    /**
     * Reads the user's tag names as a plain list of strings from the transaction/tags path. body()
     * is null on an error status.
     */
    @GET("{codiceIstituto}/{codiceUtente}/transaction/tags")
    suspend fun getTransactionTags(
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
        @Header("X-CorrelationID") xCorrelationId: String?,
        @Query("tipoApplicazione") tipoApplicazione: String?,
        @Header("wDataCambioPassword") wDataCambioPassword: String?,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<String>>
}
