/*
 * Login activity that inherits all of its behavior from LoginBaseActivity.
 */
package it.torralin.hb3.evmera.ui.login

import app.core.shared.base.ui.login.LoginBaseActivity

class LoginActivity : LoginBaseActivity()
