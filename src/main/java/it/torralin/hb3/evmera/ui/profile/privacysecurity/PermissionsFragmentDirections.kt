/*
 * Gives PermissionsFragment its route to the notifications-enabling screen as directions that
 * carry only the action id and no arguments.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R

/** Safe Args directions of PermissionsFragment. */
class PermissionsFragmentDirections private constructor() {
    companion object {
        fun toEnableNotificationsFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_enable_notifications_fragment)
    }
}
