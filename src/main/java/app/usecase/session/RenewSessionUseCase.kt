/*
 * Renews the session through the handler, then restarts its countdown, in that order.
 */
package app.usecase.session

import app.SessionHandler

class RenewSessionUseCase(
    private val sessionHandler: SessionHandler
) {

    suspend fun renewSession() {
        sessionHandler.renew()
        sessionHandler.restartCountDown()
    }
}
