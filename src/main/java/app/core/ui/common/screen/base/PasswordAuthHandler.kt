package app.core.ui.common.screen.base

import it.torralin.hb3.evmera.ui.login.LoginViewModel

/** What the PIN pad could not open, for the password change of the login: the error goes to its view model. */
class PasswordAuthHandler(private val loginViewModel: LoginViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = loginViewModel.reportError(e)
}
