/*
 * Entry screen of this transfer flow, built on BaseBonificoFragment.
 */
package it.torralin.hb3.evmera.ui.bonificoagfiscale

import app.ui.bonifico.BaseBonificoFragment

 class BonificoAgFiscaleFragment : BaseBonificoFragment() {

     override fun getViewModel() {
     }
}
