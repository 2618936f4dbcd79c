/*
 * Supplies the hosting activity's ViewModelStore on each call; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreGetter(
  val f: Fragment,
) : Function0<ViewModelStore?> {
  override fun invoke(): ViewModelStore {
    return f.requireActivity().viewModelStore
  }
}
