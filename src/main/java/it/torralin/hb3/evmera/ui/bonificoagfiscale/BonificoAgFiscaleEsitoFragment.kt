package it.torralin.hb3.evmera.ui.bonificoagfiscale

import it.torralin.hb3.evmera.ui.bonificoagfiscale.BaseBonificoAgFiscaleEsitoFragment as BaseEsitoFragment

/**
 * Outcome screen for this transfer flow; all its behaviour comes from BaseEsitoFragment.
 */
class BonificoAgFiscaleEsitoFragment : BaseEsitoFragment()
