package app.client.core.domain.usecase.dispositive

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** How long the secure call's polling waits between two requests. */
const val SECURE_CALL_POLLING_MILLIS = 1_000L

/** Emits [request]'s answers, asking again while their state ([stateOf]) is ATTENDERE. */
fun <T> pollWhileWaiting(stateOf: (T) -> String?, request: suspend () -> T): Flow<T> = flow {
    while (true) {
        val answer = request()
        emit(answer)
        if (stateOf(answer)?.uppercase() != "ATTENDERE") break
        delay(SECURE_CALL_POLLING_MILLIS)
    }
}
