package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

// action 0: factory of the hosting activity, action 1: factory of the fragment itself
class ViewModelFactoryGetter(val action: Int, val f: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * Action 0 shares the activity's factory, action 1 uses the fragment's own, and any other code
   * throws.
   */
  override fun invoke(): ViewModelProvider.Factory {
    return when (action) {
      0 -> f.requireActivity().defaultViewModelProviderFactory
      1 -> f.defaultViewModelProviderFactory
      else -> throw NullPointerException()
    }
  }
}
