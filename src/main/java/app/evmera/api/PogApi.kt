/*
 * Declares a single Retrofit GET on pog/parametri for one institution and one user that returns
 * PogParametri. It sends the shared path, query and five header values and no request body.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.PogParametri
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * As in the other interfaces, Response means an error status does not throw, so callers check
 * isSuccessful before reading body().
 */
interface PogApi {

    /**
     * lingua is non-null and always sent, while the six ...ApplicazioneChiamante values are
     * nullable and omitted when null. Kotlin allows the trailing comma after accessTokenDb, and it
     * has no effect on the request.
     */
    @GET("{codiceIstituto}/{codiceUtente}/pog/parametri")
    suspend fun getPogParameters(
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
    ): Response<PogParametri>

}
