/*
 * Polls the user block by secure call. Each block answer becomes a REST outcome that holds only
 * its state, and the request repeats a second later while that state's value, uppercased, is
 * ATTENDERE.
 */
package app.client.core.domain.usecase.userblock

import app.client.core.domain.usecase.dispositive.pollWhileWaiting
import app.shared.core.domain.usecase.block.BloccoUtenzaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The block of the user, authorised by secure call: polled while the bank waits for the call. */
class BloccaUtenzaPollingUseCase(
    private val bloccoUtenzaUseCase: BloccoUtenzaUseCase
) {
    fun execute(dispatcher: CoroutineDispatcher): Flow<CDEsitoAutorizzazioneDisposizioneRest> =
        pollWhileWaiting({ it.stato?.value }) {
            val esito = bloccoUtenzaUseCase.execute(null, null, false, false)
            // The state is matched by constant name. With no match or a null state, stato is null
            // and the polling stops after this answer.
            CDEsitoAutorizzazioneDisposizioneRest(
                stato = CDEsitoAutorizzazioneDisposizioneRest.Stato.values().firstOrNull { it.name == esito.stato?.name }
            )
        }.flowOn(dispatcher)
}
