package app.evmera.api

import it.torralin.hb3.achilleapi.models.LibrettoDiRisparmio
import it.torralin.hb3.achilleapi.models.ParametriLibrettiRisparmio
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The savings books (libretti di risparmio, depositi a risparmio) of the user: the list with balances and
 * the search parameters, and the movements of one book. Same common headers and queries as AccountApi,
 * which the client fills.
 */
interface LibrettiRisparmioApi {

    /** The user's savings books with their balances; parametri holds the default period and its limits. */
    @GET("{codiceIstituto}/{codiceUtente}/librettirisparmio/parametri")
    suspend fun getSavingsBooksParameters(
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
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<ParametriLibrettiRisparmio>

    /**
     * The movements of one book booked from dataIniziale to dataFinale (yyyy-MM-dd), whose description
     * holds descrizione, and the book's balance.
     */
    @GET("{codiceIstituto}/{codiceUtente}/librettirisparmio/{codiceRapporto}/movimenti")
    suspend fun getSavingsBookMovements(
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
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
        @Query("dataIniziale") dataIniziale: String? = null,
        @Query("dataFinale") dataFinale: String? = null,
        @Query("descrizione") descrizione: String? = null,
        @Query("tipo") tipo: String? = null,
    ): Response<LibrettoDiRisparmio>
}
