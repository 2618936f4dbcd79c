package app.client.core.domain.usecase.auth

import app.client.core.domain.usecase.dispositive.pollWhileWaiting
import app.shared.core.domain.usecase.auth.ChangePasswordUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.Stato
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The password change authorised by secure call: polled while the bank waits for the call; a refusal
 * other than the wait is an outcome without state.
 */
class ChangePasswordPollingUseCase(
    private val changePasswordUseCase: ChangePasswordUseCase
) {
    fun execute(oldPassword: String, newPassword: String, dispatcher: CoroutineDispatcher): Flow<CDEsitoAutorizzazioneDisposizioneRest> =
        pollWhileWaiting({ it.stato?.value }) {
            try {
                changePasswordUseCase.execute(oldPassword, newPassword, null, null, false, false)
                CDEsitoAutorizzazioneDisposizioneRest(Stato.oK)
            } catch (e: Exception) {
                CDEsitoAutorizzazioneDisposizioneRest(Stato.values().firstOrNull { it.value == e.message })
            }
        }.flowOn(dispatcher)
}
