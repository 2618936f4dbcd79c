/*
 * Shows the splash screen's logo and hides its text once the view exists, using the binding that
 * BaseBindingFragment supplies.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive

import android.os.Bundle
import android.view.View
import app.lib.core.presentation.ui.desktop.BaseBindingFragment

class DesktopDispositiveFragment : BaseBindingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().run {
            splashScreen.logo.visibility = View.VISIBLE
            splashScreen.textView.visibility = View.GONE
        }
    }
}
