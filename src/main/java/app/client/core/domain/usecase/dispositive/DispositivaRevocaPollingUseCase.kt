/*
 * Wraps the revocation use case in pollWhileWaiting. Each answer is emitted, and the request
 * repeats a second later while its state's name, uppercased, is ATTENDERE.
 */
package app.client.core.domain.usecase.dispositive

import app.shared.core.domain.usecase.dispositive.DispositivaRevocaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The revocation kept for [functionType], authorised by secure call: polled as the authorisation is. */
class DispositivaRevocaPollingUseCase(
    private val dispositivaRevocaUseCase: DispositivaRevocaUseCase
) {
    fun execute(
        functionType: CDAutenticazioniFunctionType,
        dispatcher: CoroutineDispatcher
    ): Flow<CDEsitoAutorizzazioneDisposizioneTipizzata?> = pollWhileWaiting({ it?.stato?.name }) {
        // A null answer or a null state stops the polling after that answer is emitted. flowOn
        // runs both the requests and the waits on dispatcher.
        dispositivaRevocaUseCase.execute(functionType, null, null, false, false)
    }.flowOn(dispatcher)
}
