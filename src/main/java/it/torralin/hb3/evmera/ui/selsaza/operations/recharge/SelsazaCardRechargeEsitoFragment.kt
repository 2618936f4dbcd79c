package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

/**
 * Declares no members of its own; all behaviour comes from BaseSelsazaCardRechargeEsitoFragment.
 */
class SelsazaCardRechargeEsitoFragment : BaseSelsazaCardRechargeEsitoFragment()
