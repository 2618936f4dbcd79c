/*
 * Declares a single Retrofit GET call on the externallinknoframe/inizializza route, under the
 * institute and user codes, that decodes its reply into ParametriExternalLinkNoFrame and returns
 * it wrapped in Response.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.ParametriExternalLinkNoFrame
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalLinkNoFrameApi {

    /**
     * Unlike the methods of the other two API interfaces, every parameter here is non-null and has
     * no default. Each of the fifteen context values and menuState must therefore be supplied and
     * is always sent, either as a query parameter or as a header; none can be left out by passing
     * null.
     */
    @GET("{codiceIstituto}/{codiceUtente}/externallinknoframe/inizializza")
    suspend fun initializeExternalLinkNoFrame(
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
        @Header("X-CorrelationID") xCorrelationId: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Query("menuState") menuState: String,

    ): Response<ParametriExternalLinkNoFrame>

}
