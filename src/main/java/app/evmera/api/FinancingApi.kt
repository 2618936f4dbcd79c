/*
 * Declares four Retrofit GET endpoints under finanziamenti for one institution and one user. Three
 * of them put a Long codiceRapporto into the path. Of these, getAmortization and
 * getExtendedFinancing also require an Int progressivoRapporto query and return RateFinanziamento
 * and FinanziamentoEsteso, while getProgressiveNumbers takes no progressivoRapporto and returns a
 * List<Int>. The fourth reads ParametriFinanziamenti from parametri/tipologia with an optional
 * mutui flag. The interface keeps no state, and each method returns a Response whose status the
 * caller must check.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.FinanziamentoEsteso
import it.torralin.hb3.achilleapi.models.ParametriFinanziamenti
import it.torralin.hb3.achilleapi.models.RateFinanziamento
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method here takes lingua as a non-null String, so the lingua key is always sent. The six
 * ...ApplicazioneChiamante values are all nullable and are dropped from the query when null.
 */
interface FinancingApi {

    /**
     * codiceRapporto is a path segment and progressivoRapporto a required query value. For
     * example, codiceIstituto 1234, codiceUtente "abc", codiceRapporto 5001 and
     * progressivoRapporto 2 give 1234/abc/finanziamenti/ammortamento/5001 with
     * progressivoRapporto=2 in the query. Because progressivoRapporto is a non-null Int, it is
     * always sent, even when it is 0.
     */
    @GET("{codiceIstituto}/{codiceUtente}/finanziamenti/ammortamento/{codiceRapporto}")
    suspend fun getAmortization(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Path("codiceRapporto")
        codiceRapporto: Long,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Query("progressivoRapporto")
        progressivoRapporto: Int,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<RateFinanziamento>

    /**
     * mutui is an optional Boolean query: null leaves it out, and otherwise it is sent as
     * mutui=true or mutui=false. This is the only method in this interface without a
     * codiceRapporto.
     */
    @GET("{codiceIstituto}/{codiceUtente}/finanziamenti/parametri/tipologia")
    suspend fun getParametersTypology(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Query("mutui")
        mutui: Boolean?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<ParametriFinanziamenti>

    /**
     * Takes the same path codiceRapporto as getAmortization and getExtendedFinancing but no
     * progressivoRapporto. Its body decodes to a List<Int>, and on an error status body() is null
     * rather than an empty list.
     */
    @GET("{codiceIstituto}/{codiceUtente}/finanziamenti/elencoprogressivi/{codiceRapporto}")
    suspend fun getProgressiveNumbers(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Path("codiceRapporto")
        codiceRapporto: Long,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<List<Int>>

    /**
     * The argument list is the same as getAmortization's, including the required
     * progressivoRapporto query. Only the path segment esteso and the decoded type
     * FinanziamentoEsteso differ.
     */
    @GET("{codiceIstituto}/{codiceUtente}/finanziamenti/esteso/{codiceRapporto}")
    suspend fun getExtendedFinancing(
        @Path("codiceIstituto")
        codiceIstituto: Int,
        @Path("codiceUtente")
        codiceUtente: String,
        @Path("codiceRapporto")
        codiceRapporto: Long,
        @Query("idOperazione")
        idOperazione: String,
        @Query("canale")
        canale: String,
        @Header("OAM_REMOTE_USER")
        oamRemoteUser: String,
        @Query("lingua")
        lingua: String,
        @Query("idApplicazioneChiamante")
        idApplicazioneChiamante: String?,
        @Query("tipoApplicazioneChiamante")
        tipoApplicazioneChiamante: String?,
        @Query("infoApplicazioneChiamante")
        infoApplicazioneChiamante: String?,
        @Query("osApplicazioneChiamante")
        osApplicazioneChiamante: String?,
        @Query("deviceApplicazioneChiamante")
        deviceApplicazioneChiamante: String?,
        @Query("deviceIdApplicazioneChiamante")
        deviceIdApplicazioneChiamante: String?,
        @Query("progressivoRapporto")
        progressivoRapporto: Int,
        @Header("SESSION_KEY")
        sessionKey: String,
        @Header("X-CorrelationID")
        xCorrelationID: String,
        @Query("tipoApplicazione")
        tipoApplicazione: String,
        @Header("wDataCambioPassword")
        wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB")
        accessTokenDb: String
    ): Response<FinanziamentoEsteso>

}
