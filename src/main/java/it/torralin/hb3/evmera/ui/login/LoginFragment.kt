/*
 * Login screen fragment that takes all its behavior from LoginBaseFragment.
 */
package it.torralin.hb3.evmera.ui.login

import app.core.shared.base.ui.login.LoginBaseFragment

class LoginFragment : LoginBaseFragment()
