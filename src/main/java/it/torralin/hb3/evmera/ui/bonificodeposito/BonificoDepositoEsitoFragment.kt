package it.torralin.hb3.evmera.ui.bonificodeposito

/**
 * Adds nothing of its own; all behaviour comes from BaseBonificoDepositoEsitoFragment.
 */
class BonificoDepositoEsitoFragment : BaseBonificoDepositoEsitoFragment()
