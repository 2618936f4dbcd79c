package app.client.core.domain.usecase.dispositive

import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The authorisation of the disposition [dispositiveId] by secure call: the request goes without a
 * credential (the call is the credential) and is repeated while the bank answers ATTENDERE (the call
 * not yet confirmed); each answer is emitted, the last one with the bank's outcome.
 */
class DispositivaAutorizzaPollingUseCase(
    private val dispositivaAutorizzaUseCase: DispositivaAutorizzaUseCase
) {
    fun execute(
        functionType: CDAutenticazioniFunctionType,
        dispositiveId: String,
        dispatcher: CoroutineDispatcher
    ): Flow<CDEsitoAutorizzazioneDisposizioneTipizzata?> = pollWhileWaiting({ it?.stato?.name }) {
        dispositivaAutorizzaUseCase.execute(functionType, dispositiveId, null, null, false, false)
    }.flowOn(dispatcher)
}
