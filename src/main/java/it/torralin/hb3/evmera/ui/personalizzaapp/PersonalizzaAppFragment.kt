/*
 * Customisation screen whose enabled state comes from a mutable flag, true by default.
 */
package it.torralin.hb3.evmera.ui.personalizzaapp

import app.ui.fragment.base.BasePersonalizzaFragment

class PersonalizzaAppFragment : BasePersonalizzaFragment() {
    var enabled = true

    override fun isEnabled(): Boolean = enabled
}
