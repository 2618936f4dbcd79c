/*
 * Once the view is built, a payer with no fiscal code gets the personal switch turned on,
 * personalEnabled set to false, and a load of the payer from the view model.
 */
package it.torralin.hb3.evmera.ui.f24.payer

import android.os.Bundle
import android.view.View
import app.main.modules.presentation.ui.f24.payer.F24PayerBaseFragment

class F24PayerFragment : F24PayerBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding()
        // A payer that already has a fiscal code is left as it is, so loadPayer never overwrites a
        // filled form.
        if (viewModel().currentPayer.fiscalCode.isNullOrEmpty()) {
            b.personalSwitch.isChecked = true
            personalEnabled = false
            viewModel().loadPayer()
        }
    }
}
