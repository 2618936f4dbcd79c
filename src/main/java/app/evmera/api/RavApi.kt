/*
 * Declares Retrofit endpoints under the rav path: a parameter fetch, a POST that sends a Rav and
 * gets a Rav back, and a printout request that returns a StampaResponse. The first two take only
 * the common identification block. The printout adds query parameters for a result count, an
 * account code, a date range, an ordering and three nullable detail selectors.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.ParametriRav
import it.torralin.hb3.achilleapi.models.Rav
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RavApi {

    /**
     * A bodiless GET returning ParametriRav. Like every method here it returns Response<T>, so the
     * caller must check for a non-2xx status rather than catch an exception.
     */
    @GET("{codiceIstituto}/{codiceUtente}/rav/parametri")
    suspend fun getRavParams(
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
    ): Response<ParametriRav>

    /**
     * The same Rav model travels both ways. The request body is serialized by the converter and
     * the reply is parsed into a new Rav instance, separate from the object that was sent, so
     * changes made on the server side appear only in the returned one.
     */
    @POST("{codiceIstituto}/{codiceUtente}/rav/controllo")
    suspend fun checkRav(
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
        @Body rav: Rav
    ): Response<Rav>

    /**
     * dataIniziale and dataFinale are OffsetDateTime values. Without a string converter for that
     * type, Retrofit sends their toString() form, which is ISO-8601. Because these values are not
     * marked encoded, the '+' of a positive offset is percent-encoded as %2B. The last three
     * parameters are nullable, and a null one is left out of the query string entirely.
     * numeroRisultati, codiceRapporto and ordinamento are always sent.
     */
    @GET("{codiceIstituto}/{codiceUtente}/rav/stampatipizzata/dettaglio")
    suspend fun getRavDetailPrintout(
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
        @Query("numeroRisultati") numeroRisultati: Int,
        @Query("codiceRapporto") codiceRapporto: Long,
        @Header("SESSION_KEY") sessionKey: String,
        @Header("X-CorrelationID") xCorrelationID: String,
        @Query("tipoApplicazione") tipoApplicazione: String,
        @Header("wDataCambioPassword") wDataCambioPassword: String,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String,
        @Query("dataIniziale") dataIniziale: OffsetDateTime,
        @Query("dataFinale") dataFinale: OffsetDateTime,
        @Query("ordinamento") ordinamento: String,
        @Query("dettaglioEPId") dettaglioEPId: Long?,
        @Query("dettaglioSpAnno") dettaglioSpAnno: Int?,
        @Query("dettaglioSpProgressivo") dettaglioSpProgressivo: Int?
    ): Response<StampaResponse>
}
