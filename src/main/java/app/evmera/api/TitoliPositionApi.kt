/*
 * Declares three Retrofit GET endpoints under posizioneTitoli: a monthly position, the yearly
 * positions and a monthly printout that returns StampaResponse, the same model RavApi's printout
 * uses. Unlike the other interfaces here, every identification parameter is nullable with a null
 * default, so callers pass only the values they have. Retrofit omits any query parameter or header
 * whose value is null. Only the two path values are required, and they are non-null types because
 * Retrofit cannot build the URL from a null path value.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.PosizioneFiscaleAnniRispostaRest
import it.torralin.hb3.achilleapi.models.PosizioneFiscaleMeseRispostaRest
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin resolves default arguments on this interface at the call site, before the proxy runs. The
 * proxy therefore always receives explicit values, nulls included, and leaves the null ones out of
 * the request.
 */
interface TitoliPositionApi {

    /**
     * anno and mese are nullable but have no default, so every call must supply them. Because
     * optional parameters come before them, a caller that skips those must pass anno and mese by
     * name. A null value drops that parameter: a non-null anno with a null mese sends only anno.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneTitoli/mese")
    suspend fun getMonthlyPosition(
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
        @Query("anno") anno: Int?,
        @Query("mese") mese: Int?,
        @Query("filtro") filtro: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<PosizioneFiscaleMeseRispostaRest>

    /**
     * Takes no anno, mese or filtro, so it can be called with just codiceIstituto and
     * codiceUtente. Every value left at its null default is absent from the request.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneTitoli/anni")
    suspend fun getYearlyPositions(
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
    ): Response<PosizioneFiscaleAnniRispostaRest>

    /**
     * Same parameter list as getMonthlyPosition, including the anno and mese that must be passed
     * explicitly, but with a different path segment and a StampaResponse result. A change to the
     * filters of one method needs the same change in the other to keep the two signatures aligned.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneTitoli/mese/stampatipizzata")
    suspend fun getMonthlyPrintout(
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
        @Query("anno") anno: Int?,
        @Query("mese") mese: Int?,
        @Query("filtro") filtro: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null
    ): Response<StampaResponse>
}
