package app.mobile.banking.ui.feature.contacts

import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine the contact detail launches on its view model: the shown contact's favourite mark is switched. */
class ContactFavoriteTask(
    private val viewModel: ContactsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.toggleFavorite()
        return Unit
    }
}
