/*
 * Wraps the five cardless-withdrawal calls of CardlessWithdrawalApi, and each call passes through
 * ResponseUtils.handleResponse. Every call rebuilds the same argument list from the session cache
 * when it runs: bank code, the user (sent twice), channel, language, client and device ids,
 * session key and the fixed OS name. Cache values that are not set are sent as empty strings. The
 * three calls that take a request body append it after the common arguments.
 */
package app.data.datasources.prelievocardless

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.CardlessWithdrawalApi
import it.torralin.hb3.achilleapi.models.AggiornaDispositivaInput
import it.torralin.hb3.achilleapi.models.ConfermaGenerazioneInput
import it.torralin.hb3.achilleapi.models.InfoPrelievoInput
import java.util.UUID

/** The cardless withdrawal's calls (CardlessWithdrawalApi) with the session's identity. */
class PrelievoCardlessDataSource(private val api: CardlessWithdrawalApi, private val cacheDataSource: CacheDataSource) {

    /**
     * These are getters, so a bank or user missing from the cache throws IllegalStateException
     * before any request is built.
     */
    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val user get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")
    /**
     * Each read yields a new UUID, so within one call the third argument and the later id slot
     * carry two different values.
     */
    private val id get() = UUID.randomUUID().toString()

    suspend fun getRilevamentoDordedex() = ResponseUtils.handleResponse(
        api.detectProfileAccounts(abi, user, id, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), id, "", "", "")
    )

    suspend fun getValoriSuggeriti() = ResponseUtils.handleResponse(
        api.getSuggestedValues(abi, user, id, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), id, "", "", "")
    )

    suspend fun confermaGenerazione(input: ConfermaGenerazioneInput) = ResponseUtils.handleResponse(
        api.confirmGeneration(abi, user, id, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), id, "", "", "", input)
    )

    /**
     * Arguments are evaluated in order, so a missing session throws before the null check. A null
     * input then throws IllegalArgumentException and the API is never called.
     */
    suspend fun infoPrelievo(input: InfoPrelievoInput?) = ResponseUtils.handleResponse(
        api.getWithdrawalInfo(abi, user, id, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), id, "", "", "", input ?: throw IllegalArgumentException("No request"))
    )

    suspend fun aggiornaDispositiva(input: AggiornaDispositivaInput) = ResponseUtils.handleResponse(
        api.updateDispositive(abi, user, id, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), id, "", "", "", input)
    )
}
