/*
 * Sends each Cytenix request (check, PIN, parameters, draft creation, link sending, typed detail
 * print) to CytenixApi and passes the raw response to ResponseUtils.handleResponse to get the
 * value returned. Every call builds the same header argument list from values cached in
 * CacheDataSource, plus two new operation ids. The methods don't depend on each other and can be
 * called in any order. Each one needs a cached institute code and user code.
 */
package app.datasource.cytenix

import app.evmera.api.CytenixApi
import app.data.datasources.CacheDataSource
import app.common.core.data.local.dao.draft.CytenixDraftDao
import app.data.utils.ResponseUtils
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.achilleapi.models.CytenixParametri
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.util.UUID

/**
 * Wraps CytenixApi for the Cytenix requests. Each call reads the institute, user, device and
 * session from the cache when it runs, so a changed login or session applies to the next request.
 */
class CytenixDataSource(val cytenixApi: CytenixApi,
                      val cacheDataSource: CacheDataSource,
                      val cytenixDraftDao: CytenixDraftDao
                ) {
    /**
     * Evaluated on every access, so a null cached value throws IllegalStateException while the
     * arguments are built, before any API call is made.
     */
    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val user get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")
    /**
     * Unlike abi and user, a missing session, client or device value doesn't throw and is sent as
     * an empty string.
     */
    private val session get() = cacheDataSource.sessionKey.orEmpty()
    private val app get() = cacheDataSource.clientId.orEmpty()
    private val device get() = cacheDataSource.deviceId.orEmpty()
    /**
     * Returns a new random UUID on each call; every request calls it twice, so its two
     * operation-id arguments differ.
     */
    private fun op() = UUID.randomUUID().toString()

    suspend fun controlloCytenix(cytenix: Cytenix): Cytenix {
        // user fills two positions, and "Android" and the empty strings fill fixed slots; this
        // order is repeated in every method, so a change to CytenixApi's parameters must be made
        // in each call.
        val response = cytenixApi.checkCytenix(abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, session, op(), "", "", "", cytenix)
        return ResponseUtils.handleResponse(response)
    }

    suspend fun generaPin(): String? {
        val response = cytenixApi.getPin(abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, session, op(), "", "", "")
        return ResponseUtils.handleResponse(response)
    }

    /**
     * updateData is forwarded unchanged, null included.
     */
    suspend fun getParametriCytenix(updateData: Boolean?): CytenixParametri {
        val response = cytenixApi.getParameters(abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, session, op(), "", "", "", updateData)
        return ResponseUtils.handleResponse(response)
    }

    suspend fun inserisciBozza(cytenixF24Draft: Cytenix): Cytenix? {
        val response = cytenixApi.createDraft(abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, session, op(), "", "", "", cytenixF24Draft)
        return ResponseUtils.handleResponse(response)
    }

    suspend fun inviaLink(idCytenix: Long): Int? {
        // Here the record id comes before the institute code.
        val response = cytenixApi.sendLink(idCytenix, abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, session, op(), "", "", "")
        return ResponseUtils.handleResponse(response)
    }

    suspend fun stampaTipizzataCytenixDettaglio(idCytenix: String): StampaResponse? {
        // The id is a String here and goes between device and session rather than at the end.
        val response = cytenixApi.getStampaDettaglio(abi, user, op(), cacheDataSource.channel, user, cacheDataSource.language,
            app, "", "", "Android", "", device, idCytenix, session, op(), "", "", "")
        return ResponseUtils.handleResponse(response)
    }
}
