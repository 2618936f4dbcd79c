package app.lib.core.presentation.ui.desktop

import androidx.fragment.app.Fragment
import app.lib.core.presentation.databinding.FragmentDesktopDispositiveBinding
import it.torralin.evmera.desio.brianza.R

/** Base of the desktop dispositive screen: its layout and the binding of its view. */
open class BaseBindingFragment : Fragment(R.layout.fragment_desktop_dispositive) {

    fun binding(): FragmentDesktopDispositiveBinding = FragmentDesktopDispositiveBinding.bind(requireView())
}
