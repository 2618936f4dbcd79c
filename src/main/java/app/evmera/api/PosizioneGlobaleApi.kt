/*
 * Declares the Retrofit calls of the posizioneGlobale area: a printable statement, the highlighted
 * securities, the full investment position, one investment by account and one insurance policy.
 * All are GET requests on routes that start with the institute and user codes. They suspend until
 * the reply arrives and return Response, so the caller checks the status and reads the decoded
 * body. The per-account calls take codiceRapporto as a Long path segment, while getInvestments
 * picks its content through optional query selectors.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.Assicurazione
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
 * Every method except getInsuranceDetail takes the same fifteen optional context values as
 * BelvarixApi, ten in the query and five as headers. Retrofit leaves any null ones out of the
 * request, so callers can pass only those they have.
 */
interface PosizioneGlobaleApi {

    /**
     * Returns a StampaResponse from the stampatipizzata route. It takes no parameters beyond the
     * path codes and the context values, so nothing in the call selects one part of the position.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/stampatipizzata")
    suspend fun getPrintableStatement(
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
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<StampaResponse>

    /**
     * Uses the investimenti prefix, which getInvestmentByAccount also uses with a codiceRapporto
     * segment. Because titolievidenza is a fixed segment here, the two routes give different URLs.
     * The reply is a list of TitoloEvidenza rather than a single object.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/titolievidenza")
    suspend fun getHighlightedSecurities(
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
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<List<TitoloEvidenza>>

    /**
     * Fetches the investment position, shaped by optional selectors: nine Boolean flags (esteso,
     * liquidita, fondi, titoli, gpm, assicurazioni, saldoPatrimonio, flagMercatoChiuso and
     * saldiTutti) and three String filters (dossier, fondiSicav and societa). Each one defaults to
     * null and is then omitted, so the query carries only what the caller sets. For example, fondi
     * = true and titoli = false add fondi=true and titoli=false and nothing else, apart from any
     * context values that are set. An omitted flag and an explicit false produce different
     * requests.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti")
    suspend fun getInvestments(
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
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Query("esteso") esteso: Boolean? = null,
        @Query("liquidita") liquidita: Boolean? = null,
        @Query("fondi") fondi: Boolean? = null,
        @Query("titoli") titoli: Boolean? = null,
        @Query("gpm") gpm: Boolean? = null,
        @Query("assicurazioni") assicurazioni: Boolean? = null,
        @Query("saldoPatrimonio") saldoPatrimonio: Boolean? = null,
        @Query("flagMercatoChiuso") flagMercatoChiuso: Boolean? = null,
        @Query("dossier") dossier: String? = null,
        @Query("fondiSicav") fondiSicav: String? = null,
        @Query("societa") societa: String? = null,
        @Query("saldiTutti") saldiTutti: Boolean? = null,

    ): Response<PosizioneGlobaleTOL>

    /** A policy of the position's insurances: its data and its investment lines (tabellaFondi). */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/assicurazioni/{codiceRapporto}")
    suspend fun getInsuranceDetail(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
    ): Response<Assicurazione>

    /**
     * Fetches one account's investment as RisparmioAmministratoFondi. codiceRapporto is a Long
     * written in decimal into the path, so 42 gives posizioneGlobale/investimenti/42. It shares
     * the investimenti prefix with getInvestments, which returns the whole PosizioneGlobaleTOL
     * instead.
     */
    @GET("{codiceIstituto}/{codiceUtente}/posizioneGlobale/investimenti/{codiceRapporto}")
    suspend fun getInvestmentByAccount(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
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
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,

    ): Response<RisparmioAmministratoFondi>

}
