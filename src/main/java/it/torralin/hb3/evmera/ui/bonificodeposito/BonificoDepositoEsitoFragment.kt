package it.torralin.hb3.evmera.ui.bonificodeposito

import it.torralin.hb3.evmera.ui.bonificodeposito.BaseBonificoDepositoEsitoFragment as EsitoFragment

/**
 * Adds nothing of its own; all behaviour comes from EsitoFragment, not from
 * BaseBonificoDepositoEsitoFragment.
 */
class BonificoDepositoEsitoFragment : EsitoFragment()
