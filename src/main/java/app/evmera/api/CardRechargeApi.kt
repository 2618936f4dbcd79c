package app.evmera.api

import it.torralin.hb3.achilleapi.models.MovimentoCarteRicaricabile
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCarte
import it.torralin.hb3.achilleapi.models.RicaricaCarte
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * The user's reloadable prepaid cards (carte ricaricabili): the cards with their balances and the default period
 * of their movements, the cards and the accounts that can top them up, a card's movements, the check of a top-up
 * and the print of its receipt. Paths under {codiceIstituto}/{codiceUtente} as the other interfaces of
 * app/evmera/api; the session goes in SESSION_KEY, a null argument is omitted.
 */
interface CardRechargeApi {

    /** The cards (carte, with their balances) and the default period of their movements (parametri). */
    @GET("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/movimenti/parametri")
    suspend fun getRechargeCardTransactionsParameters(
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("idApplicazioneChiamante") clientId: String? = null,
        @Query("soloAttive") onlyActive: Boolean? = null,
    ): Response<ParametriRicaricaCarte>

    /** The accounts that can pay a top-up (dordedex) and the cards it can top up (carte). */
    @GET("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/parametri")
    suspend fun getRechargeCardParameters(
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("idApplicazioneChiamante") clientId: String? = null,
    ): Response<ParametriRicaricaCarte>

    /** The movements of the card [cardId] ([pan]) in the period, newest first. */
    @GET("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/{cardId}/movimenti")
    suspend fun getRechargeCardMovements(
        @Path("cardId") cardId: Long,
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("pan") pan: String?,
        @Query("idApplicazioneChiamante") clientId: String? = null,
        @Query("dataIniziale") dateFrom: OffsetDateTime?,
        @Query("dataFinale") dateTo: OffsetDateTime?,
    ): Response<List<MovimentoCarteRicaricabile>>

    /** The bank's check of a top-up: the card active, the fees and the total; the top-up kept for its authorisation. */
    @POST("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/controllo")
    suspend fun verifyRecharge(
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("idApplicazioneChiamante") clientId: String? = null,
        @Body ricaricaCarte: RicaricaCarte?,
    ): Response<RicaricaCarte>

    /** The receipt (PDF) of the top-up [cardId]. */
    @GET("{codiceIstituto}/{codiceUtente}/carte/ricaricabili/stampatipizzata/dettaglio")
    suspend fun printRechargeCardDetail(
        @Header("bankId") bankId: String? = null,
        @Path("codiceIstituto") abiId: Int?,
        @Header("SESSION_KEY") sessionToken: String?,
        @Header("User-Agent") userAgent: String? = null,
        @Header("X-Device-Make") xDeviceMake: String? = null,
        @Path("codiceUtente") userCode: String?,
        @Header("numRapporto") numRapporto: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceId: String? = null,
        @Header("X-CorrelationID") xCorrelationId: String? = null,
        @Query("osApplicazioneChiamante") xDeviceOs: String? = null,
        @Header("X-Valync-Consumer-Id") xValyncConsumerId: String? = null,
        @Header("X-Request-Id") xRequestId: String? = null,
        @Query("pan") pan: String?,
        @Query("id") cardId: Long,
        @Query("idApplicazioneChiamante") clientId: String? = null,
        @Query("dataIniziale") dateFrom: OffsetDateTime?,
        @Query("dataFinale") dateTo: OffsetDateTime?,
    ): Response<StampaResponse>
}
