/*
 * Builds the navigation action from the MAV form to its connection-error screen: the companion's
 * factory wraps the code in a private NavDirections that hands it on as an argument.
 */
package it.torralin.hb3.evmera.ui.mav

import android.os.Bundle
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R

/** Safe Args directions of the MAV form. */
class FormMavFragmentDirections private constructor() {
    private data class ActionNavigateMavConnectionError(val code: String?) : NavDirections {
        override val actionId: Int = R.id.action_navigate_mav_connection_error
        /**
         * A new Bundle is built on each read, and a null code is still stored under "code".
         */
        override val arguments: Bundle get() = Bundle().apply { putString("code", code) }
    }

    companion object {
        fun actionNavigateMavConnectionError(code: String?): NavDirections = ActionNavigateMavConnectionError(code)
    }
}
