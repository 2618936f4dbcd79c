/*
 * Reads and writes the single "flow" argument in a Bundle, with ALL used when it is missing.
 */
package app.mortgage.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.mortgage.NavigationFlow

/** The arguments of the mortgages' list (piano_mutui_navigation), in Safe Args' generated form. */
data class MortgageFragmentArgs(val flow: NavigationFlow = NavigationFlow.ALL) : NavArgs {

    /**
     * Stored under "flow", the key fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("flow", flow) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MortgageFragmentArgs {
            // The class loader lets getSerializable find NavigationFlow's class.
            bundle.classLoader = MortgageFragmentArgs::class.java.classLoader
            // A missing or null "flow" gives ALL.
            return MortgageFragmentArgs(bundle.getSerializable("flow") as NavigationFlow? ?: NavigationFlow.ALL)
        }
    }
}
