/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException naming the fragment when
 * none were set.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentArgumentsGetter(
  val f: Fragment,
) : Function0<Bundle?> {
  override fun invoke(): Bundle {
    return f.arguments ?: throw IllegalStateException("Fragment " + f + " has null arguments")
  }
}
