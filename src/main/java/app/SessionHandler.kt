package app

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AuthenticationApi

/**
 * Keeps the login session alive: renew() asks the backend to restart the session's expiry (it throws
 * when the session has already expired or was closed), restartCountDown() restarts the app's own
 * countdown to that expiry.
 */
class SessionHandler(
    private val authenticationApi: AuthenticationApi,
    private val cacheDataSource: CacheDataSource,
    private val clock: () -> Long = System::currentTimeMillis
) {
    /** The session's length as the backend last gave it. */
    private var timeoutMillis = 0L

    /** When the session ends unless renewed (0 before the first renewal). */
    @Volatile var expiresAt = 0L
        private set

    suspend fun renew() {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session to renew")
        val userCode = cacheDataSource.userCode ?: throw IllegalStateException("No session to renew")
        val session = ResponseUtils.handleResponse(authenticationApi.renewSession(abi, userCode, cacheDataSource.sessionKey))
        timeoutMillis = (session.tempoTotale?.toLongOrNull() ?: 0L) * 1000
    }

    fun restartCountDown() {
        expiresAt = clock() + timeoutMillis
    }
}
