/*
 * Looks up the back stack entry of the bollettino_freccia destination;
 * NavController.getBackStackEntry throws IllegalArgumentException when that destination is not on
 * the back stack.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import kotlin.jvm.functions.Function0

class NavGraphGetter(val f: Fragment, navGraphId: Int) : Function0<NavBackStackEntry?> {
  override fun invoke(): NavBackStackEntry {
    return f.findNavController().getBackStackEntry(R.id.bollettino_freccia)
  }
}
