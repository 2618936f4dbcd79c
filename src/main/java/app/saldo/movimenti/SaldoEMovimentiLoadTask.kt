package app.saldo.movimenti

import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The load of the movements of [accountId] (-1: the account in view) with the filter applied,
 * as a coroutine body for launch.
 */
class SaldoEMovimentiLoadTask(
    private val viewModel: SaldoEMovimentiViewModel,
    private val accountId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val load: suspend () -> Unit = {
            val id = if (accountId == -1L) viewModel.accountId else accountId
            if (id != null) viewModel.loadMovements(id)
        }
        return load.startCoroutineUninterceptedOrReturn(continuation)
    }
}
