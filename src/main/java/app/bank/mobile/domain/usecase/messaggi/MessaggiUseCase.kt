/*
 * Lists the user's bank messages and marks one as read through MessageService. Each request takes
 * the bank code, user code, session key, channel, language and device data from the cached
 * session. Both methods build a Call first, so a missing session stops them before any request is
 * sent.
 */
package app.bank.mobile.domain.usecase.messaggi

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.MessageService
import it.torralin.hb3.achilleapi.models.MessaggioBody
import java.util.UUID

/** The user's communications from the bank (MessageService): listed, and one marked read. */
class MessaggiUseCase(private val api: MessageService, private val cacheDataSource: CacheDataSource) {
    /**
     * A new Call is created for each request, so it reads the cache at call time. A missing bank
     * code or user code throws IllegalStateException, while a missing session key is sent as
     * empty.
     */
    private inner class Call {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val session = cacheDataSource.sessionKey.orEmpty()
    }

    suspend fun getMessaggi(): List<MessaggioBody> = with(Call()) {
        ResponseUtils.handleResponse(api.listMessages(
            abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            session, UUID.randomUUID().toString(), "", "", ""
        ))
    }

    suspend fun segnaComeLetto(idMessaggio: Long) = with(Call()) {
        ResponseUtils.checkResponse(api.updateMessage(
            abi, user, idMessaggio, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            session, UUID.randomUUID().toString(), "", "", ""
        ))
    }
}
