package app.profile

import app.ui.list.DialogActionListener
import it.torralin.hb3.evmera.ui.profile.ProfileMenuFragment

/** The switch-user dialog of the profile: confirming ends the session and opens the login for another user. */
class SwitchUserDialogAction(private val fragment: ProfileMenuFragment) : DialogActionListener {
    override fun onPositive() = fragment.logout()
}
