package app.core.shared.main.base.screens.components

import androidx.fragment.app.Fragment

/** The close icon of the permissions screen's messages: the message goes, the screen stays as it is. */
class BiometricsPopupAction(@Suppress("unused") private val fragment: Fragment) : () -> Unit {
    override fun invoke() = Unit
}
