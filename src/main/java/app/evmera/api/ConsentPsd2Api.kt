/*
 * Declares three Retrofit endpoints under gestioneconsensipsd2 for one institution and one user.
 * The first is a GET that returns GestioneConsensiPsd2Abilitazioni, the second a POST to controllo
 * that sends and returns an AutorizzaConsensoPsd2, and the third a GET that returns
 * GestioneConsensiPsd2Parametri. Every call puts codiceIstituto and codiceUtente into the path and
 * the caller and device details into the query, and carries the session values in five headers.
 * The interface keeps no state, and the code sets no required order among the calls.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.AutorizzaConsensoPsd2
import it.torralin.hb3.achilleapi.models.GestioneConsensiPsd2Abilitazioni
import it.torralin.hb3.achilleapi.models.GestioneConsensiPsd2Parametri
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each suspend method returns Retrofit's Response wrapper, so an HTTP error status does not throw:
 * callers must check isSuccessful and read errorBody, because body() is null then. Only transport
 * or conversion failures surface as exceptions. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates this interface.
 */
interface ConsentPsd2Api {

    /**
     * Here lingua and deviceIdApplicazioneChiamante are non-null, so both query keys are always
     * sent; the other two methods drop them when null. For example, codiceIstituto 1234 and
     * codiceUtente "abc" give 1234/abc/gestioneconsensipsd2/consensi. Retrofit URL-encodes path
     * values, so a slash inside codiceUtente becomes %2F rather than a new segment.
     */
    @GET("{codiceIstituto}/{codiceUtente}/gestioneconsensipsd2/consensi")
    suspend fun getConsents(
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
        deviceIdApplicazioneChiamante: String,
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
    ): Response<GestioneConsensiPsd2Abilitazioni>

    /**
     * The AutorizzaConsensoPsd2 is written into the request body by the Retrofit instance's
     * converter, and the reply is decoded into the same type. Nullable query arguments such as
     * lingua or deviceIdApplicazioneChiamante are left out of the URL when null, not sent as empty
     * keys.
     */
    @POST("{codiceIstituto}/{codiceUtente}/gestioneconsensipsd2/controllo")
    suspend fun checkConsents(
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
        lingua: String?,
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
        accessTokenDb: String,
        @Body
        controlloClasseUtente: AutorizzaConsensoPsd2?
    ): Response<AutorizzaConsensoPsd2>


    /**
     * codiceRapporto is an optional Long query here: null omits it, while 42 adds
     * codiceRapporto=42. CytenixApi.getDrafts differs, because there the same key is a non-null
     * Long and is always sent.
     */
    @GET("{codiceIstituto}/{codiceUtente}/gestioneconsensipsd2/parametri")
    suspend fun getParameters(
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
        lingua: String?,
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
        @Query("codiceRapporto")
        codiceRapporto: Long?,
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
    ): Response<GestioneConsensiPsd2Parametri>

}
