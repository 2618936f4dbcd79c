package app.datasource.cytenix

import app.evmera.api.CytenixApi
import app.data.BankConfiguration
import app.data.datasource.CacheDataSource
import app.data.local.db.dao.F24DraftDao
import app.data.repositories.DateUtils2
import app.data.utils.ResponseUtils
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.achilleapi.models.CytenixParametri
import it.torralin.hb3.achilleapi.models.StampaResponse

/**
 * Wraps CytenixApi for the Cytenix requests. Each call reads the ABI, customer, device, user and
 * session from the configuration and cache when it runs, so a changed login or session applies to
 * the next request.
 */
class CytenixDataSource(val cytenixApi: CytenixApi,
                      val cacheDataSource: CacheDataSource,
                      val bankConfiguration: BankConfiguration,
                      val cytenixDraftDao: F24DraftDao
                ) {
    suspend fun controlloCytenix(cytenix: Cytenix): Cytenix {
        // All requests share the same leading sequence: ABI, customer, device, channel "mobile",
        // user, formatted date, platform "Android", two timestamps. Keep each slot in place,
        // because a misplaced argument of the same type still compiles.
        val response = cytenixApi.controlloCytenix(bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            null,
            null,
            bankConfiguration.getSessionId(),
            null,
            null,
            cytenix)
        return ResponseUtils.handleResponse(response)
    }

    suspend fun generaPin(): String? {
        val response = cytenixApi.getPin(
            bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            null,
            null,
            bankConfiguration.getSessionId(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * updateData goes through unchanged, null included, so the API decides what an absent flag
     * means.
     */
    suspend fun getParametriCytenix(updateData: Boolean?): CytenixParametri {
        val response = cytenixApi.getParametri(bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            null,
            null,
            bankConfiguration.getSessionId(),
            null,
            null,
            updateData)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The draft is the last argument, after five nulls. Keep that count so it lands in the body
     * slot.
     */
    suspend fun inserisciBozza(cytenixF24Draft: Cytenix): Cytenix? {
        val response = cytenixApi.inserisciBozza(bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            null,
            null,
            null,
            null,
            null,
            cytenixF24Draft
            )
        return ResponseUtils.handleResponse(response)
    }

    /**
     * idCytenix leads the list here, before the ABI, unlike the other calls.
     */
    suspend fun inviaLink(idCytenix: Long): Int? {
        val response = cytenixApi.inviaLink(
            idCytenix,
            bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            null,
            null,
            bankConfiguration.getSessionId(),
            null,
            null,
        )
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The API parameters are positional. Here idCytenix goes straight after the two timestamps, not
     * first as in inviaLink, and every later argument shifts with it.
     */
    suspend fun stampaTipizzataCytenixDettaglio(idCytenix: String): StampaResponse? {
        val response = cytenixApi.stampaTipizzataCytenixDettaglio(bankConfiguration.abi,
            cacheDataSource.customerId,
            cacheDataSource.deviceId(),
            "mobile",
            "",
            cacheDataSource.userId,
            DateUtils2.formatDate(
                bankConfiguration.getCurrentDate(),
                cacheDataSource.accountNumber
            ),
            "",
            "",
            "Android",
            DateUtils2.currentTimestamp(),
            DateUtils2.currentTimestamp(),
            idCytenix.toString(),
            null,
            null,
            bankConfiguration.getSessionId(),
            null,
            null,
        )
        return ResponseUtils.handleResponse(response)
    }
}
