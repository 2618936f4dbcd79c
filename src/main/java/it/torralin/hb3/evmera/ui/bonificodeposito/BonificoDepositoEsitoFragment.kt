package it.torralin.hb3.evmera.ui.bonificodeposito

import app.base.shared.ui.screens.esito.EsitoFragment

/**
 * Adds nothing of its own; all behaviour comes from EsitoFragment, not from
 * BaseBonificoDepositoEsitoFragment.
 */
class BonificoDepositoEsitoFragment : EsitoFragment()
