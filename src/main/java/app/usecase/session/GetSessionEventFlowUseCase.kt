package app.usecase.session

import app.SessionHandler
import kotlinx.coroutines.flow.StateFlow

/** Whether the session has expired (true: back to login), as a flow that the start collects. */
class GetSessionEventFlowUseCase(private val sessionHandler: SessionHandler) {
    operator fun invoke(): StateFlow<Boolean> = sessionHandler.sessionExpired

    fun execute(): StateFlow<Boolean> = invoke()
}
