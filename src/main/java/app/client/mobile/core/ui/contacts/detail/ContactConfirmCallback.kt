package app.client.mobile.core.ui.contacts.detail

import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel

/** What stops the contact's DP310 confirmation goes to the contacts' view model, as for [ContactAuthCallback]. */
class ContactConfirmCallback(viewModel: ContactsViewModel) : ContactAuthCallback(viewModel)
