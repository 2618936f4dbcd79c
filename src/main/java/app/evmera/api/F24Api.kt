/*
 * Describes a Retrofit service for F24 calls under a per-institute, per-user path: lookup lists, a
 * parameters read, two typed-print calls, a check, and saving, listing and deleting entries under
 * bozze. Every method is a suspend function returning Response, so callers test isSuccessful and
 * read body(), which is null on a non-2xx status; network failures surface as thrown exceptions.
 * All methods share one block of optional query values and headers, and Retrofit omits any of them
 * that is passed as null. saveF24Draft returns a ModelloF24 and deleteF24Draft takes a Long id in
 * its path, but the interface neither links the two nor enforces any call order.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.DettaglioRequest
import it.torralin.hb3.achilleapi.models.F24Lookup
import it.torralin.hb3.achilleapi.models.ModelloF24
import it.torralin.hb3.achilleapi.models.ParametriModelloF24
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths carry no leading slash and are resolved against the Retrofit base URL, which Retrofit
 * requires to end in a slash. Path values are URL-encoded by default, so a codiceUtente containing
 * a slash or a space is escaped rather than splitting the path. Six methods return List<F24Lookup>
 * and differ only in their path, and one of them adds a provincia path segment.
 */
interface F24Api {

    /**
     * Takes only the shared arguments and returns the list decoded by the configured converter. A
     * successful reply can still carry an empty list, while a failed status leaves body() null, so
     * the two cases need separate handling before anything is shown.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/codiciIdentificativi")
    suspend fun fetchF24LookupCodes(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * saldiRichiesti is a nullable Boolean query value. true or false is written in its string
     * form, giving saldiRichiesti=true in the query, while null drops the parameter so the request
     * carries no such value at all.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/parametri")
    suspend fun fetchF24Parameters(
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
        @retrofit2.http.Query("saldiRichiesti") saldiRichiesti: Boolean?,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<ParametriModelloF24>

    /**
     * Sends a DettaglioRequest and returns StampaResponse. The body sits in the middle of the
     * parameter list, between deviceIdApplicazioneChiamante and SESSION_KEY, so positional callers
     * must keep that order. Retrofit builds the request from the annotations rather than from
     * position, so moving the body would not change the HTTP message itself.
     */
    @POST("{codiceIstituto}/{codiceUtente}/f24/stampatipizzata/dettaglio")
    suspend fun fetchF24PrintDetail(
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
        @retrofit2.http.Body dettaglioRequest: DettaglioRequest,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<StampaResponse>

    /**
     * Same parameter list, body type and result type as fetchF24PrintDetail; only the last path
     * segment differs. A DettaglioRequest built for one call type-checks for the other, so
     * choosing the wrong call would not be caught by the compiler.
     */
    @POST("{codiceIstituto}/{codiceUtente}/f24/stampatipizzata/quietanza")
    suspend fun fetchF24PrintReceipt(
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
        @retrofit2.http.Body dettaglioRequest: DettaglioRequest,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<StampaResponse>

    /**
     * Another shared-argument lookup returning List<F24Lookup>. Because several lookups share that
     * element type, the compiler cannot tell their results apart, and the path chosen here is all
     * that decides which list the caller receives.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/codiciTributiRegioni")
    suspend fun fetchF24TaxRegionCodes(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * Identical in signature to fetchF24TaxRegionCodes apart from the path segment, so swapping
     * one call for the other compiles without error and changes only the server resource that is
     * read.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/codiciTributiEntiLocali")
    suspend fun fetchF24LocalBodyTaxCodes(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * provincia is the first parameter, ahead of the shared path values, and is URL-encoded into
     * the last path segment. With provincia "AB", codiceIstituto 5 and codiceUtente "U1", the path
     * becomes 5/U1/f24/lookup/codConcComuni/AB. Retrofit rejects a null path value at call time,
     * and the non-null Kotlin type already prevents passing one.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/codConcComuni/{provincia}")
    suspend fun fetchF24MunicipalityCodes(
        @retrofit2.http.Path("provincia") provincia: String,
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * Takes only the shared arguments, with no path or query value beyond them, and returns the
     * same List<F24Lookup> type as the other lookups. An empty list and a null body therefore mean
     * different things, as with the other lookups.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/province")
    suspend fun fetchF24Provinces(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * Sends a ModelloF24 as the body and gets a ModelloF24 back. The returned object is decoded
     * separately from the one sent, so any values that differ in the response are seen only by
     * reading body(), not by reusing the argument.
     */
    @POST("{codiceIstituto}/{codiceUtente}/f24/bozze")
    suspend fun saveF24Draft(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?,
        @retrofit2.http.Body bozza: ModelloF24
    ): Response<ModelloF24>

    /**
     * Same argument list, body type and result type as saveF24Draft, differing only in the
     * controllo path. The same ModelloF24 can be passed to either call, so mistaking one for the
     * other compiles without error.
     */
    @POST("{codiceIstituto}/{codiceUtente}/f24/controllo")
    suspend fun checkF24Draft(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?,
        @retrofit2.http.Body modelloF24: ModelloF24
    ): Response<ModelloF24>

    /**
     * id leads the parameter list and fills the {id} segment: deleting id 42 with codiceIstituto 5
     * and codiceUtente "U1" targets 5/U1/f24/bozze/42. The result is Response<Unit>, which carries
     * no body value worth reading, so success or failure has to be judged from the status code.
     */
    @DELETE("{codiceIstituto}/{codiceUtente}/f24/bozze/{id}")
    suspend fun deleteF24Draft(
        @retrofit2.http.Path("id") id: Long,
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<Unit>

    /**
     * Another shared-argument lookup with the same List<F24Lookup> result. Only the
     * codiciTributiErario path segment distinguishes it from the other five lookups.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/lookup/codiciTributiErario")
    suspend fun fetchF24TreasuryCodes(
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
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?
    ): Response<List<F24Lookup>>

    /**
     * Lists entries with optional filters that Retrofit adds only when they are non-null.
     * ordinamento, tipologia and codiceRapporto are written as plain values. dataDa and dataA are
     * OffsetDateTime values turned into text by the Retrofit string converter or, without one, by
     * toString(). indicePrimoRisultato and numeroRisultati are Int? values that this interface
     * neither bounds nor defaults; if both are null, the request carries neither. The filters come
     * after the shared headers in the parameter list, so positional callers must supply every
     * shared argument first.
     */
    @GET("{codiceIstituto}/{codiceUtente}/f24/bozze")
    suspend fun listF24Drafts(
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
        @retrofit2.http.Query("ordinamento") ordinamento: String?,
        @retrofit2.http.Header(value = "SESSION_KEY") sessionKey: String?,
        @retrofit2.http.Header(value = "X-CorrelationID") xCorrelationID: String?,
        @retrofit2.http.Query("tipoApplicazione") tipoApplicazione: String?,
        @retrofit2.http.Header(value = "wDataCambioPassword") wDataCambioPassword: String?,
        @retrofit2.http.Header(value = "ACCESS_TOKEN_DB") accessTokenDb: String?,
        @retrofit2.http.Query("dataDa") dataDa: java.time.OffsetDateTime?,
        @retrofit2.http.Query("dataA") dataA: java.time.OffsetDateTime?,
        @retrofit2.http.Query("indicePrimoRisultato") indicePrimoRisultato: Int?,
        @retrofit2.http.Query("numeroRisultati") numeroRisultati: Int?,
        @retrofit2.http.Query("tipologia") tipologia: String?,
        @retrofit2.http.Query("codiceRapporto") codiceRapporto: Long?
    ): Response<List<ModelloF24>>
}
