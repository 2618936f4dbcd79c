package app

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AuthenticationApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

/**
 * Keeps the login session alive: renew() asks the backend to restart the session's expiry (it throws
 * when the session has already expired or was closed), restartCountDown() restarts the app's own
 * countdown to that expiry. When the countdown ends, or the backend refuses the session (401, reported
 * by BankNetwork.onSessionExpired), [sessionExpired] turns true: the start observes it and goes back to login.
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

    private val expired = MutableStateFlow(false)

    /** True once the session has expired (back to login); false again when a session's countdown restarts. */
    val sessionExpired: StateFlow<Boolean> = expired.asStateFlow()

    private val timer by lazy { Timer("session-countdown", true) }
    private var countDown: TimerTask? = null

    @Synchronized
    fun restartCountDown() {
        expiresAt = clock() + timeoutMillis
        expired.value = false
        countDown?.cancel()
        countDown = if (timeoutMillis > 0) timer.schedule(timeoutMillis) { checkExpiry() } else null
    }

    /** The secure call's dialog keeps the session alive while the call lasts. */
    fun refresh() = restartCountDown()

    /** Ends the session when its countdown has run out. */
    fun checkExpiry() {
        if (expiresAt != 0L && clock() >= expiresAt) expire()
    }

    /** The session is over (expired, or refused by the backend): back to login. */
    @Synchronized
    fun expire() {
        countDown?.cancel()
        countDown = null
        expired.value = true
    }
}
