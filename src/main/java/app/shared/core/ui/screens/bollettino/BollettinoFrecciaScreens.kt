package app.shared.core.ui.screens.bollettino

import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaViewModel
import kotlinx.coroutines.CoroutineScope

/** The freccia slip's result screen. */
typealias BollettinoFrecciaBaseFragment = it.torralin.hb3.evmera.ui.bollettinofreccia.BaseBollettinoFrecciaResultFragment

/** The form's "Avanti": the bank checks the slip ([BollettinoFrecciaViewModel.submit]); [completion] is unused. */
class SubmitBollettinoCoroutine(private val model: BollettinoFrecciaViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.submit()
}
