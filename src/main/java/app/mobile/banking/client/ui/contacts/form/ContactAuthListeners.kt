package app.mobile.banking.client.ui.contacts.form

import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactViewModel

/** The contact's DP310 dialog could not open: the error goes to the form. */
class ContactAuthCancelListener(private val viewModel: AddOrModifyContactViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onError(e)
}

/** The contact's PIN pad could not open: the error goes to the form. */
class ContactAuthResultListener(private val viewModel: AddOrModifyContactViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onError(e)
}
