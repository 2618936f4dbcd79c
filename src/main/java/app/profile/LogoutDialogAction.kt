package app.profile

import app.ui.list.DialogActionListener
import it.torralin.hb3.evmera.ui.profile.ProfileMenuFragment

/** The logout dialog of the profile: confirming ends the session and goes back to the login. */
class LogoutDialogAction(private val fragment: ProfileMenuFragment) : DialogActionListener {
    override fun onPositive() = fragment.logout()
}
