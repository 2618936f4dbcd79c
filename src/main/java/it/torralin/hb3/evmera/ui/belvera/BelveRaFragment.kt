package it.torralin.hb3.evmera.ui.belvera

import belvera.ui.BelveRaFragment as RipetitivoBaseFragment

/**
 * Uses the base form as is and overrides only the custom-view hook.
 */
class BelveRaFragment : RipetitivoBaseFragment() {

    // This flow adds no extra views to the base form.
    override fun setupObservers() {}
}
