/*
 * Builds the Retrofit calls that authorise a disposition. One GET reads the authentication info
 * for a disposition. Two POSTs send the authorisation: one with a credential and a disposition id
 * in the path, the other with a typed authenticated request that has no such id. All three share
 * the institute and user path prefix, the same calling-application query parameters, and the
 * SESSION_KEY, X-CorrelationID, OAM_REMOTE_USER, wDataCambioPassword and ACCESS_TOKEN_DB headers.
 * As suspend functions returning Response, they throw on transport failures, while HTTP error
 * statuses come back as a Response whose isSuccessful is false and whose body is null.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.RequestTipizzataAutenticata
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Autenticazione dispositiva
interface DispositionAuthApi {
    /**
     * Sends CredenzialeDispositiva as the body, serialised by the converter factory registered on
     * the Retrofit instance, and puts idDisposizione into the path. Path values are
     * percent-encoded, so an id containing a slash stays inside one segment, and a value of "." or
     * ".." makes Retrofit throw rather than send. The result type matches authorizeTypedOperation,
     * so both outcomes can be handled by one code path.
     */
    @POST("{codiceIstituto}/{codiceUtente}/autenticazione/dispo/{funzione}/autorizzatipizzata/{idDisposizione}")
    suspend fun authorizeTypedDisposition(@Path("funzione") funzione: String, @Path("idDisposizione") idDisposizione: String, @Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String, @Body body: CredenzialeDispositiva): Response<EsitoAutorizzazioneDisposizioneTipizzataRest>
    /**
     * There is no idDisposizione here. The body parameter sits between the caller query parameters
     * and the headers instead of last, so a positional call copied from authorizeTypedDisposition
     * would bind arguments to the wrong slots; named arguments avoid that. Every String parameter
     * is non-null and is always sent, even when empty.
     */
    @POST("{codiceIstituto}/{codiceUtente}/autenticazione/dispo/{funzione}/operazionetipizzataAutenticata")
    suspend fun authorizeTypedOperation(@Path("funzione") funzione: String, @Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Body body: RequestTipizzataAutenticata, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String ): Response<EsitoAutorizzazioneDisposizioneTipizzataRest>
    /**
     * Here idDisposizione is a query parameter rather than a path segment. The nullable
     * eseguiInit, chiamataUscente, offline, app2app and importo are left out of the URL when null,
     * while beneficiario and the other Strings are always sent. importo is written through its
     * string form, so 1500.0 goes out as "1500.0" and 1.0E7 as "1.0E7".
     */
    @GET("{codiceIstituto}/{codiceUtente}/autenticazione/dispo/{funzione}")
    suspend fun getDispositionAuthInfo(@Path("funzione") funzione: String, @Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String, @Query("idOperazione") idOperazione: String, @Query("canale") canale: String, @Header("OAM_REMOTE_USER") oAM_REMOTE_USER: String, @Query("lingua") lingua: String, @Query("idApplicazioneChiamante") idApplicazioneChiamante: String, @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String, @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String, @Query("osApplicazioneChiamante") osApplicazioneChiamante: String, @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String, @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String, @Query("idDisposizione") idDisposizione: String, @Query("eseguiInit") eseguiInit: Boolean?, @Query("chiamataUscente") chiamataUscente: Boolean?, @Query("offline") offline: Boolean?, @Query("app2app") app2app: Boolean?, @Query("importo") importo: Double?, @Query("beneficiario") beneficiario: String, @Header("SESSION_KEY") sESSION_KEY: String, @Header("X-CorrelationID") xCorrelationID: String, @Query("tipoApplicazione") tipoApplicazione: String, @Header("wDataCambioPassword") wDataCambioPassword: String, @Header("ACCESS_TOKEN_DB") aCCESS_TOKEN_DB: String): Response<InformazioniAutenticazioneDispositivaRest>
}
