/*
 * Declares four bodiless Retrofit GET endpoints under the same institute and user path prefix, two
 * for firmadocumenti and two for webcollaboration. Each of the two path groups has a token call
 * that returns an SSO model and a parametri call that returns a parameters model. All four share
 * one identification block, split between the query string and headers. All four return
 * Response<T>, so HTTP error statuses reach the caller as values instead of exceptions.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.FirmaDocumentiSSO
import it.torralin.hb3.achilleapi.models.ParametriFirmaDocumenti
import it.torralin.hb3.achilleapi.models.ParametriWebCollaboration
import it.torralin.hb3.achilleapi.models.WebCollaborationSSO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create builds the implementation. The annotation strings, not the Kotlin parameter
 * names, decide the names used on the wire, so renaming a Kotlin parameter leaves the request
 * unchanged, while editing an annotation string changes it.
 */
interface DocumentSignatureApi {

    /**
     * Returns FirmaDocumentiSSO from firmadocumenti/token. getDocumentSignParams, further down,
     * uses the same path prefix with /parametri. The converter reads the reply only for a 2xx
     * status; otherwise body() is null and errorBody() holds the raw reply.
     */
    @GET("{codiceIstituto}/{codiceUtente}/firmadocumenti/token")
    suspend fun getDocumentSignToken(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<FirmaDocumentiSSO>

    /**
     * Same parameter block as getDocumentSignToken, but on the webcollaboration path and returning
     * WebCollaborationSSO. The header values, SESSION_KEY and ACCESS_TOKEN_DB included, are sent
     * again on every call, because the interface keeps no state between requests.
     */
    @GET("{codiceIstituto}/{codiceUtente}/webcollaboration/token")
    suspend fun getWebCollaborationToken(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<WebCollaborationSSO>

    /**
     * Fetches ParametriWebCollaboration from webcollaboration/parametri. It differs from the token
     * call above only in the last path segment and the response type, so calling the wrong one of
     * the two changes which model the converter tries to build.
     */
    @GET("{codiceIstituto}/{codiceUtente}/webcollaboration/parametri")
    suspend fun getWebCollaborationParams(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<ParametriWebCollaboration>

    /**
     * The parametri counterpart of getDocumentSignToken on firmadocumenti, returning
     * ParametriFirmaDocumenti. Retrofit does not depend on the order in which methods are
     * declared, so the methods can be regrouped freely.
     */
    @GET("{codiceIstituto}/{codiceUtente}/firmadocumenti/parametri")
    suspend fun getDocumentSignParams(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String,
        @Query("canale") canale: String,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String,
        @Query("lingua") lingua: String,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String
    ): Response<ParametriFirmaDocumenti>
}
