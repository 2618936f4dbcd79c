/*
 * Reuses BaseBonificoFragment as is, except that onShowContent is overridden to do nothing.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import app.mobile.banking.presentation.ui.bonifico.BaseBonificoFragment

class BonificoBirFragment : BaseBonificoFragment() {
    override fun onShowContent() {
    }
}
