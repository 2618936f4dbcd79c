/*
 * Loads contacts, converts them with toRubricaItems and sets causaliList; a failed load is
 * reported and yields an empty list.
 */
package app.cytenix

import common.cards.support.toRubricaItems
import kotlin.coroutines.cancellation.CancellationException
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel

class ContactListCoroutine(private val viewModel: CytenixViewModel) {
    suspend fun run() {
        val contacts = try {
            viewModel.getContattoUseCase.execute(null)
        } catch (e: Exception) {
            // Rethrown so cancellation stops the coroutine rather than publishing an empty list.
            if (e is CancellationException) throw e
            viewModel.handleError(e)
            emptyList()
        }
        val items = contacts.toRubricaItems()
        viewModel.causaliList.value = items
    }
}
