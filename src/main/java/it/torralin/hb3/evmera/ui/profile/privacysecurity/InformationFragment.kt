/*
 * Hides the disclaimer section of the shared profile screen once its view exists, and adds nothing
 * else.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import android.os.Bundle
import android.view.View
import app.core.ui.screens.profile.BaseFragment

class InformationFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.disclaimerLayout.visibility = View.GONE
    }
}
