/*
 * Picks the view model factory: the producer's result when a producer is given, otherwise the back
 * stack entry's default factory, resolving the lazy entry only in that case.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0

class BackStackEntryFactoryGetter(
  private val factoryProducer: Function0<ViewModelProvider.Factory>?,
  private val backStackEntry: Lazy<NavBackStackEntry>,
  property: kotlin.reflect.KProperty<*>?,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return factoryProducer?.invoke()
        ?: backStackEntry.value.defaultViewModelProviderFactory
  }
}
