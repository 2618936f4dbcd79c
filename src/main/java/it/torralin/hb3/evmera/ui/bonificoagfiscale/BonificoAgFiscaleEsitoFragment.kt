package it.torralin.hb3.evmera.ui.bonificoagfiscale

/**
 * Outcome screen for this transfer flow; all its behaviour comes from BaseBonificoAgFiscaleEsitoFragment.
 */
class BonificoAgFiscaleEsitoFragment : BaseBonificoAgFiscaleEsitoFragment()
