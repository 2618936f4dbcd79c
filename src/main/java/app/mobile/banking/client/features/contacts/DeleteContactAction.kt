package app.mobile.banking.client.features.contacts

import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel
import kotlinx.coroutines.CoroutineScope

/** The coroutine the delete screen launches on the contacts' view model: the shown contact's deletion, to authorise. */
class DeleteContactAction(private val viewModel: ContactsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteContact()
}
