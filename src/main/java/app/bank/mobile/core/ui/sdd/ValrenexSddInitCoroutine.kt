package app.bank.mobile.core.ui.sdd

import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** "Avanti" of the new mandate's form (`ValrenexSddClickListener`), run in the view model's scope: the bank checks the mandate. */
class ValrenexSddInitCoroutine(
    private val viewModel: ValrenexSDDViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkForm()
}
