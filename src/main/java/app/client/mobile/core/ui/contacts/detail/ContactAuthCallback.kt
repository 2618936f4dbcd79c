package app.client.mobile.core.ui.contacts.detail

import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel

/** What stops the contact's authorisation dialog goes to the contacts' view model. */
open class ContactAuthCallback(private val viewModel: ContactsViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onError(e)
}
