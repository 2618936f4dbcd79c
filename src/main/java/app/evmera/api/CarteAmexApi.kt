/*
 * Describes a Retrofit service for three calls under the carteamex segment of a per-institute,
 * per-user path. Two GETs return CarteAmexDatiDaRapporto and CarteAmexParametri, and one POST
 * sends a CarteAmexProcedi body and returns CarteAmexProcediResponse. Retrofit builds the
 * implementation from the annotations: codiceIstituto and codiceUtente fill the two leading path
 * segments, and the other arguments become query values or headers. Every method is a suspend
 * function returning Response, so a non-2xx status comes back as a response whose body() is null
 * rather than as an exception, while transport failures are thrown. The interface imposes no call
 * order.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.CarteAmexDatiDaRapporto
import it.torralin.hb3.achilleapi.models.CarteAmexParametri
import it.torralin.hb3.achilleapi.models.CarteAmexProcedi
import it.torralin.hb3.achilleapi.models.CarteAmexProcediResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Path templates have no leading slash, so they resolve relative to the base URL's path, and
 * Retrofit only accepts a base URL that ends in a slash. The same block of optional query values
 * and headers repeats on each method, so a change to one copy has to be mirrored in the others.
 */
interface CarteAmexApi {

    /**
     * codiceRapporto is nullable here, and Retrofit leaves a query value out of the URL when it is
     * null; null headers are skipped the same way. With codiceIstituto 5 and codiceUtente "U1",
     * the request path is 5/U1/carteamex/cambioRapporto, relative to the base URL.
     */
    @GET("{codiceIstituto}/{codiceUtente}/carteamex/cambioRapporto")
    suspend fun fetchCardRelationshipChange(
        @retrofit2.http.Path("codiceIstituto") codiceIstituto: Int,
        @retrofit2.http.Path("codiceUtente") codiceUtente: String,
        @retrofit2.http.Query("idOperazione") idOperazione: String?,
        @retrofit2.http.Query("canale") canale: String?,
        @retrofit2.http.Header(value = "OAM_REMOTE_USER") oamRemoteUser: String?,
        @retrofit2.http.Query("lingua") lingua: String?,
        @retrofit2.http.Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @retrofit2.http.Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @retrofit2.http.Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @retrofit2.http.Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @retrofit2.http.Query("codiceRapporto") codiceRapporto: Long?,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<CarteAmexDatiDaRapporto>

    /**
     * Unlike in the two GETs, codiceRapporto is a non-null Long here, so it is always sent as a
     * query value. The CarteAmexProcedi body is serialized by the converter configured on the
     * Retrofit instance. Callers that pass arguments by position must follow this order, which
     * differs from the GETs: codiceRapporto comes third and the body comes last.
     */
    @POST("{codiceIstituto}/{codiceUtente}/carteamex/inoltraRichiesta")
    suspend fun submitCardRequest(
        @retrofit2.http.Path("codiceIstituto") codiceIstituto: Int,
        @retrofit2.http.Path("codiceUtente") codiceUtente: String,
        @retrofit2.http.Query("codiceRapporto") codiceRapporto: Long,
        @retrofit2.http.Query("idOperazione") idOperazione: String?,
        @retrofit2.http.Query("canale") canale: String?,
        @retrofit2.http.Header(value = "OAM_REMOTE_USER") oamRemoteUser: String?,
        @retrofit2.http.Query("lingua") lingua: String?,
        @retrofit2.http.Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @retrofit2.http.Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @retrofit2.http.Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @retrofit2.http.Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?,
        @retrofit2.http.Body datiRichiesta: CarteAmexProcedi
    ): Response<CarteAmexProcediResponse>

    /**
     * Takes the same arguments in the same order as fetchCardRelationshipChange and differs only
     * in the final path segment and the CarteAmexParametri result type, so one set of caller
     * values can drive both calls.
     */
    @GET("{codiceIstituto}/{codiceUtente}/carteamex/parametri")
    suspend fun fetchCardParameters(
        @retrofit2.http.Path("codiceIstituto") codiceIstituto: Int,
        @retrofit2.http.Path("codiceUtente") codiceUtente: String,
        @retrofit2.http.Query("idOperazione") idOperazione: String?,
        @retrofit2.http.Query("canale") canale: String?,
        @retrofit2.http.Header(value = "OAM_REMOTE_USER") oamRemoteUser: String?,
        @retrofit2.http.Query("lingua") lingua: String?,
        @retrofit2.http.Query("idApplicazioneChiamante") idApplicazioneChiamante: String?,
        @retrofit2.http.Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String?,
        @retrofit2.http.Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String?,
        @retrofit2.http.Query("osApplicazioneChiamante") osApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String?,
        @retrofit2.http.Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String?,
        @retrofit2.http.Query("codiceRapporto") codiceRapporto: Long?,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<CarteAmexParametri>
}
