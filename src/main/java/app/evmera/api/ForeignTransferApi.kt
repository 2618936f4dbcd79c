/*
 * Declares a Retrofit service whose suspend methods each map to one HTTP call under
 * {codiceIstituto}/{codiceUtente}/bonifici/esteri, resolved against the base URL of the Retrofit
 * instance that builds it. Every method takes the same caller-context block: the institution and
 * user path segments, idOperazione, canale, lingua, tipoApplicazione and six caller-application
 * query parameters, plus the OAM_REMOTE_USER, SESSION_KEY, X-CorrelationID, wDataCambioPassword
 * and ACCESS_TOKEN_DB headers. The methods share no state and need no call order; each builds its
 * request from its own arguments alone. Results come back as Response objects, so callers must
 * check the status and the body themselves.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.AbiBic
import it.torralin.hb3.achilleapi.models.TalbeLor
import it.torralin.hb3.achilleapi.models.CambioDivisa
import it.torralin.hb3.achilleapi.models.ParametriBic
import it.torralin.hb3.achilleapi.models.ParametriBonificiEsteri
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

interface ForeignTransferApi {

    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/bozze")
    suspend fun searchDrafts(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime?,
        @Query("dataFinale") dataFinale: OffsetDateTime?,
        @Query("indicePrimoRisultato") indicePrimoRisultato: Int?,
        @Query("numeroRisultati") numeroRisultati: Int?,
        @Query("searchKeywords") searchKeywords: String?,
        @Query("codiceRapporto") codiceRapporto: Long?
    ): Response<List<TalbeLor>>

    /**
     * The id path segment follows bozze, so id = 42 targets .../bonifici/esteri/bozze/42. It is
     * declared first here, unlike in every other method, which matters for positional callers.
     * With Response<Unit> any reply body is discarded, so success can only be read from the status
     * code and the headers.
     */
    @DELETE("{codiceIstituto}/{codiceUtente}/bonifici/esteri/bozze/{id}")
    suspend fun deleteDraft(
        @Path("id") id: Long,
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
    ): Response<Unit>

    /**
     * Sends bonifico as the request body through the configured converter and decodes the reply
     * into a TalbeLor that is separate from the object sent. It uses the same path as
     * searchDrafts; only the HTTP method differs.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bonifici/esteri/bozze")
    suspend fun createDraft(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Body bonifico: TalbeLor,
    ): Response<TalbeLor>

    /**
     * Its signature is identical to createDraft's, and only the last path segment differs,
     * controllo instead of bozze. Any change to the TalbeLor shape therefore affects both requests
     * at once.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bonifici/esteri/controllo")
    suspend fun checkForeignTransfer(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Body bonifico: TalbeLor,
    ): Response<TalbeLor>

    /**
     * Takes nothing beyond the shared context block, so the request varies only with the
     * institution, the user and the caller-context values. The trailing comma after the last
     * parameter is legal Kotlin and changes nothing.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/parametri")
    suspend fun getTransferParameters(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
    ): Response<ParametriBonificiEsteri>

    /**
     * codiceDivisa is a path segment, and Retrofit percent-encodes path values by default. A value
     * containing a slash therefore becomes %2F inside one segment instead of adding a level to the
     * path. The same encoding applies to codiceUtente in every method.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/divisa/{codiceDivisa}")
    suspend fun getCurrencyRate(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceDivisa") codiceDivisa: String,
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
    ): Response<CambioDivisa>

    /**
     * Returns ParametriBic and takes no filter arguments. searchBic, by contrast, narrows results
     * by country and bank name and uses the bic path instead of paesibic.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/paesibic")
    suspend fun getCountryBics(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
    ): Response<ParametriBic>

    /**
     * idBonifico is a required query parameter rather than a path segment. Retrofit appends query
     * values in declaration order, so for idBonifico = 7 the URL ends with
     * .../stampatipizzata/dettaglio?idBonifico=7, followed by idOperazione and the remaining
     * values.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/stampatipizzata/dettaglio")
    suspend fun getForeignTransferPrintDetail(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idBonifico") idBonifico: Long,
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
    ): Response<StampaResponse>

    /**
     * countryCode and denominazioneBanca are non-nullable, so both always appear in the query
     * string, and Retrofit encodes spaces and reserved characters in them. They sit between the
     * device parameters and SESSION_KEY, so positional callers must place them there.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/esteri/bic")
    suspend fun searchBic(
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
        @Query("countryCode") countryCode: String,
        @Query("denominazioneBanca") denominazioneBanca: String,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
    ): Response<AbiBic>

}
