package app.evmera.api

import it.torralin.hb3.achilleapi.models.PosizioneGlobaleTOL
import it.torralin.hb3.achilleapi.models.RisparmioAmministratoFondi
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TitoloEvidenza
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * These calls return Response rather than throwing on HTTP errors. Check isSuccessful, because
 * body() is null for non-2xx codes. Connection failures still throw IOException.
 */
interface PosizioneGlobaleApi {

    /**
     * Header values pass through OkHttp, which throws IllegalArgumentException for characters
     * outside printable ASCII except tab. A newline or an accented letter in sessionKey or
     * OAM_REMOTE_USER fails before anything is sent.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/stampatipizzata")
    suspend fun getPrintableStatement(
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

    ): Response<StampaResponse>

    /**
     * A non-2xx reply yields a null body, not an empty list. Callers cannot rely on the declared
     * List being present.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/titolievidenza")
    suspend fun getHighlightedSecurities(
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

    ): Response<List<TitoloEvidenza>>

    /**
     * The Boolean? filters are left out of the URL when null, so the server picks its own default.
     * False is sent explicitly as "false". dossier, fondiSicav and societa are non-null and always
     * sent, even when empty.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti")
    suspend fun getInvestments(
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
        @Query("esteso") esteso: Boolean?,
        @Query("liquidita") liquidita: Boolean?,
        @Query("fondi") fondi: Boolean?,
        @Query("titoli") titoli: Boolean?,
        @Query("gpm") gpm: Boolean?,
        @Query("assicurazioni") assicurazioni: Boolean?,
        @Query("saldoPatrimonio") saldoPatrimonio: Boolean?,
        @Query("flagMercatoChiuso") flagMercatoChiuso: Boolean?,
        @Query("dossier") dossier: String,
        @Query("fondiSicav") fondiSicav: String,
        @Query("societa") societa: String,
        @Query("saldiTutti") saldiTutti: Boolean?,

    ): Response<PosizioneGlobaleTOL>

    /**
     * codiceRapporto is a Long path segment written with toString. For example, 12345L gives
     * ".../posizioneGlobale/investimenti/12345", and leading zeros cannot be expressed.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/{codiceRapporto}")
    suspend fun getInvestmentByAccount(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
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

    ): Response<RisparmioAmministratoFondi>

}
