/*
 * Wraps three remote card services in suspend calls. Each call builds one request from session
 * values in cacheDataSource and bank values in bankConfiguration, passes the response to
 * ResponseUtils.getBodyOrThrow and returns its result. Movements, parameters, printing and
 * recharge verification go to cardRechageApi, filtered transaction lists go to
 * cardRechargeTransactionsApi, and movement parameters go to cardBalanceApi. Nothing is stored
 * between calls: the session token, ABI, user code and rapporto are read again on every request,
 * so each call uses whatever session the cache holds at that moment. The methods can be called in
 * any order.
 */
package app.datasource.rechargecard

import app.evmera.api.CardRechargeApi
import app.evmera.api.CardRechargeTransactionsApi
import app.evmera.api.CartaContoService
import app.data.BankConfiguration
import app.data.repositories.DateUtils
import app.data.utils.ResponseUtils
import app.data.datasources.CacheDataSource
import it.torralin.hb3.achilleapi.models.ListaMovimenti
import it.torralin.hb3.achilleapi.models.MovimentoCarteRicaricabile
import it.torralin.hb3.achilleapi.models.ParametriMovimenti
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCarte
import it.torralin.hb3.achilleapi.models.RicaricaCarte
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime

/**
 * Holds only injected collaborators: the cache supplies per-session values, and bankConfiguration
 * supplies the bank ID, the client ID and the format passed to DateUtils.formatRapporto.
 */
class RechargeCardDataSource(
    private val cardBalanceApi: CartaContoService,
    private val cardRechargeTransactionsApi: CardRechargeTransactionsApi,
    private val cardRechageApi: CardRechargeApi,
    private val cacheDataSource: CacheDataSource,
    private val bankConfiguration: BankConfiguration,
) {
    /**
     * Forwards cardId, pan and the optional date range unchanged, so null dates or pan reach the
     * API as null. Every request also gets constant header values and two separate newUuid results
     * for the consumer and request IDs, as the other cardRechageApi calls here do.
     */
    suspend fun getRechargeCardMovements(
        cardId: Long,
        dateFrom: OffsetDateTime?,
        dateTo: OffsetDateTime?,
        pan: String?
    ): List<MovimentoCarteRicaricabile> = ResponseUtils.getBodyOrThrow(
        cardRechageApi.getRechargeCardMovements(
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            pan = pan,
            cardId = cardId,
            clientId = bankConfiguration.getClientId(),
            dateFrom = dateFrom,
            dateTo = dateTo
        )
    )

    /**
     * Takes no arguments and builds the whole request from the cache and the bank configuration,
     * with the same constant headers as the movements call.
     */
    suspend fun getRechargeCardParameters(): ParametriRicaricaCarte = ResponseUtils.getBodyOrThrow(
        cardRechageApi.getRechargeCardParameters(
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            clientId = bankConfiguration.getClientId(),
        )
    )

    /**
     * Sends the same request as getRechargeCardParameters plus onlyActive, but to a different
     * endpoint, and sets deviceId to "mobile" instead of an empty string.
     */
    suspend fun getRechargeCardTransactionsParameters(onlyActive: Boolean?): ParametriRicaricaCarte = ResponseUtils.getBodyOrThrow(
        cardRechageApi.getRechargeCardTransactionsParameters(
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "mobile",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            clientId = bankConfiguration.getClientId(),
            onlyActive = onlyActive,
        )
    )

    /**
     * Forwards every filter and sort argument by name, including nulls, and adds no query logic of
     * its own. The request goes to cardRechargeTransactionsApi and returns a ListaMovimenti, not
     * the per-card list from getRechargeCardMovements.
     */
    suspend fun getTransactions(
        cardId: Long,
        dateFrom: OffsetDateTime?,
        dateTo: OffsetDateTime?,
        description: String?,
        tags: String?,
        categories: String?,
        minAmount: Double?,
        maxAmount: Double?,
        debit: Boolean?,
        sortBy: String?,
        sortOrder: String?,
        extended: Boolean?
    ): ListaMovimenti = ResponseUtils.getBodyOrThrow(
        cardRechargeTransactionsApi.getTransactions(
            cardId = cardId,
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            dateFrom = dateFrom,
            dateTo = dateTo,
            description = description,
            tags = tags,
            categories = categories,
            minAmount = minAmount,
            maxAmount = maxAmount,
            debit = debit,
            sortBy = sortBy,
            sortOrder = sortOrder,
            extended = extended,
            clientId = bankConfiguration.getClientId(),
        )
    )

    /**
     * Unlike the other methods, this call passes its arguments by position, so their order must
     * match the getCartaContoMovementParameters signature. A null abi throws
     * IllegalStateException("No session") before any request is made. userCode, the client ID,
     * deviceId and the session token become empty strings through orEmpty, except the fifth
     * argument, which forwards userCode even when it is null.
     */
    suspend fun getTransactionsParameters(): ParametriMovimenti = ResponseUtils.getBodyOrThrow(
        cardBalanceApi.getCartaContoMovementParameters(
            cacheDataSource.abi ?: throw IllegalStateException("No session"), cacheDataSource.userCode.orEmpty(), "", "",
            cacheDataSource.userCode, cacheDataSource.language, bankConfiguration.getClientId().orEmpty(), "", "", "Android", "",
            cacheDataSource.deviceId.orEmpty(), cacheDataSource.getSessionToken().orEmpty(), "", "", "", "",
        )
    )

    /**
     * Takes the same cardId, dates and pan as getRechargeCardMovements and builds an identical
     * header set, but calls printRechargeCardDetail and returns a StampaResponse.
     */
    suspend fun stampaTipizzataRicaricaCartaDettaglio(
        cardId: Long,
        dateFrom: OffsetDateTime?,
        dateTo: OffsetDateTime?,
        pan: String?,
    ): StampaResponse = ResponseUtils.getBodyOrThrow(
        cardRechageApi.printRechargeCardDetail(
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            pan = pan,
            cardId = cardId,
            clientId = bankConfiguration.getClientId(),
            dateFrom = dateFrom,
            dateTo = dateTo
        )
    )

    /**
     * Sends the given RicaricaCarte, even when it is null, to verifyRecharge and returns the
     * RicaricaCarte from the response body. Like getRechargeCardTransactionsParameters, it sets
     * deviceId to "mobile".
     */
    suspend fun verificaRicarica(
        carte: RicaricaCarte?,
    ): RicaricaCarte = ResponseUtils.getBodyOrThrow(
        cardRechageApi.verifyRecharge(
            bankId = bankConfiguration.getBankId(),
            abiId = cacheDataSource.abi,
            sessionToken = cacheDataSource.getSessionToken(),
            userAgent = "mobile",
            xDeviceMake = "",
            userCode = cacheDataSource.userCode,
            numRapporto = DateUtils.formatRapporto(bankConfiguration.getRapportoFormat(), cacheDataSource.rapporto),
            deviceId = "mobile",
            xCorrelationId = "",
            xDeviceOs = "Android",
            xValyncConsumerId = DateUtils.newUuid(),
            xRequestId = DateUtils.newUuid(),
            clientId = bankConfiguration.getClientId(),
            ricaricaCarte = carte,
        )
    )
}
