/*
 * Returns the ViewModelStore of a lazily resolved navigation back stack entry, so view models kept
 * there live as long as that entry.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0

class BackStackEntryStoreGetter(
  private val backStackEntry: Lazy<NavBackStackEntry>,
  property: kotlin.reflect.KProperty<*>?,
) : Function0<ViewModelStore?> {
  override fun invoke(): ViewModelStore {
    return backStackEntry.value.viewModelStore
  }
}
