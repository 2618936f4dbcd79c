/*
 * Foreign transfer calls for the user in the session cache: the parameters, the check of a
 * transfer, a currency's exchange rate, the countries' BICs, a BIC search and a transfer's print
 * detail. Each method builds a fresh Call, which reads the session values at that moment, and
 * passes them in the same positional order, with empty strings for the unused slots. Arguments
 * specific to a call are placed where each API method expects them. Every answer goes through
 * ResponseUtils.handleResponse.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.repositories.BonificoEsteroRepository
import app.evmera.api.ForeignTransferApi
import it.torralin.hb3.achilleapi.models.AbiBic
import it.torralin.hb3.achilleapi.models.CambioDivisa
import it.torralin.hb3.achilleapi.models.ParametriBic
import it.torralin.hb3.achilleapi.models.ParametriBonificiEsteri
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TalbeLor
import java.util.UUID

/** Foreign transfers through ForeignTransferApi for the logged-in user of [CacheDataSource]. */
class BonificoEsteroRepositoryImpl(
    private val api: ForeignTransferApi,
    private val cacheDataSource: CacheDataSource,
) : BonificoEsteroRepository {

    /** The common arguments of a call, read from the session cache when the call is made. */
    private inner class Call {
        /**
         * These are evaluated when a Call is built, so a method run with no institute or user code
         * throws IllegalStateException before any request.
         */
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        /**
         * The operation id and the correlation id are separate random UUIDs, and both are new for
         * each Call.
         */
        val op = UUID.randomUUID().toString()
        val canale = cacheDataSource.channel
        val lingua = cacheDataSource.language
        val app = cacheDataSource.clientId.orEmpty()
        val os = "Android"
        val deviceId = cacheDataSource.deviceId.orEmpty()
        /**
         * A missing device id or session key is sent as an empty string, not left out.
         */
        val session = cacheDataSource.sessionKey.orEmpty()
        val correlation = UUID.randomUUID().toString()
    }

    override suspend fun getParametri(): ParametriBonificiEsteri = with(Call()) {
        ResponseUtils.handleResponse(api.getTransferParameters(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", ""
        ))
    }

    override suspend fun controllo(bonifico: TalbeLor): TalbeLor = with(Call()) {
        ResponseUtils.handleResponse(api.checkForeignTransfer(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", "",
            bonifico = bonifico
        ))
    }

    /**
     * The currency code goes third, before the operation id.
     */
    override suspend fun getCambioDivisa(codiceDivisa: String): CambioDivisa = with(Call()) {
        ResponseUtils.handleResponse(api.getCurrencyRate(
            abi, user, codiceDivisa, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", ""
        ))
    }

    override suspend fun getPaesiBic(): ParametriBic = with(Call()) {
        ResponseUtils.handleResponse(api.getCountryBics(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", ""
        ))
    }

    override suspend fun cercaBic(codicePaese: String, denominazioneBanca: String): AbiBic = with(Call()) {
        // The country code and the bank name go between the device id and the session key.
        ResponseUtils.handleResponse(api.searchBic(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, codicePaese, denominazioneBanca,
            session, correlation, "", "", ""
        ))
    }

    override suspend fun stampaDettaglio(idBonifico: Long): StampaResponse = with(Call()) {
        ResponseUtils.handleResponse(api.getForeignTransferPrintDetail(
            abi, user, idBonifico, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", ""
        ))
    }
}
